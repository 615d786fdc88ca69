// Stand-in for pager-bottom-tab-strip (me.majiajie.pagerbottomtabstrip.item.BaseTabItem): one tab of the bottom bar.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);

    /** Unread number shown on the tab; 0 or less hides it. */
    public abstract void setMessageNumber(int number);
}
