/*
 * Builds the home screen and its share actions. HomePresent is asked for home data with the stored
 * user id, or with an empty string when no user info is stored. onHomeSuccess then fills an
 * auto-turning banner, a horizontal news row, and a TabLayout of categories; selecting a tab
 * rebinds the top counselor row. Pull-to-refresh repeats the request through reFresh, which sets
 * isFirst to 1 so the old tabs and listeners are removed before rebuilding. A share popup sends
 * the title, text, link and picture stored in SharedPrefsUtil to WeChat, Weibo or QQ, and a second
 * popup shows the new-user discount picture and text from the last response.
 */
package com.lc.aitata.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.lc.aitata.R;
import com.lc.aitata.ask.activity.MasterInfoActivity;
import com.lc.aitata.ask.entity.AskResult;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.BaseFragment;
import com.lc.aitata.base.DefaultEvent;
import com.lc.aitata.home.activity.SearchActivity;
import com.lc.aitata.home.activity.WebBannerActivity;
import com.lc.aitata.home.adapter.HomeDownAdapter;
import com.lc.aitata.home.adapter.HomeUpAdapter;
import com.lc.aitata.home.contract.HomeContract;
import com.lc.aitata.home.entity.HomeBannerEntity;
import com.lc.aitata.home.entity.HomeResult;
import com.lc.aitata.home.entity.TabListBean;
import com.lc.aitata.home.present.HomePresent;
import com.lc.aitata.qq.WxShareUtils;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.widget.banner.CustomBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A view for HomePresent: the presenter reports results through the HomeContract.View callbacks,
 * and the class also takes Weibo share results through the WbShareCallback methods.
 */
public class HomeFragment extends BaseFragment<HomePresent> implements HomeContract.View,WbShareCallback{


    /**
     * Holds the single fragment handed out by newInstance() until that fragment is destroyed.
     */
    private static HomeFragment instance = null;

    private IWXAPI mWxApi;//微信
    /**
     * Set by popShare() each time the share popup opens, and used only by the QQ click handler in
     * that popup.
     */
    private Tencent mTencent;//QQ
    private RelativeLayout rlALL;
    private HomeUpAdapter adapterUp;
    private RecyclerView rvTop, rvDown;
    /**
     * Null until popShare() runs once; the share callbacks and onResume dismiss whichever popup
     * was opened last.
     */
    private PopupWindow popShare;
    private SmartRefreshLayout smart_layout;
    /**
     * Scratch reference for the banner loops in onHomeSuccess; every item gets a new object, so
     * entries in list are never shared.
     */
    private HomeBannerEntity entity;
    private TabLayout mHeaderTl;
    private TabListBean tabBean;
    /**
     * Rebuilt on every home response in the order of type_list, so tab position j always matches
     * listTab.get(j); the tab listeners and setStatus depend on that match.
     */
    List<TabListBean> listTab = new ArrayList<>();

    private List<HomeBannerEntity> list;
    private CustomBanner cb;//banner
    /**
     * Static; drawableBitmapOnWhiteBg writes it and shareWx reads it right after to pass the
     * WeChat thumbnail.
     */
    private static Bitmap newBitmap;//白底方图
    /**
     * Chooses which branch of onHomeSuccess runs; reFresh sets it before sending its request, so
     * the response sees the new value.
     */
    private int isFirst = 0;

    private ImageView ivNewPeople;//新人领卷
    private PopupWindow popWindowBottom;
    /**
     * Discount image URL and text from the latest home response, read when popNew opens; both stay
     * null until a response arrives.
     */
    private String ivNewPic;//图片
    private String tvNewPic;//文言

    /**
     * Double-checked locking returns the same fragment on every call until onDestroy clears
     * instance; the next call after that creates a new fragment.
     */
    public static HomeFragment newInstance() {
        if (instance == null) {
            synchronized (HomeFragment.class) {
                if (instance == null) {
                    instance = new HomeFragment();
                }
            }
        }
        return instance;
    }

