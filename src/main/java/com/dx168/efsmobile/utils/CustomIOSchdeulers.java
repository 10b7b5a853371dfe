/*
 * Lazily creates one shared RxJava 2 Scheduler on a fixed pool of three threads, so at most three
 * tasks scheduled on it run at once.
 */
package com.dx168.efsmobile.utils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

/**
 * 定制线程池，控制线程并发数
 */

public class CustomIOSchdeulers {

    private static Scheduler customIOSchdeulers;

    public synchronized static Scheduler getCustomIOSchdeulers() {
        if (customIOSchdeulers == null) {
            customIOSchdeulers = Schedulers.from(Executors.newFixedThreadPool(3));
        }
        return customIOSchdeulers;
    }
}
