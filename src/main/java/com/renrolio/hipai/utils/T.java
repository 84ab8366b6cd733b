package com.renrolio.hipai.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short hints shown as a toast; a null text shows nothing.
 */
public class T {

    public static void hint(Context context, String text) {
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
