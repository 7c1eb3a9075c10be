/*
 * Empty final class with no members; nothing in it runs.
 */
package com.homework.alrato.util;

public final class EmptyPlaceholderTwo {
}
