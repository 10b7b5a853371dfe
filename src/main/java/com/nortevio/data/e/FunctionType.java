/*
 * Holds string keys as compile-time constants for app functions and screens. The class has no
 * state and no methods, so callers only read these fields and compare against their values.
 */
package com.nortevio.data.e;

public class FunctionType {
    public static final String HZYD_HOME = "HZYD_HOME";
    public static final String CTXS_HOME = "CTXS_HOME";
    public static final String CTXS_WORK = "CTXS_WORK";
    public static final String CTXS_DETAIL = "CTXS_DETAIL";
    public static final String CTXS_COURSE = "CTXS_COURSE";
    /**
     * From here most values are lower case, and String equality is case-sensitive, so an
     * upper-case spelling of them would not match.
     */
    public static final String DPYT = "dpyt";
    public static final String ZLZC = "ZLZC";
    public static final String AIZG = "aizg";
    public static final String JZCL = "jzcl";
    public static final String HYDL = "hydl";
    public static final String DXTJ1 = "dx1j1";
    public static final String XSKX = "xckx";
    public static final String XZ = "xz";
}
