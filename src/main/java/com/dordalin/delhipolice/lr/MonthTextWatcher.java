/*
 * Watches the loss-month field. Once it holds two characters, focus moves to the year field and
 * keyboard input is restarted there.
 */
package com.dordalin.delhipolice.lr;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

class MonthTextWatcher
  implements TextWatcher
{
  final ActivityNCRNew activity;
  
  MonthTextWatcher(ActivityNCRNew paramActivityNCRNew)
  {
    this.activity = paramActivityNCRNew;
  }
  
  public void afterTextChanged(Editable s)
  {
    // Only a length of exactly two triggers the jump to the year field.
    if (s.length() == 2)
    {
      this.activity.lossYearField.requestFocus();
      ((InputMethodManager)this.activity.baseContext.getSystemService(Context.INPUT_METHOD_SERVICE)).restartInput(this.activity.lossYearField);
    }
    if (s.toString().length() != 0) {
      // The hint is reapplied on every non-empty edit.
      this.activity.lossMonthField.setHint("MM");
    }
  }
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
