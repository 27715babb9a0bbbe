/*
 * Holds the registration view and creates a new RegisterRequest each time provideRequest is
 * called.
 */
package com.mirovel.android.zborsa.model.modules.register;

public class RegisterModule {

  private RegisterView view;

  public RegisterModule(RegisterView view) {
    this.view = view;
  }

  public RegisterRequest provideRequest() {
    return RegisterRequest.create();
  }

  public RegisterView getView() {
    return view;
  }
}
