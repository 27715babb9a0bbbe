package com.mirovel.android.core.utilities.storage;

import org.json.JSONException;

/**
 * Interface for pre-serializing objects to strings<br>
 * Sub-Classes should contain a zero-parameter constructor for proper instantiation
 */
public interface Stringifiable {

  /**
   * Read from StringifyPayload
   */
  public void readFromStringify(StringifyPayload stringifyPayload) throws JSONException;

  /**
   * Write to StringifyPayload
   */
  public StringifyPayload writeToStringify() throws JSONException;

}
