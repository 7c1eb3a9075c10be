/*
 * Pairs a preview View with an output Class; both are fixed at construction.
 */
package com.syronix.camel.cameraview

import android.view.View

class PreviewInfo(val preview: View, val outputClass: Class<Any>)
