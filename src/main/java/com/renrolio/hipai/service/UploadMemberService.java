/*
 * Sends a single GET under the MemberVip action with the login name, MeasureUtil.getData() and the
 * coupon codes. The listener receives the reply, or null when the call fails.
 */
package com.renrolio.hipai.service;

import android.text.TextUtils;
import android.util.Log;

import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.UploadMemberResult;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.MeasureUtil;

import java.util.List;

/**
 * 升级会员: makes the merchant a member; the coupons used (txtCode) are spent with it.
 */
public class UploadMemberService {

    public void startUploadMemberService(final UploadMemberListener listener, boolean isCoupon, List<String> coupons) {
        // Codes are joined with commas, so ["A1", "B2"] becomes "A1,B2". When isCoupon is false an
        // empty string is sent and coupons is never read.
        String codes = isCoupon ? TextUtils.join(",", coupons) : "";
        UrlManager.call(UrlManager.get().MemberVip("MemberVip", MyApp.user.getLoginname(), MeasureUtil.getData(), codes),
                listener::PaySuccess, e -> {
                    Log.i("oy", "升级会员异常:" + e.getMessage());
                    listener.PaySuccess(null);
                });
    }

    public interface UploadMemberListener {
        void PaySuccess(UploadMemberResult resultMsg);
    }
}
