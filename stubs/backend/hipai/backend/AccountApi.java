package hipai.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The stand-in's account calls: login, register, password, SMS codes, the merchant and its profile,
 * cities, service sections and bank types, the licence photo upload, the app version and notices.
 */
class AccountApi {

    static void register(Backend b) {
        // ---- submit_ajax (Result: status 1 = success)
        b.apis.put("Login", r -> {
            String user = r.q("txtUserName");
            JSONObject m = byPhoneOrLoginName(b, user);
            if (m == null || !m.getString("password").equals(r.q("txtPassword"))) {
                return Backend.result(0, "用户名或密码错误");
            }
            JSONObject entity = new JSONObject(true);
            entity.put("status", m.getIntValue("status") == 1 ? 1 : 0);
            entity.put("salt", String.valueOf(m.getIntValue("id")));
            JSONObject o = Backend.result(1, "登录成功");
            o.put("entity", entity);
            return o;
        });
        b.apis.put("Register", r -> {
            String phone = r.q("phone1");
            if (phone == null || phone.length() != 11) return Backend.result(0, "手机号码格式错误");
            if (b.merchantByPhone(phone) != null || byPhoneOrLoginName(b, r.q("txtUserName")) != null) {
                return Backend.result(0, "该手机号已注册");
            }
            if (r.q("txtPassword") == null || r.q("txtPassword").isEmpty()) return Backend.result(0, "请输入密码");
            JSONObject m = b.addMerchant(phone, r.q("txtPassword"));
            m.put("loginname", r.q("txtUserName"));
            m.put("manager", r.q("manager"));
            m.put("name", r.q("name"));
            m.put("address", r.q("address"));
            m.put("cityid", Integer.parseInt(r.q("cityid")));
            m.put("membercard", r.q("membercard"));
            m.put("fatherid", r.q("fatherid"));
            m.put("businesslicense", r.q("businesslicense"));
            m.put("regdate", r.q("date"));
            return Backend.result(1, "注册成功");
        });
        b.apis.put("UpdatePassword", r -> {
            JSONObject m = b.merchantByPhone(r.q("userName"));
            if (m == null) return Backend.result(0, "该手机号未注册");
            if (r.q("txtPassword") == null || r.q("txtPassword").isEmpty()) return Backend.result(0, "请输入密码");
            m.put("password", r.q("txtPassword"));
            return Backend.result(1, "密码修改成功");
        });

        // ---- SMS codes: sending answers errcode 1, ProofMobile 0 when the phone is taken
        for (String name : Arrays.asList("getVerificationCode", "getVerificationCode_updatePhoneNum",
                "getVerificationCode_updatePwd", "getVerificationCode_IMessage")) {
            b.apis.put(name, r -> {
                String mobile = r.body.getString("mobile");
                if (mobile == null || mobile.length() != 11) return Backend.error(2, "手机号码格式错误");
                b.sendCode(mobile);
                return Backend.error(1, "验证码已发送");
            });
        }
        b.apis.put("ProofMobile", r -> b.merchantByPhone(r.body.getString("mobile")) != null
                ? Backend.error(0, "该手机号已注册") : Backend.error(1, "该手机号可以注册"));
        for (String name : Arrays.asList("ProofVerificationCode", "ProofVerificationCode_UpdatePhoneNum",
                "ProofVerificationCode_UpdatePwd", "ProofVerificationCode_MessagePwd")) {
            b.apis.put(name, r -> {
                String code = b.lastCode(r.body.getString("mobile"));
                return code != null && code.equals(r.body.getString("name"))
                        ? Backend.error(0, "验证成功") : Backend.error(1, "验证码错误");
            });
        }

        // ---- the merchant and its profile
        for (String name : Arrays.asList("updateUserInfo", "updateUserInfo_login",
                "updateUserInfo_VerficationCode", "updateUserInfo_ExtractMoney")) {
            b.apis.put(name, r -> {
                JSONObject m = b.merchants.get(r.userId());
                if (m == null) return Backend.error(1, "商家不存在");
                JSONObject user = new JSONObject(true);
                user.putAll(m);
                user.remove("password");
                return Backend.reply(0, "获取成功", user);
            });
        }
        b.apis.put("UpdateNickName", r -> update(b, r, "manager"));
        b.apis.put("UpdateCompanyName", r -> update(b, r, "name"));
        b.apis.put("UpdateAddress", r -> update(b, r, "address"));
        b.apis.put("Changecityid", r -> update(b, r, "cityid"));
        b.apis.put("UpdatePhoneNum", r -> {
            JSONObject other = b.merchantByPhone(r.body.getString("phone1"));
            if (other != null && other.getIntValue("id") != r.userId()) return Backend.error(1, "该手机号已注册");
            return update(b, r, "phone1");
        });

        // ---- cities by name (a city not served: empty result), sections and bank types by typeid
        for (String name : Arrays.asList("getCityId", "getCityId_DistributeOrder", "getCityId_UpdateAddress")) {
            b.apis.put(name, r -> {
                JSONArray rows = new JSONArray();
                for (Object c : b.data.getJSONArray("cities")) {
                    if (((JSONObject) c).getString("name").equals(r.body.getString("name"))) rows.add(c);
                }
                return Backend.reply(0, rows.isEmpty() ? "该地区未开放" : "获取成功", rows);
            });
        }
        for (String name : Arrays.asList("getServiceSectionData_Register", "getServiceSectionData_AddBank")) {
            b.apis.put(name, r -> {
                JSONArray rows = new JSONArray();
                for (String key : Arrays.asList("sections", "banks")) {
                    for (Object s : b.data.getJSONArray(key)) {
                        if (((JSONObject) s).getIntValue("typeid") == r.body.getIntValue("typeid")) rows.add(s);
                    }
                }
                return Backend.reply(0, "获取成功", rows);
            });
        }

        // ---- the licence photo: multipart part "photoURI", kept in memory and served at its path
        b.apis.put("RegisterUpload", r -> {
            byte[] photo = part(r, "photoURI");
            if (photo == null) return Backend.error(1, "请选择图片");
            String path = "upload/" + b.newId() + ".png";
            b.apis.put(path, get -> new Backend.Raw(photo, "image/png"));
            return Backend.reply(0, "上传成功", b.url() + path);
        });

        // ---- the app version (its APK at the stand-in's own apk/lghp.apk) and the notices
        b.apis.put("test/apk2", r -> {
            JSONObject v = new JSONObject(true);
            v.putAll(b.data.getJSONObject("version"));
            v.put("link", b.url() + v.getString("link"));
            return v;
        });
        b.apis.put("getNotice", r -> Backend.reply(0, "获取成功", b.data.getJSONArray("notices")));
    }

