/*
 * Creates a bare RegisterRequest with none of its dependencies set. RegisterRequestFactory fills
 * them in afterwards.
 */
package com.mirovel.android.zborsa.model.modules.register;

public final class RegisterRequestCreator {
  public static RegisterRequest create() {
    return new RegisterRequest();
  }
}
