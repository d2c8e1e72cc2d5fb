/*
 * Watches the loss-year field. Before each edit it clears focus from the time fields and the other
 * date fields. Once it holds four characters, focus moves to the hour field and keyboard input is
 * restarted there.
 */
package com.dordalin.delhipolice.lr;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

class YearTextWatcher
  implements TextWatcher
{
  final ActivityNCRNew activity;
  
  YearTextWatcher(ActivityNCRNew paramActivityNCRNew)
  {
    this.activity = paramActivityNCRNew;
  }
  
  public void afterTextChanged(Editable s)
  {
    // The year field needs four characters, not two, before focus moves, so "2024" jumps only
    // after its last digit.
    if (s.length() == 4)
    {
      this.activity.timeHourField.requestFocus();
      ((InputMethodManager)this.activity.baseContext.getSystemService(Context.INPUT_METHOD_SERVICE)).restartInput(this.activity.timeHourField);
    }
    if (s.toString().length() != 0) {
      this.activity.lossYearField.setHint("YYYY");
    }
  }
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // beforeTextChanged fires on every change, including setText, so these four clearFocus calls
    // run on each edit.
    this.activity.timeMinuteField.clearFocus();
    this.activity.timeHourField.clearFocus();
    this.activity.lossMonthField.clearFocus();
    this.activity.lossDayField.clearFocus();
  }
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
