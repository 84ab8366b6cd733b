/*
 * Declares one upload from the register screen, sent as a single multipart part.
 */
package com.renrolio.hipai.mvp.model;

import com.renrolio.hipai.mvp.view.ICompanyInfoView;

import okhttp3.MultipartBody;

/**
 * 上传图片
 */
public interface IUploadModel {

    void RegisterUpload(MultipartBody.Part param, ICompanyInfoView view);
}
