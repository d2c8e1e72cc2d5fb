/*
 * Dismiss listener bound to ActivityNCRNew; its onDismiss has an empty body, so dismissing adds no
 * behaviour.
 */
package com.dordalin.delhipolice.lr;

import android.content.DialogInterface;

class DialogDismissListener
  implements DialogInterface.OnDismissListener
{
  final ActivityNCRNew activity;
  
  DialogDismissListener(ActivityNCRNew paramActivityNCRNew)
  {
    this.activity = paramActivityNCRNew;
  }
  
  public void onDismiss(DialogInterface paramDialogInterface) {}
}
