/*
 * Shows one order's detail, loaded by the "id" extra: counselor avatar and name, title, price,
 * time and a star row for the grade. onGetListSuccess fills the views and stores uuid, counselorId
 * and masterType. The click handlers use these to open the chat and the counselor profile, so
 * those taps depend on the detail having arrived.
 */
package com.lc.aitata.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitata.R;
import com.lc.aitata.ask.activity.MasterInfoActivity;
import com.lc.aitata.ask.adapter.ItemTagStarAdapter;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.huanxintrue.ChatActivity;
import com.lc.aitata.mine.contract.OrderBackMoneyDetailContrat;
import com.lc.aitata.mine.entity.OrderBackDetailResult;
import com.lc.aitata.mine.present.OrderBackMoneyDetailPresent;
import com.lc.aitata.utils.StatusBarUtil;

public class OrderBackDetailActivity extends BaseActivity<OrderBackMoneyDetailPresent> implements OrderBackMoneyDetailContrat.View{

    private RecyclerView rvStar;
    private ImageView ivUser;
    private TextView tvUser;
    private TextView tvType;
    private TextView tvMoney;
    private TextView tvTime;
    /**
     * Set only in onGetListSuccess; passed as "id" to MasterInfoActivity.
     */
    private String counselorId;
    /**
     * Holds the order's lc_status and is forwarded to ChatActivity as "masterType".
     */
    private String masterType;
    /**
     * Chat partner id from the order detail, sent as both "userId" and "uid".
     */
    private String uuid;

    @Override
    protected void initContentChildView() {

        StatusBarUtil.setStatusBarColor(this,R.color.colorWhite,true);
        String id = getIntent().getStringExtra("id");
        FrameLayout frameLayout=findViewById(R.id.fl_title_back);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_mes);


        RelativeLayout relativeLayout1 = (RelativeLayout) findViewById(R.id.rl_user);

        relativeLayout1.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);


        rvStar = findViewById(R.id.rv);
        ivUser = findViewById(R.id.iv_user);
        tvUser = findViewById(R.id.tv_user_name);
        tvType = findViewById(R.id.tv_type);
        tvMoney = findViewById(R.id.tv_money);
        tvTime = findViewById(R.id.tv_time);


        // Only starts the request; the views stay empty until onGetListSuccess runs.
        mPresenter.getInfo(id);
        frameLayout.setOnClickListener(this);

    }

    @Override
    protected void createPresenter() {

        mPresenter = new OrderBackMoneyDetailPresent(this);

    }

    @Override
    protected int bindContentLayout() {
        return R.layout.acticity_back_money;
    }

    @Override
    protected void onAntiShakeClick(View view) {
        switch (view.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.rl_mes:
                // uuid and masterType are still null if this is tapped before the detail loads.
                Intent intent= new Intent(this, ChatActivity.class);
                intent.putExtra("userId",uuid);
                intent.putExtra("uid",uuid);
                intent.putExtra("masterType",masterType);
                startActivity(intent);

                break;

            case R.id.rl_user:

                Intent intent1 = new Intent(this, MasterInfoActivity.class);
                // counselorId is null until the detail has loaded.
                intent1.putExtra("type", "1");
                intent1.putExtra("id", counselorId);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetListSuccess(OrderBackDetailResult result) {

        masterType = result.getData().getOrder_detail().getLc_status();
        // An empty image string loads the default user drawable; a non-empty one loads the URL.
        // Both are circle-cropped into ivUser.
        if(result.getData().getOrder_detail().getCounselor_img().equals("")){
            Glide.with(OrderBackDetailActivity.this).load(R.drawable.icon_personal_user).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUser);

        }else {
            Glide.with(OrderBackDetailActivity.this).load(result.getData().getOrder_detail().getCounselor_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUser);

        }
        uuid =result.getData().getOrder_detail().getUuid();
        counselorId =result.getData().getOrder_detail().getCounselor_id();
        tvUser.setText(result.getData().getOrder_detail().getCounselor_name());
        tvType.setText(result.getData().getOrder_detail().getZt_title());
        tvMoney.setText(result.getData().getOrder_detail().getLc_price());
        tvTime.setText(result.getData().getOrder_detail().getLc_add_time());


        // The adapter gets no list, only the grade, and the horizontal layout lays the stars out
        // in one row.
        ItemTagStarAdapter adapter=new ItemTagStarAdapter(this,null);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The grade string must be a whole number, because Integer.parseInt throws
        // NumberFormatException for anything else, including "".
        adapter.setGrade(Integer.parseInt(result.getData().getOrder_detail().getGrade()));
        rvStar.setLayoutManager(layoutManager);
        rvStar.setAdapter(adapter);


    }
}
