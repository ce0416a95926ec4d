/*
 * Stand-in for the Facebook SDK's share content: each builder keeps what it is given as parameters
 * for the dialog.
 */
package com.facebook.share.model;

import android.os.Bundle;

public abstract class ShareModel {
  final Bundle parameters = new Bundle();

  public Bundle getParameters() {
    return parameters;
  }
}
