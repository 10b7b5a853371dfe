package com.alvelor.quote;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the quote message type; the message and its builder are nested inside it.
 */
public final class Data {
    /**
     * Message with five repeated fields: instrument status, instrument names, static data, Mmp
     * entries and statistics.
     */
    public static final class QuoteData extends GeneratedMessage
                implements QuoteDataOrBuilder {
            private List<Inststatus.InstStatus> instStatusData_;
            private LazyStringList instrumentData_;
            private List<StaticOuterClass.Static> staticData_;
            private List<DynaOuterClass.Mmp> mmpData_;
            private List<StatisticsOuterClass.Statistics> statisticsData_;

            /**
             * Each repeated message field here runs in one of two modes. While its
             * RepeatedFieldBuilder is null, the plain list holds the elements. Once the field
             * builder exists, the plain list is null and every accessor must go through the field
             * builder. The switch is one-way for the life of this builder.
             */
            public static final class Builder extends
                    GeneratedMessage.Builder<Builder>
                    implements QuoteDataOrBuilder {
                /**
                 * Ownership bits for the lists: 0x20 statistics, 0x40 Mmp, 0x80 static, 0x100
                 * instrument, 0x200 inst status. A set bit means the list is a private ArrayList
                 * this builder may mutate. A clear bit means it may be a shared immutable list
                 * that must be copied before any write.
                 */
                private int bitField0_;

                /**
                 * Starts on the shared immutable empty list. Nothing may be added to it in place.
                 */
                private List<StatisticsOuterClass.Statistics> statisticsData_ = Collections.emptyList();

                private com.google.protobuf.RepeatedFieldBuilder<
                        StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder, StatisticsOuterClass.StatisticsOrBuilder> statisticsDataBuilder_;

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
                 * Holds the Mmp elements only while mmpDataBuilder_ is null.
                 */
                private List<DynaOuterClass.Mmp> mmpData_ = Collections.emptyList();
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
                 * Null until something asks for element builders. After that it is the only holder
                 * of the Mmp elements.
                 */
                private com.google.protobuf.RepeatedFieldBuilder<
                        DynaOuterClass.Mmp, DynaOuterClass.Mmp.Builder, DynaOuterClass.MmpOrBuilder> mmpDataBuilder_;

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

                /**
                 * Static entries follow the same two-mode scheme as Mmp, with ownership bit 0x80.
                 */
                private List<StaticOuterClass.Static> staticData_ = Collections.emptyList();
                private void ensureStaticDataIsMutable() {
                    if (!((bitField0_ & 0x00000080) == 0x00000080)) {
                        staticData_ = new ArrayList<StaticOuterClass.Static>(staticData_);
                        bitField0_ |= 0x00000080;
                    }
                }

                private com.google.protobuf.RepeatedFieldBuilder<
                        StaticOuterClass.Static, StaticOuterClass.Static.Builder, StaticOuterClass.StaticOrBuilder> staticDataBuilder_;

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
                 * Instrument names have no field-builder mode; this list is always the only store.
                 * Each entry can be held as a String or as a ByteString.
                 */
                private LazyStringList instrumentData_ = LazyStringArrayList.EMPTY;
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
                 * Instrument status entries use the same two-mode scheme as Mmp, with ownership
                 * bit 0x200.
                 */
                private List<Inststatus.InstStatus> instStatusData_ = Collections.emptyList();

                private RepeatedFieldBuilder<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> instStatusDataBuilder_;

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
            }
        }
}
