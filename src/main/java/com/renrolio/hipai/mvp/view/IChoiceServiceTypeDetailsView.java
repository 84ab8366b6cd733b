/*
 * Three callbacks: additional prices as a CategoryPrice list, a CategoryBean list through
 * ThreeTypes, and a Throwable on failure.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.CategoryBean;
import com.renrolio.hipai.entity.CategoryPrice;

import java.util.List;

public interface IChoiceServiceTypeDetailsView {
	void getAdditionalPrice(List<CategoryPrice> categoryPrices);

	void ThreeTypes(List<CategoryBean> categoryBeans);

	void CallBackErr(Throwable e);
}
