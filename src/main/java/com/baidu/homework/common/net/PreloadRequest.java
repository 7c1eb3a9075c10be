package com.baidu.homework.common.net;

import android.content.Context;

import com.baidu.homework.common.net.model.v1.common.InputBase;

/**
 * A search upload sent ahead of the screen that shows its result; the screen attaches its
 * listener when it is ready.
 */
public class PreloadRequest<T> extends ImageUploadRequest<T> {
    private final InputBase input;

    public PreloadRequest(Context context, InputBase input, String name, byte[] data) {
        super(context, input, name, data);
        this.input = input;
    }

    public InputBase getInput() {
        return input;
    }

    public void setListener(Listener<T> listener) {
        start(listener);
    }
}
