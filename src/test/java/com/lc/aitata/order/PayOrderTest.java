/*
 * Exercises PayMoneyActivity as an order row starts it: a balance payment with and without a
 * coupon, WeChat and Alipay, and WeChat's answer through WXPayEntryActivity and PayResultActivity.
 * Every payment taps the confirm button and then 继续支付 in the confirmation dialog. The outcome is
 * read back from the server as the order's status title, the wallet balance and the coupon list.
 * SelecouponActivity runs on its own, and its result is handed to the pay screen with
 * receiveResult, because Robolectric does not route results between activities. WeChat's reply is
 * built with the SDK's own PayResp and MMessageActV2.
 */
package com.lc.aitata.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.aitata.R;
import com.lc.aitata.base.Constant;
import com.lc.aitata.mine.activity.PayMoneyActivity;
import com.lc.aitata.new_rsh.my.SelecouponActivity;
import com.lc.aitata.wxapi.PayResultActivity;
import com.lc.aitata.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paying an order by balance (with a coupon), WeChat and Alipay, and WeChat's pay result. */
public class PayOrderTest extends OrderTestBase {

    /** The pay screen as an order row's 付款 starts it. */
    static PayMoneyActivity payScreen(String orderId, String money) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMoneyActivity.class)
                .putExtra("money", money).putExtra("id", orderId).putExtra("lc_type", "0");
        return open(PayMoneyActivity.class, intent);
    }

    /**
     * Every payment goes through the confirmation dialog; without the second tap nothing is sent.
     */
    static void confirm(PayMoneyActivity screen) {
        tap(screen.findViewById(R.id.rl_btn_yes));
        tap(find(dialogWith("是否继续支付？"), "继续支付"));
    }

    static String state(String uid, String orderId) {
        // getZt_title is the status label the tests compare, such as 待付款 or 待评价.
        return api().getOrderDetailList(orderId, uid).blockingFirst().getData().getOrder_detail().getZt_title();
    }

    @Test
    public void balancePaysOrReportsShortAndACouponLowersThePrice() {
        String uid = newUser();
        recharge(uid, "95");
        String order = call(uid, "8", 1200); // 20 minutes at 5 = 100, more than the balance
        api().get_coupon(uid, "1").blockingFirst(); // 新人专享: 10 off from 30

        // The screen is given 100 while the balance is 95, so paying from the balance must fail.
        PayMoneyActivity screen = payScreen(order, "100");
        tap(screen.findViewById(R.id.iv_yue_choose));
        confirm(screen);
        tap(find(dialogWith("余额不足！"), "确认"));
        // After the shortfall the screen finishes and the order stays unpaid.
        assertTrue(screen.isFinishing());
        assertEquals("待付款", state(uid, order));

        screen = payScreen(order, "100");
        tap(screen.findViewById(R.id.li_Select));
        Intent pick = next(screen);
        SelecouponActivity picker = open(pick, SelecouponActivity.class);
        View coupons = picker.getWindow().getDecorView();
        // Tapping 确定 with nothing picked only shows a toast and keeps the picker open.
        tap(find(coupons, "确定"));
        assertEquals("未选择优惠券", ShadowToast.getTextOfLatestToast());
        waitForText(coupons, "新人优惠券");
        tap(find(coupons, "新人优惠券"));
        tap(find(coupons, "确定"));
        // 201 is the result code the picker sets for a chosen coupon; its intent is passed to the
        // pay screen by hand.
        assertEquals(201, shadowOf(picker).getResultCode());
        shadowOf(screen).receiveResult(pick, 201, shadowOf(picker).getResultIntent());
        // 100 minus the coupon's 10 gives 90, shown with two decimals.
        assertEquals("实际支付90.00元", ((TextView) screen.findViewById(R.id.tv_shijianjiane)).getText().toString());

        tap(screen.findViewById(R.id.iv_yue_choose));
        confirm(screen);
        tap(find(dialogWith("支付成功！"), "确认"));
        assertEquals("待评价", state(uid, order));
        // 95 recharged minus 90 paid leaves 5, and the used coupon no longer comes back from the
        // same query used after claiming.
        assertEquals("5", api().My_wallet(uid).blockingFirst().getData().getBalance());
        assertEquals(0, api().getmy_coupon_list(uid, 1, "10", "1", "").blockingFirst().data.length);
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaidAndWeChatsAnswerReachesThePayResult() {
        String uid = newUser();
        recharge(uid, "1");
        String order = call(uid, "4", 120); // 2 minutes at 1: more than the balance

        PayMoneyActivity screen = payScreen(order, "2");
        // until waits for the screen to finish; the order stays unpaid because no payment notice
        // is sent.
        confirm(screen); // WeChat, the default
        until(screen::isFinishing);
        assertEquals("待付款", state(uid, order));

        screen = payScreen(order, "2");
        tap(screen.findViewById(R.id.rl_ali));
        // Cleared first so that the wait below sees a value set by this payment and not by an
        // earlier one.
        Constant.ORDER_NUMBER_OF_PAYMENT = null;
        confirm(screen);
        until(() -> Constant.ORDER_NUMBER_OF_PAYMENT != null); // Alipay was asked
        // A further 500 ms gives the screen time to finish if it were going to.
        idleFor(500);
        assertFalse(screen.isFinishing()); // Alipay's failure gives no feedback; the screen stays
        assertEquals("待付款", state(uid, order));

        // Cancel first, then success; code 0 expects the success label and any other code the
        // failure label.
        for (int code : new int[]{PayResp.ErrCode.ERR_USER_CANCEL, PayResp.ErrCode.ERR_OK}) {
            WXPayEntryActivity entry = open(WXPayEntryActivity.class, weChatPayAnswer(code));
            assertTrue(entry.isFinishing());
            // The entry screen finishes straight away after starting PayResultActivity.
            PayResultActivity result = open(next(entry), PayResultActivity.class);
            String text = ((TextView) result.findViewById(R.id.tv_pay_result)).getText().toString();
            assertEquals(result.getString(code == 0 ? R.string.label_pay_success : R.string.label_pay_fail), text);
            tap(result.findViewById(R.id.tv_pay_main)); // 查看订单, or 重新支付 back on the pay screen
            assertTrue(result.isFinishing());
        }
    }

    /** What WeChat sends back to the app after a payment: a PayResp through the SDK's channel. */
    static Intent weChatPayAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        // Under Robolectric the send is only recorded, so the intent is taken back here and given
        // the wx_token_key extra before the entry screen is opened with it.
        return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }
}
