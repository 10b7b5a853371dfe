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
import com.google.protobuf.RepeatedFieldBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import quote.Baseprice;
import quote.Fundflow;

/**
 * Holder for the QuoteData message type together with its descriptor and reflection accessor
 * table.
 */
public final class Data {

    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_quote_QuoteData_descriptor;
    private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_quote_QuoteData_fieldAccessorTable;

    /**
     * Quote message whose fields are all repeated: nineteen message lists and one string list, any
     * of which may be empty.
     */
    public static final class QuoteData extends
            com.google.protobuf.GeneratedMessage
            implements QuoteDataOrBuilder {

        public static com.google.protobuf.Parser<QuoteData> PARSER =
                new com.google.protobuf.AbstractParser<QuoteData>() {
                    public QuoteData parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        // parsePartialFrom does not check required fields. The parseFrom methods
                        // of AbstractParser do, and throw InvalidProtocolBufferException when one
                        // is missing.
                        return new QuoteData(input, extensionRegistry);
                    }
                };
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
        private com.google.protobuf.LazyStringList instrumentData_;
        private List<StaticOuterClass.Static> staticData_;
        private List<DynaOuterClass.Mmp> mmpData_;
        private List<StatisticsOuterClass.Statistics> statisticsData_;
        private List<Capitalflow.CapitalFlow> capitalFlowData_;
        private List<TickOuterClass.Tick> tickData_;
        private List<MinOuterClass.Min> minData_;
        private List<KlineOuterClass.Kline> klineData_;
        private List<DynaOuterClass.Dyna> dynaData_;

