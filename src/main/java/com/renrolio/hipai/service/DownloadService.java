/*
 * Downloads the file named by the intent's "url" extra on the IntentService worker thread, saving
 * it as lghp.apk in a lghpdownload folder on external storage. The result stays 99 unless the
 * status is HTTP 200 and the whole copy finishes without an exception. Any other status or any
 * exception leaves 99. Both outcomes are broadcast under MAIN_RESULT with the DOWNLOADAPK extra,
 * sent with PERMISSION so that only receivers holding it get the broadcast.
 */
package com.renrolio.hipai.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载新版本: 下载到 lghpdownload/lghp.apk, 广播 100 完成 / 99 失败
 */
public class DownloadService extends IntentService {

    public static final String MAIN_RESULT = "com.renrolio.intentservice.MAIN_RESULT";
    public static final String DOWNLOADAPK = "com.renrolio.intentservice.action.DOWNLOADAPK";
    /** 仅本应用签名持有: 下载结果只在本应用内收发 */
    public static final String PERMISSION = "com.renrolio.hipai.permission.DOWNLOAD_RESULT";

    public DownloadService() {
        // The name passed to super names the IntentService's worker thread.
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int result = 99;
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "lghpdownload");
            if (!dir.exists()) {
                // The mkdirs result is not checked; if the folder cannot be made, the
                // FileOutputStream constructor throws, which is caught and leaves 99.
                dir.mkdirs();
            }
            File apk = new File(dir, "lghp.apk");
            HttpURLConnection conn = (HttpURLConnection) new URL(intent.getStringExtra("url")).openConnection();
            // A status other than 200 skips the copy, leaves any earlier lghp.apk untouched and
            // keeps the result at 99.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(apk);
                byte[] buf = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // only the n bytes actually read.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                out.close();
                in.close();
                // 100 is set only after both streams close without throwing.
                result = 100;
            }
            conn.disconnect();
        } catch (Exception e) {
            Log.i("oy", "下载失败:" + e.getMessage());
        }
        Intent broadcast = new Intent(MAIN_RESULT);
        broadcast.putExtra(DOWNLOADAPK, result);
        // The broadcast goes out on every path, including after a caught exception.
        sendBroadcast(broadcast, PERMISSION);
    }
}
