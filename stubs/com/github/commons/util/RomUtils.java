// Stand-in for the com.github.commons utility library (not served): phone maker / ROM detection from Build.
package com.github.commons.util;

import android.os.Build;

import java.util.Locale;

public final class RomUtils {
    private RomUtils() {
    }

    private static boolean is(String... names) {
        String manufacturer = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        String brand = String.valueOf(Build.BRAND).toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (manufacturer.contains(name) || brand.contains(name)) return true;
        }
        return false;
    }

    public static boolean isSamsung() {
        return is("samsung");
    }

    public static boolean isVivoOS() {
        return is("vivo", "iqoo");
    }

    public static boolean isMIUI() {
        return is("xiaomi", "redmi");
    }

    public static boolean isEMUI() {
        return is("huawei", "honor");
    }

    public static boolean isOppoOS() {
        return is("oppo", "realme", "oneplus");
    }
}
