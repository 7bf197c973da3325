/*
 * Part of the payment server stand-in (stubs/, not app code): stands in for the wallet's remote
 * payment server. A lenient little XML reader (the app builds some of its documents without
 * escaping values, so they are not always well-formed) and a writer for the reply documents.
 */
package wallet.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Xml {
    final String name;
    final List<Xml> children = new ArrayList<Xml>();
    final StringBuilder text = new StringBuilder();

    Xml(String name) {
        this.name = name;
    }

    private static final Pattern TAG = Pattern.compile("<(/?)([A-Za-z_][\\w.:-]*)([^<>]*?)(/?)>");

    /** Parses a document; tags are matched by name, text between tags is unescaped; never throws. */
    static Xml parse(String doc) {
        Xml root = new Xml("#document");
        List<Xml> stack = new ArrayList<Xml>();
        stack.add(root);
        String s = doc == null ? "" : doc.replaceAll("(?s)<\\?.*?\\?>", "").replaceAll("(?s)<!--.*?-->", "");
        Matcher m = TAG.matcher(s);
        int pos = 0;
        while (m.find()) {
            Xml top = stack.get(stack.size() - 1);
            top.text.append(unescape(s.substring(pos, m.start())));
            pos = m.end();
            String name = local(m.group(2));
            if (m.group(1).length() > 0) {
                for (int k = stack.size() - 1; k > 0; k--) {
                    if (stack.get(k).name.equals(name)) {
                        while (stack.size() > k) {
                            stack.remove(stack.size() - 1);
                        }
                        break;
                    }
                }
            } else {
                Xml child = new Xml(name);
                top.children.add(child);
                if (m.group(4).length() == 0) {
                    stack.add(child);
                }
            }
        }
        if (pos < s.length()) {
            stack.get(stack.size() - 1).text.append(unescape(s.substring(pos)));
        }
        return root;
    }

    static String local(String name) {
        int colon = name.indexOf(':');
        return colon >= 0 ? name.substring(colon + 1) : name;
    }

    /** First element of that name at any depth (depth-first), or null. */
    Xml find(String n) {
        for (Xml c : children) {
            if (c.name.equals(n)) {
                return c;
            }
            Xml f = c.find(n);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** First element child, or null. */
    Xml first() {
        return children.isEmpty() ? null : children.get(0);
    }

    /** Trimmed text of the first descendant named n, "" when missing. */
    String get(String n) {
        Xml f = find(n);
        return f == null ? "" : f.text.toString().trim();
    }

    String text() {
        return text.toString();
    }

    /** Leaves in document order (name to text); later duplicates do not overwrite. */
    Map<String, String> leaves() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        collect(map);
        return map;
    }

    private void collect(Map<String, String> map) {
        for (Xml c : children) {
            if (c.children.isEmpty()) {
                if (!map.containsKey(c.name)) {
                    map.put(c.name, c.text.toString().trim());
                }
            } else {
                c.collect(map);
            }
        }
    }

    static String unescape(String s) {
        if (s.indexOf('&') < 0) {
            return s;
        }
        StringBuilder sb = new StringBuilder();
        int k = 0;
        while (k < s.length()) {
            char c = s.charAt(k);
            int semi = c == '&' ? s.indexOf(';', k) : -1;
            if (semi > k && semi - k < 10) {
                String e = s.substring(k + 1, semi);
                String r = null;
                if (e.equals("lt")) r = "<";
                else if (e.equals("gt")) r = ">";
                else if (e.equals("amp")) r = "&";
                else if (e.equals("quot")) r = "\"";
                else if (e.equals("apos")) r = "'";
                else if (e.startsWith("#x")) r = String.valueOf((char) Integer.parseInt(e.substring(2), 16));
                else if (e.startsWith("#")) r = String.valueOf((char) Integer.parseInt(e.substring(1)));
                if (r != null) {
                    sb.append(r);
                    k = semi + 1;
                    continue;
                }
            }
            sb.append(c);
            k++;
        }
        return sb.toString();
    }

    static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reply writer: element(name) opens, value(name, text) adds a leaf, end() closes. */
    static final class Out {
        private final StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        private final List<String> open = new ArrayList<String>();

        Out open(String n) {
            sb.append('<').append(n).append('>');
            open.add(n);
            return this;
        }

        Out end() {
            sb.append("</").append(open.remove(open.size() - 1)).append('>');
            return this;
        }

        Out v(String n, Object value) {
            sb.append('<').append(n).append('>').append(escape(value == null ? "" : value.toString()))
                    .append("</").append(n).append('>');
            return this;
        }

        Out all(Map<String, ?> values) {
            for (Map.Entry<String, ?> e : values.entrySet()) {
                v(e.getKey(), e.getValue());
            }
            return this;
        }

        @Override
        public String toString() {
            while (!open.isEmpty()) {
                end();
            }
            return sb.toString();
        }
    }
}
