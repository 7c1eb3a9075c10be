package com.dradenor.parent.ext

import java.lang.ref.WeakReference

/**
 * Asynchronous context that holds a (weak) reference to a context object.
 * */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)
