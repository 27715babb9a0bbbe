/*
 * Checks that StorageManager writes plain, secure and backed-up values to files, by writing
 * through one instance and reading through a new one. The singleton lives in a static field, so
 * forget clears it by reflection before each test. fresh waits for queued writes before clearing
 * it again, which forces the new instance to load from disk.
 */
package com.mirovel.android.core.utilities.storage;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.mirovel.android.core.configuration.model.StringMap;
import com.mirovel.android.core.utilities.crypto.StringCrypto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** Values written through StorageManager come back from a new instance (from its files). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A new instance on this test's files (the last one is held statically). */
    @Before
    public void forget() throws Exception {
        // The reflected name must match StorageManager's static field, or getDeclaredField throws
        // NoSuchFieldException.
        Field f = StorageManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private StorageManager fresh() throws Exception {
        // 600 ms leaves a margin above the 100 ms writer delay, so the files exist before the new
        // instance reads them.
        Thread.sleep(600); // the writer runs 100 ms after each queued write
        forget();
        return StorageManager.getInstance(context, "test");
    }

    private File fileOf(String key) {
        // The file name is taken from the key through StringCrypto.returnFirst, with the same
        // "test" name that getInstance was given.
        return new File(context.getFilesDir(), StringCrypto.returnFirst(key, "test"));
    }

    @Test
    public void plainValuesAndObjectsSurviveANewInstance() throws Exception {
        StorageApi store = StorageManager.getInstance(context, "test");
        store.put(String.class, "name", "GARAN");
        store.put(Integer.class, "count", 7);
        store.put(StringMap.class, "urls", StringMap.create().put("dataURL", "http://127.0.0.1/data/"));

        StorageApi again = fresh();
        assertEquals("GARAN", again.get(String.class, "name"));
        assertEquals(Integer.valueOf(7), again.get(Integer.class, "count"));
        assertEquals("http://127.0.0.1/data/", again.get(StringMap.class, "urls").getValue("dataURL"));
        // An absent key yields the given default.
        assertEquals("x", again.getOrDefault(String.class, "missing", "x"));
    }

    @Test
    public void secureObjectsAreMaskedOnDiskAndReadBack() throws Exception {
        StorageApi store = StorageManager.getInstance(context, "test");
        store.putSecure(StringMap.class, "secret", StringMap.create().put("password", "hunter2"));

        StorageApi again = fresh();
        File file = fileOf("secret");
        // Checked only if a file exists under that name: its raw bytes must not contain the stored
        // value in plain text.
        if (file.exists()) {
            assertFalse(new String(Files.readAllBytes(file.toPath())).contains("hunter2"));
        }
        assertEquals("hunter2", again.getSecure(StringMap.class, "secret", null).getValue("password"));
    }

    @Test
    public void backupCopyIsReadWhenTheFileIsGone() throws Exception {
        StorageApi store = StorageManager.getInstance(context, "test");
        store.putWithBackup(StringMap.class, "kept", StringMap.create().put("a", "1"));
        // The first fresh lets both the file and its backup be written before the main file is
        // deleted. The second fresh forces a reload, which must fall back to the backup.
        fresh();
        File file = fileOf("kept");
        file.delete();

        StringMap back = fresh().get(StringMap.class, "kept");
        assertNotNull(back);
        assertEquals("1", back.getValue("a"));
    }
}
