package com.syronix.gl;

/**
 * A layer bound to a BeanViewModel: it gets the old and the new value each time the model is set.
 */
public interface GlComponent {
    void onUpdate(Object oldValue, Object newValue);
}
