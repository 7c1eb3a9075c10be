package com.baidu.homework.activity.newhomepage.d_home.helper

/**
 * A failed home-list request (ad, feedback or feed): the error code and its message.
 */
class HPListException(val code: Int, val msg: String) : Exception(msg)
