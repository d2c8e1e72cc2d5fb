/*
 * Watches the hour field. Before each edit it clears focus from the minute field and the three
 * date fields. Once the field holds two characters, focus moves to the minute field and keyboard
 * input is restarted there.
 */
package com.dordalin.delhipolice.lr;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

class HourTextWatcher
  implements TextWatcher
{
  final ActivityNCRNew activity;
  
  HourTextWatcher(ActivityNCRNew paramActivityNCRNew)
  {
    this.activity = paramActivityNCRNew;
  }
  
  public void afterTextChanged(Editable s)
  {
    // A length of exactly two triggers the jump, so "0" followed by "9" moves on after the second
    // key.
    if (s.length() == 2)
    {
      this.activity.timeMinuteField.requestFocus();
      ((InputMethodManager)this.activity.baseContext.getSystemService(Context.INPUT_METHOD_SERVICE)).restartInput(this.activity.timeMinuteField);
    }
    if (s.toString().length() != 0) {
      this.activity.timeHourField.setHint("HH");
    }
  }
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // beforeTextChanged fires on every change, including programmatic setText calls, so each of
    // these clearFocus calls runs on each edit.
    this.activity.timeMinuteField.clearFocus();
    this.activity.lossYearField.clearFocus();
    this.activity.lossMonthField.clearFocus();
    this.activity.lossDayField.clearFocus();
  }
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
