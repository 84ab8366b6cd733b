/*
 * The coupon query reply arrives as a ResultMsg; IWalletPrsenter.queryCoupon hands this view to
 * the model.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.ResultMsg;

public interface IUploadMemberPayView {
	void CallBackErr(Throwable e);

	void QueryCoupon(ResultMsg resultMsg);

}
