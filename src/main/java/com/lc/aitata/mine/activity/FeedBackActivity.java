/*
 * Collects a feedback report made of one chosen problem type, a text description and up to three
 * pictures, and submits it through FeedBackpPresent. Problem types load through getPoint into
 * onGetSuccess, where tapping one stores its id in typeId. Pictures are picked through
 * ImagePickerDialog, which opens the camera or the album grid after a permission check. They come
 * back in onActivityResult and replace mSelectedList. With pictures, submitting first calls
 * changePicTo, and the report goes out from onChangeSuccess with the returned addresses. Without
 * pictures, getUpPic is called at once with null, and onSuccess closes the page.
 */
package com.lc.aitata.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.mine.adapter.MineFeedBackAdapter;
import com.lc.aitata.mine.contract.FeedBackContract;
import com.lc.aitata.mine.entity.FeedBackBean;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.MorePicResult;
import com.lc.aitata.mine.entity.PrombelListResult;
import com.lc.aitata.mine.present.FeedBackpPresent;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.utils.PermissionUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.lc.aitata.widget.dialog.ImagePickerDialog;
import com.lc.aitata.widget.gallay.ImagePickerAdapter;
import com.lc.aitata.widget.recycler.GridItemDecoration;
import com.lc.mylibrarytest.ImagePicker;
import com.lc.mylibrarytest.bean.ImageItem;
import com.lc.mylibrarytest.loader.GlideImageLoader;
import com.lc.mylibrarytest.ui.ImageGridActivity;
import com.lc.mylibrarytest.ui.ImagePreviewDelActivity;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 反馈页面
 */
public class FeedBackActivity extends BaseActivity<FeedBackpPresent> implements FeedBackContract.View, ImagePickerDialog.OnClickListener {

