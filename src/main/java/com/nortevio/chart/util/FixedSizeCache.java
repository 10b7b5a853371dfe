/*
 * Keeps at most maximumSize entries and evicts in insertion order. A ConcurrentHashMap holds the
 * values and an ArrayDeque records the keys oldest-first, so get only reads the map while put
 * trims keys from the deque's head before adding.
 */
package com.nortevio.chart.util;

import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 不确保线程安全
 */
public class FixedSizeCache<K, V> {
    private int maximumSize;
    private ConcurrentMap<K, V> cache;
    private ArrayDeque<K> keyQueue;

    public FixedSizeCache(int maximumSize) {
        this.maximumSize = maximumSize;
        this.cache = new ConcurrentHashMap<K, V>();
        this.keyQueue = new ArrayDeque<K>();
    }

    public V get(K key) {
        return cache.get(key);
    }

    /**
     * 1、若 key 对应的 value 已存在则不覆盖，返回已有的 value
     *
     * 2、若 key 不存在，则新增元素
     *
     * 3、若已达到最大容量，则移除最先添加进来的元素
     *
     * @param key
     * @param value
     */
    public V put(K key, V value) {
        // An existing value wins and the key order is left untouched, so putting a key again does
        // not refresh its age.
        V current = cache.get(key);
        if (current != null) {
            return current;
        }
        // Evicts the oldest keys until there is room, e.g. with maximum 3 and keys A, B, C,
        // putting D removes A.
        while (cache.size() >= maximumSize) {
            K k = keyQueue.pollFirst();
            if (k != null) {
                cache.remove(k);
            }
        }
        keyQueue.offerLast(key);
        // Returns whichever value the map holds for the key after this call.
        V existingValue = cache.putIfAbsent(key, value);
        return existingValue != null ? existingValue : value;
    }

    public void clear() {
        if (cache != null){
            cache.clear();
        }

        if (keyQueue != null){
            keyQueue.clear();
        }

    }
}
