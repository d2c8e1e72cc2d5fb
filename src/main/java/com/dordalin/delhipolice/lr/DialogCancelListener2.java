/*
 * Cancel listener holding an ActivityNCR; onCancel runs no code of its own when the dialog is
 * cancelled.
 */
package com.dordalin.delhipolice.lr;

import android.content.DialogInterface;

class DialogCancelListener2
  implements DialogInterface.OnCancelListener
{
  final ActivityNCR activity;
  
  DialogCancelListener2(ActivityNCR paramActivityNCR)
  {
    this.activity = paramActivityNCR;
  }
  
  public void onCancel(DialogInterface paramDialogInterface) {}
}
