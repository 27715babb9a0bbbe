/*
 * Routes typed reads and writes to two places. Simple types, as judged by TypeUtils, go into one
 * PrimitiveStore. Other values must be Stringifiable and go into an in-memory cache plus a file
 * per key. Every change is queued on StorageWriter and run on one background thread 100 ms later.
 * Reads check memory first, then files through FileStorage, then the "StorageManagerBackup"
 * SharedPreferences. Secure simple values are also copied into those preferences, and
 * readPrimitive uses them when the primitive store lacks the key.
 */
package com.mirovel.android.core.utilities.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.types.TypeUtils;

/**
 * Singleton storage: simple types are kept in a primitive map, Stringify objects in files,
 * both behind an in-memory cache. Writes are scheduled on a background executor.
 */
public class StorageManager implements StorageApi {

  // static instance (weak reference)
  private static WeakReference<StorageManager> instance;
  // marks keys that were looked up but not found
  private static final Object NULLOBJECT = new Object();
  private FileStorage fileStorage;
  private SharedPreferences preferences;
  private StorageWriter storageWriter;
  private ScheduledExecutorService executor;
  /**
   * Created lazily. It holds Stringifiable objects by key, or NULLOBJECT for a key that was looked
   * up and not found.
   */
  private InMemoryStore memoryCache;
  /**
   * Null until the first getPrimitiveStore call, which loads it from the "PrimitiveMap" file or
   * the preferences entry with that key.
   */
  private PrimitiveStore primitiveStore;

  private StorageManager(Context context, String storageKey) {
    // This one preferences object holds the secure copies and is also passed to both FileStorage
    // and StorageWriter.
    preferences = context.getSharedPreferences("StorageManagerBackup", Context.MODE_PRIVATE);
    fileStorage = FileStorage.create(context.getApplicationContext(), storageKey, preferences);
    storageWriter = StorageWriter.create(context.getApplicationContext(), storageKey, preferences);
    // A single thread runs every scheduled write and removal, so none of them run at the same time
    // as another.
    executor = Executors.newSingleThreadScheduledExecutor();
  }

  /**
   * Static constructor
   */
  public static StorageManager getInstance(Context context, String storageKey) {
    // The instance is held weakly. Once no caller keeps it, it can be collected, and the next call
    // builds a new one. While it is alive, later calls get it whatever storageKey they pass.
    StorageManager manager = instance == null ? null : instance.get();
    if (manager == null) {
      manager = new StorageManager(context, storageKey);
      instance = new WeakReference<StorageManager>(manager);
    }
    return manager;
  }

  @Override public <T> void put(Class<T> clazz, String key, T value) {
    if (TypeUtils.isSimpleType(clazz)) {
      write(clazz, key, value, false);
    } else {
      // The object is cached at once, so a get right after put returns it before the file is
      // written.
      storeObject(clazz, key, value, false, true, false);
    }
  }

  @Override public <T> void putSecure(Class<T> clazz, String key, T value) {
    if (TypeUtils.isSimpleType(clazz)) {
      // Passing commit as true also copies the value into SharedPreferences. read rejects secure
      // reads of simple types, so these values are read back with get or getOrDefault.
      write(clazz, key, value, true);
    } else {
      storeObject(clazz, key, value, true, true, false);
    }
  }

  @Override public <T extends Number> void putNumber(Class<T> clazz, String key, T value) {
    if (!TypeUtils.isSimpleType(clazz)) {
      throw new IllegalStateException(
          "Only primitive types are allowed: int, double, long, float, short, byte");
    }
    write(clazz, key, value, false);
  }

  @Override public <T extends String> void putString(Class<T> clazz, String key, T value) {
    write(clazz, key, value, false);
  }

  @Override public <T extends Boolean> void putBoolean(Class<T> clazz, String key, T value) {
    write(clazz, key, value, false);
  }

  @Override
  public <T> void putWithBackup(Class<T> clazz, String key, T value) {
    // Unlike put, this passes withBackup as true to the writer. It does not send simple types to
    // the primitive store, so the value must be Stringifiable.
    storeObject(clazz, key, value, false, true, true);
  }

