/*
 * Null-tolerant helpers for lists and arrays. Emptiness checks, size lookups and the indexed,
 * first and last getters return null or 0 for missing data instead of throwing. deepCopyList
 * clones a list by serializing and deserializing it in memory.
 */
package com.nortevio.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ConcurrentModificationException;
import java.util.List;

public class ArrayUtils {

    /**
     * The list and every element must be Serializable. If writing fails, for example on a
     * non-serializable element, the caught exception is printed and the method returns null.
     */
    public static <T> List<T> deepCopyList(final List<T> list) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(list);

            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);

            // Unchecked cast: the copy holds whatever types were serialized, and nothing checks
            // them against T.
            return (List<T>) ois.readObject();
        } catch (ConcurrentModificationException | IOException | ClassNotFoundException cme) {
            cme.printStackTrace();
        }

        return null;
    }

    public static boolean isEmpty(final List list) {
        return list == null || list.isEmpty();
    }

    public static <T> boolean isEmpty(final T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }

    /**
     * @return 返回列表的大小，如果为null返回0
     */
    public static int getSize(final List list) {
        return list == null ? 0 : list.size();
    }

    /**
     * 获取列表中的一个数据，包含边界检测
     */
    public static <T> T getItem(final List<T> list, final int index) {
        if (list == null) {
            return null;
        }
        // An index equal to or beyond the size returns null, e.g. size 3 with index 3.
        if (getSize(list) <= index) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Primitive variant: a null list or an out-of-range index gives 0, which callers cannot tell
     * apart from a stored 0.
     */
    public static double getDoubleItem(final List<Double> list, final int index) {
        if (list == null) {
            return 0;
        }
        if (getSize(list) <= index) {
            return 0;
        }
        return list.get(index);
    }

    public static long getLongItem(final List<Long> list, final int index) {
        if (list == null) {
            return 0;
        }
        if (getSize(list) <= index) {
            return 0;
        }

        return list.get(index);
    }


    /**
     * 判断list中的数据size是小于n返回true
     */
    public static boolean isLessN(List list, int n) {
        // A null list counts as size 0, so isLessN(null, 1) is true and isLessN(null, 0) is false.
        int size = 0;
        if (list != null) {
            size = list.size();
        }

        return size < n;
    }

    /**
     * 获取第一个数据
     */
    public static <T> T getFirstData(final List<T> list) {
        if (isEmpty(list)) {
            return null;
        }
        return list.get(0);
    }

    public static <T> T getLastData(final List<T> list) {
        if (isEmpty(list)) {
            return null;
        }
        return list.get(list.size() - 1);
    }

    public static <T> T getLastData(final T[] list) {
        if (isEmpty(list)) {
            return null;
        }
        return list[list.length - 1];
    }

    /**
     * Empty or null input returns the boxed Integer 0 rather than null.
     */
    public static Number getLastData(final Number[] list) {
        if (isEmpty(list)) {
            return 0;
        }
        return list[list.length - 1];
    }

    public static long getLastData(final long[] list) {
        if (isEmpty(list)) {
            return 0;
        }
        return list[list.length - 1];
    }

    public static <T> List<T> subList(List<T> list, int start, int end) {
        if (isEmpty(list)) {
            return null;
        }

        // Start is clamped into 0..size, while end is only capped at size; e.g. size 5, start -2,
        // end 9 yields subList(0, 5). The result is a view backed by the original list.
        return list.subList(Math.min(Math.max(start, 0), list.size()), Math.min(end, list.size()));
    }

    /**
     * Replaces the element in place by removing and then inserting at the same index, so the list
     * must be mutable and index within 0..size-1. The same list object is returned.
     */
    public static <T> List<T> change(List<T> list, int index, T t) {
        list.remove(index);
        list.add(index, t);
        return list;
    }

}
