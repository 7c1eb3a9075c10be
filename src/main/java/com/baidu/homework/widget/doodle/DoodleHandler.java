package com.baidu.homework.widget.doodle;

/**
 * What an element hands its touch handling to; the element only keeps it.
 */
public interface DoodleHandler {
}
