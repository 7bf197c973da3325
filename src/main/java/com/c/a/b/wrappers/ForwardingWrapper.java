/*
 * Wraps another WrapperBinding, kept in a final field set at construction.
 */
package com.c.a.b.wrappers;

public final class ForwardingWrapper implements WrapperBinding {

    private final WrapperBinding delegate;

    public ForwardingWrapper(WrapperBinding delegate) {
        this.delegate = delegate;
    }

}
