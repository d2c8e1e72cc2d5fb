/*
 * Click handler that plays the fade/hold transition through the shared ActivityNCR reference and
 * then asks that activity to show dialog 0.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

class AddArticleClickListener2 implements View.OnClickListener{
	final ActivityNCR activity;
	
	AddArticleClickListener2(ActivityNCR ncr) {
		activity = ncr;
	}

	/**
	 * Requests dialog id 0, which the activity's onCreateDialog builds.
	 */
	@Override
	public void onClick(View v) {
		activity.overridePendingTransition(R.anim.fade, R.anim.hold);
		activity.showDialog(0);
		
	}

}
