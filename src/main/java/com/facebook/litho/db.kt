/*
 * Abstract base with a single open callback that does nothing by default.
 */
package com.facebook.litho

import com.facebook.litho.sections.o

abstract class db {
  open fun a(c: o) {}
}
