package com.mirovel.android.core.utilities.model;

import com.mirovel.android.core.utilities.index.Indexed;

import org.parceler.Parcel;

/**
 * A name and its value, such as a header, a request parameter or a permission parameter. The name
 * is the index in an IndexedList.
 */
@Parcel
public class NameValue implements Indexed {

  public static final NameValue EMPTY = new NameValue("", "");

  protected String name;

  protected String value;

  protected NameValue() {
  }

  protected NameValue(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public static NameValue of(String name, String value) {
    return new NameValue(name, value);
  }

  public static NameValue create(String name, String value) {
    return new NameValue(name, value);
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String getIndex() {
    return name;
  }

  @Override
  public String toString() {
    return name + "=" + value;
  }
}
