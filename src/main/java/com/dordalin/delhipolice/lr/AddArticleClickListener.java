/*
 * Click handler that plays the fade/hold transition on the owning ActivityNCRNew, then opens that
 * activity's managed dialog with id 0 through showDialog.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

class AddArticleClickListener implements View.OnClickListener{
	final ActivityNCRNew activity;
	
	AddArticleClickListener(ActivityNCRNew ancrn) {
		activity = ancrn;
	}

	@Override
	public void onClick(View v) {
		activity.overridePendingTransition(R.anim.fade, R.anim.hold);
		activity.showDialog(0);
		
	}

}
