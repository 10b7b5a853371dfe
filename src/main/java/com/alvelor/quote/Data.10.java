package com.alvelor.quote;

public final class Data {

    /**
     * Each repeated field of this message is edited through Builder, which keeps it either as a
     * plain list or, once nested builders are requested, in a RepeatedFieldBuilder.
     */
    public static final class QuoteData extends
            com.google.protobuf.GeneratedMessage
            implements Data.QuoteDataOrBuilder {
        private java.util.List<Brokerrow.BrokerRow> brokerRowData_;
        private java.util.List<Level2OuterClass.Level2> level2Data_;
        private java.util.List<Klineindicat.KlineIndicat> indicatData_;
        private java.util.List<Inststatus.InstStatus> instStatusData_;

        /**
         * Each repeated field below lives in one of two modes: a plain list with an ownership bit,
         * or a RepeatedFieldBuilder. Every accessor branches on whether the field builder is null,
         * and both branches must stay in step.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessage.Builder<Builder>
                implements Data.QuoteDataOrBuilder {

            // Each set bit marks a repeated field whose list is already a private mutable copy.
            private int bitField0_;
            /**
             * Bit 0x200 tracks this list, 0x400 tracks indicatData_, 0x800 tracks level2Data_ and
             * 0x1000 tracks brokerRowData_. Two fields must never share a bit, or clearing one
             * would make the other edit a list it does not own.
             */
            private java.util.List<Inststatus.InstStatus> instStatusData_ =
                    java.util.Collections.emptyList();
            /**
             * Null until a nested builder is first asked for. While it is null, instStatusData_
             * holds the field; after that, this holds it and instStatusData_ is null. No method
             * ever switches back to list mode.
             */
            private com.google.protobuf.RepeatedFieldBuilder<
                    Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> instStatusDataBuilder_;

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

            private java.util.List<Klineindicat.KlineIndicat> indicatData_ =
                    java.util.Collections.emptyList();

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

            private com.google.protobuf.RepeatedFieldBuilder<
                    Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> indicatDataBuilder_;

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

            private java.util.List<Level2OuterClass.Level2> level2Data_ =
                    java.util.Collections.emptyList();

            /**
             * Copy-on-write on bit 0x800, the same as for indicatData_.
             */
            private void ensureLevel2DataIsMutable() {
                if (!((bitField0_ & 0x00000800) == 0x00000800)) {
                    level2Data_ = new java.util.ArrayList<Level2OuterClass.Level2>(level2Data_);
                    bitField0_ |= 0x00000800;
                }
            }

            private com.google.protobuf.RepeatedFieldBuilder<
                    Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> level2DataBuilder_;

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

            private java.util.List<Brokerrow.BrokerRow> brokerRowData_ =
                    java.util.Collections.emptyList();

            /**
             * Copy-on-write on bit 0x1000, the same as for indicatData_.
             */
            private void ensureBrokerRowDataIsMutable() {
                if (!((bitField0_ & 0x00001000) == 0x00001000)) {
                    brokerRowData_ = new java.util.ArrayList<Brokerrow.BrokerRow>(brokerRowData_);
                    bitField0_ |= 0x00001000;
                }
            }

            private com.google.protobuf.RepeatedFieldBuilder<
                    Brokerrow.BrokerRow, Brokerrow.BrokerRow.Builder, Brokerrow.BrokerRowOrBuilder> brokerRowDataBuilder_;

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

        }
    }
}
