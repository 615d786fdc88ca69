/*
 * Feeds a grid of help titles from ServerHelpResult title beans. setResults replaces the array,
 * and getView inflates a gridview_item cell showing each title. A tap on a cell's dianji area
 * reports that entry's id to the listener registered through setOnItemClickListener.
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
import com.lc.aitata.new_rsh.my.entity.ServerHelpResult;

public class Myadapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setResults runs, and getCount then gives zero cells.
     */
    private ServerHelpResult.DataBean.TitleResBean[] results;
    private LayoutInflater mInflater;

    public Myadapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setResults(ServerHelpResult.DataBean.TitleResBean[] results) {
        this.results = results;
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
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are inflated and looked up only for fresh cells; recycled cells reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.name = convertView.findViewById(R.id.text);
            viewHolder.dianji = convertView.findViewById(R.id.dianji);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.name.setText(results[position].getLc_title());
         // Rebinding on every call keeps the captured position matched to the cell now shown, and
         // appending an empty string turns the id into a String for the callback.
         viewHolder.dianji.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 mItemClickListener.onItemCancel(v, results[position].getLc_id()+"");
             }
         });
        return convertView;
    }

    class ViewHolder {
        TextView name;
        ImageView img;
        LinearLayout dianji;
    }

    /**
     * Must be set before any cell is tapped, because the click handler calls it without checking
     * for null.
     */
    private MyItemClickListener mItemClickListener;

    public interface MyItemClickListener {
        void onItemCancel(View view,String lc_id);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


}
