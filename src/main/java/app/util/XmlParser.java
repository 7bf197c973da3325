/*
 * Parses an XML string with JDOM into one flat map from element name to trimmed text. parse sets
 * up the builder and stream, and parseElement walks the tree recursively, writing every descendant
 * into the same map.
 */
package app.util;

import elririo.global.payment.util.DeviceUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * xml解析
 */
public final class XmlParser {

    /**
     * 解析xml字符串，将key/value信息放入HashMap对象中.
     */
    public static HashMap parse(String xml) {

        HashMap result = null;
        InputStream is = null;
        HashMap searchResults = new HashMap();

        try {
            is = new ByteArrayInputStream(xml.getBytes("utf-8"));
            SAXBuilder builder = new SAXBuilder();
            // 禁止解析外部实体
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // Any parse failure lands in the catch and leaves result null, so callers get null
            // rather than an exception.
            Document doc = builder.build(is);
            Element root = doc.getRootElement();

            result = parseElement(root, searchResults);

        } catch (Exception e) {
            DeviceUtil.reportSilently();
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                DeviceUtil.reportSilently();
            }
        }

        return result;
    }

    /**
     * The root's own text is never stored; only its descendants are.
     */
    private static HashMap parseElement(Element e, HashMap searchResults) {
        Element element = e;
        List<Element> al = new ArrayList<Element>();
        List<Element> child = element.getChildren();
        al.addAll(child);
        HashMap searchResult = searchResults;

        for (int i = 0; i < al.size(); i++) {
            Element innerElement = al.get(i);

            // Blank elements are walked into only if they have children; elements with text are
            // stored and their children ignored. Repeated names overwrite, so
            // <r><a>1</a><b><a>2</a></b></r> gives {a=2}.
            if (innerElement.getTextTrim().equals("")) {
                if (innerElement.getChildren().size() != 0) {
                    searchResult = parseElement(innerElement, searchResult);
                }
            } else {
                searchResult.put(innerElement.getName(), innerElement.getTextTrim());
            }

        }
        return searchResult;
    }

}
