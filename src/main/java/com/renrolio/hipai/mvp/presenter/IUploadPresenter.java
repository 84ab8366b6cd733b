/*
 * Sends one multipart image part to an UploadModelImpl for the company-info view, the only view
 * this presenter can hold.
 */
package com.renrolio.hipai.mvp.presenter;

import android.util.Log;

import com.renrolio.hipai.mvp.model.IUploadModel;
import com.renrolio.hipai.mvp.model.impl.UploadModelImpl;
import com.renrolio.hipai.mvp.view.ICompanyInfoView;

import okhttp3.MultipartBody;

public class IUploadPresenter {

    private IUploadModel model;
    private ICompanyInfoView mICompanyInfoView;

    public IUploadPresenter(ICompanyInfoView mICompanyInfoView) {
        this.mICompanyInfoView = mICompanyInfoView;
        model = new UploadModelImpl();
    }

    public void uploadPhoto(MultipartBody.Part param) {
        Log.i("oy","上传图片");
        // Skips the upload entirely when the constructor was given a null view.
        if (mICompanyInfoView != null) {
            model.RegisterUpload(param,mICompanyInfoView);
        }

    }
}
