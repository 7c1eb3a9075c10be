/*
 * Pairs an info string with a size as a plain immutable value.
 */
package com.syronix.router

class HybridModuleTarInfo(val info: String, val size: Long) {

}
