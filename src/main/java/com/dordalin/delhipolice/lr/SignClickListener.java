/*
 * Forwards each click to ActivityNCRNew.onSubmitClick with the clicked view, after printing a
 * fixed line to standard output.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

class SignClickListener implements View.OnClickListener{
	final ActivityNCRNew activity;
	
	SignClickListener(ActivityNCRNew ancrn) {
		activity = ancrn;
	}

	public void onClick(View v) {
		System.out.println("John Doe");
		activity.onSubmitClick(v);
		
	}}
