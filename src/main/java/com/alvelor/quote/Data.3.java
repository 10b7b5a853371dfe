package com.alvelor.quote;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

import quote.Baseprice;
import quote.Fundflow;

/**
 * Holder for the QuoteData message type.
 */
public final class Data {

    /**
     * Message of repeated fields, each read and written under a fixed field number: 1 to 5, 100 to
     * 113 and 115. Sizes and the initialized check are cached after their first computation.
     */
    public static final class QuoteData extends
            GeneratedMessage implements
            QuoteDataOrBuilder {
        /**
         * Each repeated field is held as a plain list. The getters below hand out that same list
         * object, not a copy.
         */
        private List<DynaOuterClass.Dyna> dynaData_;
        private List<KlineOuterClass.Kline> klineData_;
        private List<MinOuterClass.Min> minData_;
        private List<TickOuterClass.Tick> tickData_;
        private List<Capitalflow.CapitalFlow> capitalFlowData_;
        private List<StatisticsOuterClass.Statistics> statisticsData_;
        private List<DynaOuterClass.Mmp> mmpData_;
        private List<StaticOuterClass.Static> staticData_;

        /**
         * Returns the held list itself. Callers see the message's own entries.
         */
        @Override
        public List<DynaOuterClass.Mmp> getMmpDataList() {
            return mmpData_;
        }

        /**
         * The same list serves as the OrBuilder view because each Mmp is also an MmpOrBuilder.
         */
        @Override
        public List<? extends DynaOuterClass.MmpOrBuilder> getMmpDataOrBuilderList() {
            return mmpData_;
        }

        @Override
        public int getMmpDataCount() {
            return mmpData_.size();
        }

        /**
         * An index outside 0 to count - 1 throws IndexOutOfBoundsException from List.get. The same
         * holds for every indexed getter in this class.
         */
        @Override
        public DynaOuterClass.Mmp getMmpData(int index) {
            return mmpData_.get(index);
        }

        @Override
        public DynaOuterClass.MmpOrBuilder getMmpDataOrBuilder(int index) {
            return mmpData_.get(index);
        }

        @Override
        public List<StaticOuterClass.Static> getStaticDataList() {
            return staticData_;
        }

        @Override
        public List<? extends StaticOuterClass.StaticOrBuilder>
        getStaticDataOrBuilderList() {
            return staticData_;
        }

        @Override
        public int getStaticDataCount() {
            return staticData_.size();
        }

        @Override
        public StaticOuterClass.Static getStaticData(int index) {
            return staticData_.get(index);
        }

        @Override
        public StaticOuterClass.StaticOrBuilder getStaticDataOrBuilder(
                int index) {
            return staticData_.get(index);
        }

        private LazyStringList instrumentData_;

        @Override
        public ProtocolStringList
        getInstrumentDataList() {
            return instrumentData_;
        }

        /**
         * A message with no instrument entries reports 0 here, because the list starts empty and
         * never null.
         */
        @Override
        public int getInstrumentDataCount() {
            return instrumentData_.size();
        }

        @Override
        public String getInstrumentData(int index) {
            return instrumentData_.get(index);
        }

        /**
         * Gives the stored string as bytes. This is the form writeTo uses for field 103.
         */
        @Override
        public ByteString
        getInstrumentDataBytes(int index) {
            return instrumentData_.getByteString(index);
        }

        private List<Inststatus.InstStatus> instStatusData_;

        @Override
        public List<Inststatus.InstStatus> getInstStatusDataList() {
            return instStatusData_;
        }

        @Override
        public List<? extends Inststatus.InstStatusOrBuilder> getInstStatusDataOrBuilderList() {
            return instStatusData_;
        }

        @Override
        public int getInstStatusDataCount() {
            return instStatusData_.size();
        }

        @Override
        public Inststatus.InstStatus getInstStatusData(int index) {
            return instStatusData_.get(index);
        }

        @Override
        public Inststatus.InstStatusOrBuilder getInstStatusDataOrBuilder(
                int index) {
            return instStatusData_.get(index);
        }

        private List<Klineindicat.KlineIndicat> indicatData_;

        @Override
        public List<Klineindicat.KlineIndicat> getIndicatDataList() {
            return indicatData_;
        }

        @Override
        public List<? extends Klineindicat.KlineIndicatOrBuilder> getIndicatDataOrBuilderList() {
            return indicatData_;
        }

        @Override
        public int getIndicatDataCount() {
            return indicatData_.size();
        }

        @Override
        public Klineindicat.KlineIndicat getIndicatData(int index) {
            return indicatData_.get(index);
        }

        @Override
        public Klineindicat.KlineIndicatOrBuilder getIndicatDataOrBuilder(
                int index) {
            return indicatData_.get(index);
        }

        private List<Level2OuterClass.Level2> level2Data_;

        @Override
        public List<Level2OuterClass.Level2> getLevel2DataList() {
            return level2Data_;
        }

        @Override
        public List<? extends Level2OuterClass.Level2OrBuilder> getLevel2DataOrBuilderList() {
            return level2Data_;
        }

        @Override
        public int getLevel2DataCount() {
            return level2Data_.size();
        }

        @Override
        public Level2OuterClass.Level2 getLevel2Data(int index) {
            return level2Data_.get(index);
        }

        @Override
        public Level2OuterClass.Level2OrBuilder getLevel2DataOrBuilder(
                int index) {
            return level2Data_.get(index);
        }

        private List<Brokerrow.BrokerRow> brokerRowData_;

        @Override
        public List<Brokerrow.BrokerRow> getBrokerRowDataList() {
            return brokerRowData_;
        }

        @Override
        public List<? extends Brokerrow.BrokerRowOrBuilder> getBrokerRowDataOrBuilderList() {
            return brokerRowData_;
        }

        @Override
        public int getBrokerRowDataCount() {
            return brokerRowData_.size();
        }

        @Override
        public Brokerrow.BrokerRow getBrokerRowData(int index) {
            return brokerRowData_.get(index);
        }

        @Override
        public Brokerrow.BrokerRowOrBuilder getBrokerRowDataOrBuilder(
                int index) {
            return brokerRowData_.get(index);
        }

        private List<Customsector.CustomSectorListMem> sectorData_;

        @Override
        public List<Customsector.CustomSectorListMem> getSectorDataList() {
            return sectorData_;
        }

        @Override
        public List<? extends Customsector.CustomSectorListMemOrBuilder> getSectorDataOrBuilderList() {
            return sectorData_;
        }

        @Override
        public int getSectorDataCount() {
            return sectorData_.size();
        }

        @Override
        public Customsector.CustomSectorListMem getSectorData(int index) {
            return sectorData_.get(index);
        }

        @Override
        public Customsector.CustomSectorListMemOrBuilder getSectorDataOrBuilder(
                int index) {
            return sectorData_.get(index);
        }

        private List<Customsector.SectorPoolMem> poolMemData_;

        @Override
        public List<Customsector.SectorPoolMem> getPoolMemDataList() {
            return poolMemData_;
        }

        @Override
        public List<? extends Customsector.SectorPoolMemOrBuilder> getPoolMemDataOrBuilderList() {
            return poolMemData_;
        }

        @Override
        public int getPoolMemDataCount() {
            return poolMemData_.size();
        }

        @Override
        public Customsector.SectorPoolMem getPoolMemData(int index) {
            return poolMemData_.get(index);
        }

        @Override
        public Customsector.SectorPoolMemOrBuilder getPoolMemDataOrBuilder(
                int index) {
            return poolMemData_.get(index);
        }

        private List<Sysalarm.SysAlarm> sysAlarmData_;

        @Override
        public List<Sysalarm.SysAlarm> getSysAlarmDataList() {
            return sysAlarmData_;
        }

        @Override
        public List<? extends Sysalarm.SysAlarmOrBuilder> getSysAlarmDataOrBuilderList() {
            return sysAlarmData_;
        }

        @Override
        public int getSysAlarmDataCount() {
            return sysAlarmData_.size();
        }

        @Override
        public Sysalarm.SysAlarm getSysAlarmData(int index) {
            return sysAlarmData_.get(index);
        }

        @Override
        public Sysalarm.SysAlarmOrBuilder getSysAlarmDataOrBuilder(
                int index) {
            return sysAlarmData_.get(index);
        }

        private List<AuthOuterClass.Auth> authData_;

        @Override
        public List<AuthOuterClass.Auth> getAuthDataList() {
            return authData_;
        }

        @Override
        public List<? extends AuthOuterClass.AuthOrBuilder> getAuthDataOrBuilderList() {
            return authData_;
        }

        @Override
        public int getAuthDataCount() {
            return authData_.size();
        }

        @Override
        public AuthOuterClass.Auth getAuthData(int index) {
            return authData_.get(index);
        }

        @Override
        public AuthOuterClass.AuthOrBuilder getAuthDataOrBuilder(
                int index) {
            return authData_.get(index);
        }

        private List<KlineOuterClass.LongPeriodKline> longPeriodKlineData_;

        @Override
        public List<KlineOuterClass.LongPeriodKline> getLongPeriodKlineDataList() {
            return longPeriodKlineData_;
        }

        @Override
        public List<? extends KlineOuterClass.LongPeriodKlineOrBuilder> getLongPeriodKlineDataOrBuilderList() {
            return longPeriodKlineData_;
        }

        @Override
        public int getLongPeriodKlineDataCount() {
            return longPeriodKlineData_.size();
        }

        @Override
        public KlineOuterClass.LongPeriodKline getLongPeriodKlineData(int index) {
            return longPeriodKlineData_.get(index);
        }

        @Override
        public KlineOuterClass.LongPeriodKlineOrBuilder getLongPeriodKlineDataOrBuilder(
                int index) {
            return longPeriodKlineData_.get(index);
        }

        private List<Fundflow.FundFlow> fundFlowData_;

        @Override
        public List<Fundflow.FundFlow> getFundFlowDataList() {
            return fundFlowData_;
        }

        @Override
        public List<? extends Fundflow.FundFlowOrBuilder> getFundFlowDataOrBuilderList() {
            return fundFlowData_;
        }

        @Override
        public int getFundFlowDataCount() {
            return fundFlowData_.size();
        }

        @Override
        public Fundflow.FundFlow getFundFlowData(int index) {
            return fundFlowData_.get(index);
        }

        @Override
        public Fundflow.FundFlowOrBuilder getFundFlowDataOrBuilder(
                int index) {
            return fundFlowData_.get(index);
        }

        private List<Baseprice.BasePrice> basePriceData_;

        @Override
        public List<Baseprice.BasePrice> getBasePriceDataList() {
            return basePriceData_;
        }

        @Override
        public List<? extends Baseprice.BasePriceOrBuilder> getBasePriceDataOrBuilderList() {
            return basePriceData_;
        }

        @Override
        public int getBasePriceDataCount() {
            return basePriceData_.size();
        }

        @Override
        public Baseprice.BasePrice getBasePriceData(int index) {
            return basePriceData_.get(index);
        }

        @Override
        public Baseprice.BasePriceOrBuilder getBasePriceDataOrBuilder(
                int index) {
            return basePriceData_.get(index);
        }

        /**
         * Every repeated field starts as a shared empty list, so counts are 0 and the write and
         * size loops do nothing. A message with no entries serializes to its unknown fields only,
         * and 0 bytes if there are none. The shared empty instances cannot be added to, so filling
         * a list means replacing the field.
         */
        private void initFields() {
            dynaData_ = Collections.emptyList();
            klineData_ = Collections.emptyList();
            minData_ = Collections.emptyList();
            tickData_ = Collections.emptyList();
            capitalFlowData_ = Collections.emptyList();
            statisticsData_ = Collections.emptyList();
            mmpData_ = Collections.emptyList();
            staticData_ = Collections.emptyList();
            // LazyStringArrayList.EMPTY is a single shared instance, not a fresh list per message.
            instrumentData_ = LazyStringArrayList.EMPTY;
            instStatusData_ = Collections.emptyList();
            indicatData_ = Collections.emptyList();
            level2Data_ = Collections.emptyList();
            brokerRowData_ = Collections.emptyList();
            sectorData_ = Collections.emptyList();
            poolMemData_ = Collections.emptyList();
            sysAlarmData_ = Collections.emptyList();
            authData_ = Collections.emptyList();
            longPeriodKlineData_ = Collections.emptyList();
            fundFlowData_ = Collections.emptyList();
            basePriceData_ = Collections.emptyList();
        }

        /**
         * Tri-state cache: -1 unknown, 0 known to fail, 1 known to pass. Like the size cache, it
         * is never cleared.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Only the static, inst-status, indicat, sys-alarm and auth lists are checked. An
            // entry in any other list never makes this return false. A list whose element type
            // gains required fields needs its own loop here.
            for (int i = 0; i < getStaticDataCount(); i++) {
                // The first failing entry ends the check, and the false result is cached so later
                // calls return at once.
                if (!getStaticData(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getInstStatusDataCount(); i++) {
                if (!getInstStatusData(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getIndicatDataCount(); i++) {
                if (!getIndicatData(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getSysAlarmDataCount(); i++) {
                if (!getSysAlarmData(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getAuthDataCount(); i++) {
                if (!getAuthData(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fields go out in ascending field-number order, each list in its own list order. Entries
         * of one repeated field are written back to back. This field order must stay in step with
         * getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Sizes are computed and cached first because writing each nested message needs its
            // length up front. Doing it here means each nested size is worked out once, not again
            // while writing.
            getSerializedSize();

            for (int i = 0; i < dynaData_.size(); i++) {
                output.writeMessage(1, dynaData_.get(i));
            }
            for (int i = 0; i < klineData_.size(); i++) {
                output.writeMessage(2, klineData_.get(i));
            }
            for (int i = 0; i < minData_.size(); i++) {
                output.writeMessage(3, minData_.get(i));
            }
            for (int i = 0; i < tickData_.size(); i++) {
                output.writeMessage(4, tickData_.get(i));
            }
            for (int i = 0; i < capitalFlowData_.size(); i++) {
                output.writeMessage(5, capitalFlowData_.get(i));
            }
            for (int i = 0; i < statisticsData_.size(); i++) {
                output.writeMessage(100, statisticsData_.get(i));
            }
            for (int i = 0; i < mmpData_.size(); i++) {
                output.writeMessage(101, mmpData_.get(i));
            }
            for (int i = 0; i < staticData_.size(); i++) {
                output.writeMessage(102, staticData_.get(i));
            }
            // Strings are written as their byte form through getByteString. An entry that is
            // already held as bytes is written without re-encoding.
            for (int i = 0; i < instrumentData_.size(); i++) {
                output.writeBytes(103, instrumentData_.getByteString(i));
            }
            for (int i = 0; i < instStatusData_.size(); i++) {
                output.writeMessage(104, instStatusData_.get(i));
            }
            for (int i = 0; i < indicatData_.size(); i++) {
                output.writeMessage(105, indicatData_.get(i));
            }
            for (int i = 0; i < level2Data_.size(); i++) {
                output.writeMessage(106, level2Data_.get(i));
            }
            for (int i = 0; i < brokerRowData_.size(); i++) {
                output.writeMessage(107, brokerRowData_.get(i));
            }
            for (int i = 0; i < sectorData_.size(); i++) {
                output.writeMessage(108, sectorData_.get(i));
            }
            for (int i = 0; i < poolMemData_.size(); i++) {
                output.writeMessage(109, poolMemData_.get(i));
            }
            for (int i = 0; i < sysAlarmData_.size(); i++) {
                output.writeMessage(110, sysAlarmData_.get(i));
            }
            for (int i = 0; i < authData_.size(); i++) {
                output.writeMessage(111, authData_.get(i));
            }
            for (int i = 0; i < longPeriodKlineData_.size(); i++) {
                output.writeMessage(112, longPeriodKlineData_.get(i));
            }
            for (int i = 0; i < fundFlowData_.size(); i++) {
                output.writeMessage(113, fundFlowData_.get(i));
            }
            for (int i = 0; i < basePriceData_.size(); i++) {
                output.writeMessage(115, basePriceData_.get(i));
            }
            // Unknown fields go last and are also counted in the size. Fields this class does not
            // declare therefore survive a parse-and-write round trip.
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 means "not computed yet". It cannot be 0 because an empty message really has size 0.
         * The cache is never reset, so it relies on the lists not changing once the message is
         * built.
         */
        private int memoizedSerializedSize = -1;

        /**
         * The field numbers and lists summed here must match writeTo exactly. Otherwise the cached
         * size disagrees with the bytes written, and a message nested in another would get a wrong
         * length prefix.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < dynaData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, dynaData_.get(i));
            }
            for (int i = 0; i < klineData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, klineData_.get(i));
            }
            for (int i = 0; i < minData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, minData_.get(i));
            }
            for (int i = 0; i < tickData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(4, tickData_.get(i));
            }
            for (int i = 0; i < capitalFlowData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(5, capitalFlowData_.get(i));
            }
            for (int i = 0; i < statisticsData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(100, statisticsData_.get(i));
            }
            for (int i = 0; i < mmpData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(101, mmpData_.get(i));
            }
            for (int i = 0; i < staticData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(102, staticData_.get(i));
            }
            {
                // Strings are sized without their tag here, and the tags are added as one flat sum
                // below. The message fields instead use computeMessageSize, which already includes
                // tag and length prefix.
                int dataSize = 0;
                for (int i = 0; i < instrumentData_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(instrumentData_.getByteString(i));
                }
                size += dataSize;
                // every entry of field 103 carries a two-byte tag
                size += 2 * getInstrumentDataList().size();
            }
            for (int i = 0; i < instStatusData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(104, instStatusData_.get(i));
            }
            for (int i = 0; i < indicatData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(105, indicatData_.get(i));
            }
            for (int i = 0; i < level2Data_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(106, level2Data_.get(i));
            }
            for (int i = 0; i < brokerRowData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(107, brokerRowData_.get(i));
            }
            for (int i = 0; i < sectorData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(108, sectorData_.get(i));
            }
            for (int i = 0; i < poolMemData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(109, poolMemData_.get(i));
            }
            for (int i = 0; i < sysAlarmData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(110, sysAlarmData_.get(i));
            }
            for (int i = 0; i < authData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(111, authData_.get(i));
            }
            for (int i = 0; i < longPeriodKlineData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(112, longPeriodKlineData_.get(i));
            }
            for (int i = 0; i < fundFlowData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(113, fundFlowData_.get(i));
            }
            for (int i = 0; i < basePriceData_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(115, basePriceData_.get(i));
            }
            // This must stay in step with the unknown-field write at the end of writeTo.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization goes through the superclass's replacement object, not through these
         * fields directly.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * AbstractParser.parseFrom also checks isInitialized on the result. A message failing that
         * check makes this throw InvalidProtocolBufferException, the same as malformed bytes do.
         */
        public static QuoteData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Each call builds a new QuoteData directly from the stream, so no builder is involved in
         * parsing.
         */
        public static Parser<QuoteData> PARSER =
                new AbstractParser<QuoteData>() {
                    // The partial form skips the initialized check, so a message returned from
                    // here may fail isInitialized.
                    @Override
                    public QuoteData parsePartialFrom(CodedInputStream input,
                                                      ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new QuoteData(input, extensionRegistry);
                    }
                };
    }
}
