/*
 * Login result codes and the route path, kept in the Java class ImpNaRouteKt.
 */
@file:JvmName("ImpNaRouteKt")

package com.dradenor.imp.router

//登录成功
const val IMP_LOGIN_SUC = 1
//登录失败
const val IMP_LOGIN_FAIL = 2
//取消登录
const val IMP_LOGIN_CANCEL = 3

const val PATH_IMP_NA_ROUTE = "/imp/native/path"
