/*
 * Stand-in for ksoap2-android's SoapObject (org.ksoap2.serialization.SoapObject), which the app's
 * code calls under its obfuscated name org.b.a.h. ksoap2-android is not served on Maven Central,
 * so this is a small own version holding only what the app's SoapClient uses: a request element
 * (namespace + method name) with an ordered list of named properties.
 */
package org.b.a;

import java.util.ArrayList;
import java.util.List;

public class h {
    private final String namespace;
    private final String name;
    private final List<String> names = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();

    public h(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /** addProperty: appends a named property (String, SoapPrimitive or any value written by toString). */
    public h b(String propertyName, Object value) {
        names.add(propertyName);
        values.add(value);
        return this;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public int getPropertyCount() {
        return values.size();
    }

    public String getPropertyName(int index) {
        return names.get(index);
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (int k = 0; k < names.size(); k++) {
            sb.append(names.get(k)).append('=').append(values.get(k)).append("; ");
        }
        return sb.append('}').toString();
    }
}
