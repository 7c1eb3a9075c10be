package com.dradenor.doraemon.common.data

/**
 * The values sent in front of every page's data (ZybTracker's global data).
 */
class GlobalDataPool(val values: Map<String, String>)
