/*
 * Once the year field holds four characters, focus jumps to the hour field and the input method is
 * restarted on hourEdit; any non-empty text also re-applies the YYYY hint.
 */
package com.dordalin.delhipolice.lr;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

class YearTextWatcher2
  implements TextWatcher
{
  final ActivityNCR activity;
  
  YearTextWatcher2(ActivityNCR paramActivityNCR)
  {
    this.activity = paramActivityNCR;
  }
  
  public void afterTextChanged(Editable s)
  {
    // Four is the full YYYY length; shorter text keeps focus in the year field.
    if (s.length() == 4)
    {
      this.activity.hourEdit.requestFocus();
      ((InputMethodManager)this.activity.context.getSystemService(Context.INPUT_METHOD_SERVICE)).restartInput(this.activity.hourEdit);
    }
    if (s.toString().length() != 0) {
      this.activity.yearEdit.setHint("YYYY");
    }
  }
  
  /**
   * Every edit clears focus from the other date and time fields.
   */
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // This runs before every change to the year text, including text set from code, and it clears
    // focus from minute, hour, month and day in that order.
    this.activity.minuteEdit.clearFocus();
    this.activity.hourEdit.clearFocus();
    this.activity.monthEdit.clearFocus();
    this.activity.dayEdit.clearFocus();
  }
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
