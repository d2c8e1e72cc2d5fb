/*
 * Runs focus-loss checks on dayEdit of ActivityNCR. An empty field gets the DD hint back, one
 * digit is padded to two ("7" becomes "07"), and a value above 31 gets an error. dayEdit is also
 * the field SubmitComplaintTask2 reads for the loss date, so padding done here appears in the
 * submitted date.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

class DayFocusListener2 implements View.OnFocusChangeListener{
    final ActivityNCR activity;

    DayFocusListener2(ActivityNCR ncr) {
        activity = ncr;

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (activity.dayEdit.getText().toString().length()==0 && !hasFocus) {
            activity.dayEdit.setHint("DD");
        }
        if (activity.dayEdit.getText().toString().length()!=0 && !hasFocus) {
            if (activity.dayEdit.getText().toString().length() == 1) {
                activity.dayEdit.setText("0" + activity.dayEdit.getText().toString());
            }
        }
        if (activity.dayEdit.getText().toString().length()!=0 && !hasFocus) {
            if (Integer.parseInt(activity.dayEdit.getText().toString())>31) {
                activity.dayEdit.setError("Date should not be greater than 31.");
            }
        }
    }
}
