/*
 * Stock risk flag keyed by market and stock code, with ishigh held as an int.
 */
package com.nortevio.data.quote;

public class RiskCondition {
    /**
     * "market": "sh",
     "stockcode": "603117",
     "ishigh": 0
     */

    public String market;
    public String stockcode;
    public int ishigh;
}
