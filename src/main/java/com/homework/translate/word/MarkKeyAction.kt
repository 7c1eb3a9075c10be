/*
 * Marks a key as true in the activity's bubble states; a null key is ignored.
 */
package com.homework.translate.word

class MarkKeyAction(private val activity: TranslateWordActivity) : Function1<String?, Unit> {
    override fun invoke(key: String?) {
        if (key != null) {
            activity.bubbleStates.put(key, true)
        }
    }
}
