package com.baidu.homework.activity.midario

/**
 * Callbacks handed to [MidaRioAdController]: [CloseClickListener] for the ad's close click, and
 * [AnchorChangedCallback], run after the ad container's visibility has changed the anchor view.
 */
typealias CloseClickListener = () -> Any?

typealias AnchorChangedCallback = () -> Any?
