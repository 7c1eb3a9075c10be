/*
 * Declares an empty marker interface with no members to implement.
 */
package com.syronix.homework.video.clip.nps

interface NpsWrapperInterface {

}
