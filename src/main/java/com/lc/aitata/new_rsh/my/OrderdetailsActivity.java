/*
 * Shows the detail of one account record. The "type" intent extra is sent to
 * OrderPresent.getRecharge_detail, and onRecharge_detail fills a shared set of label/value
 * TextViews according to the record's lc_type. Type "1" is shown as a recharge, "2" as a
 * consumption and "3" as a refund; the last two also show the user's avatar, name and text, the
 * amount actually paid, and a row of repeated items whose count is the record's grade. The order
 * id from the response is kept so the details row can open OrderDetailActivity, and the other
 * OrderContract.View callbacks are empty.
 */
package com.lc.aitata.new_rsh.my;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.mine.activity.OrderDetailActivity;
import com.lc.aitata.mine.contract.OrderContract;
import com.lc.aitata.mine.entity.CouponlistResult;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.My_coupon_listResult;
import com.lc.aitata.mine.entity.OrderListResult;
import com.lc.aitata.mine.entity.Recharge_costResult;
import com.lc.aitata.mine.entity.Recharge_detailResult;
import com.lc.aitata.mine.entity.get_couponResult;
import com.lc.aitata.mine.present.OrderPresent;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.StatusBarUtil;

public class OrderdetailsActivity extends BaseActivity<OrderPresent> implements OrderContract.View {


    /**
     * Null until onRecharge_detail runs; a tap on Li_details before then sends a null "id" extra.
     */
    private String finalI;
    private ImageView user_img,Li_clon,im_vx_icon;
    /**
     * The ten tv_fuwuleixing views act as five label/value pairs (01/02, 03/04 and so on). Which
     * fields fill them depends on lc_type, so the same view shows different data for each type.
     */
    private TextView tv_money,user_name,tv_fuwuleixing_01,tv_title_text,
            tv_fuwuleixing_02,tv_fuwuleixing_03,tv_fuwuleixing_04,
            tv_fuwuleixing_05,tv_fuwuleixing_06,tv_fuwuleixing_07,
            tv_fuwuleixing_08,tv_fuwuleixing_09,tv_fuwuleixing_10,actual_price,user_content;
    private LinearLayout Ll_add_products,Li_details,li_jilu_SD,li_jilu_li;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initContentChildView() {

        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout fl_title_back = findViewById(R.id.fl_title_back);
        fl_title_back.setOnClickListener(this);
        li_jilu_SD = findViewById(R.id.li_jilu_SD);
        tv_money = findViewById(R.id.tv_money);
        Li_clon = findViewById(R.id.Li_clon);
        user_img = findViewById(R.id.user_img);
        user_name = findViewById(R.id.user_name);
        actual_price = findViewById(R.id.actual_price);
        user_content = findViewById(R.id.user_content);
        Ll_add_products = findViewById(R.id.Ll_add_products);
        tv_fuwuleixing_01 = findViewById(R.id.tv_fuwuleixing_01);
        tv_fuwuleixing_02 = findViewById(R.id.tv_fuwuleixing_02);
        tv_fuwuleixing_03= findViewById(R.id.tv_fuwuleixing_03);
        tv_fuwuleixing_04= findViewById(R.id.tv_fuwuleixing_04);
        tv_fuwuleixing_05= findViewById(R.id.tv_fuwuleixing_05);
        tv_fuwuleixing_06= findViewById(R.id.tv_fuwuleixing_06);
        tv_fuwuleixing_07= findViewById(R.id.tv_fuwuleixing_07);
        tv_fuwuleixing_08= findViewById(R.id.tv_fuwuleixing_08);
        tv_fuwuleixing_09= findViewById(R.id.tv_fuwuleixing_09);
        tv_fuwuleixing_10= findViewById(R.id.tv_fuwuleixing_10);
        tv_title_text = findViewById(R.id.tv_title_text);
        im_vx_icon = findViewById(R.id.im_vx_icon);
        li_jilu_li = findViewById(R.id.li_jilu_li);

        Li_details = findViewById(R.id.Li_details);
        Li_details.setOnClickListener(this);
       String type = getIntent().getStringExtra("type");
       // A missing extra sends null to the presenter.
       mPresenter.getRecharge_detail(type);


    }

