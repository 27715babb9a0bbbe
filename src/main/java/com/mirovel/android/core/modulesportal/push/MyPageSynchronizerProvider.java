/*
 * Creates a MyPageSynchronizer; SyncHelperFactory implements it.
 */
package com.mirovel.android.core.modulesportal.push;

public interface MyPageSynchronizerProvider {
    MyPageSynchronizer create();
}
