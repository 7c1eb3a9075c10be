package com.dradenor.base.data.datasource

/**
 * A source of data for a repository; onCleared releases what it holds.
 */
interface IDataSource {
    fun onCleared()
}
