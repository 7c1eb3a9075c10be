/*
 * Receives a call's outcome, with failures arriving as a NetException rather than a raw throwable.
 */
package com.dradenor.net.v2;

import com.baidu.homework.common.net.NetException;

import java.io.IOException;

public interface NetCallback<T> {

    void onErrorResponse(Call<T> call, NetException exception);

    void onResponse(Call<T> call, Response<T> response) throws IOException;
}
