/*
 * Holder of a format tag, a version number and the serialized text that Stringifiable objects
 * exchange with the storage layer. Its fields are set only in the constructor.
 */
package com.mirovel.android.core.utilities.storage;

/**
 * POJO that contains three fields to be serialized
 */
public class StringifyPayload {

  private FormatId format;

  private int version;

  private String payload;

  private StringifyPayload(FormatId format, int version, String payload) {
    // The limit matches the three-digit version header that FileStorage.readStream parses.
    // Negative values are allowed, and readStream itself passes -1 when there is no header.
    if (version > 999) {
      throw new IllegalArgumentException("Version cannot be greater than 999");
    }
    this.format = format;
    this.version = version;
    this.payload = payload;
  }

  /**
   * Static constructor
   */
  public static StringifyPayload create(FormatId format, int version, String payload) {
    return new StringifyPayload(format, version, payload);
  }

  /**
   * Return data format
   */
  public FormatId getFormat() {
    return format;
  }

  /**
   * Return version
   */
  public int getVersion() {
    return version;
  }

  /**
   * Return String Payload
   */
  public String getPayload() {
    return payload;
  }

  @Override public String toString() {
    return "";
  }
}
