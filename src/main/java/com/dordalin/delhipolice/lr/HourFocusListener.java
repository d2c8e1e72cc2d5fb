/*
 * When the hour field loses focus, this listener tidies and checks it. An empty field gets the HH
 * hint, a single digit is zero-padded, and a value above 23 is marked with an error.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

class HourFocusListener
  implements View.OnFocusChangeListener
{
  final ActivityNCRNew activity;
  
  HourFocusListener(ActivityNCRNew paramActivityNCRNew)
  {
    this.activity = paramActivityNCRNew;
  }
  
  public void onFocusChange(View paramView, boolean hasFocus)
  {
    if ((this.activity.timeHourField.getText().toString().length() == 0) && (!hasFocus)) {
      this.activity.timeHourField.setHint("HH");
    }
    if ((this.activity.timeHourField.getText().toString().length() != 0) && (!hasFocus) && (this.activity.timeHourField.getText().toString().length() == 1)) {
      // For example, "7" becomes "07".
      this.activity.timeHourField.setText("0" + this.activity.timeHourField.getText().toString());
    }
    // This check runs on the padded text. It only marks the field and leaves the value in place,
    // so "25" stays "25" with an error.
    if ((this.activity.timeHourField.getText().toString().length() != 0) && (!hasFocus) && (Integer.parseInt(this.activity.timeHourField.getText().toString()) > 23)) {
      this.activity.timeHourField.setError("Hour should not be greater than 23.");
    }
  }
}