    private RecyclerView rvProblem;
    private MineFeedBackAdapter adapter;
    private FeedBackBean bean;
    private List<FeedBackBean> list = new ArrayList<>();
    private EditText et;
    /**
     * Empty until a problem type is tapped, and submission is refused while it stays empty.
     */
    private String typeId = "";
    /**
     * Selection limit for the picker, matching the 3 passed to ImagePickerAdapter and the 3-column
     * grid.
     */
    private int maxImgCount = 3;
    private ImagePickerDialog mPickerDialog;
    /**
     * mSelectedList is created in imagePicker(), so that call must come before any adapter
     * callback or submit uses it.
     */
    private ArrayList<ImageItem> mSelectedList,selImageList;
    private ImagePickerAdapter addAdapter;
    /**
     * These request codes tell the grid picker result apart from the preview result in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;


    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_feed_back;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new FeedBackpPresent(this);
    }

    @Override
    protected void initContentChildView() {

        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);

        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvYes = findViewById(R.id.tv_btn);

        ivBack.setOnClickListener(this);
        tvYes.setOnClickListener(this);



        et = findViewById(R.id.et);
        rvProblem = findViewById(R.id.rv_problem);

        // The problem list is requested first; its result arrives in onGetSuccess, which builds
        // the list adapter.
        mPresenter.getPoint();

        // Must run before the listener below can fire, since it creates mPickerDialog and
        // mSelectedList.
        imagePicker();
        //图片选择页面

        RecyclerView rvPic = findViewById(R.id.rv_pic);
        addAdapter = new ImagePickerAdapter(this, 3, true);
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        int width = getResources().getDimensionPixelSize(R.dimen.view_5_dp);
        rvPic.addItemDecoration(new GridItemDecoration(3, width, false));
        rvPic.setAdapter(addAdapter);

        addAdapter.setClickListener(new ImagePickerAdapter.OnClickListener() {
            @Override
            public void addImage(int position) {
                // Showing a dialog while the activity is finishing would fail for lack of a valid
                // window, so the tap is ignored then.
                if (!isFinishing()) {
                    mPickerDialog.show();
                }
            }

            @Override
            public void deleteImage(int position) {
                // Removes by adapter position, so adapter positions must line up with
                // mSelectedList.
                mSelectedList.remove(position);
            }

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(FeedBackActivity.this, ImagePreviewDelActivity.class);
                // The preview screen gets the adapter's current images and returns the edited list
                // with result 1005 under "extra_image_items".
                intent.putExtra("extra_image_items", addAdapter.getImages());
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items",true);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }
        });
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                //返回
                break;
            case R.id.tv_btn:
                // Checks run in order: problem type first, then description. Pictures are
                // optional.
                if (typeId.equals("")) {
                    Toast.makeText(this, "请选择问题类型", Toast.LENGTH_SHORT).show();
                } else if (et.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入详细的问题内容", Toast.LENGTH_SHORT).show();
                } else {
                    List<String> list = new ArrayList<>();
                    // Only file paths are passed on; e.g. two picked images give a two-path list
                    // and take the compression route.
                    for(ImageItem item: mSelectedList){
                        list.add(item.path);
                    }

                    if(list.size() > 0){
                        //压缩图片
                        mPresenter.changePicTo(this,list);
                    }else{
                        //无图片反馈
                        mPresenter.getUpPic(SharedPrefsUtil.getUserInfo().getData().getUser_id(),
                                typeId,et.getText().toString(),1,null);
                    }
                }
                break;
            default:
                break;
        }
    }



    private void imagePicker() {
        // Configures the shared ImagePicker singleton for multi-select, with no camera entry and
        // no crop, capped at maxImgCount.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setCrop(false);                            //不裁剪
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setMultiMode(true);
        mSelectedList = new ArrayList<>();

        mPickerDialog = new ImagePickerDialog(this, R.style.ImagePickerDialog, this, Arrays.asList(getResources().getStringArray(R.array.type_image_picker)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT) {
            // The grid picker reports with result code 1004 and puts the list under
            // "extra_result_items"; any other code leaves the selection as it is.
            if ((data != null) && (resultCode == 1004)) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                refreshImagesList(images);
            }
        } else if (requestCode == REQUEST_CODE_PREVIEW) {
            if (data != null && resultCode == 1005) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                refreshImagesList(images);
            }
        }
    }

    private void gotoCamera() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    private void gotoAlbum() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("IMAGES", mSelectedList);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    public void onPickerItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow R.array.type_image_picker: 0 starts the camera flow and 1 the album
        // flow.
        switch (position) {
            case 0:
                if (PermissionUtil.checkSelfPermission(this, Manifest.permission.CAMERA)) {
                    gotoCamera();
                } else {
                    // The explanation dialog shows only while the first-ask flag is unset. Its
                    // callback sets the flag before requesting the permission, so the dialog
                    // appears at most once; later taps go straight to gotoCamera.
                    if (!SharedPrefsUtil.getValue(PermissionUtil.CAMERA_IS_FRIST, false)) {
                        DialogUtils.showDialogObtainPermissions(this, "权限提醒", "拍摄头像需要相机权限,否者将无法正常开启相机,是否给与知心屋该权限!", new DialogUtils.TCallBack<Boolean>() {
                            @Override
                            public void onCallBack(Boolean data) {
                                SharedPrefsUtil.putValue(PermissionUtil.CAMERA_IS_FRIST, true);
                                PermissionUtil.requestSingle(mPermissionManager, Manifest.permission.CAMERA, new Consumer<Boolean>() {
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
                break;
            case 1:
                // Either storage permission being granted is enough to open the album.
                if (PermissionUtil.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) || PermissionUtil.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    gotoAlbum();
                } else {
                    if (!SharedPrefsUtil.getValue(PermissionUtil.READ_WRITE_EXTERNAL_STORAGE_IS_FRIST, false)) {
                        DialogUtils.showDialogObtainPermissions(this, "权限提醒", "图片选择需要读写媒体权限,否则无法获取相册中的图片,是否给与知心屋该权限!", new DialogUtils.TCallBack<Boolean>() {
                            @Override
                            public void onCallBack(Boolean data) {
                                SharedPrefsUtil.putValue(PermissionUtil.READ_WRITE_EXTERNAL_STORAGE_IS_FRIST, true);
                                runOnUiThread(() -> {
                                    PermissionUtil.requestInitial(mPermissionManager, new Consumer<Permission>() {
                                        @Override
                                        public void accept(Permission permission) throws Exception {
                                            if (permission.granted) {
                                                gotoAlbum();
                                            }
                                        }
                                    });
                                });
                            }
                        });
                    } else {
                        gotoAlbum();
                    }
                }
                break;
        }

    }

    private void refreshImagesList(ArrayList<ImageItem> data) {
        // A null list, e.g. a result without the extra, leaves the current selection untouched.
        // Otherwise the selection is replaced and handed to the adapter.
        if (data != null) {
            mSelectedList.clear();
            mSelectedList.addAll(data);
            addAdapter.setImages(mSelectedList);
        }
    }

    @Override
    public void onGetSuccess(PrombelListResult result) {
        // Each question becomes a FeedBackBean with check state 1, the unselected state, and its
        // lc_id converted to a string.
        for (int i = 0; i < result.getData().getQuestion_list().size(); i++) {
            FeedBackBean bean = new FeedBackBean();
            bean.setText(result.getData().getQuestion_list().get(i).getLc_title());
            bean.setId(result.getData().getQuestion_list().get(i).getLc_id() + "");
            bean.setCheck(1);
            list.add(bean);
        }
        adapter = new MineFeedBackAdapter(this, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvProblem.setLayoutManager(manager);
        rvProblem.setNestedScrollingEnabled(false);
        rvProblem.setAdapter(adapter);
        adapter.setList(list);
        // Single selection: the tapped row is set to 2 and every other row to 1, e.g. tapping row
        // 1 of three gives 1, 2, 1. The row's id becomes typeId.
        adapter.setClick((id, position) -> {
            for (int i = 0; i < list.size(); i++) {
                if (position == i) {
                    list.get(i).setCheck(2);
                } else {
                    list.get(i).setCheck(1);
                }
            }
            typeId = id;

            // The whole list is handed back so every row redraws with its new state.
            adapter.setList(list);
        });
    }


    @Override
    public void onSuccess(MineChangeResult result) {
        //反馈成功
        Toast.makeText(this, "反馈成功", Toast.LENGTH_SHORT).show();
        // Closes right after the success message; the result content is not read.
        finish();
    }

    @Override
    public void onChangeSuccess(MorePicResult result) {
        //获取压缩后图片地址

        String[] urls = result.getData().getLc_pic();

        mPresenter.getUpPic(SharedPrefsUtil.getUserInfo().getData().getUser_id(),
                typeId,et.getText().toString(),1,urls);
    }
}
