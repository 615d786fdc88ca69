/*
 * Lets the user pay an order amount by WeChat, Alipay or account balance, with an optional coupon
 * picked in SelecouponActivity. The confirm button opens a dialog whose "continue" choice sends
 * the payment request through PayMoneyPresent according to typePay. Results come back through
 * onSuccess for WeChat and balance, and through onAliSuccess for Alipay. WeChat and Alipay
 * requests are then handed to their SDK helpers after Constant.ORDER_NUMBER_OF_PAYMENT is set to
 * the server order number. The final outcome can arrive as a DefaultEvent on EventBus, which this
 * activity registers for at setup and unregisters in onDestroy.
 */
package com.lc.aitata.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.Constant;
import com.lc.aitata.base.DefaultEvent;
import com.lc.aitata.mine.contract.PayMoneyContract;
import com.lc.aitata.mine.entity.My_walletResult;
import com.lc.aitata.mine.present.PayMoneyPresent;
import com.lc.aitata.new_rsh.my.SelecouponActivity;
import com.lc.aitata.new_rsh.uiDialog.ChooseDialogs;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.lc.aitata.widget.dialog.ChooseDialog;
import com.lc.aitata.wxapi.AliPayHelper;
import com.lc.aitata.wxapi.AliPayResult;
import com.lc.aitata.wxapi.Recharge_orderResult;
import com.lc.aitata.wxapi.WxPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayMoneyActivity extends BaseActivity<PayMoneyPresent> implements PayMoneyContract.View {
    /**
     * id and money are the order id and amount string from the Intent; money is never reassigned,
     * so the undiscounted amount is what gets sent to the presenter.
     */
    private String id, money;
    private ImageView ivWx, ivAli;
    //1微信 //2支付宝 //3余额
    private int typePay = 1;
    private ChooseDialog chooseDialog;
    private ChooseDialogs chooseDialogs;
    private TextView tv_youhuiz_y, tv_shijianjiane;
    private LinearLayout li_Select;
    private ImageView iv_ali_choose, iv_yue_choose;
    private RelativeLayout rl_yue;
    int money_new = 0;
    /**
     * 优惠券减免
     */
    private String reData = "0";
    /**
     * Coupon id returned by SelecouponActivity; empty means no coupon and is passed as-is to every
     * payment call.
     */
    private String data_ID = "";
    /**
     * Discounted amount formatted to two decimals; it is only used for the label.
     */
    private String cMoney;
    /**
     * Holds the negative difference when a coupon exceeds the amount; it is set nowhere else.
     */
    private double moneys;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_pay_money;
    }

    /**
     * Launch helper; the caller must supply lc_type, because initContentChildView calls equals on
     * it directly, and "1" hides the balance option.
     */
    public static void start(Context context, String money, String id, String lc_type) {
        Intent intent = new Intent(context, PayMoneyActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("id", id);
        intent.putExtra("lc_type", lc_type);
        context.startActivity(intent);
    }

    @Override
    protected void initContentChildView() {
        // Registers for DefaultEvent so payment results posted while the screen is open reach
        // noCall; onDestroy undoes this.
        EventBus.getDefault().register(this);
        iv_yue_choose = findViewById(R.id.iv_yue_choose);
        li_Select = findViewById(R.id.li_Select);
        li_Select.setOnClickListener(this);
        rl_yue = findViewById(R.id.rl_yue);
        iv_yue_choose.setOnClickListener(this);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_main);
        TextView tv_money = (TextView) findViewById(R.id.tv_money);
        LinearLayout rl_btn_yes = (LinearLayout) findViewById(R.id.rl_btn_yes);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout fl_title_back = (FrameLayout) findViewById(R.id.fl_title_back);
        fl_title_back.setOnClickListener(this);
        rl_btn_yes.setOnClickListener(this);
        RelativeLayout rlWx = (RelativeLayout) findViewById(R.id.rl_wx);
        RelativeLayout rlAli = (RelativeLayout) findViewById(R.id.rl_ali);
        ivWx = (ImageView) findViewById(R.id.iv_vx_choose);
        ivAli = (ImageView) findViewById(R.id.iv_ali_choose);
        tv_youhuiz_y = (TextView) findViewById(R.id.tv_youhuiz_y);
        tv_shijianjiane = (TextView) findViewById(R.id.tv_shijianjiane);
        rlWx.setOnClickListener(this);
        rlAli.setOnClickListener(this);
        // Bound to the same view as ivAli, so both fields update one image.
        iv_ali_choose = findViewById(R.id.iv_ali_choose);
        iv_ali_choose.setOnClickListener(this);

        id = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        tv_money.setText(money);
        tv_shijianjiane.setText("实际支付" + money + "元");
        LogUtil.e("订单判断", getIntent().getStringExtra("lc_type"));
        // Balance payment is hidden when lc_type is "1"; typePay still defaults to 1, which is
        // WeChat.
        if (getIntent().getStringExtra("lc_type").equals("1")) {
            rl_yue.setVisibility(View.GONE);
        }
        // The dialog is built once and reused. On "continue" it dispatches by typePay: 1 calls
        // getPay with flag "0", 2 calls getPayAli with "0", and 3 calls getPay with flag "1" for
        // balance. Each call passes the original money and the current coupon id.
        chooseDialog = new ChooseDialog(this, "提示", "是否继续支付？", "继续支付", "放弃支付")
                .setListener(new ChooseDialog.SelectorListener() {
                    @Override
                    public void selected() {
                        if (typePay == 1) {
                            LogUtil.e("订单= ", "id=" + id + "金额=" + money + "优惠券=" + data_ID);
                            mPresenter.getPay(id, money, data_ID, "0");
                        } else if (typePay == 2) {
                            mPresenter.getPayAli(id, money, data_ID, "0");
                        } else if (typePay == 3) {
                            mPresenter.getPay(id, money, data_ID, "1");
                        }
                    }
                });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new PayMoneyPresent(PayMoneyActivity.this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the coupon picker started from li_Select. A coupon applies only when
        // it returns result code 201; other codes leave the state unchanged.
        if (requestCode == 1) {
            if (resultCode == 201) {
                LogUtil.e("优惠券id=", data.getStringExtra("data_ID"));
                // A missing or empty data_return clears the coupon id and restores the full-amount
                // label.
                if (data.getStringExtra("data_return") == null || data.getStringExtra("data_return").equals("")) {
                    tv_youhuiz_y.setText("");
                    tv_shijianjiane.setText("实际支付" + money + "元");
                    data_ID = "";
                } else {
                    reData = data.getStringExtra("data_return");
                    data_ID = data.getStringExtra("data_ID");
                    // Example: money "50" with data_return "10" gives 40.0, shown as "实际支付40.00元"
                    // next to "-10元". With data_return "60" the result is -10.0, which is stored
                    // in moneys, and the label shows 0 instead.
                    double cMo = Double.parseDouble(money) - Double.parseDouble(reData);
                    DecimalFormat df = new DecimalFormat("0.00");
                    cMoney = String.valueOf(df.format(cMo));
                    tv_youhuiz_y.setText("-" + data.getStringExtra("data_return") + "元");
                    if (cMo < 0) {
                        moneys = cMo;
                        tv_shijianjiane.setText("实际支付0元");
                    } else {
                        tv_shijianjiane.setText("实际支付" + cMoney + "元");
                    }
                }
            }
        }


    }

    @Override
    protected void onAntiShakeClick(View v) {
        // Selecting a method sets typePay, marks its icon with new_ytrue and gives the other two
        // new_yfasle; the Alipay row and its icon both select Alipay.
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.iv_yue_choose:
                typePay = 3;
                ivWx.setImageResource(R.mipmap.new_yfasle);
                ivAli.setImageResource(R.mipmap.new_yfasle);
                iv_yue_choose.setImageResource(R.mipmap.new_ytrue);
                break;
            case R.id.rl_ali:
            case R.id.iv_ali_choose:
                typePay = 2;
                ivWx.setImageResource(R.mipmap.new_yfasle);
                iv_ali_choose.setImageResource(R.mipmap.new_ytrue);
                iv_yue_choose.setImageResource(R.mipmap.new_yfasle);
                break;
            case R.id.rl_wx:
                typePay = 1;
                ivWx.setImageResource(R.mipmap.new_ytrue);
                ivAli.setImageResource(R.mipmap.new_yfasle);
                iv_yue_choose.setImageResource(R.mipmap.new_yfasle);
                break;
            case R.id.li_Select://选择优惠券
                startActivityForResult(new Intent(PayMoneyActivity.this, SelecouponActivity.class), 1);
                break;
            case R.id.rl_btn_yes:
                // Payment starts only after the user confirms in chooseDialog.
                chooseDialog.show();

                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(WxPayResult successResult) {
        // Balance payments end here: statuses "1", "2" and "3" each open a dialog that closes the
        // screen on confirm, and any other status shows nothing.
        if (typePay == 3) {
            if (successResult.getStatus().equals("1")) {
                Dialog("支付成功！");
            } else if (successResult.getStatus().equals("2")) {
                Dialog("余额不足！");
            } else if (successResult.getStatus().equals("3")) {
                Dialog("订单状态不正确！");
            }
        } else {
            if (typePay == 1) {
                // For WeChat, copies the signed fields of order_arr into a PayReq, records the
                // order number and sends the request through the app's WX API. It then closes this
                // screen without waiting for the payment outcome.
                if (successResult != null && successResult.getOrder_arr() != null) {
                    Constant.ORDER_NUMBER_OF_PAYMENT = successResult.getOrdersn();
                    PayReq req = new PayReq();
                    req.appId = successResult.getOrder_arr().getAppid();
                    req.partnerId = successResult.getOrder_arr().getPartnerid();
                    req.prepayId = successResult.getOrder_arr().getPrepayid();
                    req.packageValue = successResult.getOrder_arr().getPackageX();
                    req.nonceStr = successResult.getOrder_arr().getNoncestr();
                    req.timeStamp = successResult.getOrder_arr().getTimestamp();
                    req.sign = successResult.getOrder_arr().getSign();
                    BaseApplication.getWXManager().sendReq(req);
                    finish();
                    chooseDialog.dismiss();
                } else {
                    showToastShort("订单信息异常,支付失败");
                }
            }
        }

    }

    @Override
    public void onMy_wallet(My_walletResult My_walletResult) {

    }

    /**
     * Builds a new single-button dialog with the given message on each call; confirming closes the
     * activity.
     */
    private void Dialog(String errorMsg) {
        chooseDialogs = new ChooseDialogs(this, "提示", errorMsg, "确认")
                .setListener(new ChooseDialogs.SelectorListener() {
                    @Override
                    public void selected() {
                        finish();

                    }
                });
        chooseDialogs.show();
    }

    @Override
    public void onYueSuccess(Recharge_orderResult result) {
    }

    @Override
    public void onAliSuccess(AliPayResult result) {
        // A null result shows an error toast. Otherwise the order number is recorded and
        // AliPayHelper starts payment with the server's info string.
        if (result == null) {
            showToastShort("订单信息异常,支付失败");
        } else {
            Constant.ORDER_NUMBER_OF_PAYMENT = result.getOrdersn();
            //支付宝支付
            AliPayHelper.getInstance().startPayment(PayMoneyActivity.this, result.getInfo());
        }
    }

    /**
     * Delivered on the main thread. Message "1" reports success and "2" asks the user to check the
     * order list; both close the screen, and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noCall(DefaultEvent event) {
        if (event.getMsg().equals("1")) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
            finish();
        } else if (event.getMsg().equals("2")) {
            Toast.makeText(this, "由于服务器繁忙，请进入订单列表中确认支付结果", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
