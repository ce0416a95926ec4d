/*
 * Stand-in for the Adjust attribution SDK's event: keeps its token, revenue and currency.
 */
package com.adjust.sdk;

public class AdjustEvent {
  final String eventToken;
  Double revenue = null;
  String currency = null;

  public AdjustEvent(String eventToken) {
    this.eventToken = eventToken;
  }

  public void setRevenue(double revenue, String currency) {
    this.revenue = revenue;
    this.currency = currency;
  }
}
