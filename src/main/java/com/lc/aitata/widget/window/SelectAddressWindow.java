/*
 * A three-step province, city and county picker shown as a popup over the host activity. The area
 * tree is parsed once from areas.json in the assets. A single ListView is refilled as mStep moves
 * from 0 (provinces) to 1 (cities) to 2 (counties). Each list builder stores its result in mData,
 * so a clicked position is read from exactly what is shown and then matched by name to an index in
 * mProvinces. The chosen indices outlive a dismissal, so showAtLocation can restore a finished
 * choice, and the final pick reaches AreaListener as three names.
 */
package com.lc.aitata.widget.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lc.aitata.R;
import com.lc.aitata.utils.AgentUtil;
import com.lc.aitata.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressWindow extends PopupWindow {

    private Context mContext;
    /**
     * The host activity's window, dimmed while the popup shows and restored on dismiss.
     */
    private Window mWindow;
    private View mContentView;
    /**
     * The popup that is actually displayed; showAtLocation forwards to it, and the dismiss
     * listener is attached to it rather than to this object.
     */
    private PopupWindow mPopupWindow;

    private TextView mTypeTv;
    private ListView mAddressLv;
    /**
     * Indicator views for each level, switched between the full and empty shapes to mark which
     * levels are chosen.
     */
    private View mProvinceCode, mCityCode, mAreaCode;
    private TextView mProvinceTv, mCityTv, mAreaTv;

    private List<AddressEntity.Province> mProvinces = new ArrayList<>();
    /**
     * The names currently in the list; every get*Data call replaces it, so click positions index
     * into it.
     */
    private List<String> mData = new ArrayList<>();

    /**
     * 0 shows provinces, 1 cities and 2 counties; the click handler branches on this value.
     */
    private int mStep = 0;
    /**
     * Indices into mProvinces, into that province's city list and into that city's county list; -1
     * means not chosen. mAreaId != -1 marks a completed selection for showAtLocation.
     */
    private int mProvinceId = -1, mCityId = -1, mAreaId = -1;
    private AddressAdapter mAdapter;
    private AreaListener mListener;

    public SelectAddressWindow(Activity context, AreaListener listener) {
        this.mContext = context;
        this.mWindow = context.getWindow();
        this.mListener = listener;

        mContentView = LayoutInflater.from(mContext).inflate(R.layout.win_selector_address, null);
        this.setContentView(mContentView);
        mPopupWindow = new PopupWindow(mContentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.AreaPopupWindow);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        mPopupWindow.setFocusable(true); //设置PopupWindow可获得焦点
        mPopupWindow.setOutsideTouchable(true); //设置PopupWindow外部可触摸
        mPopupWindow.setTouchable(true); //设置PopupWindow可触摸
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //弹窗关闭时恢复背景透明度
        mPopupWindow.setOnDismissListener(() -> setBackGroundLevel(1.0f));
        mPopupWindow.update();

        // initView must run first, because initListener and the click handler use the views it
        // looks up.
        initView();
        initListener();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mTypeTv = mContentView.findViewById(R.id.tv_address_type);
        mAddressLv = mContentView.findViewById(R.id.lv_address);
        mProvinceCode = mContentView.findViewById(R.id.vi_code_province);
        mCityCode = mContentView.findViewById(R.id.vi_code_city);
        mAreaCode = mContentView.findViewById(R.id.vi_code_area);
        mProvinceTv = mContentView.findViewById(R.id.tv_value_province);
        mCityTv = mContentView.findViewById(R.id.tv_value_city);
        mAreaTv = mContentView.findViewById(R.id.tv_value_area);

        // Reads the area JSON from assets; on a null or empty result a toast is the only outcome
        // and no adapter is attached.
        String jsonData = AgentUtil.geFileFromAssets(mContext, "areas.json");
        if (jsonData == null || jsonData.length() == 0) {
            Toast.makeText(mContext, "拉取数据失败！", Toast.LENGTH_SHORT).show();
        } else {
            // Only the province list of the parsed root is kept.
            mProvinces = new Gson().fromJson(jsonData, AddressEntity.class).province;
            mAdapter = new AddressAdapter();
            // getProvinceData also sets mData, so the first taps resolve against the province
            // names.
            mAdapter.setValues(getProvinceData());
            mAddressLv.setAdapter(mAdapter);
        }

        //分省市列表选择
        mAddressLv.setOnItemClickListener((parent, view, position, id) -> {
            // Example: with provinces A, B, C shown, tapping position 1 reads B from mData and the
            // loop sets mProvinceId to 1. The first equal name wins, and if none matches the
            // previous index is kept.
            if (mStep == 0) {
                String province = mData.get(position);
                int provinceSize = mProvinces.size();
                for (int i = 0; i < provinceSize; i++) {
                    if (mProvinces.get(i).classname.equals(province)) {
                        mProvinceId = i;
                        break;
                    }
                }

                //列表切换到城市选择
                mProvinceCode.setBackgroundResource(R.drawable.code_shape_address_full);
                mProvinceTv.setText(province);
                mStep = 1;
                mTypeTv.setText(mContext.getString(R.string.text_view_selector_address_city));
                // Switches the list to the chosen province's cities and makes those names the new
                // mData.
                mAdapter.setValues(getCityData(mProvinceId));

            } else if (mStep == 1) {
                String city = mData.get(position);
                // Cities are searched only under the province chosen in step 0.
                List<AddressEntity.City> cities = mProvinces.get(mProvinceId).city;
                int citySize = cities.size();
                for (int i = 0; i < citySize; i++) {
                    if (cities.get(i).classname.equals(city)) {
                        mCityId = i;
                        break;
                    }
                }

                //切换到区县选择
                mCityCode.setBackgroundResource(R.drawable.code_shape_address_full);
                mCityTv.setText(city);
                mStep = 2;
                mTypeTv.setText(mContext.getString(R.string.text_view_selector_address_area));
                // The chosen city's counties replace the list; step 2 is the last level.
                mAdapter.setValues(getAreaData(mProvinceId, mCityId));

            } else if (mStep == 2) {
                String area = mData.get(position);
                // The same name match as above, one level deeper, using both stored indices.
                List<AddressEntity.County> areas = mProvinces.get(mProvinceId).city.get(mCityId).county;
                int areaSize = areas.size();
                for (int i = 0; i < areaSize; i++) {
                    if (areas.get(i).classname.equals(area)) {
                        mAreaId = i;
                        break;
                    }
                }
                mAreaCode.setBackgroundResource(R.drawable.code_shape_address_full);
                mAreaTv.setText(area);

                // The three names are sent and the popup closes only when a listener exists.
                // Otherwise a toast shows and the step stays at 2, so another county can be
                // tapped.
                if (mListener != null) {
                    //将选择好的省市区文本传送到回调函数中
                    mListener.response(mProvinces.get(mProvinceId).classname,
                            mProvinces.get(mProvinceId).city.get(mCityId).classname, area);
                    mPopupWindow.dismiss();
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.text_view_selector_address_city), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Tapping the province or city label steps back to that level and clears the labels at and
     * below it.
     */
    private void initListener() {
        //点击省份
        mProvinceTv.setOnClickListener(view -> {
            mProvinceCode.setBackgroundResource(R.drawable.code_shape_address_empty);
            mCityCode.setBackgroundResource(R.drawable.code_shape_address_empty);
            mAreaCode.setBackgroundResource(R.drawable.code_shape_address_empty);
            mProvinceTv.setText(R.string.text_view_selector_address_province);
            mCityTv.setText(R.string.text_view_selector_address_city);
            mAreaTv.setText(R.string.text_view_selector_address_area);
            // Clearing mAreaId makes the next showAtLocation start at provinces instead of
            // restoring. mProvinceId and mCityId stay set until the next pick overwrites them.
            mAreaId = -1;

            //切换到省份选择
            mStep = 0;
            mTypeTv.setText(R.string.text_view_selector_address_province);
            mAdapter.setValues(getProvinceData());
        });

        //点击城市
        mCityTv.setOnClickListener(view -> {
            // mStep above 0 means a province is chosen, so its cities can be listed again; at step
            // 0 a toast asks for a province instead.
            if (mStep > 0) {
                mCityCode.setBackgroundResource(R.drawable.code_shape_address_empty);
                mAreaCode.setBackgroundResource(R.drawable.code_shape_address_empty);
                mCityTv.setText(R.string.text_view_selector_address_city);
                mAreaTv.setText(R.string.text_view_selector_address_area);
                mAreaId = -1;

                //切换到城市选择
                mStep = 1;
                mTypeTv.setText(R.string.text_view_selector_address_city);
                mAdapter.setValues(getCityData(mProvinceId));
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.text_view_selector_address_province), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Collects the province names. Like the other two builders, it assigns mData before returning,
     * which keeps the click handler's position lookup in step with the list.
     */
    private List<String> getProvinceData() {
        List<String> provinces = new ArrayList<>();

        // Any exception in the loop is printed, and the names gathered so far are returned.
        try {
            for (AddressEntity.Province province : mProvinces) {
                provinces.add(province.classname);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mData = provinces;
        return provinces;
    }

    private List<String> getCityData(int provinceId) {
        List<String> cities = new ArrayList<>();

        try {
            // Example: a provinceId of -1 makes get throw IndexOutOfBoundsException, which is
            // caught, so an empty list is shown.
            for (AddressEntity.City city : mProvinces.get(provinceId).city) {
                cities.add(city.classname);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mData = cities;
        return cities;
    }

    private List<String> getAreaData(int provinceId, int cityId) {
        List<String> areas = new ArrayList<>();

        try {
            // Both indices must be in range; otherwise the catch yields an empty or partial list.
            for (AddressEntity.County area : mProvinces.get(provinceId).city.get(cityId).county) {
                areas.add(area.classname);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mData = areas;
        return areas;
    }

    /**
     * Shows the inner popup rather than this window, after either restoring the last complete
     * choice or resetting to the province list.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {
            LogUtil.i("省份ID = " + mProvinceId + " 城市ID = " + mCityId + " 地区ID = " + mAreaId);
            // A full earlier choice exists: the labels are rebuilt from the stored indices and the
            // list is left as it was, which after a completed pick is that city's counties.
            if (mAreaId != -1) {
                mProvinceCode.setBackgroundResource(R.drawable.code_shape_address_full);
                mCityCode.setBackgroundResource(R.drawable.code_shape_address_full);
                mAreaCode.setBackgroundResource(R.drawable.code_shape_address_full);

                mProvinceTv.setText(mProvinces.get(mProvinceId).classname);
                mCityTv.setText(mProvinces.get(mProvinceId).city.get(mCityId).classname);
                mAreaTv.setText(mProvinces.get(mProvinceId).city.get(mCityId).county.get(mAreaId).classname);

                //恢复到区县选择
                mStep = 2;
                mTypeTv.setText(mContext.getString(R.string.text_view_selector_address_area));
            } else {
                // No full choice: the province and city labels reset and the province list is
                // reloaded.
                mProvinceCode.setBackgroundResource(R.drawable.code_shape_address_empty);
                mCityCode.setBackgroundResource(R.drawable.code_shape_address_empty);
                mProvinceTv.setText(R.string.text_view_selector_address_province);
                mCityTv.setText(R.string.text_view_selector_address_city);

                //切换到省份选择
                mStep = 0;
                mTypeTv.setText(R.string.text_view_selector_address_province);
                mAdapter.setValues(getProvinceData());
            }

            // Dims the host window to 0.3 alpha; the dismiss listener set in the constructor
            // restores it to 1.0.
            setBackGroundLevel(0.3f);
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    /**
     * Sets the alpha of the whole host window, so the activity behind the popup fades.
     */
    private void setBackGroundLevel(float s) {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = s;
        mWindow.setAttributes(params);
    }

    /**
     * Receives the names, not the ids, of the picked province, city and county.
     */
    public interface AreaListener {
        void response(String province, String city, String area);
    }

    private class AddressAdapter extends BaseAdapter {
        private List<String> mValues;
        private LayoutInflater mInflater = LayoutInflater.from(mContext);

        AddressAdapter() {
        }

        /**
         * Replaces the backing list, redraws, and scrolls to the first row so each new level
         * starts at the top.
         */
        void setValues(List<String> values) {
            this.mValues = values;
            this.notifyDataSetChanged();

            mAddressLv.setSelection(0);
        }

        @Override
        public int getCount() {
            // Returns 0 while no values have been set, since the list is assigned only after
            // construction.
            return mValues == null ? 0 : mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Rows are inflated once and reused; the holder kept in the tag avoids repeated
                // findViewById calls.
                convertView = mInflater.inflate(R.layout.item_selector_address, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.valueTv.setText(mValues.get(position));

            return convertView;
        }

        class ViewHolder {
            TextView valueTv;

            ViewHolder(View view) {
                valueTv = view.findViewById(R.id.tv_area_name);
            }
        }
    }
}
