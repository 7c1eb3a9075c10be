/*
 * Keeps a CameraManyQuestionsActivity as a CameraTakeLayout.ModeChangedListener. It declares no
 * methods, so every callback comes from the interface.
 */
package com.baidu.homework.common.camera;

import com.baidu.homework.common.camera.view.CameraTakeLayout;
import com.meituan.robust.ChangeQuickRedirect;

public final class CameraTakeLayoutHandler implements CameraTakeLayout.ModeChangedListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final CameraManyQuestionsActivity activity;

    public CameraTakeLayoutHandler(CameraManyQuestionsActivity activity) {
        this.activity = activity;
    }
}
