package com.alvelor.quote;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quote.Baseprice;
import quote.Fundflow;

public final class Data {

    /**
     * Message holding repeated fund-flow and base-price entries.
     */
    public static final class QuoteData extends GeneratedMessage implements QuoteDataOrBuilder {
        private List<Baseprice.BasePrice> basePriceData_;
        private List<Fundflow.FundFlow> fundFlowData_;

        /**
         * Each repeated field lives either in a plain list or in a RepeatedFieldBuilder, never
         * both. Every accessor checks the field builder first to pick the live storage.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements QuoteDataOrBuilder {

            /**
             * Non-null once nested builders have been requested; the basePriceData_ list is then
             * unused and null.
             */
            private RepeatedFieldBuilder<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> basePriceDataBuilder_;

            /**
             * Holds per-field flags. Bit 0x00040000 means fundFlowData_ is a private mutable copy,
             * and bit 0x00080000 means the same for basePriceData_.
             */
            private int bitField0_;

            /**
             * Non-null once nested builders have been requested; the fundFlowData_ list is then
             * unused and null.
             */
            private RepeatedFieldBuilder<Fundflow.FundFlow, Fundflow.FundFlow.Builder, Fundflow.FundFlowOrBuilder> fundFlowDataBuilder_;

            /**
             * Starts as the shared immutable empty list; only a copy made before the first write
             * may be mutated.
             */
            private List<Fundflow.FundFlow> fundFlowData_ =
                    Collections.emptyList();

            private List<Baseprice.BasePrice> basePriceData_ =
                    Collections.emptyList();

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
