package com.android.volley;

public interface c0_2 {
    /**
     * Delivers a parsed response for the request.
     */
    void a(x_2<?> request, Response<?> response);
    void b(x_2<?> request, Response<?> response, Runnable runnable);
    /**
     * Delivers an error for the request instead of a response.
     */
    void c(x_2<?> request, g0_2 error );
}
