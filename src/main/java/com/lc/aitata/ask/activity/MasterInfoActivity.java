/*
 * Shows one consultant's detail screen and routes the user from it to follow, reviews, text
 * consultation, voice calls and sharing. initContentChildView wires the views and asks
 * MasterInfoPresent for the detail with getInfo. onGetSuccess then fills the header, ratings and
 * the service and review lists, and caches the ids and status that later clicks need. Text
 * consultation runs through getSeek_notice, onSeek_notice's dialogs, liaot's one-time permission
 * prompt and liaot_np, which records the chat partner with LitePal and opens ChatActivity. Follow,
 * consult and call send a guest to LoginActivity. The share helpers read their title, summary,
 * link and picture from SharedPrefsUtil.
 */
package com.lc.aitata.ask.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lc.aitata.R;
import com.lc.aitata.ask.adapter.InfoGoodsAdapter;
import com.lc.aitata.ask.adapter.InfoTalkAdapter;
import com.lc.aitata.ask.contract.MasterInfoContract;
import com.lc.aitata.ask.entity.MasterInfoResult;
import com.lc.aitata.ask.entity.MoreServesEntity;
import com.lc.aitata.ask.entity.MoreServseResult;
import com.lc.aitata.ask.entity.MoreTalkEntity;
import com.lc.aitata.ask.entity.MoreTalkResult;
import com.lc.aitata.ask.present.MasterInfoPresent;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.common.activity.LoginActivity;
import com.lc.aitata.home.entity.HomeBannerEntity;
import com.lc.aitata.huanxintrue.ChatActivity;
import com.lc.aitata.huanxintrue.LitePalBean;
import com.lc.aitata.mine.entity.MineChangeResulten;
import com.lc.aitata.mine.entity.Seek_addResult;
import com.lc.aitata.mine.entity.Seek_noticeResult;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.qq.WxShareUtils;
import com.lc.aitata.utils.EaseCallUtil;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.PermissionUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.lc.aitata.widget.banner.CustomBanner;
import com.lc.aitata.widget.view.CBProgressBar;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tbruyelle.rxpermissions2.Permission;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 大师详情
 */
public class MasterInfoActivity extends BaseActivity<MasterInfoPresent> implements MasterInfoContract.View, WbShareCallback {

    /**
     * Holds the running screen. initContentChildView assigns this to it, so after setup
     * getInstance returns the live activity.
     */
    MasterInfoActivity instance;

    public MasterInfoActivity getInstance() {
        if (instance == null) {
            instance = new MasterInfoActivity();
        }
        return instance;
    }

    private LinearLayout starLL;//评分
    private TextView tvUserName;//用户名
    private TextView tvUserInfo;//详细信息
    private TextView tvUserTime;//在线状态
    private TextView tvAllSell;//订单数
    private TextView tvAllTalk;//评论数
    private ConstraintLayout llFollow;//关注布局
    private ImageView ivFollow;//关注图片
    private TextView tvFollow;//关注文字
    private ImageView ivUser;//头像
    private TextView tvApplypeople;//粉丝数
    private TextView lmTimeTv;

    private TextView tvHaoPingLv;//好评率
    private TextView tvHaoPing;//好评数量
    private TextView tvZhongPing;//中评数量
    private TextView tvChaPing;//差评数量

    private RecyclerView rvGoods;
    private RecyclerView rvTalk;
    private TextView tvAll;

    private RecyclerView rvStar;
    private RelativeLayout rlVp;
    private TextView tvNow;

    private TextView tvAllScore;
    private TextView tvBarOne;
    private TextView tvBarTwo;
    private TextView tvBarThree;
    private TextView tvBarFour;
    private CBProgressBar cbOne;
    private CBProgressBar cbTwo;
    private CBProgressBar cbThree;
    private CBProgressBar cbFour;

    /**
     * Root layout that anchors the share popup at the bottom. Its layout params are also copied
     * when the popup is built.
     */
    private ConstraintLayout rlALL;//全部内容
    private int oneBar;
    private int twoBar;
    private int fourBar;
    private int threeBar;
    private CustomBanner cb;
    private HomeBannerEntity entity;
    private List<HomeBannerEntity> list;

    /**
     * Service and review rows for the two adapters. onGetSuccess rebuilds each one only when the
     * reply has entries; otherwise the field keeps its earlier value, which is null before
     * anything has loaded.
     */
    private List<MoreServesEntity.DataBean.ServiceListBean> listGood;//服务列表信息
    private List<MoreTalkEntity.DataBean.EvaluateListBean> listTalk;//评论列表信息

    private InfoGoodsAdapter adapterGoods;
    private InfoTalkAdapter adapterTalk;

    /**
     * Share sheet built by popShare(). The QQ, Weibo and WeChat success paths dismiss it.
     */
    private PopupWindow popShare;//分享框
    private Tencent mTencent;//QQ

