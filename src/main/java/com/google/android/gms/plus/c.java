/*
 * Callback interface whose single method receives a com.google.android.gms.common.a result
 * together with a bv object.
 */
package com.google.android.gms.plus;

import com.google.android.gms.internal.bv;

public interface c {
    void a(com.google.android.gms.common.a result, bv data);
}
