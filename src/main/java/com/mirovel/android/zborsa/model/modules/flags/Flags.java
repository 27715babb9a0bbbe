/*
 * Holds one process-wide static boolean that any code can read or set.
 */
package com.mirovel.android.zborsa.model.modules.flags;

public class Flags {
    public static boolean enabled;
}
