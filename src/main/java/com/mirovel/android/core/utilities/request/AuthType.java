/*
 * Enum of two constants, VERIFY and PINNED, with no fields or behaviour of its own.
 */
package com.mirovel.android.core.utilities.request;

public enum AuthType {
  VERIFY, PINNED;
}
