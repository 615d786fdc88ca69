// Stands in for Hyphenate's EaseUI kit (service not reachable here): a fragment showing the conversation list, reloaded on refresh.
package com.hyphenate.easeui.modules.conversation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class EaseConversationListFragment extends Fragment {
    public EaseConversationListLayout conversationListLayout;
    protected Activity mContext;
    private boolean refreshing;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversationListLayout = new EaseConversationListLayout(inflater.getContext());
        return conversationListLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        conversationListLayout.setOnItemClickListener(this::onItemClick);
        conversationListLayout.loadDefaultData();
    }

    /**
     * Called when a conversation is tapped; subclasses open it.
     */
    public void onItemClick(View view, int position) {
    }

    public void onRefresh() {
        refreshing = true;
        conversationListLayout.loadDefaultData();
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
