package com.alvelor.quote;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.RepeatedFieldBuilder;
import java.util.Collections;
import java.util.List;

import quote.Baseprice;
import quote.Fundflow;

/**
 * Outer holder class; its only role here is to enclose the QuoteData message type.
 */
public final class Data {

    /**
     * Message holding twenty repeated fields of quote records plus one repeated string field. Each
     * field may be empty; an empty list and an absent field are the same thing here.
     */
    public static final class QuoteData extends GeneratedMessage
            implements QuoteDataOrBuilder {
        /**
         * In a built message these lists are only read. A builder may adopt one by reference
         * during mergeFrom and copies it before changing it.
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
         * The instrument field is a list of strings, so it has a LazyStringList and no field
         * builder. Its merge below has only the plain-list branch.
         */
        private LazyStringList instrumentData_;
        private List<Inststatus.InstStatus> instStatusData_;
        private List<Klineindicat.KlineIndicat> indicatData_;
        private List<Level2OuterClass.Level2> level2Data_;
        private List<Brokerrow.BrokerRow> brokerRowData_;

        private List<Customsector.CustomSectorListMem> sectorData_;
        private List<Customsector.SectorPoolMem> poolMemData_;

        private List<Sysalarm.SysAlarm> sysAlarmData_;

        private List<AuthOuterClass.Auth> authData_;

        private List<KlineOuterClass.LongPeriodKline> longPeriodKlineData_;

        private List<Fundflow.FundFlow> fundFlowData_;

        private List<Baseprice.BasePrice> basePriceData_;

        /**
         * Mutable builder for QuoteData. Each repeated field is held either as a plain list or,
         * once requested, as a RepeatedFieldBuilder, and never as both at once.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<QuoteData.Builder>
                implements QuoteDataOrBuilder {
            /**
             * This starts as the shared immutable empty list, with its bit clear. Any add must go
             * through the ensure method first, because writing to Collections.emptyList() throws
             * UnsupportedOperationException.
             */
            private List<DynaOuterClass.Dyna> dynaData_ = Collections.emptyList();
            /**
             * This stays null until a field builder is requested. While it is null, dynaData_
             * holds the field. Once it is set, the builder holds the field and the list is not
             * read.
             */
            private RepeatedFieldBuilder<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> dynaDataBuilder_;

            private List<KlineOuterClass.Kline> klineData_ = Collections.emptyList();
            private RepeatedFieldBuilder<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> klineDataBuilder_;

            /**
             * One bit per repeated field, set while that field's list is a private mutable copy.
             * The bits follow field order, bit n being 1 << n: dyna is 0x1 (bit 0), instrument is
             * 0x100 (bit 8), and basePrice is 0x80000 (bit 19). Twenty fields use bits 0 to 19, so
             * this int still has 12 bits free.
             */
            private int bitField0_;
            private RepeatedFieldBuilder<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> minDataBuilder_;
            private RepeatedFieldBuilder<Capitalflow.CapitalFlow, Capitalflow.CapitalFlow.Builder, Capitalflow.CapitalFlowOrBuilder> capitalFlowDataBuilder_;

            private RepeatedFieldBuilder<StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder, StatisticsOuterClass.StatisticsOrBuilder> statisticsDataBuilder_;

            private RepeatedFieldBuilder<DynaOuterClass.Mmp, DynaOuterClass.Mmp.Builder, DynaOuterClass.MmpOrBuilder> mmpDataBuilder_;

            private RepeatedFieldBuilder<StaticOuterClass.Static, StaticOuterClass.Static.Builder, StaticOuterClass.StaticOrBuilder> staticDataBuilder_;

            private RepeatedFieldBuilder<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> instStatusDataBuilder_;

            private RepeatedFieldBuilder<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> indicatDataBuilder_;

            private RepeatedFieldBuilder<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> level2DataBuilder_;

            private RepeatedFieldBuilder<Brokerrow.BrokerRow, Brokerrow.BrokerRow.Builder, Brokerrow.BrokerRowOrBuilder> brokerRowDataBuilder_;

            private RepeatedFieldBuilder<Customsector.CustomSectorListMem, Customsector.CustomSectorListMem.Builder, Customsector.CustomSectorListMemOrBuilder> sectorDataBuilder_;

            private RepeatedFieldBuilder<Customsector.SectorPoolMem, Customsector.SectorPoolMem.Builder, Customsector.SectorPoolMemOrBuilder> poolMemDataBuilder_;

            private RepeatedFieldBuilder<Sysalarm.SysAlarm, Sysalarm.SysAlarm.Builder, Sysalarm.SysAlarmOrBuilder> sysAlarmDataBuilder_;

            private RepeatedFieldBuilder<AuthOuterClass.Auth, AuthOuterClass.Auth.Builder, AuthOuterClass.AuthOrBuilder> authDataBuilder_;

            private RepeatedFieldBuilder<KlineOuterClass.LongPeriodKline, KlineOuterClass.LongPeriodKline.Builder, KlineOuterClass.LongPeriodKlineOrBuilder> longPeriodKlineDataBuilder_;

            private RepeatedFieldBuilder<Fundflow.FundFlow, Fundflow.FundFlow.Builder, Fundflow.FundFlowOrBuilder> fundFlowDataBuilder_;

            private RepeatedFieldBuilder<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> basePriceDataBuilder_;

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
        }
    }
}
