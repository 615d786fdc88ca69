/*
 * Runs the wallet recharge screen: onResume loads the balance, notice text and preset amounts, and
 * the user either taps a preset in the grid or types an amount. Presets and typed input share the
 * static AgentUtil fields checkedRmbs, lc_recharge and lastPositions with Qianbaoadapter, and
 * money holds the amount used for payment. Confirming calls getYue to create an order, and
 * onYueSuccess asks whether to continue. The answer sends getPay (WeChat) or getPayAli (Alipay),
 * whose callbacks start the payment SDK. The payment outcome comes back as a DefaultEvent on
 * EventBus, which closes the screen.
 */
package com.lc.aitata.new_rsh.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easecallkit.base.EaseCallFloatWindow;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.Constant;
import com.lc.aitata.base.DefaultEvent;
import com.lc.aitata.message.activity.CustomEaseCallActivity;
import com.lc.aitata.mine.contract.PayMoneyContract;
import com.lc.aitata.mine.entity.My_walletResult;
import com.lc.aitata.mine.present.PayMoneyPresent;
import com.lc.aitata.new_rsh.my.adapter.Qianbaoadapter;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.utils.AgentUtil;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.lc.aitata.widget.dialog.ChooseDialog;
import com.lc.aitata.wxapi.AliPayHelper;
import com.lc.aitata.wxapi.AliPayResult;
import com.lc.aitata.wxapi.Recharge_orderResult;
import com.lc.aitata.wxapi.WxPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountbalanceActivity extends BaseActivity<PayMoneyPresent> implements PayMoneyContract.View {

    private ImageView ivWx;

    private TextView balance;

    /**
     * 1 routes the confirmed order to getPay (WeChat) and 2 to getPayAli (Alipay) in onYueSuccess;
     * it starts at 1.
     */
    private int typePay = 1;
    /**
     * Built fresh in each onYueSuccess and dismissed in onSuccess once the WeChat request is sent,
     * so onSuccess relies on onYueSuccess having run first.
     */
    private ChooseDialog chooseDialog;
    private GridView gridView;
    private Qianbaoadapter qianbaoadapter;
    private FrameLayout fl_title_back;
    private LinearLayout Ll_add_products;
    private LinearLayout rl_btn_yes;
    private ImageView iv_ali_choose;
    private ImageView aaaa;
    private EditText ed_jine;
    private TextView tv_chongzhijulu;
    private TextView tv_shijianjiane;
    /**
     * Amount handed to getPay/getPayAli. It comes either from typed text or from
     * AgentUtil.checkedRmbs through the handler; "0" makes the WeChat branch refuse to pay.
     */
    private String money = "0";
    private TextView shuoming;
    /**
     * Lets afterTextChanged tell user typing from the handler's setText(""), which runs while the
     * field is unfocused and must not overwrite a preset amount.
     */
    private boolean mHasFocus = false;
    /**
     * Notice text from onMy_wallet, shown by the explanation dialog; it stays null until the
     * wallet call succeeds.
     */
    private String content;

    @Override
    protected void initContentChildView() {
        // Registration is paired with the unregister in onDestroy, and the check stops a second
        // register call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        ivWx = findViewById(R.id.iv_vx_choose);
        balance = findViewById(R.id.balance);
        ivWx.setOnClickListener(this);
        iv_ali_choose = findViewById(R.id.iv_ali_choose);
        iv_ali_choose.setOnClickListener(this);
        rl_btn_yes = findViewById(R.id.rl_btn_yes);
        rl_btn_yes.setOnClickListener(this);
        fl_title_back = findViewById(R.id.fl_title_back);
        fl_title_back.setOnClickListener(this);
        aaaa = findViewById(R.id.aaaa);
        aaaa.setOnClickListener(this);
        tv_shijianjiane = findViewById(R.id.tv_shijianjiane);
        shuoming = findViewById(R.id.shuoming);
        shuoming.setOnClickListener(this);
        ed_jine = findViewById(R.id.ed_jine);
        tv_chongzhijulu = findViewById(R.id.tv_chongzhijulu);
        tv_chongzhijulu.setOnClickListener(this);
        gridView = findViewById(R.id.gridviews);
        qianbaoadapter = new Qianbaoadapter(this);
        // The field starts non-focusable so the keyboard stays closed. A tap makes it focusable
        // and requests focus, which fires the focus listener below and clears any preset.
        ed_jine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_jine.setFocusable(true);
                ed_jine.setFocusableInTouchMode(true);
                ed_jine.requestFocus();
                ed_jine.findFocus();
            }
        });
        ed_jine.setSelected(false);
        ed_jine.setFocusable(false);
        // A preset tap drops focus from the field, so the handler's text clear is ignored by
        // afterTextChanged, then posts message 0 to copy the preset into money and the label.
        qianbaoadapter.setOnItemClickListener(new Qianbaoadapter.MyItemClickListener() {
            @Override
            public void onItemCancel(View view, String premoney, String file_id) {
                LogUtil.e("111==", premoney);
                ed_jine.setFocusable(false);
                qianbaoadapter.notifyDataSetChanged();
                handler.sendEmptyMessage(0);
            }
        });

        gridView.setAdapter(qianbaoadapter);


        ed_jine.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, "beforeTextChanged: 获取 焦点1" + hasFocus);
                // Typing a custom amount cancels any preset. The grid highlight is reset with
                // lastPositions = -1, the preset's amounts are cleared, and money returns to "0"
                // until digits are entered.
                if (hasFocus) {
                    mHasFocus = hasFocus;
                    Log.e(TAG, "beforeTextChanged: 获取 焦点1");
                    AgentUtil.lastPositions = -1;
                    qianbaoadapter.setString();
                    qianbaoadapter.notifyDataSetChanged();
                    money = "0";
                    tv_shijianjiane.setText("充值" + "0" + "元");
                } else {
                    mHasFocus = hasFocus;
                    Log.e(TAG, "beforeTextChanged: 获取 焦点2");
                }
            }
        });
        ed_jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(TAG, "beforeTextChanged: 输入前" + charSequence.toString());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(TAG, "beforeTextChanged: 输入中" + charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only user typing counts. With empty text only the label resets, and money keeps
                // whatever it held before.
                if (mHasFocus) {
                    Log.e(TAG, "beforeTextChanged: 输入后" + editable.toString());
                    if (TextUtils.isEmpty(editable.toString())) {
                        tv_shijianjiane.setText("充值" + "0" + "元");
                    } else {
                        // Clearing checkedRmbs makes the confirm button take the typed-amount
                        // branch instead of the preset branch.
                        AgentUtil.checkedRmbs = "";
                        money = editable.toString();
                        tv_shijianjiane.setText("充值" + editable.toString() + "元");
                    }
                }
            }
        });

    }


    @Override
    protected void createPresenter() {
        mPresenter = new PayMoneyPresent(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balance refreshes when the user returns from the payment
        // app or the records screen.
        mPresenter.getmy_wallet(SharedPrefsUtil.getUserInfo().getData().getUser_id());

    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                // The selection lives in static AgentUtil fields and would outlive this activity,
                // so it is reset before leaving.
                AgentUtil.lastPositions = -1;
                qianbaoadapter.setString();
                finish();
                break;
            case R.id.iv_vx_choose:
                typePay = 1;
                ivWx.setImageResource(R.mipmap.new_ytrue);
                iv_ali_choose.setImageResource(R.mipmap.new_yfasle);
                break;
            case R.id.iv_ali_choose:
                typePay = 2;
                ivWx.setImageResource(R.mipmap.new_yfasle);
                iv_ali_choose.setImageResource(R.mipmap.new_ytrue);
                break;
            case R.id.rl_btn_yes:
                LogUtil.e("1金额=" + AgentUtil.checkedRmbs);
                LogUtil.e("2金额=" + ed_jine.getText().toString());
                // With a preset chosen, the order uses checkedRmbs and lc_recharge. Otherwise the
                // typed text fills both arguments after the zero check, which rejects empty input
                // and one to six zeros; for example "000" shows the toast and no order is made.
                if (!AgentUtil.checkedRmbs.equals("")) {
                    LogUtil.e("订单信息1", SharedPrefsUtil.getUserInfo().getData().getUser_id() + "==" + qianbaoadapter.getlc_recharge() + "---" + qianbaoadapter.getCheckedRmb());
                    mPresenter.getYue(SharedPrefsUtil.getUserInfo().getData().getUser_id(), AgentUtil.checkedRmbs, AgentUtil.lc_recharge);
                } else {
                    if (ed_jine.getText().toString().equals("0") || ed_jine.getText().toString() == null || ed_jine.getText().toString().equals("")||
                            ed_jine.getText().toString().equals("00")|| ed_jine.getText().toString().equals("000")|| ed_jine.getText().toString().equals("0000")|| ed_jine.getText().toString().equals("00000")|| ed_jine.getText().toString().equals("000000")
                    ) {
                        Toast.makeText(this, "输入金额不能为0", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LogUtil.e("订单信息2", ed_jine.getText().toString() + "---" + ed_jine.getText().toString());
                    mPresenter.getYue(SharedPrefsUtil.getUserInfo().getData().getUser_id(), ed_jine.getText().toString(), ed_jine.getText().toString());
                }
                break;
            // The icon and the text both open the notice dialog with content. Both callbacks are
            // empty, so the dialog only displays it.
            case R.id.aaaa:
            case R.id.shuoming:
                DialogUtils.showDialogshouming(this, content, false, new DialogUtils.OnSureClickListener() {
                    @Override
                    public void onSure(Dialog dialog, boolean forbid) {

                    }

                    @Override
                    public void force(Dialog dialog) {

                    }
                });
                break;
            case R.id.tv_chongzhijulu:
                Intent intent = new Intent(this, ChongzhiActivity.class);
                // ChongzhiActivity reads this String "0" as type. It matches none of that screen's
                // "1"–"4" cases, so the records open on the first tab.
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_balance;
    }

    @Override
    public void onSuccess(WxPayResult result) {
        // The order number goes into Constant.ORDER_NUMBER_OF_PAYMENT for the later result check,
        // and each order_arr field is copied into the WeChat PayReq before sending. Without
        // order_arr nothing is sent and the dialog stays open.
        if (result != null && result.getOrder_arr() != null) {
            LogUtil.e("订单信息", result.getOrdersn());
            Constant.ORDER_NUMBER_OF_PAYMENT = result.getOrdersn();
            PayReq request = new PayReq();
            request.appId = result.getOrder_arr().getAppid();
            request.partnerId = result.getOrder_arr().getPartnerid();
            request.prepayId = result.getOrder_arr().getPrepayid();
            request.packageValue = result.getOrder_arr().getPackageX();
            request.nonceStr = result.getOrder_arr().getNoncestr();
            request.timeStamp = result.getOrder_arr().getTimestamp();
            request.sign = result.getOrder_arr().getSign();
            BaseApplication.getWXManager().sendReq(request);
            chooseDialog.dismiss();
        } else {
            showToastShort("订单信息异常,支付失败");
        }
    }

    @Override
    public void onAliSuccess(AliPayResult result) {
        // The grid choice is cleared before Alipay starts, whatever the result.
        AgentUtil.lastPositions = -1;
        qianbaoadapter.setString();
        qianbaoadapter.notifyDataSetChanged();
        if (result == null) {
            showToastShort("订单信息异常,支付失败");
        } else {
            // The order number is stored before the SDK starts so the payment result can be
            // matched to this order.
            Constant.ORDER_NUMBER_OF_PAYMENT = result.getOrdersn();
            AliPayHelper.getInstance().startPayment(this, result.getInfo());

        }

    }

    @Override
    public void onYueSuccess(Recharge_orderResult result) {
        // "Continue" pays the order data that getYue returned with the current money, choosing the
        // channel by typePay. "Give up" has no listener here.
        chooseDialog = new ChooseDialog(this, "提示", "是否继续支付？", "继续支付", "放弃支付");
        chooseDialog.setListener(new ChooseDialog.SelectorListener() {
            @Override
            public void selected() {
                LogUtil.e("金额=", result.getData() + "---" + money);
                if (typePay == 1) {
                    LogUtil.e("订单信息", result.getData() + "---" + money);
                    // A preset sets money through the handler and typing sets it in
                    // afterTextChanged; if neither happened, money is still "0" and the WeChat
                    // order is refused.
                    if (money.equals("0")) {
                        Toast.makeText(AccountbalanceActivity.this, "充值金额不可为0", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mPresenter.getPay(result.getData(), money, "", "0");
                } else if (typePay == 2) {
                    mPresenter.getPayAli(result.getData(), money, "", "0");
                }
            }
        });
        chooseDialog.show();
    }

    @Override
    public void onMy_wallet(My_walletResult result) {
        // Only status 1 is applied. The grid is filled from recharge_list, so presets are shown
        // only after this response.
        if (result.getStatus() == 1) {
            balance.setText(result.getData().getBalance());
            content = result.getData().getNotice();
            qianbaoadapter.setResults(result.getData().recharge_list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noCall(DefaultEvent defaultEvent) {
        // The EventBus messages "intent", "emMsgNum", "emOrderNum" and "close" are ignored here.
        // "1" means paid and "2" means the result is unconfirmed; both close the screen, and any
        // other message does nothing.
        if (!defaultEvent.getMsg().equals("intent") && !defaultEvent.getMsg().equals("emMsgNum") && !defaultEvent.getMsg().equals("emOrderNum") && !defaultEvent.getMsg().equals("close")) {
            //支付成功
            if (defaultEvent.getMsg().equals("1")) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
                // If a call float window is showing and the call activity exists, getCDTTime(true)
                // is called on it after a successful payment.
                if (EaseCallFloatWindow.getInstance().isShowing() && CustomEaseCallActivity.getInstance() != null) {
                    CustomEaseCallActivity.getInstance().getCDTTime(true);
                }
                finish();
            } else if (defaultEvent.getMsg().equals("2")) {
                Toast.makeText(this, "由于服务器繁忙，请进入订单列表中确认支付结果", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering payment events to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Message 0 comes only from a preset tap. It empties the typed text, sets money from
     * checkedRmbs and shows lc_recharge in the label. For example, typing "50" and then tapping a
     * preset leaves the field empty and money equal to that preset's checkedRmbs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ed_jine.setText("");
                    money = AgentUtil.checkedRmbs;
                    tv_shijianjiane.setText("充值" + AgentUtil.lc_recharge + "元");
                    qianbaoadapter.notifyDataSetChanged();
            }
        }
    };


}
