/*
 * Queues write and delete requests for stored objects of one namespace and carries them out one at
 * a time, each run acting on the operation at the head of a lock-guarded list. A write turns a
 * Stringifiable value into a header plus payload string. It can also copy that string into
 * SharedPreferences under the plain key, then writes it to a private file whose name
 * StringCrypto.returnFirst derives from the key and namespace. A delete removes that file and the
 * preference entry. After either one, the matching discard method drops queued operations of the
 * same kind for that key, and this is how the head leaves the list. Callers add work through
 * queueWrite or queueRemove and must invoke run again to reach later operations.
 */
package com.mirovel.android.core.utilities.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.crypto.StringCrypto;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StorageWriter implements Runnable {

    private enum OperationType {
        WRITE, DELETE
    }

    /**
     * Guards pendingOperations. The file and preference work in run happens outside this lock, so
     * queueing never waits on disk I/O.
     */
    private final Object lock = new Object();

    private String namespace;
    private Context context;
    private SharedPreferences preferences;
    /**
     * Kept in insertion order. run never removes entries; only the two discard methods do.
     */
    private List<Operation> pendingOperations;

    private StorageWriter(Context context, String namespace, SharedPreferences preferences) {
        this.context = context;
        this.namespace = namespace;
        this.preferences = preferences;
        this.pendingOperations = new ArrayList<>();
    }

    public static StorageWriter create(Context context, String namespace, SharedPreferences preferences) {
        return new StorageWriter(context, namespace, preferences);
    }

    // Only the oldest pending operation is processed per run
    @Override
    public void run() {
        Operation operation;
        // Only the head is read under the lock. It stays in the list until the discard step that
        // follows the I/O removes it.
        synchronized (lock) {
            if (pendingOperations == null || pendingOperations.size() == 0)
                return;

            operation = pendingOperations.get(0);
        }

        if (operation.operation == OperationType.DELETE)
            deleteObject(operation.key);
        else
            writeObject(operation.type, operation.key, operation.value, operation.encrypt, operation.updatePreferences);
    }

    private class Operation {
        private String key;
        private Class type;
        private Object value;
        /**
         * Compared with System.nanoTime values taken when the operation is carried out, so it only
         * lines up when callers take it from the same clock.
         */
        private long timestamp;
        private boolean encrypt;
        private OperationType operation;
        private boolean updatePreferences;

        @Override
        public String toString() {
            return "";
        }
    }

    private void deleteObject(String key) {
        LogFacade.logInfo("StorageManager#WriteObjectHelper", (Object) ("deleteObject: " + key));

        // Taken before the file work, so operations queued afterwards carry larger timestamps and
        // survive the discard below.
        long timestamp = System.nanoTime();
        String hashedKey = StringCrypto.returnFirst(key, namespace);

        // A failed file delete is only logged; the preference entry is still removed and the queue
        // is still trimmed.
        try {
            context.deleteFile(hashedKey);
        } catch (Exception e) {
            LogFacade.logException("StorageManager#WriteObjectHelper", "StorageManager delete operation fail. Key: " + key, e);
        }

        preferences.edit().remove(key).apply();

        discardCompletedDeletes(key, timestamp);
    }

    private void writeObject(Class type, String key, Object value, boolean encrypt, boolean updatePreferences) {
        LogFacade.logInfo("StorageManager#WriteObjectHelper", (Object) ("writeObject: " + key));

        long timestamp = System.nanoTime();

        String hashedKey = StringCrypto.returnFirst(key, namespace);
        FileOutputStream fos;
        OutputStreamWriter writer;

        try {
            // A value that does not implement Stringifiable throws ClassCastException here. It is
            // logged, nothing is stored, and the discard still runs.
            StringifyPayload stringifyPayload = ((Stringifiable) value).writeToStringify();

            // Header: three-digit version, then format id, then the (optionally masked) payload
            String payload = "";
            // Pads the version to three digits: 7 becomes 007, 42 becomes 042, and 123 stays 123.
            payload += stringifyPayload.getVersion() < 100 ? stringifyPayload.getVersion() < 10 ? "00" + stringifyPayload.getVersion() : "0" + stringifyPayload.getVersion() : stringifyPayload.getVersion();
            payload += "\u00a2\n";
            payload += stringifyPayload.getFormat().getId() + "$\n";

            // Only the payload part is masked; the version and format header lines stay readable.
            if (encrypt)
                payload += StringCrypto.maskString(stringifyPayload.getPayload());
            else
                payload += stringifyPayload.getPayload();

            // The preference gets the full string, header included, and is set before the file is
            // touched, so it can change even when the file write then fails.
            if (updatePreferences)
                preferences.edit().putString(key, payload).apply();

            context.deleteFile(hashedKey);
            fos = context.openFileOutput(hashedKey, Context.MODE_PRIVATE);
            // No charset is passed, so the platform default charset encodes the text.
            writer = new OutputStreamWriter(fos);

            writer.write(payload);

            writer.close();
            fos.close();
        } catch (Exception e) {
            LogFacade.logException("StorageManager#WriteObjectHelper", "StorageManager write operation fail. Type: " + type + " Key: " + key + "\n" + "Object: " + value, e);
        }

        // Runs after a failure too, so a failed write leaves the queue instead of being retried.
        discardCompletedWrites(key, timestamp);
    }

    /**
     * Walks from the head and removes writes for key whose timestamp is at most the given one,
     * stopping at the first delete for key so that later writes stay queued. For example, the
     * queue W(k,5), W(k,8), D(k,9), W(k,10) with timestamp 12 is left as D(k,9), W(k,10).
     */
    private void discardCompletedWrites(String key, long timestamp) {
        synchronized (lock) {
            Iterator<Operation> operationIterator = pendingOperations.iterator();

            while (operationIterator.hasNext()) {
                Operation operation = operationIterator.next();

                if (operation.key.equals(key) && operation.operation == OperationType.WRITE && operation.timestamp <= timestamp)
                    operationIterator.remove();

                if (operation.key.equals(key) && operation.operation == OperationType.DELETE)
                    return;
            }
        }
    }

    /**
     * Mirrors discardCompletedWrites: it removes matching deletes for key and stops at the first
     * write for that key.
     */
    public void discardCompletedDeletes(String key, long timestamp) {
        synchronized (lock) {
            Iterator<Operation> operationIterator = pendingOperations.iterator();

            while (operationIterator.hasNext()) {
                Operation operation = operationIterator.next();

                if (operation.key.equals(key) && operation.operation == OperationType.DELETE && operation.timestamp <= timestamp)
                    operationIterator.remove();

                if (operation.key.equals(key) && operation.operation == OperationType.WRITE)
                    return;
            }
        }
    }

    /**
     * Appends at the tail without merging with earlier entries for the same key. The caller's
     * timestamp decides which later discard removes the entry.
     */
    public void queueWrite(Class type, String key, Object object, long timestamp, boolean encrypt, boolean updatePreferences) {
        Operation operation = new Operation();
        operation.timestamp = timestamp;
        operation.key = key;
        operation.encrypt = encrypt;
        operation.value = object;
        operation.operation = OperationType.WRITE;
        operation.type = type;
        operation.updatePreferences = updatePreferences;

        synchronized (lock) {
            pendingOperations.add(operation);
        }
    }

    public void queueRemove(String key, long timestamp) {
        Operation operation = new Operation();
        operation.timestamp = timestamp;
        operation.key = key;
        operation.operation = OperationType.DELETE;

        synchronized (lock) {
            pendingOperations.add(operation);
        }
    }
}
