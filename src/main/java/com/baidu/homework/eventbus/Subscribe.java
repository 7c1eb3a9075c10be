package com.baidu.homework.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-argument method of a registered object as receiving the events of its argument's
 * type (see eventbus.EventBus).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.POSTING;

    /** Whether the last sticky event of the type is delivered on registration. */
    boolean sticky() default false;

    int priority() default 0;
}
