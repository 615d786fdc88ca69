/*
 * Feeds a ListView of recharge and spending records. The owner passes an array of entity beans
 * through setResults and may append more pages with addResults. getView fills each row, inflated
 * from item_order_alllist, from the bean at that position, and the entity's lc_type chooses the
 * row icon and the sign shown before the price. A tap on a row's click area sends that record's id
 * to the listener set through setOnItemClickListener, which must be registered before any row is
 * tapped.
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
import com.lc.aitata.mine.entity.Recharge_costResult;

public class AnomalyanalysisAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Backing array; it is null until setResults is first called, and getCount reports zero rows
     * in that case.
     */
    private Recharge_costResult.DataBean[] results;
    private LayoutInflater mInflater;

    public AnomalyanalysisAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list; passing null empties the view because getCount then returns 0.
     */
    public void setResults(Recharge_costResult.DataBean[] results) {
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * Appends a page by building a new array of the combined length, so setResults must already
     * have stored a non-null array. Example: 3 existing rows and 2 added give a 5-slot array, with
     * add[0] at index 3 and add[1] at index 4.
     */
    public void addResults(Recharge_costResult.DataBean[] add) {
        Recharge_costResult.DataBean[] another = new Recharge_costResult.DataBean[results.length + add.length];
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
        // The position doubles as the id, so an id changes whenever setResults or addResults
        // changes the rows before it.
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only fresh rows are inflated and have their views looked up; recycled rows reuse the
        // holder already stored in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_alllist, parent, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.tv_money = convertView.findViewById(R.id.tv_money);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.tv_type = convertView.findViewById(R.id.tv_type);
            viewHolder.iv_icon = convertView.findViewById(R.id.iv_icon);
            viewHolder.click = convertView.findViewById(R.id.click);
        }
        // The holder is read back from the tag in both cases, so fresh and recycled rows take the
        // same path from here.
        viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tv_type.setText(results[position].getLc_type_name());
        viewHolder.tv_time.setText(results[position].getLc_datetime());
        // Type "1" shows the price with a leading plus and types "2" and "3" show it with a
        // leading minus, each with its own icon; a price of 50 shows as "+50" or "-50". Any other
        // type leaves the icon and amount text as the recycled row had them. Because equals is
        // called on the getter's result, lc_type must be non-null.
        if (results[position].getLc_type().equals("1")) {
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_chongzhijilu_icon);
            viewHolder.tv_money.setText("+" + results[position].getLc_price());
        } else if (results[position].getLc_type().equals("2")) {
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_xiaofeijilu_icon);
            viewHolder.tv_money.setText("-" + results[position].getLc_price());
        } else if (results[position].getLc_type().equals("3")) {
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.new_tuikuanjilu_icon);
            viewHolder.tv_money.setText("-" + results[position].getLc_price());
        }
        // A new listener is attached on every bind and replaces the one a recycled row carried, so
        // the captured position always matches the row now shown.
        viewHolder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemCancel(v, results[position].getLc_id());
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only once for each inflated row.
     */
    class ViewHolder {
        TextView tv_money;
        TextView tv_time;
        TextView tv_type;
        ImageView iv_icon;
        LinearLayout click;
    }

    /**
     * Stays null until setOnItemClickListener is called, so a tap before then would dereference
     * null.
     */
    private AnomalyanalysisAdapter.MyItemClickListener mItemClickListener;

    public interface MyItemClickListener {
        void onItemCancel(View view, String id);
    }

    public void setOnItemClickListener(AnomalyanalysisAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
