/*
 * Callback pair: the cancel reply arrives as a ResultMsg, failures as a Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.ResultMsg;

public interface ICancelOrderView {
	void CancelOrder(ResultMsg resultMsg);

	void CallBackErr(Throwable e);
}
