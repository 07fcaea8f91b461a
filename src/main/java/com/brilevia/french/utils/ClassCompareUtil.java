package com.brilevia.french.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Base class of beans that compares two objects by the values of all their fields, nested beans,
 * lists and maps included. BasePresenter uses it to tell whether fresh data differs from the
 * cached copy.
 */
public class ClassCompareUtil {

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        // Classes must be identical, so a subclass instance never equals a parent instance with
        // the same fields.
        return values(this).equals(values(o));
    }

    @Override
    public int hashCode() {
        // The hash comes from the same list as equals, so equal objects get equal hashes.
        return values(this).hashCode();
    }

    /**
     * The object's content flattened into a list: plain values as they are, containers as their
     * size followed by their elements, other objects as their class followed by their fields.
     */
    private static List<Object> values(Object obj) {
        List<Object> out = new ArrayList<>();
        collect(obj, out);
        return out;
    }

    private static void collect(Object value, List<Object> out) {
        // Plain values are compared with their own equals.
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Character || value instanceof Enum) {
            out.add(value);
        } else if (value instanceof Collection) {
            // The size goes first so nesting stays distinct: [[a],[b]] gives 2,1,a,1,b while
            // [[a,b]] gives 1,2,a,b.
            out.add(((Collection<?>) value).size());
            for (Object item : (Collection<?>) value) {
                collect(item, out);
            }
        } else if (value instanceof Map) {
            out.add(((Map<?, ?>) value).size());
            // Entries follow the map's iteration order, so two maps compare equal here only when
            // they iterate in the same order.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                collect(entry.getKey(), out);
                collect(entry.getValue(), out);
            }
        } else if (value.getClass().isArray()) {
            int length = Array.getLength(value);
            out.add(length);
            for (int i = 0; i < length; i++) {
                collect(Array.get(value, i), out);
            }
        } else {
            // Adding the class keeps objects of different classes with the same field values
            // apart.
            out.add(value.getClass());
            // The walk goes up the superclasses and stops at ClassCompareUtil or Object, whose
            // fields are not content.
            for (Class<?> c = value.getClass(); c != null && c != Object.class && c != ClassCompareUtil.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Static fields (such as a cached instance) and outer-class references are
                    // not part of the value.
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    try {
                        collect(field.get(value), out);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
