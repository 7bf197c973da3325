package com.c.a.b.wrappers;

/**
 * Marker type of the binding classes in this package.
 */
public interface WrapperBinding {
}
