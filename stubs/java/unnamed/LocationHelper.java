// Stand-in for the Google Play services location client, over the platform LocationManager.
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;

/**
 * Gives the last known location. connect() tells the callbacks at once: connected, or failed
 * (with no resolution) when the device has no location service.
 */
public class LocationHelper {

    private final Context context;
    private final c callbacks;
    private final d failedListener;

    public LocationHelper(Context context, c callbacks, d failedListener) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    public void connect() {
        if (context.getSystemService(Context.LOCATION_SERVICE) == null) {
            failedListener.a(new com.google.android.gms.common.a(null));
        } else {
            callbacks.a(null);
        }
    }

    /** Nothing is held between calls, so there is nothing to release. */
    public void disconnect() {
    }

    /**
     * The last known GPS location, else the network one; null when there is none or the
     * location permission is missing.
     */
    public Location getLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
