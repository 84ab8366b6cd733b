/*
 * Same methods as IPrepaidView but a separate type, so IWalletPrsenter keeps it in its own field.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.RechargeResult;
import com.renrolio.hipai.entity.RecordPriceResult;

public interface IReleaseOrderFineView {
	void getPrepaidRecord(RechargeResult rechargeResult);

	void getRecordPrice(RecordPriceResult recordPriceResult);

	void CallBackErr(Throwable e);
}
