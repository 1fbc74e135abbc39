/*
 * Null-or-empty checks for lists, maps, arrays and text, and a same-contents check for two lists.
 */
package com.pro.ywsh.common.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ListUtils {

    /**
     * Null, or an empty collection, map, array or text; any other object is not empty.
     */
    public static boolean isEmpty(Object object) {
        if (object == null) return true;
        if (object instanceof Collection) return ((Collection<?>) object).isEmpty();
        if (object instanceof Map) return ((Map<?, ?>) object).isEmpty();
        if (object instanceof CharSequence) return ((CharSequence) object).length() == 0;
        if (object.getClass().isArray()) return Array.getLength(object) == 0;
        return false;
    }

    /**
     * True when both lists hold equal elements in the same order; two null-or-empty lists are the
     * same.
     */
    public static boolean isSameList(List<?> list1, List<?> list2) {
        if (isEmpty(list1) && isEmpty(list2)) return true;
        if (isEmpty(list1) || isEmpty(list2) || list1.size() != list2.size()) return false;
        for (int i = 0; i < list1.size(); i++) {
            Object a = list1.get(i);
            Object b = list2.get(i);
            if (a == null ? b != null : !a.equals(b)) return false;
        }
        return true;
    }
}
