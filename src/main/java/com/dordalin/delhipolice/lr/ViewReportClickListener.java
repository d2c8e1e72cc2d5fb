package com.dordalin.delhipolice.lr;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.dordalin.delhipolice.lrreport.ReportHelper;
import com.dordalin.delhipolice.splash.ActivityLanding;

import java.lang.reflect.InvocationTargetException;

import unnamed.StringEncoder;

/**
 * Saves the report and returns to the landing page, opening the report when possible.
 */
class ViewReportClickListener implements DialogInterface.OnClickListener {
    ActivityNCR activity;

    ViewReportClickListener(ActivityNCR activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface paramDialogInterface,
                        int paramInt) {
        // Saves the report first, then leaves for the landing page. The report is opened only when
        // reportDownloaded is true; otherwise a toast points to the retrieve button.
        System.out.println("successsuccesssuccess valye<><><>  "+ activity.reportDownloaded);
        // get report counter
        int counter = activity.appStorage.getReportCount();
        // A stored count below 1 is raised to 1, e.g. 0 or -1 both become 1, so the report never
        // gets a counter under 1.
        if (counter < 1)
            counter = 1;
        // store the new report
        activity.reportHelper = new ReportHelper(counter,
                StringEncoder.encode(
                        activity.lrNumber.getBytes()),
                activity.complainantName,
                activity.parentageName, ActivityNCR.lostArticles,
                activity.registrationDate);
        // The return value of addReport is not checked here, so navigation below runs whether or
        // not it stored anything.
        activity.appStorage.addReport(activity.reportHelper);

        if (activity.reportDownloaded) {
            Intent localIntent = new Intent(
                    activity,
                    ActivityLanding.class);
            activity.startActivity(localIntent);
            activity.finish();
            // The transition is invoked right after startActivity and finish so it applies to this
            // switch. It is skipped when overrideMethod is null, and reflection errors are only
            // logged.
            if (activity.overrideMethod != null)
            {
                try {
                    activity.overrideMethod.invoke(activity, R.anim.zoomout, R.anim.zoomin);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            // finish() does not stop this method, so viewReport still runs on the finishing
            // activity.
            activity.viewReport(activity.reportFileName);
        } else {
            Toast.makeText(
                    activity,
                    "Unable to view PDF Report. LR can be downloaded by retrieve button on Main Page.",
                    Toast.LENGTH_LONG).show();
            Intent localIntent = new Intent(
                    activity,
                    ActivityLanding.class);
            activity.startActivity(localIntent);
            activity.finish();
            if (activity.overrideMethod != null)
            {
                try {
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
    }
}
