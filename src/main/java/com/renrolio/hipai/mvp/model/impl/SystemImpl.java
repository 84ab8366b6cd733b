/*
 * Implements version and notice lookups through UrlManager.get() and UrlManager.call, sending
 * replies to the view and errors to CallBackErr.
 */
package com.renrolio.hipai.mvp.model.impl;

import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.mvp.model.ISystemModel;
import com.renrolio.hipai.mvp.view.IInfoMactionView;
import com.renrolio.hipai.mvp.view.IMainView;

public class SystemImpl implements ISystemModel {

    @Override
    public void updateVersion(IInfoMactionView view) {
        // Version checks send only a token made from a fresh timestamp, without the user id or the
        // timestamp itself. The two forms differ only in the view.
        UrlManager.call(UrlManager.get().getVersion(UrlManager.token(UrlManager.timestamp())),
                view::updateVersion, view::CallBackErr);
    }

    @Override
    public void updateVersion_main(IMainView view) {
        UrlManager.call(UrlManager.get().getVersion(UrlManager.token(UrlManager.timestamp())),
                view::updateVersion, view::CallBackErr);
    }

    @Override
    public void getNotice(IMainView view) {
        String ts = UrlManager.timestamp();
        UrlManager.call(UrlManager.get().getNotice("getNotice", UrlManager.token(ts), UrlManager.userId(), ts),
                view::Notice, view::CallBackErr);
    }
}
