package com.baidu.homework.common.camera.view;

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
        // kind 0 needs a CameraTakeLayout target; the cast throws otherwise. The other kind, the
        // clip pager's jump to a position, stands inline in ShortVideoActivity (the viewPager.post
        // lambda in its adapter.apply block); nothing builds it here.
        switch (kind) {
            case 0: ((CameraTakeLayout) target).onLocationPosition(position); break;
            default: throw new UnsupportedOperationException("the pager jump is kept inline in ShortVideoActivity");
        }
    }
}
