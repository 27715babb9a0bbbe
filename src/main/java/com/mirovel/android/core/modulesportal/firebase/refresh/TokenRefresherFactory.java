/*
 * Interface that TokenRefreshComponent implements to hand out TokenRefresher instances.
 */
package com.mirovel.android.core.modulesportal.firebase.refresh;

public interface TokenRefresherFactory {
	TokenRefresher createRefresher();
}