  @Override public <T extends String> void putSecureString(Class<T> clazz, String key, T value) {
    write(clazz, key, value, true);
  }

  @Override public <T extends Boolean> void putSecureBoolean(Class<T> clazz, String key, T value) {
    write(clazz, key, value, true);
  }

  @Override public <T> T get(Class<T> clazz, String key) {
    return read(clazz, key, null, false);
  }

  @Override public <T> T getOrDefault(Class<T> clazz, String key, T defaultValue) {
    return read(clazz, key, defaultValue, false);
  }

  @Override public <T> T getSecure(Class<T> clazz, String key, T defaultValue) {
    return read(clazz, key, defaultValue, true);
  }

  /**
   * Get object by key
   */
  public <T> T read(Class<T> clazz, String key, T defaultValue, boolean crypted) {

    boolean isSimpleType = TypeUtils.isSimpleType(clazz);

    if (crypted && isSimpleType) {
      throw new IllegalArgumentException(
          "Only Stringify Object can be secured. Use SecureString for string");
    }

    // A simple type with no default gets TypeUtils.defaultValue for its class.
    if (defaultValue == null) {
      if (isSimpleType) {
        defaultValue = (T) TypeUtils.defaultValue(clazz);
      }
    }

    T res = null;
    if (isSimpleType) {
      res = readPrimitive(clazz, key, defaultValue);
    } else {
      res = readWithFallback(clazz, key, defaultValue, crypted);
    }
    return res;
  }

  /**
   * Delete value with key & type
   */
  @Override
  public <T> void remove(Class<T> clazz, String key) {
    if (TypeUtils.isSimpleType(clazz)) {
      removePrimitive(key);
    } else {
      removeObject(key);
    }
  }

  private <T> void write(Class<T> clazz, String key, T value, boolean commit) {
    getPrimitiveStore().putValue(clazz, key, value);
    if (commit) {
      // isAssignableFrom matches when clazz is the listed class or a supertype of it. Only String,
      // Boolean, Integer, Long and Float values are copied to preferences; Double, Short, Byte and
      // Character values stay only in the primitive store.
      if (clazz.isAssignableFrom(String.class)) {
        preferences.edit().putString(key, (String) value).apply();
      } else if (clazz.isAssignableFrom(Boolean.class)) {
        preferences.edit().putBoolean(key, (Boolean) value).apply();
      } else if (clazz.isAssignableFrom(Integer.class)) {
        preferences.edit().putInt(key, (Integer) value).apply();
      } else if (clazz.isAssignableFrom(Long.class)) {
        preferences.edit().putLong(key, (Long) value).apply();
      } else if (clazz.isAssignableFrom(Float.class)) {
        preferences.edit().putFloat(key, (Float) value).apply();
      }
    }
    // The whole primitive store is queued for saving after every single write.
    savePrimitiveStore();
  }

  /**
   * Save Stringify object
   */
  private <T> void storeObject(Class<T> clazz, String key, T object, boolean crypted,
      boolean withCache, boolean withBackup) {
    if (!(object instanceof Stringifiable)) {
      throw new IllegalArgumentException("Object must be primitive or implement Stringify");
    }
    if (withCache) {
      getMemoryCache().put(key, object);
    }
    scheduleSave(clazz, key, object, crypted, withBackup);
  }

  /**
   * Read from memory cache, falling back to file
   */
  private <T> T readWithFallback(Class<T> clazz, String key, T defaultValue, boolean crypted) {
    Object res;
    res = getMemoryCache().get(key);
    if (res == null) {
      res = loadFromFile(clazz, key, crypted, true);
    }
    // NULLOBJECT in the cache marks a key that was already looked up without a result, and it is
    // returned as defaultValue.
    return res == null || res == NULLOBJECT ? defaultValue : (T) res;
  }

