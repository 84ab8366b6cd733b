/*
 * Callback pair: city data as a CityResult, failures as a Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.CityResult;

public interface IReleaseOrderBuyersView {
	void CityId(CityResult cityResult);

	void CallBackErr(Throwable e);
}
