package com.mirovel.android.core.utilities.xml;

/**
 * Represents exception while handling xml.
 */
public class XmlException extends Exception {

  /**
   * Used by XmlElement parsing after the cause has been logged.
   */
  public XmlException() {
    super();
  }

  /**
   * Message form, used for missing children and unparsable numbers.
   */
  public XmlException(String message) {
    super(message);
  }

}
