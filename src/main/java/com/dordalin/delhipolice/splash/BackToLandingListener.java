/*
 * Handles the FAQ close button. It starts ActivityLanding and, when the FAQ activity's
 * overrideTransition is non-null, invokes it for the zoom animation. Reflection errors are printed
 * instead of thrown. Unlike the Back path, it sets no CLEAR_TOP flag and does not finish the FAQ
 * screen.
 */
package com.dordalin.delhipolice.splash;

import android.content.Intent;
import android.view.View;

import com.dordalin.delhipolice.lr.R;

import java.lang.reflect.InvocationTargetException;

class BackToLandingListener implements View.OnClickListener {
  final ActivityFAQs activity;

  BackToLandingListener(ActivityFAQs activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    Intent polNcr = new Intent(activity, ActivityLanding.class);
    activity.startActivity(polNcr);
    if (activity.overrideTransition != null) {
      try {
        activity.overrideTransition.invoke( activity, R.anim.zoomin, R.anim.zoomout );
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    }
  }
}
