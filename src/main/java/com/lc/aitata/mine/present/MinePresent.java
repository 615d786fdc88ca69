/*
 * Presenter for the user centre. It loads profile data and order counts, changes sex and birth
 * date, uploads a new avatar and binds a third-party account. Every call follows the same path: an
 * mService request, the RxSchedulers transformer, and a BaseObserver whose success branch calls
 * the matching view method only while the view is attached. Most requests pass null instead of
 * mLoadingDialog to the observer. The avatar upload is the only one that passes mLoadingDialog,
 * and it runs only after image compression has finished.
 */
package com.lc.aitata.mine.present;

import android.content.Context;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.contract.MineContract;
import com.lc.aitata.mine.entity.GetOrderResult;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.MineChangeResulttan;
import com.lc.aitata.mine.entity.MinePicResult;
import com.lc.aitata.mine.entity.MineResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.LuBanUtil;
import com.lc.aitata.utils.SharedPrefsUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 用户中心
 */
public class MinePresent extends BasePresenter<MineContract.View> implements MineContract.Model {
    public MinePresent(MineContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getInfo(String id) {
        // Passes null rather than mLoadingDialog to the observer.
        mService.getMineInfo(id).compose(new RxSchedulers<MineResult>().compose()).subscribe(new BaseObserver<MineResult>(null) {
            @Override
            protected void onHandlePrepare(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void onHandleSuccess(MineResult result) {
                if (isViewAttached()) {
                    getView().onGetSuccess(result);
                }

            }

            @Override
            protected void onHandleError(int code, String msg) {
                // Failures are only logged with the server message. The view is not told.
                LogUtil.e("失败=",msg);
            }

            @Override
            protected void onHandleComplete() {

            }
        });
    }

    @Override
    public void changeSex(String id, int sex) {
        // Sends sex as an int together with the user id. The result goes to onSexSuccess.
        mService.getChangeSex(id, sex).compose(new RxSchedulers<MineChangeResult>().compose()).subscribe(new BaseObserver<MineChangeResult>(null) {
            @Override
            protected void onHandlePrepare(Disposable disposable) {
            }

            @Override
            protected void onHandleSuccess(MineChangeResult result) {
                if (isViewAttached()) {
                    getView().onSexSuccess(result);
                }

            }

            @Override
            protected void onHandleError(int code, String msg) {

            }

            @Override
            protected void onHandleComplete() {

            }
        });
    }

    @Override
    public void changeBirth(String id, String birth) {
        // Unlike the other changes, the birth date reply is read as MineChangeResulttan, and it
        // goes to onBirthSuccess.
        mService.getChangeBirth(id, birth).compose(new RxSchedulers<MineChangeResulttan>().compose()).subscribe(new BaseObserver<MineChangeResulttan>(null) {
            @Override
            protected void onHandlePrepare(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void onHandleSuccess(MineChangeResulttan result) {
                if (isViewAttached()) {
                    getView().onBirthSuccess(result);
                }

            }

            @Override
            protected void onHandleComplete() {

            }

            @Override
            protected void onHandleError(int code, String msg) {

            }
        });
    }

    @Override
    public void changePic(Context mContext, List<String> share) {
        // Builds the text fields before compression starts. The user_id comes from the stored user
        // info, so that info must already be saved when this is called.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_id", wrapRequestBody(SharedPrefsUtil.getUserInfo().getData().getUser_id()));
        // The upload runs only inside the compression listener, after LuBanUtil reports the
        // compressed paths.
        LuBanUtil lubanWrapper = new LuBanUtil(mContext, share, 1024);
        lubanWrapper.setCompressionListener((List<String> paths) -> {
            //压缩好后图片的回调
            File file = new File(paths.get(0));
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Sends the image under the form field name "file", together with its own file name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            // Sends the user_id field map and the image part in one modifyAvatar request.
            mService.modifyAvatar(params,part)
                    .compose(new RxSchedulers<MinePicResult>().compose()).subscribe(new BaseObserver<MinePicResult>(mLoadingDialog) {
                @Override
                protected void onHandlePrepare(Disposable disposable) {
                    addSubscription(disposable);
                }

                @Override
                protected void onHandleSuccess(MinePicResult result) {
                    if (isViewAttached()) {
                        getView().onChangePicSuccess(result);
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
    public void onGetNum(String id) {
        // Calls the same getOrderNum endpoint as onGetNums. The two differ only in the view
        // callback, so the view can tell which call a reply belongs to.
        mService.getOrderNum(id).compose(new RxSchedulers<GetOrderResult>().compose()).subscribe(new BaseObserver<GetOrderResult>(null) {
            @Override
            protected void onHandlePrepare(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void onHandleSuccess(GetOrderResult result) {
                if (isViewAttached()) {
                    getView().onGetNumSuccess(result);
                }
            }

            @Override
            protected void onHandleComplete() {

            }

            @Override
            protected void onHandleError(int code, String msg) {

            }
        });
    }

    @Override
    public void onGetNums(String id) {
        // Same request as onGetNum, but the result goes to onGetNumSuccessen.
        mService.getOrderNum(id).compose(new RxSchedulers<GetOrderResult>().compose()).subscribe(new BaseObserver<GetOrderResult>(null) {
            @Override
            protected void onHandlePrepare(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void onHandleSuccess(GetOrderResult result) {
                if (isViewAttached()) {
                    getView().onGetNumSuccessen(result);
                }
            }

            @Override
            protected void onHandleComplete() {

            }

            @Override
            protected void onHandleError(int code, String msg) {

            }
        });
    }

    @Override
    public void bindOther(String openid, int type, String user_id) {
        // Sends openid, type and user_id in this order. The result goes to onBindSuccess.
        mService.getMineBind(openid, type, user_id).compose(new RxSchedulers<MineChangeResult>().compose()).subscribe(new BaseObserver<MineChangeResult>(null) {
            @Override
            protected void onHandlePrepare(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void onHandleSuccess(MineChangeResult result) {
                if (isViewAttached()) {
                    getView().onBindSuccess(result);
                }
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
        // Wraps a string as a text/plain body. Here it is used for the user_id field of the avatar
        // upload.
        return RequestBody.create(MediaType.parse("text/plain"), str);
    }
}
