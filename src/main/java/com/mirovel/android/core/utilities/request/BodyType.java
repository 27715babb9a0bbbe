/*
 * Enum of four body encodings; RequestParams and RequestTarget each record one of them.
 */
package com.mirovel.android.core.utilities.request;

public enum BodyType {
  FORM, JSON, STRING, XML;
}
