/*
 * Presenter for the feedback screen. getPoint loads the list of problem types. changePicTo
 * compresses the chosen images and uploads them all in one multipart request. getUpPic sends the
 * feedback text, the ids and an array of picture strings. Every request is tracked through
 * addSubscription and reaches the view only while it is attached. No request in this class passes
 * errors to the view.
 */
package com.lc.aitata.mine.present;

import android.content.Context;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.contract.FeedBackContract;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.MorePicResult;
import com.lc.aitata.mine.entity.PrombelListResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.utils.LuBanUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 提交问题
 */
public class FeedBackpPresent extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Model {
    public FeedBackpPresent(FeedBackContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getPoint() {
        // The request takes no arguments, and its result goes to onGetSuccess.
        mService.getPrombelList().compose(new RxSchedulers<PrombelListResult>().compose()).subscribe(new BaseObserver<PrombelListResult>(mLoadingDialog) {
            @Override
            protected void onHandlePrepare(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void onHandleSuccess(PrombelListResult result) {
                if (isViewAttached()) {
                    getView().onGetSuccess(result);
                }
            }

            @Override
            protected void onHandleComplete() {

            }

            // Left empty, so a failed list load gives the view no callback at all.
            @Override
            protected void onHandleError(int code, String msg) {

            }
        });
    }

    @Override
    public void changePicTo(Context mContext, List<String> share) {
        // LuBanUtil does the compression, and the upload is started only from its listener.
        // Nothing is sent until compression reports back.
        LuBanUtil lubanWrapper = new LuBanUtil(mContext, share, 1024);
        lubanWrapper.setCompressionListener((List<String> paths) -> {
            //压缩好后图片的回调
            List<File> files = new ArrayList<>();
            // Turns each compressed path into a File in the same order, so the upload parts follow
            // the order of the compressed paths.
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                files.add(file);
            }

            // One part per file, all under the same form field name.
            List<MultipartBody.Part> fileParts = wrapFileBody(files);
            // All images go up in a single morpic request. The result is reported through
            // onChangeSuccess.
            mService.morpic(fileParts).compose(new RxSchedulers<MorePicResult>().compose()).subscribe(new BaseObserver<MorePicResult>(mLoadingDialog) {
                @Override
                protected void onHandlePrepare(Disposable disposable) {
                    addSubscription(disposable);
                }

                @Override
                protected void onHandleSuccess(MorePicResult result) {
                    if (isViewAttached()) {
                        getView().onChangeSuccess(result);
                    }
                }

                @Override
                protected void onHandleComplete() {

                }

                @Override
                protected void onHandleError(int code, String msg) {

                }
            });
        });
    }


    @Override
    public void getUpPic(String user_id, String question_id, String lc_content, int type_id, String[] lc_pics) {

        // lc_pics is sent as given. This method does not compress or upload any image itself.
        mService.getFeedBack(user_id, question_id, lc_content, type_id, lc_pics).compose(new RxSchedulers<MineChangeResult>().compose()).subscribe(new BaseObserver<MineChangeResult>(mLoadingDialog) {
            @Override
            protected void onHandlePrepare(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void onHandleSuccess(MineChangeResult result) {
                // The if has no braces and guards only the single onSuccess call.
                if (isViewAttached())
                    getView().onSuccess(result);
            }

            @Override
            protected void onHandleComplete() {

            }

            @Override
            protected void onHandleError(int code, String msg) {

            }
        });
    }

    /**
     * 把字符串包装为 text/plain 的 RequestBody
     */
    private RequestBody wrapRequestBody(String str) {
        // Wraps a string as a text/plain body so it can be sent as a plain multipart field.
        return RequestBody.create(MediaType.parse("text/plain"), str);
    }

    /**
     * Each file becomes a multipart/form-data part named "file[]" with its own file name, so the
     * server gets all images as one array field. An empty list gives an empty list of parts.
     */
    private List<MultipartBody.Part> wrapFileBody(List<File> file) {
        //把文件转换为RequestBody
        List<MultipartBody.Part> fileParts = new ArrayList<>(file.size());
        for (File f : file) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", f.getName(), fileBody);
            fileParts.add(part);
        }
        return fileParts;
    }
}
