/*
 * When the loss-year field loses focus, this listener checks it. An empty field gets the YYYY
 * hint, and a value above the current calendar year is marked with an error.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

import java.util.Calendar;

class YearFocusListener
  implements View.OnFocusChangeListener
{
  final ActivityNCRNew activity;
  
  YearFocusListener(ActivityNCRNew paramActivityNCRNew)
  {
    this.activity = paramActivityNCRNew;
  }
  
  public void onFocusChange(View paramView, boolean hasFocus)
  {
    if ((this.activity.lossYearField.getText().toString().length() == 0) && (!hasFocus)) {
      this.activity.lossYearField.setHint("YYYY");
    }
    if ((this.activity.lossYearField.getText().toString().length() != 0) && (!hasFocus))
    {
      // The current year is read from the device calendar on each focus loss, so the limit follows
      // the device clock.
      Calendar localCalendar = Calendar.getInstance();
      int currentYear = localCalendar.get(Calendar.YEAR);
      System.out.println("year <><><><> " + currentYear);
      // Only an upper bound is checked; a year such as 0001 passes. The error only marks the field
      // and keeps the text.
      if (Integer.parseInt(this.activity.lossYearField.getText().toString()) > currentYear) {
        this.activity.lossYearField.setError("Year should not be greater than current year.");
      }
    }
  }
}
