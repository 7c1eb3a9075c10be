/*
 * Empty marker type with no members for implementers to supply.
 */
package com.baidu.homework.common.net;

public interface NetMarker {
}
