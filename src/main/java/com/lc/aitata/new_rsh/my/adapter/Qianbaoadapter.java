/*
 * Backs a grid of recharge options. Each cell shows an item's price and recharge value, and the
 * cell at the selected position is highlighted. The selection is not kept in the adapter. It lives
 * in static fields on AgentUtil: the position, price and recharge value. So every instance and any
 * other code that reads AgentUtil share it. A click stores the selection, reports it to the
 * registered listener and redraws the grid.
 */
package com.lc.aitata.new_rsh.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.aitata.R;
import com.lc.aitata.mine.entity.My_walletResult;
import com.lc.aitata.utils.AgentUtil;
import com.lc.aitata.utils.LogUtil;

public class Qianbaoadapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Null until setResults is called; getCount treats null as an empty grid.
     */
    private My_walletResult.DataBean.RechargeListBean[] results;
    private MyItemClickListener mItemClickListener;

    public Qianbaoadapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only the data changes. The selected index in AgentUtil is kept, so after a new array it may
     * highlight a different item.
     */
    public void setResults( My_walletResult.DataBean.RechargeListBean[] results) {
        this.results = results;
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
    public View getView( final int position, View view, ViewGroup viewGroup) {
        // Views are recycled: the holder is built once when a cell is inflated and read back from
        // the tag afterwards.
        ViewHolder holder = null;
        if (view == null) {

            view = mInflater.inflate(R.layout.gridviews_item, viewGroup, false);
            holder = new ViewHolder();

            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_name_01=(TextView)view.findViewById(R.id.tv_name_01);
            holder.text=(TextView)view.findViewById(R.id.tv_text);
            holder.text_01=(TextView)view.findViewById(R.id.tv_text_01);
            holder.text_02=(TextView)view.findViewById(R.id.tv_text_02);


            holder.Li_mi_shiyuan=(LinearLayout)view.findViewById(R.id.Li_mi_shiyuan);
            holder.dianji=(LinearLayout)view.findViewById(R.id.dianji);


            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }


        holder.name.setText(results[position].getLc_price());
        holder.text.setText(results[position].getLc_recharge());

        // A new listener is attached on every bind because a recycled cell would otherwise still
        // report the position it showed before.
        holder.dianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("点击",position+"");
                // Static fields, so the selection outlives this adapter and is visible app-wide.
                AgentUtil.lastPositions = position;
                AgentUtil.checkedRmbs = results[position].getLc_price();
                AgentUtil.lc_recharge = results[position].getLc_recharge();

                // setOnItemClickListener must have been called before the first click, since the
                // listener is used without a check.
                mItemClickListener.onItemCancel(v,  results[position].getLc_price(),results[position].getLc_recharge());

                // Rebinds every cell so the old cell loses its highlight and the new one gains it.
                notifyDataSetChanged();
            }
        });
        // highlight the currently selected recharge option
        if (position == AgentUtil.lastPositions){
            // Both branches set every colour and background because a recycled cell still carries
            // the styling of the row it showed last.
            holder.name.setTextColor(mContext.getResources().getColor(R.color.color009884));
            holder.tv_name_01.setTextColor(mContext.getResources().getColor(R.color.color009884));
            holder.text.setTextColor(mContext.getResources().getColor(R.color.color009884));
            holder.text_01.setTextColor(mContext.getResources().getColor(R.color.color009884));
            holder.text_02.setTextColor(mContext.getResources().getColor(R.color.color009884));
            holder.Li_mi_shiyuan.setBackgroundResource(R.drawable.bg_blu_26);

        }else{

            holder.name.setTextColor(mContext.getResources().getColor(R.color.color222222));
            holder.tv_name_01.setTextColor(mContext.getResources().getColor(R.color.color222222));
            holder.text.setTextColor(mContext.getResources().getColor(R.color.color222222));
            holder.text_01.setTextColor(mContext.getResources().getColor(R.color.color222222));
            holder.text_02.setTextColor(mContext.getResources().getColor(R.color.color222222));
            holder.Li_mi_shiyuan.setBackgroundResource(R.drawable.bg_blue_6);
        }




        return view;
    }


    class ViewHolder {
        TextView name;
        TextView text;
        TextView text_01;
        TextView text_02;
        TextView tv_name_01;
        LinearLayout Li_mi_shiyuan;
        LinearLayout dianji;
    }
    public static interface MyItemClickListener{
        public void onItemCancel(View v, String checkedRmb, String lc_recharge);
    }

    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener=listener;
    }

    /**
     * Reads the shared static value, not adapter state, so it reflects the last click from any
     * instance.
     */
    public String getCheckedRmb() {
        return AgentUtil.checkedRmbs;
    }
    /**
     * Clears price and recharge value but keeps the selected position, so the highlight stays
     * until another click.
     */
    public void setString( ) {
        AgentUtil.checkedRmbs="";
        AgentUtil.lc_recharge="";
    }
    public String getlc_recharge() {
        return AgentUtil.lc_recharge;
    }
}
