/*
 * Covers code request and check, user info, password update and bank card binding. IWalletPrsenter
 * uses it for updatePwd and as the second choice in commitBankCard.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.ResultMsg;
import com.renrolio.hipai.entity.UserResult;

public interface IVerficationCodeView {
	void getVerificationCode(ResultMsg resultMsg);

	void ProofVerificationCode(ResultMsg resultMsg);

	void updateInfo(UserResult userResult);

	void updatePwd(ResultMsg resultMsg);

	void commitBankCard(ResultMsg resultMsg);

	void CallBackErr(Throwable e);
}
