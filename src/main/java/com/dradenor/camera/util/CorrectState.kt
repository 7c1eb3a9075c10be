/*
 * Defines four states: none, processing, and success or failure outcomes.
 */
package com.dradenor.camera.util

enum class CorrectState {
    NONE, PROCESSING, SUCCESS, FAILURE
}
