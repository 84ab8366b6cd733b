/*
 * Callback pair: the nickname reply as a ResultMsg, failures as a Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.ResultMsg;

public interface IUpdateNickNameView {
	void updateNickName(ResultMsg resultMsg);

	void CallBackErr(Throwable e);
}
