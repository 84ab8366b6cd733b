/*
 * Address update and city id change each reply with a ResultMsg, city lookup with a CityResult,
 * failures with a Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.CityResult;
import com.renrolio.hipai.entity.ResultMsg;

public interface IUpdateAddressView {
	void updateAddress(ResultMsg resultMsg);

	void CityId(CityResult cityResult);

	void Changecityid(ResultMsg resultMsg);

	void CallBackErr(Throwable e);
}
