/*
 * Carries one report into PreferencesHelper.addReport as six public final fields fixed by the
 * constructor. addReport writes counter as is and passes each of the five strings through
 * StringEncoder.
 */
package com.dordalin.delhipolice.lrreport;

/**
 * One filed report, as PreferencesHelper.addReport stores it.
 */
public class ReportHelper {
  public final int counter;
  public final String ncrNo;
  public final String name;
  public final String parentage;
  public final String lostItems;
  public final String date;

  public ReportHelper(int counter, String ncrNo, String name, String parentage, String lostItems, String date) {
    this.counter = counter;
    this.ncrNo = ncrNo;
    this.name = name;
    this.parentage = parentage;
    this.lostItems = lostItems;
    this.date = date;
  }
}
