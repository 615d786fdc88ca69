/*
 * Shows counselor type choices as a single-choice list of radio buttons and tracks which row is
 * checked. setItemDataList replaces the list, checks row 0 when the list is not empty, and
 * redraws. Each bound row is checked only when its position equals selectedPosition. Tapping
 * another row moves the selection there and redraws every row, so the old check clears.
 * getSelectedItem reads the item at that index for callers.
 */
package com.lc.aitata.confide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.net.result.CounselorTypeListResult;

import java.util.List;

public class ConfideRvAdapter extends RecyclerView.Adapter<ConfideRvAdapter.ViewHolder> {

    /**
     * Index of the checked row; -1 means none is checked, which getSelectedItem turns into null.
     */
    int selectedPosition =  -1;
    Context context;
    List<CounselorTypeListResult.ItemData> itemDataList;

    public ConfideRvAdapter(Context context) {
        this.context = context;
    }

    public void setItemDataList(List<CounselorTypeListResult.ItemData> itemList) {
        this.itemDataList = itemList;
        // An empty list keeps the previous index, which getSelectedItem then treats as out of
        // range.
        if (itemList.size() > 0){
            selectedPosition = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Null until a non-empty list has been set, or when the selected row is past the current list.
     */
    public CounselorTypeListResult.ItemData getSelectedItem(){
        if (selectedPosition < 0 || selectedPosition >= itemDataList.size()) {
            return null;
        }
        return itemDataList.get(selectedPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_confide_rv,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CounselorTypeListResult.ItemData data = itemDataList.get(position);
        holder.radio.setText(""+data.getTitle());
        holder.radio.setChecked(selectedPosition == position);
        holder.radio.setOnClickListener(v -> {
            if (selectedPosition != position){
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemDataList == null ? 0 : itemDataList.size();
    }



    static class ViewHolder extends RecyclerView.ViewHolder{

        private RadioButton radio;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            radio = itemView.findViewById(R.id.radio);
        }
    }
}
