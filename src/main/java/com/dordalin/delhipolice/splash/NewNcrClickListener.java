/*
 * Starts a new report from the landing screen, but only while a network connection is active.
 * Without one it shows the no-data dialog, whose Ok button opens the Wi-Fi settings and finishes
 * the landing screen. With one it opens ActivityNCRNew and, if overrideTransition was found, plays
 * the zoom transition, printing any invoke error.
 */
package com.dordalin.delhipolice.splash;

import android.content.Intent;
import android.view.View;

import com.dordalin.delhipolice.lr.ActivityNCRNew;
import com.dordalin.delhipolice.lr.R;

import java.lang.reflect.InvocationTargetException;

class NewNcrClickListener implements View.OnClickListener {
    final ActivityLanding activity;

    NewNcrClickListener(ActivityLanding activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!activity.isNetworkAvailable()) {
            activity.showNoDataDialog();
        } else {
            Intent polNcr = new Intent(activity, ActivityNCRNew.class);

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
