/*
 * Lists coupons with a single choice. Each row shows the price, a validity range and an icon
 * picked from the coupon's type code. A click toggles the selection, which is stored in
 * AgentUtil's static lastPosition, checkedRmb and checkedid. Any code can read it there. A redraw
 * then moves the check mark. Pages can be appended with addResults.
 */
package com.lc.aitata.new_rsh.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.aitata.R;
import com.lc.aitata.mine.entity.My_coupon_listResult;
import com.lc.aitata.utils.AgentUtil;

import java.util.HashMap;
import java.util.Map;

public class SelectAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
    /**
     * Null until setResults is called; getCount treats null as an empty list.
     */
    private My_coupon_listResult.DataBean[] results;

    private MyItemClickListener mItemClickListener;
    private String checkedRmb;
    private String checkedid;

    public SelectAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setResults(My_coupon_listResult.DataBean[] results) {
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * Builds a new array of both lengths and copies old then new items. For example, 10 existing
     * and 5 new give 15, with the new items at indexes 10 to 14. setResults must have been called
     * first, because the old array's length is read directly.
     */
    public void addResults(My_coupon_listResult.DataBean[] results) {
        My_coupon_listResult.DataBean[] results2 = new My_coupon_listResult.DataBean[this.results.length + results.length];
        System.arraycopy(this.results, 0, results2, 0, this.results.length);
        for (int i = 0; i < results.length; i++) {
            results2[this.results.length + i] = results[i];
        }
        this.results = results2;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results != null ? results.length : 0;
    }

    @Override
    public Object getItem(int i) {
        return results[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Views are recycled: the holder is stored as the tag on first inflate and read back
        // later.
        ViewHolder holder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_select, viewGroup, false);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.tv_title = view.findViewById(R.id.title);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.click = view.findViewById(R.id.click);
            holder.back = view.findViewById(R.id.back);
            holder.iv_icon = view.findViewById(R.id.iv_icon);
            holder.checkBox = view.findViewById(R.id.checkBox);
            holder.money = view.findViewById(R.id.money);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.money.setText(results[position].getLc_price());

        // Only the icon outcome of this chain persists, as the title is overwritten below. A type
        // code outside "1" to "4" leaves the recycled cell's previous icon.
        if (results[position].getLc_type().equals("2")) {
            holder.tv_title.setText("会员券");
            holder.iv_icon.setBackgroundResource(R.mipmap.new_huiyuan_icon);
        } else if (results[position].getLc_type().equals("4")) {
            holder.tv_title.setText("完善信息券");
            holder.iv_icon.setBackgroundResource(R.mipmap.new_huj_03);
        } else if (results[position].getLc_type().equals("3")) {
            holder.tv_title.setText("节日限定券");
            holder.iv_icon.setBackgroundResource(R.mipmap.new_huj_01);
        } else if (results[position].getLc_type().equals("1")) {
            holder.tv_title.setText("新人优惠券");
            holder.iv_icon.setBackgroundResource(R.mipmap.new_huj_02);
        }

        // A fixed sentinel start time means no range. It is shown alone rather than as start-end.
        if (results[position].getLc_use_starttime().equals("无限期")) {
            holder.tv_time.setText("无限期");
        } else {
            holder.tv_time.setText(results[position].getLc_use_starttime() + "-" + results[position].getLc_use_endtime() + "可用");
        }

        // Replaces the label set by the type branch above with the name sent by the server.
        holder.tv_title.setText(results[position].getLc_type_name());
        // Reattached on each bind so a recycled row reports its current position.
        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the selected row clears the selection: index -1 and empty price and id.
                // Clicking any other row selects it.
                if (AgentUtil.lastPosition == position) {
                    AgentUtil.lastPosition = -1;
                    AgentUtil.checkedRmb = "";
                    AgentUtil.checkedid = "";
                    //取消选择
                    notifyDataSetChanged();
                } else {
                    AgentUtil.lastPosition = position;
                    // Concatenated with an empty string so the stored value is a String whatever
                    // the getter returns.
                    AgentUtil.checkedRmb = "" + results[position].getLc_price();
                    AgentUtil.checkedid = "" + results[position].getLc_id();
                    notifyDataSetChanged();
                }
            }
        });

        // Both branches set the background so a recycled row never keeps an old check mark.
        if (position == AgentUtil.lastPosition) {
            holder.checkBox.setBackgroundResource(R.mipmap.new_xianze_icon_ssds);
        } else {
            holder.checkBox.setBackgroundResource(R.drawable.bg_blue_14);
        }
        return view;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_name;
        TextView tv_time;
        LinearLayout click;
        LinearLayout back;
        LinearLayout iv_icon;
        ImageView checkBox;
        TextView money;
    }

    public interface MyItemClickListener {
        void onItemCancel(View v, String checkedRmb);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public String getCheckedRmb() {
        return checkedRmb;
    }

    public String getCheckedID() {
        return checkedid;
    }

}
