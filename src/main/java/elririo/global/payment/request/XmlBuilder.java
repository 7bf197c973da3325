/*
 * Builds XML request strings from maps and reads values back out of XML replies. The three build
 * methods walk a map's keys in the map's own iteration order, and nested content goes through
 * wrapElement, which recurses into map values and escapes text. On the reading side, parseXml
 * turns a string into a DOM Document. getNodeText pulls trimmed text from the first element of a
 * NodeList and returns an empty string instead of null.
 */
package elririo.global.payment.request;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * @类名 XmlBuilder.java
 * @说明 XML封装与解析工具
 */
public final class XmlBuilder {

    /**
     * 节点标签封装方法
     * 
     * @param key 节点名称
     * @param value 节点内容
     * @return 封装节点
     */
    private static String wrapElement(String key, Object value) {
        StringBuffer result = new StringBuffer();

        // A null key or value yields an empty string, so that entry vanishes from the output
        // instead of producing an empty element.
        if (key == null || value == null) {
            return result.toString();
        }
        result.append("<");
        // The key is written as given, without escaping, so it must already be a legal XML element
        // name.
        result.append(key);
        result.append(">");

        // A map value becomes nested elements; any other value is written as text, with '&', '<'
        // and '>' escaped.
        if (value instanceof Map) {
            Iterator iterator = ((Map) value).keySet().iterator();
            while (iterator.hasNext()) {
                Object nestedKey = iterator.next();
                // Nested keys are cast to String, so a non-String key throws ClassCastException
                // here; for example, {Card={No="1"}} gives <Card><No>1</No></Card>.
                result.append(wrapElement((String) nestedKey, ((Map) value).get(nestedKey)));
            }
        } else {
            result.append(escape(value.toString()));
        }

        result.append("</");
        result.append(key);
        result.append(">");

        return result.toString();
    }

