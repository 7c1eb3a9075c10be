/*
 * Binder subclass whose only state is a public byte array, so photo bytes can travel as a Binder
 * object.
 */
package com.baidu.homework.common.photo.core;

import android.os.Binder;

import com.meituan.robust.ChangeQuickRedirect;

public final class PhotoDataBinder extends Binder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] payload;

    public PhotoDataBinder() {
    }
}
