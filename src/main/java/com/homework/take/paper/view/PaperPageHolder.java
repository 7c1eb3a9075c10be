/*
 * Holds two PathWithIndex lists, primaryPages and secondaryPages, with no logic of its own.
 */
package com.homework.take.paper.view;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class PaperPageHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<PathWithIndex> primaryPages;
    public List<PathWithIndex> secondaryPages;

}
