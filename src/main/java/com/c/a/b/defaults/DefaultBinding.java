/*
 * Marker implementation of Binding that adds no members or behavior.
 */
package com.c.a.b.defaults;

public final class DefaultBinding implements Binding {
}
