/*
 * Shows a list of strings in a dialog built in code, anchored to the bottom and full width, with a
 * separate cancel row below. The constructor lays everything out. A tap on a list row closes the
 * dialog and then passes the ListView's item-click arguments unchanged to the listener given at
 * construction. The cancel row only closes the dialog.
 */
package com.lc.aitata.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import java.util.List;

/**
 * 选择图片来源: a bottom list of the given items (R.array.type_image_picker: camera, album) and a
 * 取消 row. A tap on an item closes the dialog and reports the item's position.
 */
public class ImagePickerDialog extends Dialog {

    private OnClickListener mListener;

    public interface OnClickListener {
        void onPickerItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public ImagePickerDialog(Activity activity, @StyleRes int themeResId, OnClickListener listener, List<String> items) {
        super(activity, themeResId);
        mListener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 50 dp in pixels, used as each row's minimum height and as the cancel row's height; at
        // density 3.0 it is 150 px.
        int rowHeight = (int) (50 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast works because the root of simple_list_item_1 is a TextView; the view
                // from super, possibly recycled, is restyled on every call.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setMinHeight(rowHeight);
                return tv;
            }
        });
        // position is the index into items, so 0 is the first string passed in.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // A null listener is allowed, and the tap then only closes the dialog.
            if (mListener != null) {
                mListener.onPickerItemClick(parent, view, position, id);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(activity);
        line.setBackgroundColor(Color.parseColor("#F2F2F2"));
        // A spacer one sixth of the row height separates the list from the cancel row; at density
        // 3.0 that is 150 / 6 = 25 px.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight / 6));

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));

        setContentView(root);
        Window window = getWindow();
        // Bottom gravity plus MATCH_PARENT width pins the sheet to the bottom edge across the full
        // screen width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
