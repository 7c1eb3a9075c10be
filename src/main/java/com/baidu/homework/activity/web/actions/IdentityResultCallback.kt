package com.baidu.homework.activity.web.actions

/**
 * Receives the result of an identity check: whether it passed (1) and the age.
 */
typealias IdentityResultCallback = (pass: Int, age: Int) -> Unit
