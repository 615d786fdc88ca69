// Stands in for Hyphenate's EaseUI kit (service not reachable here): the chat's message list, each message drawn by the first registered kind that claims it.
package com.hyphenate.easeui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.manager.EaseMessageTypeSetManager;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EaseMessageAdapter extends RecyclerView.Adapter<EaseChatRowViewHolder> {
    private final List<EaseMessageAdapterDelegate<EMMessage, ?>> delegates = EaseMessageTypeSetManager.getInstance().createDelegates();
    private final MessageListItemClickListener itemClickListener;
    private List<EMMessage> data = new ArrayList<>();

    public EaseMessageAdapter(MessageListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<EMMessage> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public EMMessage getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Two view types per kind: received (even) and sent (odd). A message no kind claims goes to
     * the last one, the default.
     */
    @Override
    public int getItemViewType(int position) {
        EMMessage message = data.get(position);
        int kind = delegates.size() - 1;
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(message, position)) {
                kind = i;
                break;
            }
        }
        return kind * 2 + (message.direct() == EMMessage.Direct.SEND ? 1 : 0);
    }

    @Override
    public EaseChatRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType / 2).onCreateViewHolder(parent, viewType % 2 == 1, itemClickListener);
    }

    @Override
    public void onBindViewHolder(EaseChatRowViewHolder holder, int position) {
        holder.setData(data.get(position), position);
    }
}
