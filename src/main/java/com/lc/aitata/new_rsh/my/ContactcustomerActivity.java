/*
 * Builds a help-and-contact screen. On setup it wires the back, contact-service and feedback rows
 * and asks MineFriendPresent for server help data, which this class handles in onServerhelp. A
 * status of 1 rebuilds Ll_add_products with one card per returned entry, each holding a title, an
 * image and a GridView whose height is fixed by summing measured rows. Tapping a grid item opens
 * BangzuKFActivity, and the feedback row opens FeedBackActivity. The contact row resets the
 * locally stored LitePal chat record for the service account before opening ChatActivity, while
 * timeTips logs elapsed milliseconds at each stage.
 */
package com.lc.aitata.new_rsh.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.huanxintrue.ChatActivity;
import com.lc.aitata.huanxintrue.LitePalBean;
import com.lc.aitata.mine.activity.FeedBackActivity;
import com.lc.aitata.mine.contract.MineFriendContract;
import com.lc.aitata.mine.entity.MineFriendResult;
import com.lc.aitata.mine.present.MineFriendPresent;
import com.lc.aitata.new_rsh.my.adapter.Myadapter;
import com.lc.aitata.new_rsh.my.entity.ServerHelpResult;
import com.lc.aitata.new_rsh.my.entity.ServerHelpxqResult;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ContactcustomerActivity extends BaseActivity<MineFriendPresent> implements MineFriendContract.View {

    private FrameLayout fl_title_back;
    private LinearLayout Li_lianxikefu,Li_yijianfankui,Ll_add_products;
    private GridView gridView;
    private ScrollView scrollView;
    private Myadapter adapter;


    /**
     * Set when the activity object is constructed, before initContentChildView runs, so every
     * timeTips delta is measured from instance creation.
     */
    long startTime= System.currentTimeMillis();//页面创建时的时间

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_contact;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.coloredf2fe,true);

        fl_title_back = findViewById(R.id.fl_title_back);
        fl_title_back.setOnClickListener(this);
        Li_lianxikefu = (LinearLayout)findViewById(R.id.Li_lianxikefu);
        Li_lianxikefu.setOnClickListener(this);
        Li_yijianfankui = findViewById(R.id.Li_yijianfankui);
        Li_yijianfankui.setOnClickListener(this);
        Ll_add_products = findViewById(R.id.Ll_add_products);
        scrollView = findViewById(R.id.scrollView);
        timeTips("initContentChildView");
        mPresenter.getServerhelp();

    }
    /**
     * Logs msg with the current time and the milliseconds since startTime; e.g. a call 250 ms
     * after construction logs "/时差:250".
     */
    private void timeTips(String msg) {
        Long begin_time =  System.currentTimeMillis();//用于获取时间
        Long  end_time=begin_time-startTime;//用于计算从start到结束的时间
        Log.d("kefu_yemian",msg+"/时间:"+begin_time+"/时差:"+end_time);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MineFriendPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()){
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.Li_yijianfankui:
                jump2Target(this,FeedBackActivity.class);
                break;
            // The chat opens only when SharedPrefsUtil holds user info; otherwise the tap does
            // nothing.
            case R.id.Li_lianxikefu:if (SharedPrefsUtil.getUserInfo() != null) {
                // Every stored row with uid "counselor_14" is deleted before a new one is saved,
                // so repeated taps do not pile up rows, and the new row starts with ifTalk "0".
                // The "ifTalk" preference is set to "no" once per deleted row.
                List<LitePalBean> plist = DataSupport.where("uid = ?", "counselor_14").find(LitePalBean.class);
                if (plist != null && plist.size() != 0) {
                    for (int i = 0; i < plist.size(); i++) {
                        SharedPrefsUtil.putValue("ifTalk","no");
                        plist.get(i).delete();
                    }

                }
                LitePalBean chat = new LitePalBean();
                chat.setImg("http://images.example/uploadfile/image/20191206/20191206101721_32013.jpg");
                chat.setName("客服");
                chat.setUid("counselor_14");
                chat.setIfTalk("0");
                chat.save();

                // The same id goes into conversationId, userId and uid, together with chatType 1
                // and masterType "1".
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("conversationId","counselor_14");
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", "counselor_14");
                intent.putExtra("masterType", "1");
                intent.putExtra("uid", "counselor_14");
                startActivity(intent);
            }
                break;

        }
    }

    /**
     * Requires getData.data to be non-null; an empty array leaves the container with no cards
     * after clearing.
     */
    private void Permission(ServerHelpResult getData) {

        Ll_add_products.removeAllViews();//清除所有的view 防止叠加
        timeTips("removeAllViews_over");
       for (int i=0;i<getData.data.length;i++){

           ServerHelpResult.DataBean dataBean=getData.data[i];
           // Inflating with a null parent drops the item root's own layout params, so addView
           // gives it default params from Ll_add_products.
           View view=getLayoutInflater().inflate(R.layout.item_add_integral,null);

           TextView title=view.findViewById(R.id.tv_title_text);
           title.setText(dataBean.getC_title());
           ImageView  imageHead = view.findViewById(R.id.c_pic);
           Glide.with(this)
                   .load(dataBean.getC_pic())
                   .placeholder(R.mipmap.new_qipao_new)
                   .into(imageHead);


           GridView gridView = view.findViewById(R.id.gridview);
           Myadapter adapter = new Myadapter(this);
           gridView.setAdapter(adapter);
           // setResults must run before setGridViewMatchParent, which reads getCount from the
           // adapter; measuring first would not see the new items.
           adapter.setResults(dataBean.title_res);
            timeTips("setGridViewMatchParent_start"+i);
           setGridViewMatchParent(gridView);
           timeTips("setGridViewMatchParent_end"+ i);
           // Each card gets its own listener; the data string passed in for the tapped item is
           // forwarded unchanged as the "position" extra.
           adapter.setOnItemClickListener((new Myadapter.MyItemClickListener() {
               @Override
               public void onItemCancel(View view, String data) {
                   Intent intent = new Intent(ContactcustomerActivity.this, BangzuKFActivity.class);
                   LogUtil.e("111===",data);
                   intent.putExtra("position",data);
                   startActivity(intent);
               }
           }));

           Ll_add_products.addView(view);
           timeTips("addView"+i);

       }




    }
    //按每行两项计算GridView的总高度
    private static void setGridViewMatchParent(GridView gridView){
        // Without an adapter there is nothing to measure, and the layout params are left as they
        // are.
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int listHeight=0;
        // Only indices 0, 2, 4, … are measured, one per two-item row, and each row's height is
        // taken from its first item. For example, 5 items measure indices 0, 2 and 4, giving three
        // rows, and heights of 80, 80 and 60 px add up to 220.
        for(int i=0;i< listAdapter.getCount();i=i+2){
            View listItem = listAdapter.getView(i, null, gridView);
            // measure(0,0) passes UNSPECIFIED specs, so each item reports its natural height
            // regardless of the column width.
            listItem.measure(0,0);
            listHeight=listHeight+listItem.getMeasuredHeight() ;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height=listHeight;
        // The cast needs the GridView's layout params to be MarginLayoutParams, which its parent
        // layout must supply. setMargins takes pixels, so the 10 is not scaled by screen density.
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
        mp.setMargins(10,10, 10, 10);
        gridView.setLayoutParams(params);
    }
    @Override
    public void onGetSuccess(MineFriendResult result) {

    }

    @Override
    public void onServerhelp(ServerHelpResult getData) {
        timeTips("onServerhelp");
        // Any status other than 1 leaves the existing cards untouched and only logs.
        if (getData.getStatus()==1){
            timeTips("onServerhelp_1");
            Permission(getData);
        }
    }

    @Override
    public void onServerhelpXQ(ServerHelpxqResult getData) {

    }

    @Override
    public void onServerhelp_fail(String data) {
        // Logs a stage marker and then the failure message itself; the screen is not changed.
        timeTips("onServerhelp_fail");
        timeTips(data);
    }
}