    /**
     * XML文本转义
     * 
     * @param text 节点文本
     * @return 转义后的文本
     */
    public static String escape(String text) {
        // The ampersand is replaced first, because a later pass would turn the &lt; made for "<"
        // into &amp;lt;; for example, "a<b&c" becomes "a&lt;b&amp;c". A null text throws
        // NullPointerException.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * 单层节点XML封装方法
     * 
     * @param nodeRoot XML最外层节点名称
     * @param contentMap 内容map
     * @return XML
     */
    public static String buildXml(String nodeRoot, HashMap contentMap) {
        StringBuffer resultXml = new StringBuffer();
        // For example, root AccQueryEx with {AcctId="42"} gives the declaration followed by
        // <AccQueryEx><AcctId>42</AcctId></AccQueryEx>, and a null or empty map gives the
        // declaration and an empty root pair.
        resultXml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        // 拼接XML最外层节点
        resultXml.append("<" + nodeRoot + ">");
        if (null != contentMap && !contentMap.isEmpty()) {
            final Set entryKeys = contentMap.keySet();
            Iterator iterator = entryKeys.iterator();

            String key = null;
            while (iterator.hasNext()) {

                key = (String) iterator.next();
                // Only String and Map values are written; values of any other type, such as
                // numbers, are skipped without notice.
                if (contentMap.get(key) instanceof String || contentMap.get(key) instanceof Map) {
                    resultXml.append(wrapElement(key, contentMap.get(key)));
                }
            }
        }

        resultXml.append("</" + nodeRoot + ">");
        return resultXml.toString();
    }

    /**
     * 单层节点Body封装方法
     * 
     * @param nodeRoot XML最外层节点名称
     * @param contentMap 内容map
     * @return XML
     */
    public static String buildXmlBody(String nodeRoot, HashMap contentMap) {
        StringBuffer resultXml = new StringBuffer();
        // An empty root name leaves out the outer tags, so the result is a bare run of elements,
        // for example {a="1"} gives <a>1</a>; this method never adds an XML declaration.
        if (!"".equals(nodeRoot)) {
            resultXml.append("<" + nodeRoot + ">");
        }

        if (null != contentMap && !contentMap.isEmpty()) {
            final Set entryKeys = contentMap.keySet();
            Iterator iterator = entryKeys.iterator();

            String key = null;
            while (iterator.hasNext()) {

                key = (String) iterator.next();
                // Unlike buildXml, this method skips Map values, so the body stays one level deep.
                if (contentMap.get(key) instanceof String) {
                    resultXml.append(wrapElement(key, contentMap.get(key)));
                }
            }
        }
        if (!"".equals(nodeRoot)) {
            resultXml.append("</" + nodeRoot + ">");
        }
        return resultXml.toString();
    }

    /**
     * 两层节点XML封装方法
     * 
     * @param nodeRoot XML最外层节点名称
     * @param contentMap 内容map,值为二级节点的内容map
     * @return XML
     */
    public static String buildNestedXml(String nodeRoot, HashMap contentMap) {
        StringBuffer resultXml = new StringBuffer();
        resultXml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        // 拼接XML最外层节点
        resultXml.append("<" + nodeRoot + ">");

        if (null != contentMap && !contentMap.isEmpty()) {
            final Set entryKeys = contentMap.keySet();
            Iterator iterator = entryKeys.iterator();

            String key = null;
            Map contentMapNested = null;

            while (iterator.hasNext()) {
                key = (String) iterator.next();
                // Top-level values that are not maps are skipped, and each map value becomes a
                // second-level element, written as an empty pair when that map is empty.
                if (contentMap.get(key) instanceof Map) {
                    resultXml.append("<" + key + ">");
                    contentMapNested = (Map) contentMap.get(key);

                    if (null != contentMapNested && !contentMapNested.isEmpty()) {
                        final Set entryKeysNested = contentMapNested.keySet();
                        String keyNested = null;
                        Iterator iteratorNested = entryKeysNested.iterator();

                        while (iteratorNested.hasNext()) {
                            keyNested = (String) iteratorNested.next();
                            // Nested values are written whatever their type, a map as nested
                            // elements and anything else through its toString form; null keys or
                            // values are dropped by wrapElement.
                            resultXml.append(wrapElement(keyNested, contentMapNested.get(keyNested)));
                        }
                    }
                    resultXml.append("</" + key + ">");

                }
            }
        }

        resultXml.append("</" + nodeRoot + ">");
        return resultXml.toString();
    }

    /**
     * 解析XML获得Document对象
     * 
     * @param xmlContent
     * @return Document
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public static Document parseXml(String xmlContent) throws IOException, ParserConfigurationException,
            SAXException {
        final Document result;
        // A null input returns null rather than throwing, so a caller that uses the result at once
        // fails with a NullPointerException instead.
        if (null == xmlContent) {
            result = null;
        } else {
            final StringReader stringReader = new StringReader(xmlContent);
            final InputSource inputSource = new InputSource(stringReader);
            final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            try {
                // 禁止DOCTYPE声明,防止外部实体注入
                documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // 解析器不支持该特性时沿用默认配置
            }
            final DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
            // Malformed input throws SAXException to the caller, and where the feature is
            // supported a reply carrying a DOCTYPE is rejected the same way.
            result = builder.parse(inputSource);
        }
        return result;
    }

    /**
     * 获得某一标签其中的文本内容
     * 
     * @param eleNodeList
     * @return String
     */
    public static String getNodeText(NodeList eleNodeList) {
        final String result;
        // The list must not be null; lists from getElementsByTagName hold only elements, so this
        // cast holds for what the parsers pass in.
        final Element valueElement = (Element) eleNodeList.item(0);
        if (null == valueElement) {
            result = "";
        } else {
            final NodeList textNodeList = valueElement.getChildNodes();
            if (textNodeList.getLength() <= 0) {
                result = "";
            } else {
                // Only the first child node is read: <a> 7 </a> gives "7", <a>x<!--c-->y</a> gives
                // "x", and <a><b/></a> gives "" because an element child has a null node value.
                Node node = textNodeList.item(0);
                String nodeValue = node.getNodeValue();
                result = null == nodeValue ? "" : nodeValue.trim();
            }
        }
        return result;
    }

    /**
     * 构造一个带有键值的hashMap
     * 
     * @param params 键
     * @param xml 值
     * @return HashMap
     */
    public static HashMap newMap(String params, String xml) {
        // Builds the single-entry parameter map used by AccountQuery, with the parameter name as
        // key and the request XML as value.
        HashMap resultMap = new HashMap();
        resultMap.put(params, xml);
        return resultMap;
    }
}
