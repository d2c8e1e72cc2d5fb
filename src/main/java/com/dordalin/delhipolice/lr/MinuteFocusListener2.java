package com.dordalin.delhipolice.lr;

import android.view.View;

/**
 * Runs when timeHourField loses focus and treats its text as minutes: pads it to two digits and
 * flags values over 59.
 */
class MinuteFocusListener2 implements View.OnFocusChangeListener {
  final ActivityNCR activity;

  MinuteFocusListener2(ActivityNCR activity) {
    this.activity = activity;
  }

  public void onFocusChange(View v, boolean hasFocus) {
    if (activity.timeHourField.getText().toString().length() == 0 && hasFocus == false) {
      activity.timeHourField.setHint("MM");
    }

    if (activity.timeHourField.getText().toString().length() != 0 && hasFocus == false) {
      if (activity.timeHourField.getText().toString().length() == 1) {
        // A single digit is left-padded, so "5" becomes "05".
        activity.timeHourField.setText("0" + activity.timeHourField.getText().toString());
      }
    }

    if (activity.timeHourField.getText().toString().length() != 0 && hasFocus == false) {
      // The text is parsed as an int, so any non-digit text makes parseInt throw here.
      if (Integer.parseInt(activity.timeHourField.getText().toString()) > 59) {
        activity.timeHourField.setError("Minute should not be greater than 59.");
      }
    }
  }
}
