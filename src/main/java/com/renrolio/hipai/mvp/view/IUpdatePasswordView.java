/*
 * Code request and code check reply with a ResultMsg, while the password change itself replies
 * with a Result; failures arrive as a Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.Result;
import com.renrolio.hipai.entity.ResultMsg;

public interface IUpdatePasswordView {
	void getVerificationCode(ResultMsg resultMsg);

	void ProofVerificationCode(ResultMsg resultMsg);

	void UpdatePassword(Result result);

	void CallBackErr(Throwable e);

}
