/*
 * Callback pair: additional prices arrive as a CategoryPrice list, failures as a Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.CategoryPrice;

import java.util.List;

public interface IAddOtherServiceView {
	void getAdditionalPrice(List<CategoryPrice> categoryPrices);

	void CallBackErr(Throwable e);
}
