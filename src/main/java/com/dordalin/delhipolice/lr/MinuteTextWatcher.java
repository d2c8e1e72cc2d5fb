/*
 * Watches the minute field of ActivityNCRNew. Before any change, focus is cleared from the hour,
 * year, month and day fields, which can trigger their own focus-loss checks. Once the text reaches
 * two characters, focus moves to articleField0 and the input method restarts on it so the keyboard
 * follows that field. Any non-empty text sets the MM hint.
 */
package com.dordalin.delhipolice.lr;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

class MinuteTextWatcher implements TextWatcher{
	final ActivityNCRNew activity;
	
	MinuteTextWatcher(ActivityNCRNew ancrn) {
		activity = ancrn;
	}

	public void afterTextChanged(Editable s) {
		if(s.length()==2){
			activity.articleField0.requestFocus();
			InputMethodManager imm = (InputMethodManager)activity.baseContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.restartInput(activity.articleField0);
		}
		if(s.toString().length()!=0){
			activity.timeMinuteField.setHint("MM");
		}
		
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		activity.timeHourField.clearFocus();
		activity.lossYearField.clearFocus();
		activity.lossMonthField.clearFocus();
		activity.lossDayField.clearFocus();
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		
	}
}
