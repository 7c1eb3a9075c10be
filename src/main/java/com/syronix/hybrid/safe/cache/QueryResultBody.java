package com.syronix.hybrid.safe.cache;

import java.io.Serializable;

/**
 * The whole answer of the safe-url server; data holds the verdict.
 */
public class QueryResultBody implements Serializable {
    public int errNo;
    public String errstr;
    public QueryResult data;
}
