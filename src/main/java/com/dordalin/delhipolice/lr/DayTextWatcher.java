/*
 * Watches the loss-day field. Once it holds two characters, focus moves to the month field and
 * keyboard input is restarted there, so typing carries on without a tap.
 */
package com.dordalin.delhipolice.lr;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

class DayTextWatcher
  implements TextWatcher
{
  final ActivityNCRNew activity;
  
  DayTextWatcher(ActivityNCRNew paramActivityNCRNew)
  {
    this.activity = paramActivityNCRNew;
  }
  
  public void afterTextChanged(Editable s)
  {
    // Only a length of exactly two triggers the jump; pasting three characters at once skips it.
    if (s.length() == 2)
    {
      this.activity.lossMonthField.requestFocus();
      ((InputMethodManager)this.activity.baseContext.getSystemService(Context.INPUT_METHOD_SERVICE)).restartInput(this.activity.lossMonthField);
    }
    if (s.toString().length() != 0) {
      // The hint is reapplied on every non-empty edit.
      this.activity.lossDayField.setHint("DD");
    }
  }
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
