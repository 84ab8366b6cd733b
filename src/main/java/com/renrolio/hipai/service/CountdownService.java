/*
 * Drives a countdown on the Handler created with the service. onStartCommand resets count to
 * SECONDS and runs tick at once. tick broadcasts the current count under REGISTER_RESULT with the
 * COUNTDOWN extra, then reposts itself one second later. After it broadcasts 0 the service stops
 * itself, so receivers see 61 values, from 60 down to 0.
 */
package com.renrolio.hipai.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

/**
 * 验证码倒计时: 每秒广播剩余秒数, 到 0 结束
 */
public class CountdownService extends Service {

    public static final String REGISTER_RESULT = "com.renrolio.intentservice.REGISTER_RESULT";
    public static final String COUNTDOWN = "com.renrolio.intentservice.action.COUNTDOWN";
    private static final int SECONDS = 60;

    private Handler handler = new Handler();
    private int count;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(REGISTER_RESULT);
            intent.putExtra(COUNTDOWN, count);
            sendBroadcast(intent);
            if (count > 0) {
                count--;
                handler.postDelayed(this, 1000);
            } else {
                stopSelf();
            }
        }
    };

    public static void startCountdown(Context context) {
        Log.i("oy", "开始倒计时");
        context.startService(new Intent(context, CountdownService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while a countdown is running removes the pending tick first, so the two chains
        // never run together and the count restarts at 60.
        handler.removeCallbacks(tick);
        count = SECONDS;
        // tick is called directly, so the first broadcast (60) goes out before onStartCommand
        // returns.
        tick.run();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the pending tick keeps it from firing and broadcasting after the service is
        // gone.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
