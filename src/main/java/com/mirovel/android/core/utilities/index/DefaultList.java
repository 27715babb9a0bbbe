/*
 * An ArrayList whose get returns a fixed default instead of throwing for an index below 0 or at or
 * beyond size(); the no-argument and copying constructors leave that default null.
 */
package com.mirovel.android.core.utilities.index;

import java.util.ArrayList;
import java.util.Collection;

public class DefaultList<T> extends ArrayList<T> {
    private T defaultValue;
    public DefaultList(T defaultValue) {
        this.defaultValue = defaultValue;
    }
    public DefaultList(){}
    public DefaultList(Collection<? extends T> collection){
        super(collection);
    }

    @Override
    public T get(int index) {
        if (index < 0 || index >= size()){
            return defaultValue;
        }
        return super.get(index);
    }
}
