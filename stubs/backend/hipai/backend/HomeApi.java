package hipai.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** The stand-in's calls of one area of the app: the website's QR login and the APK download. */
class HomeApi {

    /** Website login requests confirmed by a scan: request id (the QR text) → merchant id. */
    static final String WEB_LOGINS = "webLogins";

    static void register(Backend b) {
        Map<String, Integer> webLogins = new LinkedHashMap<>();
        b.data.put(WEB_LOGINS, webLogins);

        // The merchant (by login name) scanned the website's QR code: that login request is done.
        b.apis.put("ScanLogin", r -> {
            String appId = r.q("appId");
            JSONObject merchant = null;
            for (JSONObject m : b.merchants.values()) {
                if (m.getString("loginname") != null && m.getString("loginname").equals(r.q("userName"))) merchant = m;
            }
            if (merchant == null) return Backend.result(0, "商家不存在");
            if (appId == null || appId.isEmpty()) return Backend.result(0, "二维码无效");
            webLogins.put(appId, merchant.getIntValue("id"));
            return Backend.result(1, "登录成功");
        });

        // The current version's APK: a small placeholder payload.
        b.apis.put("apk/lghp.apk", r -> new Backend.Raw(apk(), "application/vnd.android.package-archive"));
    }

    /** A placeholder APK of 4 KB: zip magic and a fixed pattern. */
    static byte[] apk() {
        byte[] bytes = new byte[4096];
        bytes[0] = 'P';
        bytes[1] = 'K';
        bytes[2] = 3;
        bytes[3] = 4;
        for (int i = 4; i < bytes.length; i++) bytes[i] = (byte) i;
        return bytes;
    }
}
