/*
 * Shows a centered, non-cancelable dialog that lets the user swipe through a list of matched
 * counselors and confirm one. onCreate sizes the window, then initView must run before initData,
 * which wires the ViewPager2 to a MatchCounselorVpAdapter and hands it the list. Each
 * page-selected event is copied into the adapter, so the adapter's selected index always follows
 * the visible page. Pressing the confirm button reads that page's item back from the adapter and
 * passes it to the listener, if one is set.
 */
package com.lc.aitata.new_rsh.uiDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lc.aitata.R;
import com.lc.aitata.net.result.MateCounselorResult;
import com.lc.aitata.new_rsh.uiDialog.adapter.MatchCounselorVpAdapter;

import java.util.List;

public class MatchCounselorDialog extends Dialog {

    private CardView card;
    private TextView title;
    private ViewPager2 counselorVp;
    private TextView counselorNumTv;
    private Button nowLmBtn;
    private ImageView closeBtn;
    AppCompatActivity activity;


    /**
     * The same list reference is handed to the adapter in initData and counted for the label text.
     */
    List<MateCounselorResult.DataBean.ListBean> list;

    public MatchCounselorDialog(@NonNull Context context, List<MateCounselorResult.DataBean.ListBean> list, AppCompatActivity appCompatActivity) {
        super(context);
        this.list = list;
        this.activity = appCompatActivity;

    }

    public MatchCounselorDialog(@NonNull Context context, List<MateCounselorResult.DataBean.ListBean> list) {
        super(context, R.style.BottomDialog2);
        this.list = list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this off, back and outside taps do nothing, so the dialog closes only through the
        // close button or a dismiss() call from the caller.
        setCancelable(false);
        setContentView(R.layout.dialog_match_counselor);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width plus the 15dp decor padding set below makes the dialog span the screen minus
        // a 15dp margin on each side.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //透明背景，弹出框在屏幕中部显示
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.CENTER);

        // The edited attributes only take effect once they are written back here.
        window.setAttributes(layoutParams);
        // At density 2.0, 15dp becomes (int)(15*2.0+0.5) = 30 px on each side.
        window.getDecorView().setPadding(dip2px(getContext(), 15), 0, dip2px(getContext(), 15), 0);
        initView();
        initData();
    }

    private void initData() {
        MatchCounselorVpAdapter matchCounselorVpAdapter = new MatchCounselorVpAdapter(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getContext().getDrawable(R.drawable.item_decoration_vp_width));
        counselorVp.addItemDecoration(dividerItemDecoration);
        counselorVp.setAdapter(matchCounselorVpAdapter);
        // This relies on ViewPager2 keeping its internal RecyclerView as its first child.
        RecyclerView recyclerView = (RecyclerView) counselorVp.getChildAt(0);
        //设置当前Item两边的宽度
        int padding = dip2px(getContext(), 40);
        int vPadding = dip2px(getContext(), 10);

        recyclerView.setPadding(padding, vPadding, padding, vPadding);
        // The 40dp side padding plus clipToPadding off lets the neighbouring cards peek in at the
        // edges.
        recyclerView.setClipToPadding(false);

        matchCounselorVpAdapter.setData(list);
        counselorVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the adapter's index in step with the page, so both the highlight and
                // getShowingPageData follow the swipe.
                matchCounselorVpAdapter.setShowingPageIndex(position);
            }
        });

        // list.size() needs a non-null list here, even though the adapter's getItemCount accepts
        // null.
        counselorNumTv.setText(String.format("共匹配%d位，左右滑动选择", list.size()));

        nowLmBtn.setOnClickListener(
                v -> {
                    // The item is read when the button is clicked, so it is the page shown at that
                    // moment; the dialog stays open afterwards.
                    MateCounselorResult.DataBean.ListBean showingPageData = matchCounselorVpAdapter.getShowingPageData();
                    if (matchCounSelorListener != null) {
                        matchCounSelorListener.OnMatchCounSelorCallBack(showingPageData);
                    }
                });

        closeBtn.setOnClickListener(v -> {
            dismiss();
        });

    }

    public void setMatchCounSelorListener(MatchCounSelorListener matchCounSelorListener) {
        this.matchCounSelorListener = matchCounSelorListener;
    }

    public interface MatchCounSelorListener {
        void OnMatchCounSelorCallBack(MateCounselorResult.DataBean.ListBean listBeanItem);
    }

    /**
     * Null until setMatchCounSelorListener is called; the click handler reads it on each click, so
     * it may be set before or after show().
     */
    MatchCounSelorListener matchCounSelorListener;
    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 10dp at
     * density 2.75 gives (int)28.0 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initView() {
        card = findViewById(R.id.card);
        title = findViewById(R.id.title);
        counselorVp = findViewById(R.id.counselor_vp);
        counselorNumTv = findViewById(R.id.counselor_num_tv);
        nowLmBtn = findViewById(R.id.now_lm_btn);
        closeBtn = findViewById(R.id.close_btn);
    }
}
