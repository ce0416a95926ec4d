/*
 * Stand-in for the Facebook SDK's Graph response.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
  private final JSONObject mObject;

  public GraphResponse(JSONObject object) {
    mObject = object;
  }

  @Override
  public String toString() {
    return "{Response: " + mObject + "}";
  }
}
