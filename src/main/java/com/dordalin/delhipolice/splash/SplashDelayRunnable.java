package com.dordalin.delhipolice.splash;

import android.content.Intent;

import com.dordalin.delhipolice.lr.R;

import java.lang.reflect.InvocationTargetException;

/**
 * Opens ActivityLanding once the splash delay is over, with the zoom transition when reflection
 * found it, and finishes the splash screen.
 */
class SplashDelayRunnable implements Runnable {
  final SplashScreenActivity activity;

  SplashDelayRunnable(SplashScreenActivity activity) {
    this.activity = activity;
  }

  public void run() {
    Intent landing = new Intent(activity, ActivityLanding.class);
    activity.startActivity(landing);
    if (activity.overrideTransition != null) {
      try {
        activity.overrideTransition.invoke(activity, R.anim.zoomin, R.anim.zoomout);
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    }
    activity.finish();
  }
}
