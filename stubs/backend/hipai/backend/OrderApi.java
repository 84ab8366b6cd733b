package hipai.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Placing an order: the service catalogue (data.json {@code catalogue}: categories with id, title,
 * call_index, parent_id; the top ones under 440), price tiers per city ({@code prices}: cityid,
 * categoryid, id, title, sell_price), value-added services per order type ({@code otherServices}:
 * otypeid, id, title, sell_price), Ping++ charges, the order's photos, the order itself and its
 * cancellation.
 * <ul>
 * <li>path {@code Article_Category/CategroyID_GetCateGoryList2?categoryid=}: the categories under it.</li>
 * <li>path {@code Article_Category/Channel_ShangjiagoumaifuwuList?categoryid=&fuwu=&cityId=}: fuwu "0"
 * the item's price tiers in the city (none for a city without prices), fuwu "1" the value-added
 * services of the order type.</li>
 * <li>path {@code Charges.aspx}, JSON {amount (fen), channel, order_no}: a charge made from it.</li>
 * <li>api {@code UploadOrderImg}, multipart part {@code photoURI}: keeps the photo, answers its path.</li>
 * <li>api {@code CommitOrder}, JSON {id (merchant), code, name, mobile, cityid, city, address,
 * servicetime, otype, serviceList1/2 [{id, type, info, num, price}], remark, omoney, imglist,
 * bankno, bankinfo, bankuser, paytype, bywallet}: stores the order as reserved; by wallet it is
 * paid from the balance, refused when the balance is short.</li>
 * <li>api {@code CancelOrder}, JSON {Remark, SN (code), RemarkType2 (reason 0..3), RemarkType}:
 * cancels a reserved order of the merchant and pays its money back to the wallet.</li>
 * </ul>
 */
class OrderApi {

    /** The reasons of the cancel screen's four buttons, by RemarkType2. */
    static final String[] REASONS = {"信息填写错误", "客户取消服务", "重复下单", "其他原因"};

    static void register(Backend b) {
        Map<String, byte[]> photos = new HashMap<>();

        b.apis.put("Article_Category/CategroyID_GetCateGoryList2", r -> {
            JSONArray out = new JSONArray();
            for (Object o : b.data.getJSONArray("catalogue")) {
                if (((JSONObject) o).getString("parent_id").equals(r.q("categoryid"))) out.add(o);
            }
            return out;
        });

        b.apis.put("Article_Category/Channel_ShangjiagoumaifuwuList", r -> {
            JSONArray out = new JSONArray();
            boolean other = "1".equals(r.q("fuwu"));
            for (Object o : b.data.getJSONArray(other ? "otherServices" : "prices")) {
                JSONObject row = (JSONObject) o;
                if (other ? row.getString("otypeid").equals(r.q("categoryid"))
                        : row.getString("categoryid").equals(r.q("categoryid")) && row.getString("cityid").equals(r.q("cityId"))) {
                    JSONObject price = new JSONObject(true);
                    price.put("id", row.get("id"));
                    price.put("title", row.get("title"));
                    price.put("sell_price", row.get("sell_price"));
                    out.add(price);
                }
            }
            return out;
        });

        b.apis.put("Charges.aspx", r -> {
            JSONObject charge = new JSONObject(true);
            charge.put("id", "ch_" + b.newId());
            charge.put("object", "charge");
            charge.put("created", b.now().getTime() / 1000);
            charge.put("livemode", false);
            charge.put("paid", false);
            charge.put("channel", r.body.getString("channel"));
            charge.put("order_no", r.body.getString("order_no"));
            charge.put("amount", r.body.getIntValue("amount"));
            charge.put("currency", "cny");
            return charge;
        });

        b.apis.put("UploadOrderImg", r -> {
            byte[] photo = AccountApi.part(r, "photoURI");
            if (photo == null || photo.length == 0) return Backend.error(1, "没有图片");
            String path = "upload/order/" + b.newId() + ".png";
            photos.put(path, photo);
            return Backend.reply(0, "上传成功", path);
        });

        b.apis.put("CommitOrder", r -> {
            JSONObject q = r.body;
            int id = r.userId();
            if (!b.merchants.containsKey(id)) return Backend.error(1, "请先登录");
            for (JSONObject o : b.orders) {
                if (q.getString("code").equals(o.getString("code"))) return Backend.error(1, "订单已提交");
            }
            double money = q.getDoubleValue("omoney");
            if (q.getBooleanValue("bywallet")) {
                if (b.balance(id) < money) return Backend.error(1, "账户余额不足");
                b.record(id, 2, "发单扣款", money, -money);
            }
            JSONObject order = new JSONObject(true);
            order.put("id", b.newId());
            order.put("corpid", id);
            order.put("code", q.getString("code"));
            order.put("otype", q.getString("otype"));
            order.put("otypename", typeName(b, q.getString("otype")));
            order.put("omoney", money);
            order.put("name", q.getString("name"));
            order.put("mobile", q.getString("mobile"));
            order.put("cityid", q.getIntValue("cityid"));
            order.put("servicetime", q.getString("servicetime"));
            order.put("address", q.getString("address"));
            order.put("servicecontent", content(q));
            order.put("remark", q.getString("remark") == null ? "" : q.getString("remark"));
            order.put("paytype", q.getIntValue("paytype"));
            order.put("imglist", q.getJSONArray("imglist") == null ? new JSONArray() : q.getJSONArray("imglist"));
            order.put("ostatus", 1);
            order.put("ostatusname", "已预约");
            order.put("createtime", b.now("yyyy-MM-dd HH:mm:ss"));
            b.orders.add(order);
            return Backend.reply(0, "下单成功", order.getString("code"));
        });

        b.apis.put("CancelOrder", r -> {
            int id = r.userId();
            for (JSONObject o : b.orders) {
                if (o.getIntValue("corpid") == id && o.getString("code").equals(r.body.getString("SN"))) {
                    if (o.getIntValue("ostatus") != 1) return Backend.error(1, "该订单" + o.getString("ostatusname") + ",不能取消");
                    int reason = r.body.getIntValue("RemarkType2");
                    o.put("ostatus", 4);
                    o.put("ostatusname", "已取消");
                    o.put("cancelreason", reason >= 0 && reason < REASONS.length ? REASONS[reason] : "");
                    o.put("cancelremark", r.body.getString("Remark"));
                    double money = o.getDoubleValue("omoney");
                    b.record(id, 3, "取消退款", money, money);
                    return Backend.reply(0, "取消成功", null);
                }
            }
            return Backend.error(1, "订单不存在");
        });
    }

    /** The title of the top category whose call_index is the order type; "增值服务" for others. */
    static String typeName(Backend b, String otype) {
        for (Object o : b.data.getJSONArray("catalogue")) {
            JSONObject c = (JSONObject) o;
            if ("440".equals(c.getString("parent_id")) && c.getString("call_index").equals(otype)) return c.getString("title");
        }
        return "增值服务";
    }

    /** "type info ×num" of each chosen service, then each value-added one, joined by "；". */
    static String content(JSONObject q) {
        StringBuilder s = new StringBuilder();
        for (String key : new String[]{"serviceList1", "serviceList2"}) {
            JSONArray list = q.getJSONArray(key);
            if (list == null) continue;
            for (Object o : list) {
                JSONObject item = (JSONObject) o;
                if (s.length() > 0) s.append("；");
                s.append(item.getString("type"));
                String info = item.getString("info");
                if (info != null && !info.isEmpty()) s.append(" ").append(info);
                s.append(" ×").append(item.getIntValue("num"));
            }
        }
        return s.toString();
    }
}
