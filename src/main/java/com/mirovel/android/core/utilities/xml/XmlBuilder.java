package com.mirovel.android.core.utilities.xml;

import java.util.Map;

public class XmlBuilder {
	
	/**
	 * Elements are concatenated in the map's iteration order without a wrapping root. Null values
	 * are skipped.
	 */
	public static String toXml(Map<String, String> xmlMap){
		StringBuilder builder = new StringBuilder();
		
		for (Map.Entry<String, String> entrySet : xmlMap.entrySet()) {
			builder.append(element(entrySet.getKey(), entrySet.getValue()));
		}
		
		return builder.toString();
	}
	
	/**
	 * Creates xml element from tag and value.
	 * 
	 * 	tag = "symbolName"
	 *  value = "AKBNK"
	 * 
	 * Output
	 * 	<symbolName>AKBNK</symbolName>
	 */
	public static String element(String tag, Object value) {

    if (value == null) {
      return "";
    }

    // Angle brackets in the tag become spaces, then the ends are trimmed.
    tag = tag.replace('<', ' ').replace('>', ' ').trim();

    // The 5 covers '<', '>', '</' and '>'. For "symbolName" and "AKBNK" that is 2*10+5+5 = 30,
    // which is exactly the output length.
    StringBuilder builder = new StringBuilder((2 * tag.length()) + 5 + value.toString().length());
    builder.append('<');
    builder.append(tag);
    builder.append('>');
    builder.append(value);
    builder.append('<');
    builder.append('/');
    builder.append(tag);
    builder.append('>');

    return builder.toString();
  }
	
	/**
   * Creates xml element from tag, value and attribute.
   *  
   * tag = "symbolName"
   * value = "AKBNK"
   * attribute = "type"
   * attributeValue = "X"
   * 
   * Output.
   *  <symbolName type="X">AKBNK</symbolName>
   */
  public static String elementWithAttribute(String tag, Object value, String attribute, Object attributeValue) {

    // Like element(), a null value produces no text at all.
    if (value == null) {
      return "";
    }

    tag = tag.replace('<', ' ').replace('>', ' ').trim();
    String result = "<" + tag + " " + attribute + "=\"" + attributeValue + "\">" + value + "</" + tag + ">";

    return result;
  }
}
