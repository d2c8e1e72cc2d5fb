/*
 * Restores the particular hint on articleEdit0 when that field loses focus while still empty;
 * gaining focus changes nothing.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

class ArticleFocusListener2 implements View.OnFocusChangeListener{
	final ActivityNCR activity;
	ArticleFocusListener2(ActivityNCR ncr) {
		activity = ncr;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if(activity.articleEdit0.getText().toString().length()==0 && !hasFocus){
			activity.articleEdit0.setHint(R.string.particular);
		}
	}

	

}
