package com.baidu.homework.widget.doodle;

/**
 * An effect laid on an item's drawing; the item only keeps it.
 */
public interface DoodleEffect {
}
