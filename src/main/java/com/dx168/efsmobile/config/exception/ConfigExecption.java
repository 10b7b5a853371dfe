/*
 * Throwable that carries an ErrorCode and a message in public fields; the message is also passed
 * to super.
 */
package com.dx168.efsmobile.config.exception;

import com.nortevio.data.quote.ErrorCode;

public class ConfigExecption extends  Throwable{
    public ErrorCode errorCode;
    public String msg;
    public ConfigExecption(ErrorCode errorCode,String msg) {
        super(msg);
        this.errorCode = errorCode;
        this.msg = msg;
    }

}
