/*
 * Shows a three-page swipeable guide of full-screen images and leaves for DispatchActivity after
 * storing the isFirst preference as false. Each page change rewrites the two caption texts and
 * shows the go button only on the last page. There are two exits: the tv_go text, and the go
 * button on the last page, which also puts the extra type set to home on the Intent; both finish
 * this activity so it leaves the back stack.
 */
package com.lc.aitata.common.activity;

import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GrideActivity extends BaseActivity {


    /**
     * Prebuilt page views, one per image; the adapter adds and removes these same instances
     * instead of creating new ones.
     */
    private List<View> list;
    /**
     * Index of the page last reported by onPageSelected.
     */
    private int num = 0;

    /**
     * Page images in display order; page i shows imageId[i].
     */
    private int[] imageId = new int[]{R.mipmap.vp_first_two, R.mipmap.vp_first_one, R.mipmap.vp_first_three};
    private ImageView iv;

    private TextView tvOne, tvTwo, tvBtn;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_gride;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void onAntiShakeClick(View v) {

    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        tvOne = (TextView) findViewById(R.id.tv_title);
        tvTwo = (TextView) findViewById(R.id.tv_title_two);
        tvBtn = (TextView) findViewById(R.id.btn_go);
        TextView tv = findViewById(R.id.tv_go);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the flag before starting DispatchActivity, then finishes so back
                // navigation does not return to the guide.
                SharedPrefsUtil.putValue("isFirst", false);
                // 跳转DispatchActivity
                Intent intent = new Intent(GrideActivity.this, DispatchActivity.class);
                startActivity(intent);
                finish();
            }
        });
        RelativeLayout rlAll = (RelativeLayout) findViewById(R.id.rl_all);
        ViewPager vp = (ViewPager) findViewById(R.id.vp_guide);
        list = new ArrayList<>();
        vp.measure(0, 0);
        vp.getMeasuredHeight();
        vp.getMeasuredWidth();

        for (int i = 0; i < imageId.length; i++) {
            iv = new ImageView(this);
            // With three ids the modulo changes nothing: i = 0, 1, 2 selects indices 0, 1, 2; a
            // longer array would repeat the first three images.
            iv.setImageResource(imageId[i % 3]);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            iv.setLayoutParams(params);
            list.add(iv);
        }
        // getCount follows the list size, and the list gets one view per image id, so adding an id
        // adds a page.
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Returns the view itself as the page key, which is why isViewFromObject can
                // compare by identity.
                container.addView(list.get(position));
                return list.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaches the same cached view so it can be added again when the user pages back
                // to it.
                container.removeView(list.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                num = i;


                // Pages 0 and 1 hide the go button; page 2 shows it and installs its click
                // handler.
                if (i == 0) {
                    tvOne.setText("保持平静");
                    tvTwo.setText("正确看待你的问题");
                    tvBtn.setVisibility(View.GONE);
                } else if (i == 1) {
                    tvOne.setText("问你所问");
                    tvTwo.setText("有问题找咨询师直接沟通");
                    tvBtn.setVisibility(View.GONE);
                } else if (i == 2) {
                    tvOne.setText("知你所想");
                    tvTwo.setText("专业的情感咨询师");
                    tvBtn.setVisibility(View.VISIBLE);
                    // Installed anew each time page 2 is selected, replacing the previous handler
                    // with an identical one.
                    tvBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SharedPrefsUtil.putValue("isFirst", false);
                            //进入首页
                            Intent intent = new Intent(GrideActivity.this, DispatchActivity.class);
                            // The home extra is the only difference from the tv_go exit, which
                            // starts DispatchActivity without extras.
                            intent.putExtra("type", "home");
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
}
