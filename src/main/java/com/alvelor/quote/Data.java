package com.alvelor.quote;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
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

    }
}
