/*
 * Binds a list of counselor entries into rows using the item_home_up_new layout, showing each
 * entry's image, name and content, and passes its lc_id to a registered listener when the row is
 * tapped. The row count and every bound value come from the list given to setList, not from the
 * string list passed to the constructor, and convert is left empty. setList, setId and setLoc each
 * store a value and then call notifyDataSetChanged so the rows rebind.
 */
package com.lc.aitata.new_rsh.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.aitata.R;
import com.lc.aitata.home.entity.HomeResult;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeUpAdapter_new extends BaseRecyclerAdapter<String> {

    /**
     * Starts as an empty list, so getItemCount returns 0 until setList supplies entries.
     */
    List<HomeResult.DataBean.TypeListBean.CounselorListBean> list = new ArrayList<>();

    public HomeUpAdapter_new(Context context, List<String> datas) {
        super(context, datas, R.layout.item_home_up_new);
    }

    String loc = "";
    String id="";

    public void setClickUserInfo(ClickUserInfo clickUserInfo) {
        this.clickUserInfo = clickUserInfo;
    }

    private ClickInfo clickInfo;

    private ClickUserInfo clickUserInfo;

    public void setClickInfo(ClickInfo clickInfo) {
        this.clickInfo = clickInfo;
    }

    public void setId(String id) {
        this.id = id;
        notifyDataSetChanged();
    }

    public void setLoc(String loc){
        this.loc=loc;
        notifyDataSetChanged();
    }

    public void setList(List<HomeResult.DataBean.TypeListBean.CounselorListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list passed to setList is treated as empty here, giving zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ImageView imageView = holder.itemView.findViewById(R.id.iv_user);
        View view = holder.itemView.findViewById(R.id.view);
        LinearLayout linearLayout = holder.itemView.findViewById(R.id.ll_item);
        TextView textView = holder.itemView.findViewById(R.id.tv_info);
        TextView tag = holder.itemView.findViewById(R.id.tv_name);

        // Rows are recycled, so both visibility states are set on every bind rather than once.
        view.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);

        Log.e("111", position + "");

        // An empty lc_img string falls back to the bundled user icon. Otherwise Glide loads the
        // given image into the same view, replacing whatever a recycled row showed before.
        if (!list.get(position).getLc_img().equals("")) {
            Glide.with(mContext).load(list.get(position).getLc_img()).into(imageView);
        } else {
            Glide.with(mContext).load(R.drawable.icon_personal_user).into(imageView);
        }

        tag.setText(list.get(position).getLc_name());
        textView.setText(list.get(position).getLc_content());

        // The listener captures this bind's final position and reads list only when tapped, so it
        // reports the entry at that index in whichever list is held at click time.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with an empty string turns the id into a String whatever type
                // getLc_id returns.
                clickUserInfo.clickuserinfo(list.get(position).getLc_id() + "");
            }
        });

    }

    /**
     * Has an empty body. All binding for this adapter happens in onBindViewHolder above.
     */
    @Override
    public void convert(BaseViewHolder holder, String o) {

    }

    public interface ClickInfo {
        void clickinfo(String s);
    }
    public interface ClickUserInfo{
        void clickuserinfo(String s);
    }

}
