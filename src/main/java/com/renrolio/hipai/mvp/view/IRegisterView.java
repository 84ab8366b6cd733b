/*
 * Code request, mobile check and code check each reply with a ResultMsg; failures arrive as a
 * Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.ResultMsg;

public interface IRegisterView {
	void getVerificationCode(ResultMsg resultMsg);

	void ProofMobile(ResultMsg resultMsg);

	void ProofVerificationCode(ResultMsg resultMsg);

	void CallBackErr(Throwable e);
}
