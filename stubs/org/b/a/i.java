/*
 * Stand-in for ksoap2-android's SoapPrimitive (org.ksoap2.serialization.SoapPrimitive), called by
 * the app under its obfuscated name org.b.a.i: a typed text value (namespace + XML type + text).
 * toString() gives the text, which is what callers of getResponse() read.
 */
package org.b.a;

public class i {
    private final String namespace;
    private final String type;
    private final String value;

    public i(String namespace, String type, String value) {
        this.namespace = namespace;
        this.type = type;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return type;
    }

    @Override
    public String toString() {
        return value;
    }
}
