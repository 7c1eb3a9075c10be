/*
 * Immutable serializable pair of a count text and a description text.
 */
package com.dradenor.jump.models

import java.io.Serializable

data class DesInfo(
        val count: String,
        val description: String
) : Serializable
