/*
 * Runs the network work for publishing an essay and reports outcomes to a PublishEssaysView on the
 * main thread. Images go up either as one request per file merged into one stream, or as a single
 * multipart batch. batchUploadImage switches to the per-file path above ten files. Both paths end
 * in imageUploadSuccess with server URLs or in imageUploadFailed. publishEssays looks up an item
 * for the current user and then publishes the text with the comma-joined image URLs.
 */
package com.dx168.efsmobile.me.essays;

import android.text.TextUtils;

import com.nortevio.data.CommonResult;
import com.nortevio.data.ScopePublishServerType;
import com.nortevio.data.information.ItemBean;
import com.nortevio.tools.UserHelper;
import com.belromex.library.provider.ApiFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublishEssaysPresenter {

    private PublishEssaysView mView;

    public PublishEssaysPresenter(PublishEssaysView view) {
        mView = view;
    }

    // 单个图片上传
    public void uploadImages(List<String> urls) {
        // Null or empty input returns without any view callback, so the caller hears neither
        // success nor failure.
        if (urls == null || urls.size() <= 0) {
            return;
        }
        // Filled by onNext in the order results arrive, which need not match the input order.
        // onCompleted hands this list to the view.
        final List<String> imgUrls = new ArrayList<>();
        List<Observable<CommonResult<String>>> uploadImgList = new ArrayList<>();
        for (String path : urls) {
            if (TextUtils.isEmpty(path)){
                continue;
            }
            File image = new File(path);// 图片地址
            // Blank paths and missing or zero-length files are skipped silently. If every path is
            // skipped, the size check below ends the method with no callback at all.
            if (!image.exists() || image.length() <= 0){
                continue;
            }
            RequestBody requestFile = RequestBody.create(MediaType.parse("\"multipart/form-data\""), image);
            MultipartBody.Part body = MultipartBody.Part.createFormData("attachment", image.getName(), requestFile);
            // Each request carries this fixed folder field as plain text beside the file part
            // named attachment.
            RequestBody folderBody = RequestBody.create(MediaType.parse("text/plain"), "lz/image");
            Observable<CommonResult<String>> upload = ApiFactory.getUploadALiYunApi().uploadFileFolder(body, folderBody);
            uploadImgList.add(upload);
        }
        if (uploadImgList.size() > 0) {
            // merge emits each upload's result as it arrives. The first error ends the whole
            // stream through onError, so URLs already collected are dropped and success is never
            // reported.
            rx.Observable.merge(uploadImgList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CommonResult<String>>() {
                        @Override
                        public void onCompleted() {
                            if (mView != null) {
                                mView.imageUploadSuccess(imgUrls);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView != null) {
                                mView.imageUploadFailed();
                            }
                        }

                        @Override
                        public void onNext(CommonResult<String> stringCommonResult) {
                            // Results with empty data are dropped. For example, three files with
                            // one empty result report two URLs.
                            if (!TextUtils.isEmpty(stringCommonResult.data)) {
                                imgUrls.add(stringCommonResult.data);
                            }
                        }
                    });
        }
    }

    //批量上传图片
    public void batchUploadImage(List<String> urls) {
        if (urls == null || urls.size() <= 0) {
            return;
        }
        // Eleven or more paths are handed to uploadImages and no batch request is made. Ten or
        // fewer go into one multipart body.
        if (urls.size() > 10) {
            uploadImages(urls);
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Counts only the parts actually added, because skipped paths never reach the builder.
        int partCount = 0;
        for (String path : urls) {
            if (TextUtils.isEmpty(path)){
                continue;
            }
            File image = new File(path);// 图片地址
            if (!image.exists() || image.length() <= 0){
                continue;
            }
            RequestBody requestFile = RequestBody.create(MediaType.parse("\"multipart/form-data\""), image);
            builder.addFormDataPart("attachments",image.getName(),requestFile);
            partCount++;
        }
        // Unlike uploadImages, having no usable file here reports failure. The failure is posted
        // to the main thread, like the network callbacks.
        if (partCount == 0) {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                if (mView != null) {
                    mView.imageUploadFailed();
                }
            });
            return;
        }
        MultipartBody body = builder.build();
        ApiFactory.getUploadALiYunApi().uploadFileBatch(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonResult<List<String>>>() {
                    // Success is reported from onNext, so nothing is left to do on completion.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.imageUploadFailed();
                        }
                    }

                    @Override
                    public void onNext(CommonResult<List<String>> listCommonResult) {
                        if (mView != null) {
                            // The data is passed as received, without the emptiness filter that
                            // uploadImages applies.
                            mView.imageUploadSuccess(listCommonResult.data);
                        }
                    }
                });
    }

    // 发表随笔
    public void publishEssays(String content, List<String> urls, ScopePublishServerType scopePublishServerType) {
        // Joins with commas and no trailing separator. For example, [a, b, c] becomes a,b,c, and a
        // null or empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (urls != null && urls.size() > 0) {
            for (int i = 0; i < urls.size(); i++) {
                sb.append(urls.get(i));
                if (i != urls.size() - 1) {
                    sb.append(",");
                }
            }
        }
        String userName = UserHelper.getInstance().getUserInfo().getUsername();
        String nickName = UserHelper.getInstance().getUserInfo().getNickname();
        // The publish call needs result.data.item from this lookup, so flatMap chains it after the
        // lookup. A failure in either request reaches onError.
        ApiFactory.getInfoApi().getItemByUserId(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> {
                    // A null scope falls back to ALL.
                    ScopePublishServerType publishServerType = scopePublishServerType == null ? ScopePublishServerType.ALL : scopePublishServerType;
                    return ApiFactory.getInfoApi().publish(userName, content, publishServerType.getServerId(), nickName, sb.toString(), 4, 1, result.data.item)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                })
                .subscribe(new Subscriber<CommonResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // Request errors report an empty message, while a server rejection in
                            // onNext passes the server's msg.
                            mView.publishFailed("");
                        }
                    }

                    @Override
                    public void onNext(CommonResult cr) {
                        if (mView != null) {
                            if (cr.isSuccess()) {
                                mView.publishSuccess();
                            } else {
                                mView.publishFailed(cr.msg);
                            }
                        }
                    }
                });
    }
}
