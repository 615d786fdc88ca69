// Stand-in for pager-bottom-tab-strip (me.majiajie.pagerbottomtabstrip.item.NormalItemView): icon, title and unread number.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalItemView extends BaseTabItem {

    private final ImageView icon;
    private final TextView title;
    private final TextView messages;
    private int defaultDrawable;
    private int checkedDrawable;
    private int textDefaultColor = Color.GRAY;
    private int textCheckedColor = Color.BLACK;
    private boolean checked;

    public NormalItemView(Context context) {
        super(context);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        column.addView(icon, new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        column.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        messages = new TextView(context);
        messages.setTextColor(Color.WHITE);
        messages.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        messages.setGravity(Gravity.CENTER);
        messages.setMinWidth((int) (16 * dp));
        messages.setPadding((int) (4 * dp), 0, (int) (4 * dp), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(8 * dp);
        messages.setBackground(badge);
        messages.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * dp), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.leftMargin = (int) (20 * dp);
        lp.topMargin = (int) (2 * dp);
        addView(messages, lp);
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        this.defaultDrawable = drawableRes;
        this.checkedDrawable = checkedDrawableRes;
        this.title.setText(title);
        setChecked(checked);
    }

    public void setTextDefaultColor(int color) {
        textDefaultColor = color;
        setChecked(checked);
    }

    public void setTextCheckedColor(int color) {
        textCheckedColor = color;
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        int res = checked ? checkedDrawable : defaultDrawable;
        if (res != 0) icon.setImageResource(res);
        title.setTextColor(checked ? textCheckedColor : textDefaultColor);
    }

    @Override
    public void setMessageNumber(int number) {
        messages.setVisibility(number > 0 ? VISIBLE : GONE);
        messages.setText(number > 99 ? "99+" : String.valueOf(number));
    }
}
