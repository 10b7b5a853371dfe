/*
 * An ActiveAndroid row in table "searchhistory" for a searched security. It uses the same column
 * names as CustomeQuote, but innerId is an int and the stock code is held in field id. No defaults
 * are set, so decimalDigits starts at 0.
 */
package com.nortevio.data.customequote;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "searchhistory")
public class SearchHistoryBean extends Model {
    @Column(name = "innerId")
    public int innerId;
    @Column(name = "stockId")
    public String id;
    @Column(name = "stockName")
    public String quoteName;
    @Column(name = "marketId")
    public String marketId;
    @Column(name = "decimalNum")
    public int decimalDigits;
    @Column(name = "marketType")
    public String marketType;
    @Column(name = "securityType")
    public String securityType;
}
