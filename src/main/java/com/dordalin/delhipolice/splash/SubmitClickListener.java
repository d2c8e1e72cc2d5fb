/*
 * Forwards taps on the registration submit button to ActivityLanding.validateAndRegister, which
 * checks the form and may start registration.
 */
package com.dordalin.delhipolice.splash;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
  final ActivityLanding activity;

  SubmitClickListener(ActivityLanding activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.validateAndRegister(v);
  }
}
