/*
 * Security-settings screen with a back button and two rows that both open ChangeMineActivity, told
 * apart by a "type" extra of "phone" or "pas".
 */
package com.lc.aitata.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.utils.StatusBarUtil;

public class MineSafeActivity extends BaseActivity {
    /**
     * Public static reference to the most recently created screen, set in initContentChildView and
     * not cleared anywhere in this class.
     */
    public static MineSafeActivity instance;



    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_safe;
    }

    @Override
    protected void initContentChildView() {
        instance =this;

        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        RelativeLayout rlcp = (RelativeLayout) findViewById(R.id.rl_change_phone);
        RelativeLayout rlcpass = (RelativeLayout) findViewById(R.id.rl_change_pas);

        FrameLayout flBack = (FrameLayout) findViewById(R.id.fl_title_back);
        flBack.setOnClickListener(this);

        rlcp.setOnClickListener(this);
        rlcpass.setOnClickListener(this);

    }


    /**
     * Left empty because this screen only navigates and makes no presenter calls.
     */
    @Override
    protected void createPresenter() {

    }

    @Override
    protected void onAntiShakeClick(View v) {
        // ChangeMineActivity reads the "type" extra to pick between the phone and password flows.
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
                case R.id.rl_change_phone:
                    Intent tent1=new Intent(MineSafeActivity.this,ChangeMineActivity.class);
                    tent1.putExtra("type","phone");
                    startActivity(tent1);
                    break;
            case R.id.rl_change_pas:
                Intent tent=new Intent(MineSafeActivity.this,ChangeMineActivity.class);
                tent.putExtra("type","pas");
                startActivity(tent);
                break;
            default:
                break;
        }

    }
}
