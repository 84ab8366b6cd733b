/*
 * Callback pair: the company name reply as a ResultMsg, failures as a Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.ResultMsg;

public interface IUpdateCompanyNameView {
	void updateCompanyName(ResultMsg resultMsg);

	void CallBackErr(Throwable e);
}
