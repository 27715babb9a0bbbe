/*
 * Wraps a DOM element so callers can read child values by tag name. The parse factory builds a
 * document from a UTF-8 string with external entities turned off and keeps the first element with
 * the requested name. The wrap factory adopts an existing element, which is how ElementList and
 * getChild return their results. Lookups search all descendants and use the first match, and the
 * typed getters either return the caller's default or throw XmlException when a value is missing
 * or malformed.
 */
package com.mirovel.android.core.utilities.xml;

import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.mirovel.android.core.log.LogFacade;

/**
 * Facade for handling xml elements.
 */
public class XmlElement {

  private Element element;

  private XmlElement(String xml, String elementName) throws XmlException {
    try {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      disableExternalEntities(dbf);
      DocumentBuilder db = dbf.newDocumentBuilder();
      Document root = db.parse(new InputSource(new ByteArrayInputStream(xml.getBytes("utf-8"))));
      // If no element has that name, item(0) is null and the instance holds no element; getList,
      // getChild and the value getters then give null, a default or an exception.
      this.element = (Element) root.getElementsByTagName(elementName).item(0);
    } catch (Exception e) {
      LogFacade.logException(e);
      // Any failure in setup or parsing is logged and surfaces as an XmlException without a
      // message.
      throw new XmlException();
    }
  }

  private XmlElement(Element element) {
    this.element = element;
  }

  /**
   * Turns off external entity resolution where the parser supports it.
   */
  private static void disableExternalEntities(DocumentBuilderFactory dbf) {
    // Each feature is set in its own try, so a parser that lacks one still gets the other.
    try {
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
    } catch (ParserConfigurationException e) {
      // feature not supported by this parser
    }
    try {
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    } catch (ParserConfigurationException e) {
      // feature not supported by this parser
    }
  }

  public static XmlElement wrap(Element element) {
    return new XmlElement(element);
  }

  public static XmlElement parse(String xml, String elementName) throws XmlException {
    return new XmlElement(xml, elementName);
  }

  public Set<String> childNames() {
    Set<String> nodes = new HashSet<String>();
    // Child nodes include text and comment nodes, so names such as "#text" appear, and the set
    // keeps each name once.
    for (int i = 0; i < this.element.getChildNodes().getLength(); i++) {
      nodes.add(this.element.getChildNodes().item(i).getNodeName());
    }
    return nodes;
  }

  public ElementList getList(String name, String childName) {
    ElementList list = null;
    Element childElement = null;
    if (this.element != null) {
      NodeList nodes = this.element.getElementsByTagName(name);
      // The first descendant named name is the container, and its descendants named childName form
      // the list; null is returned when there is no such container.
      if (nodes.getLength() > 0 && nodes.item(0).getNodeType() == Node.ELEMENT_NODE) {
        childElement = (Element) nodes.item(0);
        list = ElementList.of(childElement, childName);
      }
    }
    return list;
  }

  public XmlElement getChild(String name) throws XmlException {
    XmlElement xmlElement = null;
    Element childElement = null;
    if (this.element != null) {
      NodeList nodes = this.element.getElementsByTagName(name);
      if (nodes.getLength() > 0 && nodes.item(0).getNodeType() == Node.ELEMENT_NODE) {
        childElement = (Element) nodes.item(0);
        xmlElement = XmlElement.wrap(childElement);
      }
    }
    // Unlike getList, a missing child is an error here rather than null.
    if (xmlElement == null) {
      throw new XmlException("Object cannot be null");
    }
    return xmlElement;
  }

  public String getString(String name) {
    return findText(name, null, false);
  }

  public int getInt(String name) throws XmlException {
    return findInt(name, 0, false);
  }

  public double getDouble(String name) throws XmlException {
    return findDouble(name, 0d, false);
  }

  public String getStringOr(String name, String defaultValue) {
    return findText(name, defaultValue, true);
  }

  public int getIntOr(String name, int defaultValue) throws XmlException {
    return findInt(name, defaultValue, true);
  }

  public double getDoubleOr(String name, double defaultValue) throws XmlException {
    return findDouble(name, defaultValue, true);
  }

  private String findText(String name, String defaultValue, boolean hasDefault) {
    if (this.element != null) {
      NodeList nodes = this.element.getElementsByTagName(name);
      if (nodes.getLength() > 0) {
        // getTextContent joins the text of all nested nodes, so for a tag with children it returns
        // their combined text.
        return nodes.item(0).getTextContent();
      }
    }
    return hasDefault ? defaultValue : null;
  }

  private int findInt(String name, int defaultValue, boolean hasDefault) throws XmlException {
    // The default is passed as text so that a missing tag parses back into it; without a default
    // the text is null, and parseInt throws, giving "null is not an integer".
    String value = findText(name, String.valueOf(defaultValue), hasDefault);
    try {
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      if (!hasDefault) {
        throw new XmlException(value + " is not an integer");
      }
    }
    // This is reached only with a default, when the tag exists but holds text that is not an
    // integer.
    return defaultValue;
  }

  private double findDouble(String name, double defaultValue, boolean hasDefault) throws XmlException  {
    String value = findText(name, String.valueOf(defaultValue), hasDefault);
    // This happens only without a default and with a missing tag, since with a default the text is
    // never null.
    if (value == null) {
      throw new XmlException(value + " is not a double");
    }
    try {
      return Double.parseDouble(value);
    } catch (NumberFormatException e) {
      if (!hasDefault) {
        throw new XmlException(value + " is not a double");
      }
    }
    return defaultValue;
  }

  public boolean hasTag(String name) {
    return this.element.getElementsByTagName(name).getLength() > 0;
  }

}
