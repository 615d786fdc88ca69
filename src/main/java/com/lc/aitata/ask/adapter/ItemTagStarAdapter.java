/*
 * Shows a row of identical item_tag_stone items whose count is the star grade, not the list
 * length; convert binds nothing, so each item appears as its layout inflates.
 */
package com.lc.aitata.ask.adapter;

import android.content.Context;

import com.lc.aitata.R;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.List;

public class ItemTagStarAdapter extends BaseRecyclerAdapter<String> {
    int grade;
    public ItemTagStarAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_tag_stone);
    }

    /**
     * 设置星级
     */
    public void setGrade( int grade) {
        this.grade=grade;
        notifyDataSetChanged();
    }


    /**
     * grade starts at 0, so nothing shows until setGrade is called.
     */
    @Override
    public int getItemCount() {
        return grade;
    }
    @Override
    public void convert(BaseViewHolder holder, String item) {

    }

}