    private ConstraintLayout cl_btn_consultant;//聊天咨询布局
    private ConstraintLayout cl_btn_chat;//语音咨询布局
    private ImageView iv_btn_chat;//语音咨询图标
    private TextView tv_btn_chat;//语音咨询文字

    private IWBAPI mWBAPI;

    private View viewMore;

    /**
     * Page counters for loading more services and reviews. At 2, onMoreServseSuccess and
     * onMoreTalkSuccess append rather than replace. Each counter goes up by one only after a
     * non-empty page arrives.
     */
    int pageServse = 2;
    int pageTalk = 2;

    int sizeGood;
    int sizeTalk;
    private int sizeTrueGood;
    private int sizeTrueTalk;

    /**
     * The detail's numeric lc_id as text. It is saved to SharedPrefsUtil before TalkAllActivity
     * opens and is passed to the voice call, so it stays null until onGetSuccess has run.
     */
    private String masterId;
    private String masterType; //1在线，2忙碌，3离线
    /**
     * Value of the launching intent's "id" extra. Every presenter request about this consultant
     * sends it, and ChatActivity receives it too.
     */
    private String id;

    /**
     * Follow state from the last detail reply: 1 shows the followed style and any other value
     * shows the follow button. onFollowSuccess reads it before the reload to choose its toast.
     */
    private int ifFollow;

    /**
     * Chat id taken from the detail's uuid, the same source as masterUUId. It is the uid key for
     * the LitePal chat rows and the target passed to ChatActivity.
     */
    private String huanxinId;
    private String userImg;
    private String name;

