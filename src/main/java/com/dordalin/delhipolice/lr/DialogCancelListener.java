/*
 * Cancel listener bound to ActivityNCRNew; its onCancel has an empty body, so cancelling adds no
 * behaviour.
 */
package com.dordalin.delhipolice.lr;

import android.content.DialogInterface;

class DialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final ActivityNCRNew activity;
  
  DialogCancelListener(ActivityNCRNew paramActivityNCRNew)
  {
    this.activity = paramActivityNCRNew;
  }
  
  public void onCancel(DialogInterface paramDialogInterface) {}
}
