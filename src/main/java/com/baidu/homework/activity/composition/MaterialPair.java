/*
 * Holds a CompositionFilterPopup and an ArrayList together as one value. Both fields are final and
 * are set only in the constructor.
 */
package com.baidu.homework.activity.composition;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public final class MaterialPair {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionFilterPopup popup;

    public final ArrayList items;

    public MaterialPair(CompositionFilterPopup compositionFilterPopup, ArrayList arrayList) {
        this.popup = compositionFilterPopup;
        // The constructor stores the reference it is given without copying the list.
        this.items = arrayList;
    }
}
