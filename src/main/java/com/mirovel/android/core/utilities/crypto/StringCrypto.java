/*
 * String helpers: a repeating-key XOR whose result is Base64 text, a fixed single-byte XOR used
 * for both masking and unmasking, SHA-256 digests rendered as hex in two styles, and a
 * pass-through that returns its first argument. Every method is static and keeps no state.
 * FileStorage calls unmaskString on stored payloads and returnFirst to build file names.
 */
package com.mirovel.android.core.utilities.crypto;

import android.util.Base64;

import com.mirovel.android.core.log.LogFacade;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class StringCrypto {

  /**
   * XORs the UTF-8 bytes of plainText with the bytes of key, starting the key again when it runs
   * out, then Base64-encodes the result without line breaks. For example, key "ab" and text "abc"
   * give bytes 00 00 02, which encode as "AAAC". The key must be non-empty whenever plainText is
   * non-empty.
   */
  public static String xorEncrypt(String key, String plainText) {
    try {
      byte[] keyByte = key.getBytes("UTF-8");
      byte[] plainTextByte = plainText.getBytes("UTF-8");
      byte[] d = new byte[plainTextByte.length];
      int i = 0;
      int j = 0;

      while (i < plainTextByte.length) {
        if (j == keyByte.length) {
          j = 0;
        }
        d[i] = (byte) (plainTextByte[i] ^ keyByte[j]);

        i++;
        j++;
      }
      byte[] encoded = Base64.encode(d, Base64.NO_WRAP);
      return new String(encoded, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return null;
    }
  }

  /**
   * Crypted String
   */
  public static String maskString(String string) {
    return xorString(string);
  }

  /**
   * Decrypted String
   */
  public static String unmaskString(String string) {
    return xorString(string);
  }

  /**
   * Simple XOR
   */
  public static String xorString(String cString) {
    // Uses the platform default charset in both directions. XOR with 16 undoes itself, so masking
    // 'A' (0x41) gives 'Q' (0x51), and masking 'Q' gives back 'A'.
    byte[] bytes = cString.getBytes();
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] ^= 16;
    }
    return new String(bytes);
  }

  /**
   * Sha 256 convert to BigInt hex, returns the input on failure
   */
  public static String sha256BigIntHex(String password) {
    String notSHAPassword = password;
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.reset();
      byte[] dataBytes = password.getBytes("UTF-8");
      digest.update(dataBytes);
      byte[] sha = digest.digest();
      // Signum 1 keeps the digest positive, but toString(16) drops leading zeros, so the result
      // can be shorter than 64 characters.
      password = new BigInteger(1, sha).toString(16);
    } catch (Exception e) {
      password = notSHAPassword;
      LogFacade.logException(e);
    }

    return password;
  }

  /**
   * Sha 256 convert to lowercase hex, returns the input on failure
   */
  public static String sha256Hex(String string) {
    String output = string;
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.reset();
      byte[] dataBytes = string.getBytes("UTF-8");
      digest.update(dataBytes);
      byte[] sha = digest.digest();
      output = toHex(sha).toLowerCase(); // Create hex string
    } catch (Exception e) {
      output = string;
      LogFacade.logException(e);
    }

    return output;
  }

  private static String toHex(byte[] buf) {
    char[] hexChars = "0123456789ABCDEF".toCharArray();
    char[] chars = new char[buf.length * 2];
    int v;
    for (int j = 0; j < buf.length; j++) {
      // Masking with 0xFF turns a signed byte into a value from 0 to 255, so byte -1 becomes 255
      // and is written as "FF".
      v = buf[j] & 0xFF;
      chars[j * 2] = hexChars[v >>> 4];
      chars[j * 2 + 1] = hexChars[v & 0x0F];
    }

    return new String(chars);
  }

  /**
   * Return first String
   */
  public static String returnFirst(String data, String key) {
    return data;
  }
}
