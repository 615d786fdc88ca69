/*
 * Shows a fixed entry image at position 0, followed by one card per counselor from the list given
 * to setList, so the String list passed to the constructor plays no part in the count or the
 * binding. onBindViewHolder does the binding itself: position p above zero reads counselor p - 1.
 * Each setter stores its value and redraws every row. Taps go out through the ClickInfo callback
 * with the stored id, or through the ClickUserInfo callback with the tapped counselor's id, so
 * both callbacks must be set before any row is tapped.
 */
package com.lc.aitata.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitata.R;
import com.lc.aitata.home.entity.HomeResult;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeUpAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Counselors behind rows 1..n; setting it to null leaves only the entry row.
     */
    List<HomeResult.DataBean.TypeListBean.CounselorListBean> list = new ArrayList<>();
    String loc = "";
    String id = "";

    private HomeUpAdapter.ClickUserInfo clickUserInfo;
    private HomeUpAdapter.ClickInfo clickInfo;

    public void setClickUserInfo(HomeUpAdapter.ClickUserInfo clickUserInfo) {
        this.clickUserInfo = clickUserInfo;
    }

    public void setClickInfo(HomeUpAdapter.ClickInfo clickInfo) {
        this.clickInfo = clickInfo;
    }

    public HomeUpAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_home_up);
    }

    public void setId(String id) {
        this.id = id;
        notifyDataSetChanged();
    }

    public void setLoc(String loc) {
        this.loc = loc;
        notifyDataSetChanged();
    }

    public void setList(List<HomeResult.DataBean.TypeListBean.CounselorListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView iv = holder.itemView.findViewById(R.id.iv);
        ImageView ivUser = holder.itemView.findViewById(R.id.iv_user);
        View view = holder.itemView.findViewById(R.id.view);
        LinearLayout llItem = holder.itemView.findViewById(R.id.ll_item);
        TextView tvInfo = holder.itemView.findViewById(R.id.tv_info);
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        // Each branch sets all three visibilities because a recycled holder can switch between the
        // entry row and a counselor row.
        if (position == 0) {
            iv.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            llItem.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.icon_rukou).into(iv);
        } else {
            iv.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            llItem.setVisibility(View.VISIBLE);
            // An empty image address falls back to the bundled default avatar instead of a
            // circle-cropped download.
            if (!list.get(position - 1).getLc_img().equals("")) {
                Glide.with(mContext).load(list.get(position - 1).getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUser);
            } else {
                Glide.with(mContext).load(R.drawable.icon_personal_user).into(ivUser);
            }
            tvName.setText(list.get(position - 1).getLc_name());
            tvInfo.setText(list.get(position - 1).getLc_content());
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInfo.clickinfo(id);
            }
        });
        // ll_item is hidden on row 0, so this listener only fires on counselor rows, where
        // position - 1 is at least 0.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickUserInfo.clickuserinfo(list.get(position - 1).getLc_id() + "");
            }
        });
    }

    /**
     * All binding happens in onBindViewHolder, so this method does nothing.
     */
    @Override
    public void convert(BaseViewHolder holder, String item) {
    }

    public interface ClickInfo {
        void clickinfo(String id);
    }

    public interface ClickUserInfo {
        void clickuserinfo(String id);
    }
}
