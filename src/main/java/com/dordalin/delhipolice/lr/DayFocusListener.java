/*
 * Checks lossDayField of ActivityNCRNew when it loses focus, each step working on the text left by
 * the one before. An empty field gets the DD hint back, a single digit is padded with 0, and a
 * value above 31 gets an error. Example: "7" becomes "07", parses to 7 and passes, while "45" is
 * flagged. Gaining focus does nothing.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

class DayFocusListener implements View.OnFocusChangeListener{ final ActivityNCRNew activity; DayFocusListener(ActivityNCRNew ancrn) {  activity = ancrn;  }@Override

public void onFocusChange(View v, boolean hasFocus) { 
	if (activity.lossDayField.getText().toString().length()==0 && !hasFocus) {
		    activity.lossDayField.setHint("DD");
		}
		if (activity.lossDayField.getText().toString().length()!=0 && !hasFocus) {
		    if (activity.lossDayField.getText().toString().length() == 1) {
		        activity.lossDayField.setText("0" + activity.lossDayField.getText().toString());
		    }
		}
		if (activity.lossDayField.getText().toString().length()!=0 && !hasFocus) {
		    if (Integer.parseInt(activity.lossDayField.getText().toString())>31) {
		        activity.lossDayField.setError("Date should not be greater than 31.");
		    }
		} 
}}