    @Override
    protected void createPresenter() {


        mPresenter = new OrderPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId())
        {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.Li_details:
                // Always passes "3" as the type, whatever this record's lc_type was.
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("id",finalI);
                intent.putExtra("type","3");
                startActivity(intent);
                break;
        }

    }


    @Override
    public void onmy_coupon_list(My_coupon_listResult result) {

    }

    @Override
    public void onRecharge_detail(Recharge_detailResult result) {
        LogUtil.e("111","22222222222222");
       // Requires getData() and its lc_type to be non-null. An lc_type other than "1", "2" or "3"
       // leaves every view at its layout default.
       if (result.getData().getLc_type().equals("1")){
           finalI=result.getData().getOrder_id();
           Li_clon.setBackgroundResource(R.mipmap.new_chongzhijilu_icon);
           tv_title_text.setText("充值记录");
           // For a recharge, the pairs hold the coin count, pay method, creation time, pay time
           // and transaction id, and the details row is hidden.
           tv_fuwuleixing_01.setText("金币数");
           tv_fuwuleixing_02.setText("+"+result.getData().getLc_price());
           tv_fuwuleixing_03.setText("支付方式");
           // Only "1" (WeChat) and "2" (Alipay) are mapped; any other pay_way leaves
           // tv_fuwuleixing_04 unchanged.
           if (result.getData().getPay_way().equals("1")){
               tv_fuwuleixing_04.setText("微信支付");
           }else if(result.getData().getPay_way().equals("2")){
               tv_fuwuleixing_04.setText("支付宝支付");
           }
           tv_fuwuleixing_05.setText("创建时间");
           tv_fuwuleixing_06.setText(result.getData().getLc_add_time());

           tv_fuwuleixing_07.setText("支付时间");
           tv_fuwuleixing_08.setText(result.getData().getPay_time());
           tv_fuwuleixing_09.setText("支付单号");
           tv_fuwuleixing_10.setText(result.getData().getTransaction_id());
           Li_details.setVisibility(View.GONE);
           tv_money.setText("+"+result.getData().getLc_price());
       }else if (result.getData().getLc_type().equals("2")){
           finalI=result.getData().getOrder_id();
           Li_clon.setBackgroundResource(R.mipmap.new_xiaofeijilu_icon);
           im_vx_icon.setVisibility(View.GONE);
           tv_title_text.setText("消费记录");
           // A consumption uses four pairs (service type, creation time, pay time, and the
           // transaction id shown as the order number), so tv_fuwuleixing_09 and _10 keep their
           // layout text.
           tv_fuwuleixing_01.setText("服务类型");
           tv_fuwuleixing_02.setText(result.getData().getService_type_name());
           tv_fuwuleixing_03.setText("创建时间");
           tv_fuwuleixing_04.setText(result.getData().getLc_add_time());
           tv_fuwuleixing_05.setText("支付时间");
           tv_fuwuleixing_06.setText(result.getData().getPay_time());
           li_jilu_SD.setVisibility(View.GONE);
           tv_fuwuleixing_07.setText("订单编号");
           tv_fuwuleixing_08.setText(result.getData().getTransaction_id());
           Li_details.setVisibility(View.VISIBLE);
           // Adds getGrade copies of item_add_integrals to Ll_add_products; e.g. a grade of 4
           // shows four items.
           Permission(result);
           li_jilu_li.setVisibility(View.GONE);
           // CircleCrop makes Glide crop the avatar into a circle before it is shown.
           RequestOptions options = RequestOptions.bitmapTransform( new CircleCrop());
           Glide.with(this)
                   .load(result.getData().getUser_img())
                   .apply(options)
                   .into(user_img);
           user_name.setText(result.getData().getUser_name());
           user_content.setText(result.getData().getUser_content());
           // Type 2 shows the price with a minus sign; types 1 and 3 use a plus.
           tv_money.setText("-"+result.getData().getLc_price());
           // Wraps the raw actual_price text; e.g. "19.9" is shown as "实付款：19.9元".
           actual_price.setText("实付款："+result.getData().getActual_price()+"元");
       }else if (result.getData().getLc_type().equals("3")){
           finalI=result.getData().getOrder_id();
           tv_money.setText("+"+result.getData().getLc_price());
           Li_clon.setBackgroundResource(R.mipmap.new_tuikuanjilu_icon);
           tv_title_text.setText("退款记录");
           im_vx_icon.setVisibility(View.GONE);
           // A refund uses all five pairs: service type, creation time, pay time, refund time, and
           // the transaction id as the order number.
           tv_fuwuleixing_01.setText("服务类型");
           tv_fuwuleixing_02.setText(result.getData().getService_type_name());
           tv_fuwuleixing_03.setText("创建时间");
           tv_fuwuleixing_04.setText(result.getData().getLc_add_time());
           tv_fuwuleixing_05.setText("支付时间");
           tv_fuwuleixing_06.setText(result.getData().getPay_time());
           tv_fuwuleixing_07.setText("退款时间");
           tv_fuwuleixing_08.setText(result.getData().getTui_time());
           // Unlike type 2, li_jilu_SD is not touched here, so its visibility comes from the
           // layout.
           li_jilu_li.setVisibility(View.GONE);
           tv_fuwuleixing_09.setText("订单编号");
           tv_fuwuleixing_10.setText(result.getData().getTransaction_id());
           Li_details.setVisibility(View.VISIBLE);
           Permission(result);
           RequestOptions options = RequestOptions.bitmapTransform( new CircleCrop());
           Glide.with(this)
                   .load(result.getData().getUser_img())
                   .apply(options)
                   .into(user_img);
           user_name.setText(result.getData().getUser_name());
           user_content.setText(result.getData().getUser_content());
           actual_price.setText("实付款："+result.getData().getActual_price()+"元");
       }

    }

    @Override
    public void onCouponlist(CouponlistResult result) {

    }

    @Override
    public void onget_coupon(get_couponResult result) {

    }

    @Override
    public void onGetListSuccess(OrderListResult result) {

    }

    @Override
    public void onSuccess(OrderListResult result) {

    }

    @Override
    public void onGetFail() {

    }

    @Override
    public void onDelSuccess(MineChangeResult result) {

    }

    @Override
    public void onFail() {

    }
    /**
     * Called only for types 2 and 3, and each call rebuilds the item list from scratch.
     */
    private void Permission(Recharge_detailResult getdata) {
        Ll_add_products.removeAllViews();//清除所有的view 防止叠加
       // The loop count is the grade itself, so a grade of 0 or below adds nothing, and a grade of
       // 3 adds three identical, unmodified item views.
       for (int i=0;i<getdata.getData().getGrade();i++){
           // Inflating with a null parent drops the item root's layout params, so addView applies
           // the container's defaults.
           View view=getLayoutInflater().inflate(R.layout.item_add_integrals,null);
           Ll_add_products.addView(view);
       }


    }

    @Override
    public void onRecharge_cost(Recharge_costResult result) {

    }
}
