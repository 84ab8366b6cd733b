/*
 * Callbacks for a UserResult, an UpdateVersion, and a Throwable on failure.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.UpdateVersion;
import com.renrolio.hipai.entity.UserResult;

public interface IInfoMactionView {
	void updateInfo(UserResult userResult);

	void updateVersion(UpdateVersion updateVersion);

	void CallBackErr(Throwable e);
}
