/*
 * Dialog button handler that opens the system Wi-Fi settings screen and then finishes the search
 * activity.
 */
package com.dordalin.delhipolice.lr;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsClickListener implements DialogInterface.OnClickListener {

	final ActivityNCRSearch activity;

	WifiSettingsClickListener(ActivityNCRSearch a) {
		this.activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// open the phone's Wi-Fi settings screen
		Intent goToSettings=new Intent(Settings.ACTION_WIFI_SETTINGS);
		// Settings starts as a new task, so the finish() call below closes only this activity and
		// leaves the settings screen open.
		goToSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(goToSettings);
		activity.finish();
	}
}
