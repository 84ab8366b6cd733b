/*
 * Callbacks for an UpdateVersion, a NoticeResult, and a Throwable on failure.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.NoticeResult;
import com.renrolio.hipai.entity.UpdateVersion;

public interface IMainView {
	void updateVersion(UpdateVersion updateVersion);
	void Notice(NoticeResult noticeResult);

	void CallBackErr(Throwable e);
}
