/*
 * The login reply comes as a Result, user details as a UserResult, failures as a Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.Result;
import com.renrolio.hipai.entity.UserResult;

public interface ILoginView {
	void LoginResult(Result result);

	void updateInfo(UserResult userResult);

	void CallBackErr(Throwable e);

}
