package com.alvelor.quote;

import quote.Baseprice;
import quote.Fundflow;

/**
 * Outer holder for the QuoteData message and its builder; it has no state of its own.
 */
public final class Data {
  /**
   * Message made only of repeated fields, one list per kind of quote record. The built message
   * keeps whatever lists buildPartial hands it.
   */
  public static final class QuoteData extends
      com.google.protobuf.GeneratedMessage
      implements QuoteDataOrBuilder {
    private java.util.List<Baseprice.BasePrice> basePriceData_;
    private java.util.List<Fundflow.FundFlow> fundFlowData_;
    private java.util.List<KlineOuterClass.LongPeriodKline> longPeriodKlineData_;
    private java.util.List<AuthOuterClass.Auth> authData_;
    private java.util.List<Sysalarm.SysAlarm> sysAlarmData_;
    private java.util.List<Customsector.SectorPoolMem> poolMemData_;
    private java.util.List<Customsector.CustomSectorListMem> sectorData_;
    private java.util.List<Brokerrow.BrokerRow> brokerRowData_;
    private java.util.List<Level2OuterClass.Level2> level2Data_;
    private java.util.List<Klineindicat.KlineIndicat> indicatData_;
    private java.util.List<Inststatus.InstStatus> instStatusData_;
    private com.google.protobuf.LazyStringList instrumentData_;
    private java.util.List<StaticOuterClass.Static> staticData_;
    private java.util.List<DynaOuterClass.Mmp> mmpData_;
    private java.util.List<StatisticsOuterClass.Statistics> statisticsData_;
    private java.util.List<Capitalflow.CapitalFlow> capitalFlowData_;
    private java.util.List<TickOuterClass.Tick> tickData_;
    private java.util.List<MinOuterClass.Min> minData_;
    private java.util.List<KlineOuterClass.Kline> klineData_;
    private java.util.List<DynaOuterClass.Dyna> dynaData_;

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
        implements QuoteDataOrBuilder {
      /**
       * One bit per repeated field, in field order from dynaData_ at 0x00000001 up to
       * basePriceData_ at 0x00080000. A set bit means this builder holds its own list for that
       * field rather than one shared with a built message.
       */
      private int bitField0_;

      /**
       * Starts as the shared immutable empty list with its bit clear, so an untouched field passes
       * an empty list to the message.
       */
      private java.util.List<DynaOuterClass.Dyna> dynaData_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilder<
          DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> dynaDataBuilder_;
      private java.util.List<KlineOuterClass.Kline> klineData_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilder<
          KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> klineDataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> minDataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          Capitalflow.CapitalFlow, Capitalflow.CapitalFlow.Builder, Capitalflow.CapitalFlowOrBuilder> capitalFlowDataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder, StatisticsOuterClass.StatisticsOrBuilder> statisticsDataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          DynaOuterClass.Mmp, DynaOuterClass.Mmp.Builder, DynaOuterClass.MmpOrBuilder> mmpDataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          StaticOuterClass.Static, StaticOuterClass.Static.Builder, StaticOuterClass.StaticOrBuilder> staticDataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> instStatusDataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> indicatDataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> level2DataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          Brokerrow.BrokerRow, Brokerrow.BrokerRow.Builder, Brokerrow.BrokerRowOrBuilder> brokerRowDataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          Customsector.CustomSectorListMem, Customsector.CustomSectorListMem.Builder, Customsector.CustomSectorListMemOrBuilder> sectorDataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          Customsector.SectorPoolMem, Customsector.SectorPoolMem.Builder, Customsector.SectorPoolMemOrBuilder> poolMemDataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          Sysalarm.SysAlarm, Sysalarm.SysAlarm.Builder, Sysalarm.SysAlarmOrBuilder> sysAlarmDataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          AuthOuterClass.Auth, AuthOuterClass.Auth.Builder, AuthOuterClass.AuthOrBuilder> authDataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          KlineOuterClass.LongPeriodKline, KlineOuterClass.LongPeriodKline.Builder, KlineOuterClass.LongPeriodKlineOrBuilder> longPeriodKlineDataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          Fundflow.FundFlow, Fundflow.FundFlow.Builder, Fundflow.FundFlowOrBuilder> fundFlowDataBuilder_;
      private com.google.protobuf.RepeatedFieldBuilder<
          Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> basePriceDataBuilder_;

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

    }

  }

}
