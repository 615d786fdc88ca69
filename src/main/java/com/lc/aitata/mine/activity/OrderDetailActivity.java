/*
 * Shows the details of one order and lets the user pay for it, review it, open the counselor's
 * profile or start a chat. initContentChildView reads "id", "type" and "lc_type" from the
 * launching intent, sets section visibility and the bottom button from type, and asks the
 * presenter for the order. The presenter's result arrives in onGetListSuccess, which fills the
 * views and stores the counselor id, order id, uuid, price and grade in fields. onAntiShakeClick
 * switches on the ids of the views this activity registered as listeners and reads those stored
 * fields, so they stay null until the order data has arrived.
 */
package com.lc.aitata.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitata.R;
import com.lc.aitata.ask.activity.MasterInfoActivity;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.huanxintrue.ChatActivity;
import com.lc.aitata.mine.contract.OrderDetailContrat;
import com.lc.aitata.mine.entity.OrderDetailResult;
import com.lc.aitata.mine.present.OrderDetailPresent;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;

import java.text.DecimalFormat;

/**
 * The Contract View side of the order-detail screen; OrderDetailPresent loads the data and hands
 * it back through onGetListSuccess.
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresent> implements OrderDetailContrat.View {

    private String id;
    /**
     * Order state from the intent: "1" shows a pay button, "2" shows a review button, and any
     * other value hides the button; tv_btn clicks read it again.
     */
    private String type;
    private ImageView ivUser;
    private TextView tvUser;
    private ImageView ivSelect;
    /**
     * Whether the new-user deduction is applied to tvTrueMoney; flipped on each rl_new_people
     * click.
     */
    private boolean isSelect = false;
    private TextView tvTrueMoney;
    /**
     * Undiscounted lc_price string kept from onGetListSuccess, which the rl_new_people toggle
     * restores or subtracts from.
     */
    private String firstMoney;
    private String newMoney;
    private TextView tvNewMoney;
    private LinearLayout starLL;
    /**
     * Counselor grade as a string, forwarded to OrderTalkActivity; the integer form sets how many
     * stars are drawn.
     */
    private String grade;
    private TextView tvType;
    private String ordName;
    private String ordPic;
    private String masterId;
    /**
     * Order id (lc_id) passed to the payment and review screens.
     */
    private String ordId;
    private TextView tvServes;
    private TextView tvMoney;
    private TextView tvTime,tvTimeTitle,tvServseName;
    private RelativeLayout rlTotal;
    private RelativeLayout rl_youhuiquan;
    private TextView tv_youhuiquan_money;
    private TextView rl_total_tv;
    private LinearLayout rlTalk;
    /**
     * Counselor id, sent as "id" to MasterInfoActivity when the counselor row is tapped.
     */
    private String userId;
    private ImageView ivTalkUser;
    private TextView tvTalkUser;
    private TextView tvTalkTime;
    private TextView tvTalkTalk;
    private ImageView ivTalkType;
    private TextView tvTalkType;
    /**
     * Chat conversation id from the order; the message row does nothing while it is null.
     */
    private String uuid;
    private TextView tv_title_text;
    private LinearLayout orderLl;
    private LinearLayout orderLlChat;
    /**
     * True when the order's is_chat is "1"; it picks the chat layout instead of the regular order
     * layout.
     */
    private boolean isChat;
    private TextView chatAddTimeTv;
    private TextView chatEndTimeTv;
    private TextView chatMoneyTv;
    private String masterType;

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        // Order id that the presenter request is made with.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        FrameLayout fl_title_back = findViewById(R.id.fl_title_back);
        TextView tv_btn = findViewById(R.id.tv_btn);
        mesTv=findViewById(R.id.mes_rl);
        ConstraintLayout rlUser = findViewById(R.id.rl_user);
        mesTv.setOnClickListener(this);
        rlUser.setOnClickListener(this);
        rl_total_tv=findViewById(R.id.rl_total_tv);
        ivUser = findViewById(R.id.iv_user);
        rl_youhuiquan=findViewById(R.id.rl_youhuiquan);
        tv_youhuiquan_money=findViewById(R.id.tv_youhuiquan_money);
        tvUser = findViewById(R.id.tv_user_name);
        starLL = findViewById(R.id.star_ll);
        tvNewMoney = findViewById(R.id.tv_new_money);
        tvTrueMoney = findViewById(R.id.tv_true_money);
        ivSelect = findViewById(R.id.iv_select);
        tvType = findViewById(R.id.tv_type);
        tvServes = findViewById(R.id.tv_serves);
        tvServseName = findViewById(R.id.tv_serves_name);
        tvTime = findViewById(R.id.tv_time);
        tvMoney = findViewById(R.id.tv_money);
        rlTalk = findViewById(R.id.rl_talk);
        rlNewPeople = findViewById(R.id.rl_new_people);
        rlTotal = findViewById(R.id.rl_total);
        rlNewPeople.setOnClickListener(this);
        ivTalkUser = findViewById(R.id.iv_talk_user);
        tvTalkUser = findViewById(R.id.tv_talk_user_name);
        tvTalkTime = findViewById(R.id.tv_talk_time);
        tvTalkTalk = findViewById(R.id.tv_talk_user_talk);
        tvTalkType = findViewById(R.id.tv_talk_type);
        ivTalkType =findViewById(R.id.iv_talk_type);
        tv_title_text=findViewById(R.id.tv_title_text);
        tvTimeTitle =findViewById(R.id.time_title_tv);
        orderLl = findViewById(R.id.order_ll);
        orderLlChat = findViewById(R.id.chat_order_ll);
        chatAddTimeTv = findViewById(R.id.tv_chat_add_time);
        chatEndTimeTv = findViewById(R.id.tv_chat_end_time);
        chatMoneyTv = findViewById(R.id.tv_chat_money);
        // An lc_type of "1" marks a recharge order: the counselor and message rows are hidden and
        // the title reads "recharge order details". The null check comes first because equals on a
        // missing extra would throw.
        if(getIntent().getStringExtra("lc_type")!=null){
            if(getIntent().getStringExtra("lc_type").equals("1")){
                rlUser.setVisibility(View.GONE);
                mesTv.setVisibility(View.GONE);
                tv_title_text.setText("充值订单详情");
            }
        }
        // Only type decides the initial layout here; the coupon row shown for other types may be
        // hidden again in onGetListSuccess when there is no discount.
        if (type.equals("1")) {
            rlNewPeople.setVisibility(View.GONE);
            rlTotal.setVisibility(View.GONE);
            tv_btn.setVisibility(View.VISIBLE);
            tv_btn.setText("立即支付");
            tvType.setTextColor(getResources().getColor(R.color.colorMoney));
            rl_youhuiquan.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            rl_youhuiquan.setVisibility(View.VISIBLE);
            rlNewPeople.setVisibility(View.GONE);
            rlTotal.setVisibility(View.GONE);
            tv_btn.setVisibility(View.VISIBLE);
            tv_btn.setText("立即评价");
            tvType.setTextColor(getResources().getColor(R.color.colorMoney));
        } else {
            rl_youhuiquan.setVisibility(View.VISIBLE);
            rlNewPeople.setVisibility(View.GONE);
            rlTotal.setVisibility(View.GONE);
            tv_btn.setVisibility(View.GONE);
            tvType.setTextColor(getResources().getColor(R.color.colorA6A6A6));
        }
        // Starts loading the order for this id and the logged-in user's id; views depending on the
        // order are filled when onGetListSuccess runs.
        mPresenter.getInfo(id, SharedPrefsUtil.getUserInfo().getData().getUser_id());
        rv = findViewById(R.id.rv);
        tv_btn.setOnClickListener(this);
        fl_title_back.setOnClickListener(this);
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void createPresenter() {
        this.mPresenter = new OrderDetailPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View view) {
        switch (view.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            // Toggles the new-user deduction. Turning it on shows firstMoney minus newMoney with
            // two decimals, e.g. "100" minus "30" shows "70.00", and any negative result shows
            // "0". Turning it off restores firstMoney as it was.
            case R.id.rl_new_people:
                if (isSelect) {
                    tvTrueMoney.setText(firstMoney);
                    ivSelect.setImageResource(R.drawable.icon_ring_no_select);
                    isSelect = false;
                } else {
                    // Unlike the "0.##" pattern in onGetListSuccess, this pattern always keeps two
                    // decimals.
                    DecimalFormat df = new DecimalFormat("0.00");
                    double money = Double.parseDouble(firstMoney) - Double.parseDouble(newMoney);
                    String s = String.valueOf(df.format(money));
                    if (money < 0){
                        tvTrueMoney.setText("0");
                    }else {
                        tvTrueMoney.setText(s);
                    }
                    ivSelect.setImageResource(R.drawable.icon_ring_yes_select);

                    isSelect = true;
                }
                break;
            // userId is filled only by onGetListSuccess, so a tap before the order loads sends a
            // null id.
            case R.id.rl_user:
                Intent intent1 = new Intent(this, MasterInfoActivity.class);
                intent1.putExtra("type", "1");
                intent1.putExtra("id", userId);
                startActivity(intent1);
                break;
            // The pay screen gets the amount shown on screen, so any discount already applied to
            // tvTrueMoney is what gets paid. This screen finishes so that returning from payment
            // does not land on a stale order state.
            case R.id.tv_btn:
                if (type.equals("1")) {
                    Intent intent = new Intent(this, PayMoneyActivity.class);
                    intent.putExtra("money", tvTrueMoney.getText().toString());
                    LogUtil.e("订单判断",getIntent().getStringExtra("lc_type"));
                    intent.putExtra("lc_type", getIntent().getStringExtra("lc_type"));
                    intent.putExtra("id", ordId);
                    startActivity(intent);
                    finish();
                } else if (type.equals("2")) {
                    // The review screen needs counselor name, picture, grade, order id and
                    // counselor id, all set by onGetListSuccess.
                    Intent intent = new Intent(this, OrderTalkActivity.class);
                    intent.putExtra("name", ordName);
                    intent.putExtra("pic", ordPic);
                    intent.putExtra("grade", grade);
                    intent.putExtra("id", ordId);
                    intent.putExtra("masterId",masterId);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.mes_rl:
                // There is no uuid before the order data has loaded. The segment after the first
                // "_" is passed to ChatActivity as its last argument, e.g. "a_b_c" gives "b"; a
                // uuid without "_" is passed whole.
                if (uuid == null) {
                    break;
                }
                String chatUserId = uuid.contains("_") ? uuid.split("_")[1] : uuid;
                Log.d("actionStar", "uuid:" + uuid + "/uuid.split(\"_\")[1]:" + chatUserId);
                ChatActivity.actionStart(this, uuid, 1, chatUserId);
                break;
            default:
                break;
        }
    }

    /**
     * Message row; it opens the chat and is hidden for recharge orders.
     */
    private TextView mesTv;

    private RecyclerView rv;
    private RecyclerView rvStar;
    /**
     * New-user discount row; it is hidden in every type branch of initContentChildView.
     */
    RelativeLayout rlNewPeople;
    @Override
    public void onGetListSuccess(OrderDetailResult result) {
        masterType=result.getData().getOrder_detail().getCounselor_status();
        userId = result.getData().getOrder_detail().getCounselor_id();
        uuid = result.getData().getOrder_detail().getUuid();
        ordName = result.getData().getOrder_detail().getCounselor_name();
        ordPic = result.getData().getOrder_detail().getCounselor_img();
        grade = result.getData().getOrder_detail().getGrade() + "";
        Glide.with(this).load(result.getData().getOrder_detail().getCounselor_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUser);
        // Clearing before adding keeps stars from piling up if the result is delivered more than
        // once; a grade of 3 draws three layout_star views.
        starLL.removeAllViews();
        for (int i = 0; i < result.getData().getOrder_detail().getGrade(); i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_star, starLL, false);
            starLL.addView(inflate);

        }
        tvUser.setText(result.getData().getOrder_detail().getCounselor_name());
        tvType.setText(result.getData().getOrder_detail().getZt_title());
        // The same counselor id as userId, stored again as a string for the review screen.
        masterId = result.getData().getOrder_detail().getCounselor_id() + "";
        ordId = result.getData().getOrder_detail().getLc_id() + "";
        tvServseName.setText(result.getData().getOrder_detail().getService_title());
        tvServes.setText(result.getData().getOrder_detail().getType_title());
        // Throws if is_chat is missing, since equals is called on the getter result.
        isChat=result.getData().getOrder_detail().getIs_chat().equals("1")?true:false;
        // A missing price shows "0" in the price row, but firstMoney and tvTrueMoney below still
        // take the raw value.
        if(result.getData().getOrder_detail().getLc_price()==null){
            tvMoney.setText("0");
        }else {
            tvMoney.setText(result.getData().getOrder_detail().getLc_price());
        }

        // Exactly one of the two detail layouts is visible, chosen by isChat.
        orderLl.setVisibility(isChat?View.GONE:View.VISIBLE);
        orderLlChat.setVisibility(isChat?View.VISIBLE:View.GONE);
        if(isChat){
            tvTime.setText(result.getData().getOrder_detail().getLm_time());
        }
        // For regular orders this add time is the final tvTime text; chat orders get lm_time again
        // in the branch below.
        tvTime.setText(result.getData().getOrder_detail().getLc_add_time());
        firstMoney = result.getData().getOrder_detail().getLc_price();
        LogUtil.e("订单详情",result.getData().getOrder_detail().getDicount_price()+"");
        // Chat orders label this row as call duration, other orders as service time.
        tvTimeTitle.setText(isChat?"连麦时长":"服务时间");
        // Chat orders show the full price as the amount due, with no discount handling.
        if (isChat){
            tvTime.setText(result.getData().getOrder_detail().getLm_time());
            chatAddTimeTv.setText(result.getData().getOrder_detail().getLc_add_time());
            chatEndTimeTv.setText(result.getData().getOrder_detail().getLm_end_time());
            chatMoneyTv.setText(result.getData().getOrder_detail().getLc_price());
            tvTrueMoney.setText(result.getData().getOrder_detail().getLc_price());
        }else {
            tvTrueMoney.setText(result.getData().getOrder_detail().getLc_price());
            // The coupon row, the discount amount and the "actual amount paid" label appear only
            // when the discount is above zero; otherwise the coupon row is hidden and tvTrueMoney
            // keeps the raw price.
            if(result.getData().getOrder_detail().getDiscount_price()>0){
                rl_youhuiquan.setVisibility(View.VISIBLE);
                tv_youhuiquan_money.setText("-"+result.getData().getOrder_detail().getDiscount_price());
                rlTotal.setVisibility(View.VISIBLE);
                rl_total_tv.setText("实际支付金额");
                // Payable amount is the price minus the discount, floored at zero: price "100"
                // with discount 30 shows "70", "59.9" with 10 shows "49.9", "100" with 120 shows "0".
                double due = Double.parseDouble(result.getData().getOrder_detail().getLc_price())-result.getData().getOrder_detail().getDiscount_price();
                if(due>0){
                    LogUtil.e("11",""+due);
                    // The "0.##" pattern drops trailing zeros, so 70.0 shows "70" and 49.9 shows
                    // "49.9".
                    tvTrueMoney.setText(new DecimalFormat("0.##").format(due));
                }else{
                    tvTrueMoney.setText("0");
                }
            }else{
                rl_youhuiquan.setVisibility(View.GONE);
            }
        }

        // A comment whose user_id is empty counts as no review, the same as a missing comment
        // object.
        if (result.getData().getOrder_detail().getOrder_comment() != null) {
            if (result.getData().getOrder_detail().getOrder_comment().getUser_id().equals("")) {
                rlTalk.setVisibility(View.GONE);
            } else {
                rlTalk.setVisibility(View.VISIBLE);
                Glide.with(this).load(result.getData().getOrder_detail().getOrder_comment().getUser_avatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivTalkUser);
                tvTalkUser.setText(result.getData().getOrder_detail().getOrder_comment().getUser_name());
                tvTalkTime.setText(result.getData().getOrder_detail().getOrder_comment().getLc_datetime());
                tvTalkTalk.setText(result.getData().getOrder_detail().getOrder_comment().getLc_content());
                // Review level "1" shows the smile icon with "good", "2" the neutral icon with
                // "average", and any other value the angry icon with "poor".
                if (result.getData().getOrder_detail().getOrder_comment().getLc_level().equals("1")) {
                    ivTalkType.setImageResource(R.drawable.icon_talk_smile);
                    tvTalkType.setText("好评");
                } else if (result.getData().getOrder_detail().getOrder_comment().getLc_level().equals("2")) {
                    ivTalkType.setImageResource(R.drawable.icon_talk_normal);
                    tvTalkType.setText("中评");
                } else {
                    ivTalkType.setImageResource(R.drawable.icon_talk_angry);
                    tvTalkType.setText("差评");
                }
            }
        } else {
            rlTalk.setVisibility(View.GONE);
        }
    }
}
