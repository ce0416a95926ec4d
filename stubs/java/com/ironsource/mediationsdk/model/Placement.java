/*
 * Stand-in for the ironSource ad SDK's placement.
 */
package com.ironsource.mediationsdk.model;

public class Placement {
  private final String mName;

  public Placement(String name) {
    mName = name;
  }
}
