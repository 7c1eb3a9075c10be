package com.android.volley;

public interface AppResponseDelivery {
    /**
     * Delivers a parsed response for the request.
     */
    void a(AppRequest<?> request, Response<?> response);
    void b(AppRequest<?> request, Response<?> response, Runnable runnable);
    /**
     * Delivers an error for the request instead of a response.
     */
    void c(AppRequest<?> request, RequestError error );
}
