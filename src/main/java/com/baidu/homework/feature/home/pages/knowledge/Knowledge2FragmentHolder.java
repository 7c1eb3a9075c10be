/*
 * Holds one Knowledge2Fragment given at construction, plus a static Robust patch field; no code
 * here reads either.
 */
package com.baidu.homework.feature.home.pages.knowledge;

import com.meituan.robust.ChangeQuickRedirect;

public final class Knowledge2FragmentHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Knowledge2Fragment fragment;

    public Knowledge2FragmentHolder(Knowledge2Fragment knowledge2Fragment) {
        this.fragment = knowledge2Fragment;
    }
}
