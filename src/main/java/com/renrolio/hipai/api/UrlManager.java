package com.renrolio.hipai.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.renrolio.hipai.api.apis.Get;
import com.renrolio.hipai.api.apis.Post;
import com.renrolio.hipai.ui.MyApp;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The server's address, the Retrofit services, and the token and timestamp every call carries.
 * The address is the system property {@code hipai.server}.
 */
public class UrlManager {

    private static final String KEY = "hipai";
    private static String baseUrl;
    private static Retrofit retrofit;

    public static String getBaseUrl() {
        return System.getProperty("hipai.server", "http://127.0.0.1:8080/");
    }

    /** Ping++ charges are made by the server at this address. */
    public static String getChargeUrl() {
        return getBaseUrl() + "Charges.aspx";
    }

    private static synchronized Retrofit retrofit() {
        if (retrofit == null || !getBaseUrl().equals(baseUrl)) {
            baseUrl = getBaseUrl();
            retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static Get get() {
        return retrofit().create(Get.class);
    }

    public static Post post() {
        return retrofit().create(Post.class);
    }

    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The token of a timestamp: md5 of the key and the timestamp. */
    public static String token(String timestamp) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((KEY + timestamp).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            return "";
        }
    }

    /** The logged-in merchant's id, or "" before login. */
    public static String userId() {
        return MyApp.user == null ? "" : String.valueOf(MyApp.user.getId());
    }

    public static RequestBody JsonToRequestBody(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(map));
    }

    /** Runs a call off the main thread and hands its reply or failure to the main thread. */
    public static <T> Subscription call(Observable<T> observable, Action1<? super T> onNext, Action1<Throwable> onError) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }
}
