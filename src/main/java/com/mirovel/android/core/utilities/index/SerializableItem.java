package com.mirovel.android.core.utilities.index;

import java.io.Serializable;

public interface SerializableItem<T> extends Serializable {}
