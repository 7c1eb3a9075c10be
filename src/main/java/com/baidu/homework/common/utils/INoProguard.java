package com.baidu.homework.common.utils;

/**
 * Marks a class whose members are read or written by name (JSON models, bridge payloads) and so
 * must keep their names.
 */
public interface INoProguard {
}
