/*
 * A generic wrapper whose success depends on a string code. A null Code counts as failure.
 */
package com.nortevio.data.trade;

public class SearchWrapResult<T> {
    public String Code;
    public T Data;

    public boolean isSuccess() {
        return "0000".equals(Code);
    }
}
