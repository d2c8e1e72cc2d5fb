/*
 * Forwards each click on the view it is attached to straight to the search activity's
 * onSearchClick, passing along the clicked view.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

	final ActivityNCRSearch activity;

	SearchClickListener(ActivityNCRSearch a) {
		this.activity = a;
	}
	
	@Override
	public void onClick(View view) {
		activity.onSearchClick(view);
	}
}
