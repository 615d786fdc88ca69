/*
 * A ChooseDialog preset for deleting a conversation that remembers which conversation is targeted.
 */
package com.lc.aitata.widget.dialog;

import android.content.Context;

/**
 * 删除会话确认框, in the manner of common/activity/ConfirmDialogThree: the target set before
 * show() is handed to the listener on 确定 and then cleared.
 */
public class ConfirmDialog extends ChooseDialog {

    private String mTargetID = null;

    public ConfirmDialog(Context context) {
        super(context, "提示", "确定删除该会话吗？", "确定", "取消");
    }

    public void setTargetID(String targetID) {
        mTargetID = targetID;
    }

    public ConfirmDialog setListener(DialogListener listener) {
        // Wraps the listener so it receives the current target, which is then cleared; a later
        // confirm needs a new setTargetID, or the listener gets null. Calling the inherited
        // setListener(SelectorListener) replaces this wrapper.
        super.setListener(() -> {
            listener.onDelClick(mTargetID);
            mTargetID = null;
        });
        return this;
    }

    public interface DialogListener {
        /**
         * 点击确定
         */
        void onDelClick(String targetID);
    }
}
