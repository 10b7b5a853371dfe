/*
 * Seven failure kinds, with OTHER left for anything the named six do not cover.
 */
package com.nortevio.data.quote;

public enum ErrorCode {
    TIME_OUT, SOCKET_CLOSED, NO_LOGIN, TOKEN_IS_EXPIRED, NO_BIND_BANK, WRONG_PWD, OTHER
}
