/*
 * Each of the three checks below acts only when minuteEdit loses focus. Each one re-reads the
 * field's text, so a later check sees what an earlier one changed. An empty field gets its "MM"
 * hint back.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

/**
 * Runs when minuteEdit loses focus: pads its minutes to two digits and flags values over 59.
 */
class MinuteFocusListener2 implements View.OnFocusChangeListener {
  final ActivityNCR activity;

  MinuteFocusListener2(ActivityNCR activity) {
    this.activity = activity;
  }

  public void onFocusChange(View v, boolean hasFocus) {
    if (activity.minuteEdit.getText().toString().length() == 0 && hasFocus == false) {
      activity.minuteEdit.setHint("MM");
    }

    if (activity.minuteEdit.getText().toString().length() != 0 && hasFocus == false) {
      // Padding runs before the range check, so the check reads the padded text: "7" becomes "07",
      // which parses to 7. A value such as "75" is then flagged.
      if (activity.minuteEdit.getText().toString().length() == 1) {
        activity.minuteEdit.setText("0" + activity.minuteEdit.getText().toString());
      }
    }

    if (activity.minuteEdit.getText().toString().length() != 0 && hasFocus == false) {
      if (Integer.parseInt(activity.minuteEdit.getText().toString()) > 59) {
        activity.minuteEdit.setError("Minute should not be greater than 59.");
      }
    }
  }
}
