package com.dordalin.delhipolice.lr;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

/**
 * Watches one field and, once two characters are typed, moves focus to timeHourField so entry
 * advances without a tap.
 */
class FocusAdvanceWatcher implements TextWatcher {
  final ActivityNCR activity;

  FocusAdvanceWatcher(ActivityNCR activity) {
    this.activity = activity;
  }

  public void afterTextChanged(Editable s) {
    if (s.length() == 2) {
      activity.timeHourField.requestFocus();

      InputMethodManager imm = (InputMethodManager)
        activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
      // Restarting input makes the keyboard attach to the newly focused field instead of the one
      // it was opened for.
      imm.restartInput(activity.timeHourField);
    }

    if (s.toString().length() != 0) {
      activity.briefComplaintField.setHint("HH");
    }
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Runs before every edit, so these four fields lose focus each time this field changes.
    activity.timeHourField.clearFocus();
    activity.timeMinuteField.clearFocus();
    activity.lossYearField.clearFocus();
    activity.lossMonthField.clearFocus();
  }

  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

}