    /**
     * Starts empty so that the consult click can build its "isFrist" preference key even before
     * the detail has arrived.
     */
    private String masterUUId = "";
    /**
     * Static, so shareWx can pass the last white-backed thumbnail even from onLoadFailed.
     * drawableBitmapOnWhiteBg replaces it on each successful image load, and it outlives any
     * single activity instance.
     */
    private static Bitmap newBitmap;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_master_info;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MasterInfoPresent(this);
    }

    @Override
    protected void initContentChildView() {
        // Makes getInstance return this screen from here on.
        instance = this;
        StatusBarUtil.setStatusBarColor(MasterInfoActivity.this, R.color.colorWhite, true);
        // The id extra drives every request below; it is logged right away.
        id = getIntent().getStringExtra("id");
        LogUtil.e("ID=", id);
        String type = getIntent().getStringExtra("type");

        // The rating rows, both consult buttons, the follow row and the back button all use the
        // activity as their click listener. Their clicks reach onAntiShakeClick through
        // BaseActivity.
        LinearLayout llAdd = findViewById(R.id.ll_add);
        LinearLayout llBarCount = findViewById(R.id.ll_bar_count);
        rlALL = findViewById(R.id.rl_all);
        ivUser = findViewById(R.id.iv_user);
        tvUserName = findViewById(R.id.tv_user_name);
        tvUserInfo = findViewById(R.id.tv_user_info);
        tvUserTime = findViewById(R.id.tv_user_intime);

        LinearLayout llTopVip = findViewById(R.id.ll_top_vip);

        LinearLayout llGood = findViewById(R.id.ll_good);
        LinearLayout llNormal = findViewById(R.id.ll_normal);
        LinearLayout llBad = findViewById(R.id.ll_bad);

        lmTimeTv = findViewById(R.id.tv_user_lm_time_num);

        llGood.setOnClickListener(this);
        llNormal.setOnClickListener(this);
        llBad.setOnClickListener(this);

        tvApplypeople = findViewById(R.id.tv_user_apply_people);
        tvAllTalk = findViewById(R.id.tv_user_all_talk_num);
        tvAllSell = findViewById(R.id.tv_user_all_sell_num);
        tvFollow = findViewById(R.id.tv_follow);
        ivFollow = findViewById(R.id.iv_follow);
        llFollow = findViewById(R.id.ll_follow);

        tvHaoPingLv = findViewById(R.id.tv_haopinglv);
        tvHaoPing = findViewById(R.id.tv_haoping);
        tvZhongPing = findViewById(R.id.tv_zhongping);
        tvChaPing = findViewById(R.id.tv_chaping);

        rvGoods = findViewById(R.id.rv_goods);
        rvTalk = findViewById(R.id.rv_talk);

        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);

        starLL = findViewById(R.id.star_ll);

        tvNow = findViewById(R.id.tv_now);

        cb = findViewById(R.id.cb);

        cl_btn_consultant = findViewById(R.id.cl_btn_consultant);
        cl_btn_chat = findViewById(R.id.cl_btn_chat);
        iv_btn_chat = findViewById(R.id.iv_btn_chat);
        tv_btn_chat = findViewById(R.id.tv_btn_chat);

        cl_btn_consultant.setOnClickListener(this);
        cl_btn_chat.setOnClickListener(this);
        llBarCount.setOnClickListener(this);

        //添加关注
        llAdd.setOnClickListener(this);

        flTitleBack.setOnClickListener(this);

        // A guest sends an empty user id. A logged-in user sends their id, and the reply's
        // if_follow then sets the follow button.
        if (SharedPrefsUtil.getUserInfo() == null) {
            mPresenter.getInfo(id, "");
        } else {
            mPresenter.getInfo(id, SharedPrefsUtil.getUserInfo().getData().getUser_id());
        }
    }

    /**
     * Copies the next page of services into new ServiceListBean objects, keeping content, price,
     * title and order count, and puts them into adapterGoods. A null or empty list only shows a
     * "no more data" toast and leaves pageServse unchanged.
     */
    @Override
    public void onMoreServseSuccess(MoreServseResult msgResult) {
        List<MoreServesEntity.DataBean.ServiceListBean> list = new ArrayList<>();
        if (msgResult.getData().getService_list() == null) {
            Toast.makeText(MasterInfoActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else if (msgResult.getData().getService_list().size() != 0) {
            for (int i = 0; i < msgResult.getData().getService_list().size(); i++) {
                MoreServesEntity.DataBean.ServiceListBean serviceBean = new MoreServesEntity.DataBean.ServiceListBean();
                serviceBean.setLc_content(msgResult.getData().getService_list().get(i).getLc_content());
                serviceBean.setLc_price(msgResult.getData().getService_list().get(i).getLc_price());
                serviceBean.setLc_title(msgResult.getData().getService_list().get(i).getLc_title());
                serviceBean.setOrder_number(msgResult.getData().getService_list().get(i).getOrder_number());

                list.add(serviceBean);
            }

            // When pageServse is 1 the new page replaces the adapter's data; from 2 on it is
            // appended. The adapter is set again in both branches, so the RecyclerView binds the
            // changed data.
            if (pageServse == 1) {
                adapterGoods.setData(list);
                rvGoods.setAdapter(adapterGoods);
            } else {
                adapterGoods.addData(list);
                rvGoods.setAdapter(adapterGoods);
            }
            pageServse++;
        } else {
            Toast.makeText(MasterInfoActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fills the screen from one detail reply and caches the consultant fields that the consult,
     * call and review clicks rely on. It runs on the first load and again after each follow
     * toggle. Texts, images and adapters are overwritten each time, and starLL is cleared before
     * its stars are rebuilt.
     */
    @Override
    public void onGetSuccess(MasterInfoResult msgResult) {
        LogUtil.e("咨询师详情闪退-RSH-" + msgResult.toString());
        masterId = msgResult.getData().getDetail().getLc_id() + "";
        masterUUId = msgResult.getData().getDetail().getUuid();
        userImg = msgResult.getData().getDetail().getLc_img();
        name = msgResult.getData().getDetail().getLc_name();
        // An empty lc_img falls back to the bundled user icon. Both paths crop the image to a
        // circle.
        if (msgResult.getData().getDetail().getLc_img().equals("")) {
            Glide.with(this).load(R.drawable.icon_personal_user).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUser);
        } else {
            Glide.with(this).load(msgResult.getData().getDetail().getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUser);
        }
        lmTimeTv.setText(msgResult.getData().getLm_time() + "");
        tvUserName.setText(msgResult.getData().getDetail().getLc_name());
        String resultOne = "";
        // Keeps at most 26 characters of the introduction. For example, a 40-character text
        // becomes its first 26 characters, while a 20-character text stays whole.
        if (msgResult.getData().getDetail().getLc_content().length() > 26) {
            resultOne = msgResult.getData().getDetail().getLc_content().substring(0, 26);
        } else {
            resultOne = msgResult.getData().getDetail().getLc_content();
        }
        // The appended link text is six characters long, which is why both spans start at length
        // minus 6. With 26 kept characters, infoText is 32 long and the spans cover indices 26 to
        // 32, so they color and resize only the suffix.
        String infoText = resultOne + "<查看更多>";
        SpannableString ssb = new SpannableString(infoText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.colorAccent)); // 字色
        // The single-argument AbsoluteSizeSpan takes pixels, not dip, so the suffix's size depends
        // on screen density.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(30);
        ssb.setSpan(colorSpan, infoText.length() - 6, infoText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(sizeSpan, infoText.length() - 6, infoText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvUserInfo.setText(ssb);

        // Tapping the shortened introduction opens CheckMoreInfoActivity with the image, the name
        // and the full, untruncated content.
        tvUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckMoreInfoActivity.start(MasterInfoActivity.this, msgResult.getData().getDetail().getLc_img(), msgResult.getData().getDetail().getLc_name(), msgResult.getData().getDetail().getLc_content());
            }
        });
        // Status "1" shows online and "2" shows busy. Any other value, not only "3", shows
        // offline.
        if (msgResult.getData().getDetail().getLc_status().equals("1")) {
            tvUserTime.setText("在线");
        } else if (msgResult.getData().getDetail().getLc_status().equals("2")) {
            tvUserTime.setText("忙碌");
        } else { //3
            tvUserTime.setText("离线");
        }

        // Clearing first keeps a reload from stacking stars. One layout_star is inflated per grade
        // point, so grade 4 gives four stars and grade 0 gives none.
        starLL.removeAllViews();
        for (int i = 0; i < msgResult.getData().getDetail().getGrade(); i++) {
            View starView = LayoutInflater.from(this).inflate(R.layout.layout_star, starLL, false);
            starLL.addView(starView);
        }

        tvApplypeople.setText("粉丝数：" + msgResult.getData().getDetail().getFollow_number());
        tvAllSell.setText(msgResult.getData().getDetail().getOrder_number() + "");
        tvAllTalk.setText(msgResult.getData().getDetail().getEvaluate_number() + "");

        huanxinId = msgResult.getData().getDetail().getUuid();

        ifFollow = msgResult.getData().getDetail().getIf_follow();
        // Only the value 1 selects the followed text, color, icon and background. Each branch sets
        // all four, so a reload after toggling fully restyles the button.
        if (ifFollow == 1) {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getColor(R.color.colorWhite));
            ivFollow.setImageResource(R.mipmap.icon_followed);
            llFollow.setBackgroundResource(R.drawable.bg_add_people_ed);
        } else {
            tvFollow.setText("关注");
            tvFollow.setTextColor(getColor(R.color.colorAccent));
            ivFollow.setImageResource(R.mipmap.icon_follow_heart);
            llFollow.setBackgroundResource(R.drawable.bg_add_people);
        }

        // Raw status string. liaot_np compares it with the status stored in LitePal for this chat
        // partner.
        masterType = msgResult.getData().getDetail().getLc_status();

        // The per-minute price comes from the data level of the reply, not from the detail.
        tv_btn_chat.setText("语音咨询 ( " + msgResult.getData().getPrice() + "元/分钟 )");

        List<MasterInfoResult.DataBean.DetailBean.ServiceListBean> msgResultGood = msgResult.getData().getDetail().getService_list();
        // Only a non-zero service_count rebuilds listGood from the detail's list. The copy turns
        // detail beans into MoreServesEntity beans, so the first batch and later pages share one
        // adapter item type.
        if (msgResult.getData().getDetail().getService_count() == 0) {

        } else {
            listGood = new ArrayList<>();
            for (int i = 0; i < msgResultGood.size(); i++) {
                MoreServesEntity.DataBean.ServiceListBean msg = new MoreServesEntity.DataBean.ServiceListBean();
                msg.setLc_content(msgResultGood.get(i).getLc_content());
                msg.setLc_price(msgResultGood.get(i).getLc_price());
                msg.setLc_title(msgResultGood.get(i).getLc_title());
                msg.setOrder_number(msgResultGood.get(i).getOrder_number());
                listGood.add(msg);
            }
        }
        adapterGoods = new InfoGoodsAdapter(MasterInfoActivity.this, listGood);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setLayoutManager(manager);
        // One divider decoration, drawn with item_decoration_height, is built here and added to
        // both the service and the review lists.
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getDrawable(R.drawable.item_decoration_height));
        rvGoods.addItemDecoration(decoration);
        rvGoods.setAdapter(adapterGoods);

        List<MasterInfoResult.DataBean.DetailBean.EvaluateListBean> msgResultTalk = msgResult.getData().getDetail().getEvaluate_list();
        int sizeTalk = msgResult.getData().getDetail().getEvaluate_count();

        // A null or empty review list, or a zero evaluate_count, leaves listTalk as it was.
        // Otherwise each review's content, date, image, level, name and user id is copied into
        // MoreTalkEntity beans.
        if (msgResultTalk == null || msgResultTalk.size() == 0 || sizeTalk == 0) {

        } else {
            listTalk = new ArrayList<>();
            LogUtil.e("长度", msgResultTalk.size() + "");
            for (int i = 0; i < msgResultTalk.size(); i++) {
                MoreTalkEntity.DataBean.EvaluateListBean msg = new MoreTalkEntity.DataBean.EvaluateListBean();
                msg.setLc_content(msgResultTalk.get(i).getLc_content());
                msg.setLc_datetime(msgResultTalk.get(i).getLc_datetime());
                msg.setLc_img(msgResultTalk.get(i).getLc_img());
                msg.setLc_level(msgResultTalk.get(i).getLc_level());
                msg.setLc_name(msgResultTalk.get(i).getLc_name());
                msg.setUser_id(msgResultTalk.get(i).getUser_id());

                listTalk.add(msg);
            }
        }

        adapterTalk = new InfoTalkAdapter(MasterInfoActivity.this, listTalk);
        LinearLayoutManager managerTalk = new LinearLayoutManager(this);
        rvTalk.setNestedScrollingEnabled(false);
        rvTalk.setLayoutManager(managerTalk);
        rvTalk.addItemDecoration(decoration);
        rvTalk.setAdapter(adapterTalk);

        // The praise rate gets a percent sign. The three review counts are shown and also saved to
        // SharedPrefsUtil as text under goodNum, normalNum and badNum.
        tvHaoPingLv.setText(msgResult.getData().getDetail().getPraise_rate() + "%");
        tvHaoPing.setText(msgResult.getData().getDetail().getGood_number());
        tvZhongPing.setText(msgResult.getData().getDetail().getCenter_number());
        tvChaPing.setText(msgResult.getData().getDetail().getBad_number());

        SharedPrefsUtil.putValue("goodNum", msgResult.getData().getDetail().getGood_number() + "");
        SharedPrefsUtil.putValue("normalNum", msgResult.getData().getDetail().getCenter_number() + "");
        SharedPrefsUtil.putValue("badNum", msgResult.getData().getDetail().getBad_number() + "");

    }

    /**
     * Dispatches clicks from the listeners set in initContentChildView. Follow, text consult and
     * voice call first check for a stored user; without one, LoginActivity opens with type "0" and
     * nothing else runs.
     */
    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add: // 添加或取消关注

                if (SharedPrefsUtil.getUserInfo() == null) {
                    Intent goLogin = new Intent(this, LoginActivity.class);
                    goLogin.putExtra("type", "0");
                    startActivity(goLogin);
                } else {
                    // Sends the follow toggle with the user id and the intent's id.
                    // onFollowSuccess handles the reply.
                    mPresenter.getFollow(SharedPrefsUtil.getUserInfo().getData().getUser_id(), id);
                }

                break;

            // The three rating rows open TalkAllActivity with type "0", "1" or "2" for good,
            // medium and bad. The consultant id travels through SharedPrefsUtil under masterId,
            // not through the intent.
            case R.id.ll_good:
                Intent go = new Intent(this, TalkAllActivity.class);
                go.putExtra("type", "0");
                SharedPrefsUtil.putValue("masterId", masterId);
                startActivity(go);
                break;

            case R.id.ll_normal:
                Intent go1 = new Intent(this, TalkAllActivity.class);
                go1.putExtra("type", "1");
                SharedPrefsUtil.putValue("masterId", masterId);
                startActivity(go1);
                break;

            case R.id.ll_bad:
                Intent go2 = new Intent(this, TalkAllActivity.class);
                go2.putExtra("type", "2");
                SharedPrefsUtil.putValue("masterId", masterId);
                startActivity(go2);
                break;

            case R.id.cl_btn_consultant:

                if (SharedPrefsUtil.getUserInfo() == null) {
                    Intent goLogin = new Intent(this, LoginActivity.class);
                    goLogin.putExtra("type", "0");
                    startActivity(goLogin);
                } else {
                    // Sets a per-consultant flag, keyed by masterUUId plus "isFrist", the first
                    // time. It then asks for the consultation notice, whose reply is handled in
                    // onSeek_notice.
                    if (!SharedPrefsUtil.getValue(masterUUId + "isFrist", false)) {
                        SharedPrefsUtil.putValue(masterUUId + "isFrist", true);
                    }
                    LogUtil.e("1111==", SharedPrefsUtil.getUserInfo().getData().getUser_id() + "----" + id);
                    mPresenter.getSeek_notice(SharedPrefsUtil.getUserInfo().getData().getUser_id(), id);
                }
                break;

            case R.id.cl_btn_chat:
                if (SharedPrefsUtil.getUserInfo() == null) {
                    Intent goLogin = new Intent(this, LoginActivity.class);
                    goLogin.putExtra("type", "0");
                    startActivity(goLogin);
                } else {

                    LogUtil.e("1111==", SharedPrefsUtil.getUserInfo().getData().getUser_id() + "----" + id);

                    // Starts the voice call with masterId, masterUUId and the base class's
                    // mPermissionManager. If it throws, the exception message is shown in a tips
                    // dialog and the handler returns.
                    try {
                        EaseCallUtil.getInstance().startCall(MasterInfoActivity.this, masterId, masterUUId, mPermissionManager);
                    } catch (Exception e) {
                        DialogUtils.showDialogTipsToast(MasterInfoActivity.this, "", e.getMessage() + "", new DialogUtils.Callback() {
                            @Override
                            public void onBack() {

                            }
                        });
                        return;
                    }
                }

                break;

            case R.id.fl_title_back:
                finish();
                break;
        }
    }

    /**
     * Chooses the toast from ifFollow as it was before the request: 1 means this request
     * unfollowed. getInfo then reloads the detail, which refreshes ifFollow and the follow button.
     */
    @Override
    public void onFollowSuccess(MineChangeResulten favoCounselorResult) {

        if (ifFollow == 1) {
            Toast.makeText(MasterInfoActivity.this, "取消关注", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MasterInfoActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
        }
        mPresenter.getInfo(id, SharedPrefsUtil.getUserInfo().getData().getUser_id());
    }

    /**
     * Mirrors onMoreServseSuccess for reviews. It copies content, date, image, level, name and
     * user id, replaces or appends according to pageTalk, and advances pageTalk only for a
     * non-empty page.
     */
    @Override
    public void onMoreTalkSuccess(MoreTalkResult msgResult) {
        List<MoreTalkEntity.DataBean.EvaluateListBean> list = new ArrayList<>();
        if (msgResult.getData().getEvaluate_list() == null) {
            Toast.makeText(MasterInfoActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else if (msgResult.getData().getEvaluate_list().size() != 0) {
            for (int i = 0; i < msgResult.getData().getEvaluate_list().size(); i++) {
                MoreTalkEntity.DataBean.EvaluateListBean evaluateBean = new MoreTalkEntity.DataBean.EvaluateListBean();

                evaluateBean.setLc_content(msgResult.getData().getEvaluate_list().get(i).getLc_content());
                evaluateBean.setLc_datetime(msgResult.getData().getEvaluate_list().get(i).getLc_datetime());
                evaluateBean.setLc_img(msgResult.getData().getEvaluate_list().get(i).getLc_img());
                evaluateBean.setLc_level(msgResult.getData().getEvaluate_list().get(i).getLc_level());
                evaluateBean.setLc_name(msgResult.getData().getEvaluate_list().get(i).getLc_name());
                evaluateBean.setUser_id(msgResult.getData().getEvaluate_list().get(i).getUser_id());

                list.add(evaluateBean);
            }

            if (pageTalk == 1) {
                adapterTalk.setData(list);
                rvTalk.setAdapter(adapterTalk);

            } else {
                adapterTalk.addData(list);
                rvTalk.setAdapter(adapterTalk);
            }
            pageTalk++;
        } else {
            Toast.makeText(MasterInfoActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetFail(String msgString) {
    }

    @Override
    public void onMoreServseFail(String msgString) {
    }

    @Override
    public void onMoreTalkFail(String msgString) {
    }

    /**
     * Only status 1 continues. If tan is "1", the notice text is shown first; any other tan goes
     * straight to liaot.
     */
    @Override
    public void onSeek_notice(Seek_addResult favoCounselorResult) {
        LogUtil.e("返回数据=", favoCounselorResult.toString() + "");
        if (favoCounselorResult.getStatus() == 1) {

            if (favoCounselorResult.getData().getTan().equals("1")) {
                DialogUtils.showDialogForService(MasterInfoActivity.this, favoCounselorResult.getData().getNotice(), new DialogUtils.OnSureClickListener() {
                    @Override
                    public void onSure(Dialog noticeDialog, boolean isNoTipNextTime) {
                        if (!isNoTipNextTime) {
                            DialogUtils.showDialogForServices(MasterInfoActivity.this, new DialogUtils.OnSureClickListener() {
                                @Override
                                public void onSure(Dialog dialog, boolean isOk) {
                                    noticeDialog.dismiss();
                                    dialog.dismiss();
                                    liaot();
                                }

                                @Override
                                public void force(Dialog dialog) {
                                    noticeDialog.dismiss();
                                }
                            });
                        } else {
                            noticeDialog.dismiss();
                            liaot();
                        }
                    }

                    @Override
                    public void force(Dialog dialog) {

                    }
                });
            } else {
                liaot();
                LogUtil.e("返回数据111=", favoCounselorResult.getStatus() + "");
            }
        }
    }

    /**
     * The seek-add reply is only logged. liaot_np opens the chat without waiting for it.
     */
    @Override
    public void onSeek_add(Seek_noticeResult favoCounselorResult) {
        LogUtil.e("返回数据111111=", favoCounselorResult.toString() + "");
    }


    //分享
    private void popShare() {
        // Builds and shows a full-screen share sheet over rlALL and creates the QQ client again
        // each time. Every button shares the content saved in SharedPrefsUtil under shareTitle,
        // shareInfo, shareUrl and sharePic.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlALL.getLayoutParams());
        View view = LayoutInflater.from(this).inflate(R.layout.mine_pop_new, null);
        popShare = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Clipping is turned off, so the MATCH_PARENT window may extend past the screen edges, for
        // example under the status bar.
        popShare.setClippingEnabled(false);
        popShare.setOutsideTouchable(true);
        popShare.showAtLocation(rlALL, Gravity.BOTTOM, 0, 0);

        //关闭
        TextView tvClose = view.findViewById(R.id.tv_close);

        //QQ、微博、微信、朋友圈
        LinearLayout llQq = view.findViewById(R.id.ll_qq);
        LinearLayout llWb = view.findViewById(R.id.ll_wb);
        LinearLayout llWx = view.findViewById(R.id.ll_wx);
        LinearLayout llPyq = view.findViewById(R.id.ll_pyq);

        // The WeChat button passes "1" to shareWx and the moments button passes "2"; shareWx
        // forwards that type to WxShareUtils.shareWeb.
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWx("1");
            }
        });
        llPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWx("2");
            }
        });

        // Weibo gets a text-only message. Because hasImage is false, getImageObj is not used on
        // this path.
        llWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessageToWb(true, false);
            }
        });

        llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the QQ share bundle from the saved share fields. The sheet closes only
                // when SUiListener.onComplete runs.
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", SharedPrefsUtil.getValue("shareTitle", ""));
                params.putString("summary", SharedPrefsUtil.getValue("shareInfo", ""));
                params.putString("targetUrl", SharedPrefsUtil.getValue("shareUrl", ""));
                params.putString("imageUrl", SharedPrefsUtil.getValue("sharePic", ""));
                params.putString("appName", "塔罗占星树");

                mTencent.shareToQQ(MasterInfoActivity.this, params, new SUiListener());
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popShare.dismiss();
            }
        });
    }

    /**
     * Callbacks for the QQ share. Success closes popShare and shows a toast; error and cancel only
     * show a toast, so the sheet stays open.
     */
    class SUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            popShare.dismiss();
            Toast.makeText(MasterInfoActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(com.tencent.tauth.UiError uiError) {
            Toast.makeText(MasterInfoActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(MasterInfoActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the QQ SDK. The request and result codes of a QQ share are
        // also passed to handleResultData, each time with a new SUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new SUiListener());
        if (requestCode == Constants.REQUEST_API && resultCode == Constants.REQUEST_QQ_SHARE) {
            Tencent.handleResultData(data, new SUiListener());
        }
    }

    /**
     * 微博
     *
     * @param hasText
     * @param hasImage
     */
    private void sendMessageToWb(boolean hasText, boolean hasImage) {
        // Only forwards to sendMultiMessage.
        sendMultiMessage(hasText, hasImage);
    }

    /**
     * @param hasText  分享的内容是否有文本
     * @param hasImage 分享的内容是否有图片
     * <p>
     * 创建多媒体（文本、图片）消息
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage) {
        //初始化WeiboMultiMessage对象
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();

        // 文本内容
        if (hasText) {
            // Adds the text part when hasText is true and the image part when hasImage is true.
            // The finished message is shared through the IWBAPI held by BaseApplication.
            weiboMultiMessage.textObject = getTextObj();
        }

        // 图片内容
        if (hasImage) {
            ImageObject imageObject = getImageObj(this);
            weiboMultiMessage.imageObject = imageObject;
        }


        // 发送分享消息到微博
        BaseApplication.getInstance().getmWBAPI().shareMessage(this, weiboMultiMessage, false);
    }

    /**
     * @return 创建文本消息对象。
     */
    private TextObject getTextObj() {
        // Fills the Weibo text object from SharedPrefsUtil. Keys that are missing give empty
        // strings.
        TextObject textObject = new TextObject();
        textObject.text = SharedPrefsUtil.getValue("shareInfo", "");
        textObject.title = SharedPrefsUtil.getValue("shareTitle", "");
        textObject.actionUrl = SharedPrefsUtil.getValue("shareUrl", "");
        return textObject;
    }

    /**
     * 创建图片消息对象（不含图片数据）
     */
    private ImageObject getImageObj(Context context) {
        // Returns a new ImageObject with no image data set.
        return new ImageObject();
    }

    /**
     * 微博分享回调接口
     */
    @Override
    public void onComplete() {
        // Weibo success dismisses popShare and shows a toast. onError and onCancel do nothing, so
        // the sheet stays open.
        popShare.dismiss();
        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the returning intent to Weibo's doResultIntent with this activity as the
        // callback. That call leads to onComplete, onError or onCancel.
        BaseApplication.getInstance().getmWBAPI().doResultIntent(intent, this);

    }

    public void shareWx(String type) {
        // Loads the picture at the saved sharePic URL as a bitmap with Glide. On success it makes
        // a white-backed 150×150 thumbnail, shares the saved page to WeChat and closes the sheet.
        // If loading fails, the share still goes out with whatever newBitmap already holds, and
        // the sheet stays open.
        String picUrl = SharedPrefsUtil.getValue("sharePic", "");//获取分享图片的路径

        Glide.with(this).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Scales to exactly 150×150 with filtering and does not keep the aspect ratio; for
                // example, a 600×400 picture is squeezed into a square.
                Bitmap newBit = Bitmap.createScaledBitmap(resource, 150, 150, true);//压缩图片
                // The returned bitmap is the same object as the static newBitmap, which the
                // shareWeb call below reads.
                Bitmap waterMark = drawableBitmapOnWhiteBg(MasterInfoActivity.this, newBit);

                WxShareUtils.shareWeb(MasterInfoActivity.this, "YOUR_WX_APP_ID", SharedPrefsUtil.getValue("shareUrl", ""), SharedPrefsUtil.getValue("shareTitle", ""), SharedPrefsUtil.getValue("shareInfo", ""), newBitmap, type);

                popShare.dismiss();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                WxShareUtils.shareWeb(MasterInfoActivity.this, "YOUR_WX_APP_ID", SharedPrefsUtil.getValue("shareUrl", ""), SharedPrefsUtil.getValue("shareTitle", ""), SharedPrefsUtil.getValue("shareInfo", ""), newBitmap, type);
            }
        });
    }

    //把图片画在白色背景上
    public static Bitmap drawableBitmapOnWhiteBg(Context context, Bitmap bitmap) {
        // Draws the bitmap at the top-left of a new 150×150 white canvas, so transparent pixels
        // come out white. A larger input is cropped, and a smaller one leaves white at the right
        // and bottom. The result also replaces the static newBitmap.
        newBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888); // 创建一个150x150的位图
        Canvas cv = new Canvas(newBitmap);
        cv.drawColor(context.getResources().getColor(android.R.color.white)); // 在 cv 上画白布
        cv.drawBitmap(bitmap, 0f, 0f, new Paint()); // 在 cv 上画 src，直接覆盖上去
        return newBitmap;
    }

    /**
     * 原生权限申请的结果回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授予状态
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1001 runs liaot_np whatever grantResults contain; other codes only reach
        // super.
        switch (requestCode) {
            case 1001:
                liaot_np();
        }
    }

    /**
     * Before the chat opens, shows a permission explanation until the
     * READ_WRITE_EXTERNAL_STORAGE_IS_FRIST flag is set. After that dialog's callback, the flag is
     * stored and storage and camera access are requested. The consumer then runs liaot_np without
     * checking the Permission it receives, and later calls skip straight to liaot_np.
     */
    private void liaot() {
        boolean isFrist = SharedPrefsUtil.getValue(PermissionUtil.READ_WRITE_EXTERNAL_STORAGE_IS_FRIST, false);
        if (!isFrist) {
            DialogUtils.showDialogObtainPermissions(MasterInfoActivity.this, "权限提醒", "聊天页面需要读写媒体权限和相机权限,否则无法获取相册中的图片和拍摄照片发送给咨询师,是否给与知心屋该权限!",
                    new DialogUtils.TCallBack<Boolean>() {
                        @Override
                        public void onCallBack(Boolean value) {
                            SharedPrefsUtil.putValue(PermissionUtil.READ_WRITE_EXTERNAL_STORAGE_IS_FRIST, true);
                            PermissionUtil.requestInitial_ExternalStorageAndCamera(mPermissionManager, new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    liaot_np();
                                }

                            });
                        }
                    });
        } else {
            liaot_np();
        }
    }

    private void liaot_np() {
        // Reads the stored user without a null check. The consult click reaches this only after
        // its login check.
        LogUtil.e("1111==", SharedPrefsUtil.getUserInfo().getData().getUser_id() + "----" + id);
        // Records the consultation with getSeek_add. Its reply goes to onSeek_add, which only logs
        // it.
        mPresenter.getSeek_add(SharedPrefsUtil.getUserInfo().getData().getUser_id(), id);
        // Each stored row for this chat id is compared with the current masterType and then
        // deleted, so the save below leaves one fresh row for the uid.
        List<LitePalBean> data = DataSupport.where("uid = ?", huanxinId).find(LitePalBean.class);
        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                // For example, stored "3" with current "1" sets ifTalk to "yes", while stored "1"
                // with current "1" sets "no". With several rows the last one decides; with none,
                // ifTalk keeps the value from an earlier call.
                if (TextUtils.equals(data.get(i).getIfTalk(), masterType)) {
                    SharedPrefsUtil.putValue("ifTalk", "no");
                } else {
                    SharedPrefsUtil.putValue("ifTalk", "yes");
                }
                data.get(i).delete();
            }
        }
        LitePalBean litePalBean = new LitePalBean();
        litePalBean.setImg(userImg);
        litePalBean.setName(name);
        litePalBean.setUid(huanxinId);
        // The new row gets masterType only when ifTalk is "yes"; otherwise its ifTalk field stays
        // unset.
        if (SharedPrefsUtil.getValue("ifTalk", "").equals("yes")) {
            litePalBean.setIfTalk(masterType); // 1在线，2忙碌，3离线

        }
        litePalBean.save();
        Log.d("actionStar", "huanxinId:" + huanxinId + "/id:" + id);
        // Opens ChatActivity with the chat id, the constant 1 and the intent's consultant id.
        ChatActivity.actionStart(this, huanxinId, 1, id);
    }
}
