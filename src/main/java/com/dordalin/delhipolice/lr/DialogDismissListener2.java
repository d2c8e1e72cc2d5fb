/*
 * Dismiss listener holding an ActivityNCR; onDismiss leaves the activity's state unchanged when
 * the dialog closes.
 */
package com.dordalin.delhipolice.lr;

import android.content.DialogInterface;

class DialogDismissListener2
  implements DialogInterface.OnDismissListener
{
  final ActivityNCR activity;
  
  DialogDismissListener2(ActivityNCR paramActivityNCR)
  {
    this.activity = paramActivityNCR;
  }
  
  public void onDismiss(DialogInterface paramDialogInterface) {}
}
