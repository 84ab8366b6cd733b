package hipai.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * My orders: the merchant's orders by state, its compensation claims and an order's subsidies.
 * Bodies carry {pagesize, page, cmid (merchant id), state, mobile, name, starttime, endtime}
 * (orders), {pagesize, page, cmid} (claims), {code, cmid} (subsidies). Lists are newest first,
 * one page at a time with the total row count in errmsg.
 * <p>
 * Seed: data.json's {@code demoOrders} is one demo merchant ({@code merchant}: phone, password,
 * login name), made at start with its orders in service and finished, its claims, and its
 * subsidies by order code. Every other merchant has only the orders it made. At run time the rows
 * live in {@code b.orders} (orders) and in {@code b.data}'s {@code claims} and {@code subsidies}.
 */
class OrderListApi {

    static void register(Backend b) {
        seed(b);
        b.apis.put("getAllOrders", r -> orders(b, r, 0));
        b.apis.put("getAlreadyReserveOrders", r -> orders(b, r, 1));
        b.apis.put("getInServiceOrders", r -> orders(b, r, 2));
        b.apis.put("getFinishOrders", r -> orders(b, r, 3));
        b.apis.put("getCompensateOrder",
                r -> Backend.page(newestFirst(mine(list(b, "claims"), cmid(r))), page(r), pageSize(r)));
        b.apis.put("getSubsidyMoney", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject s : mine(list(b, "subsidies"), cmid(r))) {
                if (s.getString("code").equals(r.body.getString("code"))) rows.add(s);
            }
            return Backend.reply(0, "共" + rows.size() + "项补贴", rows);
        });
    }

    /** A page of the merchant's orders in the state (0: every state) that match the search. */
    static Object orders(Backend b, Backend.Request r, int state) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : mine(b.orders, cmid(r))) {
            if ((state == 0 || o.getIntValue("ostatus") == state) && matches(o, r.body)) rows.add(o);
        }
        return Backend.page(newestFirst(rows), page(r), pageSize(r));
    }

    /**
     * The search: mobile and name are parts of the customer's phone and name; starttime and
     * endtime (yyyy-MM-dd, inclusive) bound the order's day, its service time or else the time it
     * was made. An empty or missing field does not filter.
     */
    static boolean matches(JSONObject o, JSONObject q) {
        String mobile = q.getString("mobile");
        String name = q.getString("name");
        String start = q.getString("starttime");
        String end = q.getString("endtime");
        String day = o.getString("servicetime");
        if (day == null || day.isEmpty()) day = o.getString("createtime");
        day = day == null ? "" : day.substring(0, Math.min(10, day.length()));
        return (empty(mobile) || String.valueOf(o.getString("mobile")).contains(mobile))
                && (empty(name) || String.valueOf(o.getString("name")).contains(name))
                && (empty(start) || day.compareTo(start) >= 0)
                && (empty(end) || day.compareTo(end) <= 0);
    }

    /** Makes the demo merchant with its orders, claims and subsidies. */
    static void seed(Backend b) {
        JSONObject demo = b.data.getJSONObject("demoOrders");
        JSONObject who = demo.getJSONObject("merchant");
        JSONObject merchant = b.addMerchant(who.getString("phone"), who.getString("password"));
        merchant.put("loginname", who.getString("loginname"));
        int cmid = merchant.getIntValue("id");
        for (String key : new String[]{"orders", "claims", "subsidies"}) {
            for (Object row : demo.getJSONArray(key)) {
                JSONObject copy = new JSONObject(true);
                copy.putAll((JSONObject) row);
                copy.put("corpid", cmid);
                if (!key.equals("subsidies")) copy.put("id", b.newId());
                if (key.equals("orders")) b.orders.add(copy);
                else list(b, key).add(copy);
            }
        }
    }

    static JSONArray list(Backend b, String key) {
        if (!b.data.containsKey(key)) b.data.put(key, new JSONArray());
        return b.data.getJSONArray(key);
    }

    static List<JSONObject> mine(List<?> rows, int cmid) {
        List<JSONObject> out = new ArrayList<>();
        for (Object row : rows) {
            if (((JSONObject) row).getIntValue("corpid") == cmid) out.add((JSONObject) row);
        }
        return out;
    }

    /** By createtime, then id, newest first. */
    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("createtime")))
                .thenComparing(o -> o.getIntValue("id")).reversed());
        return rows;
    }

    static int cmid(Backend.Request r) {
        return r.body.containsKey("cmid") ? r.body.getIntValue("cmid") : r.userId();
    }

    static int page(Backend.Request r) {
        return r.body.containsKey("page") ? r.body.getIntValue("page") : 1;
    }

    static int pageSize(Backend.Request r) {
        return r.body.containsKey("pagesize") ? r.body.getIntValue("pagesize") : 10;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
