/*
 * Callback that CorrectingAnimView invokes when its animator ends.
 */
package com.brivolix.framework.view.anims

interface AnimEndListener{
    fun animEndEvent()
}
