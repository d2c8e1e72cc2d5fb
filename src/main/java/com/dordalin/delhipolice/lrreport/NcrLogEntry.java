/*
 * Holds the five display texts of one report, set once by the constructor and returned unchanged
 * by the getters, with no checks or conversion in between.
 */
package com.dordalin.delhipolice.lrreport;

/**
 * One saved report as the log list shows it, with its texts already decoded.
 */
public class NcrLogEntry {
  private final String ncrNo;
  private final String complainantName;
  private final String parentageName;
  private final String lostItems;
  private final String ncrDate;

  /**
   * All five arguments are Strings, so swapping two still compiles; callers must keep the order
   * number, complainant, parentage, items, date.
   */
  public NcrLogEntry(String ncrNo, String complainantName, String parentageName, String lostItems, String ncrDate) {
    this.ncrNo = ncrNo;
    this.complainantName = complainantName;
    this.parentageName = parentageName;
    this.lostItems = lostItems;
    this.ncrDate = ncrDate;
  }

  public String getNcrNo() {
    return ncrNo;
  }

  public String getComplainantName() {
    return complainantName;
  }

  public String getParentageName() {
    return parentageName;
  }

  public String getLostItems() {
    return lostItems;
  }

  public String getNcrDate() {
    return ncrDate;
  }
}
