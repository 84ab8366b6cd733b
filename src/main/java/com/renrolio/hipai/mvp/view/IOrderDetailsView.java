/*
 * Delivers a SubsidyMoneyResult, or a Throwable on failure.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.SubsidyMoneyResult;

public interface IOrderDetailsView {
	void CallBackErr(Throwable e);

	void SubsidyMoney(SubsidyMoneyResult subsidyMoneyResult);
}
