package com.syronix.common.web;

/**
 * The request type that web view clients receive.
 */
public interface WebResourceRequest2 extends WebResourceRequest {
}
