/*
 * Single-method callback that takes a nullable ComponentContext.
 */
package com.facebook.litho

interface ComponentVisibleListener {
  fun a(context: ComponentContext?)
}
