package com.nortevio.chart.util;

/**
 * A function of two arguments.
 */
public interface Functional<A, B, R> {
    R apply(A a, B b);
}
