/*
 * A bubble with no state of its own; the Int constructor ignores its argument.
 */
package com.homework.translate.word

import com.homework.translate.base.BaseBubble

class TranslateBubble() : BaseBubble(){
    constructor(value: Int) : this()
}
