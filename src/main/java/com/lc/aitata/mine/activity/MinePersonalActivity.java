/*
 * Shows and edits the signed-in user's profile: name, avatar, sex, birthday, masked phone and
 * QQ/WeChat binding state. Each onResume asks the presenter for the info, and onGetSuccess fills
 * the views and copies the name and image into the matching local LitePal rows. Edits to sex,
 * birthday, avatar and QQ binding go through the presenter, and most success callbacks call
 * getInfo again so the screen redraws from server data. An avatar change runs picker dialog →
 * permission check → ImageGridActivity → onActivityResult → changePic. QQ binding runs a Tencent
 * login, keeps the openid in openidqq, saves the QQ nickname and picture to shared preferences and
 * calls bindOther.
 */
package com.lc.aitata.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.DefaultEvent;
import com.lc.aitata.huanxintrue.LitePalBean;
import com.lc.aitata.mine.contract.MineContract;
import com.lc.aitata.mine.entity.GetOrderResult;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.MineChangeResulttan;
import com.lc.aitata.mine.entity.MinePicResult;
import com.lc.aitata.mine.entity.MineResult;
import com.lc.aitata.mine.present.MinePresent;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.utils.PermissionUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.lc.aitata.widget.dialog.ImagePickerDialog;
import com.lc.aitata.widget.dialog.SelectDateDialog;
import com.lc.mylibrarytest.ImagePicker;
import com.lc.mylibrarytest.bean.ImageItem;
import com.lc.mylibrarytest.crop.AspectRatio;
import com.lc.mylibrarytest.loader.GlideImageLoader;
import com.lc.mylibrarytest.ui.ImageGridActivity;
import com.lc.mylibrarytest.view.CropImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class MinePersonalActivity extends BaseActivity<MinePresent> implements MineContract.View, ImagePickerDialog.OnClickListener{

    /**
     * Request code used by both the camera and the album path, so onActivityResult handles both
     * results in one branch.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Checked in onActivityResult, but no startActivityForResult call in this class passes it.
     */
    public static final int REQUEST_CODE_MODIFY = 101;
    private TextView tvName;
    private TextView tvBirth;
    private TextView tvTel;
    private TextView tvqq;
    private TextView tvwx;
    private SelectDateDialog mDateDialog;
    private ImagePickerDialog mPickerDialog;
    private ImageView mAvatarIv;
    private boolean mNeedRefreshInfo = false;
    private RelativeLayout rlBoy;
    private RelativeLayout rlGirl;

    /**
     * Numeric bind flags from the last onGetSuccess, kept as strings; they stay null until the
     * first load finishes.
     */
    private String qqType;
    private String wxType;
    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_personal;
    }
    /**
     * Set in BaseUiListener.initOpenidAndToken and sent straight to bindOther; if the login JSON
     * lacks "openid" it keeps its earlier value.
     */
    private String openidqq;
    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        RelativeLayout rlName = (RelativeLayout) findViewById(R.id.rl_name);
        RelativeLayout rlBirth = (RelativeLayout) findViewById(R.id.rl_birth);
        RelativeLayout rlqq = (RelativeLayout) findViewById(R.id.rl_qq);
        RelativeLayout rlTel = (RelativeLayout) findViewById(R.id.rl_tel);
        rlTel.setOnClickListener(this);
        rlqq.setOnClickListener(this);
        tvBirth = (TextView) findViewById(R.id.tv_birth);
        tvqq=(TextView) findViewById(R.id.tv_qq);
        tvwx=(TextView) findViewById(R.id.tv_wx);
        mAvatarIv = (ImageView) findViewById(R.id.iv_information_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTel= (TextView) findViewById(R.id.tv_tel);
        FrameLayout flBack = (FrameLayout) findViewById(R.id.fl_title_back);
        flBack.setOnClickListener(this);
        rlBoy = findViewById(R.id.rl_boy);
        rlGirl = findViewById(R.id.rl_girl);
        rlBoy.setOnClickListener(this);
        rlGirl.setOnClickListener(this);
        rlName.setOnClickListener(this);
        rlBirth.setOnClickListener(this);
        mAvatarIv.setOnClickListener(this);
        initPicturePicker();
        // Month and day are zero-padded to two digits, e.g. 1990, 3, 7 gives "1990-03-07". A day
        // of -1 shows only year-month, and nothing is sent to the server.
        mDateDialog = SelectDateDialog.with(this)
                .setTitle("选择出生年月日")
                .onDismissListener((year, month, day) -> {
                    String smonth = month >= 10 ? String.valueOf(month) : "0" + month;
                    if (day != -1) {
                        String sday = day >= 10 ? String.valueOf(day) : "0" + day;
                        tvBirth.setText(year + "-" + smonth + "-" + sday);
                        mPresenter.changeBirth(SharedPrefsUtil.getUserInfo().getData().getUser_id(), year + "-" + smonth + "-" + sday);
                    } else
                        tvBirth.setText(year + "-" + smonth);

                }).create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No stored user info means nobody is signed in; returning here keeps the getData() chain
        // below from running.
        if (SharedPrefsUtil.getUserInfo() == null) {
            finish();
            return;
        }
        // Runs on every resume, so edits made in ChangeNameActivity or ChangeMineActivity appear
        // when the user comes back.
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id());
    }

    @Override
    public void onGetSuccess(MineResult result) {
        // Every LitePal row whose uid equals the current uuid gets the server image and name, and
        // updateAll writes them back using the same uid filter.
        List<LitePalBean> litePalBeans = DataSupport.findAll(LitePalBean.class);
        for (int i=0;i< litePalBeans.size();i++) {

            if (litePalBeans.get(i).getUid().equals(SharedPrefsUtil.getUserInfo().getData().getUuid())) {
                    litePalBeans.get(i).setImg(result.getData().getUser_show().getLc_img());
                    litePalBeans.get(i).setName(result.getData().getUser_show().getLc_name());
                    litePalBeans.get(i).updateAll("uid=?", SharedPrefsUtil.getUserInfo().getData().getUuid());

            }
        }

        // The name falls back in order: server name, then the QQ nickname in prefs, then the
        // WeChat name, then the phone number.
        if (result.getData().getUser_show().getLc_name().equals("")){
            if (SharedPrefsUtil.getValue("qqName","").equals("")){
                if (!SharedPrefsUtil.getValue("wxName","").equals("")){
                    tvName.setText(SharedPrefsUtil.getValue("wxName",""));
                }else {

                    tvName.setText(result.getData().getUser_show().getLc_tel());
                }
            }else {
                tvName.setText(SharedPrefsUtil.getValue("qqName",""));
            }
        }else {
            tvName.setText(result.getData().getUser_show().getLc_name());
        }



        // When the server image is this fixed URL, the QQ picture in prefs wins, then the WeChat
        // picture, and otherwise the server URL is loaded anyway. Every branch uses a circle crop.
        if (result.getData().getUser_show().getLc_img().equals("http://server.example/3g/templates/default/images/member_avatar.png")){
            if (!SharedPrefsUtil.getValue("qqPic","").equals("")){
                Glide.with(this).load(SharedPrefsUtil.getValue("qqPic","")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mAvatarIv);
            }else {
                if (!SharedPrefsUtil.getValue("wxPic","").equals("")){
                    Glide.with(this).load(SharedPrefsUtil.getValue("wxPic","")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mAvatarIv);
                }else {
                    Glide.with(this).load(result.getData().getUser_show().getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mAvatarIv);
                }
            }

        }else {
            Glide.with(this).load(result.getData().getUser_show().getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mAvatarIv);
        }
        // Only "1" highlights the boy side; any other value, including empty, highlights the girl
        // side.
        if (result.getData().getUser_show().getLc_sex().equals("1")) {
            rlBoy.setBackground(getResources().getDrawable(R.drawable.bg_left_sex_yes));
            rlGirl.setBackground(getResources().getDrawable(R.drawable.bg_right_sex_no));
        } else {
            rlBoy.setBackground(getResources().getDrawable(R.drawable.bg_left_sex_no));
            rlGirl.setBackground(getResources().getDrawable(R.drawable.bg_right_sex_yes));
        }

        tvBirth.setText(result.getData().getUser_show().getLc_birthday());

        // Keeps the first three characters and everything from index 7, e.g. "13812345678" becomes
        // "138****5678". An empty number leaves the label as it was.
        String tel=result.getData().getUser_show().getLc_tel();
        if (!tel.equals("")){
            tel=tel.substring(0,3)+"****"+tel.substring(7,tel.length());
            tvTel.setText(tel);
        }
        // A flag of 2 shows grey "未绑定" (unbound); any other value shows dark "已绑定" (bound).
        qqType = String.valueOf(result.getData().getUser_show().getQq_name());
        wxType = String.valueOf(result.getData().getUser_show().getWx_name());
        if (result.getData().getUser_show().getWx_name()==2) {
            tvwx.setText("未绑定");
            tvwx.setTextColor(this.getResources().getColor(R.color.colorA6A6A6));
        }else {
            tvwx.setText("已绑定");
            tvwx.setTextColor(this.getResources().getColor(R.color.color333333));
        }
        if (result.getData().getUser_show().getQq_name()==2) {
            tvqq.setText("未绑定");
            tvqq.setTextColor(this.getResources().getColor(R.color.colorA6A6A6));
        }else {
            tvqq.setText("已绑定");
            tvqq.setTextColor(this.getResources().getColor(R.color.color333333));
        }


    }


    @Override
    protected void createPresenter() {
        mPresenter = new MinePresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        // The sex cases send the change and repaint both backgrounds at once, without waiting for
        // the reply; onSexSuccess then reloads the info.
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.rl_name:
                Intent tent1=new Intent(MinePersonalActivity.this,ChangeNameActivity.class);
                // The name screen receives type "1" and the currently shown name, which may be a
                // fallback such as the QQ nickname.
                tent1.putExtra("type","1");
                tent1.putExtra("string",tvName.getText().toString());
                startActivity(tent1);
                break;
            case R.id.rl_birth:
                mDateDialog.show();
                break;
            case R.id.iv_information_avatar:
                mPickerDialog.show();
                break;
            case R.id.rl_boy:
                mPresenter.changeSex(SharedPrefsUtil.getUserInfo().getData().getUser_id(), 1);
                rlBoy.setBackground(getResources().getDrawable(R.drawable.bg_left_sex_yes));
                rlGirl.setBackground(getResources().getDrawable(R.drawable.bg_right_sex_no));
                break;
            case R.id.rl_girl:
                mPresenter.changeSex(SharedPrefsUtil.getUserInfo().getData().getUser_id(), 2);
                rlBoy.setBackground(getResources().getDrawable(R.drawable.bg_left_sex_no));
                rlGirl.setBackground(getResources().getDrawable(R.drawable.bg_right_sex_yes));
                break;
            case R.id.rl_tel:
                Intent tent=new Intent(MinePersonalActivity.this,ChangeMineActivity.class);
                tent.putExtra("type","phone");
                startActivity(tent);
                break;
            case R.id.rl_qq:
                // QQ login starts for any value other than "1", also before the info has loaded.
                if (!"1".equals(qqType)) {
                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
                    mTencent.login(this, "all", new BaseUiListener());
                }
                break;
            default:
                break;
        }

    }
    private Tencent mTencent;
    /**
     * Receives the Tencent login result. onComplete sets token and openid, starts the QQ profile
     * request and calls bindOther without waiting for that request's callback.
     */
    class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            initOpenidAndToken((JSONObject) response);
            getUserInfo();
            mPresenter.bindOther(openidqq,2,SharedPrefsUtil.getUserInfo().getData().getUser_id());
        }
        /**
         * Any missing key throws a JSONException, which is only printed; the token is then not set
         * on mTencent.
         */
        private void initOpenidAndToken(JSONObject jsonObject) {
            try {
                openidqq = jsonObject.getString("openid");
                String token = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openidqq);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        /**
         * Login errors and cancellation are ignored, so the label stays unchanged.
         */
        @Override
        public void onError(UiError e) {
        }
        @Override
        public void onCancel() {
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The date dialog is built in initContentChildView, so it exists whenever this runs;
        // cancelling closes it if it is still open.
        mDateDialog.cancel();
        mDateDialog = null;
    }
    /**
     * Single-image mode with a circle crop at a 1:1 ratio and no camera tile in the grid. The
     * dialog's items come from R.array.type_image_picker; onPickerItemClick treats position 0 as
     * camera and 1 as album.
     */
    private void initPicturePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        imagePicker.setMultiMode(false);
        imagePicker.setCutType(1);
        imagePicker.setAspectRatio(new AspectRatio(1, 1));
        mPickerDialog = new ImagePickerDialog(this, R.style.ImagePickerDialog, this,
                Arrays.asList(getResources().getStringArray(R.array.type_image_picker)));
    }


    @Override
    public void onPickerItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without camera permission, the explanation dialog shows only while the "first" flag is
        // false. Confirming sets the flag and requests the permission, then opens the camera only
        // if it is granted. Once the flag is true, the camera screen opens without a request.
        if (position == 0) {
            if (PermissionUtil.checkSelfPermission(this, "android.permission.CAMERA")) {
                gotoCamera();
            }else {
                 if (!SharedPrefsUtil.getValue(PermissionUtil.CAMERA_IS_FRIST, false)) {
                    DialogUtils.showDialogObtainPermissions(this, "权限提醒", "拍摄头像需要相机权限,否者将无法正常开启相机,是否给与知心屋该权限!", new DialogUtils.TCallBack<Boolean>() {
                        @Override
                        public void onCallBack(Boolean value) {
                            SharedPrefsUtil.putValue(PermissionUtil.CAMERA_IS_FRIST, true);
                            PermissionUtil.requestSingle(mPermissionManager, "android.permission.CAMERA",
                                    new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                gotoCamera();
                                            }
                                        }
                                    });
                        }
                    });
                } else {
                    gotoCamera();
                }
            }
        } else if (position == 1) {
            //打开相册一样需要检测权限的(需要读写外部存储的权限)
            if (PermissionUtil.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") || PermissionUtil.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                gotoAlbum();
            } else {
                if (!SharedPrefsUtil.getValue(PermissionUtil.READ_WRITE_EXTERNAL_STORAGE_IS_FRIST, false)) {
                    DialogUtils.showDialogObtainPermissions(this, "权限提醒", "图片选择需要读写媒体权限,否则无法获取相册中的图片,是否给与知心屋该权限!", new DialogUtils.TCallBack<Boolean>() {
                        @Override
                        public void onCallBack(Boolean value) {
                            SharedPrefsUtil.putValue(PermissionUtil.READ_WRITE_EXTERNAL_STORAGE_IS_FRIST, true);
                            // The request runs on the UI thread, and the album opens only when
                            // permission.granted is true.
                            runOnUiThread(() -> PermissionUtil.requestInitial_ExternalStorage(mPermissionManager, new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    if (permission.granted) {
                                        gotoAlbum();
                                    }
                                }
                            }));

                        }
                    });
                } else {
                    gotoAlbum();
                }
            }
        }
    }

    /**
     * 跳转拍照界面
     */
    private void gotoCamera() {
        // 打开选择图片
        Intent intent = new Intent(MinePersonalActivity.this, ImageGridActivity.class);
        // This extra is the only difference from gotoAlbum; both use REQUEST_CODE_SELECT.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 前往相册
     */
    private void gotoAlbum() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT) {
            // Only result code 1004 with data is handled. The selected items' paths are collected,
            // the first is shown at once with the default icon on error, and the whole list goes
            // to changePic; onChangePicSuccess later shows the server URL.
            if (data != null && resultCode == 1004) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                List<String> mlist = new ArrayList<>();
                for (ImageItem imageItem : images) {
                    mlist.add(imageItem.path);
                }
                Glide.with(this).load(mlist.get(0)).error(R.drawable.icon_personal_user).into(mAvatarIv);
                mPresenter.changePic(this, mlist);
            }
        } else if (requestCode == REQUEST_CODE_MODIFY && resultCode == RESULT_OK) {
            mNeedRefreshInfo = true;
            Glide.with(this).load(data).error(R.drawable.icon_personal_user).into(mAvatarIv);
        }
        // 交给 QQ SDK 处理登录授权返回的结果
        Tencent.onActivityResultData(requestCode,resultCode,data,new BaseUiListener());
        // Every result, whatever its request code, is offered to the QQ SDK above; this adds a
        // second hand-off for REQUEST_API with result 11101.
        if (requestCode == Constants.REQUEST_API && resultCode == 11101)
            Tencent.handleResultData(data, new BaseUiListener());

    }

    @Override
    public void onGetFail(String msg) {
        showToastShort(msg);
    }

    @Override
    public void onSexSuccess(MineChangeResult result) {
        // Reloads so the sex highlight reflects the value the server stored.
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id());
    }


    @Override
    public void onGetNumSuccess(GetOrderResult result) {

    }

    @Override
    public void onGetNumSuccessen(GetOrderResult result) {

    }

    @Override
    public void onBirthSuccess(MineChangeResulttan result) {
        // Status 1 always triggers a reload. If coupon_tan is also 1, a coupon dialog with the
        // price appears, and confirming it posts the "intent" event and closes this screen.
        if (result.getStatus()==1){
            if (result.getCoupon_tan()==1){
                DialogUtils.showDialoglingqu(this, result.getData().getPrice(), "恭喜你获得优惠券", true, new DialogUtils.OnSureClickListener() {
                    @Override
                    public void onSure(Dialog dialog, boolean isForce) {
                        dialog.dismiss();
                        EventBus.getDefault().post(DefaultEvent.getInstance("intent"));
                        finish();
                    }

                    @Override
                    public void force(Dialog dialog) {

                    }

                });
            }

            mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id());
        }

    }
    @Override
    public void onChangePicSuccess(MinePicResult result) {
        // Replaces the local preview with the uploaded image URL, then reloads the profile.
        Glide.with(this).load(result.getData().getLc_img()).error(R.drawable.icon_personal_user).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mAvatarIv);
        mNeedRefreshInfo = true;
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id());

    }

    @Override
    public void onBindSuccess(MineChangeResult result) {
        // On a failed bind the label is blanked and qqPic is cleared, so the avatar fallback in
        // onGetSuccess no longer uses that QQ picture; qqName is kept.
        if (result.getStatus()==1){
            Toast.makeText(this,"绑定成功",0).show();
            tvqq.setText("已绑定");
        }else {
            Toast.makeText(this,"该QQ已经被绑定过",0).show();
            tvqq.setText("");
            SharedPrefsUtil.putValue("qqPic","");
        }
    }
    /**
     * Needs the token and openid set by initOpenidAndToken. On success it stores the nickname as
     * qqName and figureurl_qq_2 as qqPic, which onGetSuccess uses as fallbacks. The gender is read
     * but not kept.
     */
    private void getUserInfo() {
        QQToken qqToken = mTencent.getQQToken();
        UserInfo userInfo = new UserInfo(this, qqToken);
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject data = null;
                try {
                    data = new JSONObject(response.toString());
                    SharedPrefsUtil.putValue("qqName",data.getString("nickname"));
                    data.getString("gender");
                    SharedPrefsUtil.putValue("qqPic",data.getString("figureurl_qq_2"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(MinePersonalActivity.this, "获取用户QQ信息错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(MinePersonalActivity.this, "取消获取用户QQ信息", Toast.LENGTH_SHORT).show();
            }

        });
    }

}
