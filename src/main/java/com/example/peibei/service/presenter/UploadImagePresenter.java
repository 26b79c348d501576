/*
 * Wraps a local image file, given by its path in objects[0], as a multipart form part and builds
 * the uploadImg request from it.
 */
package com.example.peibei.service.presenter;

import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDPresenter;
import com.belbenia.common.core.http.IAppRequest;
import com.wildma.pictureselector.FileUtils;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadImagePresenter extends WDPresenter<IAppRequest> {
    public UploadImagePresenter(DataCall iDataCall) {
        super(iDataCall);
    }

    @Override
    protected Observable getModel(Object... objects) {
        File file = FileUtils.getFileByPath((String) objects[0]);
        // The body is labelled image/jpeg regardless of the file's real format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The field name is file, and the upload keeps the local file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // objects[1] is forwarded after the fixed type label image.
        return iRequest.uploadImg(part, "image", (String) objects[1]);
    }
}
