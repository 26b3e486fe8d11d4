/*
 * HashMap subclass that answers lookups through getText with a fallback value instead of null.
 */
package com.zentalix.zb.defaulted.constant;

import java.util.HashMap;

/**
* 友善HashMap,提供getText(key)方法,key对应的值，否则返回默认值.在此之前应该先setDefaultValue.
* @param <K>
* @param <V>
*/
public class HttpMap<K,V> extends HashMap<K, V> {
    /**
     * Stays null until setDefaultValue is called, so getText returns null for missing keys before
     * then.
     */
    private V defaultValue;

    public V getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(V defaultValue) {
        this.defaultValue = defaultValue;
    }


    /**
     * Returns the stored value, or defaultValue when the key is absent or mapped to null. Example:
     * with only key 200 stored, getText(404) returns the default.
     */
    public V getText(Object key) {
        V v = super.get(key);
        if(v==null){
            v=defaultValue;
        }
        return v;
    }


}
