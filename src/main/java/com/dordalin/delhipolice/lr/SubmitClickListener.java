package com.dordalin.delhipolice.lr;

import android.view.View;

class SubmitClickListener implements View.OnClickListener{
	final ActivityNCR activity;
	
	SubmitClickListener(ActivityNCR ncr) {
		activity = ncr;
	}

	/**
	 * Submission is handled entirely by the activity's onSubmitClicked.
	 */
	public void onClick(View v) {
		System.out.println("John Doe");
		activity.onSubmitClicked(v);
		
	}}
