// Stand-in for the B4A build of java-xmlbuilder (absent, served by no registry): builds an XML
// document on the JDK's DOM, one node at a time, and writes it with a Transformer.
package com.jamesmurty.utils;

import java.io.StringWriter;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLBuilder {
    private Node node;

    public XMLBuilder() {
    }

    private XMLBuilder(Node node) {
        this.node = node;
    }

    /** A new document whose root element is the given name. */
    public static XMLBuilder create(String name) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        return new XMLBuilder(doc.appendChild(doc.createElement(name)));
    }

    public XMLBuilder element(String name) {
        return new XMLBuilder(node.appendChild(node.getOwnerDocument().createElement(name)));
    }

    public XMLBuilder attribute(String name, String value) {
        ((Element) node).setAttribute(name, value);
        return this;
    }

    public XMLBuilder text(String value) {
        node.appendChild(node.getOwnerDocument().createTextNode(value));
        return this;
    }

    /** The parent element; the root element is its own parent. */
    public XMLBuilder up() {
        Node parent = node.getParentNode();
        return parent instanceof Element ? new XMLBuilder(parent) : this;
    }

    /** Copies the root of the other builder's document under the current element. */
    public void importXMLBuilder(XMLBuilder other) {
        Node root = other.node.getOwnerDocument().getDocumentElement();
        node.appendChild(node.getOwnerDocument().importNode(root, true));
    }

    /** The whole document as text, written with the given Transformer output properties. */
    public String asString2(Map<?, ?> outputProperties) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        for (Map.Entry<?, ?> e : outputProperties.entrySet())
            t.setOutputProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(node.getOwnerDocument()), new StreamResult(w));
        return w.toString();
    }
}
