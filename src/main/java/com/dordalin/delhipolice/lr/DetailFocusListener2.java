/*
 * Puts the docno hint back on articleDetailEdit0 when it loses focus while empty, in the same way
 * ArticleFocusListener2 treats articleEdit0.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

class DetailFocusListener2 implements View.OnFocusChangeListener{
	final ActivityNCR activity;
	
	DetailFocusListener2(ActivityNCR ncr) {
		activity = ncr;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(activity.articleDetailEdit0.getText().toString().length()==0 && !hasFocus){
			activity.articleDetailEdit0.setHint(R.string.docno);
		}
	}
}
