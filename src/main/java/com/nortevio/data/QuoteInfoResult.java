/*
 * Adds no members, so key mapping and isSuccess behave exactly as in Result.
 */
package com.nortevio.data;

public class QuoteInfoResult<T> extends Result<T>{
}
