/*
 * Callback with three hooks: a snapshot timing, an update carrying only a result, and an update
 * carrying a result plus a value of type T.
 */
package com.mirovel.android.core.log;

import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

public interface Listener<T> {
    void onSnapshot(RequestTiming timing);

    void onUpdate(RequestResult result);

    void onUpdateWithValue(RequestResult result, T value);
}
