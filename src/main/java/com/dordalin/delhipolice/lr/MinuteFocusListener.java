/*
 * When the minute field loses focus, this listener tidies and checks it. An empty field gets the
 * MM hint, a single digit is zero-padded, and a value above 59 is marked with an error.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

class MinuteFocusListener
  implements View.OnFocusChangeListener
{
  final ActivityNCRNew activity;
  
  MinuteFocusListener(ActivityNCRNew paramActivityNCRNew)
  {
    this.activity = paramActivityNCRNew;
  }
  
  public void onFocusChange(View paramView, boolean hasFocus)
  {
    if ((this.activity.timeMinuteField.getText().toString().length() == 0) && (!hasFocus)) {
      this.activity.timeMinuteField.setHint("MM");
    }
    if ((this.activity.timeMinuteField.getText().toString().length() != 0) && (!hasFocus) && (this.activity.timeMinuteField.getText().toString().length() == 1)) {
      // For example, "5" becomes "05".
      this.activity.timeMinuteField.setText("0" + this.activity.timeMinuteField.getText().toString());
    }
    // The error only marks the field; a value such as "75" is kept as typed.
    if ((this.activity.timeMinuteField.getText().toString().length() != 0) && (!hasFocus) && (Integer.parseInt(this.activity.timeMinuteField.getText().toString()) > 59)) {
      this.activity.timeMinuteField.setError("Minute should not be greater than 59.");
    }
  }
}
