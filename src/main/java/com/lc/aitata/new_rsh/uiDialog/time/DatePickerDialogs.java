/*
 * Builds a bottom-anchored dialog entirely in code: a bar of cancel, title and confirm texts above
 * three NumberPickers for year, month and day. create() fills the wheels from the selection
 * fields, and updateLimits() recomputes the month and day maxima whenever the year or month
 * changes and once more before confirming, so the reported date never passes the max date. The
 * listener receives onCancel or onDateSelected only after the dialog has been dismissed. Builder
 * setters only store values, so they must all be called before create().
 */
package com.lc.aitata.new_rsh.uiDialog.time;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 日期选择: year, month and day wheels above 取消/确定. No date after the max date (today unless
 * set) can be picked: the month and day wheels shrink while the chosen year/month is the max one.
 * The selection setters take zero-based values (value - 1); the max setters take real values.
 */
public class DatePickerDialogs {

    /**
     * Lowest year on the year wheel; a selected year below it is pulled up to it.
     */
    private static final int MIN_YEAR = 1900;

    public interface OnDateSelectedListener {
        /**
         * @param dates {year, month (1-12), day}
         */
        void onDateSelected(int[] dates);

        /**
         * Reached only from the cancel text; closing the dialog with the back key or an outside
         * tap does not call it.
         */
        void onCancel();
    }

    public static class Builder {
        private Context mContext;
        private String mTitle;
        private OnDateSelectedListener mListener;
        /**
         * Stored one below the value the wheel shows, because create() adds 1 before setting each
         * picker.
         */
        private int mSelectYear, mSelectMonth, mSelectDay;
        /**
         * Upper limits for the wheels, defaulting to today in the constructor; the month runs from
         * 1 to 12.
         */
        private int mMaxYear, mMaxMonth, mMaxDay;
        /**
         * Created in create() and read by updateLimits(); they are null before create() runs, so
         * updateLimits must not be called earlier.
         */
        private NumberPicker mYearPicker, mMonthPicker, mDayPicker;

