/*
 * Callback pair: bank types arrive as a TypeSection, failures as a Throwable.
 */
package com.renrolio.hipai.mvp.view;

import com.renrolio.hipai.entity.TypeSection;

public interface IAddBankCardView {
	void getBankType(TypeSection typeSection);

	void CallBackErr(Throwable e);
}
