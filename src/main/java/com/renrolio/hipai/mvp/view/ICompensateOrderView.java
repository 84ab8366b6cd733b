/*
 * Like the order views, but with a CompensateOrderResult; failures arrive as a Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.CompensateOrderResult;

public interface ICompensateOrderView {
	void getOrder(CompensateOrderResult orderResult);

	void CallBackErr(Throwable e);
}
