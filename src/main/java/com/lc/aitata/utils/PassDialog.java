/*
 * A bottom popup for entering a six-digit password: six masked boxes sit above a twelve-key grid.
 * Digit taps fill the boxes from left to right, and the × key clears them from the right.
 * currentIndex points at the last filled box. When the sixth box receives a digit, the watcher set
 * by setOnFinishInput joins all six boxes into strPassword and notifies the listener. The cancel
 * image hands control to ClosePop. setClosePop and setOnFinishInput must be called after
 * construction and before the popup is shown.
 */
package com.lc.aitata.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.aitata.R;
import com.lc.aitata.widget.view.PassUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PassDialog extends PopupWindow {



    private TextView[] tvList;
    private String strPassword;
    private GridView gridView;   //网格
    private ArrayList<Map<String, String>> valueList;
    private RelativeLayout rl_bottom;

    /**
     * Holds -1 when every box is empty and at most 5 when all six are filled.
     */
    private int currentIndex = -1; //用于记录当前输入密码格位置
    private LinearLayout ll_pwd;
    Context mContext;
    private ClosePop closePop;

    public void setClosePop(ClosePop closePop) {
        this.closePop = closePop;
    }

    public PassDialog(Context context) {
        super();
        mContext = context;
        //虚拟底部输入面板视图（做成布局）
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_bottom, null);
        //设置窗口内容视图
        setContentView(view);
        //初始化控件

        initView(view);
    }

    /**
     * Builds the six boxes, then fills and wires up the keypad.
     */
    private void initView(View view) {

        ImageView img_cancel = view.findViewById(R.id.img_cancel);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closePop is read when the image is tapped, so setClosePop must have been called
                // by then.
                closePop.del();
            }
        });

        valueList = new ArrayList<Map<String, String>>();
        tvList = new TextView[6];   //实例化6个TextView
        rl_bottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        ll_pwd = (LinearLayout) view.findViewById(R.id.ll_pwd);
        for (int i = 0; i < 6; i++) {
            TextView textView = new TextView(mContext);   //新建一个TextView
            // A width of 0 with weight 1 gives the six boxes equal shares of the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            textView.setGravity(Gravity.CENTER);
            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());    //设置文字替换，替换成点
            textView.setTextSize(40);
            textView.setLayoutParams(lp);
            ll_pwd.addView(textView);
            // Adds a 1-pixel grey divider after every box except the last, which gives five
            // dividers between six boxes.
            if (i != 5) {
                View v = new View(mContext);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT, 0);
                v.setLayoutParams(lp2);
                v.setBackgroundColor(Color.parseColor("#999999"));
                ll_pwd.addView(v);
            }
            tvList[i] = textView;
        }

        gridView = (GridView) view.findViewById(R.id.gv_keybord);
        // Must run after gridView is assigned, because initData attaches the adapter and the click
        // listener to it.
        initData();
    }


    /**
     * This field initializer runs before the constructor body, so the adapter already exists when
     * initData sets it on the grid. It reads valueList only when the grid asks for items.
     */
    BaseAdapter adapter = new BaseAdapter() {


        @Override
        public int getCount() {
            return valueList.size();
        }

        @Override
        public Object getItem(int position) {
            return valueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // 创建View
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Inflates a new key only when the grid has no recycled view. Otherwise the cached
            // holder is reused to avoid repeated findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gride, parent,
                        false);
                holder = new ViewHolder();
                holder.btnKey = (TextView) convertView.findViewById(R.id.btn_keys);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Map<String, String> map = valueList.get(position);
            String keyName = map.get("name");
            holder.btnKey.setText(keyName);
            // Positions 9 and 11 are the blank key and the × key. Both get the state-list
            // background and are disabled.
            if (position == 9 || position == 11) {
                holder.btnKey.setBackgroundDrawable(PassUtil.getStateListDrawable(mContext));
                holder.btnKey.setEnabled(false);
            }
            if (position == 11) {
                holder.btnKey.setBackgroundDrawable(PassUtil.getStateListDrawable(mContext));

            }

            return convertView;
        }

    };

    private void initData() {
        // Builds twelve entries in grid order: i runs from 1 to 12 and maps to position i - 1. For
        // example, i = 11 lands at position 10 as "0", and i = 12 at position 11 as "×".
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<String, String>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                map.put("name", "×");
            } else {
                map.put("name", "");
            }
            valueList.add(map);
        }

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {

                // Digit keys are positions 0 to 8 and position 10. Position 9, the blank key,
                // falls through, and position 11 is handled as backspace.
                if (position < 11 && position != 9) {  //点击0~9按钮
                    if (currentIndex >= -1 && currentIndex < 5) {      //判断输入位置————要小心数组越界
                        // Pre-incrementing moves to the next empty box before writing. With
                        // currentIndex at 4, the digit goes into box 5; once currentIndex is 5,
                        // further taps are ignored.
                        tvList[++currentIndex].setText(valueList.get(position).get("name"));

                    }
                } else {

                    if (position == 11) {      //点击退格键
                        // The test is the same as currentIndex >= 0. The box is cleared first and
                        // the index lowered afterwards: with three digits entered (index 2),
                        // backspace clears box 2 and leaves index 1.
                        if (currentIndex - 1 >= -1) {      //判断是否删除完毕————要小心数组越界
                            tvList[currentIndex--].setText("");

                        }
                    }
                }

            }
        });

    }

    public final class ViewHolder {
        public TextView btnKey;
    }

    public void setOnFinishInput(final OnPasswordInputFinish pass) {
        // Only the sixth box is watched, because it receives a digit only once the first five are
        // filled.
        tvList[5].addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A length of 1 means a digit was just written. A backspace clears the box to
                // length 0 and is skipped, so deleting and retyping the last digit fires again.
                if (s.toString().length() == 1) {
                    strPassword = "";//每次触发都要先将strPassword置空，再重新获取，避免由于输入删除再输入造成混乱
                    for (int i = 0; i < 6; i++) {
                        strPassword += tvList[i].getText().toString().trim();
                    }
                    if (pass != null) {
                        pass.inputFinish();
                    }
                }
            }
        });
    }


    public interface OnPasswordInputFinish {
        void inputFinish();
    }


    /**
     * Returns null until the sixth digit has been entered at least once.
     */
    public String getStrPassword() {
        return strPassword;
    }

    public interface ClosePop {

        void del();

    }
}
