/*
 * Sends the register screen's picture as one multipart part under the RegisterUpload api, without
 * a token or user id, and passes the reply to UploadPhoto.
 */
package com.renrolio.hipai.mvp.model.impl;

import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.mvp.model.IUploadModel;
import com.renrolio.hipai.mvp.view.ICompanyInfoView;

import okhttp3.MultipartBody;

public class UploadModelImpl implements IUploadModel {

    @Override
    public void RegisterUpload(MultipartBody.Part param, ICompanyInfoView view) {
        UrlManager.call(UrlManager.post().uploadPhoto("RegisterUpload", param),
                view::UploadPhoto, view::CallBackErr);
    }
}
