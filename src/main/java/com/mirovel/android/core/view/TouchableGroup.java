package com.mirovel.android.core.view;

/**
 * A view group whose content can be enabled or disabled as a whole (see cv.TouchableLinearLayout,
 * cv.TouchableRelativeLayout, cv.TouchableFrameLayout).
 */
public interface TouchableGroup {

    void setContentEnabled(boolean enabled);

    void setIsTouchable(boolean isIt);

    void setVisibility(int visibility);
}
