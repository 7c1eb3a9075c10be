package com.dradenor.jump

/**
 * The jump screen of the landscape rope types: the same screen as JumpIndexActivity, held in
 * landscape by its manifest entry.
 */
class JumpLandScapeIndexActivity : JumpIndexActivity()
