package com.dradenor.base.data.repository

/**
 * Data access behind a view model; onCleared releases what it holds.
 */
interface IRepository {
    fun onCleared()
}
