/*
 * When the loss-month field loses focus, this listener tidies and checks it. An empty field gets
 * the MM hint, a single digit is zero-padded, and a value above 12 is marked with an error.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

class MonthFocusListener
  implements View.OnFocusChangeListener
{
  final ActivityNCRNew activity;
  
  MonthFocusListener(ActivityNCRNew paramActivityNCRNew)
  {
    this.activity = paramActivityNCRNew;
  }
  
  public void onFocusChange(View paramView, boolean hasFocus)
  {
    if ((this.activity.lossMonthField.getText().toString().length() == 0) && (!hasFocus)) {
      this.activity.lossMonthField.setHint("MM");
    }
    if ((this.activity.lossMonthField.getText().toString().length() != 0) && (!hasFocus) && (this.activity.lossMonthField.getText().toString().length() == 1)) {
      // For example, "3" becomes "03".
      this.activity.lossMonthField.setText("0" + this.activity.lossMonthField.getText().toString());
    }
    // Only an upper bound is checked, so "00" passes without an error.
    if ((this.activity.lossMonthField.getText().toString().length() != 0) && (!hasFocus) && (Integer.parseInt(this.activity.lossMonthField.getText().toString()) > 12)) {
      this.activity.lossMonthField.setError("Month should not be greater than 12.");
    }
  }
}
