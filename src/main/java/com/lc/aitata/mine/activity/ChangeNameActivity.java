/*
 * Edits the user's nickname. The current value arrives in the "string" extra and fills the field,
 * and the clear icon empties it. Confirming sends the text with the cached user id to the
 * presenter's getInfo, whose success callback closes the page.
 */
package com.lc.aitata.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.mine.contract.ChangeNameContract;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.present.ChangeNamePresent;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;

/**
 * 修改昵称页面
 */
public class ChangeNameActivity extends BaseActivity<ChangeNamePresent> implements ChangeNameContract.View {

    private EditText et;
    private String type;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_chane_name;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new ChangeNamePresent(this);
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        type = getIntent().getStringExtra("type");
        String string = getIntent().getStringExtra("string");
        TextView tvYes = findViewById(R.id.tv_yes);
        ImageView ivClear = findViewById(R.id.iv_modify_clear);
        ivClear.setOnClickListener(this);
        tvYes.setOnClickListener(this);
        et = findViewById(R.id.et);
        et.setText(string);
        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        flTitleBack.setOnClickListener(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.iv_modify_clear:
                // Clearing only empties the field; nothing is sent until tv_yes is tapped.
                et.setText("");
                break;
            case R.id.tv_yes:
                // Only an exactly empty field is rejected, so text made only of spaces is still
                // sent.
                if(et.getText().toString().equals("")){
                    Toast.makeText(this,"请输入昵称",Toast.LENGTH_SHORT).show();
                }else {
                    mPresenter.getInfo(et.getText().toString(), SharedPrefsUtil.getUserInfo().getData().getUser_id());
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onGetSuccess(MineChangeResult result) {
        // The page closes on any success response; the MineChangeResult status is not read.
        finish();
    }

    @Override
    public void onGetFail(String error) {

    }
}
