package com.baidu.homework.widget.doodle;

/**
 * The operation an element was made by; the element only keeps it.
 */
public interface DoodleOperation {
}
