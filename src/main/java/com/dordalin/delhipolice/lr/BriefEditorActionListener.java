/*
 * Handles the keyboard's DONE action for the brief field by hiding the soft keyboard and moving
 * focus to signButton.
 */
package com.dordalin.delhipolice.lr;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class BriefEditorActionListener implements TextView.OnEditorActionListener {
	final ActivityNCR activity;

	BriefEditorActionListener(ActivityNCR ncr) {
		activity = ncr;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		System.out.println("Action ID<><><> "+actionId);
		// Any other action id returns false, so the editor's default handling still runs.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			System.out.println("INSIDE ACTION ID");
			InputMethodManager imm = (InputMethodManager) activity
					.getApplicationContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					activity.activity.getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// Returning true after this tells the editor the action was consumed.
			activity.signButton.requestFocus();
			return true;
		}
		return false;

	}
}
