/*
 * Phone change, code request and code check all reply with a ResultMsg; failures arrive as a
 * Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.ResultMsg;

public interface IUpdatePhoneNumView {
	void updatePhoneNum(ResultMsg resultMsg);

	void getVerificationCode(ResultMsg resultMsg);

	void ProofVerificationCode(ResultMsg resultMsg);

	void CallBackErr(Throwable e);
}
