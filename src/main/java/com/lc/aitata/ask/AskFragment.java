/*
 * Builds the ask home screen: a presenter fetch started in initContentChildView returns one
 * AskResult, and onGetSuccess uses it to fill a notice flipper, an image banner, four category
 * tiles and a tabbed pager. Clicks go through onAntiShakeClick, which routes each view id to a
 * screen launch, the share sheet, or hiding the floating layout. The share sheet sends the stored
 * share title, text, link and picture through the Tencent SDK, the Weibo SDK or WxShareUtils.
 * Shared state includes typeId, which onGetSuccess fills and go reads, and popShare, which the
 * success callbacks dismiss. A static instance keeps one fragment until onDestroy clears it.
 */
package com.lc.aitata.ask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.lc.aitata.R;
import com.lc.aitata.ask.activity.MasterInfoActivity;
import com.lc.aitata.ask.adapter.AskPagerAdapter;
import com.lc.aitata.ask.contract.AskContract;
import com.lc.aitata.ask.entity.AskResult;
import com.lc.aitata.ask.entity.Event;
import com.lc.aitata.ask.fragment.AskDownFragment;
import com.lc.aitata.ask.present.AskPresent;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.BaseFragment;
import com.lc.aitata.confide.ConfideActivity;
import com.lc.aitata.home.AskHomeInterface;
import com.lc.aitata.home.activity.MasterListActivity;
import com.lc.aitata.home.activity.SearchActivity;
import com.lc.aitata.home.activity.WebBannerActivity;
import com.lc.aitata.home.entity.HomeBannerEntity;
import com.lc.aitata.qq.WxShareUtils;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.widget.banner.CustomBanner;
import com.lc.aitata.widget.view.FloadImageView;
import com.lc.aitata.widget.view.FloatLayout;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AskFragment extends BaseFragment<AskPresent> implements AskContract.View, WbShareCallback {

    private CustomBanner cb;
    private HomeBannerEntity entity;
    private List<HomeBannerEntity> list;
    private FloadImageView confide_img;
    private AskHomeInterface askHomeInterface;

    private Tencent mTencent;
    private PopupWindow popShare;
    private LinearLayout rlALL;
    /**
     * Set by newInstance and reset to null in onDestroy, so a destroyed fragment is never handed
     * out again.
     */
    private static AskFragment instance = null;
    private ViewPager mOrderVp;
    private TabLayout mHeaderTl;
    /**
     * Pager pages and tab titles; prepareOrder appends one entry to each for every type_list item,
     * in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ImageView ivOne, ivTwo, ivThree, ivFour;
    private TextView tvOne, tvTwo, tvThree, tvFour;
    private FloatLayout float_layout;
    private ImageView close_float_img;

    /**
     * Double-checked creation: every call returns the same fragment until it is destroyed, so its
     * fields and views outlive a single screen visit.
     */
    public static AskFragment newInstance() {
        if (instance == null) {
            synchronized (AskFragment.class) {
                if (instance == null) {
                    instance = new AskFragment();
                }
            }
        }
        return instance;
    }

    public AskFragment() {
    }

    private final int HOME_AD_RESULT = 1;
    private int mSwitcherCount = 0;

    @Override
    protected int bindContentLayout() {
        return R.layout.fragment_ask;
    }

    private ViewFlipper vf;

    /**
     * Parallel arrays indexed by notice position, rebuilt on each onGetSuccess: index i holds the
     * name, the content and the counselor id of the same notice.
     */
    private String[] mAdvertisements;
    private String[] mAdvertisementsTwo;
    private String[] mUserId;

    @Override
    protected void initContentChildView(View v) {
        RelativeLayout rlSearch = v.findViewById(R.id.rl_search);
        vf = (ViewFlipper) v.findViewById(R.id.filpper);
        cb = v.findViewById(R.id.cb);
        rlALL = v.findViewById(R.id.ll_all);
        mOrderVp = (ViewPager) v.findViewById(R.id.vp_order);
        LinearLayout llTopVip = v.findViewById(R.id.ll_top_vip);
        mHeaderTl = (TabLayout) v.findViewById(R.id.tb_title);
        RelativeLayout rlOne = v.findViewById(R.id.rl_one);
        RelativeLayout rlTwo = v.findViewById(R.id.rl_two);
        RelativeLayout rlThree = v.findViewById(R.id.rl_three);
        RelativeLayout rlFour = v.findViewById(R.id.rl_four);
        ivOne = v.findViewById(R.id.iv_one);
        ivTwo = v.findViewById(R.id.iv_two);
        ivThree = v.findViewById(R.id.iv_three);
        ivFour = v.findViewById(R.id.iv_four);
        tvOne = v.findViewById(R.id.tv_one);
        tvTwo = v.findViewById(R.id.tv_two);
        tvThree = v.findViewById(R.id.tv_three);
        tvFour = v.findViewById(R.id.tv_four);
        llTopVip.setOnClickListener(this);
        rlOne.setOnClickListener(this);
        rlTwo.setOnClickListener(this);
        rlThree.setOnClickListener(this);
        rlFour.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        float_layout = v.findViewById(R.id.float_layout);
        confide_img = v.findViewById(R.id.confide_img);
        confide_img.setOnClickListener(this);
        close_float_img = v.findViewById(R.id.close_float_img);
        close_float_img.setOnClickListener(this);
        // Let the floating layout follow drags on the image while still allowing clicks
        confide_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float_layout.onTouchEvent(event);
                return false;
            }
        });
        // The fetch runs only after every view above is bound, because its success callback writes
        // straight into those fields.
        mPresenter.getInfo("");
        initWeiBo();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new AskPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        // The four category tiles map to indices 0 to 3. go looks each index up in typeId.
        switch (v.getId()) {
            case R.id.close_float_img:
                float_layout.setVisibility(View.GONE);
                break;
            case R.id.confide_img:
                requireActivity().startActivity(new Intent(requireActivity(), ConfideActivity.class));
                break;
            case R.id.ll_top_vip:
                popShare();
                break;
            case R.id.rl_one:
                go(0);
                break;
            case R.id.rl_two:
                go(1);
                break;
            case R.id.rl_three:
                go(2);
                break;
            case R.id.rl_four:
                go(3);
                break;
            case R.id.rl_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;

            default:

                break;
        }
    }

    private void go(int index) {
        // Before the page data arrives there is no category to open.
        if (typeId == null || index >= typeId.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), MasterListActivity.class);
        // typeId keeps the category_list order, so tile index 2 opens the third category's c_id.
        intent.putExtra("id", typeId.get(index));
        startActivity(intent);
    }

    /**
     * Null until the first onGetSuccess. It holds each c_id turned into a string by concatenation
     * with "", so a numeric id 7 becomes "7".
     */
    private List<String> typeId;

    @Override
    public void onGetSuccess(AskResult result) {
        // Null names and contents become "", because startFlipping calls length() on every entry.
        // Counselor ids are stored as they arrive.
        int size = result.getData().getNotice_list().size();
        mAdvertisements = new String[size];
        mAdvertisementsTwo = new String[size];
        mUserId = new String[size];
        for (int i = 0; i < size; i++) {
            if (result.getData().getNotice_list().get(i).getLc_name() != null) {
                mAdvertisements[i] = result.getData().getNotice_list().get(i).getLc_name();
            } else {
                mAdvertisements[i] = "";
            }
            if (result.getData().getNotice_list().get(i).getLc_content() != null) {
                mAdvertisementsTwo[i] = result.getData().getNotice_list().get(i).getLc_content();
            } else {
                mAdvertisementsTwo[i] = "";
            }
            mUserId[i] = result.getData().getNotice_list().get(i).getCounselor_id();
        }
        startFlipping(getActivity(), vf, Arrays.asList(mAdvertisements), Arrays.asList(mAdvertisementsTwo), Arrays.asList(mUserId));

        // A banner of type "1" keeps only its web URL, and any other type keeps only its counselor
        // id. The banner click handler branches on the same "1" test to read the matching field.
        list = new ArrayList<>();
        for (int i = 0; i < result.getData().getBanner_list().size(); i++) {
            entity = new HomeBannerEntity();
            entity.setPicurl(result.getData().getBanner_list().get(i).getLc_pic());
            entity.setType(result.getData().getBanner_list().get(i).getLc_type());
            if (result.getData().getBanner_list().get(i).getLc_type().equals("1")) {
                entity.setLinkurl(result.getData().getBanner_list().get(i).getWeb_url());
            } else {
                entity.setId(result.getData().getBanner_list().get(i).getCounselor_id());
            }
            list.add(entity);
        }
        banner(cb, list);
        // Rebuilt on every success, so go always reads the latest category order.
        typeId = new ArrayList<>();
        for (int i = 0; i < result.getData().getCategory_list().size(); i++) {
            typeId.add(result.getData().getCategory_list().get(i).getC_id() + "");
        }
        // The four fixed tiles read category entries 0 to 3, so the category list must hold at
        // least four items.
        Glide.with(this).load(result.getData().getCategory_list().get(0).getC_img()).into(ivOne);
        Glide.with(this).load(result.getData().getCategory_list().get(1).getC_img()).into(ivTwo);
        Glide.with(this).load(result.getData().getCategory_list().get(2).getC_img()).into(ivThree);
        Glide.with(this).load(result.getData().getCategory_list().get(3).getC_img()).into(ivFour);
        tvOne.setText(result.getData().getCategory_list().get(0).getC_title());
        tvTwo.setText(result.getData().getCategory_list().get(1).getC_title());
        tvThree.setText(result.getData().getCategory_list().get(2).getC_title());
        tvFour.setText(result.getData().getCategory_list().get(3).getC_title());
        prepareOrder(result);
    }

    /**
     * The tabs, the pager pages and idList are all built from type_list in one order, so tab i,
     * page i and idList entry i describe the same type.
     */
    private void prepareOrder(AskResult result) {
        // Old pages are dropped before new ones are added, so the adapter holds exactly one page
        // per type from this result.
        fragments.clear();
        // Type ids in tab order. The tab listener and the initial event capture this list and send
        // it with every Event.
        List<String> idList = new ArrayList<>();
        for (int i = 0; i < result.getData().getType_list().size(); i++) {
            idList.add(result.getData().getType_list().get(i).getType_id());
        }
        for (int i = 0; i < result.getData().getType_list().size(); i++) {
            mHeaderTl.addTab(mHeaderTl.newTab().setText(result.getData().getType_list().get(i).getLc_title()));
            titles.add(result.getData().getType_list().get(i).getLc_title());
            AskDownFragment fragment = new AskDownFragment();
            fragments.add(fragment);
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        mOrderVp.setOffscreenPageLimit(0);
        mOrderVp.setAdapter(new AskPagerAdapter(childFragmentManager, fragments, titles));
        // Swiping the pager moves the tab indicator. The tab listener below does the reverse, so
        // taps and swipes stay in step.
        mOrderVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mHeaderTl));
        // Must run after the loop above, because getViewTb fetches each tab by index and needs it
        // to exist.
        getViewTb(result);

        mHeaderTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mOrderVp.setCurrentItem(tab.getPosition());
                // Moves the pager, then posts the new position together with the full id list to
                // EventBus subscribers, then recolors the tab labels.
                EventBus.getDefault().post(new Event(tab.getPosition(), idList));
                setStatus(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A reselected tab is only recolored. No Event is posted, so nothing is reloaded.
                setStatus(tab);
            }
        });

        // Tab 0 starts selected, so no selection callback fires for it. This post stands in for
        // that first selection.
        EventBus.getDefault().post(new Event(0, idList));
    }

    /**
     * Gives each tab a custom centered label at size 18 and colors tab 0 with the accent, matching
     * the selection at start. setStatus later looks up the same R.id.tv in each custom view.
     */
    private void getViewTb(AskResult result) {
        for (int i = 0; i < result.getData().getType_list().size(); i++) {
            View views = LayoutInflater.from(getActivity()).inflate(R.layout.tb_item_ask, null);
            ((TextView) views.findViewById(R.id.tv)).setText(result.getData().getType_list().get(i).getLc_title());
            ((TextView) views.findViewById(R.id.tv)).setTextSize(18);
            ((TextView) views.findViewById(R.id.tv)).setGravity(Gravity.CENTER);
            mHeaderTl.getTabAt(i).setCustomView(views);
        }
        ((TextView)
                mHeaderTl.getTabAt(0).getCustomView().findViewById(R.id.tv)).setTextColor(getResources().getColor(R.color.colorAccent));

    }

    /**
     * Exactly one label gets the accent color, the one at the given tab's position. Every other
     * label gets color333333.
     */
    private void setStatus(TabLayout.Tab tab) {
        for (int i = 0; i < mHeaderTl.getTabCount(); i++) {
            if (i == tab.getPosition()) {
                ((TextView) mHeaderTl.getTabAt(i).getCustomView().findViewById(R.id.tv)).setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                ((TextView) mHeaderTl.getTabAt(i).getCustomView().findViewById(R.id.tv)).setTextColor(getResources().getColor(R.color.color333333));
            }
        }
    }

    @Override
    public void onGetFail(String error) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses the notice flipper while the fragment is hidden and restarts it when the fragment
        // is shown again.
        if (!hidden) {
            vf.startFlipping();
        } else {
            vf.stopFlipping();
        }
    }

    /**
     * Each page is a full-stretch ImageView with a light background, filled by Glide from the
     * entity's URL. A click opens either a web page or a counselor profile, depending on the type,
     * and pages turn automatically with an interval of 2000.
     */
    private void banner(CustomBanner cb, List<HomeBannerEntity> list) {
        cb.setPages(new CustomBanner.ViewCreator<HomeBannerEntity>() {
            @Override
            public View createView(Context context, int index) {
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorFEF6F3));
                return iv;
            }

            @Override
            public void updateUI(Context context, View view, int index, HomeBannerEntity o) {
                Glide.with(context).load(o.getBannerUrl()).into((ImageView) view);
            }
        }, list);
        cb.setOnPageClickListener(new CustomBanner.OnPageClickListener() {
            @Override
            public void onPageClick(int index, Object o) {
                // The index of the clicked page is used to read the same list passed to setPages,
                // so the page and the entity line up.
                if (list.get(index).getType().equals("1")) {
                    Intent intent = new Intent(getActivity(), WebBannerActivity.class);
                    intent.putExtra("url", list.get(index).getLinkUrl());
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MasterInfoActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("id", list.get(index).getId());
                    startActivity(intent);
                }
            }
        });

        cb.startTurning(2000);
    }

    /**
     * Adds one notice_item view per entry to vf and then starts flipping. The context must be an
     * Activity because its inflater is used, and all three lists must have at least as many
     * entries as advertisements.
     */
    public void startFlipping(final Context context, final ViewFlipper vf, List<String> advertisements, List<String> advertisementsTwo, final List<String> userId) {
        int i = 0;
        List<String> itemsOne = advertisements;
        List<String> itemsTwo = advertisementsTwo;
        int len = itemsOne.size();
        while (i < len) {
            View v2 = ((Activity) context).getLayoutInflater().inflate(R.layout.notice_item, null);
            TextView textView = (TextView) v2.findViewById(R.id.tv_one);
            final LinearLayout linearLayout = (LinearLayout) v2.findViewById(R.id.ll_all);
            if (itemsOne != null) {
                // Names longer than five characters are cut to four characters plus "...". For
                // example, "ABCDEF" (6) becomes "ABCD...", while a name of exactly five characters
                // is shown whole.
                if (advertisements.get(i).length() > 5) {
                    textView.setText(advertisements.get(i).substring(0, 4) + "...");
                } else {
                    textView.setText(advertisements.get(i));
                }


            }
            // A copy of the loop counter, so each click listener opens the counselor at its own
            // index.
            final int finalI = i;
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MasterInfoActivity.class);
                    intent.putExtra("id", userId.get(finalI));
                    intent.putExtra("type", "1");
                    startActivity(intent);

                }
            });
            TextView text = (TextView) v2.findViewById(R.id.tv_two);
            // Contents longer than ten characters keep the first five and the last four characters
            // around "...". For example, "abcdefghijkl" (12) becomes "abcde...ijkl", while a
            // 10-character content is shown whole.
            if (advertisementsTwo.get(i).length() > 10) {
                text.setText(advertisementsTwo.get(i).substring(0, 5) + "..." + advertisementsTwo.get(i).substring(advertisementsTwo.get(i).length() - 4, advertisementsTwo.get(i).length()));
            } else {
                text.setText(advertisementsTwo.get(i));
            }
            vf.addView(v2);
            i++;
        }
        vf.startFlipping();
    }

    /**
     * Opens a full-screen share sheet anchored at the bottom of rlALL and wires its four targets
     * and its close button. Each open builds a new PopupWindow and a new Tencent instance.
     */
    private void popShare() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlALL.getLayoutParams());
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.mine_pop_new, null);
        popShare = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // With clipping off, the popup may extend past the screen bounds, for example under the
        // status bar.
        popShare.setClippingEnabled(false);
        popShare.setOutsideTouchable(true);
        popShare.showAtLocation(rlALL, Gravity.BOTTOM, 0, 0);
        TextView tv_close;
        LinearLayout ll_qq, ll_wb, ll_wx, ll_pyq;
        tv_close = inflate.findViewById(R.id.tv_close);
        ll_qq = inflate.findViewById(R.id.ll_qq);
        ll_wb = inflate.findViewById(R.id.ll_wb);
        ll_wx = inflate.findViewById(R.id.ll_wx);
        ll_pyq = inflate.findViewById(R.id.ll_pyq);
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two targets differ only in the type string, "1" here and "2" for ll_pyq,
                // which shareWx passes unchanged to WxShareUtils.shareWeb.
                String type = "1";
                shareWx(type);
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type = "2";
                shareWx(type);
            }
        });
        ll_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text only: the image part of the Weibo message is left out.
                sendMessageToWb(true, false);

            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the QQ share bundle from the same stored keys the other targets use. Any
                // missing key is sent as "".
                final Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", SharedPrefsUtil.getValue("shareTitle", ""));
                params.putString("summary", SharedPrefsUtil.getValue("shareInfo", ""));
                params.putString("targetUrl", SharedPrefsUtil.getValue("shareUrl", ""));
                String imgUrl = SharedPrefsUtil.getValue("sharePic", "");
                params.putString("imageUrl", imgUrl);
                params.putString("appName", "塔罗占星树");
                mTencent.shareToQQ(getActivity(), params, new SUiListener());
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popShare.dismiss();
            }
        });
    }

    private void sendMessageToWb(boolean isShareText, boolean isShareImage) {
        sendMultiMessage(isShareText, isShareImage);
    }

    /**
     * Only the parts whose flag is true are attached to the message, which is then sent through
     * the Weibo API held by BaseApplication.
     */
    private void sendMultiMessage(boolean isShareText, boolean isShareImage) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (isShareText) {

            weiboMessage.textObject = getTextObj();
        }
        if (isShareImage) {
            weiboMessage.imageObject = getImageObj(getActivity());
        }
        BaseApplication.getInstance().getmWBAPI().shareMessage(requireActivity(), weiboMessage, false);
    }

    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        // The message text, title and action URL come from the shareInfo, shareTitle and shareUrl
        // values that the QQ and WxShareUtils paths also read.
        textObject.text = SharedPrefsUtil.getValue("shareInfo", "");
        textObject.title = SharedPrefsUtil.getValue("shareTitle", "");
        textObject.actionUrl = SharedPrefsUtil.getValue("shareUrl", "");
        return textObject;
    }

    private ImageObject getImageObj(Context context) {
        return new ImageObject();
    }


    /**
     * Weibo success path: closes the share sheet and shows a short toast.
     */
    @Override
    public void onComplete() {
        popShare.dismiss();
        Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Listener for QQ share results. Only success closes the share sheet, while cancel and error
     * just show a toast and leave the sheet open.
     */
    class SUiListener implements com.tencent.tauth.IUiListener {

        @Override
        public void onCancel() {
            Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Object response) {
            popShare.dismiss();
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(com.tencent.tauth.UiError e) {
            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is first handed to the Tencent SDK with a fresh listener, whatever
        // its request code.
        Tencent.onActivityResultData(requestCode, resultCode, data, new SUiListener());
        // QQ SDK request code 10100 with share result code 10103
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE) {
                Tencent.handleResultData(data, new SUiListener());
            }
        }

    }

    /**
     * Loads the stored share picture as a bitmap, makes a 150 by 150 thumbnail on white and hands
     * it to WxShareUtils.shareWeb together with the stored link, title and text. If loading fails,
     * the share still goes out, with a null thumbnail. Both paths close the share sheet.
     */
    public void shareWx(String type) {
        String shareWebUrl = SharedPrefsUtil.getValue("sharePic", "");
        Glide.with(this).asBitmap().load(shareWebUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Scaling ignores the aspect ratio: a 300 by 200 picture becomes 150 by 150, with
                // filtering on.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource, 150, 150, true);
                // Result is kept in newBitmap
                drawableBitmapOnWhiteBg(getActivity(), scaledBitmap);
                WxShareUtils.shareWeb(getActivity(), "YOUR_WX_APP_ID", SharedPrefsUtil.getValue("shareUrl", ""),
                        SharedPrefsUtil.getValue("shareTitle", ""), SharedPrefsUtil.getValue("shareInfo", ""), newBitmap, type);
                popShare.dismiss();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                WxShareUtils.shareWeb(getActivity(), "YOUR_WX_APP_ID", SharedPrefsUtil.getValue("shareUrl", ""),
                        SharedPrefsUtil.getValue("shareTitle", ""), SharedPrefsUtil.getValue("shareInfo", ""), null, type);
                popShare.dismiss();
            }
        });
    }

    /**
     * Static and overwritten on every call to drawableBitmapOnWhiteBg, so it always holds the
     * latest thumbnail.
     */
    private static Bitmap newBitmap;

    /**
     * Returns a 150 by 150 ARGB_8888 bitmap filled with white, with the input drawn on top of it.
     */
    public static Bitmap drawableBitmapOnWhiteBg(Context context, Bitmap bitmap) {
        newBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // The white fill goes down first, so transparent pixels of the picture come out white.
        canvas.drawColor(context.getResources().getColor(android.R.color.white));
        // The input is drawn at the origin without scaling: a larger input is cut off at 150, and
        // a smaller one leaves white margins on the right and bottom.
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return newBitmap;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (popShare != null) {
            popShare.dismiss();
        }
    }


    private void initWeiBo() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference makes the next newInstance call build a new fragment.
        instance = null;
    }
}
