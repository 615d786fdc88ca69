// Stands in for Hyphenate's EaseUI kit (service not reachable here): the list of the current user's conversations (name, last message, unread count), newest first.
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EaseConversationListLayout extends LinearLayout {
    public interface OnConversationLoadListener {
        void loadDataFinish(List<EaseConversationInfo> data);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    private final List<EaseConversationInfo> data = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private OnConversationLoadListener loadListener;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public EaseConversationListLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(createRow(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindRow(holder.itemView, (EMConversation) data.get(position).getInfo());
                holder.itemView.setOnClickListener(v -> {
                    // A row tapped or pressed while the list reloads has no position yet: the tap or press is dropped.
                    if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                });
                holder.itemView.setOnLongClickListener(v ->
                        itemLongClickListener != null && (holder.getAdapterPosition() == RecyclerView.NO_POSITION
                                || itemLongClickListener.onItemLongClick(v, holder.getAdapterPosition())));
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        };
        list.setAdapter(adapter);
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Reloads the conversations from the chat manager and tells the load listener.
     */
    public void loadDefaultData() {
        data.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EaseConversationInfo info = new EaseConversationInfo();
            info.setInfo(conversation);
            EMMessage last = conversation.getLastMessage();
            info.setTimestamp(last == null ? 0 : last.getMsgTime());
            data.add(info);
        }
        Collections.sort(data, (a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
        adapter.notifyDataSetChanged();
        if (loadListener != null) {
            loadListener.loadDataFinish(new ArrayList<>(data));
        }
    }

    public EaseConversationInfo getItem(int position) {
        return data.get(position);
    }

    public void setOnConversationLoadListener(OnConversationLoadListener listener) {
        loadListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /**
     * Rows carry only the name, unread count and last message, while EaseUI's conversation rows
     * also show an avatar and the time of the last message.
     */
    private static View createRow(Context context) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout top = new LinearLayout(context);
        TextView name = new TextView(context);
        name.setTypeface(Typeface.DEFAULT_BOLD);
        name.setTextSize(16);
        top.addView(name, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView unread = new TextView(context);
        unread.setTextColor(Color.RED);
        top.addView(unread);
        row.addView(top);
        TextView message = new TextView(context);
        message.setSingleLine(true);
        row.addView(message);
        return row;
    }

    private static void bindRow(View row, EMConversation conversation) {
        LinearLayout top = (LinearLayout) ((LinearLayout) row).getChildAt(0);
        ((TextView) top.getChildAt(0)).setText(EaseUserUtils.getDisplayName(conversation.conversationId()));
        int unread = conversation.getUnreadMsgCount();
        ((TextView) top.getChildAt(1)).setText(unread > 0 ? String.valueOf(unread) : "");
        EMMessage last = conversation.getLastMessage();
        ((TextView) ((LinearLayout) row).getChildAt(1)).setText(last == null ? "" : EaseCommonUtils.getMessageDigest(last));
    }
}
