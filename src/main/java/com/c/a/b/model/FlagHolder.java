/*
 * Immutable BaseBinding that carries one boolean set at construction.
 */
package com.c.a.b.model;

public final class FlagHolder implements BaseBinding {

    protected final boolean value;

    public FlagHolder(boolean value) {
        this.value = value;
    }

}
