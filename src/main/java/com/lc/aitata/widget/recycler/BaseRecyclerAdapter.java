/*
 * Base for adapters with a single row layout. The constructor fixes the context, the row list and
 * the layout id, onCreateViewHolder inflates that layout into a BaseViewHolder for each row, and
 * onBindViewHolder passes the row's item to the subclass's convert. setData and addData change the
 * list and redraw every row through notifyDataSetChanged.
 */
package com.lc.aitata.widget.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row layout per adapter; each row is bound through convert. The list may be null: the count
 * is then 0, and subclasses that report their own count get no convert call for rows the list
 * does not hold.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    /**
     * Used for every row; viewType is ignored, so subclasses can't mix layouts.
     */
    private int mLayoutId;

    public BaseRecyclerAdapter(Context context, List<T> data, @LayoutRes int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    public abstract void convert(BaseViewHolder holder, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (mData != null && position < mData.size()) {
            convert(holder, mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces the rows with the given list.
     */
    public void setData(List<T> data) {
        // The list is kept, not copied. Changes the caller later makes to it show after the next
        // notify, and addData appends into this same list.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends the given rows (加载更多), creating the list when there is none yet.
     */
    public void addData(List<T> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // data must not be null; addAll of null throws a NullPointerException.
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
