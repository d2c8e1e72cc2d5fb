/*
 * Keeps keyboard focus on the hour field of ActivityNCR's date-time entry while it is edited.
 * Before each change it clears focus from the minute, year, month and day fields. After the change
 * it checks the length and hands off to minuteEdit.
 */
package com.dordalin.delhipolice.lr;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

/**
 * Watches the hour field and, once two characters are typed, moves focus to minuteEdit so entry
 * advances without a tap.
 */
class HourTextWatcher2 implements TextWatcher {
  final ActivityNCR activity;

  HourTextWatcher2(ActivityNCR activity) {
    this.activity = activity;
  }

  public void afterTextChanged(Editable s) {
    // This fires on any edit that ends at exactly two characters, so coming back and editing the
    // field to two characters again also jumps.
    if (s.length() == 2) {
      activity.minuteEdit.requestFocus();

      InputMethodManager imm = (InputMethodManager)
        activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
      // Restarting input rebinds the soft keyboard to minuteEdit, so typing carries on there.
      imm.restartInput(activity.minuteEdit);
    }

    if (s.toString().length() != 0) {
      // A hint shows only while the field is empty, so this keeps "HH" ready for when the text is
      // cleared later.
      activity.hourEdit.setHint("HH");
    }
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    activity.minuteEdit.clearFocus();
    activity.yearEdit.clearFocus();
    activity.monthEdit.clearFocus();
    activity.dayEdit.clearFocus();
  }

  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

}
