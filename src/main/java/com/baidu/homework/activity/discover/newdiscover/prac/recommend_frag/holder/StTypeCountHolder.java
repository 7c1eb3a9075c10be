/*
 * Binds a countdown card by showing its description and splitting the day count into three
 * separate digit views. The split is done with integer division and remainder, and payloads of any
 * other type are ignored.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import messaging.TypedPayload;

/**
 * 学情中的倒计时holder
 *
 */
public class StTypeCountHolder extends StudyRecommendBaseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView hundredsText;
    public TextView tensText;
    public TextView unitsText;
    public TextView descText;

    public StTypeCountHolder(int i, Activity activity, ViewGroup viewGroup) {
        super(i, activity, viewGroup);
    }

    @Override
    public final void bindData(int i, TypedPayload typedPayload) {
        Practice_found_indexv2.Card_count_donw.Resources resources;
        if (!PatchProxy.proxy(new Object[]{new Integer(i), typedPayload}, this, changeQuickRedirect, false, 1904, new Class[]{Integer.TYPE, TypedPayload.class}, Void.TYPE).isSupported) {
            Object obj = typedPayload.payload;
            if (obj instanceof Practice_found_indexv2.Card_count_donw.Resources) {
                Practice_found_indexv2.Card_count_donw.Resources resources2 = (Practice_found_indexv2.Card_count_donw.Resources) obj;
                this.descText.setText(resources2.desc);
                // Digits come from integer math. 123 shows 1, 2, 3, and 7 shows 0, 0, 7. Values
                // above 999 put every extra digit in the hundreds view: 1234 shows "12", "3", "4".
                this.hundredsText.setText("" + (resources2.day / 100));
                this.tensText.setText("" + ((resources2.day % 100) / 10));
                this.unitsText.setText("" + (resources2.day % 10));
            }
        }
    }
}
