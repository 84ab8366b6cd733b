/*
 * Keeps app-wide state in static fields that screens read and write directly, along with one
 * shared progress dialog. onCreate loads the login, vip and dialog-check flags and the saved user
 * JSON from the "hipai" preferences, then parses that JSON into user. Only these fields are
 * restored; the rest start each process at their defaults or initializers.
 */
package com.renrolio.hipai.ui;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.renrolio.hipai.entity.DispatchOrder;
import com.renrolio.hipai.entity.SearchOrderBean;
import com.renrolio.hipai.entity.UserBean;

/**
 * The application: the state the screens share, restored from preferences at start.
 */
public class MyApp extends Application {

    private static MyApp instance;

    public static SharedPreferences mSharedPreferences;
    public static boolean isLogin;
    public static boolean isVip;
    public static boolean isforget;
    public static boolean isload;
    public static boolean maindialog_check;
    public static UserBean user;
    public static String userjson = "";
    public static String user_phone = "";
    public static double hbbanlance;
    public static AMapLocation location;
    public static DispatchOrder dispatchOrder;
    public static SearchOrderBean searchOrderBean;

    private ProgressDialog progressDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first, so getInstance returns this object once onCreate has run and null
        // before that.
        instance = this;
        mSharedPreferences = getSharedPreferences("hipai", Context.MODE_PRIVATE);
        isLogin = mSharedPreferences.getBoolean("isLogin", false);
        isVip = mSharedPreferences.getBoolean("isvip", false);
        maindialog_check = mSharedPreferences.getBoolean("ischeck", false);
        userjson = mSharedPreferences.getString("userinfo", "");
        // Empty saved JSON leaves user null, so code that reads MyApp.user must not assume someone
        // is logged in.
        user = userjson.length() > 0 ? JSON.parseObject(userjson, UserBean.class) : null;
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void startProgressDialog(Context context) {
        // Any earlier dialog is dismissed first, so repeated starts never leave an older dialog on
        // screen with no reference to close it.
        stopProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            // An exception from dismiss is ignored and the field is still cleared, so the next
            // start begins fresh.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            progressDialog = null;
        }
    }
}
