// Stand-in for the com.github.commons utility library (not served): finds the application context without the app's own classes.
package com.github.commons.util;

import android.app.Application;
import android.content.Context;

final class Apps {
    private Apps() {
    }

    /** The running Application (ActivityThread.currentApplication()), or null before it exists. */
    static Context get() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
