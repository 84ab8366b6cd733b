/*
 * Three callbacks share BalanceResult and differ only by name; ServiceTime takes a SystemDate.
 * IWalletPrsenter passes this view for getBalance, getHBBalance, getHBAllBalance and getDatas.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.BalanceResult;
import com.renrolio.hipai.entity.SystemDate;

public interface IMyWalletView {
	void getBalance(BalanceResult balanceResult);

	void hbBalance(BalanceResult balanceResult);

	void hbAllBalance(BalanceResult balanceResult);

	void CallBackErr(Throwable e);

	void ServiceTime(SystemDate systemDate);
}
