/*
 * Supplies new ViopDailyOrderParser instances; ViopDailyOrderComponent implements it.
 */
package com.mirovel.android.core.modulestrade.model.viopdailyorder;

public interface ViopDailyOrderProvider {

    ViopDailyOrderParser createParser();

}
