/*
 * Two CategoryBean list callbacks, getCategory and getCategory_second, plus a Throwable on
 * failure.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.CategoryBean;

import java.util.List;

public interface IChoiceServiceTypeView {
	void CallBackErr(Throwable e);

	void getCategory(List<CategoryBean> categoryBeans);

	void getCategory_second(List<CategoryBean> categoryBeans);
}
