// Stand-in for Google Play services' client type, the one plus.a implements.
package com.google.android.gms.common;

/**
 * A Play services client. Nothing is called through this type, so it declares no methods.
 */
public interface b {
}
