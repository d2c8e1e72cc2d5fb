/*
 * Opens the saved report list from the landing screen, or shows a short toast when
 * ActivityLanding.rowCount is below 1. That count is the one read when the home screen was last
 * shown, so reports saved since then are not counted. When the list opens, the zoom transition
 * runs only if overrideTransition was found. Invoke errors are printed rather than thrown.
 */
package com.dordalin.delhipolice.splash;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dordalin.delhipolice.lr.R;
import com.dordalin.delhipolice.lrreport.NCRLogActivity;

import java.lang.reflect.InvocationTargetException;

class NcrRetrieveClickListener implements View.OnClickListener {
  final ActivityLanding activity;

  NcrRetrieveClickListener(ActivityLanding activity) {
    this.activity = activity;
  }

  public void onClick(View v) {

    System.out.println("INSIDE ELSE");
    if (activity.rowCount < 1) {
      System.out.println("INSIDE ELSE");
      Toast.makeText(activity.getApplicationContext(), "There is no Lost Report registered with Delhi Police.", Toast.LENGTH_SHORT).show();
    } else {
      Intent polNcr = new Intent(activity, NCRLogActivity.class);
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
}
