/*
 * Callback pair: orders arrive in one OrderResult, failures as a Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.OrderResult;

public interface IInServiceView {
	void getOrder(OrderResult orderResult);

	void CallBackErr(Throwable e);
}
