/*
 * Screen that loads a counselor's services for an order and lets the user pick one of them from a
 * popup menu. start packs the conversation id, order number and id into the launch intent.
 * initContentChildView binds the views, reads those extras back and asks PlaceOrderPresent for the
 * services of id. The answer returns through the PlaceOrderContract.View callbacks, where
 * onMoreServseSuccess shows the first service and wires both service views to a menu built by
 * getListMene. A pick is kept in selectedService, and its title is kept in serves.
 */
package com.lc.aitata.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lc.aitata.R;
import com.lc.aitata.ask.entity.MasterInfoResult;
import com.lc.aitata.ask.entity.MoreServseResult;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.mine.contract.PlaceOrderContract;
import com.lc.aitata.mine.present.PlaceOrderPresent;
import com.lc.aitata.net.result.AddChatOrderResult;
import com.lc.aitata.utils.NetUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceOrderActivity extends BaseActivity<PlaceOrderPresent> implements PlaceOrderContract.View {

    private TextView tvServesName;
    private ConstraintLayout rlTotal;
    private TextView rlTotalTv;
    private EditText edTrueMoney;
    private Button orderNumBtn;
    private FrameLayout flTitleBack;
    private ImageView ivTitleBack;
    private TextView tvTitleText;
    private CardView cardView;
    private ConstraintLayout rlUser;
    private ImageView ivUser;
    private ImageView startTag;
    private TextView tvUserName;
    private TextView tvTitle;
    private ImageView ivPersonalDetail;
    private CardView cardView2;
    private LinearLayout llType;
    private TextView tvServes;
    private LinearLayout llDown;
    private TextView tvMoney;
    private TextView tvFlag;
    private RelativeLayout rlNewPeople;
    private ImageView ivSelect;
    private TextView tvNewMoney;
    private TextView tvFlagLow;
    private RelativeLayout title;
    private LinearLayout starTagLl;

    @Override
    protected void createPresenter() {
        // The presenter gets this activity as its view, so its results come back through the
        // contract callbacks below.
        mPresenter = new PlaceOrderPresent(this);
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.layout_place_order;
    }

    /**
     * initContentChildView reads the extras back with the same three keys.
     */
    public static void start(Activity activity, String conversationId, String orderNumber, String id) {
        // The extras are stored as strings and read back with getStringExtra, so an extra that was
        // never put comes back as null.
        Intent intent = new Intent(activity, PlaceOrderActivity.class);
        intent.putExtra(KeyconversationId, conversationId);
        intent.putExtra(KeyorderNumber, orderNumber);
        intent.putExtra(Keyid, id);
        activity.startActivity(intent);
    }

    private static final String KeyconversationId = "conversationId";
    private static final String KeyorderNumber = "orderNumber";
    private static final String Keyid = "id";
    private String conversationId;
    private String orderNumber;
    private String id;

    @Override
    protected void initContentChildView() {

        // initView has to run first: the view fields stay null until it assigns them, and the
        // service callbacks later write to tvMoney, tvServes and tvServesName.
        initView();
        conversationId = getIntent().getStringExtra(KeyconversationId);
        orderNumber = getIntent().getStringExtra(KeyorderNumber);
        id = getIntent().getStringExtra(Keyid);

        // The request carries only id; its result arrives in onMoreServseSuccess or
        // onMoreServseFail.
        mPresenter.getServses(id);

    }

    private List<MoreServseResult.DataBean.ServiceListBean> serviceList;
    private Map<String, MoreServseResult.DataBean.ServiceListBean> serviceListMap;
    /**
     * Assigned only from a menu pick; the first service shown on load is not stored here, so the
     * field stays null until the user chooses from the menu.
     */
    MoreServseResult.DataBean.ServiceListBean selectedService;

    @Override
    protected void onAntiShakeClick(View v) {

    }

    @Override
    public void onServiceSuccess(MasterInfoResult result) {

    }

    @Override
    public void onMoreServseFail(String msg) {

    }

    @Override
    public void onMoreServseSuccess(MoreServseResult result) {

        // A missing data object or service list leaves the screen unchanged, and the size check
        // does the same for an empty list.
        if (result.getData() != null && result.getData().getService_list() != null) {
            serviceList = result.getData().getService_list();
            if (serviceList.size() > 0) {
                setServiceInfo(serviceList.get(0));
                // The map is rebuilt on each successful response, so menu keys always match the
                // latest list.
                serviceListMap = new HashMap<>();

                // Menu titles are "title(order_number)" and map back to their service
                for (MoreServseResult.DataBean.ServiceListBean s : serviceList) {
                    String txt = s.getLc_title() + "(" + s.getOrder_number() + ")";
                    // Two services with the same title and order number produce the same key, so
                    // put keeps only the later one. For example, two "A(1)" entries give one menu
                    // item that maps to the second service.
                    serviceListMap.put(txt, s);
                }

                // Menu order follows the HashMap's key order, not the order of serviceList.
                String[] ss = serviceListMap.keySet().toArray(new String[0]);
                tvServes.setOnClickListener(v -> getListMene(txt -> {
                    selectedService = serviceListMap.get(txt);
                    setServiceInfo(serviceListMap.get(txt));
                }, tvServes, ss).show());

                // Tapping the service name opens the same menu, but it is anchored on tvServes
                // rather than on tvServesName.
                tvServesName.setOnClickListener(v -> getListMene(txt -> {
                    selectedService = serviceListMap.get(txt);
                    setServiceInfo(serviceListMap.get(txt));
                }, tvServes, ss).show());

            }
        }
    }

    /**
     * Shows lc_price as the money text as it is, with no formatting. The type label is always the
     * fixed text "连麦", whichever service is chosen. The title goes both to the name view and to
     * serves.
     */
    private void setServiceInfo(MoreServseResult.DataBean.ServiceListBean s) {
        tvMoney.setText(s.getLc_price());
        tvServes.setText("连麦");
        tvServesName.setText(s.getLc_title());

        serves = s.getLc_title();
    }

    private String serves = "";

    /**
     * Adds one menu item per string, in the order given, and hands the tapped item's title to
     * callBack. The caller must call show() on the result. Returning true marks the click as
     * handled.
     */
    private PopupMenu getListMene(NetUtil.CallBack<String> callBack, View view, String... strs) {
        PopupMenu popupMenu = new PopupMenu(this, view);

        Menu menu = popupMenu.getMenu();
        for (String str : strs) {
            menu.add(str);
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                // The title is exactly the string added above, which is why callers can use it as
                // a key into serviceListMap.
                callBack.onCallBack(item.getTitle().toString());


                return true;
            }
        });


        return popupMenu;
    }

    @Override
    public void createLianmaiSuccess(AddChatOrderResult result) {

    }

    /**
     * Binds every view field to its id in layout_place_order. Each cast must match the view type
     * declared in that layout, or it throws ClassCastException.
     */
    private void initView() {
        title = (RelativeLayout) findViewById(R.id.title);
        flTitleBack = (FrameLayout) findViewById(R.id.fl_title_back);
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        tvTitleText = (TextView) findViewById(R.id.tv_title_text);
        cardView = (CardView) findViewById(R.id.cardView);
        rlUser = (ConstraintLayout) findViewById(R.id.rl_user);
        ivUser = (ImageView) findViewById(R.id.iv_user);
        starTagLl = (LinearLayout) findViewById(R.id.star_ll);
        startTag = (ImageView) findViewById(R.id.start_tag);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivPersonalDetail = (ImageView) findViewById(R.id.iv_personal_detail);
        cardView2 = (CardView) findViewById(R.id.cardView2);
        llType = (LinearLayout) findViewById(R.id.ll_type);
        tvServes = (TextView) findViewById(R.id.tv_serves);
        tvServesName = (TextView) findViewById(R.id.tv_serves_name);
        llDown = (LinearLayout) findViewById(R.id.ll_down);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvFlag = (TextView) findViewById(R.id.tv_flag);
        rlNewPeople = (RelativeLayout) findViewById(R.id.rl_new_people);
        ivSelect = (ImageView) findViewById(R.id.iv_select);
        tvNewMoney = (TextView) findViewById(R.id.tv_new_money);
        tvFlagLow = (TextView) findViewById(R.id.tv_flag_low);
        rlTotal = (ConstraintLayout) findViewById(R.id.rl_total);
        rlTotalTv = (TextView) findViewById(R.id.rl_total_tv);
        edTrueMoney = (EditText) findViewById(R.id.ed_true_money);
        orderNumBtn = (Button) findViewById(R.id.order_num_btn);
    }


}
