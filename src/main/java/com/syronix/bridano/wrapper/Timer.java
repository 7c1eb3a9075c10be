package com.syronix.bridano.wrapper;

import hive.TimerAction;

/**
 * The timer service a template may ask for; it declares no calls of its own.
 */
public interface Timer extends TimerAction {
}
