/*
 * Binds each news entry to a row that shows its picture and, on tap, opens WebBannerActivity with
 * the entry's web address.
 */
package com.lc.aitata.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lc.aitata.R;
import com.lc.aitata.home.activity.WebBannerActivity;
import com.lc.aitata.home.entity.HomeResult;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.List;

public class HomeDownAdapter extends BaseRecyclerAdapter<HomeResult.DataBean.NewsListBean> {
    public HomeDownAdapter(Context context, List<HomeResult.DataBean.NewsListBean> list) {
        super(context, list, R.layout.item_home_down);
    }

    @Override
    public void convert(BaseViewHolder holder, HomeResult.DataBean.NewsListBean item) {
        holder.setImageByGlide(mContext, R.id.iv, item.getLc_pic(), 40);
        // The listener captures this call's item, so a tap opens the address of the entry most
        // recently bound to this row.
        holder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebBannerActivity.class);
                // WebBannerActivity must read these extras under the same keys; type is sent as
                // the string "1", not a number.
                intent.putExtra("url", item.getWeb_url());
                intent.putExtra("type","1");
                mContext.startActivity(intent);
            }
        });
    }
}
