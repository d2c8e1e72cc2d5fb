/*
 * When the dialog button is clicked, opens the system Wi-Fi settings screen and then finishes the
 * activity.
 */
package com.dordalin.delhipolice.lr;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OkDialogListener
  implements DialogInterface.OnClickListener
{
  final ActivityNCRNew activity;
  
  OkDialogListener(ActivityNCRNew paramActivityNCRNew)
  {
    this.activity = paramActivityNCRNew;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
    // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.activity.startActivity(localIntent);
    this.activity.finish();
  }
}
