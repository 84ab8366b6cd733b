/*
 * Two callbacks, a TypeSection and a CityResult; unlike most views here, it declares no
 * CallBackErr.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.CityResult;
import com.renrolio.hipai.entity.TypeSection;

public interface ICompanyManagmentView {
	void ServiceSectionData(TypeSection typeSection);

	void CityId(CityResult cityResult);
}
