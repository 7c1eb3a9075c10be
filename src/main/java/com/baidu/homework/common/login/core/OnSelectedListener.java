/*
 * Callback that receives a selected index together with a non-null string.
 */
package com.baidu.homework.common.login.core;

import org.jetbrains.annotations.NotNull;

public interface OnSelectedListener {
    void onSelected(int i, @NotNull String str);
}
