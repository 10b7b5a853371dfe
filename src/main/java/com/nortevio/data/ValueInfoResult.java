/*
 * Response envelope with capitalised keys that counts as successful only when Code is 0.
 */
package com.nortevio.data;

public class ValueInfoResult<T> {
    public String Msg;
    public int Code;
    public T Data;

    public boolean isSuccess(){
        return Code==0;
    }

}
