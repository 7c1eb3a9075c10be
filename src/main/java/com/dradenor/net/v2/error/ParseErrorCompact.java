package com.dradenor.net.v2.error;

import java.io.IOException;

/** A reply that could not be turned into the expected value. */
public class ParseErrorCompact extends IOException {

    public ParseErrorCompact(Throwable cause) {
        super(cause);
    }
}
