package com.renrolio.hipai.utils;

import android.content.Context;

/**
 * The app's own version.
 */
public class PackgeInfo {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Compares two version names part by part as numbers ("1.9" before "1.10"); a missing part counts as 0. */
    public static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** The leading digits of the i-th part, 0 if there are none. */
    private static long part(String[] parts, int i) {
        return i < parts.length ? Long.parseLong("0" + parts[i].replaceAll("\\D.*", "")) : 0;
    }
}
