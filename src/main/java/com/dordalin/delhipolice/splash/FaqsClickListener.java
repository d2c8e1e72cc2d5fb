/*
 * Opens the FAQ screen from the landing screen's FAQs button. The zoom transition runs through
 * overrideTransition only if the lookup in ActivityLanding.onCreate succeeded. A failed invoke is
 * printed, and the new screen still opens because startActivity has already run.
 */
package com.dordalin.delhipolice.splash;

import android.content.Intent;
import android.view.View;

import com.dordalin.delhipolice.lr.R;

import java.lang.reflect.InvocationTargetException;

class FaqsClickListener implements View.OnClickListener {
  final ActivityLanding activity;

  FaqsClickListener(ActivityLanding activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    Intent polNcr = new Intent(activity, ActivityFAQs.class);

    activity.startActivity(polNcr);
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
  }
}
