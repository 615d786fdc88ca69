/*
 * Feedback option list whose rows come from a FeedBackBean list given to setList, not from the
 * strings passed to the base constructor. Because getItemCount and onBindViewHolder are
 * overridden, the base class's data is not used for the count or for binding. Each row shows the
 * bean's text and an icon chosen by getCheck, and tapping the icon reports the bean's id and
 * position through Click.
 */
package com.lc.aitata.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.aitata.R;
import com.lc.aitata.mine.entity.FeedBackBean;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineFeedBackAdapter extends BaseRecyclerAdapter<String> {

    public MineFeedBackAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_feed_back);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {

    }

    /**
     * Starts empty, so there are no rows until setList is called.
     */
    private List<FeedBackBean> list = new ArrayList<>();

    public interface Click {
        void click(String id, int position);
    }

    private Click click;

    public void setClick(Click click) {
        this.click = click;
    }

    public void setList(List<FeedBackBean> list) {
        // The reference is stored, not copied, so later changes by the caller show up on the next
        // refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        ImageView iv_evaluation_three = (ImageView) holder.itemView.findViewById(R.id.iv_evaluation_three);
        holder.setText(R.id.tv_info, list.get(position).getText());
        // A check value of 1 shows icon_feed_back_no, and any other value shows
        // icon_feed_back_yes.
        if (list.get(position).getCheck() == 1) {
            iv_evaluation_three.setBackground(mContext.getResources().getDrawable(R.drawable.icon_feed_back_no));
        } else {
            iv_evaluation_three.setBackground(mContext.getResources().getDrawable(R.drawable.icon_feed_back_yes));
        }
        holder.getView(R.id.iv_evaluation_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // click is called without a null check, so setClick must be called before the user
                // can tap an icon.
                click.click(list.get(position).getId(), position);
            }
        });
    }

}
