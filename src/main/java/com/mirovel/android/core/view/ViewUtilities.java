package com.mirovel.android.core.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shared state handling of the touchable views: a disabled view is dimmed, a pressed view is
 * lightly dimmed, anything else is drawn opaque.
 */
public class ViewUtilities {

    private static final float ALPHA_DISABLED = 0.4f;
    private static final float ALPHA_PRESSED = 0.6f;
    private static final float ALPHA_NORMAL = 1f;

    /**
     * Reads a drawable state array.
     *
     * @return {enabled, pressed, selected}
     */
    public static boolean[] findState(int[] drawableState) {
        boolean enabled = false;
        boolean pressed = false;
        boolean selected = false;
        if (drawableState != null) {
            for (int state : drawableState) {
                if (state == android.R.attr.state_enabled) {
                    enabled = true;
                } else if (state == android.R.attr.state_pressed) {
                    pressed = true;
                } else if (state == android.R.attr.state_selected) {
                    selected = true;
                }
            }
        }
        return new boolean[]{enabled, pressed, selected};
    }

    /**
     * Sets the alpha of the view from its disabled and pressed state.
     */
    public static void changeViewState(View view, int[] drawableState) {
        boolean[] states = findState(drawableState);
        if (!states[0]) {
            view.setAlpha(ALPHA_DISABLED);
        } else if (states[1]) {
            view.setAlpha(ALPHA_PRESSED);
        } else {
            view.setAlpha(ALPHA_NORMAL);
        }
    }

    /**
     * Like changeViewState, but a pressed view is not dimmed.
     */
    public static void changeViewStateOnlyDisabled(View view, int[] drawableState) {
        boolean[] states = findState(drawableState);
        view.setAlpha(states[0] ? ALPHA_NORMAL : ALPHA_DISABLED);
    }

    /**
     * Enables or disables every descendant of the group.
     */
    public static void changeContentEnabled(ViewGroup viewGroup, boolean enabled) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                changeContentEnabled((ViewGroup) child, enabled);
            }
        }
    }
}
