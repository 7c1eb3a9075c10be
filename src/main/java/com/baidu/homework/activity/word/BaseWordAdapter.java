package com.baidu.homework.activity.word;

import com.baidu.homework.activity.search.scancode.widget.TagAdapter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Adds nothing to TagAdapter; the item list goes straight to the superclass.
 */
public abstract class BaseWordAdapter<T> extends TagAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseWordAdapter(List<T> items) {
        super(items);
    }
}
