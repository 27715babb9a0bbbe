/*
 * Produces a fully wired OrderFormPresenter from a single build call.
 */
package com.mirovel.android.core.modulestrade.presenter;

public interface OrderFormComponent {

    OrderFormPresenter build();

}
