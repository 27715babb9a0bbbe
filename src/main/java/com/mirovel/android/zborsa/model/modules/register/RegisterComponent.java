/*
 * Declares the factory method that produces a fully wired RegisterPresenter.
 */
package com.mirovel.android.zborsa.model.modules.register;

public interface RegisterComponent {

  RegisterPresenter getPresenter();
}
