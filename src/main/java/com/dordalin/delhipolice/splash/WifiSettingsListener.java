/*
 * Handles the Ok button of the no-data dialog. It opens the system Wi-Fi settings in a new task
 * and finishes the landing activity behind it.
 */
package com.dordalin.delhipolice.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsListener implements DialogInterface.OnClickListener {
  final ActivityLanding activity;

  WifiSettingsListener(ActivityLanding activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    Intent intent=new Intent(Settings.ACTION_WIFI_SETTINGS);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
    activity.finish();
  }
}
