/*
 * Sends version-check and notice requests to a SystemImpl model, together with the single view
 * supplied at construction, so the model can report back to that view.
 */
package com.renrolio.hipai.mvp.presenter;

import android.util.Log;

import com.renrolio.hipai.mvp.model.ISystemModel;
import com.renrolio.hipai.mvp.model.impl.SystemImpl;
import com.renrolio.hipai.mvp.view.IInfoMactionView;
import com.renrolio.hipai.mvp.view.IMainView;

public class IMainPresenter {

    private IMainView mainView;
    private ISystemModel model;
    private IInfoMactionView mIInfoMactionView;

    public IMainPresenter(IMainView mainView) {
        this.mainView = mainView;
        model = new SystemImpl();
    }

    public IMainPresenter(IInfoMactionView mIInfoMactionView) {
        this.mIInfoMactionView = mIInfoMactionView;
        model = new SystemImpl();
    }

    public void getVersion() {
        Log.i("oy","版本检测");
        // The info view is checked first; a presenter with neither view makes no call.
        if (mIInfoMactionView != null) {
            model.updateVersion(mIInfoMactionView);
        }else if (mainView != null){
            model.updateVersion_main(mainView);
        }

    }

    public void getNotice() {
        Log.i("oy","获取公告");
        // Always passes mainView, which only the IMainView constructor sets.
        model.getNotice(mainView);
    }

}
