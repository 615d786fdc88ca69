/*
 * Shows an evaluation screen for an order: the user picks a star mark and one of three level
 * icons, types text and submits it through OrderTalkPresent. Intent extras choose the mode. isChat
 * switches between the chat summary block (duration and paid price) and the non-chat block with
 * the star bar. isEdit decides whether an existing evaluation is loaded and resubmitted through
 * the reevaluate calls, or a new evaluation is created. The presenter answers through the contract
 * callbacks, which fill the header views and, after submission, confirm and close the screen.
 */
package com.lc.aitata.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.mine.contract.OrderTalkContract;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.present.OrderTalkPresent;
import com.lc.aitata.net.result.ChatEvaluateOrderResult;
import com.lc.aitata.net.result.ChatEvaluateOrderShowResult;
import com.lc.aitata.net.result.ChatEvaluateOrderShowUpResult;
import com.lc.aitata.net.result.EvaluateOrderResult;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.lc.aitata.widget.view.StarBarView;

public class OrderTalkActivity extends BaseActivity<OrderTalkPresent> implements OrderTalkContract.View {

    private FrameLayout flTitleBack;
    private TextView tvTitleText;
    private CardView infoView;
    private ConstraintLayout chatCl;
    private ImageView headImg;
    private TextView lmOverTv;
    private TextView durationTv;
    private TextView durationTitle;
    private TextView goldTv;
    private TextView goldTitle;
    private ConstraintLayout noChatCl;
    private ImageView ivUser;
    private LinearLayout starTagLl;
    private ImageView startTag;
    private TextView tvUserName;
    private TextView tvTitle;
    private ImageView ivPersonalDetail;
    private TextView mesRl;
    private CardView levelView;
    private TextView textView7;
    private ImageView level3Img;
    private ImageView level2Img;
    private ImageView level1Img;
    private RelativeLayout starView;
    private TextView tvOneTwo;
    private StarBarView sbTwo;
    private CardView contentView;
    private TextView textView8;
    private EditText contentEd;
    private Button submitBtn;
    private RelativeLayout title;

    /**
     * These come from the launching Intent: orderId keys every presenter call, masterId is only
     * sent with a new evaluation, and name is only shown for a non-chat new evaluation.
     */
    private String orderId,masterId,name;

    /**
     * Both flags are overwritten from the Intent in initContentChildView, which defaults each to
     * false when the extra is absent.
     */
    Boolean isChat = false;
    Boolean isEdit = false;//是否是修改评价
    /**
     * Looked up from the same R.id.sb_two as sbTwo, so both fields point at one star bar; click
     * handling, submission and loaded data all go through this field.
     */
    private StarBarView sb_two;
    private ImageView ivTitleBack;

    /**
     * Level code sent with the evaluation: 1, 2 or 3 as set by levelImgSetOff, or 0 if no level
     * icon is ever picked or loaded.
     */
    int level = 0;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_chat_evaluate;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        orderId = getIntent().getStringExtra("id");
        masterId = getIntent().getStringExtra("masterId");
        name = getIntent().getStringExtra("name");
        String pic = getIntent().getStringExtra("pic");
        String grade = getIntent().getStringExtra("grade");
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        isChat = getIntent().getBooleanExtra("isChat",false);
        initView();
        // In chat mode the summary labels and chat layout are shown, and the non-chat layout and
        // star row are hidden; otherwise the reverse.
        lmOverTv.setVisibility(isChat?View.VISIBLE:View.GONE);
        durationTv.setVisibility(isChat?View.VISIBLE:View.GONE);
        durationTitle.setVisibility(isChat?View.VISIBLE:View.GONE);
        goldTv.setVisibility(isChat?View.VISIBLE:View.GONE);
        goldTitle.setVisibility(isChat?View.VISIBLE:View.GONE);
        chatCl.setVisibility(isChat?View.VISIBLE:View.GONE);
        noChatCl.setVisibility(isChat?View.GONE:View.VISIBLE);
        starView.setVisibility(isChat?View.GONE:View.VISIBLE);

        sb_two = findViewById(R.id.sb_two);
        level1Img.setOnClickListener(OrderTalkActivity.this);
        level2Img.setOnClickListener(OrderTalkActivity.this);
        level3Img.setOnClickListener(OrderTalkActivity.this);
        submitBtn.setOnClickListener(OrderTalkActivity.this);