    static JSONObject byPhoneOrLoginName(Backend b, String user) {
        for (JSONObject m : b.merchants.values()) {
            if (user != null && (user.equals(m.getString("phone1")) || user.equals(m.getString("loginname")))) return m;
        }
        return null;
    }

    /** Sets one field of the merchant of the body's id to the body's value. */
    static JSONObject update(Backend b, Backend.Request r, String field) {
        JSONObject m = b.merchants.get(r.userId());
        if (m == null) return Backend.error(1, "商家不存在");
        Object value = r.body.get(field);
        if (value == null || value.toString().isEmpty()) return Backend.error(2, "请输入修改内容");
        m.put(field, value);
        return Backend.error(0, "修改成功");
    }

    /** The bytes of the named part of a multipart/form-data request, or null. */
    static byte[] part(Backend.Request r, String name) {
        int at = r.contentType.indexOf("boundary=");
        if (at < 0) return null;
        String sep = "--" + r.contentType.substring(at + 9).replace("\"", "");
        String raw = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String p : raw.split(java.util.regex.Pattern.quote(sep))) {
            int headEnd = p.indexOf("\r\n\r\n");
            if (headEnd < 0 || !p.substring(0, headEnd).contains("name=\"" + name + "\"")) continue;
            String content = p.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}
