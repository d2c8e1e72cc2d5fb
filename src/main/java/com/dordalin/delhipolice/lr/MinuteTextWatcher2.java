package com.dordalin.delhipolice.lr;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

/**
 * Moves focus to the next input once two digits have been entered.
 */
class MinuteTextWatcher2 implements TextWatcher
{
  MinuteTextWatcher2(ActivityNCR paramActivityNCR) {
      activity=paramActivityNCR;
  }
  final ActivityNCR activity;
  
  /**
   * Two characters move focus to articleEdit0 with a keyboard restart. Any non-empty text sets
   * the MM hint on minuteEdit.
   */
  public void afterTextChanged(Editable paramEditable)
  {
    if (paramEditable.length() == 2)
    {
      this.activity.articleEdit0.requestFocus();
      ((InputMethodManager)this.activity.context.getSystemService(Context.INPUT_METHOD_SERVICE)).restartInput(this.activity.articleEdit0);
    }
    if (paramEditable.toString().length() != 0) {
      this.activity.minuteEdit.setHint("MM");
    }
  }
  
  /**
   * Each edit first clears focus from the hour, year, month and day fields, which fires focus
   * callbacks on whichever field held it.
   */
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.activity.hourEdit.clearFocus();
    this.activity.yearEdit.clearFocus();
    this.activity.monthEdit.clearFocus();
    this.activity.dayEdit.clearFocus();
  }
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