        sbTwo = findViewById(R.id.sb_two);
        // The star bar starts at 5 stars and can be dragged; its mark is cast to int on submit.
        sbTwo.setIntegerMark(true);
        sbTwo.setStarMark(5f);
        sbTwo.setAllowDrag(true);
        // Edit mode loads the existing evaluation by order id alone. Otherwise user info is
        // fetched with the order id and the logged-in user's id from stored prefs, turned into a
        // string by concatenation.
        if (isEdit){
            mPresenter.reevaluateGetUserInfo(orderId);
        }else {
            mPresenter.getUserInfo(orderId,""+SharedPrefsUtil.getUserInfo().getData().getUser_id());
        }


    }

    @Override
    protected void createPresenter() {
        mPresenter = new OrderTalkPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        // Each level icon sets a star mark and a level code in inverse order: level1_img gives 1
        // star and level 3, level2_img gives 3 stars and level 2, level3_img gives 5 stars and
        // level 1.
        switch (v.getId()){
            case R.id.level1_img:
                sb_two.setStarMark(1f);
                levelImgSetOff(3);
                break;
            case R.id.level2_img:
                sb_two.setStarMark(3f);
                levelImgSetOff(2);
                break;
            case R.id.level3_img:
                sb_two.setStarMark(5f);
                levelImgSetOff(1);
                break;
            case R.id.submit_btn:
                // Submission sends the star mark truncated to int (3.0f becomes 3), the current
                // level and the typed text. Edit mode needs only the order id, while a new
                // evaluation also sends the user id and masterId.
                if (isEdit){
                    mPresenter.reevaluate(orderId,(int) sb_two.getStarMark(),level,contentEd.getText().toString());
                }else {
                    mPresenter.evaluate(SharedPrefsUtil.getUserInfo().getData().getUser_id(),orderId,masterId,(int) sb_two.getStarMark(),level,contentEd.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onGetSuccess(MineChangeResult lcFeedBackResult) {
        Toast.makeText(OrderTalkActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void getUserInfoSuccess(ChatEvaluateOrderResult userInfoForOrderResult) {
        Glide.with(this).load(userInfoForOrderResult.getData().getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
        if (isChat){
            durationTv.setText(""+userInfoForOrderResult.getData().getChat_time());
            goldTv.setText(""+userInfoForOrderResult.getData().getPay_price());
        }else {
            tvUserName.setText(name);
            tvTitle.setText("");
        }

    }


    /**
     * Stores i as the level and highlights one icon, mapping i in reverse: 3 lights level1_img, 2
     * lights level2_img, 1 lights level3_img. Any other value, such as 0, turns all three off.
     */
    private void levelImgSetOff(int i){
        level = i;
        level1Img.setImageResource(i==3?R.mipmap.icon_level_1_on:R.mipmap.icon_level_1_off);
        level2Img.setImageResource(i==2?R.mipmap.icon_level_2_on:R.mipmap.icon_level_2_off);
        level3Img.setImageResource(i==1?R.mipmap.icon_level_3_on:R.mipmap.icon_level_3_off);
    }

    @Override
    public void evaluateSuccess(EvaluateOrderResult evaluateOrderResult) {
        // The screen closes only when the dialog reports onBack, so the thanks message is shown
        // first.
        DialogUtils.showDialogTipsToast(this, "提交成功", "感谢您的评价", new DialogUtils.Callback() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    public void reevaluateGetUserInfoSuccess(ChatEvaluateOrderShowResult reUserInfoShowResult) {

        Glide.with(this).load(reUserInfoShowResult.getData().getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
        if (isChat){
            durationTv.setText(""+reUserInfoShowResult.getData().getChat_time());
            goldTv.setText(""+reUserInfoShowResult.getData().getPay_price());
        }else {
            tvUserName.setText(reUserInfoShowResult.getData().getNickname());
            tvTitle.setText("");
            sb_two.setStarMark(Integer.valueOf(reUserInfoShowResult.getData().getAttitude_id()));
        }
        levelImgSetOff(Integer.valueOf(reUserInfoShowResult.getData().getLc_level()));

    }

    @Override
    public void reevaluateSuccess(ChatEvaluateOrderShowUpResult reevaluateOrderResult) {
        // Same confirmation flow as evaluateSuccess, closing the screen from the dialog callback.
        DialogUtils.showDialogTipsToast(this, "提交成功", "感谢您的评价", new DialogUtils.Callback() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    /**
     * Binds every widget field from activity_chat_evaluate; the fields are null until this runs,
     * so initContentChildView calls it before setting visibility or listeners.
     */
    private void initView() {
        title = (RelativeLayout) findViewById(R.id.title);
        flTitleBack = (FrameLayout) findViewById(R.id.fl_title_back);
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        tvTitleText = (TextView) findViewById(R.id.tv_title_text);
        infoView = (CardView) findViewById(R.id.info_view);
        chatCl = (ConstraintLayout) findViewById(R.id.chat_cl);
        headImg = (ImageView) findViewById(R.id.head_img);
        lmOverTv = (TextView) findViewById(R.id.lm_over_tv);
        durationTv = (TextView) findViewById(R.id.duration_tv);
        durationTitle = (TextView) findViewById(R.id.duration_title);
        goldTv = (TextView) findViewById(R.id.gold_tv);
        goldTitle = (TextView) findViewById(R.id.gold_title);
        noChatCl = (ConstraintLayout) findViewById(R.id.no_chat_cl);
        ivUser = (ImageView) findViewById(R.id.iv_user);
        starTagLl = (LinearLayout) findViewById(R.id.star_ll);
        startTag = (ImageView) findViewById(R.id.start_tag);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivPersonalDetail = (ImageView) findViewById(R.id.iv_personal_detail);
        mesRl = (TextView) findViewById(R.id.mes_rl);
        levelView = (CardView) findViewById(R.id.level_view);
        textView7 = (TextView) findViewById(R.id.textView7);
        level3Img = (ImageView) findViewById(R.id.level3_img);
        level2Img = (ImageView) findViewById(R.id.level2_img);
        level1Img = (ImageView) findViewById(R.id.level1_img);
        starView = (RelativeLayout) findViewById(R.id.star_view);
        tvOneTwo = (TextView) findViewById(R.id.tv_one_two);
        sbTwo = (StarBarView) findViewById(R.id.sb_two);
        contentView = (CardView) findViewById(R.id.content_view);
        textView8 = (TextView) findViewById(R.id.textView8);
        contentEd = (EditText) findViewById(R.id.content_ed);
        submitBtn = (Button) findViewById(R.id.submit_btn);
    }
}
