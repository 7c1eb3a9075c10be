package com.fenlatra.widget.viewpager2;

/** The lifecycle states of a pager, in the order a pager goes through them. */
public enum State {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    /** True when this state is the given state or comes after it. */
    public boolean isAtLeast(State state) {
        return compareTo(state) >= 0;
    }
}
