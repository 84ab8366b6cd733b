/*
 * Registers the wallet handlers on b.apis; each reads the request's body or query and answers
 * through Backend.reply, error, result or page. The totals and record pages are worked out on each
 * call from the b.ledger rows matching corpid and ctype, summing regmoney and rounding to cents,
 * so Recharge and TakeMoney change them only by appending a record through b.record. TakeMoney
 * reads the bankNo and bankInfo that the bank-card calls store on the merchant, and checks in
 * order: the bound card, a day of the month ending in 8, a whole amount of at least 100, and the
 * red-packet balance. MemberVip checks every comma-separated coupon code, refusing unknown or
 * repeated ones, before it removes any from the shared coupons object and sets the merchant's
 * status to 1.
 */
package hipai.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet and membership: balances and record pages from the ledger, the server date, bank card,
 * withdrawal password and withdrawals, recharges, coupons and membership.
 * Ledger kinds (ctype): 1 recharge, 2 order deductions (the order calls), 12 withdrawal, 14 rebate,
 * 16 red packet. Recharges and rebates move the main balance; red packets and withdrawals make
 * the red-packet balance (sum of 16 less sum of 12), which MyWallet adds to it.
 */
class WalletApi {

    static void register(Backend b) {
        // ---- balances
        b.apis.put("getBalance", r -> balance(b, r));
        b.apis.put("getBalancePayOrder", r -> balance(b, r));
        // ctype 12: what withdrawals took off the red packets (negative); ctype 16: all red packets.
        b.apis.put("hbBalance", r -> sumReply(b, r.userId(), 12, -1));
        b.apis.put("hbAllBalance", r -> sumReply(b, r.userId(), 16, 1));

        // ---- record pages (state = ctype) and their totals
        b.apis.put("getPrepaidRecord", r -> records(b, r));
        b.apis.put("getReleaseOrderFine", r -> records(b, r));
        b.apis.put("getHongBao", r -> records(b, r));
        b.apis.put("getRecommend", r -> records(b, r));
        b.apis.put("getPrepaidRecordPrice", r -> sumReply(b, r.body.getIntValue("cmid"), 1, 1));
        b.apis.put("getReleaseOrderFinePrice", r -> sumReply(b, r.body.getIntValue("cmid"), 2, 1));
        b.apis.put("getHongbaoPrice", r -> sumReply(b, r.body.getIntValue("cmid"), 16, 1));
        b.apis.put("getRecommendPrice", r -> sumReply(b, r.body.getIntValue("cmid"), 14, 1));
        b.apis.put("getTakeMoneyRecord", r -> {
            JSONObject where = JSON.parseObject(r.body.getString("where"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject rec : b.ledger) {
                if (matches(rec, where.getJSONArray("rules"))) rows.add(rec);
            }
            return Backend.page(rows, r.body.getIntValue("page"), r.body.getIntValue("pagesize"));
        });

        // ---- server date
        b.apis.put("AppApis/GetDate", r -> {
            JSONObject o = new JSONObject();
            o.put("dates", b.now("yyyy-MM-dd"));
            return o;
        });

        // ---- bank card, withdrawal password, withdrawal
        b.apis.put("commitBankCard_VerficationCode", r -> bankCard(b, r));
        b.apis.put("commitBankCard_ExtractMoney", r -> bankCard(b, r));
        b.apis.put("updatePwd", r -> {
            JSONObject m = b.merchants.get(r.userId());
            String pwd = r.body.getString("withdrawpassword");
            if (m == null || pwd == null || pwd.isEmpty()) return Backend.error(1, "提现密码设置失败");
            m.put("withdrawpassword", pwd);
            return Backend.error(0, "提现密码设置成功");
        });
        b.apis.put("ProofTakemoneyPwd", r -> {
            JSONObject m = b.merchants.get(r.userId());
            String pwd = m == null ? "" : m.getString("withdrawpassword");
            if (pwd == null || pwd.isEmpty() || !pwd.equals(r.body.getString("withdrawpassword"))) {
                return Backend.error(1, "提现密码错误,");
            }
            return Backend.error(0, "密码正确");
        });
        b.apis.put("TakeMoney", r -> {
            int id = r.body.getIntValue("corpid");
            JSONObject m = b.merchants.get(id);
            double money = r.body.getDoubleValue("remainmoney");
            if (m == null || m.getString("bankNo").isEmpty()) return Backend.error(1, "尚未绑定银行卡");
            if (!b.now("d").endsWith("8")) return Backend.error(1, "提现时间:每月8、18、28日为提款日");
            if (money < 100 || money != Math.floor(money)) return Backend.error(1, "提现金额最少100元");
            if (money > redPacketBalance(b, id)) return Backend.error(1, "红包余额不足");
            JSONObject rec = b.record(id, 12, "提现", money, 0);
            rec.put("ischargedname", "处理中");
            rec.put("bankno", m.getString("bankNo"));
            rec.put("bankname", m.getString("bankInfo"));
            return Backend.error(0, "提现申请已提交");
        });

        // ---- recharge (RechargeService, after a paid charge)
        b.apis.put("Recharge", r -> {
            JSONObject m = b.merchants.get(r.body.getIntValue("corpid"));
            double money = r.body.getDoubleValue("regmoney");
            if (m == null || money <= 0) return Backend.error(1, "充值记录失败");
            JSONObject rec = b.record(m.getIntValue("id"), 1, "预存充值", money, money);
            rec.put("ischargedname", "已入账");
            for (String k : new String[]{"remark", "bankno", "bankname", "oicode", "mode"}) rec.put(k, r.body.get(k));
            return Backend.error(0, "充值成功");
        });

        // ---- coupons and membership
        b.apis.put("QueryCoupon", r -> {
            Double value = coupons(b).getDouble(r.body.getString("code"));
            if (value == null) return Backend.error(1, "劵码不存在或已经被使用");
            return Backend.reply(0, "", String.valueOf(value));
        });
        b.apis.put("MemberVip", r -> {
            JSONObject m = null;
            for (JSONObject x : b.merchants.values()) {
                if (x.getString("loginname").equals(r.q("userName"))) m = x;
            }
            String codes = r.q("txtCode") == null ? "" : r.q("txtCode");
            List<String> spend = new ArrayList<>();
            for (String code : codes.split(",")) {
                if (code.isEmpty()) continue;
                if (!coupons(b).containsKey(code) || spend.contains(code)) return Backend.result(0, "");
                spend.add(code);
            }
            if (m == null) return Backend.result(0, "");
            for (String code : spend) coupons(b).remove(code);
            m.put("status", 1);
            return Backend.result(1, "升级会员成功");
        });
    }

    /** Unspent coupons, code → value; a spent one is removed. */
    static JSONObject coupons(Backend b) {
        return b.data.getJSONObject("coupons");
    }

    static Object balance(Backend b, Backend.Request r) {
        int id = r.userId();
        if (!b.merchants.containsKey(id)) return Backend.error(1, "用户不存在");
        JSONObject row = new JSONObject(true);
        row.put("id", id);
        row.put("lastmoney", b.balance(id));
        row.put("regmoney", sum(b, id, 1));
        row.put("ordermoney", sum(b, id, 2));
        row.put("remainmoney", b.balance(id));
        return Backend.reply(0, "", new JSONArray(java.util.Collections.singletonList(row)));
    }

    /** The merchant's records of the request's state, newest first, one page. */
    static Object records(Backend b, Backend.Request r) {
        int id = r.body.getIntValue("cmid");
        int ctype = r.body.getIntValue("state");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject rec : b.ledger) {
            if (rec.getIntValue("corpid") == id && rec.getIntValue("ctype") == ctype) rows.add(rec);
        }
        return Backend.page(rows, r.body.getIntValue("page"), r.body.getIntValue("pagesize"));
    }

