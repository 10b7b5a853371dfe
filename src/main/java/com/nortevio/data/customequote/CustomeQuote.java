/*
 * Stores a saved stock quote as an ActiveAndroid row in table "custom". The same object can also
 * be passed as a Parcelable or turned into JSON through Gson. The chainable setters return this,
 * so a caller can build one in a single expression and then save it. The Parcel round trip carries
 * eight fields. marketType and securityType are not included, so an unparceled copy has marketType
 * "cn" and securityType null.
 */
package com.nortevio.data.customequote;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.nortevio.data.Jsonable;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@Table(name = "custom")
@NBSInstrumented
public class CustomeQuote extends Model implements Parcelable, Jsonable {

    @Column(name = "innerId")
    public long innerId;
    @Column(name = "stockId")
    public String stockId;
    /**
     * The Java field quoteName is stored in column "stockName", and decimalDigits below in
     * "decimalNum". Raw ActiveAndroid queries must use these column names, not the field names.
     */
    @Column(name = "stockName")
    public String quoteName;
    @Column(name = "marketId")
    public String marketId;
    @Column(name = "decimalNum")
    public int decimalDigits = 2;
    @Column(name = "marketType")
    public String marketType = "cn";
    @Column(name = "securityType")
    public String securityType;

    @Column(name = "isCloud")
    public int isCloud;
    @Column(name = "addPrice")
    public double addPrice;
    @Column(name = "addTime")
    public long addTime;

    public CustomeQuote() {
    }

    /**
     * Sets innerId, stockId and quoteName; every other field keeps its declared default, such as
     * decimalDigits 2 and marketType "cn".
     */
    public CustomeQuote(long innerId, String stockId, String quoteName, double quoteTrNew, double quotePrClose) {
        this.innerId = innerId;
        this.stockId = stockId;
        this.quoteName = quoteName;
    }

    protected CustomeQuote(Parcel in) {
        innerId = in.readLong();
        stockId = in.readString();
        quoteName = in.readString();
        marketId = in.readString();
        decimalDigits = in.readInt();
        isCloud = in.readInt();
        addPrice = in.readDouble();
        addTime = in.readLong();
    }

    public static final Creator<CustomeQuote> CREATOR = new Creator<CustomeQuote>() {
        @Override
        public CustomeQuote createFromParcel(Parcel in) {
            return new CustomeQuote(in);
        }

        @Override
        public CustomeQuote[] newArray(int size) {
            return new CustomeQuote[size];
        }
    };

    public CustomeQuote setInnerId(long id) {
        this.innerId = id;
        return this;
    }

    /**
     * Adds the market as a prefix unless the code already starts with "sz", "sh" or "AHZSECTOR".
     * For example, ("600000", "sh") gives stockId "sh600000" and marketId "SH", while ("sz000001",
     * "sz") keeps "sz000001". The check is case-sensitive, so "SH600000" still gets the prefix. A
     * null stockId or market throws NullPointerException.
     */
    public CustomeQuote setStockCodeAndMaret(String stockId, String market) {
        if (!(stockId.startsWith("sz") || stockId.startsWith("sh") || stockId.startsWith("AHZSECTOR"))) {
            this.stockId = market + stockId;
        } else {
            this.stockId = stockId;
        }
        this.marketId = market.toUpperCase();
        return this;
    }

    public CustomeQuote setStockName(String quoteName) {
        this.quoteName = quoteName;
        return this;
    }

    public CustomeQuote setDecimalDigits(int decimal) {
        this.decimalDigits = decimal;
        return this;
    }

    @Override
    public String toJson() {
        // A new Gson is built on each call. Since gson is never null, the instanceof test always
        // passes and serialization goes through NBSGsonInstrumentation.toJson.
        Gson gson = new Gson();
        return gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, this) : gson.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor above; changing one side alone shifts every
        // later value.
        dest.writeLong(innerId);
        dest.writeString(stockId);
        dest.writeString(quoteName);
        dest.writeString(marketId);
        dest.writeInt(decimalDigits);
        dest.writeInt(isCloud);
        dest.writeDouble(addPrice);
        dest.writeLong(addTime);
    }
}
