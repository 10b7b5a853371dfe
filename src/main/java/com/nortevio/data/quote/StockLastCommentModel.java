/*
 * ActiveAndroid model for table stock_comment, keeping per market and stock code a read time and a
 * last comment time as longs.
 */
package com.nortevio.data.quote;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "stock_comment")
public class StockLastCommentModel extends Model {

    @Column(name = "market")
    public String market;

    @Column(name = "stock_code")
    public String stockCode;

    @Column(name = "read_time")
    public long readTime;

    @Column(name = "last_comment_time")
    public long lastCommentTime;
}
