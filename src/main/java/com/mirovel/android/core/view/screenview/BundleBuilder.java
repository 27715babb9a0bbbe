/*
 * Collects values into an Android Bundle through chained calls, so that screen navigation builders
 * can carry arguments for the screen they open. The Bundle is created only when the first value is
 * written. Every setter writes into that one shared Bundle and returns the builder typed as the
 * subclass, so calls can be chained without casts.
 */
package com.mirovel.android.core.view.screenview;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * T is the concrete subclass, for example GoToBuilder extends BundleBuilder<GoToBuilder>, so each
 * (T) this cast hands back the subclass and its own methods stay reachable in a chain.
 */
public class BundleBuilder<T extends BundleBuilder> {

    /**
     * Stays null until a value is written or a Bundle is passed in. Subclasses read it directly,
     * so they may see null when no extras were given.
     */
    protected Bundle arguments;

    /**
     * Lazily creates the Bundle on first use, so every withExtra call writes into one instance.
     * After withExtras(null), the next setter starts a fresh empty Bundle.
     */
    private Bundle getArguments() {
        if (arguments == null) {
            arguments = new Bundle();
        }
        return arguments;
    }

    /**
     * Replaces the current Bundle rather than merging into it, so extras set before this call are
     * dropped. Later withExtra calls write into the passed Bundle itself, which the caller still
     * holds.
     */
    public T withExtras(Bundle arguments) {
        this.arguments = arguments;
        return (T) this;
    }

    /**
     * Each setter follows the same pattern. Writing a key twice keeps the last value, as with
     * Bundle.put, and the builder is returned for chaining.
     */
    public T withExtraBoolean(String key, boolean value) {
        getArguments().putBoolean(key, value);
        return (T) this;
    }

    public T withExtraByte(String key, byte value) {
        getArguments().putByte(key, value);
        return (T) this;
    }

    public T withExtraChar(String key, char value) {
        getArguments().putChar(key, value);
        return (T) this;
    }

    public T withExtraShort(String key, short value) {
        getArguments().putShort(key, value);
        return (T) this;
    }

    public T withExtraInt(String key, int value) {
        getArguments().putInt(key, value);
        return (T) this;
    }

    public T withExtraLong(String key, long value) {
        getArguments().putLong(key, value);
        return (T) this;
    }

    public T withExtraFloat(String key, float value) {
        getArguments().putFloat(key, value);
        return (T) this;
    }

    public T withExtraDouble(String key, double value) {
        getArguments().putDouble(key, value);
        return (T) this;
    }

    public T withExtraString(String key, String value) {
        getArguments().putString(key, value);
        return (T) this;
    }

    public T withExtraCharSequence(String key, CharSequence value) {
        getArguments().putCharSequence(key, value);
        return (T) this;
    }

    public T withExtraIntegerArrayList(String key, ArrayList<Integer> value) {
        getArguments().putIntegerArrayList(key, value);
        return (T) this;
    }

    public T withExtraStringArrayList(String key, ArrayList<String> value) {
        getArguments().putStringArrayList(key, value);
        return (T) this;
    }

    public T withExtraCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
        getArguments().putCharSequenceArrayList(key, value);
        return (T) this;
    }

    public T withExtraSerializable(String key, Serializable value) {
        getArguments().putSerializable(key, value);
        return (T) this;
    }

    public T withExtraBooleanArray(String key, boolean[] value) {
        getArguments().putBooleanArray(key, value);
        return (T) this;
    }

    public T withExtraByteArray(String key, byte[] value) {
        getArguments().putByteArray(key, value);
        return (T) this;
    }

    public T withExtraShortArray(String key, short[] value) {
        getArguments().putShortArray(key, value);
        return (T) this;
    }

    public T withExtraCharArray(String key, char[] value) {
        getArguments().putCharArray(key, value);
        return (T) this;
    }

    public T withExtraIntArray(String key, int[] value) {
        getArguments().putIntArray(key, value);
        return (T) this;
    }

    public T withExtraLongArray(String key, long[] value) {
        getArguments().putLongArray(key, value);
        return (T) this;
    }

    public T withExtraFloatArray(String key, float[] value) {
        getArguments().putFloatArray(key, value);
        return (T) this;
    }

    public T withExtraDoubleArray(String key, double[] value) {
        getArguments().putDoubleArray(key, value);
        return (T) this;
    }

    public T withExtraStringArray(String key, String[] value) {
        getArguments().putStringArray(key, value);
        return (T) this;
    }

    public T withExtraCharSequenceArray(String key, CharSequence[] value) {
        getArguments().putCharSequenceArray(key, value);
        return (T) this;
    }

    public T withExtraParcelable(String key, Parcelable value) {
        getArguments().putParcelable(key, value);
        return (T) this;
    }

    public T withExtraParcelableArray(String key, Parcelable[] value) {
        getArguments().putParcelableArray(key, value);
        return (T) this;
    }

    public T withExtraParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        getArguments().putParcelableArrayList(key, value);
        return (T) this;
    }

    public T withExtraSparseParcelableArray(String key, SparseArray<? extends Parcelable> value) {
        getArguments().putSparseParcelableArray(key, value);
        return (T) this;
    }

    public T withExtraBundle(String key, Bundle value) {
        getArguments().putBundle(key, value);
        return (T) this;
    }

}
