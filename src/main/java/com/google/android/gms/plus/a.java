/*
 * Forwards each method's arguments unchanged to the same-named method of the cd held in field a
 * and returns that call's result; a() forwards to f(). No constructor or method of this class
 * assigns the field, so it must be set before any call.
 */
package com.google.android.gms.plus;

import android.net.Uri;

import com.google.android.gms.internal.cd;

public class a implements com.google.android.gms.common.b {
    cd a;

    public void a(com.google.android.gms.common.c callbacks) {
        this.a.a(callbacks);
    }

    public void a(com.google.android.gms.common.d listener) {
        this.a.a(listener);
    }

    public void a(b callback, Uri uri, int i) {
        this.a.a(callback, uri, i);
    }

    public void a(c callback, String str) {
        this.a.a(callback, str);
    }

    public boolean a() {
        return this.a.f();
    }

    public boolean b(com.google.android.gms.common.c callbacks) {
        return this.a.b(callbacks);
    }

    public boolean b(com.google.android.gms.common.d listener) {
        return this.a.b(listener);
    }

    public void c(com.google.android.gms.common.c callbacks) {
        this.a.c(callbacks);
    }

    public void c(com.google.android.gms.common.d listener) {
        this.a.c(listener);
    }
}
