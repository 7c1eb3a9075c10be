/*
 * Declares a repository that adds no members beyond those BaseRepository provides.
 */
package com.dradenor.jump.viewmodel

import com.dradenor.jump.viewmodel.base.BaseRepository

class SportRepository: BaseRepository()