        /**
         * Throws InvalidProtocolBufferException on malformed bytes or on a missing required field.
         */
        public static QuoteData parseFrom(com.google.protobuf.ByteString byteString,
                                          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistry);
        }

        public static QuoteData parseFrom(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static QuoteData parseFrom(byte[] bytes,
                                          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message; use parseDelimitedFrom when more data
         * follows.
         */
        public static QuoteData parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static QuoteData parseFrom(InputStream inputStream,
                                          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then parses exactly that many bytes, so several
         * messages can follow each other on one stream. Returns null if the stream ends before the
         * prefix.
         */
        public static QuoteData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static QuoteData parseDelimitedFrom(InputStream inputStream,
                                                   com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistry);
        }

        public static QuoteData parseFrom(com.google.protobuf.CodedInputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static QuoteData parseFrom(com.google.protobuf.CodedInputStream inputStream,
                                          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(QuoteData quoteData) {
            // Merging into a fresh, empty builder copies every repeated field of quoteData.
            // Merging into a builder that already holds elements would append to its lists
            // instead.
            return newBuilder().mergeFrom(quoteData);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(
                com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            // A builder created with a parent reports its changes to that parent, so a QuoteData
            // builder nested in another message's builder keeps the outer builder informed.
            return new Builder(parent);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessage.Builder<Builder>
                implements QuoteDataOrBuilder {

            /**
             * Starts as the shared immutable empty list, as does every list below, so a new
             * builder allocates nothing per field until something is added.
             */
            private List<DynaOuterClass.Dyna> dynaData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> dynaDataBuilder_;

            private List<KlineOuterClass.Kline> klineData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> klineDataBuilder_;

            private List<MinOuterClass.Min> minData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> minDataBuilder_;

            private List<TickOuterClass.Tick> tickData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<TickOuterClass.Tick, TickOuterClass.Tick.Builder, TickOuterClass.TickOrBuilder> tickDataBuilder_;

            private List<Capitalflow.CapitalFlow> capitalFlowData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<Capitalflow.CapitalFlow, Capitalflow.CapitalFlow.Builder, Capitalflow.CapitalFlowOrBuilder> capitalFlowDataBuilder_;

            private List<StatisticsOuterClass.Statistics> statisticsData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder, StatisticsOuterClass.StatisticsOrBuilder> statisticsDataBuilder_;

            private List<DynaOuterClass.Mmp> mmpData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<DynaOuterClass.Mmp, DynaOuterClass.Mmp.Builder, DynaOuterClass.MmpOrBuilder> mmpDataBuilder_;

            private List<StaticOuterClass.Static> staticData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<StaticOuterClass.Static, StaticOuterClass.Static.Builder, StaticOuterClass.StaticOrBuilder> staticDataBuilder_;

            private com.google.protobuf.LazyStringList instrumentData_ = com.google.protobuf.LazyStringArrayList.EMPTY;

            private List<Inststatus.InstStatus> instStatusData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> instStatusDataBuilder_;

            private List<Klineindicat.KlineIndicat> indicatData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> indicatDataBuilder_;

            private List<Level2OuterClass.Level2> level2Data_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> level2DataBuilder_;

            private List<Brokerrow.BrokerRow> brokerRowData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<Brokerrow.BrokerRow, Brokerrow.BrokerRow.Builder, Brokerrow.BrokerRowOrBuilder> brokerRowDataBuilder_;

            private List<Customsector.CustomSectorListMem> sectorData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<Customsector.CustomSectorListMem, Customsector.CustomSectorListMem.Builder, Customsector.CustomSectorListMemOrBuilder> sectorDataBuilder_;

            private List<Customsector.SectorPoolMem> poolMemData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<Customsector.SectorPoolMem, Customsector.SectorPoolMem.Builder, Customsector.SectorPoolMemOrBuilder> poolMemDataBuilder_;

            private List<Sysalarm.SysAlarm> sysAlarmData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<Sysalarm.SysAlarm, Sysalarm.SysAlarm.Builder, Sysalarm.SysAlarmOrBuilder> sysAlarmDataBuilder_;

            private List<AuthOuterClass.Auth> authData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<AuthOuterClass.Auth, AuthOuterClass.Auth.Builder, AuthOuterClass.AuthOrBuilder> authDataBuilder_;


            private List<KlineOuterClass.LongPeriodKline> longPeriodKlineData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<KlineOuterClass.LongPeriodKline, KlineOuterClass.LongPeriodKline.Builder, KlineOuterClass.LongPeriodKlineOrBuilder> longPeriodKlineDataBuilder_;

            private List<Fundflow.FundFlow> fundFlowData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<Fundflow.FundFlow, Fundflow.FundFlow.Builder, Fundflow.FundFlowOrBuilder> fundFlowDataBuilder_;


            private List<Baseprice.BasePrice> basePriceData_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> basePriceDataBuilder_;


            /**
             * Each repeated field owns one bit here, in declaration order: 0x00000001 for
             * dynaData_ up to 0x00080000 for basePriceData_, with instrumentData_ on 0x00000100.
             * clear() drops a field's bit whenever it puts the shared immutable empty list back. A
             * cleared bit therefore goes with a list that must not be written into.
             */
            private int bitField0_;

            // Construct using QuoteData.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    com.google.protobuf.GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return Data.internal_static_quote_QuoteData_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                // The accessor table is bound to the message and builder classes on first
                // reflective use, not when the class loads.
                return Data.internal_static_quote_QuoteData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                QuoteData.class, QuoteData.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                // When the library flag is set, every field builder is created up front. Each
                // field then goes through its RepeatedFieldBuilder from the start rather than
                // through the plain list.
                if (QuoteData.alwaysUseFieldBuilders) {
                    getDynaDataFieldBuilder();
                    getKlineDataFieldBuilder();
                    getMinDataFieldBuilder();
                    getTickDataFieldBuilder();
                    getCapitalFlowDataFieldBuilder();
                    getStatisticsDataFieldBuilder();
                    getMmpDataFieldBuilder();
                    getStaticDataFieldBuilder();
                    getInstStatusDataFieldBuilder();
                    getIndicatDataFieldBuilder();
                    getLevel2DataFieldBuilder();
                    getBrokerRowDataFieldBuilder();
                    getSectorDataFieldBuilder();
                    getPoolMemDataFieldBuilder();
                    getSysAlarmDataFieldBuilder();
                    getAuthDataFieldBuilder();
                    getLongPeriodKlineDataFieldBuilder();
                    getFundFlowDataFieldBuilder();
                    getBasePriceDataFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                if (dynaDataBuilder_ == null) {
                    dynaData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    // Once a field builder exists it holds the elements, so the field has to be
                    // cleared through it. Resetting dynaData_ alone would leave those elements in
                    // place, and the bit is left alone on this path.
                    dynaDataBuilder_.clear();
                }
                if (klineDataBuilder_ == null) {
                    klineData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    klineDataBuilder_.clear();
                }
                if (minDataBuilder_ == null) {
                    minData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    minDataBuilder_.clear();
                }
                if (tickDataBuilder_ == null) {
                    tickData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    tickDataBuilder_.clear();
                }
                if (capitalFlowDataBuilder_ == null) {
                    capitalFlowData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                    capitalFlowDataBuilder_.clear();
                }
                if (statisticsDataBuilder_ == null) {
                    statisticsData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                } else {
                    statisticsDataBuilder_.clear();
                }
                if (mmpDataBuilder_ == null) {
                    mmpData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000040);
                } else {
                    mmpDataBuilder_.clear();
                }
                if (staticDataBuilder_ == null) {
                    staticData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000080);
                } else {
                    staticDataBuilder_.clear();
                }
                // A string list has no field builder, so this field is always reset directly, with
                // no branch.
                instrumentData_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000100);
                if (instStatusDataBuilder_ == null) {
                    instStatusData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000200);
                } else {
                    instStatusDataBuilder_.clear();
                }
                if (indicatDataBuilder_ == null) {
                    indicatData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000400);
                } else {
                    indicatDataBuilder_.clear();
                }
                if (level2DataBuilder_ == null) {
                    level2Data_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000800);
                } else {
                    level2DataBuilder_.clear();
                }
                if (brokerRowDataBuilder_ == null) {
                    brokerRowData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00001000);
                } else {
                    brokerRowDataBuilder_.clear();
                }
                if (sectorDataBuilder_ == null) {
                    sectorData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00002000);
                } else {
                    sectorDataBuilder_.clear();
                }
                if (poolMemDataBuilder_ == null) {
                    poolMemData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00004000);
                } else {
                    poolMemDataBuilder_.clear();
                }
                if (sysAlarmDataBuilder_ == null) {
                    sysAlarmData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00008000);
                } else {
                    sysAlarmDataBuilder_.clear();
                }
                if (authDataBuilder_ == null) {
                    authData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00010000);
                } else {
                    authDataBuilder_.clear();
                }
                if (longPeriodKlineDataBuilder_ == null) {
                    longPeriodKlineData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00020000);
                } else {
                    longPeriodKlineDataBuilder_.clear();
                }
                if (fundFlowDataBuilder_ == null) {
                    fundFlowData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00040000);
                } else {
                    fundFlowDataBuilder_.clear();
                }
                if (basePriceDataBuilder_ == null) {
                    basePriceData_ = Collections.emptyList();
                    // Masks out only this field's bit: ~0x00080000 is 0xFFF7FFFF, which keeps the
                    // other nineteen bits as they were.
                    bitField0_ = (bitField0_ & ~0x00080000);
                } else {
                    basePriceDataBuilder_.clear();
                }
                return this;
            }

            public Builder clone() {
                // buildPartial skips the required-field check, so an incomplete builder can still
                // be cloned. The clone is a new builder filled by merging that snapshot.
                return create().mergeFrom(buildPartial());
            }

            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return Data.internal_static_quote_QuoteData_descriptor;
            }

            public QuoteData getDefaultInstanceForType() {
                return QuoteData.getDefaultInstance();
            }

            public QuoteData build() {
                QuoteData result = buildPartial();
                // Only build() enforces required fields; buildPartial() returns the message
                // whether or not they are set.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

        }
    }

}