    @Override
    protected void initContentChildView(View view) {
        smart_layout = view.findViewById(R.id.save_scale_types);
        smart_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reFresh();
                // Ends the pull-to-refresh animation after a delay of 1000 ms, whether or not the
                // response has arrived by then.
                smart_layout.finishRefresh(1000);
            }
        });
        // Only pull-down refresh is used, because the page has no further pages to load.
        smart_layout.setEnableLoadMore(false);
        // Without stored user info, the request is sent with an empty id. Both branches keep
        // isFirst at 0, so the first response takes the initial-build path.
        if (SharedPrefsUtil.getUserInfo() == null) {
            mPresenter.getHome("");
            isFirst = 0;
        } else {
            isFirst = 0;
            mPresenter.getHome(SharedPrefsUtil.getUserInfo().getData().getUser_id());
        }

        cb = view.findViewById(R.id.cb);

        //------------------------------------------------
        LinearLayout llTopVip;
        RelativeLayout rlSearch;
        llTopVip = view.findViewById(R.id.ll_top_vip);
        rlSearch = view.findViewById(R.id.rl_search);

        mHeaderTl = view.findViewById(R.id.tb_title);

        rvTop = view.findViewById(R.id.rv);
        rvDown = view.findViewById(R.id.rv_down);
        rlALL = view.findViewById(R.id.rl_all);
        ivNewPeople = view.findViewById(R.id.iv_new_people);

        // Created with no data; onHomeSuccess and setStatus fill it through setLoc, setList and
        // setId before it is attached to rvTop.
        adapterUp = new HomeUpAdapter(getActivity(), null);
        adapterUp.setClickInfo(new HomeUpAdapter.ClickInfo() {
            @Override
            public void clickinfo(String string) {
                // Posts a DefaultEvent named "intent" on the default EventBus instead of starting
                // a screen here.
                EventBus.getDefault().post(DefaultEvent.getInstance("intent"));
            }
        });
        adapterUp.setClickUserInfo(new HomeUpAdapter.ClickUserInfo() {
            @Override
            public void clickuserinfo(String string) {
                // Opens MasterInfoActivity with the same extras that a banner click on a non-link
                // item uses: type "1" and the id given by the adapter.
                Intent intent = new Intent(getActivity(), MasterInfoActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("id", string);
                startActivity(intent);
            }
        });

        // The fragment itself listens to clicks on these three views, and onAntiShakeClick tells
        // them apart by id.
        ivNewPeople.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        llTopVip.setOnClickListener(this);

        initWeiBo();
    }

    /**
     * Replaces the view of each existing tab with an inflated tb_item that shows the category
     * title. The tabs must already be added in listTab order. Afterwards tab 0 is drawn in the
     * accent colour and bold, matching the default selection.
     */
    private void getViewTb(List<TabListBean> listTab) {

        for (int i = 0; i < listTab.size(); i++) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.tb_item, null);
            TextView tvTb = itemView.findViewById(R.id.tv);
            tvTb.setText(listTab.get(i).getTitle());
            mHeaderTl.getTabAt(i).setCustomView(itemView);
        }
        TextView tv = mHeaderTl.getTabAt(0).getCustomView().findViewById(R.id.tv);
        tv.setTextColor(getResources().getColor(R.color.colorAccent));
        tv.getPaint().setFakeBoldText(true);
    }

    /**
     * Restyles every tab: the chosen one becomes accent-coloured and bold, and all others become
     * gray and not bold. For example, with 3 tabs and position 1 chosen, tabs 0 and 2 turn gray
     * and rvTop is rebound to poolList.get(1). Each tab must already have the custom view set by
     * getViewTb.
     */
    private void setStatus(TabLayout.Tab tab, List<TabListBean> poolList) {
        for (int j = 0; j < mHeaderTl.getTabCount(); j++) {
            if (j == tab.getPosition()) {
                TextView tv = mHeaderTl.getTabAt(j).getCustomView().findViewById(R.id.tv);
                tv.setTextColor(getResources().getColor(R.color.colorAccent));
                tv.getPaint().setFakeBoldText(true);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvTop.setLayoutManager(linearLayoutManager);
                // Index j is the tab position, so poolList must list categories in the same order
                // as the tabs.
                adapterUp.setLoc(poolList.get(j).getImg());
                adapterUp.setList(poolList.get(j).getCounselor_list());
                adapterUp.setId(poolList.get(j).getId());
                rvTop.setAdapter(adapterUp);

            } else {
                TextView tv = mHeaderTl.getTabAt(j).getCustomView().findViewById(R.id.tv);
                tv.setTextColor(getResources().getColor(R.color.color4D4D4D));
                tv.getPaint().setFakeBoldText(false);
            }
        }

    }


    /**
     * Each page is a FIT_XY ImageView on a light background, and Glide loads the entity's banner
     * URL into it. A click on a page picks the target screen from the entity's type.
     */
    private void banner(CustomBanner cb, List<HomeBannerEntity> list) {
        cb.setPages(new CustomBanner.ViewCreator<HomeBannerEntity>() {
                        @Override
                        public View createView(Context context, int position) {
                            //这里返回的是你自定义的布局，用于显示每一页
                            ImageView imageView = new ImageView(context);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorFEF6F3));
                            return imageView;
                        }

                        @Override
                        public void updateUI(Context context, View view, int position, HomeBannerEntity entity) {
                            //绑定数据到view上
                            Glide.with(context)
                                    .load(entity.getBannerUrl())
                                    .into((ImageView) view);
                        }
                    }

                , list);

        cb.setOnPageClickListener(new CustomBanner.OnPageClickListener() {
            @Override
            public void onPageClick(int position, Object t) {
                // onHomeSuccess copies lc_type into type and fills linkurl only for type "1", and
                // id only for the other types. So each branch here reads the field that was
                // actually set.
                if (list.get(position).getType().equals("1")) {
                    Intent intent = new Intent(getActivity(), WebBannerActivity.class);
                    intent.putExtra("url", list.get(position).getLinkUrl());
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MasterInfoActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                }

            }
        });

        //banner开始轮播
        cb.startTurning(2000);
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new HomePresent(this);
    }

    @Override
    protected void onAntiShakeClick(View view) {
        // Reached through the listeners set in initContentChildView; any other id is ignored.
        switch (view.getId()) {
            case R.id.rl_search://搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;

            case R.id.ll_top_vip://分享
                popShare();
                break;

            case R.id.iv_new_people://新人领券
                popNew();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a new full-screen popup centred on rlALL with the discount image and text saved from
     * the last home response; the close icon dismisses it.
     */
    private void popNew() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rlALL.getLayoutParams());
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_pop_new, null);
        popWindowBottom = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // With clipping turned off, the popup may extend past the screen bounds, so the
        // full-screen overlay can cover the whole display.
        popWindowBottom.setClippingEnabled(false);
        popWindowBottom.setOutsideTouchable(true);
        popWindowBottom.showAtLocation(rlALL, Gravity.CENTER,0, 0);

        ImageView ivMain;
        TextView tvNewTitle, tvNewInfo;
        ImageView ivClose;

        ivMain = view.findViewById(R.id.iv_main);
        tvNewTitle = view.findViewById(R.id.tv_new_title);
        tvNewInfo = view.findViewById(R.id.tv_new_info);
        ivClose = view.findViewById(R.id.iv_close);

        Glide.with(this).load(ivNewPic).into(ivMain);
        tvNewInfo.setText(tvNewPic);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowBottom.dismiss();
            }
        });

    }




    @Override
    public void onHomeSuccess(HomeResult result) {
        // isFirst is 0 only for the load started in initContentChildView. reFresh sets it to 1.
        // A refresh rebuilds the banner, the news row and listTab, and then the tabs from listTab,
        // with tab 0 selected and bound to rvTop.
        if (isFirst == 0) {
            // Maps each banner_list item to a HomeBannerEntity. For example, an item with lc_type
            // "1" keeps its web_url as the link, while an item with lc_type "2" keeps its
            // counselor_id instead.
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

            // The news row gets a new adapter over news_list on every response, laid out
            // horizontally.
            HomeDownAdapter adapterdown = new HomeDownAdapter(getActivity(), result.getData().getNews_list());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvDown.setLayoutManager(linearLayoutManager);
            rvDown.setAdapter(adapterdown);

            // Cleared before refilling so that, on a repeated first-branch response, category
            // indexes still start at 0 and match the tabs.
            listTab.clear();
            for (int i = 0; i < result.getData().getType_list().size(); i++) {
                tabBean = new TabListBean();
                tabBean.setId(result.getData().getType_list().get(i).getC_id());
                tabBean.setImg(result.getData().getType_list().get(i).getC_pic());
                tabBean.setTitle(result.getData().getType_list().get(i).getC_title());
                tabBean.setCounselor_list(result.getData().getType_list().get(i).getCounselor_list());
                listTab.add(tabBean);
            }
            // Adds plain text tabs first; getViewTb then needs them in place to attach the custom
            // title views by index.
            for (int i = 0; i < listTab.size(); i++) {
                mHeaderTl.addTab(mHeaderTl.newTab().setText(listTab.get(i).getTitle()));
            }
            getViewTb(listTab);

            // The listener is added after the tabs, so the automatic selection of the first tab
            // does not reach setStatus. That is why rvTop is bound to category 0 by hand below.
            mHeaderTl.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
                @Override
                public void onTabSelected(@NonNull TabLayout.Tab tab) {
                    setStatus(tab, listTab);
                }

                @Override
                public void onTabUnselected(@NonNull TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(@NonNull TabLayout.Tab tab) {
                    setStatus(tab, listTab);
                }
            });

            // Binds rvTop directly to type_list entry 0, the same data listTab.get(0) holds, so
            // the row matches the tab highlighted by getViewTb.
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTop.setLayoutManager(linearLayoutManager1);

            adapterUp.setLoc(result.getData().getType_list().get(0).getC_pic());
            adapterUp.setList(result.getData().getType_list().get(0).getCounselor_list());
            adapterUp.setId(result.getData().getType_list().get(0).getC_id());
            rvTop.setAdapter(adapterUp);

            // Only if_discount equal to 1 shows the new-user icon; every other value hides it.
            if (result.getData().getIf_discount() == 1) {
                ivNewPeople.setVisibility(View.VISIBLE);
            } else {
                ivNewPeople.setVisibility(View.GONE);
            }
            // Kept for popNew, which reads these values only when the icon is tapped.
            ivNewPic = result.getData().getDiscount_pic();
            tvNewPic = result.getData().getLc_content();

        } else {

            // Builds the banner and news row the same way as the first branch, replacing the
            // previous banner pages and news adapter.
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

            HomeDownAdapter adapterdown = new HomeDownAdapter(getActivity(), result.getData().getNews_list());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvDown.setLayoutManager(linearLayoutManager);
            rvDown.setAdapter(adapterdown);

            listTab.clear();
            for (int i = 0; i < result.getData().getType_list().size(); i++) {
                tabBean = new TabListBean();
                tabBean.setId(result.getData().getType_list().get(i).getC_id());
                tabBean.setImg(result.getData().getType_list().get(i).getC_pic());
                tabBean.setTitle(result.getData().getType_list().get(i).getC_title());
                tabBean.setCounselor_list(result.getData().getType_list().get(i).getCounselor_list());
                listTab.add(tabBean);
            }
            // Listeners are removed before the tabs change. Otherwise the old listener would run
            // setStatus when the first new tab is auto-selected, before any tab has its custom
            // view. It also leaves exactly one listener after the re-add below.
            mHeaderTl.clearOnTabSelectedListeners();
            mHeaderTl.removeAllTabs();
            for (int i = 0; i < listTab.size(); i++) {
                mHeaderTl.addTab(mHeaderTl.newTab().setText(listTab.get(i).getTitle()));
            }
            getViewTb(listTab);
            // Called by hand because no listener is attached while the tabs are rebuilt. It
            // highlights tab 0 and binds rvTop to listTab.get(0).
            setStatus(mHeaderTl.getTabAt(0), listTab);

            mHeaderTl.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
                @Override
                public void onTabSelected(@NonNull TabLayout.Tab tab) {
                    setStatus(tab, listTab);
                }

                @Override
                public void onTabUnselected(@NonNull TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(@NonNull TabLayout.Tab tab) {
                    setStatus(tab, listTab);
                }
            });

            if (result.getData().getIf_discount() == 1) {
                ivNewPeople.setVisibility(View.VISIBLE);
            } else {
                ivNewPeople.setVisibility(View.GONE);
            }
            ivNewPic = result.getData().getDiscount_pic();
            tvNewPic = result.getData().getLc_content();
        }
    }

    @Override
    public void onHomeFail(String error) {

    }

    /**
     * Creates the Tencent instance, shows a full-screen popup at the bottom of rlALL, and wires
     * the four share targets and the close text. Every target reads the shareTitle, shareInfo,
     * shareUrl and sharePic values, with "" as the default when one is missing.
     */
    private void popShare() {

        // A new Tencent instance is created each time the popup opens and stored in mTencent for
        // the QQ click handler below.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rlALL.getLayoutParams());
        //创建一个popwindow弹出的布局
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.mine_pop_new, null);
        //实例化一个弹窗
        popShare = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popShare.setClippingEnabled(false);
        popShare.setOutsideTouchable(true);
        //在底部显示popwindow
        popShare.showAtLocation(rlALL, Gravity.BOTTOM, 0, 0);

        TextView tvClose;
        LinearLayout llQq, llWb, llWx, llPyq;
        tvClose = view.findViewById(R.id.tv_close);
        llQq = view.findViewById(R.id.ll_qq);
        llWb = view.findViewById(R.id.ll_wb);
        llWx = view.findViewById(R.id.ll_wx);
        llPyq = view.findViewById(R.id.ll_pyq);

        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shareWx passes this type string unchanged to WxShareUtils.shareWeb; the moments
                // entry below passes "2".
                shareWx("1");
            }
        });
        llPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWx("2");
            }
        });
        llWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Weibo gets only the text object; the image flag is false, so no ImageObject is
                // attached.
                sendMessageToWb(true, false);
            }
        });
        llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the QQ share bundle with req_type 1, a title, a summary, a target link,
                // an image URL and an app name; SUiListener receives the outcome.
                final Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", SharedPrefsUtil.getValue("shareTitle", ""));
                params.putString("summary", SharedPrefsUtil.getValue("shareInfo", ""));
                params.putString("targetUrl", SharedPrefsUtil.getValue("shareUrl", ""));
                params.putString("imageUrl", SharedPrefsUtil.getValue("sharePic", ""));
                params.putString("appName", "塔罗占星树");
                mTencent.shareToQQ(getActivity(), params, new SUiListener());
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
     * Forwards its flags unchanged to sendMultiMessage.
     */
    private void sendMessageToWb(boolean hasText, boolean hasImage) {
        sendMultiMessage(hasText, hasImage);
    }

    /**
     * Fills the text and image parts of a WeiboMultiMessage only when their flags are set, then
     * sends it through the Weibo API object held by BaseApplication.
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        if (hasImage) {
            weiboMessage.imageObject = getImageObj(getActivity());
        }
        //调用sdk接口，向微博终端发出分享请求
        BaseApplication.getInstance().getmWBAPI().shareMessage(requireActivity(), weiboMessage, false);
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        // Text, title and action link all come from SharedPrefsUtil; any value that is missing
        // becomes an empty string.
        TextObject textObject = new TextObject();
        textObject.text = SharedPrefsUtil.getValue("shareInfo", "");
        textObject.title = SharedPrefsUtil.getValue("shareTitle", "");
        textObject.actionUrl = SharedPrefsUtil.getValue("shareUrl", "");
        return textObject;
    }
    // 创建图片消息对象。
    private ImageObject getImageObj(Context context) {
        return new ImageObject();
    }


    private void initWeiBo() {
    }

    /**
     * 微博分享回调
     */

    @Override
    public void onComplete() {
        // Successful Weibo share: closes the share popup and shows a success toast. Cancel and
        // error do nothing.
        popShare.dismiss();
        Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to Tencent.onActivityResultData with a new SUiListener. Only a
        // REQUEST_API request answered with REQUEST_QQ_SHARE is also passed to handleResultData.
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new SUiListener());
        if (requestCode == Constants.REQUEST_API && resultCode == Constants.REQUEST_QQ_SHARE) {
            Tencent.handleResultData(data, new SUiListener());
        }
    }


    /**
     * 自定义监听器
     */
    class SUiListener implements IUiListener {

        /**
         * Only a completed QQ share closes the share popup; error and cancel just show a toast, so
         * the popup stays open.
         */
        @Override
        public void onComplete(Object response) {
            popShare.dismiss();
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(com.tencent.tauth.UiError e) {
            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    }


    //weixin
    public void shareWx(final String type) {

        // Reads the picture URL from the stored share values and logs all four values before the
        // image is loaded.
        final String url = SharedPrefsUtil.getValue("sharePic", "");
        LogUtil.e("url=", url);
        LogUtil.e("url=", SharedPrefsUtil.getValue("shareUrl", ""));
        LogUtil.e("url=", SharedPrefsUtil.getValue("shareTitle", ""));
        LogUtil.e("url=", SharedPrefsUtil.getValue("shareInfo", ""));

        // Glide loads the picture as a bitmap. Success and failure both share the web page and
        // both close the popup; only success attaches a thumbnail.
        Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Scales to exactly 150x150 with filtering. Because drawableBitmapOnWhiteBg draws
                // it at 0,0 on a 150x150 canvas, the white background only shows through
                // transparent pixels.
                Bitmap bitmap = Bitmap.createScaledBitmap(resource, 150, 150, true);
                // The returned bitmap is not used directly; the next line reads the same bitmap
                // through the static newBitmap.
                drawableBitmapOnWhiteBg(getActivity(), bitmap);

                WxShareUtils.shareWeb(getActivity(), "YOUR_WX_APP_ID", SharedPrefsUtil.getValue("shareUrl", ""), SharedPrefsUtil.getValue("shareTitle", ""), SharedPrefsUtil.getValue("shareInfo", ""), newBitmap, type);

                popShare.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // When the image cannot load, the share still goes out, with a null thumbnail.
                WxShareUtils.shareWeb(getActivity(), "YOUR_WX_APP_ID", SharedPrefsUtil.getValue("shareUrl", ""), SharedPrefsUtil.getValue("shareTitle", ""), SharedPrefsUtil.getValue("shareInfo", ""), null, type);
                popShare.dismiss();
            }
        });

    }


    //下拉刷新首页
    private void reFresh() {
        // Same request as the initial load, but isFirst is set to 1 first, so the response takes
        // the rebuild branch of onHomeSuccess.
        if (SharedPrefsUtil.getUserInfo() == null) {
            isFirst = 1;
            mPresenter.getHome("");
        } else {
            isFirst = 1;
            mPresenter.getHome(SharedPrefsUtil.getUserInfo().getData().getUser_id());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }


    /**
     * Creates a 150x150 ARGB_8888 bitmap, fills it white, draws the input at its top-left corner,
     * stores it in the static newBitmap and returns it. A 100x100 input leaves white strips 50 px
     * wide on the right and bottom; a larger input is cut off at 150 px.
     */
    public static Bitmap drawableBitmapOnWhiteBg(Context mContext, Bitmap bitmap) {
        newBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);//创建150x150的新位图
        Canvas cv = new Canvas(newBitmap);
        cv.drawColor(mContext.getResources().getColor(android.R.color.white));//在 cavas 上渲染一个纯色
        Paint paint = new Paint();
        cv.drawBitmap(bitmap, 0, 0, paint);
        return newBitmap;
    }



    @Override
    public void onGetFail(String error) {

    }

    @Override
    public void onGetSuccess(AskResult askResult) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Dismisses the share popup, if one was ever opened, whenever the fragment resumes, for
        // example on returning from the share screen of another app.
        if (popShare != null) {
            popShare.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so the next newInstance call builds a new fragment instead
        // of returning this destroyed one.
        instance = null;
    }
}
