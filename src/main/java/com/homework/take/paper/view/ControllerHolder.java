/*
 * Holds one MainPicController reference, fixed at construction, with no behaviour of its own.
 */
package com.homework.take.paper.view;

import com.meituan.robust.ChangeQuickRedirect;

public final class ControllerHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MainPicController controller;

    public ControllerHolder(MainPicController controller2) {
        this.controller = controller2;
    }
}
