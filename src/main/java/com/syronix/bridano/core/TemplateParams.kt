/*
 * Holds a string map that is created on the first getParams call and returned typed as a read-only
 * Map.
 */
package com.syronix.bridano.core

internal class TemplateParams {

    private val params = lazy { mutableMapOf<String, String>() }

    fun getParams(): Map<String, String> {
        return params.value
    }
}
