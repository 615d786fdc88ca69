package com.lc.aitata.mine.adapter;

import android.content.Context;

import com.lc.aitata.R;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.List;

/**
 * Row count comes from setSize, not from the data list, and convert binds nothing, so each row
 * shows the item_gride_king layout as inflated. size starts at 0, so there are no rows until
 * setSize is called, and each call refreshes the whole list.
 */
public class MineTagAdapter extends BaseRecyclerAdapter<String> {

    public MineTagAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_gride_king);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {

    }

    int size;

    @Override
    public int getItemCount() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
        notifyDataSetChanged();
    }


}
