/*
 * Callback interface whose single method receives a com.google.android.gms.common.a result
 * together with a ParcelFileDescriptor.
 */
package com.google.android.gms.plus;

import android.os.ParcelFileDescriptor;

public interface b {
    void a(com.google.android.gms.common.a result, ParcelFileDescriptor fileDescriptor);
}
