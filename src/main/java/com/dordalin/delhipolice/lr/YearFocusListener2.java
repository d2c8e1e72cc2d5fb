/*
 * When the year field loses focus, this restores the YYYY hint if the field is empty; otherwise it
 * compares the typed year with the device calendar's current year and flags later years with an
 * error.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

import java.util.Calendar;

class YearFocusListener2
  implements View.OnFocusChangeListener
{
  final ActivityNCR activity;
  
  YearFocusListener2(ActivityNCR paramActivityNCR)
  {
    this.activity = paramActivityNCR;
  }
  
  public void onFocusChange(View paramView, boolean hasFocus)
  {
    if ((this.activity.yearEdit.getText().toString().length() == 0) && (!hasFocus)) {
      this.activity.yearEdit.setHint("YYYY");
    }
    if ((this.activity.yearEdit.getText().toString().length() != 0) && (!hasFocus))
    {
      // The current year is read again on each focus loss, so the limit follows the device clock
      // and time zone.
      Calendar localCalendar = Calendar.getInstance();
      int currentYear = localCalendar.get(Calendar.YEAR);
      System.out.println("year <><><><> " + currentYear);
      // Only a year later than the device's current year gets an error.
      if (Integer.parseInt(this.activity.yearEdit.getText().toString()) > currentYear) {
        this.activity.yearEdit.setError("Year should not be greater than current year.");
      }
    }
  }
}
