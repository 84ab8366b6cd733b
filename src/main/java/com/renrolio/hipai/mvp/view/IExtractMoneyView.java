/*
 * IWalletPrsenter hands this view to the model for commitBankCard, takeMoney and
 * proofTakemoneyPwd. Replies come as a ResultMsg or a UserResult, failures as a Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.ResultMsg;
import com.renrolio.hipai.entity.UserResult;

public interface IExtractMoneyView {
	void updateInfo(UserResult userResult);

	void CancelBankCard(ResultMsg resultMsg);

	void TakeMoney(ResultMsg resultMsg);

	void proofTakemoneyPwd(ResultMsg resultMsg);

	void CallBackErr(Throwable e);
}
