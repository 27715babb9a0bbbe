/*
 * Gives indexed access to the elements with a given tag under a parent, searching all descendants
 * in document order and wrapping each match as an XmlElement.
 */
package com.mirovel.android.core.utilities.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Represents node list.
 */
public class ElementList {

  private NodeList nodes;
  private int count;

  private ElementList(Element parent, String name) {
    this.nodes = parent.getElementsByTagName(name);
    // The size is read once, when the list is built.
    this.count = this.nodes.getLength();
  }

  public static ElementList of(Element parent, String name) {
    return new ElementList(parent, name);
  }

  public int size() {
    return this.count;
  }

  public XmlElement get(int i) {
    if (i < 0) {
      throw new IllegalArgumentException("Index cannot be lower than 0");
    }
    Node node = this.nodes.item(i);
    if (node != null) {
      return XmlElement.wrap((Element) node);
    }
    // An index at or beyond the size gives null rather than an exception.
    return null;
  }

}
