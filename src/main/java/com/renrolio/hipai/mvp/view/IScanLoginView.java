/*
 * Callback pair: the login reply as a Result, failures as a Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.Result;

public interface IScanLoginView {
	void Login(Result result);

	void CallBackErr(Throwable e);
}
