/*
 * Drives a home screen. When its views are created it wires clicks and the pull-to-refresh, then
 * asks HomePresent for info and home data. Later, onHomeSuccess fills four category tiles, a
 * banner carousel, a horizontal news list and a horizontal counselor list. The isFirst flag picks
 * between the first-load branch and the refresh branch of that callback, and reFresh sets it
 * before each new request. Clicks reach onAntiShakeClick, which opens login, search, a gift page,
 * a popup, a share sheet or the master list for a category id kept in typeId. The share sheet
 * sends the title, text, link and picture stored in SharedPrefsUtil to QQ, Weibo or WeChat, and a
 * successful share dismisses popShare.
 */
package com.lc.aitata.new_rsh.home;

import android.app.Dialog;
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
import com.lc.aitata.common.activity.LoginActivity;
import com.lc.aitata.home.activity.MasterListActivity;
import com.lc.aitata.home.activity.SearchActivity;
import com.lc.aitata.home.activity.WebBannerActivity;
import com.lc.aitata.home.adapter.HomeDownAdapter;
import com.lc.aitata.home.contract.HomeContract;
import com.lc.aitata.home.entity.HomeBannerEntity;
import com.lc.aitata.home.entity.HomeResult;
import com.lc.aitata.home.entity.TabListBean;
import com.lc.aitata.home.present.HomePresent;
import com.lc.aitata.mine.activity.MinePersonalActivity;
import com.lc.aitata.new_rsh.home.adapter.HomeUpAdapter_new;
import com.lc.aitata.new_rsh.my.ReceiveActivity;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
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

public class HomeFragment_new extends BaseFragment<HomePresent>implements HomeContract.View, WbShareCallback {
    /**
     * Shared by every newInstance call until onDestroy clears it, so the next call after a destroy
     * builds a fresh fragment.
     */
    private static HomeFragment_new instance;
    private ImageView home_dating;
    private RecyclerView rvTop;
    private RecyclerView rvDown;
    private RelativeLayout rlALL;
    private PopupWindow popShare;
    private Tencent mTencent;
    private LinearLayout new_home_two, new_home_one, new_home_free, new_home_qingxu;
    private PopupWindow popWindowBottom;
    private CustomBanner cb;
    /**
     * Tv_o1 to Tv_o4 and Im_o1 to Im_o4 take the titles and pictures of type_list entries 0 to 3,
     * in list order.
     */
    private TextView Tv_o4, Tv_o3, Tv_o2, Tv_o1;
    private ImageView Im_o4, Im_o3, Im_o2, Im_o1, li_xinren, ivNewPeople;
    private SmartRefreshLayout smart_layout;
    /**
     * Static, so the last thumbnail composed by drawableBitmapOnWhiteBg outlives the instance;
     * shareWx reads it right after composing it.
     */
    private static Bitmap newBitmap;
    private IWXAPI mWxApi;
    private TabLayout mHeaderTl;

    private TabListBean tabBean;
    private List<HomeBannerEntity> list;
    private HomeBannerEntity entity;
    /**
     * Rebuilt from type_list on each home response, with one TabListBean per category holding its
     * id, picture, title and counselor list; setStatus reads it by tab position.
     */
    List<TabListBean> listTab =new ArrayList<>();
    private HomeUpAdapter_new adapterUp;


    /**
     * 0 selects the first-load branch of onHomeSuccess and 1 the refresh branch;
     * initContentChildView sets 0 and reFresh sets 1 before each request.
     */
    private int isFirst = 0;
    /**
     * isInit turns true at the end of initContentChildView, and isLoadOver turns true when a
     * logged-in refresh is sent; setParam refreshes only while isInit is true and isLoadOver is
     * false.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;


    /**
     * Returns one shared fragment until it is destroyed. The double-checked block creates it only
     * when there is none, so every caller meanwhile gets the same object, and fields such as
     * isInit, listTab and typeId carry over between callers.
     */
    public static HomeFragment_new newInstance() {

        if (instance == null) {
            synchronized (HomeFragment_new.class) {
                if (instance == null) {
                    instance = new HomeFragment_new();
                }
            }
        }
        return instance;
    }

