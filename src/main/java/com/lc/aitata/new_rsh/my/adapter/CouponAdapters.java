/*
 * Feeds a ListView of the user's own coupons from My_coupon_listResult beans, in one of two modes
 * fixed at construction by the type string. In mode "2", every row is drawn greyed with one fixed
 * label, icon and background. In any other mode, each row's lc_type picks the row's title, icon
 * and background. Every row shows the amount, the validity period and the entity's type name. Taps
 * reach the listener only in mode "1", and they identify the row by its list position.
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
import com.lc.aitata.mine.entity.My_coupon_listResult;

public class CouponAdapters extends BaseAdapter {
    private Context mContext;
    private My_coupon_listResult.DataBean[] results;
    private LayoutInflater mInflater;
    /**
     * The mode is compared with equals in getView and in the click handler, so it must be
     * non-null. Because it never changes after construction, every row of one adapter takes the
     * same branch, and no colour reset is needed between recycled rows.
     */
    private String mType;

    public CouponAdapters(Context context, String type) {
        this.mType = type;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list; null empties it because getCount then returns 0.
     */
    public void setResults(My_coupon_listResult.DataBean[] results) {

        this.results = results;

        notifyDataSetChanged();
    }

    /**
     * Appends by copying into a new array of the combined length, so setResults must already have
     * supplied a non-null array. Example: 2 rows plus 5 added give 7 slots, with the new rows at
     * indices 2 to 6.
     */
    public void addResults(My_coupon_listResult.DataBean[] add) {
        My_coupon_listResult.DataBean[] another = new My_coupon_listResult.DataBean[results.length + add.length];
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
        // The position serves as the id, which matches what the click callback reports.
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are inflated and looked up once per fresh row; recycled rows reuse the holder kept
        // in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_coupons, parent, false);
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
            viewHolder.daole = convertView.findViewById(R.id.daole);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.money.setText(results[position].getLc_price());

        // Expired mode: greys the amount and its neighbouring text, and sets a fixed label, icon
        // and background whatever the lc_type is.
        if (mType.equals("2")) {
            viewHolder.daole.setTextColor(Color.parseColor("#C3C3C3"));
            viewHolder.money.setTextColor(Color.parseColor("#C3C3C3"));
            viewHolder.tv_money.setText("已过期");
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_youhui_sdsd);
            viewHolder.back.setBackgroundResource(R.mipmap.new_yh_01);
            //会员
        } else {
            // Types "1" to "4" each get their own title, background and icon; any other type
            // leaves the artwork the recycled row already had.
            if (results[position].getLc_type().equals("2")) {
                viewHolder.tv_title.setText("会员券");
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_04);
                viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_huiyuan_icon);
                //完善
            } else if (results[position].getLc_type().equals("4")) {
                viewHolder.tv_title.setText("完善信息券");
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_03);
                viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_huj_03);
                //节日
            } else if (results[position].getLc_type().equals("3")) {
                viewHolder.tv_title.setText("节日限定券");
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_05);
                viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_huj_04);
                //新人
            } else if (results[position].getLc_type().equals("1")) {
                viewHolder.tv_title.setText("新人优惠券");
                viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_huj_02);
                viewHolder.back.setBackgroundResource(R.mipmap.new_yh_02);
            }
        }

        // The validity text follows the same rule as in the claimable list: the literal alone, or
        // start and end joined by a dash and followed by 可用.
        if (results[position].getLc_use_starttime().equals("无限期")) {
            viewHolder.tv_time.setText("无限期");
        } else {
            viewHolder.tv_time.setText(results[position].getLc_use_starttime() + "-" + results[position].getLc_use_endtime() + "可用");
        }
        viewHolder.tv_title.setText(results[position].getLc_type_name());


        // Only mode "1" reports taps, and it passes the position as text (row 4 gives "4"), so the
        // receiver must look the coupon up in its own copy of the list.
        viewHolder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType.equals("1")) {
                    mItemClickListener.onItemCancel(v, position + "");
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_money;
        TextView tv_title;
        TextView tv_name;
        TextView tv_time;
        LinearLayout iv_icon;
        LinearLayout click;
        LinearLayout back;
        TextView money;
        TextView daole;
    }

    /**
     * Null until setOnItemClickListener runs; in mode "1", a tap needs it set first.
     */
    private MyItemClickListener mItemClickListener;

    public interface MyItemClickListener {
        void onItemCancel(View view, String position);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }




}
