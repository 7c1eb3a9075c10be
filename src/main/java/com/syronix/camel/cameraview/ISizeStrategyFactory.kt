/*
 * Builds a SizeStrategy for a numeric type from the given input.
 */
package com.syronix.camel.cameraview

/**
 * 尺寸策略工厂。
 */
interface ISizeStrategyFactory {
    fun createSizeStrategy(type: Int, input: SizeStrategyInput): SizeStrategy
}
