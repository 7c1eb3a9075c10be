package com.dradenor.oaid;

import androidx.annotation.NonNull;

/**
 * Receives the outcome of one OaidProvider request.
 */
public interface OaidCallack {
    void onComplete(@NonNull OaidResult result);
}
