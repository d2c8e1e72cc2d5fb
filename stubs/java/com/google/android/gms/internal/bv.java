// Stand-in for a Google Play services internal data type (the data of plus.c's callback).
package com.google.android.gms.internal;

/**
 * Data handed to a com.google.android.gms.plus.c callback; nothing reads it.
 */
public class bv {
}
