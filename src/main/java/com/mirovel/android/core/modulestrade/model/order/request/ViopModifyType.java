/*
 * Chooses whether a ViopOrderModify is sent as a delete or a modify.
 */
package com.mirovel.android.core.modulestrade.model.order.request;

public enum ViopModifyType {
    MOD_MODIFY, MOD_DELETE
}
