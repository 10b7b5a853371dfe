package com.obnoria.quoteqas.util;

/**
 * 行情常量
 */

public class QuoteConst {

    /**
     * 日志文件存放名称
     */
    public final static String LOG_FILE = "Quote";
    /**
     * 日志前缀
     */
    public final static String LOG_PREFIX = "QAS_";

}
