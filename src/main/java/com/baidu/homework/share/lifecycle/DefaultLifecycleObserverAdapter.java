package com.baidu.homework.share.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * A lifecycle observer whose callbacks all do nothing; subclasses override the events they need
 * (the share sheet dismisses itself in onDestroy).
 */
public abstract class DefaultLifecycleObserverAdapter implements DefaultLifecycleObserver {
}
