/*
 * Contract for a view that binds arbitrary data, where the argument may be null.
 */
package com.syronix.bridano.core.render

interface IBizView {
    fun bindData(data: Any?)
}
