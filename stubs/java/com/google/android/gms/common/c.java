// Stand-in for Google Play services' connection callbacks.
package com.google.android.gms.common;

import android.os.Bundle;

/**
 * Told when a client connects and when it loses its connection.
 */
public interface c {

    /** Connected; the bundle is an optional connection hint. */
    void a(Bundle connectionHint);

    /** The connection was lost. */
    void a();
}
