/*
 * When the month field loses focus, this restores the MM hint if the field is empty, pads a lone
 * digit with a zero, and flags months above 12 with an error.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

class MonthFocusListener2
  implements View.OnFocusChangeListener
{
  final ActivityNCR activity;
  
  MonthFocusListener2(ActivityNCR paramActivityNCR)
  {
    this.activity = paramActivityNCR;
  }
  
  public void onFocusChange(View paramView, boolean hasFocus)
  {
    // Only focus loss triggers these steps; gaining focus leaves the field as typed.
    if ((this.activity.monthEdit.getText().toString().length() == 0) && (!hasFocus)) {
      this.activity.monthEdit.setHint("MM");
    }
    // Padding comes before the range check, e.g. 7 becomes 07. Values above 12 get an error; 0 or
    // 00 does not.
    if ((this.activity.monthEdit.getText().toString().length() != 0) && (!hasFocus) && (this.activity.monthEdit.getText().toString().length() == 1)) {
      this.activity.monthEdit.setText("0" + this.activity.monthEdit.getText().toString());
    }
    if ((this.activity.monthEdit.getText().toString().length() != 0) && (!hasFocus) && (Integer.parseInt(this.activity.monthEdit.getText().toString()) > 12)) {
      // setError only marks the field; the typed text stays as entered.
      this.activity.monthEdit.setError("Month should not be greater than 12.");
    }
  }
}
