/*
 * Backend stand-in for the merchant app's server (the real one can't be had). A JDK HttpServer on
 * loopback that answers the paths of api/apis/Get.java and Post.java and the Ping++ charge path,
 * doing the work from the requests. State lives in memory, seeded from stubs/data.json.
 * Run alone: see README.md. Tests start it in-process on a free port with Backend.start(0).
 */
package hipai.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Backend {

    /** One call: its api/action name or path selects the handler. */
    public interface Api {
        Object handle(Request request) throws Exception;
    }

    public static class Request {
        public String path;
        public final Map<String, String> query = new HashMap<>();
        public JSONObject body = new JSONObject();
        public byte[] raw = new byte[0];
        public String contentType = "";

        public String q(String name) {
            return query.get(name);
        }

        /** The merchant id of the call: body "id", else the user_id query. */
        public int userId() {
            if (body.containsKey("id")) return body.getIntValue("id");
            String id = query.get("user_id");
            return id == null || id.isEmpty() ? 0 : Integer.parseInt(id);
        }
    }

    /** A reply sent as is: bytes with a content type. */
    public static class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    public final Map<String, Api> apis = new HashMap<>();
    public final JSONObject data;
    public final Map<Integer, JSONObject> merchants = new LinkedHashMap<>();
    public final List<JSONObject> ledger = new ArrayList<>();
    public final List<JSONObject> orders = new ArrayList<>();
    /** SMS codes sent: {mobile, code}, newest last. */
    public final List<String[]> outbox = new ArrayList<>();
    /** "Today" as yyyy-MM-dd: the system property hipai.today, else the real date. */
    public String today = System.getProperty("hipai.today");
    public final Random random = new Random();
    private int nextId = 1000;
    private HttpServer server;

    public Backend(JSONObject data) {
        this.data = data;
        AccountApi.register(this);
        HomeApi.register(this);
        OrderApi.register(this);
        OrderListApi.register(this);
        WalletApi.register(this);
    }

    public static JSONObject loadData() throws Exception {
        File file = new File(System.getProperty("hipai.data", "stubs/data.json"));
        return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    /** Starts a fresh stand-in on 127.0.0.1 (port 0: a free one). */
    public static Backend start(int port) throws Exception {
        Backend backend = new Backend(loadData());
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("hipai backend stand-in on " + backend.url());
    }

    private synchronized void serve(HttpExchange ex) {
        try {
            Request r = new Request();
            r.path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            r.raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            r.contentType = type == null ? "" : type;
            String query = ex.getRequestURI().getRawQuery();
            // a form body's fields (the passwords of submit_ajax) are read as the query's are
            if (r.contentType.contains("x-www-form-urlencoded")) query = (query == null ? "" : query + "&") + new String(r.raw, "UTF-8");
            if (query != null) {
                for (String pair : query.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) r.query.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
            if (r.contentType.contains("json") && r.raw.length > 0) r.body = JSON.parseObject(new String(r.raw, "UTF-8"));
            String name = r.q("api") != null ? r.q("api") : r.q("action") != null ? r.q("action") : r.path;
            Api api = apis.get(name);
            Object out = api == null ? error(404, "no such api: " + name) : api.handle(r);
            Raw raw = out instanceof Raw ? (Raw) out : new Raw(
                    (out instanceof String ? (String) out : JSON.toJSONString(out)).getBytes("UTF-8"), "application/json; charset=utf-8");
            String logged = new String(r.raw, "UTF-8").replaceAll("\\s+", " ");
            System.out.println("backend: " + name + " " + logged.substring(0, Math.min(logged.length(), 200)));
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(api == null ? 404 : 200, raw.bytes.length);
            ex.getResponseBody().write(raw.bytes);
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public synchronized int newId() {
        return nextId++;
    }

    // ---- replies

    /** {errcode, errmsg, result}: the seller api's reply. */
    public static JSONObject reply(int errcode, String errmsg, Object result) {
        JSONObject o = new JSONObject(true);
        o.put("errcode", errcode);
        o.put("errmsg", errmsg);
        o.put("result", result);
        return o;
    }

    public static JSONObject error(int errcode, String errmsg) {
        return reply(errcode, errmsg, null);
    }

    /** {status, msg}: the submit_ajax reply. */
    public static JSONObject result(int status, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("msg", msg);
        return o;
    }

    /** One page of rows (page from 1), with the total row count in errmsg. */
    public static JSONObject page(List<?> rows, int page, int pageSize) {
        int from = Math.max(0, (page - 1) * pageSize);
        List<?> part = from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + pageSize));
        return reply(0, String.valueOf(rows.size()), new JSONArray(new ArrayList<Object>(part)));
    }

    // ---- merchants, codes, dates, ledger

    public JSONObject merchantByPhone(String phone) {
        for (JSONObject m : merchants.values()) {
            if (phone != null && phone.equals(m.getString("phone1"))) return m;
        }
        return null;
    }

    /** A new merchant with login name and phone {@code phone}; no card, no member. */
    public JSONObject addMerchant(String phone, String password) {
        JSONObject m = new JSONObject(true);
        m.put("id", newId());
        m.put("loginname", phone);
        m.put("phone1", phone);
        m.put("password", password);
        m.put("manager", "");
        m.put("name", "");
        m.put("address", "");
        m.put("cityid", 0);
        m.put("bankInfo", "");
        m.put("bankNo", "");
        m.put("bankuser", "");
        m.put("withdrawpassword", "");
        m.put("status", 0);
        merchants.put(m.getIntValue("id"), m);
        return m;
    }

    /** Sends a 4-digit code to the phone's outbox and returns it. */
    public String sendCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        outbox.add(new String[]{mobile, code});
        System.out.println("backend SMS to " + mobile + ": " + code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public String lastCode(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equals(mobile)) return outbox.get(i)[1];
        }
        return null;
    }

    public Date now() {
        Calendar c = Calendar.getInstance();
        if (today != null) {
            try {
                Calendar d = Calendar.getInstance();
                d.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(today));
                c.set(d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH));
            } catch (Exception ignored) {
            }
        }
        return c.getTime();
    }

    public String now(String pattern) {
        return new SimpleDateFormat(pattern).format(now());
    }

    /**
     * Adds a ledger record of the merchant; delta is what it does to the main balance.
     */
    public JSONObject record(int corpid, int ctype, String ctypename, double regmoney, double delta) {
        JSONObject r = new JSONObject(true);
        r.put("id", newId());
        r.put("corpid", corpid);
        r.put("ctype", ctype);
        r.put("ctypename", ctypename);
        r.put("regmoney", regmoney);
        r.put("delta", delta);
        r.put("regtime", now("yyyy-MM-dd HH:mm:ss"));
        r.put("recordtime", now("M月d日 HH:mm:ss"));
        ledger.add(0, r);
        return r;
    }

    /** The merchant's main balance: the sum of its records' deltas. */
    public double balance(int corpid) {
        double sum = 0;
        for (JSONObject r : ledger) {
            if (r.getIntValue("corpid") == corpid) sum += r.getDoubleValue("delta");
        }
        return Math.round(sum * 100) / 100.0;
    }
}
