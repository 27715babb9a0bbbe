package com.mirovel.android.core.utilities.storage;

/**
 * In StorageManager, the Class argument decides storage: simple types go to one shared primitive
 * store, Stringifiable types to per-key files. The secure string and boolean puts also copy the
 * value into SharedPreferences.
 */
public interface StorageApi {

  /**
   * Get Object with key return if exists
   */
  <T> T get(Class<T> clazz, String key);

  /**
   * Get Object with key
   */
  <T> T getOrDefault(Class<T> clazz, String key, T defaultValue);

  /**
   * Put Stringify object, cached in memory and written to file.
   */
  <T> void put(Class<T> clazz, String key, T value);

  /**
   * Put Number Value
   */
  <T extends Number> void putNumber(Class<T> clazz, String key, T value);

  /**
   * Put String Value
   */
  <T extends String> void putString(Class<T> clazz, String key, T value);

  /**
   * Put Boolean Value
   */
  <T extends Boolean> void putBoolean(Class<T> clazz, String key, T value);


  /**
   * Get Secure Value, If Object is not in memory etc. It will pick default value
   */
  <T> T getSecure(Class<T> clazz, String key, T defaultValue);

  /**
   * Delete value with key & type
   */
  <T> void remove(Class<T> clazz, String key);

  /**
   * Put secure object
   */
  <T> void putSecure(Class<T> clazz, String key, T value);

  /**
   * Put secure object backup type
   */
  <T> void putWithBackup(Class<T> clazz, String key, T value);

  /**
   * Put Secure String Value
   */
  <T extends String> void putSecureString(Class<T> clazz, String key, T value);

  /**
   * Put Secure Boolean Value
   */
  <T extends Boolean> void putSecureBoolean(Class<T> clazz, String key, T value);
}
