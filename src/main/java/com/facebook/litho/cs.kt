/*
 * Abstract base whose open callbacks, overloaded on a Context, a ComponentContext, a width and
 * height, a layout or mounted content, all do nothing; b(ComponentContext) returns null unless
 * overridden.
 */
package com.facebook.litho

import android.content.Context

/**
 * Callbacks with empty default implementations.
 */
abstract class cs {

  open fun a() {}

  open fun a(context: Context?) {}

  open fun a(c: ComponentContext) {}

  open fun a(c: ComponentContext, w: Int, h: Int) {}
  open fun a(c: ComponentContext, layout: t) {}
  open fun a(c: ComponentContext, mountedContent: Any) {}
  open fun b(c: ComponentContext): ex? = null

  open fun b(c: ComponentContext, mountedContent: Any) {}
  open fun c(c: ComponentContext) {}
  open fun c(c: ComponentContext, convertContent: Any) {}
  open fun d(c: ComponentContext) {}
  open fun d(c: ComponentContext, mountedContent: Any) {}
}
