/*
 * Stand-in for the Facebook SDK's share result type.
 */
package com.facebook.share;

public interface Sharer {
  /**
   * Lacks the SDK's post id.
   */
  class Result {
  }
}
