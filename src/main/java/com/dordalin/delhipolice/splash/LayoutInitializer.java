package com.dordalin.delhipolice.splash;

import android.view.WindowManager;

/**
 * Prepares the screen that ActivityLanding has just set: the soft keyboard stays closed until the
 * user taps a field.
 */
class LayoutInitializer {
  final ActivityLanding activity;

  LayoutInitializer(ActivityLanding activity) {
    this.activity = activity;
  }

  void initialize() {
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }
}
