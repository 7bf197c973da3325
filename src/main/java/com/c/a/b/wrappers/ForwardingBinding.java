/*
 * Wraps another WrapperBinding, kept in a final field set at construction.
 */
package com.c.a.b.wrappers;

public final class ForwardingBinding implements WrapperBinding {

    private final WrapperBinding delegate;

    public ForwardingBinding(WrapperBinding delegate) {
        this.delegate = delegate;
    }

}
