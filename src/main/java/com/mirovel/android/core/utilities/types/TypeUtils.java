/*
 * Helpers for working with boxed simple types: recognising them, giving a default for each, and
 * comparing values while allowing nulls.
 */
package com.mirovel.android.core.utilities.types;

public class TypeUtils {

    /**
     * True only for String and the eight wrapper classes; primitive classes such as int.class give
     * false.
     */
    public static boolean isSimpleType(Class<?> clazz) {
        return clazz.equals(String.class)
                || clazz.equals(Boolean.class)
                || clazz.equals(Integer.class)
                || clazz.equals(Double.class)
                || clazz.equals(Long.class)
                || clazz.equals(Float.class)
                || clazz.equals(Byte.class)
                || clazz.equals(Short.class)
                || clazz.equals(Character.class);
    }

    /**
     * Boolean gives false and each numeric or character wrapper gives zero; String and any
     * unlisted class give null.
     */
    public static Object defaultValue(Class clazz) {
        if (clazz == String.class) {
            return null;
        } else if (clazz == Boolean.class) {
            return false;
        } else if (clazz == Integer.class) {
            return new Integer(0);
        } else if (clazz == Double.class) {
            return new Double(0);
        } else if (clazz == Long.class) {
            return new Long(0);
        } else if (clazz == Float.class) {
            return new Float(0);
        } else if (clazz == java.lang.Byte.class) {
            return new java.lang.Byte((byte) 0);
        } else if (clazz == java.lang.Short.class) {
            return new java.lang.Short((short) 0);
        } else if (clazz == Character.class) {
            return new Character((char) 0);
        }
        return null;
    }

    /**
     * Null-safe equality: two nulls are equal, one null never is, otherwise val1.equals(val2)
     * decides.
     */
    public static boolean areEqual(Object val1, Object val2) {
        if (val1 == null && val2 == null) {
            return true;
        } else if (val1 == null && val2 != null) {
            return false;
        } else if (val1 != null && val2 == null) {
            return false;
        } else {
            return val1.equals(val2);
        }
    }
}
