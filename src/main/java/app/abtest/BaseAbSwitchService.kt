package app.abtest

/**
 * A switch service: whether a switch key is open is answered by the function it is built with.
 */
open class BaseAbSwitchService(@JvmField val isOpen: (String) -> Boolean)
