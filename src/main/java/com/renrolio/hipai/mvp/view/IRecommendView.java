/*
 * Same callbacks as the prepaid view, but the record list arrives through RecommendRecord; last
 * view checked in IWalletPrsenter.getRecordPrice.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.RechargeResult;
import com.renrolio.hipai.entity.RecordPriceResult;

public interface IRecommendView {
	void RecommendRecord(RechargeResult rechargeResult);

	void getRecordPrice(RecordPriceResult recordPriceResult);

	void CallBackErr(Throwable e);
}
