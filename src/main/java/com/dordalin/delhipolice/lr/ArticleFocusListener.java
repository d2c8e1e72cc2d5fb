/*
 * When articleField0 of the owning ActivityNCRNew loses focus while empty, its hint is set back to
 * the particular string resource. Other cases leave the field unchanged.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

class ArticleFocusListener implements View.OnFocusChangeListener{
	final ActivityNCRNew activity;
	ArticleFocusListener(ActivityNCRNew ancrn) {
		activity = ancrn;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if(activity.articleField0.getText().toString().length()==0 && !hasFocus){
			activity.articleField0.setHint(R.string.particular);
		}
	}

	

}
