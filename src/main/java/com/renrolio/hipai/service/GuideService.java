/*
 * Uses the same Handler pattern as the code countdown, with SECONDS of 3. onStartCommand resets
 * count and posts tick, which broadcasts the count and reposts itself every second until it has
 * sent 0, then stops the service. Because tick is posted rather than called, the first broadcast
 * arrives only after onStartCommand returns.
 */
package com.renrolio.hipai.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

/**
 * The splash countdown: broadcasts the seconds left (3, 2, 1) one second apart, then 0 when done.
 */
public class GuideService extends Service {

    public static final String GUIDECAST = "com.renrolio.intentservice.action.GUIDECAST";
    public static final String GUIDECOUNT = "com.renrolio.intentservice.action.GUIDECOUNT";
    private static final int SECONDS = 3;

    private final Handler handler = new Handler();
    private int count;

    public static void startCountdown(Context context) {
        context.startService(new Intent(context, GuideService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeat start removes the pending tick so only one countdown chain runs, restarting
        // from 3.
        handler.removeCallbacks(tick);
        count = SECONDS;
        handler.post(tick);
        return START_NOT_STICKY;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Log.i("oy", "倒计时:" + count);
            Intent intent = new Intent(GUIDECAST);
            intent.putExtra(GUIDECOUNT, count);
            sendBroadcast(intent);
            if (count > 0) {
                count--;
                handler.postDelayed(this, 1000);
            } else {
                stopSelf();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps it from broadcasting after the service is destroyed.
        handler.removeCallbacks(tick);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
