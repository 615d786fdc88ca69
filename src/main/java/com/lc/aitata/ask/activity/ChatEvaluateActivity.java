/*
 * Screen where the user rates a finished chat order and adds a written comment. start() packs five
 * ids into the Intent, and initContentChildView() unpacks them and asks the presenter for the
 * order details. The presenter answers through onGetOrderDetails(), which fills in the avatar,
 * duration and price and replaces orderId. Tapping one of three level icons stores a level from 1
 * to 3 in the shared level field. Submit sends that level and the comment through the presenter,
 * and onSuccess() shows a dialog that closes the screen.
 */
package com.lc.aitata.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitata.R;
import com.lc.aitata.ask.contract.ChatEvaluateContract;
import com.lc.aitata.ask.present.ChatEvaluatePresent;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.net.result.ChatEvaluateOrderResult;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.widget.view.StarBarView;

public class ChatEvaluateActivity extends BaseActivity<ChatEvaluatePresent> implements ChatEvaluateContract.View  {


    private RelativeLayout title;
    private FrameLayout flTitleBack;
    private ImageView ivTitleBack;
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




    /**
     * Extra keys shared by start() and initContentChildView(); both must use the same constant for
     * each value to arrive.
     */
    static String userIdKey = "userIdKey";
    static String counselorIdKey = "counselorIdKey";
    static String orderIdKey = "orderIdKey";
    static String orderNoKey = "orderNoKey";
    static String headUrlKey = "headUrlKey";



    /**
     * The orderNo and orderId parameters come in a different order than their putExtra calls, but
     * each is stored under its own key, so the order does not matter.
     */
    public static void start(Activity activity, String userId, String counselorId,String orderNo, String orderId, String headUrl) {
        Intent intent = new Intent(activity, ChatEvaluateActivity.class);
        intent.putExtra(userIdKey, userId);
        intent.putExtra(counselorIdKey, counselorId);
        intent.putExtra(orderIdKey, orderId);
        intent.putExtra(orderNoKey, orderNo);
        intent.putExtra(headUrlKey, headUrl);
        activity.startActivity(intent);
    }


    @Override
    protected int bindContentLayout() {
        return R.layout.activity_chat_evaluate;
    }

    @Override
    protected void initContentChildView() {
        // Views are bound before the request is sent, so the presenter callback always finds
        // headImg, durationTv and the other views set.
        initView();
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults declared below.
        userId = getIntent().getStringExtra(userIdKey);
        counselorId = getIntent().getStringExtra(counselorIdKey);
        orderId = getIntent().getStringExtra(orderIdKey);
        orderNo = getIntent().getStringExtra(orderNoKey);
        headUrl = getIntent().getStringExtra(headUrlKey);
        //有会话
        chatCl.setVisibility(View.VISIBLE);
        // The details lookup uses only userId and orderNo; the reply later replaces orderId.
        mPresenter.getOrderDetails(userId, orderNo);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new ChatEvaluatePresent(this);
    }

    String userId = "";
    String counselorId = "";
    String orderId = "";
    String orderNo = "";
    String headUrl = "";


    /**
     * 0 means no level chosen yet; submit refuses to send until a level icon has set it to 1, 2 or
     * 3.
     */
    int level = 0;

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {

            // The mapping is reversed: level1_img stores 3, level2_img stores 2 and level3_img
            // stores 1.
            case R.id.level1_img:
                levelImgSetOff(3);
                break;

            case R.id.level2_img:
                levelImgSetOff(2);
                break;

            case R.id.level3_img:
                levelImgSetOff(1);
                break;

            case R.id.submit_btn:{
                // With no level picked, a tip dialog with a null callback is shown and nothing is
                // sent.
                if(level == 0){
                    DialogUtils.showDialogTipsToast(this, "期待评价", "请为我们的服务进行级别评价", null);
                }else {
                    // counselorId must contain an underscore; only the part after the first
                    // underscore is sent, e.g. "c_42" sends "42", and a value without one throws
                    // ArrayIndexOutOfBoundsException.
                    mPresenter.getTalk(userId, orderId, counselorId.split("_")[1], contentEd.getText().toString(), level);
                }
            }
            break;
        }
    }

    /**
     * Highlights only the icon that matches the stored level and dims the other two. Example:
     * levelImgSetOff(3) stores 3, turns level1Img on and turns level2Img and level3Img off.
     */
    private void levelImgSetOff(int i) {
        level = i;
        level1Img.setImageResource((i == 3) ?R.mipmap.icon_level_1_on:R.mipmap.icon_level_1_off);
        level2Img.setImageResource((i == 2) ?R.mipmap.icon_level_2_on:R.mipmap.icon_level_2_off);
        level3Img.setImageResource((i == 1) ?R.mipmap.icon_level_3_on:R.mipmap.icon_level_3_off);
    }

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
        starView = (RelativeLayout)  findViewById(R.id.star_view);
        tvOneTwo = (TextView) findViewById(R.id.tv_one_two);
        sbTwo = (StarBarView)  findViewById(R.id.sb_two);
        contentView = (CardView) findViewById(R.id.content_view);
        textView8 = (TextView) findViewById(R.id.textView8);
        contentEd = (EditText) findViewById(R.id.content_ed);
        submitBtn = (Button)  findViewById(R.id.submit_btn);

        // Clicks go to this activity and are handled in onAntiShakeClick by view id.
        level3Img.setOnClickListener(this);
        level2Img.setOnClickListener(this);
        level1Img.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    /**
     * Runs after the presenter reports a successful submit; finish() runs only when the dialog's
     * callback fires.
     */
    @Override
    public void onSuccess(MineChangeResult result) {
        DialogUtils.showDialogTipsToast(this, "提交成功", "感谢您的评价", new DialogUtils.Callback() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    public void onGetOrderDetails(ChatEvaluateOrderResult result) {
        // Appending "" turns a null image field into the text "null" instead of leaving headUrl
        // null.
        headUrl  = result.getData().getLc_img() + "";
        Glide.with(this).load(headUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
        durationTv.setText(result.getData().getChat_time() + "");
        goldTv.setText(result.getData().getPay_price() + "");
        // From here on, submit sends the order id taken from the server reply, not the one passed
        // in the Intent.
        orderId = result.getData().getLc_id();
        // The star bar is always set to 5, whatever the reply contains.
        sbTwo.setStarMark(5);
    }
}
