// Stand-in for the image picker (com.lc.mylibrarytest.ui.ImageGridActivity): a grid of the device's images; returns the picked ones.
package com.lc.mylibrarytest.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.mylibrarytest.ImagePicker;
import com.lc.mylibrarytest.bean.ImageItem;
import com.lc.mylibrarytest.crop.AspectRatio;
import com.lc.mylibrarytest.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Extras in: "TAKE" (boolean, take a photo first), "IMAGES" (ArrayList of ImageItem, already picked).
 * Result: 1004 with "extra_result_items" (ArrayList of ImageItem).
 */
public class ImageGridActivity extends Activity {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final int REQUEST_CAMERA = 1001;

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker picker;
    private boolean take;
    private TextView done;
    private BaseAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        take = getIntent().getBooleanExtra("TAKE", false);
        ArrayList<ImageItem> given = (ArrayList<ImageItem>) getIntent().getSerializableExtra("IMAGES");
        if (given != null) selected.addAll(given);

        float dp = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * dp);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new TextView(this);
        done.setPadding(pad, pad, pad, pad);
        done.setOnClickListener(v -> returnResult());
        done.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.INVISIBLE);
        bar.addView(done);
        root.addView(bar);

        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size() + (picker.isShowCamera() ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                if (picker.isShowCamera() && position == 0) {
                    TextView camera = new TextView(ImageGridActivity.this);
                    camera.setText("拍摄照片");
                    camera.setGravity(Gravity.CENTER);
                    cell.addView(camera);
                    return cell;
                }
                ImageItem item = images.get(position - (picker.isShowCamera() ? 1 : 0));
                ImageView image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(size, size));
                if (picker.getImageLoader() != null) {
                    picker.getImageLoader().displayImage(ImageGridActivity.this, item.path, image, size, size);
                }
                if (selected.contains(item)) {
                    TextView check = new TextView(ImageGridActivity.this);
                    check.setText("✓");
                    check.setTextColor(Color.WHITE);
                    check.setBackgroundColor(0xFF1AAD19);
                    check.setGravity(Gravity.CENTER);
                    cell.addView(check, new FrameLayout.LayoutParams((int) (22 * dp), (int) (22 * dp), Gravity.TOP | Gravity.END));
                }
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (picker.isShowCamera() && position == 0) {
                takePicture();
            } else {
                pick(images.get(position - (picker.isShowCamera() ? 1 : 0)));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        loadImages();
        updateDone();
        if (take && savedInstanceState == null) takePicture();
    }

    /** Every image in the device's storage, newest first. */
    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = c.getString(0);
                item.name = c.getString(1);
                images.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void pick(ImageItem item) {
        if (!picker.isMultiMode()) {
            selected.clear();
            selected.add(item);
            returnResult();
            return;
        }
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + picker.getSelectLimit() + ")");
    }

    private void takePicture() {
        // Without EXTRA_OUTPUT the camera app hands back only a small thumbnail Bitmap, so the
        // photo saved from it is low resolution. The library's picker has the camera write a
        // full-size file instead.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /** The camera answers with the photo as a Bitmap in "data"; it is saved as a file and picked. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        Object photo = resultCode == RESULT_OK && data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
        if (photo instanceof Bitmap) {
            ImageItem item = save((Bitmap) photo, "IMG_" + System.currentTimeMillis() + ".jpg");
            if (!picker.isMultiMode()) selected.clear();
            if (selected.size() < picker.getSelectLimit()) selected.add(item);
            returnResult();
        } else if (take) {
            finish();
        }
    }

    private void returnResult() {
        if (picker.isCrop() && !picker.isMultiMode() && !selected.isEmpty()) {
            ImageItem cropped = crop(selected.get(0));
            selected.clear();
            selected.add(cropped);
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_ITEMS, selected);
        setResult(RESULT_CODE_ITEMS, data);
        finish();
    }

    /** Cuts the middle of the image to the picker's aspect ratio; a circle style keeps only the inscribed circle. */
    private ImageItem crop(ImageItem item) {
        // In this stub the cut is made at once around the centre, with no crop screen. The library
        // instead opens a screen where the user places the image under the crop frame.
        Bitmap src = BitmapFactory.decodeFile(item.path);
        if (src == null) return item;
        int w = src.getWidth(), h = src.getHeight();
        AspectRatio ratio = picker.getAspectRatio();
        if (ratio != null) {
            if ((long) w * ratio.getY() > (long) h * ratio.getX()) w = h * ratio.getX() / ratio.getY();
            else h = w * ratio.getY() / ratio.getX();
        }
        Bitmap out = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        if (picker.getStyle() == CropImageView.Style.CIRCLE) {
            Bitmap circle = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(out, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(circle).drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
            return save(circle, "CROP_" + System.currentTimeMillis() + ".png");
        }
        return save(out, "CROP_" + System.currentTimeMillis() + ".jpg");
    }

    private ImageItem save(Bitmap bitmap, String name) {
        File file = new File(getFilesDir(), name);
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = name;
        return item;
    }
}
