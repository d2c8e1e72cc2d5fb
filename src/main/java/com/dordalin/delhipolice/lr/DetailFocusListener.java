/*
 * When primaryLostDetail of ActivityNCRNew loses focus while empty, its hint is set back to the
 * docno string resource. Other cases leave the field unchanged.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

class DetailFocusListener implements View.OnFocusChangeListener{
	final ActivityNCRNew activity;
	
	DetailFocusListener(ActivityNCRNew ancrn) {
		activity = ancrn;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(activity.primaryLostDetail.getText().toString().length()==0 && !hasFocus){
			activity.primaryLostDetail.setHint(R.string.docno);
		}
	}
}
