/*
 * Text watcher that sets the particular-article hint again on ActivityNCR's articleEdit0 after
 * each edit that leaves text in it.
 */
package com.dordalin.delhipolice.lr;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the first article field; non-empty text keeps its hint.
 */
class ArticleTextWatcher2 implements TextWatcher {
	final ActivityNCR activity;

	ArticleTextWatcher2(ActivityNCR ncr) {
		activity = ncr;
	}

	public void afterTextChanged(Editable s) {
		// An edit that empties the field does nothing here; ArticleFocusListener2 sets the hint
		// back when the field loses focus empty.
		if (s.toString().length() != 0) {
			activity.articleEdit0.setHint(R.string.particular);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
