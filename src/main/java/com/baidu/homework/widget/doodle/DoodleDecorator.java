package com.baidu.homework.widget.doodle;

/**
 * A decoration of an item; the item only keeps it.
 */
public interface DoodleDecorator {
}
