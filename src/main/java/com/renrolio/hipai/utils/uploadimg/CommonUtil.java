package com.renrolio.hipai.utils.uploadimg;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps the photos it takes.
 */
public class CommonUtil {

    public static String getDataPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "hipai" + File.separator;
    }
}