  /**
   * Read primitive from primitive store, falling back to preferences
   */
  private <T> T readPrimitive(Class<T> clazz, String key, T defaultValue) {
    Object res;
    res = getPrimitiveStore().getValue(key);
    if (res == null) {
      // The preferences copy is used only when the primitive store lacks the key, and it is not
      // copied back into the store.
      if (preferences.contains(key)) {
        if (clazz.isAssignableFrom(String.class)) {
          res = preferences.getString(key, (String) defaultValue);
        } else if (clazz.isAssignableFrom(Boolean.class)) {
          res = preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (clazz.isAssignableFrom(Integer.class)) {
          res = preferences.getInt(key, (Integer) defaultValue);
        } else if (clazz.isAssignableFrom(Long.class)) {
          res = preferences.getLong(key, (Long) defaultValue);
        } else if (clazz.isAssignableFrom(Float.class)) {
          res = preferences.getFloat(key, (Float) defaultValue);
        }
      }
    }
    return res == null ? defaultValue : (T) res;
  }

  /**
   * Remove a primitive value by key and save the primitive store
   */
  private void removePrimitive(String key) {
    getPrimitiveStore().removeValue(key);
    savePrimitiveStore();
  }

  /**
   * Remove an object by key from memory and schedule its file removal
   */
  private void removeObject(String key) {
    getMemoryCache().remove(key);
    scheduleRemove(key);
  }

  private void savePrimitiveStore() {
    // Saved without masking and without backup under the fixed key "PrimitiveMap", the same key
    // that getPrimitiveStore reads.
    scheduleSave(PrimitiveStore.class, "PrimitiveMap", getPrimitiveStore(), false, false);
  }

  /**
   * Schedule & Save
   */
  private void scheduleSave(Class clazz, String key, Object object, boolean crypted,
      boolean withBackup) {
    // Each call queues its own entry, stamped with System.nanoTime, and schedules another run of
    // the same writer 100 ms later.
    long timestamp = System.nanoTime();
    storageWriter.queueWrite(clazz, key, object, timestamp, crypted, withBackup);
    executor.schedule(storageWriter, 100, TimeUnit.MILLISECONDS);
  }

  /**
   * Schedule & Delete
   */
  private void scheduleRemove(String key) {
    long timestamp = System.nanoTime();
    storageWriter.queueRemove(key, timestamp);
    executor.schedule(storageWriter, 100, TimeUnit.MILLISECONDS);
  }

  /**
   * Load from file and cache if need
   */
  private Object loadFromFile(Class clazz, String key, boolean crypted, boolean withCache) {
    Stringifiable stringifiable;
    try {
      stringifiable = fileStorage.readFile(clazz, key, crypted);
      if (withCache) {
        getMemoryCache().put(key, stringifiable != null ? stringifiable : NULLOBJECT);
      }
    } catch (Exception e) {
      // When readFile throws, for example because no file exists, the preferences string under the
      // same key is tried instead. That result is cached only if it parsed.
      stringifiable = fileStorage.readFromPreferences(clazz, key, crypted);
      if (stringifiable != null) {
        if (withCache) {
          getMemoryCache().put(key, stringifiable != null ? stringifiable :
              NULLOBJECT);
        }
      }
      LogFacade.logException("StorageManagerCrypted",
          "StorageManager read operation fail for: " + key + " - cache: " + withCache + " - Class: "
              + clazz.getSimpleName() + " - decrypt: " + crypted, e);
    }
    return stringifiable;
  }

  private PrimitiveStore getPrimitiveStore() {
    if (primitiveStore == null) {
      // Loaded without caching and without unmasking. If neither the file nor the preferences
      // entry parses, an empty store is used instead.
      primitiveStore = (PrimitiveStore) loadFromFile(PrimitiveStore.class, "PrimitiveMap", false,
          false);
      if (primitiveStore == null) {
        primitiveStore = PrimitiveStore.create();
      }
    }
    return primitiveStore;
  }

  private InMemoryStore getMemoryCache() {
    if (memoryCache == null) {
      memoryCache = InMemoryStore.create();
    }
    return memoryCache;
  }
}
