/*
 * An ActiveAndroid row in table "stock_ai_info". It keeps a code string, three strings in columns
 * aimd5, skmd5 and xdpmd5, and a long currentTime.
 */
package com.nortevio.data.customequote;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "stock_ai_info")
public class StockAiInfo extends Model {
    @Column(name = "code")
    public String code;
    @Column(name = "aimd5")
    public String aiMd5;
    @Column(name = "skmd5")
    public String skMd5;
    @Column(name = "currentTime")
    public long currentTime;
    @Column(name = "xdpmd5")
    public String xdpMd5;
}
