package com.android.volley.toolbox;

import com.baidu.homework.common.camera.DownloadLimitMessageFunction;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.camera.view.BorderShineView;

/**
 * Work posted to a view, chosen by kind. Kind 1: the search-book camera's bottomShineTask, which
 * shines the top border again while the scan hint may play; its end posts topShineTask.
 */
public final class a_2 implements Runnable {
    private final Object target;
    private final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                ZybSearchCameraActivity activity = (ZybSearchCameraActivity) target;
                BorderShineView top = activity.topBorderShine;
                if (top != null && activity.canPlayHintAnimation()) {
                    top.startShine(new DownloadLimitMessageFunction(0, activity, top));
                }
                break;
            }
        }
    }
}
