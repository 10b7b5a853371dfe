package com.alvelor.quote;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RepeatedFieldBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import quote.Fundflow;

public final class Data {

  public static final class QuoteData extends
      GeneratedMessage implements
      QuoteDataOrBuilder {

    /**
     * Repeated fields held by a built message; the builder below edits its own copies of them.
     */
    private List<Sysalarm.SysAlarm> sysAlarmData_;
    private List<AuthOuterClass.Auth> authData_;
    private List<KlineOuterClass.LongPeriodKline> longPeriodKlineData_;
    private List<Fundflow.FundFlow> fundFlowData_;


    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        QuoteDataOrBuilder {

      private RepeatedFieldBuilder<
          AuthOuterClass.Auth, AuthOuterClass.Auth.Builder, AuthOuterClass.AuthOrBuilder> authDataBuilder_;
      // Each bit marks whether the matching list is a private mutable copy
      private int bitField0_;
      private RepeatedFieldBuilder<
          Fundflow.FundFlow, Fundflow.FundFlow.Builder, Fundflow.FundFlowOrBuilder> fundFlowDataBuilder_;
      private RepeatedFieldBuilder<
          KlineOuterClass.LongPeriodKline, KlineOuterClass.LongPeriodKline.Builder, KlineOuterClass.LongPeriodKlineOrBuilder> longPeriodKlineDataBuilder_;
      private RepeatedFieldBuilder<
          Sysalarm.SysAlarm, Sysalarm.SysAlarm.Builder, Sysalarm.SysAlarmOrBuilder> sysAlarmDataBuilder_;
      /**
       * Each list starts as the shared immutable empty list and is only copied on its first edit.
       */
      private List<Sysalarm.SysAlarm> sysAlarmData_ = Collections.emptyList();
      private List<AuthOuterClass.Auth> authData_ = Collections.emptyList();
      private List<KlineOuterClass.LongPeriodKline> longPeriodKlineData_ = Collections.emptyList();
      private List<Fundflow.FundFlow> fundFlowData_ = Collections.emptyList();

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
    }
  }
}