    /** Every rule is an equality of a record field with a value. */
    static boolean matches(JSONObject rec, JSONArray rules) {
        for (int i = 0; rules != null && i < rules.size(); i++) {
            JSONObject rule = rules.getJSONObject(i);
            if (!"equal".equals(rule.getString("op"))) return false;
            if (!String.valueOf(rec.get(rule.getString("field"))).equals(rule.getString("value"))) return false;
        }
        return true;
    }

    static double sum(Backend b, int id, int ctype) {
        double s = 0;
        for (JSONObject rec : b.ledger) {
            if (rec.getIntValue("corpid") == id && rec.getIntValue("ctype") == ctype) s += rec.getDoubleValue("regmoney");
        }
        return Math.round(s * 100) / 100.0;
    }

    static double redPacketBalance(Backend b, int id) {
        return sum(b, id, 16) - sum(b, id, 12);
    }

    static Object sumReply(Backend b, int id, int ctype, int sign) {
        JSONObject row = new JSONObject();
        row.put("regmoney", sign * sum(b, id, ctype));
        return Backend.reply(0, "", new JSONArray(java.util.Collections.singletonList(row)));
    }

    /** Binds the card of the body, or clears it when bankno is empty. */
    static Object bankCard(Backend b, Backend.Request r) {
        JSONObject m = b.merchants.get(r.userId());
        if (m == null) return Backend.error(1, "用户不存在");
        String bankno = r.body.getString("bankno") == null ? "" : r.body.getString("bankno").trim();
        String bankuser = r.body.getString("bankuser") == null ? "" : r.body.getString("bankuser").trim();
        if (bankno.isEmpty()) {
            m.put("bankInfo", "");
            m.put("bankNo", "");
            m.put("bankuser", "");
            return Backend.error(0, "银行卡已解除绑定");
        }
        if (bankuser.isEmpty() || !bankno.matches("\\d{12,19}") || r.body.getIntValue("bankinfo") <= 0) {
            return Backend.error(1, "银行卡资料有误");
        }
        m.put("bankInfo", String.valueOf(r.body.getIntValue("bankinfo")));
        m.put("bankNo", bankno);
        m.put("bankuser", bankuser);
        return Backend.error(0, "银行卡绑定成功");
    }
}
