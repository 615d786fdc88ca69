// Stand-in for the image picker (com.lc.mylibrarytest.ui.ImagePreviewDelActivity): pages through the picked images, deletes one, returns the rest.
package com.lc.mylibrarytest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lc.mylibrarytest.ImagePicker;
import com.lc.mylibrarytest.bean.ImageItem;

import java.util.ArrayList;

/**
 * Extras in: "extra_image_items" (ArrayList of ImageItem), "selected_image_position" (int).
 * Result on leaving: 1005 with "extra_image_items", the images not deleted.
 */
public class ImagePreviewDelActivity extends Activity {

    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    private ArrayList<ImageItem> images;
    private ViewPager pager;
    private PagerAdapter adapter;
    private TextView title;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_ITEMS);
        if (images == null) images = new ArrayList<>();

        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> onBackPressed());
        bar.addView(back);
        title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView delete = new TextView(this);
        delete.setText("删除");
        delete.setPadding(pad, pad, pad, pad);
        delete.setOnClickListener(v -> deleteCurrent());
        bar.addView(delete);
        root.addView(bar);

        pager = new ViewPager(this);
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePreviewDelActivity.this);
                if (ImagePicker.getInstance().getImageLoader() != null) {
                    ImagePicker.getInstance().getImageLoader()
                            .displayImage(ImagePreviewDelActivity.this, images.get(position).path, image, 0, 0);
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        pager.setCurrentItem(getIntent().getIntExtra("selected_image_position", 0), false);
        updateTitle();
    }

    private void updateTitle() {
        title.setText((pager.getCurrentItem() + 1) + "/" + images.size());
    }

    /** Removes the image shown; with none left the screen returns. */
    private void deleteCurrent() {
        // This stub deletes at once. The library's preview first asks for confirmation in a
        // dialog.
        if (images.isEmpty()) return;
        images.remove(pager.getCurrentItem());
        if (images.isEmpty()) {
            onBackPressed();
            return;
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_ITEMS, images);
        setResult(RESULT_CODE_BACK, data);
        finish();
    }
}
