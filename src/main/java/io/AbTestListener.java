package io;

/**
 * A listener slot of the AB test set-up; it declares no calls of its own.
 */
public interface AbTestListener {
}
