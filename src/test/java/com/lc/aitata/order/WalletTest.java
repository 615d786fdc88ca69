/*
 * Checks AccountbalanceActivity: the balance, the notes dialog, choosing a preset or typing an
 * amount, recharging by Alipay and WeChat, and that leaving and reopening clears the choice.
 * wallet() returns the ActivityController so the same screen can be taken through stop and
 * restart. A recharge is followed only until a change in Constant.ORDER_NUMBER_OF_PAYMENT shows
 * the pay service was asked, and is then read back as an unpaid order of type 2. The WeChat
 * recharge is then marked paid by the server and answered through WXPayEntryActivity, after which
 * a restart must show the new balance.
 */
package com.lc.aitata.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.aitata.R;
import com.lc.aitata.base.Constant;
import com.lc.aitata.mine.entity.OrderListResult;
import com.lc.aitata.new_rsh.my.AccountbalanceActivity;
import com.lc.aitata.wxapi.PayResultActivity;
import com.lc.aitata.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The wallet: balance and notes, preset or typed amounts, recharge, a clean start after leaving. */
public class WalletTest extends OrderTestBase {

    static ActivityController<AccountbalanceActivity> wallet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountbalanceActivity.class);
        ActivityController<AccountbalanceActivity> c = Robolectric.buildActivity(AccountbalanceActivity.class, intent).setup();
        waitForText(c.get().getWindow().getDecorView(), "110"); // the presets are in
        return c;
    }

    static String text(AccountbalanceActivity w, int id) {
        return ((TextView) w.findViewById(id)).getText().toString();
    }

    static void type(AccountbalanceActivity w, String amount) {
        EditText field = w.findViewById(R.id.ed_jine);
        // Tapping the field first makes the typed amount, rather than a preset, the chosen one.
        tap(field);
        field.setText(amount);
    }

    static void rechargeUnpaid(AccountbalanceActivity w, int method) {
        tap(w.findViewById(method));
        tap(w.findViewById(R.id.rl_btn_yes));
        // Remembered so the wait below needs a new order number, not just any value.
        String before = Constant.ORDER_NUMBER_OF_PAYMENT;
        tap(find(dialogWith("是否继续支付？"), "继续支付"));
        until(() -> !Objects.equals(Constant.ORDER_NUMBER_OF_PAYMENT, before)); // the pay service was asked
    }

    static List<String> unpaidPrices(String uid) {
        List<String> prices = new ArrayList<>();
        // Type 2 lists unpaid orders; the expected lists show the newest first.
        for (OrderListResult.DataBean.OrderListBean o : api().getOrderList(uid, 2).blockingFirst().getData().getOrder_list()) {
            prices.add(o.getLc_price());
        }
        return prices;
    }

    @Test
    public void presetOrTypedAmountsRechargeAndTheChoiceStartsCleanAfterLeaving() {
        String uid = newUser();
        ActivityController<AccountbalanceActivity> c = wallet();
        AccountbalanceActivity w = c.get();
        assertEquals("0", text(w, R.id.balance));
        tap(w.findViewById(R.id.shuoming));
        dialogWith("余额可用于语音咨询和服务订单支付");

        // An amount of 0 is refused with a toast before any order is made.
        type(w, "0");
        tap(w.findViewById(R.id.rl_btn_yes));
        assertEquals("输入金额不能为0", ShadowToast.getTextOfLatestToast());

        // The preset labelled 100 shows 充值110元 and empties the typed field.
        tap(find(w.getWindow().getDecorView(), "100"));
        assertEquals("充值110元", text(w, R.id.tv_shijianjiane));
        assertEquals("", ((EditText) w.findViewById(R.id.ed_jine)).getText().toString());
        int toasts = ShadowToast.shownToastCount();
        tap(w.findViewById(R.id.ed_jine)); // the field, not the preset, then gives the amount
        tap(w.findViewById(R.id.rl_btn_yes));
        // Exactly one new toast shows that the empty field was refused rather than sent for
        // payment.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        tap(find(w.getWindow().getDecorView(), "100"));
        rechargeUnpaid(w, R.id.iv_ali_choose);
        // The Alipay recharge left one unpaid order priced at 100.
        assertEquals(List.of("100"), unpaidPrices(uid));
        toasts = ShadowToast.shownToastCount();
        tap(w.findViewById(R.id.rl_btn_yes)); // Alipay cleared the choice
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        type(w, "30");
        assertEquals("充值30元", text(w, R.id.tv_shijianjiane));
        rechargeUnpaid(w, R.id.iv_vx_choose);
        assertEquals(List.of("30", "100"), unpaidPrices(uid));
        // the payment goes through (a test's own call) and WeChat answers; back on the wallet
        server.paymentNotice(Constant.ORDER_NUMBER_OF_PAYMENT);
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, PayOrderTest.weChatPayAnswer(PayResp.ErrCode.ERR_OK));
        open(next(entry), PayResultActivity.class);
        // Takes the same activity through stop and restart so that its start-up code reloads the
        // balance.
        c.pause().stop().restart().start().resume();
        until(() -> text(w, R.id.balance).equals("30"));

        // A preset is chosen and then the back button finishes the wallet; the new wallet must not
        // keep that choice, so confirming only shows the zero-amount toast.
        tap(find(w.getWindow().getDecorView(), "50"));
        tap(w.findViewById(R.id.fl_title_back));
        assertTrue(w.isFinishing());
        AccountbalanceActivity again = wallet().get();
        toasts = ShadowToast.shownToastCount();
        tap(again.findViewById(R.id.rl_btn_yes));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("输入金额不能为0", ShadowToast.getTextOfLatestToast());
    }
}
