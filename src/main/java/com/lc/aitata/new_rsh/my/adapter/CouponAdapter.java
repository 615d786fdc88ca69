/*
 * Feeds a ListView of coupons that can be claimed, built from CouponlistResult beans passed in
 * through setResults or appended through addResults. getView fills each item_coupon row in three
 * passes. The first pass sets the validity text and the amount. The second pass is keyed on the
 * claim status (get_status) and sets the button label, greys the amount and picks the artwork. The
 * third pass is keyed on the coupon type (lc_type), sets the type's icon and background, and
 * repeats the status choices so the type's artwork wins. Taps reach the registered listener only
 * for status "1" and status "4".
 */
package com.lc.aitata.new_rsh.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.aitata.R;
import com.lc.aitata.mine.entity.CouponlistResult;

public class CouponAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setResults runs, and getCount then reports zero rows.
     */
    private CouponlistResult.DataBean[] results;
    private LayoutInflater mInflater;

    public CouponAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setResults(CouponlistResult.DataBean[] results) {
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * Builds a combined array, so setResults must already have stored a non-null array. Example: 4
     * rows plus 3 added give 7 slots, with the new ones at indices 4 to 6.
     */
    public void addResults(CouponlistResult.DataBean[] add) {
        CouponlistResult.DataBean[] another = new CouponlistResult.DataBean[results.length + add.length];
        System.arraycopy(results, 0, another, 0, results.length);
        for (int i = 0; i < add.length; i++) {
            another[results.length + i] = add[i];
        }
        results = another;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results != null ? results.length : 0;
    }

    @Override
    public Object getItem(int location) {
        return results[location];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the array is replaced.
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and view lookup happen only for fresh rows; the holder is tagged at once and
        // filled in place, so the tag sees the same object.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_coupon, parent, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.tv_money = convertView.findViewById(R.id.tv_money);
            viewHolder.tv_title = convertView.findViewById(R.id.title);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.click = convertView.findViewById(R.id.click);
            viewHolder.back = convertView.findViewById(R.id.back);
            viewHolder.iv_icon = convertView.findViewById(R.id.iv_icon);
            viewHolder.money = convertView.findViewById(R.id.money);
            viewHolder.yuanzi = convertView.findViewById(R.id.yuanzi);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        // A start time equal to the literal 无限期 shows that literal alone. Otherwise the start and
        // end times are joined, so start A and end B show as "A-B" followed by 可用. The start time
        // must be non-null because equals is called on it.
        if (results[position].getLc_use_starttime().equals("无限期")){
            viewHolder.tv_time.setText("无限期");
        }else {
            viewHolder.tv_time.setText(results[position].getLc_use_starttime()+"-"+results[position].getLc_use_endtime()+"可用");
        }
        // The amount text is set for every row, whatever its status or type.
        viewHolder.money.setText(results[position].getLc_price());
        // A recycled row may still be grey from a used-up coupon.
        viewHolder.yuanzi.setTextColor(Color.parseColor("#F28E5B"));
        viewHolder.money.setTextColor(Color.parseColor("#F28E5B"));
        // Status pass: every row with status "1" to "4" gets its claim label here, and status "3"
        // also greys the amount and its neighbour. For types "1" to "4", the type pass below
        // always sets the icon and background again, so the artwork chosen here stays only for
        // other types.
        if (results[position].getGet_status().equals("1")){
            viewHolder.tv_money.setText("立即领取");
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_huiyuan_icon);
            viewHolder.back.setBackgroundResource(R.mipmap.new_yh_04);
        }else if (results[position].getGet_status().equals("2")){
            viewHolder.tv_money.setText("已领取");
            viewHolder.back.setBackgroundResource(R.mipmap.new_yh_05);
        }else if (results[position].getGet_status().equals("3")){
            viewHolder.tv_money.setText("已被领完");
            viewHolder.yuanzi.setTextColor(Color.parseColor("#C3C3C3"));
            viewHolder.money.setTextColor(Color.parseColor("#C3C3C3"));
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_huiyuan_icon);
            viewHolder.back.setBackgroundResource(R.mipmap.new_yh_01);
        }else if (results[position].getGet_status().equals("4")){
            viewHolder.tv_money.setText("去完善");
            viewHolder.back.setBackgroundResource(R.mipmap.new_yh_03);
        }


        // Type pass: it sets the type's default icon and background first, then lets the status
        // choose the background. Example: type "4" with status "2" ends with new_huj_03 as the
        // icon and new_yh_05 as the background, while type "4" with status "1" keeps new_yh_03.
        // Labels and grey colours are set again with the same values as in the status pass.
        if (results[position].getLc_type().equals("2")) {
            viewHolder.back.setBackgroundResource(R.mipmap.new_yh_04);
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_huiyuan_icon);
            if (results[position].getGet_status().equals("1")){
                viewHolder.tv_money.setText("立即领取");
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_04);
            }else if (results[position].getGet_status().equals("2")){
                viewHolder.tv_money.setText("已领取");
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_05);
            }else if (results[position].getGet_status().equals("3")){
                viewHolder.tv_money.setText("已被领完");
                viewHolder.yuanzi.setTextColor(Color.parseColor("#C3C3C3"));
                viewHolder.money.setTextColor(Color.parseColor("#C3C3C3"));
                viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_huiyuan_icon);
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_01);
            }else if (results[position].getGet_status().equals("4")){
                viewHolder.tv_money.setText("去完善");
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_03);
            }
        }
        else if (results[position].getLc_type().equals("4")) {
            viewHolder.back.setBackgroundResource(R.mipmap.new_yh_03);
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_huj_03);
            if (results[position].getGet_status().equals("1")){
                viewHolder.tv_money.setText("立即领取");
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_03);
            }else if (results[position].getGet_status().equals("2")){
                viewHolder.tv_money.setText("已领取");
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_05);
            }else if (results[position].getGet_status().equals("3")){
                viewHolder.tv_money.setText("已被领完");
                viewHolder.yuanzi.setTextColor(Color.parseColor("#C3C3C3"));
                viewHolder.money.setTextColor(Color.parseColor("#C3C3C3"));
                viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_huj_03);
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_01);
            }else if (results[position].getGet_status().equals("4")){
                viewHolder.tv_money.setText("去完善");
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_03);
            }
        }
        else if (results[position].getLc_type().equals("3")) {
            // For type "3", status "2" sets the icon again instead of the background, so the row
            // keeps the new_yh_05 background from this line.
            viewHolder.back.setBackgroundResource(R.mipmap.new_yh_05);
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_huj_04);
            if (results[position].getGet_status().equals("1")){
                viewHolder.tv_money.setText("立即领取");
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_05);
            }else if (results[position].getGet_status().equals("2")){
                viewHolder.tv_money.setText("已领取");
                viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_huj_04);
            }else if (results[position].getGet_status().equals("3")){
                viewHolder.tv_money.setText("已被领完");
                viewHolder.yuanzi.setTextColor(Color.parseColor("#C3C3C3"));
                viewHolder.money.setTextColor(Color.parseColor("#C3C3C3"));
                viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_huj_04);
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_01);
            }else if (results[position].getGet_status().equals("4")){
                viewHolder.tv_money.setText("去完善");
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_03);
            }
        }
        else if (results[position].getLc_type().equals("1")) {
            // Type "1" defaults to new_huj_02 and new_yh_02; the claimed and exhausted statuses
            // swap the background as they do for the other types.
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_huj_02);
            viewHolder.back.setBackgroundResource(R.mipmap.new_yh_02);
            if (results[position].getGet_status().equals("1")){
                viewHolder.tv_money.setText("立即领取");
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_02);
            }else if (results[position].getGet_status().equals("2")){
                viewHolder.tv_money.setText("已领取");
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_05);
            }else if (results[position].getGet_status().equals("3")){
                viewHolder.tv_money.setText("已被领完");
                viewHolder.yuanzi.setTextColor(Color.parseColor("#C3C3C3"));
                viewHolder.money.setTextColor(Color.parseColor("#C3C3C3"));
                viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_huj_02);
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_01);
            }else if (results[position].getGet_status().equals("4")){
                viewHolder.tv_money.setText("去完善");
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_03);
            }
        }

        // The title always comes from the entity's type name, set after both passes.
        viewHolder.tv_title.setText(results[position].getLc_type_name());

        // The listener is rebound on every bind with the current position. Status "1" reports the
        // price and the coupon id. Status "4" reports the literal 去完善 and an empty id in their
        // place, so the receiver can tell the two cases apart by the second argument. Statuses "2"
        // and "3" report nothing.
        viewHolder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (results[position].getGet_status().equals("1")){
                    mItemClickListener.onItemCancel(v,results[position].getLc_price(),results[position].getLc_id());
                }else if (results[position].getGet_status().equals("4")){
                    mItemClickListener.onItemCancel(v,"去完善","");
                }

            }
        });
        return convertView;
    }

    /**
     * iv_icon, click and back are LinearLayouts, so the artwork is applied to them as backgrounds
     * rather than as image content.
     */
    class ViewHolder {
        TextView tv_money;
        TextView tv_title;
        TextView tv_name;
        TextView tv_time;
        LinearLayout iv_icon;
        LinearLayout click;
        LinearLayout back;
        TextView money;
        TextView yuanzi;
    }

    /**
     * Null until setOnItemClickListener runs; a tap on a status "1" or "4" row needs it set first.
     */
    private CouponAdapter.MyItemClickListener mItemClickListener;

    public interface MyItemClickListener {
        /**
         * The money parameter carries either the coupon price or the literal 去完善, depending on the
         * row's status.
         */
        void onItemCancel(View view,String  money,String lc_id);
    }

    public void setOnItemClickListener(CouponAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


}
