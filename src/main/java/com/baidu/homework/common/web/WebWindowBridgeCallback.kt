package com.baidu.homework.common.web

//fun interface + invoke 支持 java 调用时使用 lambda
fun interface WebWindowBridgeCallback<P1> {

  /**
   * As an operator, instances can also be called like functions from Kotlin.
   */
  operator fun invoke(p1: P1)
}
