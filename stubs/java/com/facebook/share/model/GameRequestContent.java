/*
 * Stand-in for the Facebook SDK's game request content.
 */
package com.facebook.share.model;

/**
 * build() returns the builder's one object on each call, where the SDK makes a new one.
 */
public class GameRequestContent extends ShareModel {
  public static class Builder {
    private final GameRequestContent mContent = new GameRequestContent();

    public Builder setTitle(String title) {
      mContent.parameters.putString("title", title);
      return this;
    }

    public Builder setMessage(String message) {
      mContent.parameters.putString("message", message);
      return this;
    }

    public Builder setObjectId(String objectId) {
      mContent.parameters.putString("object_id", objectId);
      return this;
    }

    public GameRequestContent build() {
      return mContent;
    }
  }
}
