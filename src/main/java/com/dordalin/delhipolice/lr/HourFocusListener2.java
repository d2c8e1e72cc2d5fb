/*
 * When the hour field loses focus, this restores the HH hint if the field is empty, pads a single
 * digit with a leading zero, and marks values above 23 with an error.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

class HourFocusListener2
  implements View.OnFocusChangeListener
{
  final ActivityNCR activity;
  
  HourFocusListener2(ActivityNCR paramActivityNCR)
  {
    this.activity = paramActivityNCR;
  }
  
  public void onFocusChange(View paramView, boolean hasFocus)
  {
    if ((this.activity.hourEdit.getText().toString().length() == 0) && (!hasFocus)) {
      this.activity.hourEdit.setHint("HH");
    }
    if ((this.activity.hourEdit.getText().toString().length() != 0) && (!hasFocus) && (this.activity.hourEdit.getText().toString().length() == 1)) {
      this.activity.hourEdit.setText("0" + this.activity.hourEdit.getText().toString());
    }
    // This check runs after padding, so 9 has already become 09; a value of 24 or more shows the
    // error.
    if ((this.activity.hourEdit.getText().toString().length() != 0) && (!hasFocus) && (Integer.parseInt(this.activity.hourEdit.getText().toString()) > 23)) {
      this.activity.hourEdit.setError("Hour should not be greater than 23.");
    }
  }
}
