/*
 * Keeps the ActivityNCRNew it is built with as the item-click handler for an AdapterView.
 * Selecting an item runs no action in onItemClick.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;
import android.widget.AdapterView;

class ArticleItemClickListener implements AdapterView.OnItemClickListener{
	final ActivityNCRNew activity;
	
	ArticleItemClickListener(ActivityNCRNew ancrn) {
		activity = ancrn;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}}
