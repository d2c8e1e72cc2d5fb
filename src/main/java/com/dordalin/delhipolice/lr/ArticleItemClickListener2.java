/*
 * Item-click listener holding an ActivityNCR; its onItemClick body is empty, so selecting an item
 * changes no activity state.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;
import android.widget.AdapterView;

class ArticleItemClickListener2 implements AdapterView.OnItemClickListener{
	final ActivityNCR activity;
	
	ArticleItemClickListener2(ActivityNCR ncr) {
		activity = ncr;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}}
