package com.alvelor.quote;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import quote.Baseprice;
import quote.Fundflow;

public final class Data {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_quote_QuoteData_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_quote_QuoteData_fieldAccessorTable;

    // Builds the file descriptor from the serialized proto definition and its dependencies.
    static {
        String[] descriptorData = {"\n\u0010quote/data.proto\u0012\u0005quote\u001a\u0010quote/dyna.proto\u001a\u0011quote/kline.proto\u001a\u000fquote/min.proto\u001a\u0016quote/statistics.proto\u001a\u0010quote/tick.proto\u001a\u0012quote/static.proto\u001a\u0016quote/inststatus.proto\u001a\u0018quote/klineindicat.proto\u001a\u0012quote/level2.proto\u001a\u0015quote/brokerrow.proto\u001a\u0018quote/customsector.proto\u001a\u0017quote/capitalflow.proto\u001a\u0014quote/sysalarm.proto\u001a\u0010quote/auth.proto\u001a\u0014quote/fundflow.proto\u001a\u0015quote/baseprice.proto\"\u00fe\u0005\n\tQuoteData\u0012\u001d\n\bDynaData\u0018\u0001 \u0003",
                "(\u000b2\u000b.quote.Dyna\u0012\u001f\n\tKlineData\u0018\u0002 \u0003(\u000b2\f.quote.Kline\u0012\u001b\n\u0007MinData\u0018\u0003 \u0003(\u000b2\n.quote.Min\u0012\u001d\n\bTickData\u0018\u0004 \u0003(\u000b2\u000b.quote.Tick\u0012+\n\u000fCapitalFlowData\u0018\u0005 \u0003(\u000b2\u0012.quote.CapitalFlow\u0012)\n\u000eStatisticsData\u0018d \u0003(\u000b2\u0011.quote.Statistics\u0012\u001b\n\u0007MmpData\u0018e \u0003(\u000b2\n.quote.Mmp\u0012!\n\nStaticData\u0018f \u0003(\u000b2\r.quote.Static\u0012\u0016\n\u000eInstrumentData\u0018g \u0003(\t\u0012)\n\u000eInstStatusData\u0018h \u0003(\u000b2\u0011.quote.InstStatus\u0012(\n\u000bIndicatData\u0018i \u0003(\u000b2\u0013.quote.KlineIndicat\u0012!\n\nLevel2Data\u0018j \u0003(\u000b2\r.quote.Le",
                "vel2\u0012'\n\rBrokerRowData\u0018k \u0003(\u000b2\u0010.quote.BrokerRow\u0012.\n\nSectorData\u0018l \u0003(\u000b2\u001a.quote.CustomSectorListMem\u0012)\n\u000bPoolMemData\u0018m \u0003(\u000b2\u0014.quote.SectorPoolMem\u0012%\n\fSysAlarmData\u0018n \u0003(\u000b2\u000f.quote.SysAlarm\u0012\u001d\n\bAuthData\u0018o \u0003(\u000b2\u000b.quote.Auth\u00123\n\u0013LongPeriodKlineData\u0018p \u0003(\u000b2\u0016.quote.LongPeriodKline\u0012%\n\fFundFlowData\u0018q \u0003(\u000b2\u000f.quote.FundFlow\u0012'\n\rBasePriceData\u0018s \u0003(\u000b2\u0010.quote.BasePriceB\u000f\n\rcom.yry.quote"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                Data.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{DynaOuterClass.getDescriptor(), KlineOuterClass.getDescriptor(),
                MinOuterClass.getDescriptor(), StatisticsOuterClass.getDescriptor(), TickOuterClass.getDescriptor(),
                StaticOuterClass.getDescriptor(), Inststatus.getDescriptor(), Klineindicat.getDescriptor(),
                Level2OuterClass.getDescriptor(), Brokerrow.getDescriptor(), Customsector.getDescriptor(),
                Capitalflow.getDescriptor(), Sysalarm.getDescriptor(), AuthOuterClass.getDescriptor(),
                Fundflow.getDescriptor(), Baseprice.getDescriptor()}, assigner);
        internal_static_quote_QuoteData_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_quote_QuoteData_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_quote_QuoteData_descriptor,
                new String[]{"DynaData", "KlineData", "MinData", "TickData", "CapitalFlowData", "StatisticsData",
                "MmpData", "StaticData", "InstrumentData", "InstStatusData", "IndicatData", "Level2Data",
                "BrokerRowData", "SectorData", "PoolMemData", "SysAlarmData", "AuthData", "LongPeriodKlineData",
                "FundFlowData", "BasePriceData"});
        DynaOuterClass.getDescriptor();
        KlineOuterClass.getDescriptor();
        MinOuterClass.getDescriptor();
        StatisticsOuterClass.getDescriptor();
        TickOuterClass.getDescriptor();
        StaticOuterClass.getDescriptor();
        Inststatus.getDescriptor();
        Klineindicat.getDescriptor();
        Level2OuterClass.getDescriptor();
        Brokerrow.getDescriptor();
        Customsector.getDescriptor();
        Capitalflow.getDescriptor();
        Sysalarm.getDescriptor();
        AuthOuterClass.getDescriptor();
        Fundflow.getDescriptor();
        Baseprice.getDescriptor();
    }

    private Data() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static final class QuoteData extends
        GeneratedMessage implements QuoteDataOrBuilder {
        private QuoteData(GeneratedMessage.Builder<?> builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        private QuoteData(boolean noInit) {
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final QuoteData defaultInstance = new QuoteData(true);

        static {
            defaultInstance.initFields();
        }

        public static QuoteData getDefaultInstance() {
            return defaultInstance;
        }

        public QuoteData getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public static final int DYNADATA_FIELD_NUMBER = 1;
        public static final int KLINEDATA_FIELD_NUMBER = 2;
        public static final int MINDATA_FIELD_NUMBER = 3;
        public static final int TICKDATA_FIELD_NUMBER = 4;
        public static final int CAPITALFLOWDATA_FIELD_NUMBER = 5;
        public static final int STATISTICSDATA_FIELD_NUMBER = 100;
        public static final int MMPDATA_FIELD_NUMBER = 101;
        public static final int STATICDATA_FIELD_NUMBER = 102;
        public static final int INSTRUMENTDATA_FIELD_NUMBER = 103;
        public static final int INSTSTATUSDATA_FIELD_NUMBER = 104;
        public static final int INDICATDATA_FIELD_NUMBER = 105;
        public static final int LEVEL2DATA_FIELD_NUMBER = 106;
        public static final int BROKERROWDATA_FIELD_NUMBER = 107;
        public static final int SECTORDATA_FIELD_NUMBER = 108;
        public static final int POOLMEMDATA_FIELD_NUMBER = 109;
        public static final int SYSALARMDATA_FIELD_NUMBER = 110;
        public static final int AUTHDATA_FIELD_NUMBER = 111;
        public static final int LONGPERIODKLINEDATA_FIELD_NUMBER = 112;
        public static final int FUNDFLOWDATA_FIELD_NUMBER = 113;
        public static final int BASEPRICEDATA_FIELD_NUMBER = 115;
        public static Parser<QuoteData> PARSER = new AbstractParser<QuoteData>() {
            @Override
            public QuoteData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new QuoteData(input, extensionRegistry);
            }
        };
        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private static final long serialVersionUID = 0L;

        // repeated .quote.Dyna DynaData = 1;
        private List<DynaOuterClass.Dyna> dynaData_;

        // repeated .quote.Kline KlineData = 2;
        private List<KlineOuterClass.Kline> klineData_;

        // repeated .quote.Min MinData = 3;
        private List<MinOuterClass.Min> minData_;

        // repeated .quote.Tick TickData = 4;
        private List<TickOuterClass.Tick> tickData_;

        // repeated .quote.CapitalFlow CapitalFlowData = 5;
        private List<Capitalflow.CapitalFlow> capitalFlowData_;

        // repeated .quote.Statistics StatisticsData = 100;
        private List<StatisticsOuterClass.Statistics> statisticsData_;

        // repeated .quote.Mmp MmpData = 101;
        private List<DynaOuterClass.Mmp> mmpData_;

        // repeated .quote.Static StaticData = 102;
        private List<StaticOuterClass.Static> staticData_;

        // repeated string InstrumentData = 103;
        private LazyStringList instrumentData_;

        // repeated .quote.InstStatus InstStatusData = 104;
        private List<Inststatus.InstStatus> instStatusData_;

        // repeated .quote.KlineIndicat IndicatData = 105;
        private List<Klineindicat.KlineIndicat> indicatData_;

        // repeated .quote.Level2 Level2Data = 106;
        private List<Level2OuterClass.Level2> level2Data_;

        // repeated .quote.BrokerRow BrokerRowData = 107;
        private List<Brokerrow.BrokerRow> brokerRowData_;

        // repeated .quote.CustomSectorListMem SectorData = 108;
        private List<Customsector.CustomSectorListMem> sectorData_;

        // repeated .quote.SectorPoolMem PoolMemData = 109;
        private List<Customsector.SectorPoolMem> poolMemData_;

        // repeated .quote.SysAlarm SysAlarmData = 110;
        private List<Sysalarm.SysAlarm> sysAlarmData_;

        // repeated .quote.Auth AuthData = 111;
        private List<AuthOuterClass.Auth> authData_;

        // repeated .quote.LongPeriodKline LongPeriodKlineData = 112;
        private List<KlineOuterClass.LongPeriodKline> longPeriodKlineData_;

        // repeated .quote.FundFlow FundFlowData = 113;
        private List<Fundflow.FundFlow> fundFlowData_;

        // repeated .quote.BasePrice BasePriceData = 115;
        private List<Baseprice.BasePrice> basePriceData_;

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

            // Lists still owned by this builder are frozen before being handed to the message.
            public QuoteData buildPartial() {
              // The message is created first and has its lists filled in afterwards, so every field
              // below must be assigned before it is returned.
              QuoteData result = new QuoteData(this);
              int from_bitField0_ = bitField0_;
              // When a nested field builder exists, it supplies the list and the plain list field is not
              // used for this field.
              if (dynaDataBuilder_ == null) {
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                  dynaData_ = java.util.Collections.unmodifiableList(dynaData_);
                  // Clearing the bit records that the frozen list now belongs to the built message as
                  // well. Later edits through this builder must therefore not write into it in place.
                  bitField0_ = (bitField0_ & ~0x00000001);
                }
                // With the bit already clear, the list is either the initial empty list or one frozen by
                // an earlier build, and it is shared as it is.
                result.dynaData_ = dynaData_;
              } else {
                // The field builder makes the list for the message, so edits made to nested builders
                // after this call do not reach this result.
                result.dynaData_ = dynaDataBuilder_.build();
              }
              if (klineDataBuilder_ == null) {
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                  klineData_ = java.util.Collections.unmodifiableList(klineData_);
                  bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.klineData_ = klineData_;
              } else {
                result.klineData_ = klineDataBuilder_.build();
              }
              if (minDataBuilder_ == null) {
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                  minData_ = java.util.Collections.unmodifiableList(minData_);
                  bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.minData_ = minData_;
              } else {
                result.minData_ = minDataBuilder_.build();
              }
              if (tickDataBuilder_ == null) {
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                  tickData_ = java.util.Collections.unmodifiableList(tickData_);
                  bitField0_ = (bitField0_ & ~0x00000008);
                }
                result.tickData_ = tickData_;
              } else {
                result.tickData_ = tickDataBuilder_.build();
              }
              if (capitalFlowDataBuilder_ == null) {
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                  capitalFlowData_ = java.util.Collections.unmodifiableList(capitalFlowData_);
                  bitField0_ = (bitField0_ & ~0x00000010);
                }
                result.capitalFlowData_ = capitalFlowData_;
              } else {
                result.capitalFlowData_ = capitalFlowDataBuilder_.build();
              }
              if (statisticsDataBuilder_ == null) {
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                  statisticsData_ = java.util.Collections.unmodifiableList(statisticsData_);
                  bitField0_ = (bitField0_ & ~0x00000020);
                }
                result.statisticsData_ = statisticsData_;
              } else {
                result.statisticsData_ = statisticsDataBuilder_.build();
              }
              if (mmpDataBuilder_ == null) {
                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                  mmpData_ = java.util.Collections.unmodifiableList(mmpData_);
                  bitField0_ = (bitField0_ & ~0x00000040);
                }
                result.mmpData_ = mmpData_;
              } else {
                result.mmpData_ = mmpDataBuilder_.build();
              }
              if (staticDataBuilder_ == null) {
                if (((bitField0_ & 0x00000080) == 0x00000080)) {
                  staticData_ = java.util.Collections.unmodifiableList(staticData_);
                  bitField0_ = (bitField0_ & ~0x00000080);
                }
                result.staticData_ = staticData_;
              } else {
                result.staticData_ = staticDataBuilder_.build();
              }
              // The instrument strings have no nested field builder, so only the ownership bit decides
              // what happens here.
              if (((bitField0_ & 0x00000100) == 0x00000100)) {
                // A LazyStringList is frozen through its own read-only view instead of
                // Collections.unmodifiableList, which keeps its lazy string handling.
                instrumentData_ = instrumentData_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000100);
              }
              result.instrumentData_ = instrumentData_;
              if (instStatusDataBuilder_ == null) {
                if (((bitField0_ & 0x00000200) == 0x00000200)) {
                  instStatusData_ = java.util.Collections.unmodifiableList(instStatusData_);
                  bitField0_ = (bitField0_ & ~0x00000200);
                }
                result.instStatusData_ = instStatusData_;
              } else {
                result.instStatusData_ = instStatusDataBuilder_.build();
              }
              if (indicatDataBuilder_ == null) {
                if (((bitField0_ & 0x00000400) == 0x00000400)) {
                  indicatData_ = java.util.Collections.unmodifiableList(indicatData_);
                  bitField0_ = (bitField0_ & ~0x00000400);
                }
                result.indicatData_ = indicatData_;
              } else {
                result.indicatData_ = indicatDataBuilder_.build();
              }
              if (level2DataBuilder_ == null) {
                if (((bitField0_ & 0x00000800) == 0x00000800)) {
                  level2Data_ = java.util.Collections.unmodifiableList(level2Data_);
                  bitField0_ = (bitField0_ & ~0x00000800);
                }
                result.level2Data_ = level2Data_;
              } else {
                result.level2Data_ = level2DataBuilder_.build();
              }
              if (brokerRowDataBuilder_ == null) {
                if (((bitField0_ & 0x00001000) == 0x00001000)) {
                  brokerRowData_ = java.util.Collections.unmodifiableList(brokerRowData_);
                  bitField0_ = (bitField0_ & ~0x00001000);
                }
                result.brokerRowData_ = brokerRowData_;
              } else {
                result.brokerRowData_ = brokerRowDataBuilder_.build();
              }
              if (sectorDataBuilder_ == null) {
                if (((bitField0_ & 0x00002000) == 0x00002000)) {
                  sectorData_ = java.util.Collections.unmodifiableList(sectorData_);
                  bitField0_ = (bitField0_ & ~0x00002000);
                }
                result.sectorData_ = sectorData_;
              } else {
                result.sectorData_ = sectorDataBuilder_.build();
              }
              if (poolMemDataBuilder_ == null) {
                if (((bitField0_ & 0x00004000) == 0x00004000)) {
                  poolMemData_ = java.util.Collections.unmodifiableList(poolMemData_);
                  bitField0_ = (bitField0_ & ~0x00004000);
                }
                result.poolMemData_ = poolMemData_;
              } else {
                result.poolMemData_ = poolMemDataBuilder_.build();
              }
              if (sysAlarmDataBuilder_ == null) {
                if (((bitField0_ & 0x00008000) == 0x00008000)) {
                  sysAlarmData_ = java.util.Collections.unmodifiableList(sysAlarmData_);
                  bitField0_ = (bitField0_ & ~0x00008000);
                }
                result.sysAlarmData_ = sysAlarmData_;
              } else {
                result.sysAlarmData_ = sysAlarmDataBuilder_.build();
              }
              if (authDataBuilder_ == null) {
                if (((bitField0_ & 0x00010000) == 0x00010000)) {
                  authData_ = java.util.Collections.unmodifiableList(authData_);
                  bitField0_ = (bitField0_ & ~0x00010000);
                }
                result.authData_ = authData_;
              } else {
                result.authData_ = authDataBuilder_.build();
              }
              if (longPeriodKlineDataBuilder_ == null) {
                if (((bitField0_ & 0x00020000) == 0x00020000)) {
                  longPeriodKlineData_ = java.util.Collections.unmodifiableList(longPeriodKlineData_);
                  bitField0_ = (bitField0_ & ~0x00020000);
                }
                result.longPeriodKlineData_ = longPeriodKlineData_;
              } else {
                result.longPeriodKlineData_ = longPeriodKlineDataBuilder_.build();
              }
              if (fundFlowDataBuilder_ == null) {
                if (((bitField0_ & 0x00040000) == 0x00040000)) {
                  fundFlowData_ = java.util.Collections.unmodifiableList(fundFlowData_);
                  bitField0_ = (bitField0_ & ~0x00040000);
                }
                result.fundFlowData_ = fundFlowData_;
              } else {
                result.fundFlowData_ = fundFlowDataBuilder_.build();
              }
              if (basePriceDataBuilder_ == null) {
                // 0x00080000 is 1 << 19, the twentieth and highest bit used. A new repeated field would
                // take 0x00100000.
                if (((bitField0_ & 0x00080000) == 0x00080000)) {
                  basePriceData_ = java.util.Collections.unmodifiableList(basePriceData_);
                  bitField0_ = (bitField0_ & ~0x00080000);
                }
                result.basePriceData_ = basePriceData_;
              } else {
                result.basePriceData_ = basePriceDataBuilder_.build();
              }
              // Runs only after every field of the result is set, so no one is notified while the
              // message is half filled.
              onBuilt();
              return result;
            }

            /**
             * Accepts any message. A QuoteData goes to the typed overload, which merges field by field.
             */
            public Builder mergeFrom(com.google.protobuf.Message other) {
              if (other instanceof QuoteData) {
                return mergeFrom((QuoteData)other);
              } else {
                // Any other message type goes through the library's generic, descriptor-based merge.
                // That merge does not accept a message of a different type.
                super.mergeFrom(other);
                return this;
              }
            }

            /**
             * Appends every repeated field of other after this builder's own elements, field by
             * field, then merges unknown fields. Nothing is deduplicated, so merging the same
             * message twice doubles each list. The blocks are independent of one another, so their
             * order does not change the result.
             */
            public Builder mergeFrom(QuoteData other) {
                // This is an identity test, not equals(): an empty message that is not the shared
                // default instance still walks every block below, but every isEmpty() guard skips
                // it and nothing changes.
                if (other == QuoteData.getDefaultInstance()) return this;
                if (dynaDataBuilder_ == null) {
                    if (!other.dynaData_.isEmpty()) {
                        if (dynaData_.isEmpty()) {
                            // When this side is empty, other's list is adopted by reference
                            // instead of copied, so a merge into an empty builder costs no
                            // allocation per field.
                            dynaData_ = other.dynaData_;
                            // Clearing bit 0x1 marks dynaData_ as not owned by this builder. The
                            // next ensureDynaDataIsMutable() then copies it before any write, so
                            // other's list is never modified through this builder. The bit must be
                            // cleared whenever a foreign list is adopted.
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            // This side already has elements, so the list must become a private
                            // mutable copy before addAll. A shared or immutable list would
                            // otherwise be written to, or would throw.
                            ensureDynaDataIsMutable();
                            // Existing elements stay first and other's follow in their original
                            // order. With 3 local and 2 incoming entries, the result holds 5, with
                            // the incoming ones at indexes 3 and 4.
                            dynaData_.addAll(other.dynaData_);
                        }
                        // onChanged() is reached only when something was actually added, so
                        // merging an empty field never marks the builder dirty.
                        onChanged();
                    }
                } else {
                    // Once a field builder exists, it owns the field's contents and dynaData_ is
                    // no longer the source of truth. The merge must therefore go through the
                    // builder, not the list.
                    if (!other.dynaData_.isEmpty()) {
                        if (dynaDataBuilder_.isEmpty()) {
                            // An empty field builder holds nothing worth keeping. It is disposed
                            // and dropped so that other's list can be adopted by reference, the
                            // same cheap path as the list-only branch.
                            dynaDataBuilder_.dispose();
                            dynaDataBuilder_ = null;
                            dynaData_ = other.dynaData_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            // The builder is recreated only when
                            // GeneratedMessage.alwaysUseFieldBuilders is set. Otherwise it stays
                            // null and later calls take the plain-list path until a builder
                            // accessor creates one again.
                            dynaDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getDynaDataFieldBuilder() : null;
                        } else {
                            // A non-empty field builder cannot share other's list, so other's
                            // messages are appended to it after the existing ones.
                            dynaDataBuilder_.addAllMessages(other.dynaData_);
                        }
                    }
                }
                // Every block from here on repeats the dyna pattern for its own field, with its
                // own bit. A field's mask must be the same in both branches and must match the bit
                // its ensure...IsMutable method tests. A wrong mask would let a write land in a
                // list adopted from another message.
                if (klineDataBuilder_ == null) {
                    if (!other.klineData_.isEmpty()) {
                        if (klineData_.isEmpty()) {
                            klineData_ = other.klineData_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureKlineDataIsMutable();
                            klineData_.addAll(other.klineData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.klineData_.isEmpty()) {
                        if (klineDataBuilder_.isEmpty()) {
                            klineDataBuilder_.dispose();
                            klineDataBuilder_ = null;
                            klineData_ = other.klineData_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            klineDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getKlineDataFieldBuilder() : null;
                        } else {
                            klineDataBuilder_.addAllMessages(other.klineData_);
                        }
                    }
                }
                if (minDataBuilder_ == null) {
                    if (!other.minData_.isEmpty()) {
                        if (minData_.isEmpty()) {
                            minData_ = other.minData_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensureMinDataIsMutable();
                            minData_.addAll(other.minData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.minData_.isEmpty()) {
                        if (minDataBuilder_.isEmpty()) {
                            minDataBuilder_.dispose();
                            minDataBuilder_ = null;
                            minData_ = other.minData_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            minDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getMinDataFieldBuilder() : null;
                        } else {
                            minDataBuilder_.addAllMessages(other.minData_);
                        }
                    }
                }
                if (tickDataBuilder_ == null) {
                    if (!other.tickData_.isEmpty()) {
                        if (tickData_.isEmpty()) {
                            tickData_ = other.tickData_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                        } else {
                            ensureTickDataIsMutable();
                            tickData_.addAll(other.tickData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.tickData_.isEmpty()) {
                        if (tickDataBuilder_.isEmpty()) {
                            tickDataBuilder_.dispose();
                            tickDataBuilder_ = null;
                            tickData_ = other.tickData_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                            tickDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getTickDataFieldBuilder() : null;
                        } else {
                            tickDataBuilder_.addAllMessages(other.tickData_);
                        }
                    }
                }
                if (capitalFlowDataBuilder_ == null) {
                    if (!other.capitalFlowData_.isEmpty()) {
                        if (capitalFlowData_.isEmpty()) {
                            capitalFlowData_ = other.capitalFlowData_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                        } else {
                            ensureCapitalFlowDataIsMutable();
                            capitalFlowData_.addAll(other.capitalFlowData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.capitalFlowData_.isEmpty()) {
                        if (capitalFlowDataBuilder_.isEmpty()) {
                            capitalFlowDataBuilder_.dispose();
                            capitalFlowDataBuilder_ = null;
                            capitalFlowData_ = other.capitalFlowData_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                            capitalFlowDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getCapitalFlowDataFieldBuilder() : null;
                        } else {
                            capitalFlowDataBuilder_.addAllMessages(other.capitalFlowData_);
                        }
                    }
                }

                if (statisticsDataBuilder_ == null) {
                    if (!other.statisticsData_.isEmpty()) {
                        if (statisticsData_.isEmpty()) {
                            statisticsData_ = other.statisticsData_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                        } else {
                            ensureStatisticsDataIsMutable();
                            statisticsData_.addAll(other.statisticsData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.statisticsData_.isEmpty()) {
                        if (statisticsDataBuilder_.isEmpty()) {
                            statisticsDataBuilder_.dispose();
                            statisticsDataBuilder_ = null;
                            statisticsData_ = other.statisticsData_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                            statisticsDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getStatisticsDataFieldBuilder() : null;
                        } else {
                            statisticsDataBuilder_.addAllMessages(other.statisticsData_);
                        }
                    }
                }
                if (mmpDataBuilder_ == null) {
                    if (!other.mmpData_.isEmpty()) {
                        if (mmpData_.isEmpty()) {
                            mmpData_ = other.mmpData_;
                            bitField0_ = (bitField0_ & ~0x00000040);
                        } else {
                            ensureMmpDataIsMutable();
                            mmpData_.addAll(other.mmpData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.mmpData_.isEmpty()) {
                        if (mmpDataBuilder_.isEmpty()) {
                            mmpDataBuilder_.dispose();
                            mmpDataBuilder_ = null;
                            mmpData_ = other.mmpData_;
                            bitField0_ = (bitField0_ & ~0x00000040);
                            mmpDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getMmpDataFieldBuilder() : null;
                        } else {
                            mmpDataBuilder_.addAllMessages(other.mmpData_);
                        }
                    }
                }
                if (staticDataBuilder_ == null) {
                    if (!other.staticData_.isEmpty()) {
                        if (staticData_.isEmpty()) {
                            staticData_ = other.staticData_;
                            bitField0_ = (bitField0_ & ~0x00000080);
                        } else {
                            ensureStaticDataIsMutable();
                            staticData_.addAll(other.staticData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.staticData_.isEmpty()) {
                        if (staticDataBuilder_.isEmpty()) {
                            staticDataBuilder_.dispose();
                            staticDataBuilder_ = null;
                            staticData_ = other.staticData_;
                            bitField0_ = (bitField0_ & ~0x00000080);
                            staticDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getStaticDataFieldBuilder() : null;
                        } else {
                            staticDataBuilder_.addAllMessages(other.staticData_);
                        }
                    }
                }
                // The instrument field has no field builder, so only the list path exists here. It
                // follows the same adopt-or-copy rule under bit 0x100.
                if (!other.instrumentData_.isEmpty()) {
                    if (instrumentData_.isEmpty()) {
                        // The adopted LazyStringList is shared with other until
                        // ensureInstrumentDataIsMutable() copies it.
                        instrumentData_ = other.instrumentData_;
                        bitField0_ = (bitField0_ & ~0x00000100);
                    } else {
                        ensureInstrumentDataIsMutable();
                        instrumentData_.addAll(other.instrumentData_);
                    }
                    // As with the other fields, the builder is marked changed only when other
                    // contributed at least one string.
                    onChanged();
                }
                if (instStatusDataBuilder_ == null) {
                    if (!other.instStatusData_.isEmpty()) {
                        if (instStatusData_.isEmpty()) {
                            instStatusData_ = other.instStatusData_;
                            bitField0_ = (bitField0_ & ~0x00000200);
                        } else {
                            ensureInstStatusDataIsMutable();
                            instStatusData_.addAll(other.instStatusData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.instStatusData_.isEmpty()) {
                        if (instStatusDataBuilder_.isEmpty()) {
                            instStatusDataBuilder_.dispose();
                            instStatusDataBuilder_ = null;
                            instStatusData_ = other.instStatusData_;
                            bitField0_ = (bitField0_ & ~0x00000200);
                            instStatusDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getInstStatusDataFieldBuilder() : null;
                        } else {
                            instStatusDataBuilder_.addAllMessages(other.instStatusData_);
                        }
                    }
                }

                if (indicatDataBuilder_ == null) {
                    if (!other.indicatData_.isEmpty()) {
                        if (indicatData_.isEmpty()) {
                            indicatData_ = other.indicatData_;
                            bitField0_ = (bitField0_ & ~0x00000400);
                        } else {
                            ensureIndicatDataIsMutable();
                            indicatData_.addAll(other.indicatData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.indicatData_.isEmpty()) {
                        if (indicatDataBuilder_.isEmpty()) {
                            indicatDataBuilder_.dispose();
                            indicatDataBuilder_ = null;
                            indicatData_ = other.indicatData_;
                            bitField0_ = (bitField0_ & ~0x00000400);
                            indicatDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getIndicatDataFieldBuilder() : null;
                        } else {
                            indicatDataBuilder_.addAllMessages(other.indicatData_);
                        }
                    }
                }

                if (level2DataBuilder_ == null) {
                    if (!other.level2Data_.isEmpty()) {
                        if (level2Data_.isEmpty()) {
                            level2Data_ = other.level2Data_;
                            bitField0_ = (bitField0_ & ~0x00000800);
                        } else {
                            ensureLevel2DataIsMutable();
                            level2Data_.addAll(other.level2Data_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.level2Data_.isEmpty()) {
                        if (level2DataBuilder_.isEmpty()) {
                            level2DataBuilder_.dispose();
                            level2DataBuilder_ = null;
                            level2Data_ = other.level2Data_;
                            bitField0_ = (bitField0_ & ~0x00000800);
                            level2DataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getLevel2DataFieldBuilder() : null;
                        } else {
                            level2DataBuilder_.addAllMessages(other.level2Data_);
                        }
                    }
                }

                if (brokerRowDataBuilder_ == null) {
                    if (!other.brokerRowData_.isEmpty()) {
                        if (brokerRowData_.isEmpty()) {
                            brokerRowData_ = other.brokerRowData_;
                            bitField0_ = (bitField0_ & ~0x00001000);
                        } else {
                            ensureBrokerRowDataIsMutable();
                            brokerRowData_.addAll(other.brokerRowData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.brokerRowData_.isEmpty()) {
                        if (brokerRowDataBuilder_.isEmpty()) {
                            brokerRowDataBuilder_.dispose();
                            brokerRowDataBuilder_ = null;
                            brokerRowData_ = other.brokerRowData_;
                            bitField0_ = (bitField0_ & ~0x00001000);
                            brokerRowDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getBrokerRowDataFieldBuilder() : null;
                        } else {
                            brokerRowDataBuilder_.addAllMessages(other.brokerRowData_);
                        }
                    }
                }

                if (sectorDataBuilder_ == null) {
                    if (!other.sectorData_.isEmpty()) {
                        if (sectorData_.isEmpty()) {
                            sectorData_ = other.sectorData_;
                            bitField0_ = (bitField0_ & ~0x00002000);
                        } else {
                            ensureSectorDataIsMutable();
                            sectorData_.addAll(other.sectorData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.sectorData_.isEmpty()) {
                        if (sectorDataBuilder_.isEmpty()) {
                            sectorDataBuilder_.dispose();
                            sectorDataBuilder_ = null;
                            sectorData_ = other.sectorData_;
                            bitField0_ = (bitField0_ & ~0x00002000);
                            sectorDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getSectorDataFieldBuilder() : null;
                        } else {
                            sectorDataBuilder_.addAllMessages(other.sectorData_);
                        }
                    }
                }

                if (poolMemDataBuilder_ == null) {
                    if (!other.poolMemData_.isEmpty()) {
                        if (poolMemData_.isEmpty()) {
                            poolMemData_ = other.poolMemData_;
                            bitField0_ = (bitField0_ & ~0x00004000);
                        } else {
                            ensurePoolMemDataIsMutable();
                            poolMemData_.addAll(other.poolMemData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.poolMemData_.isEmpty()) {
                        if (poolMemDataBuilder_.isEmpty()) {
                            poolMemDataBuilder_.dispose();
                            poolMemDataBuilder_ = null;
                            poolMemData_ = other.poolMemData_;
                            bitField0_ = (bitField0_ & ~0x00004000);
                            poolMemDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getPoolMemDataFieldBuilder() : null;
                        } else {
                            poolMemDataBuilder_.addAllMessages(other.poolMemData_);
                        }
                    }
                }

                if (sysAlarmDataBuilder_ == null) {
                    if (!other.sysAlarmData_.isEmpty()) {
                        if (sysAlarmData_.isEmpty()) {
                            sysAlarmData_ = other.sysAlarmData_;
                            bitField0_ = (bitField0_ & ~0x00008000);
                        } else {
                            ensureSysAlarmDataIsMutable();
                            sysAlarmData_.addAll(other.sysAlarmData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.sysAlarmData_.isEmpty()) {
                        if (sysAlarmDataBuilder_.isEmpty()) {
                            sysAlarmDataBuilder_.dispose();
                            sysAlarmDataBuilder_ = null;
                            sysAlarmData_ = other.sysAlarmData_;
                            bitField0_ = (bitField0_ & ~0x00008000);
                            sysAlarmDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getSysAlarmDataFieldBuilder() : null;
                        } else {
                            sysAlarmDataBuilder_.addAllMessages(other.sysAlarmData_);
                        }
                    }
                }

                if (authDataBuilder_ == null) {
                    if (!other.authData_.isEmpty()) {
                        if (authData_.isEmpty()) {
                            authData_ = other.authData_;
                            bitField0_ = (bitField0_ & ~0x00010000);
                        } else {
                            ensureAuthDataIsMutable();
                            authData_.addAll(other.authData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.authData_.isEmpty()) {
                        if (authDataBuilder_.isEmpty()) {
                            authDataBuilder_.dispose();
                            authDataBuilder_ = null;
                            authData_ = other.authData_;
                            bitField0_ = (bitField0_ & ~0x00010000);
                            authDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getAuthDataFieldBuilder() : null;
                        } else {
                            authDataBuilder_.addAllMessages(other.authData_);
                        }
                    }
                }

                if (longPeriodKlineDataBuilder_ == null) {
                    if (!other.longPeriodKlineData_.isEmpty()) {
                        if (longPeriodKlineData_.isEmpty()) {
                            longPeriodKlineData_ = other.longPeriodKlineData_;
                            bitField0_ = (bitField0_ & ~0x00020000);
                        } else {
                            ensureLongPeriodKlineDataIsMutable();
                            longPeriodKlineData_.addAll(other.longPeriodKlineData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.longPeriodKlineData_.isEmpty()) {
                        if (longPeriodKlineDataBuilder_.isEmpty()) {
                            longPeriodKlineDataBuilder_.dispose();
                            longPeriodKlineDataBuilder_ = null;
                            longPeriodKlineData_ = other.longPeriodKlineData_;
                            bitField0_ = (bitField0_ & ~0x00020000);
                            longPeriodKlineDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getLongPeriodKlineDataFieldBuilder() : null;
                        } else {
                            longPeriodKlineDataBuilder_.addAllMessages(other.longPeriodKlineData_);
                        }
                    }
                }

                if (fundFlowDataBuilder_ == null) {
                    if (!other.fundFlowData_.isEmpty()) {
                        if (fundFlowData_.isEmpty()) {
                            fundFlowData_ = other.fundFlowData_;
                            bitField0_ = (bitField0_ & ~0x00040000);
                        } else {
                            ensureFundFlowDataIsMutable();
                            fundFlowData_.addAll(other.fundFlowData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.fundFlowData_.isEmpty()) {
                        if (fundFlowDataBuilder_.isEmpty()) {
                            fundFlowDataBuilder_.dispose();
                            fundFlowDataBuilder_ = null;
                            fundFlowData_ = other.fundFlowData_;
                            bitField0_ = (bitField0_ & ~0x00040000);
                            fundFlowDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getFundFlowDataFieldBuilder() : null;
                        } else {
                            fundFlowDataBuilder_.addAllMessages(other.fundFlowData_);
                        }
                    }
                }

                if (basePriceDataBuilder_ == null) {
                    if (!other.basePriceData_.isEmpty()) {
                        if (basePriceData_.isEmpty()) {
                            basePriceData_ = other.basePriceData_;
                            // basePrice is the last field, at bit 19 (0x80000), and the highest
                            // bit used in bitField0_.
                            bitField0_ = (bitField0_ & ~0x00080000);
                        } else {
                            ensureBasePriceDataIsMutable();
                            basePriceData_.addAll(other.basePriceData_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.basePriceData_.isEmpty()) {
                        if (basePriceDataBuilder_.isEmpty()) {
                            basePriceDataBuilder_.dispose();
                            basePriceDataBuilder_ = null;
                            basePriceData_ = other.basePriceData_;
                            bitField0_ = (bitField0_ & ~0x00080000);
                            basePriceDataBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getBasePriceDataFieldBuilder() : null;
                        } else {
                            basePriceDataBuilder_.addAllMessages(other.basePriceData_);
                        }
                    }
                }
                // Unknown fields are merged after all known fields, so the known fields of other
                // are already in place when this returns. The builder is returned for chaining.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Only the staticData, instStatusData, indicatData, sysAlarmData and authData lists are
             * checked. The first element that is not initialized makes the result false, and an empty
             * list passes.
             */
            @Override
            public final boolean isInitialized() {
              for (int i = 0; i < getStaticDataCount(); i++) {
                if (!getStaticData(i).isInitialized()) {
                  return false;
                }
              }
              for (int i = 0; i < getInstStatusDataCount(); i++) {
                if (!getInstStatusData(i).isInitialized()) {
                  return false;
                }
              }
              for (int i = 0; i < getIndicatDataCount(); i++) {
                if (!getIndicatData(i).isInitialized()) {
                  return false;
                }
              }
              for (int i = 0; i < getSysAlarmDataCount(); i++) {
                if (!getSysAlarmData(i).isInitialized()) {
                  return false;
                }
              }
              for (int i = 0; i < getAuthDataCount(); i++) {
                if (!getAuthData(i).isInitialized()) {
                  return false;
                }
              }
              return true;
            }

            /**
             * The finally block merges whatever was parsed into this builder before any exception
             * reaches the caller. So a failed parse still leaves the fields read before the error in
             * this builder, and the exception is still thrown.
             */
            @Override
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
              QuoteData parsedMessage = null;
              try {
                parsedMessage = QuoteData.PARSER.parsePartialFrom(input, extensionRegistry);
              } catch (InvalidProtocolBufferException e) {
                // keep whatever was read before the failure
                parsedMessage = (QuoteData) e.getUnfinishedMessage();
                // Rethrowing is needed so the caller learns the input was bad; the partial merge has not
                // happened yet at this point and runs in the finally block.
                throw e;
              } finally {
                if (parsedMessage != null) {
                  mergeFrom(parsedMessage);
                }
              }
              return this;
            }

            /**
             * Copy-on-write guard, called before every list-mode write. For example, while dynaData_ is
             * still the shared empty list, the first add copies it into a new ArrayList and sets bit
             * 0x00000001. Later adds then skip the copy.
             */
            private void ensureDynaDataIsMutable() {
              if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                dynaData_ = new ArrayList<DynaOuterClass.Dyna>(dynaData_);
                bitField0_ |= 0x00000001;
               }
            }

            @Override
            public List<DynaOuterClass.Dyna> getDynaDataList() {
              if (dynaDataBuilder_ == null) {
                // The read-only view keeps callers from writing into a list that may be shared or that
                // the mutability bit does not cover.
                return java.util.Collections.unmodifiableList(dynaData_);
              } else {
                return dynaDataBuilder_.getMessageList();
              }
            }

            @Override
            public int getDynaDataCount() {
              if (dynaDataBuilder_ == null) {
                return dynaData_.size();
              } else {
                return dynaDataBuilder_.getCount();
              }
            }

            @Override
            public DynaOuterClass.Dyna getDynaData(int index) {
              if (dynaDataBuilder_ == null) {
                return dynaData_.get(index);
              } else {
                return dynaDataBuilder_.getMessage(index);
              }
            }

            /**
             * Replaces the element at index. An index outside 0..count-1 throws
             * IndexOutOfBoundsException from the list or field builder. onChanged runs only after the
             * write succeeded.
             */
            public Builder setDynaData(int index, DynaOuterClass.Dyna value) {
              if (dynaDataBuilder_ == null) {
                // In list mode the null check must happen here, because an ArrayList would store a null
                // element without complaint.
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureDynaDataIsMutable();
                dynaData_.set(index, value);
                onChanged();
                return this;
              } else {
                dynaDataBuilder_.setMessage(index, value);
                return this;
              }
            }

            /**
             * The builder is built at call time, so later changes to builderForValue do not reach this
             * list. A null builderForValue throws NullPointerException on the build call.
             */
            public Builder setDynaData(int index, DynaOuterClass.Dyna.Builder builderForValue) {
              if (dynaDataBuilder_ == null) {
                ensureDynaDataIsMutable();
                dynaData_.set(index, builderForValue.build());
                onChanged();
                return this;
              } else {
                dynaDataBuilder_.setMessage(index, builderForValue.build());
                return this;
              }
            }

            public Builder addDynaData(DynaOuterClass.Dyna value) {
              if (dynaDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureDynaDataIsMutable();
                dynaData_.add(value);
                onChanged();
                return this;
              } else {
                dynaDataBuilder_.addMessage(value);
                return this;
              }
            }

            public Builder addDynaData(int index, DynaOuterClass.Dyna value) {
              if (dynaDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureDynaDataIsMutable();
                dynaData_.add(index, value);
                onChanged();
                return this;
              } else {
                dynaDataBuilder_.addMessage(index, value);
                return this;
              }
            }

            public Builder addDynaData(DynaOuterClass.Dyna.Builder builderForValue) {
              if (dynaDataBuilder_ == null) {
                ensureDynaDataIsMutable();
                dynaData_.add(builderForValue.build());
                onChanged();
                return this;
              } else {
                dynaDataBuilder_.addMessage(builderForValue.build());
                return this;
              }
            }

            public Builder addDynaData(int index, DynaOuterClass.Dyna.Builder builderForValue) {
              if (dynaDataBuilder_ == null) {
                ensureDynaDataIsMutable();
                dynaData_.add(index, builderForValue.build());
                onChanged();
                return this;
              } else {
                dynaDataBuilder_.addMessage(index, builderForValue.build());
                return this;
              }
            }

            /**
             * Elements are appended after the existing ones, in the iteration order of values.
             */
            public Builder addAllDynaData(
                Iterable<? extends DynaOuterClass.Dyna> values) {
              if (dynaDataBuilder_ == null) {
                ensureDynaDataIsMutable();
                AbstractMessageLite.Builder.addAll(values, dynaData_);
                onChanged();
                return this;
              } else {
                dynaDataBuilder_.addAllMessages(values);
                return this;
              }
            }

            public Builder clearDynaData() {
              if (dynaDataBuilder_ == null) {
                dynaData_ = java.util.Collections.emptyList();
                // Clearing the bit is required because the empty list installed above cannot be written
                // to. The next write must copy it first.
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
              } else {
                dynaDataBuilder_.clear();
                return this;
              }
            }

            /**
             * The list is made private before removing, so a list shared with another message is never
             * shortened.
             */
            public Builder removeDynaData(int index) {
              if (dynaDataBuilder_ == null) {
                ensureDynaDataIsMutable();
                dynaData_.remove(index);
                onChanged();
                return this;
              } else {
                dynaDataBuilder_.remove(index);
                return this;
              }
            }

            /**
             * Asking for an element builder moves the whole field into builder mode, even for a single
             * index.
             */
            public DynaOuterClass.Dyna.Builder getDynaDataBuilder(
                int index) {
              return getDynaDataFieldBuilder().getBuilder(index);
            }

            @Override
            public DynaOuterClass.DynaOrBuilder getDynaDataOrBuilder(
                int index) {
              if (dynaDataBuilder_ == null) {
                return dynaData_.get(index);
              } else {
                return dynaDataBuilder_.getMessageOrBuilder(index);
              }
            }

            @Override
            public List<? extends DynaOuterClass.DynaOrBuilder>
                 getDynaDataOrBuilderList() {
              if (dynaDataBuilder_ != null) {
                return dynaDataBuilder_.getMessageOrBuilderList();
              } else {
                return java.util.Collections.unmodifiableList(dynaData_);
              }
            }

            /**
             * The new element starts as the default Dyna instance and is appended at the end. The
             * returned builder stays linked to this field.
             */
            public DynaOuterClass.Dyna.Builder addDynaDataBuilder() {
              return getDynaDataFieldBuilder().addBuilder(
                  DynaOuterClass.Dyna.getDefaultInstance());
            }

            public DynaOuterClass.Dyna.Builder addDynaDataBuilder(
                int index) {
              return getDynaDataFieldBuilder().addBuilder(
                  index, DynaOuterClass.Dyna.getDefaultInstance());
            }

            public List<DynaOuterClass.Dyna.Builder>
                 getDynaDataBuilderList() {
              return getDynaDataFieldBuilder().getBuilderList();
            }

            /**
             * The first call switches the field to builder mode for good. The plain list is handed to
             * the RepeatedFieldBuilder and dynaData_ is set to null. From then on every accessor must
             * take the builder branch, which they do because each one tests dynaDataBuilder_ first.
             */
            private RepeatedFieldBuilder<
                DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder>
                getDynaDataFieldBuilder() {
              if (dynaDataBuilder_ == null) {
                // The second argument tells the field builder whether it now owns the list (bit
                // 0x00000001 set). If the bit is clear, the list may be shared, so the field builder
                // must not change that list in place.
                dynaDataBuilder_ = new RepeatedFieldBuilder<
                    DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder>(
                        dynaData_,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        getParentForChildren(),
                        isClean());
                // Leaving the old list here would give two copies of the field that could drift apart.
                // Nulling it makes any stray use fail at once.
                dynaData_ = null;
              }
              return dynaDataBuilder_;
            }

            /**
             * Same copy-on-write guard as for dyna, using bit 0x00000002.
             */
            private void ensureKlineDataIsMutable() {
              if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                klineData_ = new ArrayList<KlineOuterClass.Kline>(klineData_);
                bitField0_ |= 0x00000002;
               }
            }

            @Override
            public List<KlineOuterClass.Kline> getKlineDataList() {
              if (klineDataBuilder_ == null) {
                return java.util.Collections.unmodifiableList(klineData_);
              } else {
                return klineDataBuilder_.getMessageList();
              }
            }

            @Override
            public int getKlineDataCount() {
              if (klineDataBuilder_ == null) {
                return klineData_.size();
              } else {
                return klineDataBuilder_.getCount();
              }
            }

            @Override
            public KlineOuterClass.Kline getKlineData(int index) {
              if (klineDataBuilder_ == null) {
                return klineData_.get(index);
              } else {
                return klineDataBuilder_.getMessage(index);
              }
            }

            public Builder setKlineData(int index, KlineOuterClass.Kline value) {
              if (klineDataBuilder_ == null) {
                // Null is rejected here for the same reason as in the dyna setters: an ArrayList would
                // accept it.
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureKlineDataIsMutable();
                klineData_.set(index, value);
                onChanged();
                return this;
              } else {
                klineDataBuilder_.setMessage(index, value);
                return this;
              }
            }

            public Builder setKlineData(int index, KlineOuterClass.Kline.Builder builderForValue) {
              if (klineDataBuilder_ == null) {
                ensureKlineDataIsMutable();
                klineData_.set(index, builderForValue.build());
                onChanged();
                return this;
              } else {
                klineDataBuilder_.setMessage(index, builderForValue.build());
                return this;
              }
            }

            public Builder addKlineData(KlineOuterClass.Kline value) {
              if (klineDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureKlineDataIsMutable();
                klineData_.add(value);
                onChanged();
                return this;
              } else {
                klineDataBuilder_.addMessage(value);
                return this;
              }
            }

            public Builder addKlineData(int index, KlineOuterClass.Kline value) {
              if (klineDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureKlineDataIsMutable();
                klineData_.add(index, value);
                onChanged();
                return this;
              } else {
                klineDataBuilder_.addMessage(index, value);
                return this;
              }
            }

            public Builder addKlineData(KlineOuterClass.Kline.Builder builderForValue) {
              if (klineDataBuilder_ == null) {
                ensureKlineDataIsMutable();
                klineData_.add(builderForValue.build());
                onChanged();
                return this;
              } else {
                klineDataBuilder_.addMessage(builderForValue.build());
                return this;
              }
            }

            public Builder addKlineData(int index, KlineOuterClass.Kline.Builder builderForValue) {
              if (klineDataBuilder_ == null) {
                ensureKlineDataIsMutable();
                klineData_.add(index, builderForValue.build());
                onChanged();
                return this;
              } else {
                klineDataBuilder_.addMessage(index, builderForValue.build());
                return this;
              }
            }

            public Builder addAllKlineData(
                Iterable<? extends KlineOuterClass.Kline> values) {
              if (klineDataBuilder_ == null) {
                ensureKlineDataIsMutable();
                AbstractMessageLite.Builder.addAll(values, klineData_);
                onChanged();
                return this;
              } else {
                klineDataBuilder_.addAllMessages(values);
                return this;
              }
            }

            public Builder clearKlineData() {
              if (klineDataBuilder_ == null) {
                klineData_ = java.util.Collections.emptyList();
                // Clearing bit 0x00000002 forces a copy before the next write to the shared empty list.
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
              } else {
                klineDataBuilder_.clear();
                return this;
              }
            }

            public Builder removeKlineData(int index) {
              if (klineDataBuilder_ == null) {
                ensureKlineDataIsMutable();
                klineData_.remove(index);
                onChanged();
                return this;
              } else {
                klineDataBuilder_.remove(index);
                return this;
              }
            }

            public KlineOuterClass.Kline.Builder getKlineDataBuilder(
                int index) {
              return getKlineDataFieldBuilder().getBuilder(index);
            }

            @Override
            public KlineOuterClass.KlineOrBuilder getKlineDataOrBuilder(
                int index) {
              if (klineDataBuilder_ == null) {
                return klineData_.get(index);
              } else {
                return klineDataBuilder_.getMessageOrBuilder(index);
              }
            }

            @Override
            public List<? extends KlineOuterClass.KlineOrBuilder>
                 getKlineDataOrBuilderList() {
              if (klineDataBuilder_ != null) {
                return klineDataBuilder_.getMessageOrBuilderList();
              } else {
                return java.util.Collections.unmodifiableList(klineData_);
              }
            }

            public KlineOuterClass.Kline.Builder addKlineDataBuilder() {
              return getKlineDataFieldBuilder().addBuilder(
                  KlineOuterClass.Kline.getDefaultInstance());
            }

            public KlineOuterClass.Kline.Builder addKlineDataBuilder(
                int index) {
              return getKlineDataFieldBuilder().addBuilder(
                  index, KlineOuterClass.Kline.getDefaultInstance());
            }

            public List<KlineOuterClass.Kline.Builder>
                 getKlineDataBuilderList() {
              return getKlineDataFieldBuilder().getBuilderList();
            }

            /**
             * Same one-way switch to builder mode as for dyna. The ownership flag is bit 0x00000002, and
             * klineData_ becomes null afterwards.
             */
            private RepeatedFieldBuilder<
                KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder>
                getKlineDataFieldBuilder() {
              if (klineDataBuilder_ == null) {
                klineDataBuilder_ = new RepeatedFieldBuilder<
                    KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder>(
                        klineData_,
                        ((bitField0_ & 0x00000002) == 0x00000002),
                        getParentForChildren(),
                        isClean());
                klineData_ = null;
              }
              return klineDataBuilder_;
            }

            /**
             * Same copy-on-write guard as for dyna, using bit 0x00000004.
             */
            private void ensureMinDataIsMutable() {
              if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                minData_ = new ArrayList<MinOuterClass.Min>(minData_);
                bitField0_ |= 0x00000004;
               }
            }

            @Override
            public List<MinOuterClass.Min> getMinDataList() {
              if (minDataBuilder_ == null) {
                return java.util.Collections.unmodifiableList(minData_);
              } else {
                return minDataBuilder_.getMessageList();
              }
            }

            @Override
            public int getMinDataCount() {
              if (minDataBuilder_ == null) {
                return minData_.size();
              } else {
                return minDataBuilder_.getCount();
              }
            }

            @Override
            public MinOuterClass.Min getMinData(int index) {
              if (minDataBuilder_ == null) {
                return minData_.get(index);
              } else {
                return minDataBuilder_.getMessage(index);
              }
            }

            public Builder setMinData(int index, MinOuterClass.Min value) {
              if (minDataBuilder_ == null) {
                // Null is rejected here for the same reason as in the dyna setters: an ArrayList would
                // accept it.
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureMinDataIsMutable();
                minData_.set(index, value);
                onChanged();
                return this;
              } else {
                minDataBuilder_.setMessage(index, value);
                return this;
              }
            }

            public Builder setMinData(int index, MinOuterClass.Min.Builder builderForValue) {
              if (minDataBuilder_ == null) {
                ensureMinDataIsMutable();
                minData_.set(index, builderForValue.build());
                onChanged();
                return this;
              } else {
                minDataBuilder_.setMessage(index, builderForValue.build());
                return this;
              }
            }

            public Builder addMinData(MinOuterClass.Min value) {
              if (minDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureMinDataIsMutable();
                minData_.add(value);
                onChanged();
                return this;
              } else {
                minDataBuilder_.addMessage(value);
                return this;
              }
            }

            public Builder addMinData(int index, MinOuterClass.Min value) {
              if (minDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureMinDataIsMutable();
                minData_.add(index, value);
                onChanged();
                return this;
              } else {
                minDataBuilder_.addMessage(index, value);
                return this;
              }
            }

            public Builder addMinData(MinOuterClass.Min.Builder builderForValue) {
              if (minDataBuilder_ == null) {
                ensureMinDataIsMutable();
                minData_.add(builderForValue.build());
                onChanged();
                return this;
              } else {
                minDataBuilder_.addMessage(builderForValue.build());
                return this;
              }
            }

            public Builder addMinData(int index, MinOuterClass.Min.Builder builderForValue) {
              if (minDataBuilder_ == null) {
                ensureMinDataIsMutable();
                minData_.add(index, builderForValue.build());
                onChanged();
                return this;
              } else {
                minDataBuilder_.addMessage(index, builderForValue.build());
                return this;
              }
            }

            public Builder addAllMinData(
                Iterable<? extends MinOuterClass.Min> values) {
              if (minDataBuilder_ == null) {
                ensureMinDataIsMutable();
                AbstractMessageLite.Builder.addAll(values, minData_);
                onChanged();
                return this;
              } else {
                minDataBuilder_.addAllMessages(values);
                return this;
              }
            }

            public Builder clearMinData() {
              if (minDataBuilder_ == null) {
                minData_ = java.util.Collections.emptyList();
                // Clearing bit 0x00000004 forces a copy before the next write to the shared empty list.
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
                return this;
              } else {
                minDataBuilder_.clear();
                return this;
              }
            }

            public Builder removeMinData(int index) {
              if (minDataBuilder_ == null) {
                ensureMinDataIsMutable();
                minData_.remove(index);
                onChanged();
                return this;
              } else {
                minDataBuilder_.remove(index);
                return this;
              }
            }

            /**
             * Asking for an element builder moves the min field into builder mode for good.
             */
            public MinOuterClass.Min.Builder getMinDataBuilder(
                int index) {
              return getMinDataFieldBuilder().getBuilder(index);
            }

            @Override
            public MinOuterClass.MinOrBuilder getMinDataOrBuilder(
                int index) {
              if (minDataBuilder_ == null) {
                return minData_.get(index);
              } else {
                return minDataBuilder_.getMessageOrBuilder(index);
              }
            }

            @Override
            public List<? extends MinOuterClass.MinOrBuilder>
                 getMinDataOrBuilderList() {
              if (minDataBuilder_ != null) {
                return minDataBuilder_.getMessageOrBuilderList();
              } else {
                return java.util.Collections.unmodifiableList(minData_);
              }
            }

            public MinOuterClass.Min.Builder addMinDataBuilder() {
              return getMinDataFieldBuilder().addBuilder(
                  MinOuterClass.Min.getDefaultInstance());
            }

            public MinOuterClass.Min.Builder addMinDataBuilder(
                int index) {
              return getMinDataFieldBuilder().addBuilder(
                  index, MinOuterClass.Min.getDefaultInstance());
            }

            /**
             * Forces minData into builder mode for good. From then on minData_ is null and only
             * minDataBuilder_ holds the elements.
             */
            public List<MinOuterClass.Min.Builder> getMinDataBuilderList() {
              return getMinDataFieldBuilder().getBuilderList();
            }
            private RepeatedFieldBuilder<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder>
                getMinDataFieldBuilder() {
              // Switching happens once. The current list and its ownership bit are handed over, so a
              // list not yet copied is not mutated in place by the new builder.
              if (minDataBuilder_ == null) {
                minDataBuilder_ = new RepeatedFieldBuilder<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder>(
                    minData_,
                    ((bitField0_ & 0x00000004) == 0x00000004),
                    getParentForChildren(),
                    isClean());
                // Nulling the list leaves the builder as the single holder. Any later direct read of
                // minData_ would throw NullPointerException.
                minData_ = null;
              }
              return minDataBuilder_;
            }

            /**
             * Copy-on-write: tickData_ may be the shared empty list or a list shared with another
             * object. It is copied into a fresh ArrayList on the first mutation only, and bit 0x08 then
             * marks it as owned.
             */
            private void ensureTickDataIsMutable() {
              if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                tickData_ = new ArrayList<TickOuterClass.Tick>(tickData_);
                bitField0_ |= 0x00000008;
               }
            }

            /**
             * The list path returns a read-only view of the current list, not a snapshot. Callers that
             * need a stable copy must copy it themselves.
             */
            @Override
            public List<TickOuterClass.Tick> getTickDataList() {
              if (tickDataBuilder_ == null) {
                return java.util.Collections.unmodifiableList(tickData_);
              } else {
                return tickDataBuilder_.getMessageList();
              }
            }
            @Override
            public int getTickDataCount() {
              if (tickDataBuilder_ == null) {
                return tickData_.size();
              } else {
                return tickDataBuilder_.getCount();
              }
            }
            @Override
            public TickOuterClass.Tick getTickData(int index) {
              if (tickDataBuilder_ == null) {
                return tickData_.get(index);
              } else {
                return tickDataBuilder_.getMessage(index);
              }
            }

            /**
             * In list mode a null value is rejected here before the copy is made, so a failed call
             * leaves the list unchanged. An out-of-range index throws IndexOutOfBoundsException from the
             * list.
             */
            public Builder setTickData(
                int index, TickOuterClass.Tick value) {
              if (tickDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureTickDataIsMutable();
                tickData_.set(index, value);
                // onChanged runs only on the list path; in builder mode the call is delegated entirely
                // to tickDataBuilder_.
                onChanged();
              } else {
                tickDataBuilder_.setMessage(index, value);
              }
              return this;
            }

            /**
             * builderForValue is built immediately, so later edits to that builder do not reach this
             * list. A null builder throws NullPointerException on the build() call.
             */
            public Builder setTickData(
                int index, TickOuterClass.Tick.Builder builderForValue) {
              if (tickDataBuilder_ == null) {
                ensureTickDataIsMutable();
                tickData_.set(index, builderForValue.build());
                onChanged();
              } else {
                tickDataBuilder_.setMessage(index, builderForValue.build());
              }
              return this;
            }
            public Builder addTickData(TickOuterClass.Tick value) {
              if (tickDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureTickDataIsMutable();
                tickData_.add(value);
                onChanged();
              } else {
                tickDataBuilder_.addMessage(value);
              }
              return this;
            }
            public Builder addTickData(
                int index, TickOuterClass.Tick value) {
              if (tickDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureTickDataIsMutable();
                tickData_.add(index, value);
                onChanged();
              } else {
                tickDataBuilder_.addMessage(index, value);
              }
              return this;
            }
            public Builder addTickData(
                TickOuterClass.Tick.Builder builderForValue) {
              if (tickDataBuilder_ == null) {
                ensureTickDataIsMutable();
                tickData_.add(builderForValue.build());
                onChanged();
              } else {
                tickDataBuilder_.addMessage(builderForValue.build());
              }
              return this;
            }
            public Builder addTickData(
                int index, TickOuterClass.Tick.Builder builderForValue) {
              if (tickDataBuilder_ == null) {
                ensureTickDataIsMutable();
                tickData_.add(index, builderForValue.build());
                onChanged();
              } else {
                tickDataBuilder_.addMessage(index, builderForValue.build());
              }
              return this;
            }

            /**
             * The copy is made before adding, so elements are appended to an owned list. On the list
             * path onChanged runs once for the whole batch, not per element.
             */
            public Builder addAllTickData(
                Iterable<? extends TickOuterClass.Tick> values) {
              if (tickDataBuilder_ == null) {
                ensureTickDataIsMutable();
                AbstractMessageLite.Builder.addAll(values, tickData_);
                onChanged();
              } else {
                tickDataBuilder_.addAllMessages(values);
              }
              return this;
            }

            /**
             * Goes back to the shared empty list and clears bit 0x08, so the next mutation copies again
             * rather than writing into the immutable empty list. For example, bitField0_ 0x0C becomes
             * 0x0C & ~0x08 = 0x04, leaving minData's bit untouched.
             */
            public Builder clearTickData() {
              if (tickDataBuilder_ == null) {
                tickData_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                onChanged();
              } else {
                // In builder mode the field builder is kept and emptied, so the field stays in builder
                // mode.
                tickDataBuilder_.clear();
              }
              return this;
            }
            public Builder removeTickData(int index) {
              if (tickDataBuilder_ == null) {
                ensureTickDataIsMutable();
                tickData_.remove(index);
                onChanged();
              } else {
                tickDataBuilder_.remove(index);
              }
              return this;
            }

            /**
             * Switches tickData to builder mode even when the call is only meant to read an element.
             */
            public TickOuterClass.Tick.Builder getTickDataBuilder(
                int index) {
              return getTickDataFieldBuilder().getBuilder(index);
            }

            /**
             * Returns the stored message in list mode, or the live nested builder or message in builder
             * mode.
             */
            @Override
            public TickOuterClass.TickOrBuilder getTickDataOrBuilder(
                int index) {
              if (tickDataBuilder_ == null) {
                return tickData_.get(index);  } else {
                return tickDataBuilder_.getMessageOrBuilder(index);
              }
            }
            @Override
            public List<? extends TickOuterClass.TickOrBuilder>
                 getTickDataOrBuilderList() {
              if (tickDataBuilder_ != null) {
                return tickDataBuilder_.getMessageOrBuilderList();
              } else {
                return java.util.Collections.unmodifiableList(tickData_);
              }
            }

            /**
             * Appends a builder seeded from the default Tick and switches to builder mode. The element's
             * value is whatever that builder holds when the message is built.
             */
            public TickOuterClass.Tick.Builder addTickDataBuilder() {
              return getTickDataFieldBuilder().addBuilder(
                  TickOuterClass.Tick.getDefaultInstance());
            }
            public TickOuterClass.Tick.Builder addTickDataBuilder(
                int index) {
              return getTickDataFieldBuilder().addBuilder(
                  index, TickOuterClass.Tick.getDefaultInstance());
            }
            public List<TickOuterClass.Tick.Builder> 
                 getTickDataBuilderList() {
              return getTickDataFieldBuilder().getBuilderList();
            }

            /**
             * Same one-way hand-over as getMinDataFieldBuilder, using bit 0x08 for ownership.
             */
            private RepeatedFieldBuilder<TickOuterClass.Tick, TickOuterClass.Tick.Builder, TickOuterClass.TickOrBuilder>
                getTickDataFieldBuilder() {
              if (tickDataBuilder_ == null) {
                tickDataBuilder_ = new RepeatedFieldBuilder<TickOuterClass.Tick, TickOuterClass.Tick.Builder, TickOuterClass.TickOrBuilder>(
                    tickData_,
                    ((bitField0_ & 0x00000008) == 0x00000008),
                    getParentForChildren(),
                    isClean());
                tickData_ = null;
              }
              return tickDataBuilder_;
            }

            /**
             * Copies at most once per owned period. Bit 0x10 stays set until clearCapitalFlowData resets
             * the list.
             */
            private void ensureCapitalFlowDataIsMutable() {
              if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                capitalFlowData_ = new ArrayList<Capitalflow.CapitalFlow>(capitalFlowData_);
                bitField0_ |= 0x00000010;
               }
            }

            @Override
            public List<Capitalflow.CapitalFlow> getCapitalFlowDataList() {
              if (capitalFlowDataBuilder_ == null) {
                return java.util.Collections.unmodifiableList(capitalFlowData_);
              } else {
                return capitalFlowDataBuilder_.getMessageList();
              }
            }
            @Override
            public int getCapitalFlowDataCount() {
              if (capitalFlowDataBuilder_ == null) {
                return capitalFlowData_.size();
              } else {
                return capitalFlowDataBuilder_.getCount();
              }
            }
            @Override
            public Capitalflow.CapitalFlow getCapitalFlowData(int index) {
              if (capitalFlowDataBuilder_ == null) {
                return capitalFlowData_.get(index);
              } else {
                return capitalFlowDataBuilder_.getMessage(index);
              }
            }

            /**
             * Null is checked before copying, so a rejected value leaves the field as it was.
             */
            public Builder setCapitalFlowData(
                int index, Capitalflow.CapitalFlow value) {
              if (capitalFlowDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureCapitalFlowDataIsMutable();
                capitalFlowData_.set(index, value);
                onChanged();
              } else {
                capitalFlowDataBuilder_.setMessage(index, value);
              }
              return this;
            }

            /**
             * builderForValue is built at call time. A null builder throws NullPointerException on
             * build().
             */
            public Builder setCapitalFlowData(
                int index, Capitalflow.CapitalFlow.Builder builderForValue) {
              if (capitalFlowDataBuilder_ == null) {
                ensureCapitalFlowDataIsMutable();
                capitalFlowData_.set(index, builderForValue.build());
                onChanged();
              } else {
                capitalFlowDataBuilder_.setMessage(index, builderForValue.build());
              }
              return this;
            }
            public Builder addCapitalFlowData(Capitalflow.CapitalFlow value) {
              if (capitalFlowDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureCapitalFlowDataIsMutable();
                capitalFlowData_.add(value);
                onChanged();
              } else {
                capitalFlowDataBuilder_.addMessage(value);
              }
              return this;
            }
            public Builder addCapitalFlowData(
                int index, Capitalflow.CapitalFlow value) {
              if (capitalFlowDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureCapitalFlowDataIsMutable();
                capitalFlowData_.add(index, value);
                onChanged();
              } else {
                capitalFlowDataBuilder_.addMessage(index, value);
              }
              return this;
            }
            public Builder addCapitalFlowData(
                Capitalflow.CapitalFlow.Builder builderForValue) {
              if (capitalFlowDataBuilder_ == null) {
                ensureCapitalFlowDataIsMutable();
                capitalFlowData_.add(builderForValue.build());
                onChanged();
              } else {
                capitalFlowDataBuilder_.addMessage(builderForValue.build());
              }
              return this;
            }
            public Builder addCapitalFlowData(
                int index, Capitalflow.CapitalFlow.Builder builderForValue) {
              if (capitalFlowDataBuilder_ == null) {
                ensureCapitalFlowDataIsMutable();
                capitalFlowData_.add(index, builderForValue.build());
                onChanged();
              } else {
                capitalFlowDataBuilder_.addMessage(index, builderForValue.build());
              }
              return this;
            }

            /**
             * Ownership is ensured before the bulk add, then onChanged runs once.
             */
            public Builder addAllCapitalFlowData(
                Iterable<? extends Capitalflow.CapitalFlow> values) {
              if (capitalFlowDataBuilder_ == null) {
                ensureCapitalFlowDataIsMutable();
                AbstractMessageLite.Builder.addAll(values, capitalFlowData_);
                onChanged();
              } else {
                capitalFlowDataBuilder_.addAllMessages(values);
              }
              return this;
            }

            /**
             * Resets to the shared empty list and clears bit 0x10, so the next mutation makes a fresh
             * copy.
             */
            public Builder clearCapitalFlowData() {
              if (capitalFlowDataBuilder_ == null) {
                capitalFlowData_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
                onChanged();
              } else {
                capitalFlowDataBuilder_.clear();
              }
              return this;
            }
            public Builder removeCapitalFlowData(int index) {
              if (capitalFlowDataBuilder_ == null) {
                ensureCapitalFlowDataIsMutable();
                capitalFlowData_.remove(index);
                onChanged();
              } else {
                capitalFlowDataBuilder_.remove(index);
              }
              return this;
            }

            /**
             * Requesting a nested builder moves capitalFlowData into builder mode for the rest of this
             * builder's life.
             */
            public Capitalflow.CapitalFlow.Builder getCapitalFlowDataBuilder(
                int index) {
              return getCapitalFlowDataFieldBuilder().getBuilder(index);
            }
            @Override
            public Capitalflow.CapitalFlowOrBuilder getCapitalFlowDataOrBuilder(
                int index) {
              if (capitalFlowDataBuilder_ == null) {
                return capitalFlowData_.get(index);  } else {
                return capitalFlowDataBuilder_.getMessageOrBuilder(index);
              }
            }
            @Override
            public List<? extends Capitalflow.CapitalFlowOrBuilder>
                 getCapitalFlowDataOrBuilderList() {
              if (capitalFlowDataBuilder_ != null) {
                return capitalFlowDataBuilder_.getMessageOrBuilderList();
              } else {
                return java.util.Collections.unmodifiableList(capitalFlowData_);
              }
            }

            /**
             * Adds a default-seeded element in builder mode. The list grows by one even if the returned
             * builder is never edited.
             */
            public Capitalflow.CapitalFlow.Builder addCapitalFlowDataBuilder() {
              return getCapitalFlowDataFieldBuilder().addBuilder(
                  Capitalflow.CapitalFlow.getDefaultInstance());
            }
            public Capitalflow.CapitalFlow.Builder addCapitalFlowDataBuilder(
                int index) {
              return getCapitalFlowDataFieldBuilder().addBuilder(
                  index, Capitalflow.CapitalFlow.getDefaultInstance());
            }
            public List<Capitalflow.CapitalFlow.Builder> 
                 getCapitalFlowDataBuilderList() {
              return getCapitalFlowDataFieldBuilder().getBuilderList();
            }

            /**
             * One-way switch. Ownership bit 0x10 is passed along and capitalFlowData_ is nulled so only
             * the field builder holds elements.
             */
            private RepeatedFieldBuilder<Capitalflow.CapitalFlow, Capitalflow.CapitalFlow.Builder, Capitalflow.CapitalFlowOrBuilder>
                getCapitalFlowDataFieldBuilder() {
              if (capitalFlowDataBuilder_ == null) {
                capitalFlowDataBuilder_ = new RepeatedFieldBuilder<Capitalflow.CapitalFlow, Capitalflow.CapitalFlow.Builder, Capitalflow.CapitalFlowOrBuilder>(
                    capitalFlowData_,
                    ((bitField0_ & 0x00000010) == 0x00000010),
                    getParentForChildren(),
                    isClean());
                capitalFlowData_ = null;
              }
              return capitalFlowDataBuilder_;
            }

            /**
             * Bit 0x20 set means statisticsData_ is a private ArrayList that may be changed in place.
             */
            private void ensureStatisticsDataIsMutable() {
              if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                statisticsData_ = new ArrayList<StatisticsOuterClass.Statistics>(statisticsData_);
                bitField0_ |= 0x00000020;
               }
            }

            @Override
            public List<StatisticsOuterClass.Statistics> getStatisticsDataList() {
              if (statisticsDataBuilder_ == null) {
                return java.util.Collections.unmodifiableList(statisticsData_);
              } else {
                return statisticsDataBuilder_.getMessageList();
              }
            }
            @Override
            public int getStatisticsDataCount() {
              if (statisticsDataBuilder_ == null) {
                return statisticsData_.size();
              } else {
                return statisticsDataBuilder_.getCount();
              }
            }
            @Override
            public StatisticsOuterClass.Statistics getStatisticsData(int index) {
              if (statisticsDataBuilder_ == null) {
                return statisticsData_.get(index);
              } else {
                return statisticsDataBuilder_.getMessage(index);
              }
            }

            /**
             * Null is rejected before copying. An out-of-range index throws from the list.
             */
            public Builder setStatisticsData(
                int index, StatisticsOuterClass.Statistics value) {
              if (statisticsDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureStatisticsDataIsMutable();
                statisticsData_.set(index, value);
                onChanged();
              } else {
                statisticsDataBuilder_.setMessage(index, value);
              }
              return this;
            }

            /**
             * builderForValue is snapshotted by build() at call time.
             */
            public Builder setStatisticsData(
                int index, StatisticsOuterClass.Statistics.Builder builderForValue) {
              if (statisticsDataBuilder_ == null) {
                ensureStatisticsDataIsMutable();
                statisticsData_.set(index, builderForValue.build());
                onChanged();
              } else {
                statisticsDataBuilder_.setMessage(index, builderForValue.build());
              }
              return this;
            }
            public Builder addStatisticsData(StatisticsOuterClass.Statistics value) {
              if (statisticsDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureStatisticsDataIsMutable();
                statisticsData_.add(value);
                onChanged();
              } else {
                statisticsDataBuilder_.addMessage(value);
              }
              return this;
            }
            public Builder addStatisticsData(
                int index, StatisticsOuterClass.Statistics value) {
              if (statisticsDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureStatisticsDataIsMutable();
                statisticsData_.add(index, value);
                onChanged();
              } else {
                statisticsDataBuilder_.addMessage(index, value);
              }
              return this;
            }
            public Builder addStatisticsData(
                StatisticsOuterClass.Statistics.Builder builderForValue) {
              if (statisticsDataBuilder_ == null) {
                ensureStatisticsDataIsMutable();
                statisticsData_.add(builderForValue.build());
                onChanged();
              } else {
                statisticsDataBuilder_.addMessage(builderForValue.build());
              }
              return this;
            }
            public Builder addStatisticsData(
                int index, StatisticsOuterClass.Statistics.Builder builderForValue) {
              if (statisticsDataBuilder_ == null) {
                ensureStatisticsDataIsMutable();
                statisticsData_.add(index, builderForValue.build());
                onChanged();
              } else {
                statisticsDataBuilder_.addMessage(index, builderForValue.build());
              }
              return this;
            }

            /**
             * The list is made owned before the bulk add, and onChanged runs once per call.
             */
            public Builder addAllStatisticsData(
                Iterable<? extends StatisticsOuterClass.Statistics> values) {
              if (statisticsDataBuilder_ == null) {
                ensureStatisticsDataIsMutable();
                AbstractMessageLite.Builder.addAll(values, statisticsData_);
                onChanged();
              } else {
                statisticsDataBuilder_.addAllMessages(values);
              }
              return this;
            }

            /**
             * Clearing bit 0x20 together with restoring the empty list keeps the rule that an unset bit
             * means the list must be copied before mutation.
             */
            public Builder clearStatisticsData() {
              if (statisticsDataBuilder_ == null) {
                statisticsData_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                onChanged();
              } else {
                statisticsDataBuilder_.clear();
              }
              return this;
            }
            public Builder removeStatisticsData(int index) {
              if (statisticsDataBuilder_ == null) {
                ensureStatisticsDataIsMutable();
                statisticsData_.remove(index);
                onChanged();
              } else {
                statisticsDataBuilder_.remove(index);
              }
              return this;
            }
            public StatisticsOuterClass.Statistics.Builder getStatisticsDataBuilder(
                int index) {
              return getStatisticsDataFieldBuilder().getBuilder(index);
            }

            /**
             * Returns a stored message in list mode and a possibly live builder in builder mode. Callers
             * should treat the result as read-only.
             */
            @Override
            public StatisticsOuterClass.StatisticsOrBuilder getStatisticsDataOrBuilder(
                int index) {
              if (statisticsDataBuilder_ == null) {
                return statisticsData_.get(index);  } else {
                return statisticsDataBuilder_.getMessageOrBuilder(index);
              }
            }

            /**
             * Both branches return read-only views, not copies.
             */
            @Override
            public List<? extends StatisticsOuterClass.StatisticsOrBuilder>
                 getStatisticsDataOrBuilderList() {
              if (statisticsDataBuilder_ != null) {
                return statisticsDataBuilder_.getMessageOrBuilderList();
              } else {
                return java.util.Collections.unmodifiableList(statisticsData_);
              }
            }

            /**
             * Appends a default Statistics entry and returns its live builder. Edits made
             * through that builder later show up in this builder's list.
             */
            public StatisticsOuterClass.Statistics.Builder addStatisticsDataBuilder() {
                return getStatisticsDataFieldBuilder().addBuilder(
                        StatisticsOuterClass.Statistics.getDefaultInstance());
            }

            /**
             * Same as the no-argument form but inserts at index, which must lie in 0..count.
             */
            public StatisticsOuterClass.Statistics.Builder addStatisticsDataBuilder(
                    int index) {
                return getStatisticsDataFieldBuilder().addBuilder(
                        index, StatisticsOuterClass.Statistics.getDefaultInstance());
            }

            /**
             * Forces field-builder mode for statistics, so the plain list is dropped.
             */
            public List<StatisticsOuterClass.Statistics.Builder>
            getStatisticsDataBuilderList() {
                return getStatisticsDataFieldBuilder().getBuilderList();
            }

            /**
             * Lazily creates the statistics field builder. The builder takes over the current
             * list together with its ownership bit.
             */
            private com.google.protobuf.RepeatedFieldBuilder<
                    StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder, StatisticsOuterClass.StatisticsOrBuilder>
            getStatisticsDataFieldBuilder() {
                // Created at most once. Later calls return the same instance.
                if (statisticsDataBuilder_ == null) {
                    // The ownership flag tells the field builder whether it may mutate the
                    // handed-over list or must copy it first. isClean and the parent link let
                    // changes in child builders reach this builder.
                    statisticsDataBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                            StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder, StatisticsOuterClass.StatisticsOrBuilder>(
                            statisticsData_,
                            ((bitField0_ & 0x00000020) == 0x00000020),
                            getParentForChildren(),
                            isClean());
                    // Nulling the list makes any later use of the plain-list path fail loudly
                    // instead of reading stale data.
                    statisticsData_ = null;
                }
                return statisticsDataBuilder_;
            }

            /**
             * Copy-on-write guard. It runs before every in-place change in list mode, because
             * writing to Collections.emptyList() throws UnsupportedOperationException. Writing
             * to a list that is not owned could also change data another message still holds.
             */
            private void ensureMmpDataIsMutable() {
                if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                    // The copy keeps the current elements in order. An empty list becomes an
                    // empty ArrayList.
                    mmpData_ = new ArrayList<DynaOuterClass.Mmp>(mmpData_);
                    bitField0_ |= 0x00000040;
                }
            }

            /**
             * In list mode this is a read-only view over the current list object. If a later
             * copy-on-write or clear replaces that object, the view still shows the older
             * list.
             */
            @Override
            public List<DynaOuterClass.Mmp> getMmpDataList() {
                if (mmpDataBuilder_ == null) {
                    return Collections.unmodifiableList(mmpData_);
                } else {
                    return mmpDataBuilder_.getMessageList();
                }
            }

            @Override
            public int getMmpDataCount() {
                if (mmpDataBuilder_ == null) {
                    return mmpData_.size();
                } else {
                    return mmpDataBuilder_.getCount();
                }
            }

            @Override
            public DynaOuterClass.Mmp getMmpData(int index) {
                if (mmpDataBuilder_ == null) {
                    return mmpData_.get(index);
                } else {
                    return mmpDataBuilder_.getMessage(index);
                }
            }

            /**
             * Index must lie in 0..count-1, otherwise the list throws
             * IndexOutOfBoundsException.
             */
            public Builder setMmpData(
                    int index, DynaOuterClass.Mmp value) {
                if (mmpDataBuilder_ == null) {
                    // Null is rejected before the copy, so a rejected call leaves both the
                    // list and the ownership bit unchanged.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMmpDataIsMutable();
                    mmpData_.set(index, value);
                    onChanged();
                } else {
                    mmpDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * The value is built once here and stored as a message. Later edits to
             * builderForValue do not reach this list. A null builderForValue fails with
             * NullPointerException at build().
             */
            public Builder setMmpData(
                    int index, DynaOuterClass.Mmp.Builder builderForValue) {
                if (mmpDataBuilder_ == null) {
                    ensureMmpDataIsMutable();
                    mmpData_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    mmpDataBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends at the end. Duplicates are kept as separate entries.
             */
            public Builder addMmpData(DynaOuterClass.Mmp value) {
                if (mmpDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMmpDataIsMutable();
                    mmpData_.add(value);
                    onChanged();
                } else {
                    mmpDataBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Index may equal the count, which appends. Later elements shift up by one.
             */
            public Builder addMmpData(
                    int index, DynaOuterClass.Mmp value) {
                if (mmpDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMmpDataIsMutable();
                    mmpData_.add(index, value);
                    onChanged();
                } else {
                    mmpDataBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addMmpData(
                    DynaOuterClass.Mmp.Builder builderForValue) {
                if (mmpDataBuilder_ == null) {
                    ensureMmpDataIsMutable();
                    mmpData_.add(builderForValue.build());
                    onChanged();
                } else {
                    mmpDataBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addMmpData(
                    int index, DynaOuterClass.Mmp.Builder builderForValue) {
                if (mmpDataBuilder_ == null) {
                    ensureMmpDataIsMutable();
                    mmpData_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    mmpDataBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * In list mode the list is made owned first, so the bulk add never writes into the
             * shared empty list.
             */
            public Builder addAllMmpData(
                    Iterable<? extends DynaOuterClass.Mmp> values) {
                if (mmpDataBuilder_ == null) {
                    ensureMmpDataIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, mmpData_);
                    onChanged();
                } else {
                    mmpDataBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Goes back to the shared empty list rather than clearing in place. Any earlier
             * read-only view keeps its old contents.
             */
            public Builder clearMmpData() {
                if (mmpDataBuilder_ == null) {
                    mmpData_ = Collections.emptyList();
                    // The bit must drop together with the list swap. Otherwise the next write
                    // would try to mutate the immutable empty list.
                    bitField0_ = (bitField0_ & ~0x00000040);
                    onChanged();
                } else {
                    mmpDataBuilder_.clear();
                }
                return this;
            }

            /**
             * Later elements shift down by one.
             */
            public Builder removeMmpData(int index) {
                if (mmpDataBuilder_ == null) {
                    // The copy is made before the index is checked. An out-of-range index
                    // still throws, but leaves an owned copy behind.
                    ensureMmpDataIsMutable();
                    mmpData_.remove(index);
                    onChanged();
                } else {
                    mmpDataBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Switches the field to builder mode. The returned builder edits the element in
             * place.
             */
            public DynaOuterClass.Mmp.Builder getMmpDataBuilder(
                    int index) {
                return getMmpDataFieldBuilder().getBuilder(index);
            }

            /**
             * In list mode the stored message itself is returned, since a message also
             * satisfies the OrBuilder interface.
             */
            @Override
            public DynaOuterClass.MmpOrBuilder getMmpDataOrBuilder(
                    int index) {
                if (mmpDataBuilder_ == null) {
                    return mmpData_.get(index);  } else {
                    return mmpDataBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * Read-only in both modes. Unlike the getter above, the builder-mode check comes
             * first here.
             */
            @Override
            public List<? extends DynaOuterClass.MmpOrBuilder>
            getMmpDataOrBuilderList() {
                if (mmpDataBuilder_ != null) {
                    return mmpDataBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(mmpData_);
                }
            }

            /**
             * Appends a default Mmp and returns its builder. Calling it switches the field to
             * builder mode.
             */
            public DynaOuterClass.Mmp.Builder addMmpDataBuilder() {
                return getMmpDataFieldBuilder().addBuilder(
                        DynaOuterClass.Mmp.getDefaultInstance());
            }

            public DynaOuterClass.Mmp.Builder addMmpDataBuilder(
                    int index) {
                return getMmpDataFieldBuilder().addBuilder(
                        index, DynaOuterClass.Mmp.getDefaultInstance());
            }

            /**
             * Exposes every element as a live builder, so this also switches the field to
             * builder mode.
             */
            public List<DynaOuterClass.Mmp.Builder>
            getMmpDataBuilderList() {
                return getMmpDataFieldBuilder().getBuilderList();
            }

            /**
             * Same lazy switch as for statistics, using ownership bit 0x40.
             */
            private com.google.protobuf.RepeatedFieldBuilder<
                    DynaOuterClass.Mmp, DynaOuterClass.Mmp.Builder, DynaOuterClass.MmpOrBuilder>
            getMmpDataFieldBuilder() {
                if (mmpDataBuilder_ == null) {
                    mmpDataBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                            DynaOuterClass.Mmp, DynaOuterClass.Mmp.Builder, DynaOuterClass.MmpOrBuilder>(
                            mmpData_,
                            ((bitField0_ & 0x00000040) == 0x00000040),
                            getParentForChildren(),
                            isClean());
                    // From here on, mmpData_ is null and only mmpDataBuilder_ may be used.
                    mmpData_ = null;
                }
                return mmpDataBuilder_;
            }
            private void ensureStaticDataIsMutable() {
                if (!((bitField0_ & 0x00000080) == 0x00000080)) {
                    staticData_ = new ArrayList<StaticOuterClass.Static>(staticData_);
                    bitField0_ |= 0x00000080;
                }
            }

            @Override
            public List<StaticOuterClass.Static> getStaticDataList() {
                if (staticDataBuilder_ == null) {
                    return Collections.unmodifiableList(staticData_);
                } else {
                    return staticDataBuilder_.getMessageList();
                }
            }

            @Override
            public int getStaticDataCount() {
                if (staticDataBuilder_ == null) {
                    return staticData_.size();
                } else {
                    return staticDataBuilder_.getCount();
                }
            }

            @Override
            public StaticOuterClass.Static getStaticData(int index) {
                if (staticDataBuilder_ == null) {
                    return staticData_.get(index);
                } else {
                    return staticDataBuilder_.getMessage(index);
                }
            }

            public Builder setStaticData(
                    int index, StaticOuterClass.Static value) {
                if (staticDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureStaticDataIsMutable();
                    staticData_.set(index, value);
                    onChanged();
                } else {
                    staticDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setStaticData(
                    int index, StaticOuterClass.Static.Builder builderForValue) {
                if (staticDataBuilder_ == null) {
                    ensureStaticDataIsMutable();
                    staticData_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    staticDataBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addStaticData(StaticOuterClass.Static value) {
                if (staticDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureStaticDataIsMutable();
                    staticData_.add(value);
                    onChanged();
                } else {
                    staticDataBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addStaticData(
                    int index, StaticOuterClass.Static value) {
                if (staticDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureStaticDataIsMutable();
                    staticData_.add(index, value);
                    onChanged();
                } else {
                    staticDataBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addStaticData(
                    StaticOuterClass.Static.Builder builderForValue) {
                if (staticDataBuilder_ == null) {
                    ensureStaticDataIsMutable();
                    staticData_.add(builderForValue.build());
                    onChanged();
                } else {
                    staticDataBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addStaticData(
                    int index, StaticOuterClass.Static.Builder builderForValue) {
                if (staticDataBuilder_ == null) {
                    ensureStaticDataIsMutable();
                    staticData_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    staticDataBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllStaticData(
                    Iterable<? extends StaticOuterClass.Static> values) {
                if (staticDataBuilder_ == null) {
                    ensureStaticDataIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, staticData_);
                    onChanged();
                } else {
                    staticDataBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearStaticData() {
                if (staticDataBuilder_ == null) {
                    staticData_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000080);
                    onChanged();
                } else {
                    staticDataBuilder_.clear();
                }
                return this;
            }

            public Builder removeStaticData(int index) {
                if (staticDataBuilder_ == null) {
                    ensureStaticDataIsMutable();
                    staticData_.remove(index);
                    onChanged();
                } else {
                    staticDataBuilder_.remove(index);
                }
                return this;
            }

            public StaticOuterClass.Static.Builder getStaticDataBuilder(
                    int index) {
                return getStaticDataFieldBuilder().getBuilder(index);
            }

            @Override
            public StaticOuterClass.StaticOrBuilder getStaticDataOrBuilder(
                    int index) {
                if (staticDataBuilder_ == null) {
                    return staticData_.get(index);  } else {
                    return staticDataBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends StaticOuterClass.StaticOrBuilder>
            getStaticDataOrBuilderList() {
                if (staticDataBuilder_ != null) {
                    return staticDataBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(staticData_);
                }
            }

            public StaticOuterClass.Static.Builder addStaticDataBuilder() {
                return getStaticDataFieldBuilder().addBuilder(
                        StaticOuterClass.Static.getDefaultInstance());
            }

            public StaticOuterClass.Static.Builder addStaticDataBuilder(
                    int index) {
                return getStaticDataFieldBuilder().addBuilder(
                        index, StaticOuterClass.Static.getDefaultInstance());
            }

            public List<StaticOuterClass.Static.Builder>
            getStaticDataBuilderList() {
                return getStaticDataFieldBuilder().getBuilderList();
            }
            private com.google.protobuf.RepeatedFieldBuilder<
                    StaticOuterClass.Static, StaticOuterClass.Static.Builder, StaticOuterClass.StaticOrBuilder>
            getStaticDataFieldBuilder() {
                if (staticDataBuilder_ == null) {
                    staticDataBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                            StaticOuterClass.Static, StaticOuterClass.Static.Builder, StaticOuterClass.StaticOrBuilder>(
                            staticData_,
                            ((bitField0_ & 0x00000080) == 0x00000080),
                            getParentForChildren(),
                            isClean());
                    staticData_ = null;
                }
                return staticDataBuilder_;
            }

            /**
             * Copy-on-write guard for the shared LazyStringArrayList.EMPTY, using bit 0x100.
             */
            private void ensureInstrumentDataIsMutable() {
                if (!((bitField0_ & 0x00000100) == 0x00000100)) {
                    // The copy keeps each entry in whichever form it is held, String or bytes.
                    instrumentData_ = new LazyStringArrayList(instrumentData_);
                    bitField0_ |= 0x00000100;
                }
            }

            /**
             * A read-only view of the list object current at the time of the call.
             */
            @Override
            public ProtocolStringList
            getInstrumentDataList() {
                return instrumentData_.getUnmodifiableView();
            }

            @Override
            public int getInstrumentDataCount() {
                return instrumentData_.size();
            }

            @Override
            public String getInstrumentData(int index) {
                return instrumentData_.get(index);
            }

            /**
             * Returns the entry in byte form, whichever form it was stored in.
             */
            @Override
            public ByteString
            getInstrumentDataBytes(int index) {
                return instrumentData_.getByteString(index);
            }

            /**
             * Index must lie in 0..count-1. Null is rejected before any copy is made.
             */
            public Builder setInstrumentData(
                    int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureInstrumentDataIsMutable();
                instrumentData_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addInstrumentData(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureInstrumentDataIsMutable();
                instrumentData_.add(value);
                onChanged();
                return this;
            }

            /**
             * No explicit null check on the iterable here. A null values argument fails inside
             * the bulk add, after the list has already been made owned.
             */
            public Builder addAllInstrumentData(
                    Iterable<String> values) {
                ensureInstrumentDataIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, instrumentData_);
                onChanged();
                return this;
            }

            /**
             * Resets to the shared empty instance. The bit is cleared so the next write copies
             * again.
             */
            public Builder clearInstrumentData() {
                instrumentData_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000100);
                onChanged();
                return this;
            }

            /**
             * Stores the raw bytes as an entry. Reading it back through getInstrumentData
             * turns it into a String.
             */
            public Builder addInstrumentDataBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureInstrumentDataIsMutable();
                instrumentData_.add(value);
                onChanged();
                return this;
            }

            /**
             * Copy-on-write guard. It must run before every in-place write while
             * instStatusDataBuilder_ is null.
             */
            private void ensureInstStatusDataIsMutable() {
                if (!((bitField0_ & 0x00000200) == 0x00000200)) {
                    instStatusData_ = new ArrayList<Inststatus.InstStatus>(instStatusData_);
                    bitField0_ |= 0x00000200;
                }
            }

            /**
             * In list mode this is a view that does not follow a later copy-on-write swap of
             * the list object.
             */
            @Override
            public java.util.List<Inststatus.InstStatus> getInstStatusDataList() {
                if (instStatusDataBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(instStatusData_);
                } else {
                    return instStatusDataBuilder_.getMessageList();
                }
            }

            @Override
            public int getInstStatusDataCount() {
                if (instStatusDataBuilder_ == null) {
                    return instStatusData_.size();
                } else {
                    return instStatusDataBuilder_.getCount();
                }
            }

            @Override
            public Inststatus.InstStatus getInstStatusData(int index) {
                if (instStatusDataBuilder_ == null) {
                    return instStatusData_.get(index);
                } else {
                    return instStatusDataBuilder_.getMessage(index);
                }
            }

            /**
             * Index must lie in 0..count-1. Null is rejected before the list is copied.
             */
            public Builder setInstStatusData(
                    int index, Inststatus.InstStatus value) {
                if (instStatusDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureInstStatusDataIsMutable();
                    instStatusData_.set(index, value);
                    onChanged();
                } else {
                    instStatusDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * Builds builderForValue once. Later changes to it are not reflected here.
             */
            public Builder setInstStatusData(
                    int index, Inststatus.InstStatus.Builder builderForValue) {
                if (instStatusDataBuilder_ == null) {
                    ensureInstStatusDataIsMutable();
                    instStatusData_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    instStatusDataBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addInstStatusData(Inststatus.InstStatus value) {
                if (instStatusDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureInstStatusDataIsMutable();
                    instStatusData_.add(value);
                    onChanged();
                } else {
                    instStatusDataBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Index may equal the count, which appends.
             */
            public Builder addInstStatusData(
                    int index, Inststatus.InstStatus value) {
                if (instStatusDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureInstStatusDataIsMutable();
                    instStatusData_.add(index, value);
                    onChanged();
                } else {
                    instStatusDataBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addInstStatusData(
                    Inststatus.InstStatus.Builder builderForValue) {
                if (instStatusDataBuilder_ == null) {
                    ensureInstStatusDataIsMutable();
                    instStatusData_.add(builderForValue.build());
                    onChanged();
                } else {
                    instStatusDataBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addInstStatusData(
                    int index, Inststatus.InstStatus.Builder builderForValue) {
                if (instStatusDataBuilder_ == null) {
                    ensureInstStatusDataIsMutable();
                    instStatusData_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    instStatusDataBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllInstStatusData(
                    Iterable<? extends Inststatus.InstStatus> values) {
                if (instStatusDataBuilder_ == null) {
                    // The copy is made before appending so that a list still shared with another
                    // holder is never changed. With an empty values, the copy is still made and
                    // onChanged still runs.
                    ensureInstStatusDataIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, instStatusData_);
                    // onChanged runs only in list mode. In builder mode the field builder, created
                    // with getParentForChildren(), reports changes itself.
                    onChanged();
                } else {
                    instStatusDataBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearInstStatusData() {
                if (instStatusDataBuilder_ == null) {
                    // Drops only bit 0x200 and falls back to the shared empty list, so the next
                    // edit copies again.
                    instStatusData_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000200);
                    onChanged();
                } else {
                    instStatusDataBuilder_.clear();
                }
                return this;
            }

            /**
             * Ensures a private copy before removing, because the list may still be shared.
             */
            public Builder removeInstStatusData(int index) {
                if (instStatusDataBuilder_ == null) {
                    ensureInstStatusDataIsMutable();
                    instStatusData_.remove(index);
                    onChanged();
                } else {
                    instStatusDataBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Forces builder mode even though it only fetches. The returned builder is live, so
             * edits to it change this field without any set call. The index must be 0 to count
             * minus 1.
             */
            public Inststatus.InstStatus.Builder getInstStatusDataBuilder(
                    int index) {
                return getInstStatusDataFieldBuilder().getBuilder(index);
            }

            /**
             * Does not force builder mode. In list mode it returns the stored message itself.
             */
            @Override
            public Inststatus.InstStatusOrBuilder getInstStatusDataOrBuilder(
                    int index) {
                if (instStatusDataBuilder_ == null) {
                    return instStatusData_.get(index);
                } else {
                    return instStatusDataBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public java.util.List<? extends Inststatus.InstStatusOrBuilder>
            getInstStatusDataOrBuilderList() {
                if (instStatusDataBuilder_ != null) {
                    return instStatusDataBuilder_.getMessageOrBuilderList();
                } else {
                    // Read-only view of the current list. It may not see later edits if those
                    // edits trigger the first copy.
                    return java.util.Collections.unmodifiableList(instStatusData_);
                }
            }

            /**
             * Appends a default instance, returns its live builder and switches the field to
             * builder mode.
             */
            public Inststatus.InstStatus.Builder addInstStatusDataBuilder() {
                return getInstStatusDataFieldBuilder().addBuilder(
                        Inststatus.InstStatus.getDefaultInstance());
            }

            /**
             * The index may be 0 to count inclusive. Elements at and after the index shift up.
             */
            public Inststatus.InstStatus.Builder addInstStatusDataBuilder(
                    int index) {
                return getInstStatusDataFieldBuilder().addBuilder(
                        index, Inststatus.InstStatus.getDefaultInstance());
            }

            /**
             * Forces builder mode. Changes made through the returned builders show up in this
             * field.
             */
            public java.util.List<Inststatus.InstStatus.Builder>
            getInstStatusDataBuilderList() {
                return getInstStatusDataFieldBuilder().getBuilderList();
            }

            private com.google.protobuf.RepeatedFieldBuilder<
                    Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder>
            getInstStatusDataFieldBuilder() {
                if (instStatusDataBuilder_ == null) {
                    // Switches this field to builder mode for the rest of this builder's life. The
                    // current list is handed over together with bit 0x200: if the bit is set, this
                    // builder owns the list; if it is clear, the list is still shared and the
                    // field builder must copy it before editing. The list field is then set to
                    // null, so every method here must test instStatusDataBuilder_ first. Any new
                    // code that reads instStatusData_ directly after this point gets a
                    // NullPointerException.
                    instStatusDataBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                            Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder>(
                            instStatusData_,
                            ((bitField0_ & 0x00000200) == 0x00000200),
                            getParentForChildren(),
                            isClean());
                    instStatusData_ = null;
                }
                return instStatusDataBuilder_;
            }

            /**
             * Copy-on-write. Until bit 0x400 is set, indicatData_ may be the shared empty list or
             * a list shared with another holder, so it is copied into a fresh ArrayList once,
             * before the first edit. Later edits reuse that copy for as long as the bit stays set.
             */
            private void ensureIndicatDataIsMutable() {
                if (!((bitField0_ & 0x00000400) == 0x00000400)) {
                    indicatData_ = new java.util.ArrayList<Klineindicat.KlineIndicat>(indicatData_);
                    bitField0_ |= 0x00000400;
                }
            }

            @Override
            public java.util.List<Klineindicat.KlineIndicat> getIndicatDataList() {
                if (indicatDataBuilder_ == null) {
                    // This is a read-only view of the current list object, not a copy. If the list
                    // is still shared, a later edit replaces it with a copy, and a view taken
                    // earlier keeps the old contents. Once the copy exists, later edits show
                    // through the view.
                    return java.util.Collections.unmodifiableList(indicatData_);
                } else {
                    return indicatDataBuilder_.getMessageList();
                }
            }

            @Override
            public int getIndicatDataCount() {
                // Gives the same count in either mode, so callers need not know which mode is
                // active.
                if (indicatDataBuilder_ == null) {
                    return indicatData_.size();
                } else {
                    return indicatDataBuilder_.getCount();
                }
            }

            @Override
            public Klineindicat.KlineIndicat getIndicatData(int index) {
                if (indicatDataBuilder_ == null) {
                    return indicatData_.get(index);
                } else {
                    return indicatDataBuilder_.getMessage(index);
                }
            }

            public Builder setIndicatData(
                    int index, Klineindicat.KlineIndicat value) {
                if (indicatDataBuilder_ == null) {
                    // Null is rejected before the copy is made, so a failed call leaves both the
                    // list and the bit unchanged.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureIndicatDataIsMutable();
                    indicatData_.set(index, value);
                    onChanged();
                } else {
                    indicatDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * There is no null check on builderForValue; a null builder fails at build(). build()
             * takes a snapshot, so later edits to builderForValue do not reach this field.
             */
            public Builder setIndicatData(
                    int index, Klineindicat.KlineIndicat.Builder builderForValue) {
                if (indicatDataBuilder_ == null) {
                    ensureIndicatDataIsMutable();
                    indicatData_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    indicatDataBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addIndicatData(Klineindicat.KlineIndicat value) {
                if (indicatDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureIndicatDataIsMutable();
                    indicatData_.add(value);
                    onChanged();
                } else {
                    indicatDataBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * The index may be 0 to size inclusive, where size appends at the end. A larger or
             * negative index throws IndexOutOfBoundsException after the copy has already been
             * made.
             */
            public Builder addIndicatData(
                    int index, Klineindicat.KlineIndicat value) {
                if (indicatDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureIndicatDataIsMutable();
                    indicatData_.add(index, value);
                    onChanged();
                } else {
                    indicatDataBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addIndicatData(
                    Klineindicat.KlineIndicat.Builder builderForValue) {
                if (indicatDataBuilder_ == null) {
                    ensureIndicatDataIsMutable();
                    indicatData_.add(builderForValue.build());
                    onChanged();
                } else {
                    indicatDataBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addIndicatData(
                    int index, Klineindicat.KlineIndicat.Builder builderForValue) {
                if (indicatDataBuilder_ == null) {
                    ensureIndicatDataIsMutable();
                    indicatData_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    indicatDataBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllIndicatData(
                    Iterable<? extends Klineindicat.KlineIndicat> values) {
                if (indicatDataBuilder_ == null) {
                    ensureIndicatDataIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, indicatData_);
                    onChanged();
                } else {
                    indicatDataBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearIndicatData() {
                if (indicatDataBuilder_ == null) {
                    indicatData_ = java.util.Collections.emptyList();
                    // Clearing bit 0x400 returns the field to the shared empty list, so the next
                    // edit copies again. No other bit changes: with bitField0_ at 0x1600, this
                    // leaves 0x1200, and the other lists keep their owned copies.
                    bitField0_ = (bitField0_ & ~0x00000400);
                    onChanged();
                } else {
                    indicatDataBuilder_.clear();
                }
                return this;
            }

            /**
             * Later elements shift down by one. An out-of-range index throws, but the list may
             * already have been copied.
             */
            public Builder removeIndicatData(int index) {
                if (indicatDataBuilder_ == null) {
                    ensureIndicatDataIsMutable();
                    indicatData_.remove(index);
                    onChanged();
                } else {
                    indicatDataBuilder_.remove(index);
                }
                return this;
            }

            public Klineindicat.KlineIndicat.Builder getIndicatDataBuilder(
                    int index) {
                return getIndicatDataFieldBuilder().getBuilder(index);
            }

            @Override
            public Klineindicat.KlineIndicatOrBuilder getIndicatDataOrBuilder(
                    int index) {
                if (indicatDataBuilder_ == null) {
                    return indicatData_.get(index);
                } else {
                    return indicatDataBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public java.util.List<? extends Klineindicat.KlineIndicatOrBuilder>
            getIndicatDataOrBuilderList() {
                if (indicatDataBuilder_ != null) {
                    return indicatDataBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(indicatData_);
                }
            }

            /**
             * Switches indicatData_ to builder mode and appends a default element.
             */
            public Klineindicat.KlineIndicat.Builder addIndicatDataBuilder() {
                return getIndicatDataFieldBuilder().addBuilder(
                        Klineindicat.KlineIndicat.getDefaultInstance());
            }

            public Klineindicat.KlineIndicat.Builder addIndicatDataBuilder(
                    int index) {
                return getIndicatDataFieldBuilder().addBuilder(
                        index, Klineindicat.KlineIndicat.getDefaultInstance());
            }

            /**
             * Forces builder mode. The returned list and its builders are live.
             */
            public java.util.List<Klineindicat.KlineIndicat.Builder>
            getIndicatDataBuilderList() {
                return getIndicatDataFieldBuilder().getBuilderList();
            }

            private com.google.protobuf.RepeatedFieldBuilder<
                    Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder>
            getIndicatDataFieldBuilder() {
                if (indicatDataBuilder_ == null) {
                    // Same hand-over as for instStatusData_, using bit 0x400. From here on
                    // indicatData_ is null and only indicatDataBuilder_ holds the field.
                    indicatDataBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                            Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder>(
                            indicatData_,
                            ((bitField0_ & 0x00000400) == 0x00000400),
                            getParentForChildren(),
                            isClean());
                    indicatData_ = null;
                }
                return indicatDataBuilder_;
            }

            /**
             * Copy-on-write on bit 0x800, the same as for indicatData_.
             */
            private void ensureLevel2DataIsMutable() {
                if (!((bitField0_ & 0x00000800) == 0x00000800)) {
                    level2Data_ = new java.util.ArrayList<Level2OuterClass.Level2>(level2Data_);
                    bitField0_ |= 0x00000800;
                }
            }

            @Override
            public java.util.List<Level2OuterClass.Level2> getLevel2DataList() {
                if (level2DataBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(level2Data_);
                } else {
                    return level2DataBuilder_.getMessageList();
                }
            }

            @Override
            public int getLevel2DataCount() {
                if (level2DataBuilder_ == null) {
                    return level2Data_.size();
                } else {
                    return level2DataBuilder_.getCount();
                }
            }

            @Override
            public Level2OuterClass.Level2 getLevel2Data(int index) {
                if (level2DataBuilder_ == null) {
                    return level2Data_.get(index);
                } else {
                    return level2DataBuilder_.getMessage(index);
                }
            }

            /**
             * Null is rejected before the copy, so a failed call changes nothing.
             */
            public Builder setLevel2Data(
                    int index, Level2OuterClass.Level2 value) {
                if (level2DataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureLevel2DataIsMutable();
                    level2Data_.set(index, value);
                    onChanged();
                } else {
                    level2DataBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * builderForValue is built once here; later edits to it are not seen.
             */
            public Builder setLevel2Data(
                    int index, Level2OuterClass.Level2.Builder builderForValue) {
                if (level2DataBuilder_ == null) {
                    ensureLevel2DataIsMutable();
                    level2Data_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    level2DataBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addLevel2Data(Level2OuterClass.Level2 value) {
                if (level2DataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureLevel2DataIsMutable();
                    level2Data_.add(value);
                    onChanged();
                } else {
                    level2DataBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addLevel2Data(
                    int index, Level2OuterClass.Level2 value) {
                if (level2DataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureLevel2DataIsMutable();
                    level2Data_.add(index, value);
                    onChanged();
                } else {
                    level2DataBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addLevel2Data(
                    Level2OuterClass.Level2.Builder builderForValue) {
                if (level2DataBuilder_ == null) {
                    ensureLevel2DataIsMutable();
                    level2Data_.add(builderForValue.build());
                    onChanged();
                } else {
                    level2DataBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addLevel2Data(
                    int index, Level2OuterClass.Level2.Builder builderForValue) {
                if (level2DataBuilder_ == null) {
                    ensureLevel2DataIsMutable();
                    level2Data_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    level2DataBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllLevel2Data(
                    Iterable<? extends Level2OuterClass.Level2> values) {
                if (level2DataBuilder_ == null) {
                    ensureLevel2DataIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, level2Data_);
                    onChanged();
                } else {
                    level2DataBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearLevel2Data() {
                if (level2DataBuilder_ == null) {
                    // Drops only bit 0x800 and falls back to the shared empty list.
                    level2Data_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000800);
                    onChanged();
                } else {
                    level2DataBuilder_.clear();
                }
                return this;
            }

            public Builder removeLevel2Data(int index) {
                if (level2DataBuilder_ == null) {
                    ensureLevel2DataIsMutable();
                    level2Data_.remove(index);
                    onChanged();
                } else {
                    level2DataBuilder_.remove(index);
                }
                return this;
            }

            public Level2OuterClass.Level2.Builder getLevel2DataBuilder(
                    int index) {
                return getLevel2DataFieldBuilder().getBuilder(index);
            }

            /**
             * Leaves the mode unchanged; in list mode it returns the stored message.
             */
            @Override
            public Level2OuterClass.Level2OrBuilder getLevel2DataOrBuilder(
                    int index) {
                if (level2DataBuilder_ == null) {
                    return level2Data_.get(index);
                } else {
                    return level2DataBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * In builder mode the list comes from the field builder; otherwise it is a read-only
             * view that a later first copy can leave stale.
             */
            @Override
            public java.util.List<? extends Level2OuterClass.Level2OrBuilder>
            getLevel2DataOrBuilderList() {
                if (level2DataBuilder_ != null) {
                    return level2DataBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(level2Data_);
                }
            }

            public Level2OuterClass.Level2.Builder addLevel2DataBuilder() {
                return getLevel2DataFieldBuilder().addBuilder(
                        Level2OuterClass.Level2.getDefaultInstance());
            }

            public Level2OuterClass.Level2.Builder addLevel2DataBuilder(
                    int index) {
                return getLevel2DataFieldBuilder().addBuilder(
                        index, Level2OuterClass.Level2.getDefaultInstance());
            }

            public java.util.List<Level2OuterClass.Level2.Builder>
            getLevel2DataBuilderList() {
                return getLevel2DataFieldBuilder().getBuilderList();
            }

            private com.google.protobuf.RepeatedFieldBuilder<
                    Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder>
            getLevel2DataFieldBuilder() {
                if (level2DataBuilder_ == null) {
                    // Same hand-over, using bit 0x800. From here on level2Data_ is null.
                    level2DataBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                            Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder>(
                            level2Data_,
                            ((bitField0_ & 0x00000800) == 0x00000800),
                            getParentForChildren(),
                            isClean());
                    level2Data_ = null;
                }
                return level2DataBuilder_;
            }

            /**
             * Copy-on-write on bit 0x1000, the same as for indicatData_.
             */
            private void ensureBrokerRowDataIsMutable() {
                if (!((bitField0_ & 0x00001000) == 0x00001000)) {
                    brokerRowData_ = new java.util.ArrayList<Brokerrow.BrokerRow>(brokerRowData_);
                    bitField0_ |= 0x00001000;
                }
            }

            @Override
            public java.util.List<Brokerrow.BrokerRow> getBrokerRowDataList() {
                if (brokerRowDataBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(brokerRowData_);
                } else {
                    return brokerRowDataBuilder_.getMessageList();
                }
            }

            @Override
            public int getBrokerRowDataCount() {
                if (brokerRowDataBuilder_ == null) {
                    return brokerRowData_.size();
                } else {
                    return brokerRowDataBuilder_.getCount();
                }
            }

            @Override
            public Brokerrow.BrokerRow getBrokerRowData(int index) {
                if (brokerRowDataBuilder_ == null) {
                    return brokerRowData_.get(index);
                } else {
                    return brokerRowDataBuilder_.getMessage(index);
                }
            }

            /**
             * Null is rejected before the copy, so a failed call changes nothing.
             */
            public Builder setBrokerRowData(
                    int index, Brokerrow.BrokerRow value) {
                if (brokerRowDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBrokerRowDataIsMutable();
                    brokerRowData_.set(index, value);
                    onChanged();
                } else {
                    brokerRowDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * A null builderForValue fails at build(). The value is a snapshot taken at this
             * moment.
             */
            public Builder setBrokerRowData(
                    int index, Brokerrow.BrokerRow.Builder builderForValue) {
                if (brokerRowDataBuilder_ == null) {
                    ensureBrokerRowDataIsMutable();
                    brokerRowData_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    brokerRowDataBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addBrokerRowData(Brokerrow.BrokerRow value) {
                if (brokerRowDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBrokerRowDataIsMutable();
                    brokerRowData_.add(value);
                    onChanged();
                } else {
                    brokerRowDataBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * The index may be 0 to size inclusive. Null is rejected before any copy is made.
             */
            public Builder addBrokerRowData(
                    int index, Brokerrow.BrokerRow value) {
                if (brokerRowDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBrokerRowDataIsMutable();
                    brokerRowData_.add(index, value);
                    onChanged();
                } else {
                    brokerRowDataBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addBrokerRowData(
                    Brokerrow.BrokerRow.Builder builderForValue) {
                if (brokerRowDataBuilder_ == null) {
                    ensureBrokerRowDataIsMutable();
                    brokerRowData_.add(builderForValue.build());
                    onChanged();
                } else {
                    brokerRowDataBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * The element is built at call time, so later changes to builderForValue are not seen. A
             * null builderForValue fails on build() in both modes.
             */
            public Builder addBrokerRowData(
                int index, com.alvelor.quote.Brokerrow.BrokerRow.Builder builderForValue) {
              if (brokerRowDataBuilder_ == null) {
                ensureBrokerRowDataIsMutable();
                brokerRowData_.add(index, builderForValue.build());
                // In list mode the parent is told of each change here. In builder mode the field builder
                // was given getParentForChildren() and does this itself.
                onChanged();
              } else {
                brokerRowDataBuilder_.addMessage(index, builderForValue.build());
              }
              return this;
            }

            /**
             * In list mode the list is made mutable before the bulk add. onChanged is reached only if
             * addAll returns normally.
             */
            public Builder addAllBrokerRowData(
                java.lang.Iterable<? extends com.alvelor.quote.Brokerrow.BrokerRow> values) {
              if (brokerRowDataBuilder_ == null) {
                ensureBrokerRowDataIsMutable();
                AbstractMessageLite.Builder.addAll(values, brokerRowData_);
                onChanged();
              } else {
                brokerRowDataBuilder_.addAllMessages(values);
              }
              return this;
            }
            public Builder clearBrokerRowData() {
              if (brokerRowDataBuilder_ == null) {
                // The list goes back to the shared immutable empty list, so the ownership bit must drop
                // too. Otherwise the next add would write into Collections.emptyList() and throw. For
                // example, bitField0_ 0x3000 becomes 0x2000.
                brokerRowData_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00001000);
                onChanged();
              } else {
                brokerRowDataBuilder_.clear();
              }
              return this;
            }

            /**
             * An index outside 0..size-1 throws IndexOutOfBoundsException from the list or field
             * builder. In list mode the list may already have been copied by then.
             */
            public Builder removeBrokerRowData(int index) {
              if (brokerRowDataBuilder_ == null) {
                ensureBrokerRowDataIsMutable();
                brokerRowData_.remove(index);
                onChanged();
              } else {
                brokerRowDataBuilder_.remove(index);
              }
              return this;
            }

            /**
             * Calling this switches the field into builder mode permanently, even if it then throws for
             * a bad index.
             */
            public com.alvelor.quote.Brokerrow.BrokerRow.Builder getBrokerRowDataBuilder(
                int index) {
              return getBrokerRowDataFieldBuilder().getBuilder(index);
            }
            public com.alvelor.quote.Brokerrow.BrokerRowOrBuilder getBrokerRowDataOrBuilder(
                int index) {
              if (brokerRowDataBuilder_ == null) {
                return brokerRowData_.get(index);  } else {
                return brokerRowDataBuilder_.getMessageOrBuilder(index);
              }
            }
            public java.util.List<? extends com.alvelor.quote.Brokerrow.BrokerRowOrBuilder> 
                 getBrokerRowDataOrBuilderList() {
              if (brokerRowDataBuilder_ != null) {
                return brokerRowDataBuilder_.getMessageOrBuilderList();
              } else {
                // In list mode this wraps the list as it is now. If the bit was clear, a later write
                // swaps in a copy and this view keeps showing the old contents. If the bit was set,
                // later edits show through.
                return java.util.Collections.unmodifiableList(brokerRowData_);
              }
            }

            /**
             * Appends a default element and returns its live builder. Edits to the returned builder show
             * up in this message without another call.
             */
            public com.alvelor.quote.Brokerrow.BrokerRow.Builder addBrokerRowDataBuilder() {
              return getBrokerRowDataFieldBuilder().addBuilder(
                  com.alvelor.quote.Brokerrow.BrokerRow.getDefaultInstance());
            }
            public com.alvelor.quote.Brokerrow.BrokerRow.Builder addBrokerRowDataBuilder(
                int index) {
              return getBrokerRowDataFieldBuilder().addBuilder(
                  index, com.alvelor.quote.Brokerrow.BrokerRow.getDefaultInstance());
            }
            public java.util.List<com.alvelor.quote.Brokerrow.BrokerRow.Builder> 
                 getBrokerRowDataBuilderList() {
              return getBrokerRowDataFieldBuilder().getBuilderList();
            }

            /**
             * First use moves the field into builder mode for good. The current list and whether bit
             * 0x00001000 says it is privately owned go to the RepeatedFieldBuilder. With the bit set it
             * can take the ArrayList as is; with it clear it must copy before any write. Nothing in this
             * class sets the field builder back to null.
             */
            private com.google.protobuf.RepeatedFieldBuilder<
                com.alvelor.quote.Brokerrow.BrokerRow, com.alvelor.quote.Brokerrow.BrokerRow.Builder, com.alvelor.quote.Brokerrow.BrokerRowOrBuilder> 
                getBrokerRowDataFieldBuilder() {
              if (brokerRowDataBuilder_ == null) {
                brokerRowDataBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                    com.alvelor.quote.Brokerrow.BrokerRow, com.alvelor.quote.Brokerrow.BrokerRow.Builder, com.alvelor.quote.Brokerrow.BrokerRowOrBuilder>(
                        brokerRowData_,
                        ((bitField0_ & 0x00001000) == 0x00001000),
                        getParentForChildren(),
                        isClean());
                // After the handoff the field builder is the only owner. The plain list is nulled so a
                // stray write cannot diverge from it, and every accessor must test brokerRowDataBuilder_
                // first or it will throw NullPointerException.
                brokerRowData_ = null;
              }
              return brokerRowDataBuilder_;
            }
            private void ensureSectorDataIsMutable() {
              // Bit 0x00002000 set means sectorData_ is an ArrayList this builder owns. Clear means it
              // may be the shared Collections.emptyList(), which cannot be written, so the first write
              // copies it.
              if (!((bitField0_ & 0x00002000) == 0x00002000)) {
                sectorData_ = new java.util.ArrayList<com.alvelor.quote.Customsector.CustomSectorListMem>(sectorData_);
                bitField0_ |= 0x00002000;
               }
            }

            public java.util.List<com.alvelor.quote.Customsector.CustomSectorListMem> getSectorDataList() {
              if (sectorDataBuilder_ == null) {
                // Callers get a read-only view in list mode, so edits must go through the builder
                // methods that flip the ownership bit.
                return java.util.Collections.unmodifiableList(sectorData_);
              } else {
                return sectorDataBuilder_.getMessageList();
              }
            }

            /**
             * Reads from whichever store is live. Only one of sectorData_ and sectorDataBuilder_ holds
             * the elements at a time.
             */
            public int getSectorDataCount() {
              if (sectorDataBuilder_ == null) {
                return sectorData_.size();
              } else {
                return sectorDataBuilder_.getCount();
              }
            }
            public com.alvelor.quote.Customsector.CustomSectorListMem getSectorData(int index) {
              if (sectorDataBuilder_ == null) {
                return sectorData_.get(index);
              } else {
                return sectorDataBuilder_.getMessage(index);
              }
            }

            public Builder setSectorData(
                int index, com.alvelor.quote.Customsector.CustomSectorListMem value) {
              if (sectorDataBuilder_ == null) {
                // Null is rejected before the copy so a failed call leaves the list and its ownership
                // bit untouched.
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureSectorDataIsMutable();
                sectorData_.set(index, value);
                onChanged();
              } else {
                sectorDataBuilder_.setMessage(index, value);
              }
              return this;
            }

            /**
             * No null check is needed here because build() on a null builderForValue throws first.
             */
            public Builder setSectorData(
                int index, com.alvelor.quote.Customsector.CustomSectorListMem.Builder builderForValue) {
              if (sectorDataBuilder_ == null) {
                ensureSectorDataIsMutable();
                sectorData_.set(index, builderForValue.build());
                onChanged();
              } else {
                sectorDataBuilder_.setMessage(index, builderForValue.build());
              }
              return this;
            }
            public Builder addSectorData(com.alvelor.quote.Customsector.CustomSectorListMem value) {
              if (sectorDataBuilder_ == null) {
                // Checked before ensureSectorDataIsMutable so a null does not trigger a needless copy.
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureSectorDataIsMutable();
                sectorData_.add(value);
                onChanged();
              } else {
                sectorDataBuilder_.addMessage(value);
              }
              return this;
            }
            public Builder addSectorData(
                int index, com.alvelor.quote.Customsector.CustomSectorListMem value) {
              if (sectorDataBuilder_ == null) {
                // An index outside 0..size throws IndexOutOfBoundsException from List.add after the copy
                // has already been made.
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureSectorDataIsMutable();
                sectorData_.add(index, value);
                onChanged();
              } else {
                sectorDataBuilder_.addMessage(index, value);
              }
              return this;
            }
            public Builder addSectorData(
                com.alvelor.quote.Customsector.CustomSectorListMem.Builder builderForValue) {
              if (sectorDataBuilder_ == null) {
                ensureSectorDataIsMutable();
                sectorData_.add(builderForValue.build());
                onChanged();
              } else {
                sectorDataBuilder_.addMessage(builderForValue.build());
              }
              return this;
            }
            public Builder addSectorData(
                int index, com.alvelor.quote.Customsector.CustomSectorListMem.Builder builderForValue) {
              if (sectorDataBuilder_ == null) {
                ensureSectorDataIsMutable();
                sectorData_.add(index, builderForValue.build());
                onChanged();
              } else {
                sectorDataBuilder_.addMessage(index, builderForValue.build());
              }
              return this;
            }
            public Builder addAllSectorData(
                java.lang.Iterable<? extends com.alvelor.quote.Customsector.CustomSectorListMem> values) {
              if (sectorDataBuilder_ == null) {
                ensureSectorDataIsMutable();
                AbstractMessageLite.Builder.addAll(values, sectorData_);
                onChanged();
              } else {
                sectorDataBuilder_.addAllMessages(values);
              }
              return this;
            }
            public Builder clearSectorData() {
              if (sectorDataBuilder_ == null) {
                sectorData_ = java.util.Collections.emptyList();
                // Resets to the shared empty list and clears bit 0x00002000 so the next write makes a
                // fresh copy instead of writing into the immutable list.
                bitField0_ = (bitField0_ & ~0x00002000);
                onChanged();
              } else {
                sectorDataBuilder_.clear();
              }
              return this;
            }

            /**
             * An index out of range throws after ensureSectorDataIsMutable may already have copied the
             * list. Contents are unchanged either way.
             */
            public Builder removeSectorData(int index) {
              if (sectorDataBuilder_ == null) {
                ensureSectorDataIsMutable();
                sectorData_.remove(index);
                onChanged();
              } else {
                sectorDataBuilder_.remove(index);
              }
              return this;
            }
            public com.alvelor.quote.Customsector.CustomSectorListMem.Builder getSectorDataBuilder(
                int index) {
              // Switches sectorData into builder mode permanently, because element builders can only
              // live in the RepeatedFieldBuilder.
              return getSectorDataFieldBuilder().getBuilder(index);
            }
            public com.alvelor.quote.Customsector.CustomSectorListMemOrBuilder getSectorDataOrBuilder(
                int index) {
              if (sectorDataBuilder_ == null) {
                return sectorData_.get(index);  } else {
                return sectorDataBuilder_.getMessageOrBuilder(index);
              }
            }
            public java.util.List<? extends com.alvelor.quote.Customsector.CustomSectorListMemOrBuilder> 
                 getSectorDataOrBuilderList() {
              if (sectorDataBuilder_ != null) {
                return sectorDataBuilder_.getMessageOrBuilderList();
              } else {
                // The view wraps sectorData_ as it is at the call, so a later copy-on-write or clear is
                // not reflected.
                return java.util.Collections.unmodifiableList(sectorData_);
              }
            }
            public com.alvelor.quote.Customsector.CustomSectorListMem.Builder addSectorDataBuilder() {
              return getSectorDataFieldBuilder().addBuilder(
                  com.alvelor.quote.Customsector.CustomSectorListMem.getDefaultInstance());
            }
            public com.alvelor.quote.Customsector.CustomSectorListMem.Builder addSectorDataBuilder(
                int index) {
              return getSectorDataFieldBuilder().addBuilder(
                  index, com.alvelor.quote.Customsector.CustomSectorListMem.getDefaultInstance());
            }
            public java.util.List<com.alvelor.quote.Customsector.CustomSectorListMem.Builder> 
                 getSectorDataBuilderList() {
              return getSectorDataFieldBuilder().getBuilderList();
            }
            private com.google.protobuf.RepeatedFieldBuilder<
                com.alvelor.quote.Customsector.CustomSectorListMem, com.alvelor.quote.Customsector.CustomSectorListMem.Builder, com.alvelor.quote.Customsector.CustomSectorListMemOrBuilder> 
                getSectorDataFieldBuilder() {
              if (sectorDataBuilder_ == null) {
                sectorDataBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                    com.alvelor.quote.Customsector.CustomSectorListMem, com.alvelor.quote.Customsector.CustomSectorListMem.Builder, com.alvelor.quote.Customsector.CustomSectorListMemOrBuilder>(
                        sectorData_,
                        ((bitField0_ & 0x00002000) == 0x00002000),
                        getParentForChildren(),
                        isClean());
                // Same ownership handoff as for brokerRowData_. From here on sectorData_ is null and
                // only sectorDataBuilder_ holds the elements.
                sectorData_ = null;
              }
              return sectorDataBuilder_;
            }
            private void ensurePoolMemDataIsMutable() {
              // Bit 0x00004000 marks poolMemData_ as a private ArrayList. Copying here on the first
              // write keeps the shared empty list and any list handed in from being changed.
              if (!((bitField0_ & 0x00004000) == 0x00004000)) {
                poolMemData_ = new java.util.ArrayList<com.alvelor.quote.Customsector.SectorPoolMem>(poolMemData_);
                bitField0_ |= 0x00004000;
               }
            }

            public java.util.List<com.alvelor.quote.Customsector.SectorPoolMem> getPoolMemDataList() {
              if (poolMemDataBuilder_ == null) {
                return java.util.Collections.unmodifiableList(poolMemData_);
              } else {
                return poolMemDataBuilder_.getMessageList();
              }
            }

            /**
             * Reads from whichever store is live. Only one of poolMemData_ and poolMemDataBuilder_ holds
             * the elements at a time.
             */
            public int getPoolMemDataCount() {
              if (poolMemDataBuilder_ == null) {
                return poolMemData_.size();
              } else {
                return poolMemDataBuilder_.getCount();
              }
            }
            public com.alvelor.quote.Customsector.SectorPoolMem getPoolMemData(int index) {
              if (poolMemDataBuilder_ == null) {
                return poolMemData_.get(index);
              } else {
                return poolMemDataBuilder_.getMessage(index);
              }
            }

            public Builder setPoolMemData(
                int index, com.alvelor.quote.Customsector.SectorPoolMem value) {
              if (poolMemDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensurePoolMemDataIsMutable();
                poolMemData_.set(index, value);
                onChanged();
              } else {
                poolMemDataBuilder_.setMessage(index, value);
              }
              return this;
            }
            public Builder setPoolMemData(
                int index, com.alvelor.quote.Customsector.SectorPoolMem.Builder builderForValue) {
              if (poolMemDataBuilder_ == null) {
                ensurePoolMemDataIsMutable();
                poolMemData_.set(index, builderForValue.build());
                onChanged();
              } else {
                poolMemDataBuilder_.setMessage(index, builderForValue.build());
              }
              return this;
            }
            public Builder addPoolMemData(com.alvelor.quote.Customsector.SectorPoolMem value) {
              if (poolMemDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensurePoolMemDataIsMutable();
                poolMemData_.add(value);
                onChanged();
              } else {
                poolMemDataBuilder_.addMessage(value);
              }
              return this;
            }
            public Builder addPoolMemData(
                int index, com.alvelor.quote.Customsector.SectorPoolMem value) {
              if (poolMemDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensurePoolMemDataIsMutable();
                poolMemData_.add(index, value);
                onChanged();
              } else {
                poolMemDataBuilder_.addMessage(index, value);
              }
              return this;
            }
            public Builder addPoolMemData(
                com.alvelor.quote.Customsector.SectorPoolMem.Builder builderForValue) {
              if (poolMemDataBuilder_ == null) {
                ensurePoolMemDataIsMutable();
                poolMemData_.add(builderForValue.build());
                onChanged();
              } else {
                poolMemDataBuilder_.addMessage(builderForValue.build());
              }
              return this;
            }
            public Builder addPoolMemData(
                int index, com.alvelor.quote.Customsector.SectorPoolMem.Builder builderForValue) {
              if (poolMemDataBuilder_ == null) {
                ensurePoolMemDataIsMutable();
                poolMemData_.add(index, builderForValue.build());
                onChanged();
              } else {
                poolMemDataBuilder_.addMessage(index, builderForValue.build());
              }
              return this;
            }
            public Builder addAllPoolMemData(
                java.lang.Iterable<? extends com.alvelor.quote.Customsector.SectorPoolMem> values) {
              if (poolMemDataBuilder_ == null) {
                ensurePoolMemDataIsMutable();
                AbstractMessageLite.Builder.addAll(values, poolMemData_);
                onChanged();
              } else {
                poolMemDataBuilder_.addAllMessages(values);
              }
              return this;
            }
            public Builder clearPoolMemData() {
              if (poolMemDataBuilder_ == null) {
                poolMemData_ = java.util.Collections.emptyList();
                // Resets to the shared empty list and clears bit 0x00004000 so the next write copies
                // first.
                bitField0_ = (bitField0_ & ~0x00004000);
                onChanged();
              } else {
                poolMemDataBuilder_.clear();
              }
              return this;
            }
            public Builder removePoolMemData(int index) {
              if (poolMemDataBuilder_ == null) {
                ensurePoolMemDataIsMutable();
                poolMemData_.remove(index);
                onChanged();
              } else {
                poolMemDataBuilder_.remove(index);
              }
              return this;
            }
            public com.alvelor.quote.Customsector.SectorPoolMem.Builder getPoolMemDataBuilder(
                int index) {
              // Switches poolMemData into builder mode permanently, because element builders can only
              // live in the RepeatedFieldBuilder.
              return getPoolMemDataFieldBuilder().getBuilder(index);
            }
            public com.alvelor.quote.Customsector.SectorPoolMemOrBuilder getPoolMemDataOrBuilder(
                int index) {
              if (poolMemDataBuilder_ == null) {
                return poolMemData_.get(index);  } else {
                return poolMemDataBuilder_.getMessageOrBuilder(index);
              }
            }
            public java.util.List<? extends com.alvelor.quote.Customsector.SectorPoolMemOrBuilder> 
                 getPoolMemDataOrBuilderList() {
              if (poolMemDataBuilder_ != null) {
                return poolMemDataBuilder_.getMessageOrBuilderList();
              } else {
                // The view wraps poolMemData_ as it is at the call, so a later copy-on-write or clear is
                // not reflected.
                return java.util.Collections.unmodifiableList(poolMemData_);
              }
            }
            public com.alvelor.quote.Customsector.SectorPoolMem.Builder addPoolMemDataBuilder() {
              return getPoolMemDataFieldBuilder().addBuilder(
                  com.alvelor.quote.Customsector.SectorPoolMem.getDefaultInstance());
            }
            public com.alvelor.quote.Customsector.SectorPoolMem.Builder addPoolMemDataBuilder(
                int index) {
              return getPoolMemDataFieldBuilder().addBuilder(
                  index, com.alvelor.quote.Customsector.SectorPoolMem.getDefaultInstance());
            }
            public java.util.List<com.alvelor.quote.Customsector.SectorPoolMem.Builder> 
                 getPoolMemDataBuilderList() {
              return getPoolMemDataFieldBuilder().getBuilderList();
            }
            private com.google.protobuf.RepeatedFieldBuilder<
                com.alvelor.quote.Customsector.SectorPoolMem, com.alvelor.quote.Customsector.SectorPoolMem.Builder, com.alvelor.quote.Customsector.SectorPoolMemOrBuilder> 
                getPoolMemDataFieldBuilder() {
              if (poolMemDataBuilder_ == null) {
                poolMemDataBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                    com.alvelor.quote.Customsector.SectorPoolMem, com.alvelor.quote.Customsector.SectorPoolMem.Builder, com.alvelor.quote.Customsector.SectorPoolMemOrBuilder>(
                        poolMemData_,
                        ((bitField0_ & 0x00004000) == 0x00004000),
                        getParentForChildren(),
                        isClean());
                // Same ownership handoff as for brokerRowData_. From here on poolMemData_ is null and
                // only poolMemDataBuilder_ holds the elements.
                poolMemData_ = null;
              }
              return poolMemDataBuilder_;
            }
            private void ensureSysAlarmDataIsMutable() {
              // Bit 0x00008000 guards sysAlarmData_ the way 0x00002000 guards sectorData_. Each repeated
              // field needs its own bit, or clearing one would drop the ownership mark of another.
              if (!((bitField0_ & 0x00008000) == 0x00008000)) {
                sysAlarmData_ = new java.util.ArrayList<com.alvelor.quote.Sysalarm.SysAlarm>(sysAlarmData_);
                bitField0_ |= 0x00008000;
               }
            }

            public java.util.List<com.alvelor.quote.Sysalarm.SysAlarm> getSysAlarmDataList() {
              if (sysAlarmDataBuilder_ == null) {
                return java.util.Collections.unmodifiableList(sysAlarmData_);
              } else {
                return sysAlarmDataBuilder_.getMessageList();
              }
            }

            /**
             * Reads from whichever store is live. Only one of sysAlarmData_ and sysAlarmDataBuilder_
             * holds the elements at a time.
             */
            public int getSysAlarmDataCount() {
              if (sysAlarmDataBuilder_ == null) {
                return sysAlarmData_.size();
              } else {
                return sysAlarmDataBuilder_.getCount();
              }
            }
            public com.alvelor.quote.Sysalarm.SysAlarm getSysAlarmData(int index) {
              if (sysAlarmDataBuilder_ == null) {
                return sysAlarmData_.get(index);
              } else {
                return sysAlarmDataBuilder_.getMessage(index);
              }
            }

            public Builder setSysAlarmData(
                int index, com.alvelor.quote.Sysalarm.SysAlarm value) {
              if (sysAlarmDataBuilder_ == null) {
                // Null is rejected before any copy so the list and bit 0x00008000 stay as they were.
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureSysAlarmDataIsMutable();
                sysAlarmData_.set(index, value);
                onChanged();
              } else {
                sysAlarmDataBuilder_.setMessage(index, value);
              }
              return this;
            }
            public Builder setSysAlarmData(
                int index, com.alvelor.quote.Sysalarm.SysAlarm.Builder builderForValue) {
              if (sysAlarmDataBuilder_ == null) {
                ensureSysAlarmDataIsMutable();
                sysAlarmData_.set(index, builderForValue.build());
                onChanged();
              } else {
                sysAlarmDataBuilder_.setMessage(index, builderForValue.build());
              }
              return this;
            }
            public Builder addSysAlarmData(com.alvelor.quote.Sysalarm.SysAlarm value) {
              if (sysAlarmDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureSysAlarmDataIsMutable();
                sysAlarmData_.add(value);
                onChanged();
              } else {
                sysAlarmDataBuilder_.addMessage(value);
              }
              return this;
            }

            /**
             * The index may be anywhere from 0 to the current count; for example, with 3 entries index 3
             * appends and index 4 throws IndexOutOfBoundsException.
             */
            public Builder addSysAlarmData(
                int index, Sysalarm.SysAlarm value) {
              if (sysAlarmDataBuilder_ == null) {
                // The null check only guards the plain-list branch; in field-builder mode the value goes
                // straight to the field builder.
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureSysAlarmDataIsMutable();
                sysAlarmData_.add(index, value);
                onChanged();
              } else {
                sysAlarmDataBuilder_.addMessage(index, value);
              }
              return this;
            }
            public Builder addSysAlarmData(
                Sysalarm.SysAlarm.Builder builderForValue) {
              if (sysAlarmDataBuilder_ == null) {
                ensureSysAlarmDataIsMutable();
                // The value is built at call time, so later edits to builderForValue do not show up in
                // this list.
                sysAlarmData_.add(builderForValue.build());
                onChanged();
              } else {
                sysAlarmDataBuilder_.addMessage(builderForValue.build());
              }
              return this;
            }
            public Builder addSysAlarmData(
                int index, Sysalarm.SysAlarm.Builder builderForValue) {
              if (sysAlarmDataBuilder_ == null) {
                ensureSysAlarmDataIsMutable();
                sysAlarmData_.add(index, builderForValue.build());
                onChanged();
              } else {
                sysAlarmDataBuilder_.addMessage(index, builderForValue.build());
              }
              return this;
            }
            public Builder addAllSysAlarmData(
                Iterable<? extends Sysalarm.SysAlarm> values) {
              if (sysAlarmDataBuilder_ == null) {
                ensureSysAlarmDataIsMutable();
                // Elements are appended in iteration order after the existing entries.
                AbstractMessageLite.Builder.addAll(
                    values, sysAlarmData_);
                onChanged();
              } else {
                sysAlarmDataBuilder_.addAllMessages(values);
              }
              return this;
            }

            /**
             * In field-builder mode the clear goes through the builder, because the plain list is null
             * by then.
             */
            public Builder clearSysAlarmData() {
              if (sysAlarmDataBuilder_ == null) {
                // Going back to the shared empty list means the ownership bit must be cleared too, or
                // the next add would write into the immutable empty list.
                sysAlarmData_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00008000);
                onChanged();
              } else {
                sysAlarmDataBuilder_.clear();
              }
              return this;
            }

            /**
             * The index must be below the current count, or List.remove throws.
             */
            public Builder removeSysAlarmData(int index) {
              if (sysAlarmDataBuilder_ == null) {
                ensureSysAlarmDataIsMutable();
                sysAlarmData_.remove(index);
                onChanged();
              } else {
                sysAlarmDataBuilder_.remove(index);
              }
              return this;
            }

            /**
             * Asking for an element builder switches this field to field-builder mode for the rest of
             * this builder's life.
             */
            public Sysalarm.SysAlarm.Builder getSysAlarmDataBuilder(
                int index) {
              return getSysAlarmDataFieldBuilder().getBuilder(index);
            }
            public Sysalarm.SysAlarmOrBuilder getSysAlarmDataOrBuilder(
                int index) {
              if (sysAlarmDataBuilder_ == null) {
                return sysAlarmData_.get(index);  } else {
                return sysAlarmDataBuilder_.getMessageOrBuilder(index);
              }
            }
            public List<? extends Sysalarm.SysAlarmOrBuilder>
                getSysAlarmDataOrBuilderList() {
              if (sysAlarmDataBuilder_ != null) {
                return sysAlarmDataBuilder_.getMessageOrBuilderList();
              } else {
                // The view wraps the list object held now; if that list is later replaced by a
                // copy-on-write, the view does not show the new edits.
                return Collections.unmodifiableList(sysAlarmData_);
              }
            }

            /**
             * Appends a default SysAlarm and returns its builder; this also switches the field to
             * field-builder mode.
             */
            public Sysalarm.SysAlarm.Builder addSysAlarmDataBuilder() {
              return getSysAlarmDataFieldBuilder().addBuilder(
                  Sysalarm.SysAlarm.getDefaultInstance());
            }
            public Sysalarm.SysAlarm.Builder addSysAlarmDataBuilder(
                int index) {
              return getSysAlarmDataFieldBuilder().addBuilder(
                  index, Sysalarm.SysAlarm.getDefaultInstance());
            }

            /**
             * Returns builders for every entry, which forces field-builder mode.
             */
            public List<Sysalarm.SysAlarm.Builder>
                getSysAlarmDataBuilderList() {
              return getSysAlarmDataFieldBuilder().getBuilderList();
            }

            /**
             * Lazily creates the field builder the first time a nested builder is asked for.
             */
            private RepeatedFieldBuilder<
                    Sysalarm.SysAlarm, Sysalarm.SysAlarm.Builder, Sysalarm.SysAlarmOrBuilder>
            getSysAlarmDataFieldBuilder() {
              if (sysAlarmDataBuilder_ == null) {
                // Switching to the field builder hands it the current list and tells it, through the
                // ownership bit, whether that list is a private copy it may edit in place or a shared
                // one it must copy before the first edit.
                sysAlarmDataBuilder_ = new RepeatedFieldBuilder<
                    Sysalarm.SysAlarm, Sysalarm.SysAlarm.Builder, Sysalarm.SysAlarmOrBuilder>(
                    sysAlarmData_,
                    ((bitField0_ & 0x00008000) == 0x00008000),
                    getParentForChildren(),
                    isClean());
                // Once the field builder exists it owns the entries, so the plain list is dropped and
                // every accessor in this class must branch on the builder being non-null.
                sysAlarmData_ = null;
              }
              return sysAlarmDataBuilder_;
            }

            /**
             * Copy-on-write: the list may still be the shared empty list or one taken from another
             * message, so it is copied into a private ArrayList before the first edit and the bit keeps
             * later edits from copying again.
             */
            private void ensureAuthDataIsMutable() {
              if (!((bitField0_ & 0x00010000) == 0x00010000)) {
                authData_ = new ArrayList<AuthOuterClass.Auth>(authData_);
                bitField0_ |= 0x00010000;
              }
            }

            /**
             * In plain-list mode this returns a read-only view, so callers cannot skip the copy-on-write
             * step.
             */
            public List<AuthOuterClass.Auth> getAuthDataList() {
              if (authDataBuilder_ == null) {
                return Collections.unmodifiableList(authData_);
              } else {
                return authDataBuilder_.getMessageList();
              }
            }

            /**
             * Both branches report the same count, whichever mode the field is in.
             */
            public int getAuthDataCount() {
              if (authDataBuilder_ == null) {
                return authData_.size();
              } else {
                return authDataBuilder_.getCount();
              }
            }
            public AuthOuterClass.Auth getAuthData(int index) {
              if (authDataBuilder_ == null) {
                return authData_.get(index);
              } else {
                return authDataBuilder_.getMessage(index);
              }
            }

            /**
             * The index must already exist; set does not grow the list.
             */
            public Builder setAuthData(
                int index, AuthOuterClass.Auth value) {
              if (authDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureAuthDataIsMutable();
                authData_.set(index, value);
                onChanged();
              } else {
                authDataBuilder_.setMessage(index, value);
              }
              return this;
            }

            /**
             * The value is built at call time, and the index must already exist.
             */
            public Builder setAuthData(
                int index, AuthOuterClass.Auth.Builder builderForValue) {
              if (authDataBuilder_ == null) {
                ensureAuthDataIsMutable();
                authData_.set(index, builderForValue.build());
                onChanged();
              } else {
                authDataBuilder_.setMessage(index, builderForValue.build());
              }
              return this;
            }

            /**
             * Appends to the end; in plain-list mode a null value throws before the list is touched.
             */
            public Builder addAuthData(AuthOuterClass.Auth value) {
              if (authDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureAuthDataIsMutable();
                authData_.add(value);
                onChanged();
              } else {
                authDataBuilder_.addMessage(value);
              }
              return this;
            }

            /**
             * Inserts at index, shifting later entries up; index may equal the count to append.
             */
            public Builder addAuthData(
                int index, AuthOuterClass.Auth value) {
              if (authDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureAuthDataIsMutable();
                authData_.add(index, value);
                onChanged();
              } else {
                authDataBuilder_.addMessage(index, value);
              }
              return this;
            }
            public Builder addAuthData(
                AuthOuterClass.Auth.Builder builderForValue) {
              if (authDataBuilder_ == null) {
                ensureAuthDataIsMutable();
                authData_.add(builderForValue.build());
                onChanged();
              } else {
                authDataBuilder_.addMessage(builderForValue.build());
              }
              return this;
            }
            public Builder addAuthData(
                int index, AuthOuterClass.Auth.Builder builderForValue) {
              if (authDataBuilder_ == null) {
                ensureAuthDataIsMutable();
                authData_.add(index, builderForValue.build());
                onChanged();
              } else {
                authDataBuilder_.addMessage(index, builderForValue.build());
              }
              return this;
            }

            /**
             * Bulk append in iteration order; in plain-list mode the list is made private first.
             */
            public Builder addAllAuthData(
                Iterable<? extends AuthOuterClass.Auth> values) {
              if (authDataBuilder_ == null) {
                ensureAuthDataIsMutable();
                AbstractMessageLite.Builder.addAll(
                    values, authData_);
                onChanged();
              } else {
                authDataBuilder_.addAllMessages(values);
              }
              return this;
            }

            /**
             * Clearing puts back the shared empty list and clears bit 0x00010000, so the next edit makes
             * a fresh copy.
             */
            public Builder clearAuthData() {
              if (authDataBuilder_ == null) {
                authData_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00010000);
                onChanged();
              } else {
                authDataBuilder_.clear();
              }
              return this;
            }

            /**
             * Removes and shifts later entries down; the index must be below the count.
             */
            public Builder removeAuthData(int index) {
              if (authDataBuilder_ == null) {
                ensureAuthDataIsMutable();
                authData_.remove(index);
                onChanged();
              } else {
                authDataBuilder_.remove(index);
              }
              return this;
            }

            /**
             * Switches the auth field to field-builder mode and returns the builder at index.
             */
            public AuthOuterClass.Auth.Builder getAuthDataBuilder(
                int index) {
              return getAuthDataFieldBuilder().getBuilder(index);
            }
            public AuthOuterClass.AuthOrBuilder getAuthDataOrBuilder(
                int index) {
              if (authDataBuilder_ == null) {
                return authData_.get(index);  } else {
                return authDataBuilder_.getMessageOrBuilder(index);
              }
            }

            /**
             * Read-only in plain-list mode; in field-builder mode the builder returns the list.
             */
            public List<? extends AuthOuterClass.AuthOrBuilder>
                getAuthDataOrBuilderList() {
              if (authDataBuilder_ != null) {
                return authDataBuilder_.getMessageOrBuilderList();
              } else {
                return Collections.unmodifiableList(authData_);
              }
            }

            /**
             * Appends a default Auth and returns its builder for in-place editing.
             */
            public AuthOuterClass.Auth.Builder addAuthDataBuilder() {
              return getAuthDataFieldBuilder().addBuilder(
                  AuthOuterClass.Auth.getDefaultInstance());
            }
            public AuthOuterClass.Auth.Builder addAuthDataBuilder(
                int index) {
              return getAuthDataFieldBuilder().addBuilder(
                  index, AuthOuterClass.Auth.getDefaultInstance());
            }
            public List<AuthOuterClass.Auth.Builder>
                getAuthDataBuilderList() {
              return getAuthDataFieldBuilder().getBuilderList();
            }

            /**
             * Lazily creates the auth field builder, passing whether bit 0x00010000 marks the list as a
             * private copy.
             */
            private RepeatedFieldBuilder<
                    AuthOuterClass.Auth, AuthOuterClass.Auth.Builder, AuthOuterClass.AuthOrBuilder>
            getAuthDataFieldBuilder() {
              if (authDataBuilder_ == null) {
                authDataBuilder_ = new RepeatedFieldBuilder<
                    AuthOuterClass.Auth, AuthOuterClass.Auth.Builder, AuthOuterClass.AuthOrBuilder>(
                    authData_,
                    ((bitField0_ & 0x00010000) == 0x00010000),
                    getParentForChildren(),
                    isClean());
                // From here on the auth entries live only in the field builder.
                authData_ = null;
              }
              return authDataBuilder_;
            }

            /**
             * Same copy-on-write rule as the other lists, tracked by bit 0x00020000.
             */
            private void ensureLongPeriodKlineDataIsMutable() {
              if (!((bitField0_ & 0x00020000) == 0x00020000)) {
                longPeriodKlineData_ = new ArrayList<KlineOuterClass.LongPeriodKline>(longPeriodKlineData_);
                bitField0_ |= 0x00020000;
              }
            }

            /**
             * A read-only view in plain-list mode keeps edits routed through the copy-on-write setters.
             */
            public List<KlineOuterClass.LongPeriodKline> getLongPeriodKlineDataList() {
              if (longPeriodKlineDataBuilder_ == null) {
                return Collections.unmodifiableList(longPeriodKlineData_);
              } else {
                return longPeriodKlineDataBuilder_.getMessageList();
              }
            }
            public int getLongPeriodKlineDataCount() {
              if (longPeriodKlineDataBuilder_ == null) {
                return longPeriodKlineData_.size();
              } else {
                return longPeriodKlineDataBuilder_.getCount();
              }
            }
            public KlineOuterClass.LongPeriodKline getLongPeriodKlineData(int index) {
              if (longPeriodKlineDataBuilder_ == null) {
                return longPeriodKlineData_.get(index);
              } else {
                return longPeriodKlineDataBuilder_.getMessage(index);
              }
            }

            /**
             * Replaces an existing entry; a null value throws in plain-list mode.
             */
            public Builder setLongPeriodKlineData(
                int index, KlineOuterClass.LongPeriodKline value) {
              if (longPeriodKlineDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureLongPeriodKlineDataIsMutable();
                longPeriodKlineData_.set(index, value);
                onChanged();
              } else {
                longPeriodKlineDataBuilder_.setMessage(index, value);
              }
              return this;
            }

            /**
             * The value is built at call time, and the index must already exist.
             */
            public Builder setLongPeriodKlineData(
                int index, KlineOuterClass.LongPeriodKline.Builder builderForValue) {
              if (longPeriodKlineDataBuilder_ == null) {
                ensureLongPeriodKlineDataIsMutable();
                longPeriodKlineData_.set(index, builderForValue.build());
                onChanged();
              } else {
                longPeriodKlineDataBuilder_.setMessage(index, builderForValue.build());
              }
              return this;
            }

            /**
             * Appends to the end; a null value throws in plain-list mode.
             */
            public Builder addLongPeriodKlineData(KlineOuterClass.LongPeriodKline value) {
              if (longPeriodKlineDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureLongPeriodKlineDataIsMutable();
                longPeriodKlineData_.add(value);
                onChanged();
              } else {
                longPeriodKlineDataBuilder_.addMessage(value);
              }
              return this;
            }

            /**
             * Inserts at index, with 0 to the current count allowed.
             */
            public Builder addLongPeriodKlineData(
                int index, KlineOuterClass.LongPeriodKline value) {
              if (longPeriodKlineDataBuilder_ == null) {
                if (value == null) {
                  throw new NullPointerException();
                }
                ensureLongPeriodKlineDataIsMutable();
                longPeriodKlineData_.add(index, value);
                onChanged();
              } else {
                longPeriodKlineDataBuilder_.addMessage(index, value);
              }
              return this;
            }
            public Builder addLongPeriodKlineData(
                KlineOuterClass.LongPeriodKline.Builder builderForValue) {
              if (longPeriodKlineDataBuilder_ == null) {
                ensureLongPeriodKlineDataIsMutable();
                longPeriodKlineData_.add(builderForValue.build());
                onChanged();
              } else {
                longPeriodKlineDataBuilder_.addMessage(builderForValue.build());
              }
              return this;
            }
            public Builder addLongPeriodKlineData(
                int index, KlineOuterClass.LongPeriodKline.Builder builderForValue) {
              if (longPeriodKlineDataBuilder_ == null) {
                ensureLongPeriodKlineDataIsMutable();
                longPeriodKlineData_.add(index, builderForValue.build());
                onChanged();
              } else {
                longPeriodKlineDataBuilder_.addMessage(index, builderForValue.build());
              }
              return this;
            }

            /**
             * Bulk append in iteration order after a private copy is made.
             */
            public Builder addAllLongPeriodKlineData(
                Iterable<? extends KlineOuterClass.LongPeriodKline> values) {
              if (longPeriodKlineDataBuilder_ == null) {
                ensureLongPeriodKlineDataIsMutable();
                AbstractMessageLite.Builder.addAll(
                    values, longPeriodKlineData_);
                onChanged();
              } else {
                longPeriodKlineDataBuilder_.addAllMessages(values);
              }
              return this;
            }

            /**
             * Clearing puts back the shared empty list and clears bit 0x00020000, so the next edit makes
             * a fresh copy.
             */
            public Builder clearLongPeriodKlineData() {
              if (longPeriodKlineDataBuilder_ == null) {
                longPeriodKlineData_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00020000);
                onChanged();
              } else {
                longPeriodKlineDataBuilder_.clear();
              }
              return this;
            }

            /**
             * Removes and shifts later entries down; the index must be below the count.
             */
            public Builder removeLongPeriodKlineData(int index) {
              if (longPeriodKlineDataBuilder_ == null) {
                ensureLongPeriodKlineDataIsMutable();
                longPeriodKlineData_.remove(index);
                onChanged();
              } else {
                longPeriodKlineDataBuilder_.remove(index);
              }
              return this;
            }

            /**
             * Switches the kline field to field-builder mode.
             */
            public KlineOuterClass.LongPeriodKline.Builder getLongPeriodKlineDataBuilder(
                int index) {
              return getLongPeriodKlineDataFieldBuilder().getBuilder(index);
            }
            public KlineOuterClass.LongPeriodKlineOrBuilder getLongPeriodKlineDataOrBuilder(
                int index) {
              if (longPeriodKlineDataBuilder_ == null) {
                return longPeriodKlineData_.get(index);  } else {
                return longPeriodKlineDataBuilder_.getMessageOrBuilder(index);
              }
            }
            public List<? extends KlineOuterClass.LongPeriodKlineOrBuilder>
                getLongPeriodKlineDataOrBuilderList() {
              if (longPeriodKlineDataBuilder_ != null) {
                return longPeriodKlineDataBuilder_.getMessageOrBuilderList();
              } else {
                return Collections.unmodifiableList(longPeriodKlineData_);
              }
            }
            public KlineOuterClass.LongPeriodKline.Builder addLongPeriodKlineDataBuilder() {
              return getLongPeriodKlineDataFieldBuilder().addBuilder(
                  KlineOuterClass.LongPeriodKline.getDefaultInstance());
            }
            public KlineOuterClass.LongPeriodKline.Builder addLongPeriodKlineDataBuilder(
                int index) {
              return getLongPeriodKlineDataFieldBuilder().addBuilder(
                  index, KlineOuterClass.LongPeriodKline.getDefaultInstance());
            }
            public List<KlineOuterClass.LongPeriodKline.Builder>
                getLongPeriodKlineDataBuilderList() {
              return getLongPeriodKlineDataFieldBuilder().getBuilderList();
            }

            /**
             * Lazily creates the kline field builder, passing whether bit 0x00020000 marks the list as a
             * private copy.
             */
            private RepeatedFieldBuilder<
                    KlineOuterClass.LongPeriodKline, KlineOuterClass.LongPeriodKline.Builder, KlineOuterClass.LongPeriodKlineOrBuilder>
            getLongPeriodKlineDataFieldBuilder() {
              if (longPeriodKlineDataBuilder_ == null) {
                longPeriodKlineDataBuilder_ = new RepeatedFieldBuilder<
                    KlineOuterClass.LongPeriodKline, KlineOuterClass.LongPeriodKline.Builder, KlineOuterClass.LongPeriodKlineOrBuilder>(
                    longPeriodKlineData_,
                    ((bitField0_ & 0x00020000) == 0x00020000),
                    getParentForChildren(),
                    isClean());
                // From here on the kline entries live only in the field builder.
                longPeriodKlineData_ = null;
              }
              return longPeriodKlineDataBuilder_;
            }

            /**
             * Same copy-on-write rule as the other lists, tracked by bit 0x00040000.
             */
            private void ensureFundFlowDataIsMutable() {
              if (!((bitField0_ & 0x00040000) == 0x00040000)) {
                fundFlowData_ = new ArrayList<Fundflow.FundFlow>(fundFlowData_);
                bitField0_ |= 0x00040000;
              }
            }

            /**
             * A read-only view in plain-list mode, matching the other list getters.
             */
            public List<Fundflow.FundFlow> getFundFlowDataList() {
              if (fundFlowDataBuilder_ == null) {
                return Collections.unmodifiableList(fundFlowData_);
              } else {
                return fundFlowDataBuilder_.getMessageList();
              }
            }

            /**
             * Both branches report the same count, whichever mode the field is in.
             */
            public int getFundFlowDataCount() {
              if (fundFlowDataBuilder_ == null) {
                return fundFlowData_.size();
              } else {
                return fundFlowDataBuilder_.getCount();
              }
            }

            @Override
            public Fundflow.FundFlow getFundFlowData(int index) {
                if (fundFlowDataBuilder_ == null) {
                    return fundFlowData_.get(index);
                } else {
                    return fundFlowDataBuilder_.getMessage(index);
                }
            }

            public Builder setFundFlowData(
                    int index, Fundflow.FundFlow value) {
                if (fundFlowDataBuilder_ == null) {
                    // The null check comes before the copy and the write, so a rejected value
                    // leaves the list and its flag unchanged.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureFundFlowDataIsMutable();
                    fundFlowData_.set(index, value);
                    onChanged();
                } else {
                    fundFlowDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setFundFlowData(
                    int index, Fundflow.FundFlow.Builder builderForValue) {
                if (fundFlowDataBuilder_ == null) {
                    ensureFundFlowDataIsMutable();
                    // The builder's current state is snapshotted by build(); later edits to
                    // builderForValue do not reach this field.
                    fundFlowData_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    // The passed builder is built here as well, so it stays independent of this
                    // field's nested builders.
                    fundFlowDataBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addFundFlowData(Fundflow.FundFlow value) {
                if (fundFlowDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureFundFlowDataIsMutable();
                    fundFlowData_.add(value);
                    onChanged();
                } else {
                    fundFlowDataBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addFundFlowData(
                    int index, Fundflow.FundFlow value) {
                if (fundFlowDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureFundFlowDataIsMutable();
                    fundFlowData_.add(index, value);
                    onChanged();
                } else {
                    fundFlowDataBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addFundFlowData(
                    Fundflow.FundFlow.Builder builderForValue) {
                if (fundFlowDataBuilder_ == null) {
                    ensureFundFlowDataIsMutable();
                    fundFlowData_.add(builderForValue.build());
                    onChanged();
                } else {
                    fundFlowDataBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addFundFlowData(
                    int index, Fundflow.FundFlow.Builder builderForValue) {
                if (fundFlowDataBuilder_ == null) {
                    ensureFundFlowDataIsMutable();
                    fundFlowData_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    fundFlowDataBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllFundFlowData(
                    Iterable<? extends Fundflow.FundFlow> values) {
                if (fundFlowDataBuilder_ == null) {
                    ensureFundFlowDataIsMutable();
                    // All values are appended to the private copy made just above, never to the
                    // shared empty list.
                    AbstractMessageLite.Builder.addAll(values, fundFlowData_);
                    onChanged();
                } else {
                    fundFlowDataBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearFundFlowData() {
                if (fundFlowDataBuilder_ == null) {
                    fundFlowData_ = Collections.emptyList();
                    // Clears only the fund-flow flag. For example 0x000C0000 & ~0x00040000 gives
                    // 0x00080000, so the base-price flag survives. The next write copies again
                    // instead of writing into the shared empty list.
                    bitField0_ = (bitField0_ & ~0x00040000);
                    onChanged();
                } else {
                    fundFlowDataBuilder_.clear();
                }
                return this;
            }

            public Builder removeFundFlowData(int index) {
                if (fundFlowDataBuilder_ == null) {
                    ensureFundFlowDataIsMutable();
                    // An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
                    fundFlowData_.remove(index);
                    onChanged();
                } else {
                    fundFlowDataBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Calling this forces builder mode; the returned builder edits element index in place.
             */
            public Fundflow.FundFlow.Builder getFundFlowDataBuilder(
                    int index) {
                return getFundFlowDataFieldBuilder().getBuilder(index);
            }

            @Override
            public Fundflow.FundFlowOrBuilder getFundFlowDataOrBuilder(
                    int index) {
                if (fundFlowDataBuilder_ == null) {
                    return fundFlowData_.get(index);
                } else {
                    return fundFlowDataBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends Fundflow.FundFlowOrBuilder>
            getFundFlowDataOrBuilderList() {
                if (fundFlowDataBuilder_ != null) {
                    return fundFlowDataBuilder_.getMessageOrBuilderList();
                } else {
                    // Wrapped read-only so callers cannot change the builder's list behind the
                    // flag bookkeeping.
                    return Collections.unmodifiableList(fundFlowData_);
                }
            }

            /**
             * Appends an element that starts from default values and returns its builder for
             * in-place editing. This also forces builder mode.
             */
            public Fundflow.FundFlow.Builder addFundFlowDataBuilder() {
                return getFundFlowDataFieldBuilder().addBuilder(
                        Fundflow.FundFlow.getDefaultInstance());
            }

            /**
             * Inserts the default-valued element at index, shifting later elements up by one.
             */
            public Fundflow.FundFlow.Builder addFundFlowDataBuilder(
                    int index) {
                return getFundFlowDataFieldBuilder().addBuilder(
                        index, Fundflow.FundFlow.getDefaultInstance());
            }

            /**
             * Forces builder mode; the returned list exposes a nested builder for every element.
             */
            public List<Fundflow.FundFlow.Builder>
            getFundFlowDataBuilderList() {
                return getFundFlowDataFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<
                    Fundflow.FundFlow, Fundflow.FundFlow.Builder, Fundflow.FundFlowOrBuilder>
            getFundFlowDataFieldBuilder() {
                if (fundFlowDataBuilder_ == null) {
                    // Switches the field to builder mode for good: the builder takes over the
                    // current list, and the flag tells it whether that list is already this
                    // builder's private copy or may still be shared. From here on every accessor
                    // takes its builder branch.
                    fundFlowDataBuilder_ = new RepeatedFieldBuilder<
                            Fundflow.FundFlow, Fundflow.FundFlow.Builder, Fundflow.FundFlowOrBuilder>(
                            fundFlowData_,
                            ((bitField0_ & 0x00040000) == 0x00040000),
                            getParentForChildren(),
                            isClean());
                    // Dropping the list makes any stray use of the old storage fail fast instead
                    // of silently diverging from the field builder's contents.
                    fundFlowData_ = null;
                }
                return fundFlowDataBuilder_;
            }

            private void ensureBasePriceDataIsMutable() {
                // The list may be the shared immutable empty list or a list this builder does not
                // own, so it is copied once before any write. The flag bit records that the copy
                // exists, so later writes reuse it.
                if ((bitField0_ & 0x00080000) != 0x00080000) {
                    basePriceData_ = new ArrayList<Baseprice.BasePrice>(basePriceData_);
                    bitField0_ |= 0x00080000;
                }
            }

            @Override
            public List<Baseprice.BasePrice> getBasePriceDataList() {
                if (basePriceDataBuilder_ == null) {
                    // Read-only view in list mode; in builder mode the field builder supplies the
                    // list.
                    return Collections.unmodifiableList(basePriceData_);
                } else {
                    return basePriceDataBuilder_.getMessageList();
                }
            }

            @Override
            public int getBasePriceDataCount() {
                if (basePriceDataBuilder_ == null) {
                    return basePriceData_.size();
                } else {
                    return basePriceDataBuilder_.getCount();
                }
            }

            @Override
            public Baseprice.BasePrice getBasePriceData(int index) {
                if (basePriceDataBuilder_ == null) {
                    return basePriceData_.get(index);
                } else {
                    return basePriceDataBuilder_.getMessage(index);
                }
            }

            public Builder setBasePriceData(
                    int index, Baseprice.BasePrice value) {
                if (basePriceDataBuilder_ == null) {
                    // Checked before copying so a null value never lands in the list and a failed
                    // call changes nothing.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBasePriceDataIsMutable();
                    basePriceData_.set(index, value);
                    onChanged();
                } else {
                    basePriceDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setBasePriceData(
                    int index, Baseprice.BasePrice.Builder builderForValue) {
                if (basePriceDataBuilder_ == null) {
                    ensureBasePriceDataIsMutable();
                    // Stores a snapshot of builderForValue; later changes to it are not seen here.
                    basePriceData_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    basePriceDataBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addBasePriceData(Baseprice.BasePrice value) {
                if (basePriceDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBasePriceDataIsMutable();
                    basePriceData_.add(value);
                    onChanged();
                } else {
                    basePriceDataBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addBasePriceData(
                    int index, Baseprice.BasePrice value) {
                if (basePriceDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBasePriceDataIsMutable();
                    // Inserting at index shifts the element there and all later ones up by one.
                    // Valid indexes are 0..size.
                    basePriceData_.add(index, value);
                    onChanged();
                } else {
                    basePriceDataBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addBasePriceData(
                    Baseprice.BasePrice.Builder builderForValue) {
                if (basePriceDataBuilder_ == null) {
                    ensureBasePriceDataIsMutable();
                    basePriceData_.add(builderForValue.build());
                    onChanged();
                } else {
                    basePriceDataBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addBasePriceData(
                    int index, Baseprice.BasePrice.Builder builderForValue) {
                if (basePriceDataBuilder_ == null) {
                    ensureBasePriceDataIsMutable();
                    basePriceData_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    basePriceDataBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllBasePriceData(
                    Iterable<? extends Baseprice.BasePrice> values) {
                if (basePriceDataBuilder_ == null) {
                    ensureBasePriceDataIsMutable();
                    // Appends into the private copy made just above, keeping the iteration order
                    // of values.
                    AbstractMessageLite.Builder.addAll(values, basePriceData_);
                    onChanged();
                } else {
                    basePriceDataBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearBasePriceData() {
                if (basePriceDataBuilder_ == null) {
                    basePriceData_ = Collections.emptyList();
                    // Clears only the base-price flag. For example 0x000C0000 & ~0x00080000 gives
                    // 0x00040000, so the fund-flow flag survives.
                    bitField0_ = (bitField0_ & ~0x00080000);
                    onChanged();
                } else {
                    basePriceDataBuilder_.clear();
                }
                return this;
            }

            public Builder removeBasePriceData(int index) {
                if (basePriceDataBuilder_ == null) {
                    ensureBasePriceDataIsMutable();
                    // An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
                    basePriceData_.remove(index);
                    onChanged();
                } else {
                    basePriceDataBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Forces builder mode; the returned builder edits element index in place.
             */
            public Baseprice.BasePrice.Builder getBasePriceDataBuilder(
                    int index) {
                return getBasePriceDataFieldBuilder().getBuilder(index);
            }

            @Override
            public Baseprice.BasePriceOrBuilder getBasePriceDataOrBuilder(
                    int index) {
                if (basePriceDataBuilder_ == null) {
                    return basePriceData_.get(index);
                } else {
                    return basePriceDataBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends Baseprice.BasePriceOrBuilder>
            getBasePriceDataOrBuilderList() {
                if (basePriceDataBuilder_ != null) {
                    return basePriceDataBuilder_.getMessageOrBuilderList();
                } else {
                    // Read-only wrapper so the base-price list can change only through this
                    // builder's methods.
                    return Collections.unmodifiableList(basePriceData_);
                }
            }

            /**
             * Appends a default-valued element and returns its builder; switches the field to
             * builder mode.
             */
            public Baseprice.BasePrice.Builder addBasePriceDataBuilder() {
                return getBasePriceDataFieldBuilder().addBuilder(
                        Baseprice.BasePrice.getDefaultInstance());
            }

            public Baseprice.BasePrice.Builder addBasePriceDataBuilder(
                    int index) {
                return getBasePriceDataFieldBuilder().addBuilder(
                        index, Baseprice.BasePrice.getDefaultInstance());
            }

            /**
             * Forces builder mode and returns one nested builder per element.
             */
            public List<Baseprice.BasePrice.Builder>
            getBasePriceDataBuilderList() {
                return getBasePriceDataFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<
                    Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder>
            getBasePriceDataFieldBuilder() {
                if (basePriceDataBuilder_ == null) {
                    // Same one-way handover as for fund-flow data; the base-price list passes its
                    // own flag, bit 0x00080000.
                    basePriceDataBuilder_ = new RepeatedFieldBuilder<
                            Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder>(
                            basePriceData_,
                            ((bitField0_ & 0x00080000) == 0x00080000),
                            getParentForChildren(),
                            isClean());
                    // After this the base-price list is never read again; all paths test
                    // basePriceDataBuilder_ first.
                    basePriceData_ = null;
                }
                return basePriceDataBuilder_;
            }
        }
    }

    /**
     * Read accessors shared by the QuoteData message and its Builder, so callers can read either
     * one through this type. For each repeated field it offers the list, the count, element access
     * by index and OrBuilder views.
     */
    public interface QuoteDataOrBuilder extends MessageOrBuilder {
        ProtocolStringList
        getInstrumentDataList();

        int getInstrumentDataCount();

        String getInstrumentData(int index);

        /**
         * Returns element index as raw bytes rather than as a decoded String.
         */
        ByteString
        getInstrumentDataBytes(int index);

        List<StaticOuterClass.Static>
        getStaticDataList();

        StaticOuterClass.Static getStaticData(int index);

        int getStaticDataCount();

        List<? extends StaticOuterClass.StaticOrBuilder>
        getStaticDataOrBuilderList();

        StaticOuterClass.StaticOrBuilder getStaticDataOrBuilder(
                int index);

        List<Level2OuterClass.Level2>
        getLevel2DataList();

        Level2OuterClass.Level2 getLevel2Data(int index);

        int getLevel2DataCount();

        List<? extends Level2OuterClass.Level2OrBuilder>
        getLevel2DataOrBuilderList();

        Level2OuterClass.Level2OrBuilder getLevel2DataOrBuilder(
                int index);

        List<TickOuterClass.Tick>
        getTickDataList();

        TickOuterClass.Tick getTickData(int index);

        int getTickDataCount();

        List<? extends TickOuterClass.TickOrBuilder>
        getTickDataOrBuilderList();

        TickOuterClass.TickOrBuilder getTickDataOrBuilder(
                int index);

        List<MinOuterClass.Min>
        getMinDataList();

        MinOuterClass.Min getMinData(int index);

        int getMinDataCount();

        List<? extends MinOuterClass.MinOrBuilder>
        getMinDataOrBuilderList();

        MinOuterClass.MinOrBuilder getMinDataOrBuilder(
                int index);

        List<KlineOuterClass.Kline>
        getKlineDataList();

        KlineOuterClass.Kline getKlineData(int index);

        int getKlineDataCount();

        List<? extends KlineOuterClass.KlineOrBuilder>
        getKlineDataOrBuilderList();

        KlineOuterClass.KlineOrBuilder getKlineDataOrBuilder(
                int index);

        List<KlineOuterClass.LongPeriodKline>
        getLongPeriodKlineDataList();

        KlineOuterClass.LongPeriodKline getLongPeriodKlineData(int index);

        int getLongPeriodKlineDataCount();

        List<? extends KlineOuterClass.LongPeriodKlineOrBuilder>
        getLongPeriodKlineDataOrBuilderList();

        KlineOuterClass.LongPeriodKlineOrBuilder getLongPeriodKlineDataOrBuilder(
                int index);

        List<StatisticsOuterClass.Statistics>
        getStatisticsDataList();

        StatisticsOuterClass.Statistics getStatisticsData(int index);

        int getStatisticsDataCount();

        List<? extends StatisticsOuterClass.StatisticsOrBuilder>
        getStatisticsDataOrBuilderList();

        StatisticsOuterClass.StatisticsOrBuilder getStatisticsDataOrBuilder(
                int index);

        List<Klineindicat.KlineIndicat>
        getIndicatDataList();

        Klineindicat.KlineIndicat getIndicatData(int index);

        int getIndicatDataCount();

        List<? extends Klineindicat.KlineIndicatOrBuilder>
        getIndicatDataOrBuilderList();

        Klineindicat.KlineIndicatOrBuilder getIndicatDataOrBuilder(
                int index);

        List<DynaOuterClass.Mmp>
        getMmpDataList();

        DynaOuterClass.Mmp getMmpData(int index);

        int getMmpDataCount();

        List<? extends DynaOuterClass.MmpOrBuilder>
        getMmpDataOrBuilderList();

        DynaOuterClass.MmpOrBuilder getMmpDataOrBuilder(
                int index);

        List<Brokerrow.BrokerRow>
        getBrokerRowDataList();

        Brokerrow.BrokerRow getBrokerRowData(int index);

        int getBrokerRowDataCount();

        List<? extends Brokerrow.BrokerRowOrBuilder>
        getBrokerRowDataOrBuilderList();

        Brokerrow.BrokerRowOrBuilder getBrokerRowDataOrBuilder(
                int index);

        List<Capitalflow.CapitalFlow>
        getCapitalFlowDataList();

        Capitalflow.CapitalFlow getCapitalFlowData(int index);

        int getCapitalFlowDataCount();

        List<? extends Capitalflow.CapitalFlowOrBuilder>
        getCapitalFlowDataOrBuilderList();

        Capitalflow.CapitalFlowOrBuilder getCapitalFlowDataOrBuilder(
                int index);

        List<DynaOuterClass.Dyna>
        getDynaDataList();

        DynaOuterClass.Dyna getDynaData(int index);

        int getDynaDataCount();

        List<? extends DynaOuterClass.DynaOrBuilder>
        getDynaDataOrBuilderList();

        DynaOuterClass.DynaOrBuilder getDynaDataOrBuilder(
                int index);

        List<Inststatus.InstStatus>
        getInstStatusDataList();

        Inststatus.InstStatus getInstStatusData(int index);

        int getInstStatusDataCount();

        List<? extends Inststatus.InstStatusOrBuilder>
        getInstStatusDataOrBuilderList();

        Inststatus.InstStatusOrBuilder getInstStatusDataOrBuilder(
                int index);

        List<Sysalarm.SysAlarm>
        getSysAlarmDataList();

        Sysalarm.SysAlarm getSysAlarmData(int index);

        int getSysAlarmDataCount();

        List<? extends Sysalarm.SysAlarmOrBuilder>
        getSysAlarmDataOrBuilderList();

        Sysalarm.SysAlarmOrBuilder getSysAlarmDataOrBuilder(
                int index);

        List<AuthOuterClass.Auth>
        getAuthDataList();

        AuthOuterClass.Auth getAuthData(int index);

        int getAuthDataCount();

        List<? extends AuthOuterClass.AuthOrBuilder>
        getAuthDataOrBuilderList();

        AuthOuterClass.AuthOrBuilder getAuthDataOrBuilder(
                int index);

        List<Customsector.SectorPoolMem>
        getPoolMemDataList();

        Customsector.SectorPoolMem getPoolMemData(int index);

        int getPoolMemDataCount();

        List<? extends Customsector.SectorPoolMemOrBuilder>
        getPoolMemDataOrBuilderList();

        Customsector.SectorPoolMemOrBuilder getPoolMemDataOrBuilder(
                int index);

        List<Customsector.CustomSectorListMem>
        getSectorDataList();

        Customsector.CustomSectorListMem getSectorData(int index);

        int getSectorDataCount();

        List<? extends Customsector.CustomSectorListMemOrBuilder>
        getSectorDataOrBuilderList();

        Customsector.CustomSectorListMemOrBuilder getSectorDataOrBuilder(
                int index);

        List<Fundflow.FundFlow>
        getFundFlowDataList();

        Fundflow.FundFlow getFundFlowData(int index);

        int getFundFlowDataCount();

        List<? extends Fundflow.FundFlowOrBuilder>
        getFundFlowDataOrBuilderList();

        Fundflow.FundFlowOrBuilder getFundFlowDataOrBuilder(
                int index);

        List<Baseprice.BasePrice>
        getBasePriceDataList();

        Baseprice.BasePrice getBasePriceData(int index);

        int getBasePriceDataCount();

        List<? extends Baseprice.BasePriceOrBuilder>
        getBasePriceDataOrBuilderList();

        Baseprice.BasePriceOrBuilder getBasePriceDataOrBuilder(
                int index);
    }
}
