/*
 * Posts one recharge record built from the arguments as JSON under the "Recharge" action, with a
 * freshly signed timestamp. The listener receives the server reply, or null when the call fails.
 */
package com.renrolio.hipai.service;

import android.util.Log;

import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.ResultMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值记录: tells the server of a paid recharge.
 */
public class RechargeService {

    public void startRechargeService(int userId, String money, String date, String remark, String bankno, String bankinfo,
                                     String bankuser, String orderno, int payType, final RechareListener listener) {
        Map<String, Object> map = new HashMap<>();
        // The server's keys differ from the parameter names: userId is sent as corpid, money as
        // regmoney, date as regtime, bankinfo as bankname, orderno as oicode and payType as mode.
        map.put("corpid", userId);
        map.put("regmoney", money);
        map.put("regtime", date);
        map.put("remark", remark);
        map.put("bankno", bankno);
        map.put("bankname", bankinfo);
        map.put("bankuser", bankuser);
        map.put("oicode", orderno);
        map.put("mode", payType);
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.post().ResultMsg("Recharge", UrlManager.token(ts), UrlManager.userId(), ts, UrlManager.JsonToRequestBody(map)),
                listener::PaySuccess, e -> {
                    Log.i("oy", "充值记录异常:" + e.getMessage());
                    // A failed call is reported as null, so PaySuccess must handle null as well as
                    // the reply's own status.
                    listener.PaySuccess(null);
                });
    }

    public interface RechareListener {
        void PaySuccess(ResultMsg resultMsg);
    }
}
