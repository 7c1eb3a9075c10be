/*
 * Declares no members, so implementing it adds only the type.
 */
package com.baidu.homework.activity.user.newpassport;

public interface LoginMarker {
}
