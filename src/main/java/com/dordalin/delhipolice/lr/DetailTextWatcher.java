/*
 * Text watcher that sets the document-number hint again on ActivityNCRNew's primaryLostDetail
 * whenever an edit leaves text in it.
 */
package com.dordalin.delhipolice.lr;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the first article detail field; non-empty text keeps its hint.
 */
class DetailTextWatcher implements TextWatcher {
	final ActivityNCRNew activity;

	DetailTextWatcher(ActivityNCRNew ancrn) {
		activity = ancrn;
	}

	public void afterTextChanged(Editable s) {
		// Only non-empty text triggers this; an edit that empties the field changes nothing, so
		// the hint last set stays in place.
		if (s.toString().length() != 0) {
			activity.primaryLostDetail.setHint(R.string.docno);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
