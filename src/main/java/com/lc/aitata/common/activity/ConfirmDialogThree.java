/*
 * Shows a confirmation dialog that only its buttons can close, with a content text, a title, agree
 * and disagree labels and an extra clickable text that calls back through GotoYinsi. The texts
 * must be set with setContent before the dialog is first shown, because onCreate copies them into
 * the views once; the listeners are read at click time, so they may be set later. Agree hands the
 * stored target ID to OnConfirmListener and closes; disagree closes, stores an empty string under
 * isFirstRead, requests the application exit through BaseApplication and then notifies
 * OnNoConfirmListener.
 */
package com.lc.aitata.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.utils.SharedPrefsUtil;

public class ConfirmDialogThree extends Dialog {
    /**
     * ID handed to OnConfirmListener on agree and reset to null right after, so each value set
     * through setTargetID is delivered at most once.
     */
    private String mTargetID = null;
    private String mTitle;
    private String mContent;
    private String myes;
    private String mno;

    private OnConfirmListener mListener;

    private Context mContext;
    private OnNoConfirmListener nomListener;

    public void setGotoYinsi(GotoYinsi gotoYinsi) {
        this.gotoYinsi = gotoYinsi;
    }

    private GotoYinsi gotoYinsi;

    public ConfirmDialogThree(@NonNull Context context) {
        super(context, R.style.BugDialog);
        mContext = context;
        // Turns off back-key and outside-touch dismissal, so only the two buttons close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置内容
     */
    public ConfirmDialogThree setContent(String content, String title, String yes, String no) {
        mContent = content;
        mTitle = title;
        myes = yes;
        mno = no;

        // Returns the dialog itself so the call can be chained with setListener.
        return this;
    }

    public void setTargetID(String targetID) {
        mTargetID = targetID;
    }

    public String getTargetID() {
        return mTargetID;
    }

    public ConfirmDialogThree setListener(OnConfirmListener lis) {
        mListener = lis;
        return this;
    }

    public void setNomListener(OnNoConfirmListener nomListener) {
        this.nomListener = nomListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Width is the screen width minus the view_30_dp dimension; for example a 1080 px screen
        // and a 90 px dimension give a 990 px wide dialog.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels - getContext().getResources().getDimensionPixelSize(R.dimen.view_30_dp);
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_two, null);
        setContentView(v, lp);
        initView(v);
        TextView tvcontent = (TextView) findViewById(R.id.tv_confirm_content);
        TextView tvtitle = (TextView) findViewById(R.id.tv_title);
        TextView tvno = (TextView) findViewById(R.id.tv_confirm_cancel);
        TextView tvyes = (TextView) findViewById(R.id.tv_confirm_sure);
        TextView tvTitleYinsi = (TextView) findViewById(R.id.tv_title_yisi);
        // With no content, only the content view gets the fallback text; the title and both button
        // labels keep whatever the layout defines.
        if (TextUtils.isEmpty(mContent)) {
            tvcontent.setText("Tips");
        } else {
            tvtitle.setText(mTitle);
            tvno.setText(mno);
            tvyes.setText(myes);
            tvcontent.setText(mContent);
        }
        tvTitleYinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoYinsi.gotoyinsi();
            }
        });
    }


    private void initView(View v) {
        TextView tvsure = v.findViewById(R.id.tv_confirm_sure);
        TextView tvcal = v.findViewById(R.id.tv_confirm_cancel);
        tvcal.setOnClickListener(view -> {
            // Runs only while the dialog is showing, so a tap after dismiss does nothing; the
            // preference is written and the application exit is requested before
            // OnNoConfirmListener is notified.
            if (isShowing()) {
                dismiss();
                SharedPrefsUtil.putValue("isFirstRead", "");
                BaseApplication.getInstance().exitApplication();
                nomListener.confirm();
            }
        });
        tvsure.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.confirm(mTargetID);
                // Cleared after delivery so a later confirm without a new setTargetID passes null
                // instead of the old ID.
                mTargetID = null;
            }

            // The dialog closes on agree whether or not a listener is set.
            if (isShowing()) {
                dismiss();

            }
        });
    }

    public interface OnConfirmListener {
        /**
         * 点击确定
         */
        void confirm(String targetID);
    }
    public interface OnNoConfirmListener {
        /**
         * 不同意
         */
        void confirm();
    }

    public interface GotoYinsi {
        void gotoyinsi();
    }
}
