package com.alvelor.quote;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RepeatedFieldBuilder;
import java.util.ArrayList;
import java.util.List;

public final class Data {
  public static final class QuoteData extends
      GeneratedMessage implements QuoteDataOrBuilder {
    private List<StatisticsOuterClass.Statistics> statisticsData_;
    private List<Capitalflow.CapitalFlow> capitalFlowData_;
    private List<TickOuterClass.Tick> tickData_;
    private List<MinOuterClass.Min> minData_;

    /**
     * Builder for QuoteData. Each repeated field is held either as a plain list or, once any
     * nested builder is requested, by a RepeatedFieldBuilder. Every accessor checks which of the
     * two is live and uses only that one.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements QuoteDataOrBuilder {
      // Each bit marks a repeated list that is already a private mutable copy.
      private int bitField0_;

      /**
       * Starts as the shared immutable empty list. It must be copied before any in-place change,
       * which the 0x04 bit in bitField0_ records.
       */
      private List<MinOuterClass.Min> minData_ =
        java.util.Collections.emptyList();

      private RepeatedFieldBuilder<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> minDataBuilder_;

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

      private List<TickOuterClass.Tick> tickData_ =
        java.util.Collections.emptyList();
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
       * Null until a nested Tick builder is first requested. Being non-null is what selects
       * builder mode in every tickData accessor below.
       */
      private RepeatedFieldBuilder<TickOuterClass.Tick, TickOuterClass.Tick.Builder, TickOuterClass.TickOrBuilder> tickDataBuilder_;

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
       * Same copy-on-write scheme as tickData_, using bit 0x10.
       */
      private List<Capitalflow.CapitalFlow> capitalFlowData_ =
        java.util.Collections.emptyList();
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

      private RepeatedFieldBuilder<Capitalflow.CapitalFlow, Capitalflow.CapitalFlow.Builder, Capitalflow.CapitalFlowOrBuilder> capitalFlowDataBuilder_;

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
       * Same copy-on-write scheme, using bit 0x20.
       */
      private List<StatisticsOuterClass.Statistics> statisticsData_ =
        java.util.Collections.emptyList();
      /**
       * Bit 0x20 set means statisticsData_ is a private ArrayList that may be changed in place.
       */
      private void ensureStatisticsDataIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          statisticsData_ = new ArrayList<StatisticsOuterClass.Statistics>(statisticsData_);
          bitField0_ |= 0x00000020;
         }
      }

      private RepeatedFieldBuilder<StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder, StatisticsOuterClass.StatisticsOrBuilder> statisticsDataBuilder_;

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

    }
  }
}
