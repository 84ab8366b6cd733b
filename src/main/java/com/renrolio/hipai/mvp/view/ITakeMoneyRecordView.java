/*
 * Records arrive as a RechargeResult, failures as a Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.RechargeResult;

public interface ITakeMoneyRecordView {
	void TakeMoneyRecord(RechargeResult rechargeResult);

	void CallBackErr(Throwable e);
}
