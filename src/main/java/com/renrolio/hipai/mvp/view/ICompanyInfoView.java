/*
 * Service sections arrive as a TypeSection, registration as a Result, city as a CityResult, photo
 * upload as a ResultMsg, and errors as a Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.CityResult;
import com.renrolio.hipai.entity.Result;
import com.renrolio.hipai.entity.ResultMsg;
import com.renrolio.hipai.entity.TypeSection;

public interface ICompanyInfoView {
	void ServiceSectionData(TypeSection typeSection);

	void RegisterResult(Result result);

	void CallBackErr(Throwable e);

	void CityId(CityResult cityResult);

	void UploadPhoto(ResultMsg resultMsg);
}
