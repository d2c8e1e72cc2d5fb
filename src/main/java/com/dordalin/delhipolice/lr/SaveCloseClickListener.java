/*
 * Builds a ReportHelper from the activity's LR number passed through StringEncoder, its names,
 * lost articles and registration date, and stores it through appStorage. On success it leaves for
 * ActivityLanding with a zoom transition; otherwise it shows a Network Error toast and stays.
 */
package com.dordalin.delhipolice.lr;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.dordalin.delhipolice.lrreport.ReportHelper;
import com.dordalin.delhipolice.splash.ActivityLanding;

import java.lang.reflect.InvocationTargetException;

import unnamed.StringEncoder;

/**
 * Saves the report and returns to the landing page.
 */
class SaveCloseClickListener implements DialogInterface.OnClickListener {
    ActivityNCR activity;

    SaveCloseClickListener(ActivityNCR activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface paramDialogInterface,
                        int paramInt) {
        // The stored report count becomes ReportHelper's first argument; a count of 0 or less is
        // raised to 1, so an empty store gives 1.
        int counter = activity
                .appStorage.getReportCount();
        if (counter < 1)
            counter = 1;
        // store the new report
        activity.reportHelper = new ReportHelper(counter,
                StringEncoder.encode(
                        activity.lrNumber.getBytes()),
                activity.complainantName,
                activity.parentageName, ActivityNCR.lostArticles,
                activity.registrationDate);

        // addReport results of 0 and above count as success; -1 or lower takes the toast branch.
        if (activity.appStorage.addReport(activity.reportHelper) > -1) {
            Intent localIntent = new Intent(
                    activity,
                    ActivityLanding.class);
            activity.startActivity(localIntent);
            activity.finish();
            // When overrideMethod is null, no transition is applied; any reflection error is
            // printed and otherwise ignored.
            if (activity.overrideMethod != null)
            {
                try {
                    // The animation call comes after finish(), on the activity that is already
                    // closing.
                    activity.overrideMethod.invoke(activity, R.anim.zoomout, R.anim.zoomin);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            Toast.makeText(
                    activity
                            .getApplicationContext(),
                    "Network Error!", Toast.LENGTH_SHORT)
                    .show();
        }

    }
}
