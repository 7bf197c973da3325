package com.c.a.b.defaults;

/**
 * Marker type of the binding classes in this package.
 */
public interface Binding {
}
