/*
 * A RechargeResult record list and a RecordPriceResult total; first view checked in
 * IWalletPrsenter.getRecordPrice.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.RechargeResult;
import com.renrolio.hipai.entity.RecordPriceResult;

public interface IPrepaidView {
	void getPrepaidRecord(RechargeResult rechargeResult);

	void getRecordPrice(RecordPriceResult recordPriceResult);

	void CallBackErr(Throwable e);
}
