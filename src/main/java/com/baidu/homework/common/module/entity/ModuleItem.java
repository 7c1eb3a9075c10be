package com.baidu.homework.common.module.entity;

/**
 * One entry of the module config: the id a module is looked up by and the IModule class that
 * ModuleManager instantiates for it.
 */
public class ModuleItem {
    public String id;
    public String className;
}
