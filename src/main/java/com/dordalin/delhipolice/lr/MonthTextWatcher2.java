/*
 * Advances focus from the month field to the year field after two characters, and restarts the
 * input method on yearEdit so the keyboard attaches to it.
 */
package com.dordalin.delhipolice.lr;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

class MonthTextWatcher2
  implements TextWatcher
{
  final ActivityNCR activity;
  
  MonthTextWatcher2(ActivityNCR paramActivityNCR)
  {
    this.activity = paramActivityNCR;
  }
  
  public void afterTextChanged(Editable s)
  {
    if (s.length() == 2)
    {
      this.activity.yearEdit.requestFocus();
      ((InputMethodManager)this.activity.context.getSystemService(Context.INPUT_METHOD_SERVICE)).restartInput(this.activity.yearEdit);
    }
    // Non-empty text re-applies the MM hint, the same hint the month focus listener sets.
    if (s.toString().length() != 0) {
      this.activity.monthEdit.setHint("MM");
    }
  }
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
