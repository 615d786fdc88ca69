/*
 * Wraps a DatePickerDialogs instance that a Builder makes. with(activity) starts the builder,
 * setTitle and onDismissListener store values, and create() builds the picker once and gives the
 * finished Dialog to the private constructor. show and cancel only forward to that Dialog, so
 * create() must run before either. Picked dates go from the picker's int array into
 * OnDateListener.onDate.
 */
package com.lc.aitata.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.lc.aitata.new_rsh.uiDialog.time.DatePickerDialogs;

/**
 * 选择出生日期: the new_rsh date picker with a title, limited to today. 确定 reports year, month
 * (1-12) and day; a day of -1 would mean only year and month were picked.
 */
public class SelectDateDialog {

    private Dialog mDialog;

    private SelectDateDialog(Dialog dialog) {
        mDialog = dialog;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public void show() {
        mDialog.show();
    }

    public void cancel() {
        mDialog.cancel();
    }

    public interface OnDateListener {
        void onDate(int year, int month, int day);
    }

    public static class Builder {
        private Activity mActivity;
        private String mTitle;
        private OnDateListener mListener;

        private Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder onDismissListener(OnDateListener listener) {
            mListener = listener;
            return this;
        }

        public SelectDateDialog create() {
            Dialog dialog = new DatePickerDialogs.Builder(mActivity)
                    .setTitle(mTitle)
                    .setOnDateSelectedListener(new DatePickerDialogs.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(int[] dates) {
                            // mListener is read from the builder when a date is picked, not when
                            // create() ran. A listener set on the same builder after create()
                            // still gets the date, and with none set the pick is dropped.
                            if (mListener != null) {
                                mListener.onDate(dates[0], dates[1], dates[2]);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    })
                    .create();
            return new SelectDateDialog(dialog);
        }
    }
}
