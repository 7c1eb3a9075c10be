/*
 * Receives the outcome of a Call: a failure throwable or a converted response.
 */
package com.dradenor.net.v2;

import java.io.IOException;

public interface Callback<T> {

    void onFailure(Call<T> call, Throwable t);

    void onResponse(Call<T> call, Response<T> response) throws IOException;
}
