package com.android.volley.toolbox;

import com.baidu.homework.common.camera.ClickLimitMessageFunction;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.camera.view.BorderShineView;

/**
 * Work posted to a view, chosen by kind. Kind 1: the search-book camera's topShineTask, which
 * shines the bottom border while the scan hint may play; its end posts bottomShineTask.
 */
public final class b_2 implements Runnable {
    private final Object target;
    private final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                ZybSearchCameraActivity activity = (ZybSearchCameraActivity) target;
                BorderShineView bottom = activity.bottomBorderShine;
                if (bottom != null && activity.canPlayHintAnimation()) {
                    bottom.startShine(new ClickLimitMessageFunction(0, activity, bottom));
                }
                break;
            }
        }
    }
}
