package net.rentarex

/** The StreamCallback that a caller of the stream API hands in. */
interface CoreCallback : StreamCallback
