/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope (org.ksoap2.serialization.
 * SoapSerializationEnvelope), called by the app under its obfuscated name org.b.a.j.
 * Members the app uses: field b = bodyOut (the request SoapObject), field p = dotNet, method a() =
 * getResponse(). The rest (createRequestData/parse) is what the transport (org.b.b.a) needs:
 * it writes a SOAP 1.1 envelope and reads the reply body back.
 */
package org.b.a;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class j {
    public static final String ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC_NS = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

    /** bodyIn: the parsed reply element (a SoapObject whose properties are SoapPrimitives). */
    public Object a;
    /** bodyOut: the request SoapObject. */
    public Object b;
    /** dotNet: when true the parameters are qualified with the method's namespace. */
    public boolean p;
    /** faultstring of a SOAP Fault reply, or null. */
    private String fault;

    public j() {
    }

    /** getResponse(): the first value in the reply body element, null when there is none. */
    public Object a() throws IOException {
        if (fault != null) {
            throw new IOException("SOAP Fault: " + fault);
        }
        if (a instanceof h && ((h) a).getPropertyCount() > 0) {
            return ((h) a).getProperty(0);
        }
        return null;
    }

    /** Serializes bodyOut into a SOAP 1.1 envelope (UTF-8). */
    public byte[] createRequestData() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:soap=\"").append(ENV_NS).append("\" xmlns:xsi=\"").append(XSI_NS)
                .append("\" xmlns:xsd=\"").append(XSD_NS).append("\" xmlns:enc=\"").append(ENC_NS).append("\">");
        sb.append("<soap:Header/><soap:Body>");
        if (b instanceof h) {
            h body = (h) b;
            String ns = body.getNamespace() == null ? "" : body.getNamespace();
            sb.append("<m:").append(body.getName()).append(" xmlns:m=\"").append(escape(ns)).append("\">");
            for (int k = 0; k < body.getPropertyCount(); k++) {
                String pname = (p ? "m:" : "") + body.getPropertyName(k);
                Object value = body.getProperty(k);
                sb.append('<').append(pname);
                if (value == null) {
                    sb.append(" xsi:nil=\"true\"/>");
                    continue;
                }
                if (value instanceof i) {
                    sb.append(" xsi:type=\"enc:").append(((i) value).getName()).append("\">");
                } else {
                    sb.append(" xsi:type=\"xsd:string\">");
                }
                sb.append(escape(value.toString())).append("</").append(pname).append('>');
            }
            sb.append("</m:").append(body.getName()).append('>');
        }
        sb.append("</soap:Body></soap:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Reads a reply envelope: the first element of Body becomes bodyIn, a Fault is kept for a(). */
    public void parse(byte[] data) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            DocumentBuilder builder = f.newDocumentBuilder();
            doc = builder.parse(new ByteArrayInputStream(data));
        } catch (Exception e) {
            throw new IOException("bad SOAP reply: " + e.getMessage());
        }
        Element body = firstChild(doc.getDocumentElement(), "Body");
        if (body == null) {
            throw new IOException("SOAP reply without Body");
        }
        Element reply = firstChild(body, null);
        if (reply == null) {
            a = null;
            return;
        }
        if ("Fault".equals(localName(reply))) {
            Element fs = firstChild(reply, "faultstring");
            fault = fs != null ? fs.getTextContent() : reply.getTextContent();
            return;
        }
        h result = new h(reply.getNamespaceURI(), localName(reply));
        for (Node n = reply.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                result.b(localName(n), new i(XSD_NS, "string", n.getTextContent()));
            }
        }
        a = result;
    }

    private static Element firstChild(Node parent, String local) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (local == null || local.equals(localName(n)))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String localName(Node n) {
        String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
        int colon = name.indexOf(':');
        return colon >= 0 ? name.substring(colon + 1) : name;
    }

    static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
