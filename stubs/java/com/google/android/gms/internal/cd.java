// Stand-in for the Google Play services internal client that plus.a forwards to.
package com.google.android.gms.internal;

import android.net.Uri;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;

/**
 * The calls com.google.android.gms.plus.a forwards: register, check and unregister connection
 * listeners, load by URI or by id, and whether it is connected (f).
 */
public interface cd {

    void a(c callbacks);

    void a(d listener);

    void a(com.google.android.gms.plus.b callback, Uri uri, int i);

    void a(com.google.android.gms.plus.c callback, String str);

    boolean f();

    boolean b(c callbacks);

    boolean b(d listener);

    void c(c callbacks);

    void c(d listener);
}
