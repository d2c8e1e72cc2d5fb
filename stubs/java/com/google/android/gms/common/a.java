// Stand-in for Google Play services' connection result (sign-in and location are not rebuilt).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * Why a connection failed, with the intent that may fix it (null when nothing can).
 */
public class a {

    private final PendingIntent resolution;

    public a(PendingIntent resolution) {
        this.resolution = resolution;
    }

    /** Whether there is a resolution to start. */
    public boolean a() {
        return resolution != null;
    }

    /** Starts the resolution for a result with the given request code. */
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
