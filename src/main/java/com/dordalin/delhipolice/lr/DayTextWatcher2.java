/*
 * Moves focus from the day field to the month field once it holds two characters, and restarts the
 * input method on monthEdit so the keyboard serves the new field.
 */
package com.dordalin.delhipolice.lr;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

class DayTextWatcher2
  implements TextWatcher
{
  final ActivityNCR activity;
  
  DayTextWatcher2(ActivityNCR paramActivityNCR)
  {
    this.activity = paramActivityNCR;
  }
  
  public void afterTextChanged(Editable s)
  {
    if (s.length() == 2)
    {
      this.activity.monthEdit.requestFocus();
      ((InputMethodManager)this.activity.context.getSystemService(Context.INPUT_METHOD_SERVICE)).restartInput(this.activity.monthEdit);
    }
    // Any non-empty text re-applies the DD hint; an empty field keeps its current hint.
    if (s.toString().length() != 0) {
      this.activity.dayEdit.setHint("DD");
    }
  }
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
