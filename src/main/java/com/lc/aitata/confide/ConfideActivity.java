/*
 * Shows a counselor-matching screen. The user picks a counselor gender and a consultation type
 * from two three-column grids, and picks an amount on a seek bar that counts in steps of 1000. On
 * setup the activity binds its views, configures both grids and the seek-bar label, wires the
 * match button, and then asks the presenter for the type list. When that list arrives in
 * onSelectLikeInfoSuccess, the gender grid is filled with three fixed entries and the type grid
 * with the server's entries. Pressing match sends both selected ids and the seek value to the
 * presenter. The matches that come back are shown in a dialog, where choosing one starts a call.
 */
package com.lc.aitata.confide;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.confide.adapter.ConfideRvAdapter;
import com.lc.aitata.confide.contract.ConfideContract;
import com.lc.aitata.confide.present.ConfidePresent;
import com.lc.aitata.net.result.CounselorTypeListResult;
import com.lc.aitata.net.result.MateCounselorResult;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.new_rsh.uiDialog.MatchCounselorDialog;
import com.lc.aitata.utils.EaseCallUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfideActivity extends BaseActivity<ConfidePresent> implements ConfideContract.View{

    private NestedScrollView teacherSexNsv;
    private RecyclerView teacherSexRv;
    private NestedScrollView confideTypeNsv;
    private RecyclerView confideTypeRv;
    private AppCompatSeekBar lmSeekBar;
    private TextView tagTv;
    private Button matchNowBtn;

    /**
     * Backs the gender grid; its items are the three fixed entries added in
     * onSelectLikeInfoSuccess.
     */
    private ConfideRvAdapter genderRvAdapter;
    /**
     * Backs the consultation-type grid, filled from the server's type_list; it has no selection
     * until that list has arrived.
     */
    private ConfideRvAdapter likeRvAdapter;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_confide;
    }

    @Override
    protected void initContentChildView() {
        // Must run first, because every later step uses the view fields that initView assigns.
        initView();

    // 顾问性别设置 START
        // 设置RecycleView展示为宫格式，3列
        teacherSexRv.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        // 添加装饰对象
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Dividers are added in both directions with the same drawable, so the grid cells are
        // separated horizontally and vertically.
        itemDecoration.setDrawable(getDrawable(R.drawable.item_decoration_grid_wh));
        DividerItemDecoration itemDecoration_hor = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        itemDecoration_hor.setDrawable(getDrawable(R.drawable.item_decoration_grid_wh));
        teacherSexRv.addItemDecoration(itemDecoration);
        teacherSexRv.addItemDecoration(itemDecoration_hor);
        genderRvAdapter = new ConfideRvAdapter(this);
        teacherSexRv.setAdapter(genderRvAdapter);
    // 顾问性别设置 END

    // 顾问咨询类型设置 START
        // 设置RecycleView展示为宫格式，3列
        confideTypeRv.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        // 添加装饰对象
        DividerItemDecoration itemDecoration_2 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Uses the same divider setup as the gender grid, so both grids look alike.
        itemDecoration_2.setDrawable(getDrawable(R.drawable.item_decoration_grid_wh));
        DividerItemDecoration itemDecoration_hor_2 = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        itemDecoration_hor_2.setDrawable(getDrawable(R.drawable.item_decoration_grid_wh));
        confideTypeRv.addItemDecoration(itemDecoration_2);
        confideTypeRv.addItemDecoration(itemDecoration_hor_2);
        likeRvAdapter = new ConfideRvAdapter(this);
        confideTypeRv.setAdapter(likeRvAdapter);
    // 顾问咨询类型设置 END

        // 滑动条监听 START
        lmSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // At progress 0 and at 10 the floating label is hidden; any other value shows it.
                if (progress == 0 || progress == 10){
                    tagTv.setVisibility(View.INVISIBLE);
                }else {
                    // The label shows progress times 1000, so progress 4 displays "4000".
                    tagTv.setVisibility(View.VISIBLE);
                    // 设置tag的内容
                    tagTv.setText(String.valueOf(progress * 1000));
                    // 计算字体居中的间距差值
                    int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    // Measuring with UNSPECIFIED gives the text's natural width, which is needed
                    // before the offset can be computed.
                    tagTv.measure(measureSpec, measureSpec);
                    int textWidth = tagTv.getMeasuredWidth();
                    measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    tagTv.measure(measureSpec, measureSpec);
                    // Uses the seek bar's measured width from the last layout pass.
                    int seekBarWidth = lmSeekBar.getMeasuredWidth();
                    // 计算需要重新设置tag的margin左间距
                    LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) tagTv.getLayoutParams();
                    // The margin works out to progress/max times (seekBarWidth minus textWidth),
                    // which keeps the label inside the bar. For example, with a max of 10, a bar
                    // 500 wide, text 60 wide and progress 5: 0.5×500 − 60×5/10 = 250 − 30 = 220.
                    layoutParams.leftMargin = Double.valueOf(
                                                        (progress/Double.valueOf(lmSeekBar.getMax())) * seekBarWidth -
                                                        (textWidth * progress)/Double.valueOf(lmSeekBar.getMax())
                                                ).intValue();
                    tagTv.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // 滑动条监听 END

        // 立即匹配按钮 START
        matchNowBtn.setOnClickListener(view -> {
            // Nothing to match on until the type list has arrived with at least one type.
            if (likeRvAdapter.getSelectedItem() == null) {
                return;
            }
            // The amount is sent as a string in the same units as the label: progress 3 sends
            // "3000".
            mPresenter.startMatchCounselor(
                    genderRvAdapter.getSelectedItem().getId(),
                    likeRvAdapter.getSelectedItem().getId(),
                    lmSeekBar.getProgress() * 1000+"");
        });
        // 立即匹配按钮 END

        // 获取下拉列表信息
        mPresenter.getSelectListInfo();
    }

    @Override
    protected void onAntiShakeClick(View v) {

    }

    @Override
    protected void createPresenter() {
        // Creates the presenter with this activity as its view, so presenter callbacks arrive
        // here.
        mPresenter = new ConfidePresent(ConfideActivity.this);
    }

    @Override
    public void onSelectLikeInfoSuccess(CounselorTypeListResult result) {
        // 顾问性别
        List<CounselorTypeListResult.ItemData> mListGender = new ArrayList<>();
        // 顾问类型
        List<CounselorTypeListResult.ItemData> mListAdaptMark = new ArrayList<>();
        // 性别常驻数据
        mListGender.add(new CounselorTypeListResult.ItemData("0", "不限"));
        // The gender entries are built here, using fixed ids "0", "1" and "2", and are not read
        // from the response.
        mListGender.add(new CounselorTypeListResult.ItemData("1", "男"));
        mListGender.add(new CounselorTypeListResult.ItemData("2", "女"));
        genderRvAdapter.setItemDataList(mListGender);
        // 顾问类型
        List<CounselorTypeListResult.DataBean.TypeListBean> type_list = result.getData().getType_list();
        for (CounselorTypeListResult.DataBean.TypeListBean record : type_list) {
            CounselorTypeListResult.ItemData item = new CounselorTypeListResult.ItemData(record.getC_id(), record.getC_title());
            mListAdaptMark.add(item);
        }
        likeRvAdapter.setItemDataList(mListAdaptMark);
    }

    @Override
    public void onMatchSuccess(MateCounselorResult result) {
        // The dialog gets the list of matched counselors and this activity as its host.
        MatchCounselorDialog dialog = new MatchCounselorDialog(ConfideActivity.this, result.getData().getList(), ConfideActivity.this);
        dialog.setMatchCounSelorListener(new MatchCounselorDialog.MatchCounSelorListener() {
            @Override
            public void OnMatchCounSelorCallBack(MateCounselorResult.DataBean.ListBean bean) {
                try {
                    // Both call ids come from the chosen counselor's lc_id; the second is prefixed
                    // with "counselor_", and mPermissionManager is passed along.
                    EaseCallUtil.getInstance().startCall(ConfideActivity.this, bean.getLc_id()+"", "counselor_"+bean.getLc_id()+"",mPermissionManager);
                }catch (Exception e){
                    // Any exception from starting the call is shown to the user as a tip with an
                    // empty title and the exception message; dismissing it has no further effect.
                    DialogUtils.showDialogTipsToast(ConfideActivity.this, "", e.getMessage()+"", new DialogUtils.Callback() {
                        @Override
                        public void onBack() {

                        }
                    });
                }
            }
        });
        dialog.show();
    }

    private void initView() {
        // Looks up every widget by id from activity_confide; the casts expect those ids to have
        // these view types in that layout.
        teacherSexNsv = (NestedScrollView) findViewById(R.id.teacher_sex_nsv);
        teacherSexRv = (RecyclerView) findViewById(R.id.teacher_sex_rv);
        confideTypeNsv = (NestedScrollView) findViewById(R.id.confide_type_nsv);
        confideTypeRv = (RecyclerView) findViewById(R.id.confide_type_rv);
        lmSeekBar = (AppCompatSeekBar) findViewById(R.id.lm_seek_bar);
        tagTv = (TextView) findViewById(R.id.tag_tv);
        matchNowBtn = (Button) findViewById(R.id.match_now_btn);
    }
}
