/*
 * Builds a ChooseDialog with null as its last constructor argument and narrows setListener so it
 * returns this subtype for chaining.
 */
package com.lc.aitata.new_rsh.uiDialog;

import android.content.Context;

import com.lc.aitata.widget.dialog.ChooseDialog;

/**
 * 单按钮提示框: the one-button form of widget/dialog/ChooseDialog.
 */
public class ChooseDialogs extends ChooseDialog {

    public ChooseDialogs(Context context, String title, String msg, String okText) {
        super(context, title, msg, okText, null);
    }

    public ChooseDialogs setListener(SelectorListener listener) {
        super.setListener(listener);
        return this;
    }

    /**
     * Adds no methods, so any ChooseDialogs.SelectorListener is also accepted wherever the parent
     * listener type is expected.
     */
    public interface SelectorListener extends ChooseDialog.SelectorListener {
    }
}
