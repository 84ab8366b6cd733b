/*
 * Gets a BalanceResult; IWalletPrsenter.getBalance checks this view before IMyWalletView.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.BalanceResult;

public interface IPayTheOrderView {
	void CallBackErr(Throwable e);

	void getBalance(BalanceResult balanceResult);
}
