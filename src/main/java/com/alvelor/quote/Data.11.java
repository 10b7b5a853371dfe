package com.alvelor.quote;

import com.google.protobuf.AbstractMessageLite;

/**
 * Holds the QuoteData message and its builder. Each repeated field in the builder is either a
 * plain list or a RepeatedFieldBuilder, never both.
 */
public final class Data {
  public static final class QuoteData extends
      com.google.protobuf.GeneratedMessage
      implements com.alvelor.quote.Data.QuoteDataOrBuilder {
    private java.util.List<com.alvelor.quote.Sysalarm.SysAlarm> sysAlarmData_;
    private java.util.List<com.alvelor.quote.Customsector.SectorPoolMem> poolMemData_;
    private java.util.List<com.alvelor.quote.Customsector.CustomSectorListMem> sectorData_;
    private java.util.List<com.alvelor.quote.Brokerrow.BrokerRow> brokerRowData_;
    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.alvelor.quote.Data.QuoteDataOrBuilder {
      /**
       * Bits 0x00001000, 0x00002000, 0x00004000 and 0x00008000 each mark one repeated list below
       * as privately owned and safe to mutate in place.
       */
      private int bitField0_;
      
      private java.util.List<com.alvelor.quote.Brokerrow.BrokerRow> brokerRowData_ =
        java.util.Collections.emptyList();
      
      private com.google.protobuf.RepeatedFieldBuilder<
          com.alvelor.quote.Brokerrow.BrokerRow, com.alvelor.quote.Brokerrow.BrokerRow.Builder, com.alvelor.quote.Brokerrow.BrokerRowOrBuilder> brokerRowDataBuilder_;
      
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
      
      
      private java.util.List<com.alvelor.quote.Customsector.CustomSectorListMem> sectorData_ =
        java.util.Collections.emptyList();
      private void ensureSectorDataIsMutable() {
        // Bit 0x00002000 set means sectorData_ is an ArrayList this builder owns. Clear means it
        // may be the shared Collections.emptyList(), which cannot be written, so the first write
        // copies it.
        if (!((bitField0_ & 0x00002000) == 0x00002000)) {
          sectorData_ = new java.util.ArrayList<com.alvelor.quote.Customsector.CustomSectorListMem>(sectorData_);
          bitField0_ |= 0x00002000;
         }
      }
      
      private com.google.protobuf.RepeatedFieldBuilder<
          com.alvelor.quote.Customsector.CustomSectorListMem, com.alvelor.quote.Customsector.CustomSectorListMem.Builder, com.alvelor.quote.Customsector.CustomSectorListMemOrBuilder> sectorDataBuilder_;
      
      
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
      
      
      private java.util.List<com.alvelor.quote.Customsector.SectorPoolMem> poolMemData_ =
        java.util.Collections.emptyList();
      private void ensurePoolMemDataIsMutable() {
        // Bit 0x00004000 marks poolMemData_ as a private ArrayList. Copying here on the first
        // write keeps the shared empty list and any list handed in from being changed.
        if (!((bitField0_ & 0x00004000) == 0x00004000)) {
          poolMemData_ = new java.util.ArrayList<com.alvelor.quote.Customsector.SectorPoolMem>(poolMemData_);
          bitField0_ |= 0x00004000;
         }
      }
      
      private com.google.protobuf.RepeatedFieldBuilder<
          com.alvelor.quote.Customsector.SectorPoolMem, com.alvelor.quote.Customsector.SectorPoolMem.Builder, com.alvelor.quote.Customsector.SectorPoolMemOrBuilder> poolMemDataBuilder_;
      
      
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
      
      
      private java.util.List<com.alvelor.quote.Sysalarm.SysAlarm> sysAlarmData_ =
        java.util.Collections.emptyList();
      private void ensureSysAlarmDataIsMutable() {
        // Bit 0x00008000 guards sysAlarmData_ the way 0x00002000 guards sectorData_. Each repeated
        // field needs its own bit, or clearing one would drop the ownership mark of another.
        if (!((bitField0_ & 0x00008000) == 0x00008000)) {
          sysAlarmData_ = new java.util.ArrayList<com.alvelor.quote.Sysalarm.SysAlarm>(sysAlarmData_);
          bitField0_ |= 0x00008000;
         }
      }
      
      private com.google.protobuf.RepeatedFieldBuilder<
          com.alvelor.quote.Sysalarm.SysAlarm, com.alvelor.quote.Sysalarm.SysAlarm.Builder, com.alvelor.quote.Sysalarm.SysAlarmOrBuilder> sysAlarmDataBuilder_;
      
      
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
    }
  }
}
