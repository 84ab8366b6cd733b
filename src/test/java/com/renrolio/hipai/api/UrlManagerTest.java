package com.renrolio.hipai.api;

import com.alibaba.fastjson.JSON;
import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.ui.MyApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UrlManagerTest extends HipaiTest {

    @Test
    public void requestBodyIsUtf8Json() throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", 7);
        map.put("name", "嗨派");
        RequestBody body = UrlManager.JsonToRequestBody(map);
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("application/json; charset=utf-8", body.contentType().toString());
        assertEquals(map, JSON.parseObject(buffer.readUtf8()));
    }

    @Test
    public void serverAndChargeUrlFollowTheSetting() {
        assertEquals(backend.url(), UrlManager.getBaseUrl());
        assertEquals(backend.url() + "Charges.aspx", UrlManager.getChargeUrl());
        assertEquals(UrlManager.token("1"), UrlManager.token("1"));
        assertTrue(!UrlManager.token("1").equals(UrlManager.token("2")));
    }

    @Test
    public void appRestoresTheLoginFromPreferences() {
        MyApp.mSharedPreferences.edit().putBoolean("isLogin", true).putBoolean("isvip", true)
                .putString("userinfo", "{\"id\":12,\"phone1\":\"13800000000\"}").commit();
        ((MyApp) RuntimeEnvironment.getApplication()).onCreate();
        assertTrue(MyApp.isLogin && MyApp.isVip);
        assertEquals(12, MyApp.user.getId());
        assertEquals("12", UrlManager.userId());
    }
}
