package com.lorlevik.tengugo.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * An Otto bus whose post always delivers on the main thread. A post from another thread, such as
 * the bootstrap's background work, is handed to the main looper.
 */
public class MainThreadBus extends Bus {

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> MainThreadBus.super.post(event));
        }
    }
}
