package com.dradenor.imp.widget.pay

/**
 * Immutable value holding a price and an xbPrice, both as strings.
 */
data class SmallPayInfo(val price: String, val xbPrice: String)
