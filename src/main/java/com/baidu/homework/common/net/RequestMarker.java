/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.baidu.homework.common.net;

public interface RequestMarker {
}
