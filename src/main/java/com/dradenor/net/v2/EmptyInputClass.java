package com.dradenor.net.v2;

/** Stands for the reply type of an input that names none, so its cookies can still be looked up. */
public final class EmptyInputClass {
    private EmptyInputClass() {
    }
}
