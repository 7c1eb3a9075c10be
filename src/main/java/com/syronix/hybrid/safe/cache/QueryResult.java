package com.syronix.hybrid.safe.cache;

import java.io.Serializable;

/**
 * The server's verdict on a url: block 1 means the page must not open.
 */
public class QueryResult implements Serializable {
    public int block;

    public boolean needBlock() {
        return block == 1;
    }
}
