package com.dordalin.delhipolice.lr;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

/**
 * Moves focus to the next input once two digits have been entered.
 */
class DateFieldTextWatcher implements TextWatcher
{
  DateFieldTextWatcher(ActivityNCR paramActivityNCR) {
      activity=paramActivityNCR;
  }
  final ActivityNCR activity;
  
  /**
   * Two characters move focus to nextInputField with a keyboard restart. Any non-empty text sets
   * the MM hint on timeMinuteField.
   */
  public void afterTextChanged(Editable paramEditable)
  {
    if (paramEditable.length() == 2)
    {
      this.activity.nextInputField.requestFocus();
      ((InputMethodManager)this.activity.baseContext.getSystemService("input_method")).restartInput(this.activity.nextInputField);
    }
    if (paramEditable.toString().length() != 0) {
      this.activity.timeMinuteField.setHint("MM");
    }
  }
  
  /**
   * Each edit first clears focus from the hour, year, month and day fields, which fires focus
   * callbacks on whichever field held it.
   */
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.activity.timeHourField.clearFocus();
    this.activity.lossYearField.clearFocus();
    this.activity.lossMonthField.clearFocus();
    this.activity.lossDayField.clearFocus();
  }
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
