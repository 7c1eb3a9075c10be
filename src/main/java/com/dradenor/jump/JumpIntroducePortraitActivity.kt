package com.dradenor.jump

/**
 * The introduction video of the portrait rope types: the same screen as JumpIntroduceActivity,
 * held in portrait by its manifest entry.
 */
class JumpIntroducePortraitActivity : JumpIntroduceActivity()
