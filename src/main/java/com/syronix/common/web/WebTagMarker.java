/*
 * Empty interface: implementing it adds no obligations and only makes a type an instance of
 * WebTagMarker.
 */
package com.syronix.common.web;

public interface WebTagMarker {
}
