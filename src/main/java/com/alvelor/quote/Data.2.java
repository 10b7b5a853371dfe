package com.alvelor.quote;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quote.Baseprice;
import quote.Fundflow;

/**
 * Outer holder class for the QuoteData message type, its descriptor and its reflection accessor
 * table.
 */
public final class Data {
    private static final Descriptors.Descriptor internal_static_quote_QuoteData_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_quote_QuoteData_fieldAccessorTable;
    
    /**
     * Immutable message that carries batches of quote payloads. Each payload kind sits in its own
     * repeated field: field numbers 1 to 5, then 100 and up.
     */
    public static final class QuoteData extends
            GeneratedMessage implements QuoteDataOrBuilder {
        /**
         * Each list holds one repeated field in wire order. Once parsing ends, a list filled
         * during parsing is an unmodifiable view.
         */
        private List<Baseprice.BasePrice> basePriceData_;
        private List<Fundflow.FundFlow> fundFlowData_;
        private List<KlineOuterClass.LongPeriodKline> longPeriodKlineData_;
        private List<AuthOuterClass.Auth> authData_;
        private List<Sysalarm.SysAlarm> sysAlarmData_;
        private List<Customsector.SectorPoolMem> poolMemData_;
        private List<Customsector.CustomSectorListMem> sectorData_;
        private List<Brokerrow.BrokerRow> brokerRowData_;
        private List<Level2OuterClass.Level2> level2Data_;
        private List<Klineindicat.KlineIndicat> indicatData_;
        private List<Inststatus.InstStatus> instStatusData_;
        /**
         * String field kept as a lazy list, so entries may stay as raw bytes until read as String.
         */
        private LazyStringList instrumentData_;
        private List<StaticOuterClass.Static> staticData_;
        private List<DynaOuterClass.Mmp> mmpData_;
        private List<StatisticsOuterClass.Statistics> statisticsData_;
        private List<Capitalflow.CapitalFlow> capitalFlowData_;
        private List<TickOuterClass.Tick> tickData_;
        private List<MinOuterClass.Min> minData_;
        private List<KlineOuterClass.Kline> klineData_;
        private List<DynaOuterClass.Dyna> dynaData_;
        /**
         * Fields whose tags no case handles, kept so they are not lost when the message is written
         * out again.
         */
        private final UnknownFieldSet unknownFields;

        /**
         * Parses one QuoteData from the stream. A field that repeats on the wire is appended,
         * never replaced, so duplicates accumulate in arrival order.
         */
        private QuoteData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException{
            this.initFields();
            // One bit per repeated field, from 0x1 for dynaData to 0x80000 for basePriceData. A
            // set bit means this parse already made a fresh mutable list for that field, so the
            // list is created once and wrapped only once in the finally block.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // Each tag is (field number << 3) | wire type. Every case here uses wire type
                    // 2 (length-delimited), e.g. 10 = (1 << 3) | 2 for field 1 and 18 = (2 << 3) |
                    // 2 for field 2.
                    int tag = input.readTag();
                    switch (tag) {
                        // A tag of 0 means the input is exhausted, so a clean end of stream ends
                        // the loop.
                        case 0: {
                            done = true;
                            break;
                        }
                        // Case order inside the switch has no effect; any tag not listed below
                        // lands here. Its field is copied into unknownFields. A false return (an
                        // end-group tag) stops parsing.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // The list is made on first sight of the field. Later elements reuse
                            // it instead of starting a new list.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                dynaData_ = new ArrayList<DynaOuterClass.Dyna>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // readMessage reads the length prefix and parses just that many bytes
                            // as one element.
                            dynaData_.add(input.readMessage(DynaOuterClass.Dyna.PARSER, extensionRegistry));
                            break;
                        }
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                klineData_ = new ArrayList<KlineOuterClass.Kline>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            klineData_.add(input.readMessage(KlineOuterClass.Kline.PARSER, extensionRegistry));
                            break;
                        }
                        case 26: {
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                minData_ = new ArrayList<MinOuterClass.Min>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            minData_.add(input.readMessage(MinOuterClass.Min.PARSER, extensionRegistry));
                            break;
                        }
                        case 34: {
                            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                                tickData_ = new ArrayList<TickOuterClass.Tick>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            tickData_.add(input.readMessage(TickOuterClass.Tick.PARSER, extensionRegistry));
                            break;
                        }
                        case 42: {
                            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                capitalFlowData_ = new ArrayList<Capitalflow.CapitalFlow>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            capitalFlowData_.add(input.readMessage(Capitalflow.CapitalFlow.PARSER, extensionRegistry));
                            break;
                        }
                        // Tags jump from field 5 to field 100: 802 = (100 << 3) | 2. Later cases
                        // step by 8, one field number each. For example, 922 = (115 << 3) | 2.
                        case 802: {
                            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                                statisticsData_ = new ArrayList<StatisticsOuterClass.Statistics>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            statisticsData_.add(input.readMessage(StatisticsOuterClass.Statistics.PARSER, extensionRegistry));
                            break;
                        }
                        case 810: {
                            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                                mmpData_ = new ArrayList<DynaOuterClass.Mmp>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            mmpData_.add(input.readMessage(DynaOuterClass.Mmp.PARSER, extensionRegistry));
                            break;
                        }
                        case 818: {
                            if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                                staticData_ = new ArrayList<StaticOuterClass.Static>();
                                mutable_bitField0_ |= 0x00000080;
                            }
                            staticData_.add(input.readMessage(StaticOuterClass.Static.PARSER, extensionRegistry));
                            break;
                        }
                        // Field 103 (826 = (103 << 3) | 2) is a repeated string, not a message.
                        case 826: {
                            // The bytes are read before the list check, so the stream always
                            // advances past the value.
                            ByteString bs = input.readBytes();
                            if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                                instrumentData_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000100;
                            }
                            // Stored as a ByteString with no UTF-8 check here; the lazy list
                            // decodes it when an entry is read as String.
                            instrumentData_.add(bs);
                            break;
                        }
                        case 834: {
                            if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                                instStatusData_ = new ArrayList<Inststatus.InstStatus>();
                                mutable_bitField0_ |= 0x00000200;
                            }
                            instStatusData_.add(input.readMessage(Inststatus.InstStatus.PARSER, extensionRegistry));
                            break;
                        }
                        case 842: {
                            if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                                indicatData_ = new ArrayList<Klineindicat.KlineIndicat>();
                                mutable_bitField0_ |= 0x00000400;
                            }
                            indicatData_.add(input.readMessage(Klineindicat.KlineIndicat.PARSER, extensionRegistry));
                            break;
                        }
                        case 850: {
                            if (!((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
                                level2Data_ = new ArrayList<Level2OuterClass.Level2>();
                                mutable_bitField0_ |= 0x00000800;
                            }
                            level2Data_.add(input.readMessage(Level2OuterClass.Level2.PARSER, extensionRegistry));
                            break;
                        }
                        case 858: {
                            if (!((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
                                brokerRowData_ = new ArrayList<Brokerrow.BrokerRow>();
                                mutable_bitField0_ |= 0x00001000;
                            }
                            brokerRowData_.add(input.readMessage(Brokerrow.BrokerRow.PARSER, extensionRegistry));
                            break;
                        }
                        case 866: {
                            if (!((mutable_bitField0_ & 0x00002000) == 0x00002000)) {
                                sectorData_ = new ArrayList<Customsector.CustomSectorListMem>();
                                mutable_bitField0_ |= 0x00002000;
                            }
                            sectorData_.add(input.readMessage(Customsector.CustomSectorListMem.PARSER, extensionRegistry));
                            break;
                        }
                        case 874: {
                            if (!((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
                                poolMemData_ = new ArrayList<Customsector.SectorPoolMem>();
                                mutable_bitField0_ |= 0x00004000;
                            }
                            poolMemData_.add(input.readMessage(Customsector.SectorPoolMem.PARSER, extensionRegistry));
                            break;
                        }
                        case 882: {
                            if (!((mutable_bitField0_ & 0x00008000) == 0x00008000)) {
                                sysAlarmData_ = new ArrayList<Sysalarm.SysAlarm>();
                                mutable_bitField0_ |= 0x00008000;
                            }
                            sysAlarmData_.add(input.readMessage(Sysalarm.SysAlarm.PARSER, extensionRegistry));
                            break;
                        }
                        case 890: {
                            if (!((mutable_bitField0_ & 0x00010000) == 0x00010000)) {
                                authData_ = new ArrayList<AuthOuterClass.Auth>();
                                mutable_bitField0_ |= 0x00010000;
                            }
                            authData_.add(input.readMessage(AuthOuterClass.Auth.PARSER, extensionRegistry));
                            break;
                        }
                        case 898: {
                            if (!((mutable_bitField0_ & 0x00020000) == 0x00020000)) {
                                longPeriodKlineData_ = new ArrayList<KlineOuterClass.LongPeriodKline>();
                                mutable_bitField0_ |= 0x00020000;
                            }
                            longPeriodKlineData_.add(input.readMessage(KlineOuterClass.LongPeriodKline.PARSER, extensionRegistry));
                            break;
                        }
                        case 906: {
                            if (!((mutable_bitField0_ & 0x00040000) == 0x00040000)) {
                                fundFlowData_ = new ArrayList<Fundflow.FundFlow>();
                                mutable_bitField0_ |= 0x00040000;
                            }
                            fundFlowData_.add(input.readMessage(Fundflow.FundFlow.PARSER, extensionRegistry));
                            break;
                        }
                        case 922: {
                            if (!((mutable_bitField0_ & 0x00080000) == 0x00080000)) {
                                basePriceData_ = new ArrayList<Baseprice.BasePrice>();
                                mutable_bitField0_ |= 0x00080000;
                            }
                            basePriceData_.add(input.readMessage(Baseprice.BasePrice.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly built message, so a caller can inspect whatever parsed
                // before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is rethrown as the protobuf parse exception, so callers
                // handle one exception type.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike. Even a partly parsed message then exposes
                // only read-only lists. Fields that never appeared are left untouched here.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    dynaData_ = Collections.unmodifiableList(dynaData_);
                }
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    klineData_ = Collections.unmodifiableList(klineData_);
                }
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    minData_ = Collections.unmodifiableList(minData_);
                }
                if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                    tickData_ = Collections.unmodifiableList(tickData_);
                }
                if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    capitalFlowData_ = Collections.unmodifiableList(capitalFlowData_);
                }
                if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                    statisticsData_ = Collections.unmodifiableList(statisticsData_);
                }
                if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                    mmpData_ = Collections.unmodifiableList(mmpData_);
                }
                if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                    staticData_ = Collections.unmodifiableList(staticData_);
                }
                if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                    // The lazy string list has its own read-only view instead of
                    // Collections.unmodifiableList.
                    instrumentData_ = instrumentData_.getUnmodifiableView();
                }
                if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                    instStatusData_ = Collections.unmodifiableList(instStatusData_);
                }
                if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                    indicatData_ = Collections.unmodifiableList(indicatData_);
                }
                if (((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
                    level2Data_ = Collections.unmodifiableList(level2Data_);
                }
                if (((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
                    brokerRowData_ = Collections.unmodifiableList(brokerRowData_);
                }
                if (((mutable_bitField0_ & 0x00002000) == 0x00002000)) {
                    sectorData_ = Collections.unmodifiableList(sectorData_);
                }
                if (((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
                    poolMemData_ = Collections.unmodifiableList(poolMemData_);
                }
                if (((mutable_bitField0_ & 0x00008000) == 0x00008000)) {
                    sysAlarmData_ = Collections.unmodifiableList(sysAlarmData_);
                }
                if (((mutable_bitField0_ & 0x00010000) == 0x00010000)) {
                    authData_ = Collections.unmodifiableList(authData_);
                }
                if (((mutable_bitField0_ & 0x00020000) == 0x00020000)) {
                    longPeriodKlineData_ = Collections.unmodifiableList(longPeriodKlineData_);
                }
                if (((mutable_bitField0_ & 0x00040000) == 0x00040000)) {
                    fundFlowData_ = Collections.unmodifiableList(fundFlowData_);
                }
                if (((mutable_bitField0_ & 0x00080000) == 0x00080000)) {
                    basePriceData_ = Collections.unmodifiableList(basePriceData_);
                }
                // Assigned in finally, so the final field is set on every path, including the
                // exception paths above.
                this.unknownFields = unknownFields.build();
                // Called last, after all fields are final, to freeze any extension data as well.
                makeExtensionsImmutable();
            }
        }
        /**
         * Descriptor shared by all QuoteData instances, read from the outer class's static field.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Data.internal_static_quote_QuoteData_descriptor;
        }

        /**
         * Binds the reflection accessors to this class and its Builder on first use; later calls
         * reuse the same table.
         */
        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Data.internal_static_quote_QuoteData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            QuoteData.class, QuoteData.Builder.class);
        }

        /**
         * Shared parser for this type. It builds each message straight from the stream via the
         * private constructor.
         */
        public static Parser<QuoteData> PARSER = new AbstractParser<QuoteData>(){
            @Override
            public QuoteData parsePartialFrom(CodedInputStream input,
                                              ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException{
                // Partial parse: the constructor does not check that the message is complete.
                return new QuoteData(input, extensionRegistry);
            }
        };

        @Override
        public Parser<QuoteData> getParserForType() {
            return PARSER;
        }

        /**
         * 实时行情
         *
         * <code>repeated .quote.Dyna dynaData = 1;</code>
         */
        @Override
        public List<DynaOuterClass.Dyna> getDynaDataList() {
            // The list returned is the one built during parsing. When the field was present it is
            // a read-only view, so add or set calls through it throw.
            return dynaData_;
        }

        /**
         * 实时行情
         *
         * <code>repeated .quote.Dyna dynaData = 1;</code>
         */
        @Override
        public List<? extends DynaOuterClass.DynaOrBuilder>
        getDynaDataOrBuilderList() {
            // The same list serves as the OrBuilder view, since each Dyna also implements
            // DynaOrBuilder.
            return dynaData_;
        }

        /**
         * 实时行情
         *
         * <code>repeated .quote.Dyna dynaData = 1;</code>
         */
        @Override
        public int getDynaDataCount() {
            // Count of elements received for field 1, duplicates included.
            return dynaData_.size();
        }

        /**
         * 实时行情
         *
         * <code>repeated .quote.Dyna dynaData = 1;</code>
         */
        @Override
        public DynaOuterClass.Dyna getDynaData(int index) {
            // Index runs from 0 to getDynaDataCount() - 1; anything outside that range makes the
            // list throw IndexOutOfBoundsException.
            return dynaData_.get(index);
        }

        /**
         * 实时行情
         *
         * <code>repeated .quote.Dyna dynaData = 1;</code>
         */
        @Override
        public DynaOuterClass.DynaOrBuilder getDynaDataOrBuilder(
                int index) {
            return dynaData_.get(index);
        }

        /**
         * k线数据
         *
         * <code>repeated .quote.Kline klineData = 2;</code>
         */
        @Override
        public List<KlineOuterClass.Kline> getKlineDataList() {
            return klineData_;
        }

        /**
         * k线数据
         *
         * <code>repeated .quote.Kline klineData = 2;</code>
         */
        @Override
        public List<? extends KlineOuterClass.KlineOrBuilder>
        getKlineDataOrBuilderList() {
            return klineData_;
        }

        /**
         * k线数据
         *
         * <code>repeated .quote.Kline klineData = 2;</code>
         */
        @Override
        public int getKlineDataCount() {
            return klineData_.size();
        }

        /**
         * k线数据
         *
         * <code>repeated .quote.Kline klineData = 2;</code>
         */
        @Override
        public KlineOuterClass.Kline getKlineData(int index) {
            return klineData_.get(index);
        }

        /**
         * k线数据
         *
         * <code>repeated .quote.Kline klineData = 2;</code>
         */
        @Override
        public KlineOuterClass.KlineOrBuilder getKlineDataOrBuilder(
                int index) {
            return klineData_.get(index);
        }

        /**
         * 分时数据
         *
         * <code>repeated .quote.Min minData = 3;</code>
         */
        @Override
        public List<MinOuterClass.Min> getMinDataList() {
            return minData_;
        }

        /**
         * 分时数据
         *
         * <code>repeated .quote.Min minData = 3;</code>
         */
        @Override
        public List<? extends MinOuterClass.MinOrBuilder>
        getMinDataOrBuilderList() {
            return minData_;
        }

        /**
         * 分时数据
         *
         * <code>repeated .quote.Min minData = 3;</code>
         */
        @Override
        public int getMinDataCount() {
            return minData_.size();
        }

        /**
         * 分时数据
         *
         * <code>repeated .quote.Min minData = 3;</code>
         */
        @Override
        public MinOuterClass.Min getMinData(int index) {
            return minData_.get(index);
        }

        /**
         * 分时数据
         *
         * <code>repeated .quote.Min minData = 3;</code>
         */
        @Override
        public MinOuterClass.MinOrBuilder getMinDataOrBuilder(
                int index) {
            return minData_.get(index);
        }

        /**
         * tick数据
         *
         * <code>repeated .quote.Tick tickData = 4;</code>
         */
        @Override
        public List<TickOuterClass.Tick> getTickDataList() {
            return tickData_;
        }

        /**
         * tick数据
         *
         * <code>repeated .quote.Tick tickData = 4;</code>
         */
        @Override
        public List<? extends TickOuterClass.TickOrBuilder>
        getTickDataOrBuilderList() {
            return tickData_;
        }

        /**
         * tick数据
         *
         * <code>repeated .quote.Tick tickData = 4;</code>
         */
        @Override
        public int getTickDataCount() {
            return tickData_.size();
        }

        /**
         * tick数据
         *
         * <code>repeated .quote.Tick tickData = 4;</code>
         */
        @Override
        public TickOuterClass.Tick getTickData(int index) {
            return tickData_.get(index);
        }

        /**
         * tick数据
         *
         * <code>repeated .quote.Tick tickData = 4;</code>
         */
        @Override
        public TickOuterClass.TickOrBuilder getTickDataOrBuilder(
                int index) {
            return tickData_.get(index);
        }

        /**
         * 资金流
         *
         * <code>repeated .quote.CapitalFlow capitalFlowData = 5;</code>
         */
        @Override
        public List<Capitalflow.CapitalFlow> getCapitalFlowDataList() {
            return capitalFlowData_;
        }

        /**
         * 资金流
         *
         * <code>repeated .quote.CapitalFlow capitalFlowData = 5;</code>
         */
        @Override
        public List<? extends Capitalflow.CapitalFlowOrBuilder>
        getCapitalFlowDataOrBuilderList() {
            return capitalFlowData_;
        }

        /**
         * 资金流
         *
         * <code>repeated .quote.CapitalFlow capitalFlowData = 5;</code>
         */
        @Override
        public int getCapitalFlowDataCount() {
            return capitalFlowData_.size();
        }

        /**
         * 资金流
         *
         * <code>repeated .quote.CapitalFlow capitalFlowData = 5;</code>
         */
        @Override
        public Capitalflow.CapitalFlow getCapitalFlowData(int index) {
            return capitalFlowData_.get(index);
        }

        /**
         * 资金流
         *
         * <code>repeated .quote.CapitalFlow capitalFlowData = 5;</code>
         */
        @Override
        public Capitalflow.CapitalFlowOrBuilder getCapitalFlowDataOrBuilder(
                int index) {
            return capitalFlowData_.get(index);
        }

        /**
         * 统计数据
         *
         * <code>repeated .quote.Statistics statisticsData = 100;</code>
         */
        @Override
        public List<StatisticsOuterClass.Statistics> getStatisticsDataList() {
            // Field 100, the first of the high-numbered fields read under tag 802.
            return statisticsData_;
        }

        /**
         * 统计数据
         *
         * <code>repeated .quote.Statistics statisticsData = 100;</code>
         */
        @Override
        public List<? extends StatisticsOuterClass.StatisticsOrBuilder>
        getStatisticsDataOrBuilderList() {
            return statisticsData_;
        }

        /**
         * 统计数据
         *
         * <code>repeated .quote.Statistics statisticsData = 100;</code>
         */
        @Override
        public int getStatisticsDataCount() {
            return statisticsData_.size();
        }

        /**
         * 统计数据
         *
         * <code>repeated .quote.Statistics statisticsData = 100;</code>
         */
        @Override
        public StatisticsOuterClass.Statistics getStatisticsData(int index) {
            return statisticsData_.get(index);
        }

        /**
         * 统计数据
         *
         * <code>repeated .quote.Statistics statisticsData = 100;</code>
         */
        @Override
        public StatisticsOuterClass.StatisticsOrBuilder getStatisticsDataOrBuilder(
                int index) {
            return statisticsData_.get(index);
        }
    }
}
