/*
 * Fills a placeholder key in click-tracking URL strings. replaceClickByView maps the clicked view
 * to a type index from 0 to 9, and replaceCommon looks up the extra item whose name equals the key
 * and replaces every occurrence of the key in each target with that item's tag for the index. The
 * targets list is changed in place, and when no item matches it stays as it was.
 */
package com.syronix.imp.splash.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;

import java.util.List;

public class AdxExtraUtils_Impl extends AdxExtraUtils {
    public AdxExtraUtils_Impl() {
    }

    @Override
    public void replaceClickByView(View view, List<String> targets, List<AdxAdExchange.ListItem.Thirdclickurl_extraItem> extraItems) {
        // A null view or list makes the call do nothing.
        if(view == null || targets == null || extraItems == null) {
            return;
        }

        replaceCommon(getClickFromByView(view), "__CLICK_AREA__", targets, extraItems);
    }

    @Override
    public void replaceCommon(int type, String key, List<String> targets, List<AdxAdExchange.ListItem.Thirdclickurl_extraItem> extraItems) {
        AdxAdExchange.ListItem.Thirdclickurl_extraItem item = getExtraByName(extraItems, key);
        if(item != null) {
            String value = getExtraItemValue(item, type);
            // With key "__CLICK_AREA__", type 1 and tag1 "img", the target "u?a=__CLICK_AREA__"
            // becomes "u?a=img".
            for(int i = 0; i < targets.size(); i++) {
                targets.set(i, targets.get(i).replace(key, value));
            }
        }
    }

    private AdxAdExchange.ListItem.Thirdclickurl_extraItem getExtraByName(List<AdxAdExchange.ListItem.Thirdclickurl_extraItem> extraItems, String key) {
        if(extraItems != null) {
            for(AdxAdExchange.ListItem.Thirdclickurl_extraItem item : extraItems) {
                // The first item whose name matches wins, and an empty key matches no item.
                if(!TextUtils.isEmpty(key) && key.equals(item.name)) {
                    return item;
                }
            }
        }
        return null;
    }

    private int getClickFromByView(View view) {
        // ImageView is checked before TextView, so a TextView subclass such as Button gives 2. The
        // tag check runs only for views of neither kind.
        if(view instanceof ImageView) {
            return 1;
        }

        if(view instanceof TextView) {
            return 2;
        }

        // A view with no matching tag under this id gives type 0.
        Object tag = view.getTag(2131301343);
        if("__CLICK_AREA__".equals(tag)) {
            return 6;
        }

        return 0;
    }

    private String getExtraItemValue(AdxAdExchange.ListItem.Thirdclickurl_extraItem extraItem, int type) {
        // Only types 0 to 9 map to a tag field, and any other type gives null.
        switch (type) {
            case 0:
                return extraItem.tag0;
            case 1:
                return extraItem.tag1;
            case 2:
                return extraItem.tag2;
            case 3:
                return extraItem.tag3;
            case 4:
                return extraItem.tag4;
            case 5:
                return extraItem.tag5;
            case 6:
                return extraItem.tag6;
            case 7:
                return extraItem.tag7;
            case 8:
                return extraItem.tag8;
            case 9:
                return extraItem.tag9;
        }
        return null;
    }
}
