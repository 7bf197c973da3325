/*
 * Builds XML request strings from HashMaps, writing each String entry as <key>value</key> with &,
 * < and > escaped in the value. toXml and toNestedXml add the UTF-8 declaration and a root
 * element, while toXmlFragment writes bare elements that toXml reuses for nested maps. Element
 * order follows the map's iteration order.
 */
package app.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * xml构建工具类
 */
public final class XmlBuilder {

    /**
     * Returns an empty string when key or value is null, so such entries vanish from the output;
     * only the value is escaped, not the key.
     */
    private static String element(String key, Object value) {
        StringBuffer sb = new StringBuffer();

        if (key != null && value != null) {
            sb.append("<");
            sb.append(key);
            sb.append(">");
            sb.append(escape(String.valueOf(value)));
            sb.append("</");
            sb.append(key);
            sb.append(">");
        }
        return sb.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * <span style="color:#f33;">将xml节点信息转换成xml字符串</span> <br>
     *
     * @param root   xml根节点名称
     * @param params 参数信息
     */
    public static String toXml(String root, HashMap params) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<" + root + ">");
        if (params != null && !params.isEmpty()) {
            Iterator it = params.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                // String values become elements, and HashMap values become one nested level
                // through toXmlFragment; values of other types are skipped. For {a="1", b={c="2"}}
                // under root "req" the body is <req><a>1</a><b><c>2</c></b></req>, in some order.
                if (params.get(key) instanceof String) {
                    sb.append(element(key, params.get(key)));
                } else if (params.get(key) instanceof HashMap) {
                    sb.append(toXmlFragment(key, (HashMap) params.get(key)));
                }
            }
        }
        sb.append("</" + root + ">");
        return sb.toString();
    }

    /**
     * 适用于xml节点下只有一个参数，value为String类型
     *
     * @return HashMap
     */
    public static HashMap singletonMap(String key, String value) {
        // Returns a new mutable HashMap, so callers may add further entries.
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * <span style="color:#f33;">将xml节点信息转换成xml字符串</span> <br>
     * ...支持xml两层节点
     *
     * @param root   xml根节点名称
     * @param params 参数信息
     */
    public static String toNestedXml(String root, HashMap params) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<" + root + ">");
        if (params != null && !params.isEmpty()) {
            Iterator it = params.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                // Only Map values are written here; top-level String entries are dropped, and
                // inner values of any type are written with String.valueOf.
                if (params.get(key) instanceof Map) {
                    sb.append("<" + key + ">");
                    Map m = (Map) params.get(key);
                    if (m != null && !m.isEmpty()) {
                        Iterator it2 = m.keySet().iterator();
                        while (it2.hasNext()) {
                            String key2 = (String) it2.next();
                            sb.append(element(key2, m.get(key2)));
                        }
                    }
                    sb.append("</" + key + ">");
                }
            }
        }
        sb.append("</" + root + ">");
        return sb.toString();
    }

    /**
     * 将xml节点信息转换成xml字符串片段，要求根节点名称可以为空
     *
     * @param root   xml根节点名称
     * @param params 参数信息
     */
    public static String toXmlFragment(String root, HashMap params) {
        StringBuffer sb = new StringBuffer();
        // Only an empty root leaves out the wrapping element; values in params that are not
        // Strings are skipped.
        if (!"".equals(root)) {
            sb.append("<" + root + ">");
        }
        if (params != null && !params.isEmpty()) {
            Iterator it = params.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                if (params.get(key) instanceof String) {
                    sb.append(element(key, params.get(key)));
                }
            }
        }
        if (!"".equals(root)) {
            sb.append("</" + root + ">");
        }
        return sb.toString();
    }
}
