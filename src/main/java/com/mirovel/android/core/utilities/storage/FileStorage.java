/*
 * Reads Stringifiable objects back from an app-private file or from a SharedPreferences string,
 * and both sources go through one stream parser. The parser removes an optional two-line header
 * that holds a version and a format id, and unmasks the rest if asked. It then creates the target
 * class through its no-argument constructor and hands the new object a StringifyPayload. The
 * Context, storage key and preferences are fixed when the instance is created.
 */
package com.mirovel.android.core.utilities.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.crypto.StringCrypto;
import com.mirovel.android.core.utilities.text.StringUtils;

public class FileStorage {

  private SharedPreferences preferences;
  private Context context;
  private String storageKey;

  private FileStorage(Context context, String storageKey,
      SharedPreferences preferences) {
    this.preferences = preferences;
    this.context = context;
    this.storageKey = storageKey;
  }

  public static FileStorage create(Context context, String storageKey,
      SharedPreferences preferences) {
    return new FileStorage(context, storageKey, preferences);
  }

  /**
   * Read Stringify obj from Preferences with key
   */
  public Stringifiable readFromPreferences(Class stringifyType, String key, boolean crypt) {
    // Any failure is swallowed and gives null, the same as a missing or empty preference. This
    // covers a missing constructor and bad JSON as well as read errors.
    try {
      String json = preferences.getString(key, null);
      if (StringUtils.isNotEmpty(json)) {
        ByteArrayInputStream in = new ByteArrayInputStream(json.getBytes("UTF-8"));
        return readStream(stringifyType, in, crypt);
      }
    } catch (Exception e) {
      // File Json problem
    }
    return null;
  }

  /**
   * Read Stringify obj from file with key
   */
  public Stringifiable readFile(Class stringifyType, String key, boolean crypt)
      throws IOException,
      IllegalAccessException,
      InstantiationException,
      NoSuchMethodException,
      InvocationTargetException,
      JSONException {
    LogFacade.logInfo("StorageManager#ReadObject", "readObject: " + key);
    // returnFirst gives key back unchanged, so the file name is the key itself and storageKey
    // plays no part.
    String fName =
        StringCrypto.returnFirst(key, storageKey);
    InputStream in = context.openFileInput(fName);
    return readStream(stringifyType, in, crypt);
  }

  /**
   * Read stream format
   */
  private Stringifiable readStream(Class stringifyType, InputStream in, boolean crypt)
      throws IOException, IllegalAccessException, InstantiationException, NoSuchMethodException,
      InvocationTargetException, JSONException {
    int lineNumber = 0;
    int version = -1;
    InputStreamReader inputStreamReader =
        new InputStreamReader(in);
    BufferedReader reader =
        new BufferedReader(inputStreamReader);
    StringBuilder sb = new StringBuilder();
    String line;
    String formatString = "";
    String versionString = "";
    while ((line = reader.readLine()) != null) {
      if (lineNumber == 0 && line.length() == 4 && line.charAt(3) == '¢') {
        versionString = line;
      } else if (lineNumber == 1 && line.length() == 5 && line.charAt(4) == '$') {
        formatString = line.substring(0, 4);
      } else {
        sb.append(line);
      }
      lineNumber++;
    }
    try {
      // With no version header, versionString is empty, substring throws, and version stays -1.
      version = Integer.parseInt(versionString.substring(0, 3));
    } catch (Exception e) {
      version = -1;
    }
    // An empty or unknown format string maps to FormatId.NONE.
    FormatId format = FormatId.lookup(formatString);
    in.close();

    String payload = sb.toString();

    if (crypt) {
      payload = StringCrypto.unmaskString(payload);
    }

    Constructor declaredConstructor = stringifyType.getDeclaredConstructor();
    // Lets classes whose no-argument constructor is not public be created, such as PrimitiveEntry
    // with its protected constructor.
    declaredConstructor.setAccessible(true);
    Stringifiable stringifiable = (Stringifiable) declaredConstructor.newInstance();
    stringifiable.readFromStringify(StringifyPayload.create(format, version, payload));
    return stringifiable;
  }
}
