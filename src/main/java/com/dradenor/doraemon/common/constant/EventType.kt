/*
 * Marks an event as preset or custom, and getValue gives its number as text, so PRESET gives "1".
 */
package com.dradenor.doraemon.common.constant

enum class EventType(private val value: Int){
    PRESET(1),
    CUSTOM(2)
    ;

    fun getValue():String{
        return ""+value
    }
}
