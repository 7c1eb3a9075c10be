package com.homework.abtest;

/**
 * The experiment scene a client asks for: the test scene (QA builds) or the online one.
 */
public enum AbTestType {
    TEST("test"),
    ONLINE("online");

    public final String scene;

    AbTestType(String scene) {
        this.scene = scene;
    }
}
