/*
 * Declares version and notice lookups. None takes request data, and updateVersion comes in two
 * forms, one per screen view.
 */
package com.renrolio.hipai.mvp.model;

import com.renrolio.hipai.mvp.view.IInfoMactionView;
import com.renrolio.hipai.mvp.view.IMainView;

/**
 * 版本检测, 公告
 */
public interface ISystemModel {

    void updateVersion(IInfoMactionView view);

    void updateVersion_main(IMainView view);

    void getNotice(IMainView view);
}
