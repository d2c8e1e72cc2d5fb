package com.dordalin.delhipolice.lr;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class DialogEditorActionListener
  implements TextView.OnEditorActionListener
{
  final ActivityNCR activity;
  
  DialogEditorActionListener(ActivityNCR paramActivityNCR)
  {
    this.activity = paramActivityNCR;
  }
  
  /**
   * Only action id 6 is handled: the keyboard is hidden and focus moves to the sub-article button.
   * Other ids return false, so default editor handling still runs.
   */
  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    System.out.println("Action ID<><><> " + paramInt);
    if (paramInt == 6)
    {
      System.out.println("INSIDE ACTION ID");
      ((InputMethodManager)this.activity.getApplicationContext().getSystemService("input_method")).hideSoftInputFromWindow(this.activity.activity.getCurrentFocus().getWindowToken(), 2);
      this.activity.subArticleButton.requestFocus();
      bool = true;
    }
    return bool;
  }
}