    /**
     * Category ids from type_list, turned into strings in response order, so index 0 matches the
     * first tile.
     */
    private List<String> typeId;
    @Override
    protected int bindContentLayout() {
        return R.layout.fragment_home_new;
    }



    @Override
    protected void initContentChildView(View view) {
        LogUtil.e("11111","sdasdsjdfsdf");
        // A pull calls reFresh, and finishRefresh(1000) then closes the indicator after a 1000 ms
        // delay, independent of when the response arrives; load-more is turned off.
        smart_layout = (SmartRefreshLayout) view.findViewById(R.id.save_scale_types);
        smart_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                reFresh();

                smart_layout.finishRefresh(1000);

            }

        });
        smart_layout.setEnableLoadMore(false);
        // A guest asks for home data with an empty user id, while a logged-in user sends the
        // stored id; both paths set isFirst to 0. The request goes out before the views below are
        // assigned, and onHomeSuccess uses those fields.
        mPresenter.getInfo("");
        //首次加载
        if (SharedPrefsUtil.getUserInfo()==null){
            mPresenter.getHome("");
            isFirst=0;
        }else {
            isFirst=0;
            mPresenter.getHome(SharedPrefsUtil.getUserInfo().getData().getUser_id());
        }

        cb = view.findViewById(R.id.cb);
        home_dating = view.findViewById(R.id.home_dating);
        // The consult image and the category callback of adapterUp both post the same "intent"
        // DefaultEvent on EventBus and do nothing else here.
        home_dating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(DefaultEvent.getInstance("intent"));
            }
        });
        LinearLayout llTopVip = view.findViewById(R.id.ll_top_vip);
        LinearLayout llSearch = view.findViewById(R.id.rl_search);
        rvTop = view.findViewById(R.id.rv);
        //新人大礼包图片
        li_xinren=view.findViewById(R.id.li_xinren);
        li_xinren.setOnClickListener(this);
        new_home_qingxu = view.findViewById(R.id.new_home_qingxu);
        new_home_qingxu.setOnClickListener(this);
        new_home_free=view.findViewById(R.id.new_home_free);
        new_home_free.setOnClickListener(this);
        new_home_two=view.findViewById(R.id.new_home_two);
        new_home_two.setOnClickListener(this);
        new_home_one=view.findViewById(R.id.new_home_one);
        new_home_one.setOnClickListener(this);
        rvDown = view.findViewById(R.id.rv_down);
        rlALL = view.findViewById(R.id.rl_all);
        Tv_o4=view.findViewById(R.id.Tv_o4);
        Tv_o3=view.findViewById(R.id.Tv_o3);
        Tv_o2=view.findViewById(R.id.Tv_o2);
        Tv_o1=view.findViewById(R.id.Tv_o1);
        Im_o4=view.findViewById(R.id.Im_o4);
        Im_o3=view.findViewById(R.id.Im_o3);
        Im_o2=view.findViewById(R.id.Im_o2);
        Im_o1=view.findViewById(R.id.Im_o1);
        ivNewPeople = view.findViewById(R.id.iv_new_people);
        // Starts with null data; onHomeSuccess later gives it the first category's picture,
        // counselors and id and sets it on rvTop.
        adapterUp = new HomeUpAdapter_new(getActivity(), null);
        adapterUp.setClickInfo(new HomeUpAdapter_new.ClickInfo() {
            @Override
            public void clickinfo(String info) {
                EventBus.getDefault().post(DefaultEvent.getInstance("intent"));
            }
        });
        adapterUp.setClickUserInfo(new HomeUpAdapter_new.ClickUserInfo() {
            @Override
            public void clickuserinfo(String info) {
                // Opens MasterInfoActivity with type "1" and the counselor id the adapter passes,
                // the same extras a counselor banner page uses.
                Intent intent = new Intent(getActivity(), MasterInfoActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("id", info);
                startActivity(intent);
            }
        });
        ivNewPeople.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        llTopVip.setOnClickListener(this);
        initWeiBo();
        // Set last, so setParam cannot trigger a refresh before every view and listener above is
        // in place.
        isInit = true;
    }


    /**
     * Paints the chosen tab in the accent colour with fake bold text and resets the others, then
     * rebinds rvTop to that tab's picture, counselors and id. listTab must be index-aligned with
     * the tabs of mHeaderTl, and each tab needs a custom view with an R.id.tv TextView.
     */
    private void setStatus(TabLayout.Tab tab, List<TabListBean> listTab) {

        for (int i = 0; i < mHeaderTl.getTabCount(); i++) {
            if (i == tab.getPosition()) {
                //设置选中状态

                ((TextView) (mHeaderTl.getTabAt(i).getCustomView().findViewById(R.id.tv))).setTextColor(getResources().getColor(R.color.colorAccent));
                ((TextView) (mHeaderTl.getTabAt(i).getCustomView().findViewById(R.id.tv))).getPaint().setFakeBoldText(true);


                // The layout manager and adapter are set again so rvTop shows the newly chosen
                // category's list.
                LinearLayoutManager linearLayoutManage = new LinearLayoutManager(getActivity());
                linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvTop.setLayoutManager(linearLayoutManage);
                adapterUp.setLoc(listTab.get(i).getImg());
                adapterUp.setList(listTab.get(i).getCounselor_list());
                adapterUp.setId(listTab.get(i).getId());
                rvTop.setAdapter(adapterUp);
            } else {
                //设置未选中的状态
                ((TextView) (mHeaderTl.getTabAt(i).getCustomView().findViewById(R.id.tv))).setTextColor(getResources().getColor(R.color.color4D4D4D));
                ((TextView) (mHeaderTl.getTabAt(i).getCustomView().findViewById(R.id.tv))).getPaint().setFakeBoldText(false);

            }
        }
    }

    private void getViewTb(List<TabListBean> listTab) {
    }


    private void initWeiBo() {
    }



    /**
     * Binds the carousel to list: each page is a FIT_XY ImageView on a light background that Glide
     * fills from the entry's banner URL, and turning starts with a 2000 ms interval. It runs on
     * every home response, so the pages, click listener and turning are set afresh each time.
     */
    private void banner(CustomBanner cb, List<HomeBannerEntity> list) {
        cb.setPages(new CustomBanner.ViewCreator<HomeBannerEntity>() {
            @Override
            public View createView(Context context, int itemType) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorFEF6F3));
                return imageView;
            }

            @Override
            public void updateUI(Context context, View view, int i, HomeBannerEntity homeBannerEntity) {
                Glide.with(context).load(homeBannerEntity.getBannerUrl()).into((ImageView) view);

            }
        }, list);
        cb.setOnPageClickListener(new CustomBanner.OnPageClickListener() {
            @Override
            public void onPageClick(int position, Object o) {
                // A type "1" entry opens WebBannerActivity with its link URL, and any other type
                // opens MasterInfoActivity with its counselor id, matching how onHomeSuccess
                // filled either the link or the id.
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
        cb.startTurning(2000);
    }


    @Override
    protected void createPresenter() {

        // The presenter is given this fragment as its HomeContract.View.
        mPresenter = new HomePresent(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this reset, newInstance would keep returning the destroyed fragment.
        instance = null;
    }

    /**
     * The four category cases open typeId entries 0 to 3. Until the first response, typeId is null.
     */
    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {

            // A guest is sent to LoginActivity with type "0", and a logged-in user goes straight
            // to ReceiveActivity.
            case R.id.li_xinren:
                //新人大礼包点击事件
                if (SharedPrefsUtil.getUserInfo()==null){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type","0");
                    startActivity(intent);
                }else {
                    //跳转新人大礼包领取页面
                    Intent intent1=new Intent(getActivity(), ReceiveActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.rl_search:
                // 搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            // The ll_top_vip view opens the share sheet.
            case R.id.ll_top_vip:
                // 分享
                popShare();
                break;
            case R.id.iv_new_people:
                popNew();
                break;
            // The four tiles one, two, free and qingxu map to typeId entries 0, 1, 2 and 3, the
            // order of type_list.
            case R.id.new_home_one:
                go(0);
                break;
            case R.id.new_home_two:
                go(1);
                break;
            case R.id.new_home_free:
                go(2);
                break;
            case R.id.new_home_qingxu:
                go(3);
                break;
        }
    }

    /**
     * Shows a full-screen popup centred on rlALL with the discount picture and text saved by the
     * last home response. Each call builds a new PopupWindow in popWindowBottom, and the close
     * icon dismisses it.
     */
    private void popNew() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlALL.getLayoutParams());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_pop_new, null);
        popWindowBottom = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // With clipping off, the MATCH_PARENT window may extend past the screen bounds.
        popWindowBottom.setClippingEnabled(false);
        popWindowBottom.setOutsideTouchable(true);
        popWindowBottom.showAtLocation(rlALL, Gravity.CENTER, 0, 0);

        ImageView ivMain = view.findViewById(R.id.iv_main);
        TextView tvNewTitle = view.findViewById(R.id.tv_new_title);
        TextView tvNewInfo = view.findViewById(R.id.tv_new_info);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        Glide.with(this).load(ivNewPic).into(ivMain);
        tvNewInfo.setText(tvNewPic);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowBottom.dismiss();
            }
        });

    }




    /**
     * Rebuilds typeId and the four tiles, may prompt a logged-in user with a dialog, and loads the
     * consult and gift images. It then refills the banner, news list and listTab and stores the
     * popup picture and text.
     */
    @Override
    public void onHomeSuccess(HomeResult data) {
        typeId =new ArrayList<>();
        // Every category adds its id to typeId, but only indexes 0 to 3 have a tile; with five
        // categories, typeId holds five ids and the fifth has no view.
        for (int i=0;i<data.getData().getType_list().size();i++){
            typeId.add(data.getData().getType_list().get(i).getC_id()+"");
            if (i==0) {
                Glide.with(mContext).load(data.getData().getType_list().get(i).getC_pic()).into(Im_o1);
                Tv_o1.setText(data.getData().getType_list().get(i).getC_title());
            }else  if (i==1){
                Glide.with(mContext).load(data.getData().getType_list().get(i).getC_pic()).into(Im_o2);
                Tv_o2.setText(data.getData().getType_list().get(i).getC_title());
            }else if (i==2){
                Glide.with(mContext).load(data.getData().getType_list().get(i).getC_pic()).into(Im_o3);
                Tv_o3.setText(data.getData().getType_list().get(i).getC_title());
            }else if (i==3){
                Glide.with(mContext).load(data.getData().getType_list().get(i).getC_pic()).into(Im_o4);
                Tv_o4.setText(data.getData().getType_list().get(i).getC_title());
            }

        }
        LogUtil.e("TUBIAOurl=",data.getData().getType_list().size()+data.getData().getType_list().get(0).getC_title());
        // Shown only when a user is logged in and coupon_tan is "1". The dialog shows lc_title and
        // lc_content, its confirm action closes it and opens MinePersonalActivity, and force does
        // nothing.
        if (SharedPrefsUtil.getUserInfo()!=null) {
            if (data.getData().getCoupon_tan().equals("1")) {
                DialogUtils.showDialogwanshan(getActivity(), data.getData().getLc_content(), data.getData().getLc_title(), false, new DialogUtils.OnSureClickListener() {
                    @Override
                    public void onSure(Dialog dialog, boolean isSureBtn) {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), MinePersonalActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void force(Dialog dialog) {


                    }
                });
            }
        }
        // Each image is replaced only when the response carries a URL for it, so a null keeps
        // whatever the view already shows.
        if (data.getData().getZixun_pic()!=null){
            Glide.with(mContext).load(data.getData().getZixun_pic()).into(home_dating);
        }
        if (data.getData().getCoupon_pic()!=null){
            Glide.with(mContext).load(data.getData().getCoupon_pic()).into(li_xinren);
        }
        // Both branches rebuild the banner, news list and listTab in the same way. Only the
        // first-load branch calls getViewTb and rebinds rvTop to the first category.
        if (isFirst == 0) {
            list = new ArrayList<>();
            for (int i = 0; i < data.getData().getBanner_list().size(); i++) {
                entity = new HomeBannerEntity();
                entity.setPicurl(data.getData().getBanner_list().get(i).getLc_pic());
                entity.setType(data.getData().getBanner_list().get(i).getLc_type());
                // A type "1" banner keeps its web URL and any other type keeps its counselor id,
                // which the page click in banner depends on.
                if (data.getData().getBanner_list().get(i).getLc_type().equals("1")) {
                    entity.setLinkurl(data.getData().getBanner_list().get(i).getWeb_url());
                } else {
                    entity.setId(data.getData().getBanner_list().get(i).getCounselor_id());
                }
                list.add(entity);
            }
            banner(cb, list);
            // A new HomeDownAdapter over news_list replaces the old one on each response and is
            // laid out horizontally.
            HomeDownAdapter adapter = new HomeDownAdapter(getActivity(), data.getData().getNews_list());
            LinearLayoutManager linearLayoutManage = new LinearLayoutManager(getActivity());
            linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvDown.setLayoutManager(linearLayoutManage);
            rvDown.setAdapter(adapter);
        // Cleared first so a refresh replaces the categories instead of appending; two responses
        // with three categories each still leave three entries.
        listTab.clear();
        for(int i=0;i<data.getData().getType_list().size();i++){
            tabBean = new TabListBean();
            tabBean.setId(data.getData().getType_list().get(i).getC_id());
            tabBean.setImg(data.getData().getType_list().get(i).getC_pic());
            tabBean.setTitle(data.getData().getType_list().get(i).getC_title());
            tabBean.setCounselor_list(data.getData().getType_list().get(i).getCounselor_list());
            listTab.add(tabBean);
        }
        getViewTb(listTab);
        LinearLayoutManager linearLayoutManage1 = new LinearLayoutManager(getActivity());
        linearLayoutManage1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTop.setLayoutManager(linearLayoutManage1);
        // rvTop starts on category index 0, the same category the first tile shows.
        adapterUp.setLoc(data.getData().getType_list().get(0).getC_pic());
        adapterUp.setList(data.getData().getType_list().get(0).getCounselor_list());
        adapterUp.setId(data.getData().getType_list().get(0).getC_id());
        rvTop.setAdapter(adapterUp);
        // Kept for popNew: discount_pic becomes the popup picture and lc_content its text, the
        // same content the profile dialog shows.
        ivNewPic = data.getData().getDiscount_pic();
        tvNewPic = data.getData().getLc_content();
        }else{
            // Refresh branch: the banner, news and listTab are rebuilt, but rvTop and adapterUp
            // keep the category they already show.
            list = new ArrayList<>();
            for (int i = 0; i < data.getData().getBanner_list().size(); i++) {
                entity = new HomeBannerEntity();
                entity.setPicurl(data.getData().getBanner_list().get(i).getLc_pic());
                entity.setType(data.getData().getBanner_list().get(i).getLc_type());
                if (data.getData().getBanner_list().get(i).getLc_type().equals("1")) {
                    entity.setLinkurl(data.getData().getBanner_list().get(i).getWeb_url());
                } else {
                    entity.setId(data.getData().getBanner_list().get(i).getCounselor_id());
                }
                list.add(entity);
            }
            banner(cb, list);
            HomeDownAdapter adapter = new HomeDownAdapter(getActivity(), data.getData().getNews_list());
            LinearLayoutManager linearLayoutManage = new LinearLayoutManager(getActivity());
            linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvDown.setLayoutManager(linearLayoutManage);
            rvDown.setAdapter(adapter);
            listTab.clear();
            for(int i=0;i<data.getData().getType_list().size();i++){
                tabBean = new TabListBean();
                tabBean.setId(data.getData().getType_list().get(i).getC_id());
                tabBean.setImg(data.getData().getType_list().get(i).getC_pic());
                tabBean.setTitle(data.getData().getType_list().get(i).getC_title());
                tabBean.setCounselor_list(data.getData().getType_list().get(i).getCounselor_list());
                listTab.add(tabBean);
            }
            ivNewPic = data.getData().getDiscount_pic();
            tvNewPic = data.getData().getLc_content();
        }
    }

    @Override
    public void onHomeFail(String msg) {

    }

    /**
     * Receives QQ share results. Completion dismisses popShare and shows a success toast, while an
     * error or a cancel only shows a toast and leaves the sheet open.
     */
    class SUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {

            popShare.dismiss();
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(com.tencent.tauth.UiError uiError) {

            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {

            Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call creates a new Tencent client in mTencent and a new full-screen share sheet at the
     * bottom of rlALL. ll_wx sends type "1" and ll_pyq type "2" to shareWx, ll_wb goes to Weibo
     * and ll_qq to QQ, all with the same stored share content.
     */
    private void popShare() {

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlALL.getLayoutParams());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.mine_pop_new, null);
        popShare = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popShare.setClippingEnabled(false);
        popShare.setOutsideTouchable(true);
        popShare.showAtLocation(rlALL, Gravity.BOTTOM, 0, 0);

        TextView tvClose = view.findViewById(R.id.tv_close);
        LinearLayout llQq = view.findViewById(R.id.ll_qq);
        LinearLayout llWb = view.findViewById(R.id.ll_wb);
        LinearLayout llWx = view.findViewById(R.id.ll_wx);
        LinearLayout llPyq = view.findViewById(R.id.ll_pyq);

        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWx("1");
            }
        });
        llPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWx("2");
            }
        });
        llWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With true and false, sendMultiMessage attaches the text object and no image
                // object.
                sendMessageToWb(true, false);

            }
        });
        llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bundle keys follow the QQ share API. Each text value is read from
                // SharedPrefsUtil with an empty default, so an unset key sends an empty string.
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", SharedPrefsUtil.getValue("shareTitle",""));    // 分享标题
                params.putString("summary", SharedPrefsUtil.getValue("shareInfo",""));  // 内容
                params.putString("targetUrl", SharedPrefsUtil.getValue("shareUrl",""));  // 点击跳转的网址
                params.putString("imageUrl", SharedPrefsUtil.getValue("sharePic",""));      // 图片地址
                params.putString("appName", "塔罗占星树");
                // The share result can come back through onActivityResult, which passes it to a
                // new SUiListener.
                mTencent.shareToQQ(getActivity(), params, new SUiListener());

            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popShare.dismiss();
            }
        });

    }

    private void sendMessageToWb(boolean saveImage, boolean shareMessage) {
        sendMultiMessage(saveImage, shareMessage);



    }

    /**
     * Despite their names, saveImage attaches the text object and shareMessage attaches an image
     * object; the Weibo API held by BaseApplication then sends the message.
     */
    private void sendMultiMessage(boolean saveImage, boolean shareMessage) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        if (saveImage) {
            weiboMessage.textObject = getTextObj();
        }
        if (shareMessage) {
            weiboMessage.imageObject = getImageObj(getActivity());
        }
        // requireActivity throws when the fragment is not attached, where the getActivity calls
        // elsewhere return null.
        BaseApplication.getInstance().getmWBAPI().shareMessage(requireActivity(), weiboMessage, false);

    }

    /**
     * Fills the text, title and action URL from the same stored share keys that the QQ and WeChat
     * paths read.
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();//创建文本消息对象
        textObject.text = SharedPrefsUtil.getValue("shareInfo",""); // 分享内容
        textObject.title = SharedPrefsUtil.getValue("shareTitle",""); // 分享标题
        textObject.actionUrl = SharedPrefsUtil.getValue("shareUrl","");  // 分享地址
        return textObject;
    }

    private ImageObject getImageObj(Context context) {
        return new ImageObject();//初始化一个WeiBoImageObject对象
    }

    @Override
    public void onGetSuccess(AskResult data) {

    }

    @Override
    public void onGetFail(String msg) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Weibo success callback: it closes the share sheet and shows a success toast, while the Weibo
     * cancel and error callbacks leave the sheet open.
     */
    @Override
    public void onComplete() {
        popShare.dismiss();
        Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError uiError) {

    }




    /**
     * Hands every result to the Tencent SDK with a new SUiListener, and also calls
     * handleResultData when the request is REQUEST_API and the result equals REQUEST_QQ_SHARE.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new SUiListener());
        if (requestCode == Constants.REQUEST_API && resultCode == Constants.REQUEST_QQ_SHARE) {
            Tencent.handleResultData(data, new SUiListener());
        }
    }


    //微信分享
    public void shareWx(String type) {
        // Loads the stored share picture as a bitmap and shares the stored URL, title and text to
        // WeChat with a 150 by 150 white-backed thumbnail. If loading fails, it shares with no
        // thumbnail; either way the share sheet is dismissed.
        String url = SharedPrefsUtil.getValue("sharePic", "");
        LogUtil.e("url=",url);
        LogUtil.e("url=", SharedPrefsUtil.getValue("shareUrl",""));
        LogUtil.e("url=", SharedPrefsUtil.getValue("shareTitle",""));
        LogUtil.e("url=", SharedPrefsUtil.getValue("shareInfo",""));
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // createScaledBitmap fills the whole 150 by 150 target without keeping the
                        // aspect ratio, so a 300 by 150 image is squeezed to half its width.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 150, 150, true);
                        // The return value is ignored because the white-backed copy is read from
                        // the static newBitmap on the next line, so these two steps must stay in
                        // this order.
                        drawableBitmapOnWhiteBg(getActivity(), thumbBmp);
                        WxShareUtils.shareWeb(getActivity(), "YOUR_WX_APP_ID", SharedPrefsUtil.getValue("shareUrl",""), SharedPrefsUtil.getValue("shareTitle",""), SharedPrefsUtil.getValue("shareInfo",""), newBitmap,type);
                        popShare.dismiss();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        WxShareUtils.shareWeb(getActivity(), "YOUR_WX_APP_ID", SharedPrefsUtil.getValue("shareUrl",""), SharedPrefsUtil.getValue("shareTitle",""), SharedPrefsUtil.getValue("shareInfo",""), null,type);
                        popShare.dismiss();
                    }
                });

    }


    /**
     * Sets isFirst to 1 so the response takes the refresh branch, then asks for home data as a
     * guest or with the stored user id. Only the logged-in path sets isLoadOver, which stops
     * setParam from refreshing again.
     */
    private void reFresh() {
        LogUtil.e("切换刷新", "1111111111");
        if (SharedPrefsUtil.getUserInfo()==null){
            isFirst=1;
            mPresenter.getHome("");
        }else {
            isFirst=1;
            mPresenter.getHome(SharedPrefsUtil.getUserInfo().getData().getUser_id());
            isLoadOver=true;
        }
    }



    private String ivNewPic, tvNewPic;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("切换刷新", "aaaa");
    }

    /**
     * Refreshes once the views exist and no logged-in refresh has been sent. A guest refresh
     * leaves isLoadOver false, so for a guest each call refreshes again.
     */
    private void setParam() {
        LogUtil.e("切换刷新", "3333333333");
        if (!isLoadOver && isInit) {
            reFresh();
            LogUtil.e("切换刷新", "444444444");
        }
    }
    /**
     * 背景白色图片
     */
    public static Bitmap drawableBitmapOnWhiteBg(Context context, Bitmap bitmap) {
        // A fresh 150 by 150 ARGB_8888 bitmap each time, the thumbnail size shareWx uses. The
        // source is drawn at the top-left over white, so transparent pixels come out white and
        // anything past 150 pixels is cut off.
        newBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        //填充背景为白色
        canvas.drawColor(context.getResources().getColor(android.R.color.white));
        //画入bitmap
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return newBitmap;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any share sheet still showing when the fragment resumes, such as on return from a
        // share app.
        if (popShare != null) {
            popShare.dismiss();
        }


    }
    /**
     * Opens the master list for the category id at index in typeId; before the home data arrives,
     * or past the categories it gave, a tile does nothing.
     */
    private void go(int index) {
        if (typeId == null || index >= typeId.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), MasterListActivity.class);
        // Passed as a string extra; a c_id of 12 was stored as "12".
        intent.putExtra("id", typeId.get(index));
        startActivity(intent);
    }

}
