/*
 * Fills each service row with its title, description and price from the more-services entity,
 * using the item_info_goods layout.
 */
package com.lc.aitata.ask.adapter;

import android.content.Context;

import com.lc.aitata.R;
import com.lc.aitata.ask.entity.MoreServesEntity;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.List;

public class InfoGoodsAdapter extends BaseRecyclerAdapter<MoreServesEntity.DataBean.ServiceListBean> {


    public InfoGoodsAdapter(Context context, List<MoreServesEntity.DataBean.ServiceListBean> list) {
        super(context, list, R.layout.item_info_goods);
    }

    @Override
    public void convert(BaseViewHolder holder, MoreServesEntity.DataBean.ServiceListBean data) {
        holder.setText(R.id.tv_name,data.getLc_title());
        holder.setText(R.id.tv_info,data.getLc_content());
        // The price is formatted with a tab and then the yuan sign, so a price of 99 shows as 99,
        // a tab, then 元.
        holder.setText(R.id.tv_money, String.format("%s\t元",data.getLc_price()));
    }
}
