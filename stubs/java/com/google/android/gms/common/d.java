// Stand-in for Google Play services' connection-failed listener.
package com.google.android.gms.common;

/**
 * Told when a client cannot connect.
 */
public interface d {

    void a(com.google.android.gms.common.a result);
}
