package com.c.a.b.model;

/**
 * Marker type of the binding classes in this package.
 */
public interface BaseBinding {
}
