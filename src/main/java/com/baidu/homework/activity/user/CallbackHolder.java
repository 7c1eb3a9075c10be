/*
 * Groups IntPairListener, a callback that receives two int values.
 */
package com.baidu.homework.activity.user;

public interface CallbackHolder {

    interface IntPairListener {
        void onOffsetChanged(int first, int second);
    }
}
