/*
 * Renders a list of title level ranges as rows of a LinearLayout, with a header row first. setData
 * reuses the child rows it created on earlier calls and inflates only the missing ones. It then
 * restyles and refills every row in use and hides the surplus, so a shorter list can later grow
 * again without new inflation.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.TitleList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class UserTitleLevelView extends LinearLayout
{
    /**
     * Kept as each row's tag, so reused rows need no view lookups.
     */
    public static final class LevelItemHolder
    {
        public TextView levelText;
        public TextView titleText;
    }


    public static ChangeQuickRedirect changeQuickRedirect;

    public UserTitleLevelView(Context context)
    {
        super(context);
        init();
    }

    public UserTitleLevelView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        init();
    }

    private void init()
    {
    }

    // Row 0 is the table header, then one row per title; surplus rows from earlier data are hidden.
    public void setData(List<TitleList.TitlesItem.TitleListItem> list)
    {
        if (!PatchProxy.proxy(new Object[] {
    list
}, this, changeQuickRedirect, false, 11080, new Class[] {
    List.class
}, Void.TYPE).isSupported)
        {
            int i;
            // Runs list.size() + 1 times to include the header. An empty list shows only the
            // header, and list must not be null.
            for (i = 0; i < list.size() + 1; i++)
            {
                // A row is inflated only when missing. Styling is applied on every call, so a
                // reused row gets the background for its current position.
                if (getChildCount() <= i)
                {
                    View view = LayoutInflater.from(getContext()).inflate(2131494464, this, false);
                    LevelItemHolder levelitemholder = new LevelItemHolder();
                    levelitemholder.levelText = view.findViewById(2131302443);
                    levelitemholder.titleText = view.findViewById(2131302444);
                    view.setTag(levelitemholder);
                    addView(view);
                }
                // The row is fetched by index whether it was just inflated or reused. It is made
                // visible again in case an earlier call hid it.
                View view = getChildAt(i);
                view.setVisibility(View.VISIBLE);
                LevelItemHolder levelitemholder = (LevelItemHolder)view.getTag();
                if (i == 0)
                {
                    view.setBackgroundDrawable(getResources().getDrawable(2131234508));
                    levelitemholder.levelText.setTextColor(getContext().getResources().getColor(2131101054));
                    levelitemholder.titleText.setTextColor(getContext().getResources().getColor(2131101054));
                } else
                {
                    boolean flag;
                    // Odd data rows get the first style and even rows the second, giving
                    // alternating stripes.
                    if (i % 2 == 1)
                    {
                        flag = true;
                    } else
                    {
                        flag = false;
                    }
                    // The last data row gets a drawable background instead of a flat color.
                    // Example: with three titles, rows 1 and 2 get colors, and row 3, being odd,
                    // gets the first drawable.
                    if (i == list.size())
                    {
                        Drawable drawable;
                        if (flag)
                        {
                            drawable = getResources().getDrawable(2131234506);
                        } else
                        {
                            drawable = getResources().getDrawable(2131234507);
                        }
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        view.setBackgroundDrawable(drawable);
                    } else
                    {
                        int j;
                        if (flag)
                        {
                            // Odd rows are 0xfffbfbfb and even rows are opaque white.
                            j = 0xfffbfbfb;
                        } else
                        {
                            j = 0xffffffff;
                        }
                        view.setBackgroundColor(j);
                    }
                    levelitemholder.levelText.setTextColor(getContext().getResources().getColor(2131101053));
                    levelitemholder.titleText.setTextColor(getContext().getResources().getColor(2131101053));
                }
                if (i == 0)
                {
                    levelitemholder.titleText.setText("\u79F0\u53F7");
                    levelitemholder.levelText.setText("\u5BF9\u5E94\u7B49\u7EA7");
                } else
                {
                    // Row i shows entry i - 1. Entries must be non-null, because their fields are
                    // read directly.
                    TitleList.TitlesItem.TitleListItem titlelistitem = list.get(i - 1);
                    levelitemholder.titleText.setText(titlelistitem.titleName);
                    // Example: levelBegin 1 and levelEnd 5 give the text LV1~LV5.
                    levelitemholder.levelText.setText((new StringBuilder()).append("LV").append(titlelistitem.levelBegin).append("~LV").append(titlelistitem.levelEnd).toString());
                }
            }

            // i starts at list.size() + 1 here. Example: after a five-title call built six rows, a
            // two-title call sets rows 3 to 5 to GONE rather than removing them.
            while (i < getChildCount()) 
            {
                getChildAt(i).setVisibility(View.GONE);
                i++;
            }
        }
    }
}
