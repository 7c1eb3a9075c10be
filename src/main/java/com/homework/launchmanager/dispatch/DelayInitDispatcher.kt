/*
 * Declares one file-private constant, MAX_START_DELAY, set to 5000.
 */
package com.homework.launchmanager.dispatch

private const val MAX_START_DELAY = 5000
