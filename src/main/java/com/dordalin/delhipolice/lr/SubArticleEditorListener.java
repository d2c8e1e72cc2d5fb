package com.dordalin.delhipolice.lr;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SubArticleEditorListener
  implements TextView.OnEditorActionListener
{
  final ActivityNCRNew activity;
  
  SubArticleEditorListener(ActivityNCRNew paramActivityNCRNew)
  {
    this.activity = paramActivityNCRNew;
  }
  
  /**
   * Only the DONE action is handled: the keyboard is hidden and focus moves to the sub-article
   * button. Other ids return false, so default editor handling still runs.
   */
  public boolean onEditorAction(TextView paramTextView, int actionId, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    System.out.println("Action ID<><><> " + actionId);
    if (actionId == EditorInfo.IME_ACTION_DONE)
    {
      System.out.println("INSIDE ACTION ID");
      ((InputMethodManager)this.activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.activityRef.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      this.activity.subArticleButton.requestFocus();
      bool = true;
    }
    return bool;
  }
}
