package com.alvelor.quote;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Data {
  /**
   * Protobuf type {@code QuoteData}
   */
  public static final class QuoteData extends
      GeneratedMessage
      implements QuoteDataOrBuilder {

    /**
     * Each parse builds a fresh QuoteData straight from the stream. Being the partial form, it
     * does not check that the result is initialized.
     */
    public static Parser<QuoteData> PARSER =
        new AbstractParser<QuoteData>() {
      @Override
      public QuoteData parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new QuoteData(input, extensionRegistry);
      }
    };

    private List<DynaOuterClass.Dyna> dynaData_;
    private List<KlineOuterClass.Kline> klineData_;
    private List<MinOuterClass.Min> minData_;

    /**
     * Protobuf type {@code QuoteData}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements QuoteDataOrBuilder {

     /**
      * One bit per repeated field: 0x00000001 for dyna, 0x00000002 for kline, 0x00000004 for min.
      * A set bit means that field's list is a private ArrayList this builder may write to. A clear
      * bit means the list may be shared and must be copied before any write.
      */
     private int bitField0_;

      /**
       * The list starts as the shared immutable empty list with its bit clear, so nothing is
       * allocated until the first write.
       */
      private List<DynaOuterClass.Dyna> dynaData_ =
        java.util.Collections.emptyList();

      private RepeatedFieldBuilder<
          DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> dynaDataBuilder_;

      private List<KlineOuterClass.Kline> klineData_ =
        java.util.Collections.emptyList();

      private RepeatedFieldBuilder<
          KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> klineDataBuilder_;

      private List<MinOuterClass.Min> minData_ =
        java.util.Collections.emptyList();

      private RepeatedFieldBuilder<
          MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> minDataBuilder_;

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
    }
  }
}
