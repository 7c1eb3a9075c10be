package com.baidu.homework.common.camera.view;

import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity;
import com.syronix.homework.video.clip.ui.adapter.VideoAdapter;

public final class PositionRunnable implements Runnable {

    public final int position;
    public final int kind;
    public final Object target;

    public PositionRunnable(int position, int kind, Object target){
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public void run() {
        // kind 0 needs a CameraTakeLayout target, and any other kind needs a VideoAdapter; the
        // casts throw otherwise.
        switch (kind) {
            case 0: ((CameraTakeLayout) target).onLocationPosition(position); break;
            default: ShortVideoActivity.handleAdapterPosition((VideoAdapter) target, position); break;
        }
    }
}