        public Builder(Context context) {
            mContext = context;
            // Calendar's month is zero-based and is shifted to 1–12 here, so March gives mMaxMonth
            // 3 and, below, mSelectMonth 2.
            Calendar c = Calendar.getInstance();
            mMaxYear = c.get(Calendar.YEAR);
            mMaxMonth = c.get(Calendar.MONTH) + 1;
            mMaxDay = c.get(Calendar.DAY_OF_MONTH);
            // Each default is one below the max, so the wheels open on the max date.
            mSelectYear = mMaxYear - 1;
            mSelectMonth = mMaxMonth - 1;
            mSelectDay = mMaxDay - 1;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Takes the shown year minus one: setSelectYear(2019) opens the wheel on 2020.
         */
        public Builder setSelectYear(int year) {
            mSelectYear = year;
            return this;
        }

        public Builder setSelectMonth(int month) {
            mSelectMonth = month;
            return this;
        }

        public Builder setSelectDay(int day) {
            mSelectDay = day;
            return this;
        }

        /**
         * Setting only the year keeps today's month and day as the cap inside that year, so with a
         * max month of 3, the months of that year stop at 3.
         */
        public Builder setMaxYear(int year) {
            mMaxYear = year;
            return this;
        }

        /**
         * Compared with the month wheel only while the year wheel sits on mMaxYear.
         */
        public Builder setMaxMonth(int month) {
            mMaxMonth = month;
            return this;
        }

        /**
         * Applied only when both year and month equal the max ones, and never above the real
         * length of that month.
         */
        public Builder setMaxDay(int day) {
            mMaxDay = day;
            return this;
        }

        /**
         * Build only one dialog per Builder: the click handlers read the picker fields, and a
         * second call replaces those fields.
         */
        public Dialog create() {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 48 dp converted to pixels, for example 144 px at density 3; each side button is
            // twice that wide.
            int rowHeight = (int) (48 * mContext.getResources().getDisplayMetrics().density);

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(mContext);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            TextView cancel = newText("取消", "#999999");
            TextView title = newText(TextUtils.isEmpty(mTitle) ? "" : mTitle, "#333333");
            TextView sure = newText("确定", "#009884");
            bar.addView(cancel, new LinearLayout.LayoutParams(rowHeight * 2, rowHeight));
            // Width 0 with weight 1 gives the title all the space left between the two buttons.
            bar.addView(title, new LinearLayout.LayoutParams(0, rowHeight, 1));
            bar.addView(sure, new LinearLayout.LayoutParams(rowHeight * 2, rowHeight));
            root.addView(bar);

            LinearLayout wheels = new LinearLayout(mContext);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            mYearPicker = new NumberPicker(mContext);
            mMonthPicker = new NumberPicker(mContext);
            mDayPicker = new NumberPicker(mContext);
            // The year runs from MIN_YEAR to mMaxYear; month and day maxima are left to
            // updateLimits.
            mYearPicker.setMinValue(MIN_YEAR);
            mYearPicker.setMaxValue(mMaxYear);
            mMonthPicker.setMinValue(1);
            mDayPicker.setMinValue(1);
            for (NumberPicker picker : new NumberPicker[]{mYearPicker, mMonthPicker, mDayPicker}) {
                // No wrapping: a value past a limit is pulled back to it, never wrapped around.
                picker.setWrapSelectorWheel(false);
                // Blocks focus on the picker's inner text field, so the wheels can't be typed
                // into.
                picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                // Equal weights split the row into three columns of the same width.
                wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            // Set after wrapping was turned off, so an out-of-range selection is clamped, not
            // wrapped. Each value is set before the next wheel's limits are computed: the year
            // decides the month cap, and year plus month decide the day cap.
            mYearPicker.setValue(mSelectYear + 1);
            // Caps the months before the month value is set, so a selected month past the cap is
            // clamped to it.
            updateLimits();
            mMonthPicker.setValue(mSelectMonth + 1);
            // Second pass derives the day cap from the month just set, before the day value is
            // applied; with max month 3 and max day 15, the default selection ends on month 3, day
            // 15.
            updateLimits();
            mDayPicker.setValue(mSelectDay + 1);
            // Only the year and month wheels get this listener, since the day affects no other
            // limit. Moving from the max year to an earlier one lifts the month cap back to 12 and
            // recomputes the days, so February of a leap year gets 29.
            NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> updateLimits();
            mYearPicker.setOnValueChangedListener(onChange);
            mMonthPicker.setOnValueChangedListener(onChange);
            root.addView(wheels);

            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            });
            sure.setOnClickListener(v -> {
                // Recomputed before reading so the day is clamped against the current year and
                // month.
                updateLimits();
                dialog.dismiss();
                if (mListener != null) {
                    // The month is reported 1–12 straight from the wheel, unlike the zero-based
                    // selection setters.
                    mListener.onDateSelected(new int[]{mYearPicker.getValue(), mMonthPicker.getValue(), mDayPicker.getValue()});
                }
            });

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            // Bottom gravity together with a full-width layout makes the dialog a sheet along the
            // bottom edge of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        /**
         * Shrinks the month and day wheels to the chosen year/month and to the max date; the
         * pickers pull a value above their new max down to it.
         */
        private void updateLimits() {
            int year = mYearPicker.getValue();
            // Outside the max year all 12 months are allowed; inside it, only months up to
            // mMaxMonth.
            mMonthPicker.setMaxValue(year == mMaxYear ? mMaxMonth : 12);
            int month = mMonthPicker.getValue();
            Calendar c = Calendar.getInstance();
            // clear() drops the current time so only the set fields count; month - 1 converts back
            // to Calendar's zero-based month, and day 1 avoids rolling into the next month.
            c.clear();
            c.set(year, month - 1, 1);
            // The real length of the chosen month, for example 30 for April, or 28 or 29 for
            // February depending on the year.
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Uses the month read after its cap was updated. With max month 3 and max day 15,
            // choosing the max year and month 3 gives min(31, 15) = 15.
            mDayPicker.setMaxValue(year == mMaxYear && month == mMaxMonth ? Math.min(days, mMaxDay) : days);
        }

        /**
         * Shared style for the three bar texts: size 16, centred, with the colour parsed from a
         * hex string; parseColor throws on a malformed string.
         */
        private TextView newText(String text, String color) {
            TextView tv = new TextView(mContext);
            tv.setText(text);
            tv.setTextSize(16);
            tv.setTextColor(Color.parseColor(color));
            tv.setGravity(Gravity.CENTER);
            return tv;
        }
    }
}
