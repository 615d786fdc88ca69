/*
 * Holds static helpers that attach input filtering to an EditText; the one helper installs a
 * TextWatcher that rewrites the field after each change.
 */
package com.lc.aitata.common.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input rules for text fields.
 */
public class TextChangedListener {

    /**
     * 密码只能输入字母和数字: anything else typed or pasted into the field is removed at once.
     */
    public static void StringWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Keeps only ASCII letters and digits, so "ab_1中" becomes "ab1". Empty or already
                // valid text comes back unchanged, and then nothing is rewritten.
                String allowed = text.replaceAll("[^A-Za-z0-9]", "");
                if (!allowed.equals(text)) {
                    // Setting the text calls this watcher again, which then finds nothing to remove.
                    editText.setText(allowed);
                    // The cursor moves to the end of the cleaned text, even when the removed
                    // character was typed in the middle.
                    editText.setSelection(allowed.length());
                }
            }
        });
    }
}
