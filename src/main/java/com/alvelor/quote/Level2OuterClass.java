/*
 * Defines a message with a 64-bit ID, a time, four repeated buy and sell price and volume fields
 * and a trading day, and converts it to and from the protobuf wire format. Bytes enter through
 * PARSER, which hands them to Level2's private stream constructor; that constructor reads one
 * tagged field at a time into an immutable Level2. writeTo and getSerializedSize turn a Level2
 * back into bytes. Level2.Builder gathers values in copy-on-write lists, produces messages through
 * buildPartial, and combines messages through mergeFrom. Both classes look up the descriptor and
 * reflection table that the outer class's static block builds.
 */
package com.alvelor.quote;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static members: the Level2 types, the file descriptor and the reflection table. The
 * private constructor below keeps it from being instantiated.
 */
public final class Level2OuterClass {
  private Level2OuterClass() {}
  /**
   * The schema declares no extensions, so there is nothing to register and the body is empty.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the immutable message and its Builder, so code that only reads can
   * accept either one.
   */
  public interface Level2OrBuilder
      extends MessageOrBuilder {

    // optional uint64 ID = 1;
    boolean hasID();
    /**
     * The field is an unsigned 64-bit integer held in a signed long. Values above Long.MAX_VALUE
     * therefore read as negative numbers. When hasID() is false this returns 0.
     */
    long getID();

    // optional int64 Time = 2;
    boolean hasTime();
    long getTime();

    // repeated double BuyPrice = 3;
    List<Double> getBuyPriceList();
    int getBuyPriceCount();
    double getBuyPrice(int index);

    // repeated int64 BuyVolume = 4;
    List<Long> getBuyVolumeList();
    int getBuyVolumeCount();
    long getBuyVolume(int index);

    // repeated double SellPrice = 5;
    List<Double> getSellPriceList();
    int getSellPriceCount();
    double getSellPrice(int index);

    // repeated int64 SellVolume = 6;
    List<Long> getSellVolumeList();
    int getSellVolumeCount();
    long getSellVolume(int index);

    // optional int64 TradingDay = 7;
    boolean hasTradingDay();
    long getTradingDay();
  }
  /**
   * Immutable message. Scalar presence is tracked in bitField0_, and the repeated fields are
   * unmodifiable lists. After construction nothing changes, so the memoized size and
   * initialization results stay valid.
   */
  public static final class Level2 extends
      GeneratedMessage
      implements Level2OrBuilder {
    // Use Level2.newBuilder() to construct.
    private Level2(GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Carries over unrecognised fields collected by the builder, so writeTo emits them again.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance. It skips field setup, which is why the static block
     * calls initFields on the result.
     */
    private Level2(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message. mergeFrom checks for it by identity and returns at once.
     */
    private static final Level2 defaultInstance;
    public static Level2 getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public Level2 getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Stream-parsing constructor, reached only through PARSER. It loops over tags until tag 0 (end
     * of input) or an end-group tag, and keeps any unrecognised field as an unknown field.
     */
    private Level2(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets defaults first, so absent scalars read as 0 and absent lists as empty lists.
      initFields();
      // Local flags, one bit per repeated field, recording whether that field's list has already
      // been replaced by a growable ArrayList. These bits are separate from bitField0_, which
      // tracks scalar presence.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by three, OR'd with the wire type. For example,
          // 8 is field 1 as a varint, and 25 is field 3 as fixed 64-bit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Unknown field numbers are preserved rather than rejected. parseUnknownField returns
            // false on an end-group tag, which stops the loop.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Sets message bit 0x01 (ID present). Repeated tags for this field overwrite earlier
            // values, so the last one wins.
            case 8: {
              bitField0_ |= 0x00000001;
              iD_ = input.readUInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              time_ = input.readInt64();
              break;
            }
            // Unpacked form of BuyPrice: each element comes with its own tag 25 and eight fixed
            // bytes. The list is swapped from the shared empty list to an ArrayList only on the
            // first element.
            case 25: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                buyPrice_ = new ArrayList<Double>();
                mutable_bitField0_ |= 0x00000004;
              }
              buyPrice_.add(input.readDouble());
              break;
            }
            // Packed form of BuyPrice (tag 26). A varint byte length precedes the doubles, and
            // pushLimit confines reading to those bytes. For example, length 16 yields two
            // doubles. Both forms append to the same list, so mixed input is merged in order.
            case 26: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              // The bytes-remaining check means a zero-length packed block never allocates a list,
              // and the field stays as the empty default.
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004) && input.getBytesUntilLimit() > 0) {
                buyPrice_ = new ArrayList<Double>();
                mutable_bitField0_ |= 0x00000004;
              }
              // Reads until the limit is used up. A length that is not a multiple of 8 fails
              // inside readDouble with a parse exception.
              while (input.getBytesUntilLimit() > 0) {
                buyPrice_.add(input.readDouble());
              }
              // Restores the outer limit, so reading of the following tags resumes in the
              // enclosing message.
              input.popLimit(limit);
              break;
            }
            // Unpacked BuyVolume, one varint per tag. Negative int64 values take ten bytes on the
            // wire.
            case 32: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                buyVolume_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000008;
              }
              buyVolume_.add(input.readInt64());
              break;
            }
            // Packed BuyVolume: a length prefix, then back-to-back varints until the limit is
            // reached.
            case 34: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008) && input.getBytesUntilLimit() > 0) {
                buyVolume_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000008;
              }
              while (input.getBytesUntilLimit() > 0) {
                buyVolume_.add(input.readInt64());
              }
              input.popLimit(limit);
              break;
            }
            // SellPrice repeats the BuyPrice scheme: tag 41 is unpacked fixed64, and tag 42 below
            // is packed.
            case 41: {
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                sellPrice_ = new ArrayList<Double>();
                mutable_bitField0_ |= 0x00000010;
              }
              sellPrice_.add(input.readDouble());
              break;
            }
            case 42: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010) && input.getBytesUntilLimit() > 0) {
                sellPrice_ = new ArrayList<Double>();
                mutable_bitField0_ |= 0x00000010;
              }
              while (input.getBytesUntilLimit() > 0) {
                sellPrice_.add(input.readDouble());
              }
              input.popLimit(limit);
              break;
            }
            // SellVolume repeats the BuyVolume scheme: tag 48 is an unpacked varint, and tag 50
            // below is packed.
            case 48: {
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                sellVolume_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000020;
              }
              sellVolume_.add(input.readInt64());
              break;
            }
            case 50: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020) && input.getBytesUntilLimit() > 0) {
                sellVolume_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000020;
              }
              while (input.getBytesUntilLimit() > 0) {
                sellVolume_.add(input.readInt64());
              }
              input.popLimit(limit);
              break;
            }
            // TradingDay takes message bit 0x04, because the message needs presence bits only for
            // its three scalars. The Builder tracks the same field with bit 0x40.
            case 56: {
              bitField0_ |= 0x00000004;
              tradingDay_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so callers such as Builder.mergeFrom can still use
        // what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is rethrown as a protobuf parse error, keeping the partial message
        // as well.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so even an unfinished message exposes only
        // unmodifiable lists. Lists never allocated are still the immutable empty default.
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          buyPrice_ = Collections.unmodifiableList(buyPrice_);
        }
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          buyVolume_ = Collections.unmodifiableList(buyVolume_);
        }
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          sellPrice_ = Collections.unmodifiableList(sellPrice_);
        }
        if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
          sellVolume_ = Collections.unmodifiableList(sellVolume_);
        }
        // Unknown fields are finalized here, in the finally block, so that the partial message
        // handed out on error has them too.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Refers to the outer class's static field, so the first call triggers the static block that
      // builds the descriptor.
      return Level2OuterClass.internal_static_quote_Level2_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the reflection table to the accessor methods of this class and Builder on first use,
      // and returns the same table afterwards.
      return Level2OuterClass.internal_static_quote_Level2_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Level2.class, Builder.class);
    }

    /**
     * Single parse entry point. Every static parseFrom and parseDelimitedFrom overload delegates
     * here, and parsePartialFrom runs the stream constructor.
     */
    public static Parser<Level2> PARSER =
        new AbstractParser<Level2>() {
      public Level2 parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Level2(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Level2> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits for the scalars: 0x01 ID, 0x02 Time, 0x04 TradingDay. Repeated fields use no
     * bit here; an empty list means absent.
     */
    private int bitField0_;
    // optional uint64 ID = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private long iD_;
    /**
     * True only if ID was read from input or set on the builder, even when its value is 0. getID
     * alone cannot tell an explicit 0 from an absent value.
     */
    public boolean hasID() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getID() {
      return iD_;
    }

    // optional int64 Time = 2;
    public static final int TIME_FIELD_NUMBER = 2;
    private long time_;
    public boolean hasTime() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getTime() {
      return time_;
    }

    // repeated double BuyPrice = 3;
    public static final int BUYPRICE_FIELD_NUMBER = 3;
    /**
     * Always unmodifiable: either the empty default, a list wrapped by the parser or buildPartial,
     * or a list shared from another message.
     */
    private List<Double> buyPrice_;
    public List<Double>
        getBuyPriceList() {
      // Returns the stored list itself. Callers get an unmodifiable list, so mutation attempts
      // throw UnsupportedOperationException.
      return buyPrice_;
    }
    public int getBuyPriceCount() {
      return buyPrice_.size();
    }
    public double getBuyPrice(int index) {
      // Unboxes the stored Double. An index outside 0 to count minus 1 throws
      // IndexOutOfBoundsException.
      return buyPrice_.get(index);
    }

    // repeated int64 BuyVolume = 4;
    public static final int BUYVOLUME_FIELD_NUMBER = 4;
    private List<Long> buyVolume_;
    public List<Long>
        getBuyVolumeList() {
      return buyVolume_;
    }
    public int getBuyVolumeCount() {
      return buyVolume_.size();
    }
    public long getBuyVolume(int index) {
      return buyVolume_.get(index);
    }

    // repeated double SellPrice = 5;
    public static final int SELLPRICE_FIELD_NUMBER = 5;
    private List<Double> sellPrice_;
    public List<Double>
        getSellPriceList() {
      return sellPrice_;
    }
    public int getSellPriceCount() {
      return sellPrice_.size();
    }
    public double getSellPrice(int index) {
      return sellPrice_.get(index);
    }

    // repeated int64 SellVolume = 6;
    public static final int SELLVOLUME_FIELD_NUMBER = 6;
    private List<Long> sellVolume_;
    public List<Long>
        getSellVolumeList() {
      return sellVolume_;
    }
    public int getSellVolumeCount() {
      return sellVolume_.size();
    }
    public long getSellVolume(int index) {
      return sellVolume_.get(index);
    }

    // optional int64 TradingDay = 7;
    public static final int TRADINGDAY_FIELD_NUMBER = 7;
    private long tradingDay_;
    public boolean hasTradingDay() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getTradingDay() {
      return tradingDay_;
    }

    /**
     * Puts every field at its default: 0 for scalars and an immutable empty list for each repeated
     * field. It runs before parsing and for the default instance.
     */
    private void initFields() {
      iD_ = 0L;
      time_ = 0L;
      buyPrice_ = Collections.emptyList();
      buyVolume_ = Collections.emptyList();
      sellPrice_ = Collections.emptyList();
      sellVolume_ = Collections.emptyList();
      tradingDay_ = 0L;
    }
    /**
     * Cache of the check result: -1 means not yet computed, 1 means valid, 0 means invalid.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * The schema has no required fields, so the first call stores 1 and every call returns true.
     * The branch for 0 is never taken.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in field-number order, and repeated fields in unpacked form: one tag per
     * element. This matches getSerializedSize, which counts a tag byte per element.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and caches the size before any bytes are written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, iD_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, time_);
      }
      // Each double is written as tag 25 plus eight bytes. An empty list writes nothing.
      for (int i = 0; i < buyPrice_.size(); i++) {
        output.writeDouble(3, buyPrice_.get(i));
      }
      for (int i = 0; i < buyVolume_.size(); i++) {
        output.writeInt64(4, buyVolume_.get(i));
      }
      for (int i = 0; i < sellPrice_.size(); i++) {
        output.writeDouble(5, sellPrice_.get(i));
      }
      for (int i = 0; i < sellVolume_.size(); i++) {
        output.writeInt64(6, sellVolume_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(7, tradingDay_);
      }
      // Unknown fields kept from parsing are written back after the known ones, so data from newer
      // schemas is preserved.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed. Since the message is immutable, the cached value never goes
     * stale.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Adds up tag and value sizes for each present scalar and each list element, plus the unknown
     * fields, and stores the total.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt64Size(1, iD_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, time_);
      }
      {
        int dataSize = 0;
        // Doubles are fixed width: eight bytes each. For example, three buy prices give 24 bytes
        // of data.
        dataSize = 8 * getBuyPriceList().size();
        size += dataSize;
        // Each unpacked element also carries a one-byte tag, since tag 25 fits in one byte. Three
        // prices therefore total 24 plus 3, which is 27 bytes.
        size += 1 * getBuyPriceList().size();
      }
      {
        int dataSize = 0;
        // Varint lengths depend on value. For example, 100 takes one byte, 300 takes two, and any
        // negative value takes ten.
        for (int i = 0; i < buyVolume_.size(); i++) {
          dataSize += CodedOutputStream
            .computeInt64SizeNoTag(buyVolume_.get(i));
        }
        size += dataSize;
        size += 1 * getBuyVolumeList().size();
      }
      {
        int dataSize = 0;
        dataSize = 8 * getSellPriceList().size();
        size += dataSize;
        size += 1 * getSellPriceList().size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < sellVolume_.size(); i++) {
          dataSize += CodedOutputStream
            .computeInt64SizeNoTag(sellVolume_.get(i));
        }
        size += dataSize;
        size += 1 * getSellVolumeList().size();
      }
      // TradingDay is counted only when message bit 0x04 is set, the same test writeTo uses.
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(7, tradingDay_);
      }
      // Unknown fields are included, so the total matches what writeTo actually emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Java serialization goes through writeReplace, which the superclass handles, rather than
     * through this class's field layout.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Parses a complete message from bytes. Malformed input throws InvalidProtocolBufferException
     * rather than returning a partial result.
     */
    public static Level2 parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Level2 parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Level2 parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Level2 parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Level2 parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Level2 parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can follow each other on one stream.
     */
    public static Level2 parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Level2 parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Level2 parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Level2 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Each call returns a fresh, empty, independent builder.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a builder holding a copy of the prototype's present scalars and sharing its lists.
     * Editing a list makes a private copy first.
     */
    public static Builder newBuilder(Level2 prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Same as newBuilder(this). The message itself stays unchanged whatever the builder does.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder with a parent. onChanged then notifies that parent when fields change.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of Level2. It tracks scalar presence and list ownership in one
     * bitField0_ with a layout different from the message's, and buildPartial translates between
     * the two.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements Level2OrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Level2OuterClass.internal_static_quote_Level2_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Level2OuterClass.internal_static_quote_Level2_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Level2.class, Builder.class);
      }

      // Construct using com.alvelor.quote.Level2OuterClass.Level2.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The if body is empty: this message has no nested message fields that would need field
       * builders.
       */
      private void maybeForceBuilderInitialization() {
        if (Level2.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field and clears all seven builder bits. That marks every scalar absent and
       * drops ownership of every list, so the next edit starts from a new list.
       */
      public Builder clear() {
        super.clear();
        iD_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        time_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        buyPrice_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        buyVolume_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        sellPrice_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        sellVolume_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        tradingDay_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      /**
       * Builds a snapshot and merges it into a new builder. The clone shares lists until either
       * side edits its own.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return Level2OuterClass.internal_static_quote_Level2_descriptor;
      }

      public Level2 getDefaultInstanceForType() {
        return Level2.getDefaultInstance();
      }

      /**
       * Same as buildPartial plus the required-field check, which always passes because the schema
       * has none.
       */
      public Level2 build() {
        Level2 result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies builder state into a new message. Scalar presence bits move to the message layout,
       * and any list the builder owns is frozen and handed over.
       */
      public Level2 buildPartial() {
        Level2 result = new Level2(this);
        // Builder bits are 0x01 ID, 0x02 Time, 0x04 to 0x20 "list is owned and mutable", and 0x40
        // TradingDay. Only the three scalar bits carry over.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // The value is copied whether or not its bit is set, so an absent field carries its 0
        // default.
        result.iD_ = iD_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.time_ = time_;
        // Wraps the owned list as unmodifiable and clears the ownership bit. The message and
        // builder then share one list, and the builder's next edit copies it instead of changing
        // the message.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          buyPrice_ = Collections.unmodifiableList(buyPrice_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.buyPrice_ = buyPrice_;
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          buyVolume_ = Collections.unmodifiableList(buyVolume_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.buyVolume_ = buyVolume_;
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          sellPrice_ = Collections.unmodifiableList(sellPrice_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.sellPrice_ = sellPrice_;
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          sellVolume_ = Collections.unmodifiableList(sellVolume_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.sellVolume_ = sellVolume_;
        // Builder bit 0x40 becomes message bit 0x04 for TradingDay.
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000004;
        }
        result.tradingDay_ = tradingDay_;
        // Presence bits are set last, once all field values are in place.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Uses the typed merge for Level2 instances; any other message type falls back to the
       * descriptor-based merge in the superclass.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof Level2) {
          return mergeFrom((Level2)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Scalars present in other overwrite this builder's values, and absent ones leave them as
       * they are. Lists are appended, not replaced: merging [1,2] into [3] gives [3,1,2].
       */
      public Builder mergeFrom(Level2 other) {
        // Identity check against the shared empty message: merging it changes nothing.
        if (other == Level2.getDefaultInstance()) return this;
        if (other.hasID()) {
          setID(other.getID());
        }
        if (other.hasTime()) {
          setTime(other.getTime());
        }
        if (!other.buyPrice_.isEmpty()) {
          // When this builder's list is empty, it adopts the other message's unmodifiable list
          // without copying and clears ownership, so a later add makes a copy first.
          if (buyPrice_.isEmpty()) {
            buyPrice_ = other.buyPrice_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            // Otherwise it takes ownership, by copying if needed, and appends every element.
            ensureBuyPriceIsMutable();
            buyPrice_.addAll(other.buyPrice_);
          }
          onChanged();
        }
        if (!other.buyVolume_.isEmpty()) {
          if (buyVolume_.isEmpty()) {
            buyVolume_ = other.buyVolume_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureBuyVolumeIsMutable();
            buyVolume_.addAll(other.buyVolume_);
          }
          onChanged();
        }
        if (!other.sellPrice_.isEmpty()) {
          if (sellPrice_.isEmpty()) {
            sellPrice_ = other.sellPrice_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureSellPriceIsMutable();
            sellPrice_.addAll(other.sellPrice_);
          }
          onChanged();
        }
        if (!other.sellVolume_.isEmpty()) {
          if (sellVolume_.isEmpty()) {
            sellVolume_ = other.sellVolume_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureSellVolumeIsMutable();
            sellVolume_.addAll(other.sellVolume_);
          }
          onChanged();
        }
        if (other.hasTradingDay()) {
          setTradingDay(other.getTradingDay());
        }
        // Unknown fields from other are merged in as well, so they survive into the built message.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * The schema has no required fields, so any builder state can be built.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a message from the stream and merges it into this builder. The finally block merges
       * whatever was read even if parsing fails, and the exception is then rethrown.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Level2 parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Recovers the partial message attached by the parser, so the fields read before the
          // error are not lost.
          parsedMessage = (Level2) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder bits differ from the message's: 0x40 marks TradingDay, and 0x04 to 0x20 mark lists
       * this builder owns and may mutate.
       */
      private int bitField0_;

      // optional uint64 ID = 1;
      private long iD_ ;
      public boolean hasID() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getID() {
        return iD_;
      }
      /**
       * Any long is accepted. For this unsigned field, negative values stand for values above
       * Long.MAX_VALUE. Marks ID present and notifies the parent builder.
       */
      public Builder setID(long value) {
        bitField0_ |= 0x00000001;
        iD_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears presence and resets the value to 0, so the field is left out when written.
       */
      public Builder clearID() {
        bitField0_ = (bitField0_ & ~0x00000001);
        iD_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 Time = 2;
      private long time_ ;
      public boolean hasTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getTime() {
        return time_;
      }
      public Builder setTime(long value) {
        bitField0_ |= 0x00000002;
        time_ = value;
        onChanged();
        return this;
      }
      public Builder clearTime() {
        bitField0_ = (bitField0_ & ~0x00000002);
        time_ = 0L;
        onChanged();
        return this;
      }

      // repeated double BuyPrice = 3;
      private List<Double> buyPrice_ = Collections.emptyList();
      /**
       * Copy-on-write: the first edit copies the current list, which may be the empty default or a
       * list shared with a message, into an ArrayList this builder owns. Later edits skip the
       * copy.
       */
      private void ensureBuyPriceIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          buyPrice_ = new ArrayList<Double>(buyPrice_);
          bitField0_ |= 0x00000004;
         }
      }
      /**
       * Read-only view over the builder's current list object. Callers cannot change builder state
       * through it.
       */
      public List<Double>
          getBuyPriceList() {
        return Collections.unmodifiableList(buyPrice_);
      }
      public int getBuyPriceCount() {
        return buyPrice_.size();
      }
      public double getBuyPrice(int index) {
        return buyPrice_.get(index);
      }
      /**
       * Replaces an existing element only; an index outside the current list throws
       * IndexOutOfBoundsException rather than growing it.
       */
      public Builder setBuyPrice(
          int index, double value) {
        ensureBuyPriceIsMutable();
        buyPrice_.set(index, value);
        onChanged();
        return this;
      }
      public Builder addBuyPrice(double value) {
        ensureBuyPriceIsMutable();
        buyPrice_.add(value);
        onChanged();
        return this;
      }
      /**
       * Copies each value into this builder's own list, after taking ownership.
       */
      public Builder addAllBuyPrice(
          Iterable<? extends Double> values) {
        ensureBuyPriceIsMutable();
        AbstractMessageLite.Builder.addAll(values, buyPrice_);
        onChanged();
        return this;
      }
      /**
       * Drops the list rather than emptying it, because it may be shared with a built message.
       */
      public Builder clearBuyPrice() {
        buyPrice_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }

      // repeated int64 BuyVolume = 4;
      private List<Long> buyVolume_ = Collections.emptyList();
      private void ensureBuyVolumeIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          buyVolume_ = new ArrayList<Long>(buyVolume_);
          bitField0_ |= 0x00000008;
         }
      }
      public List<Long>
          getBuyVolumeList() {
        return Collections.unmodifiableList(buyVolume_);
      }
      public int getBuyVolumeCount() {
        return buyVolume_.size();
      }
      public long getBuyVolume(int index) {
        return buyVolume_.get(index);
      }
      public Builder setBuyVolume(
          int index, long value) {
        ensureBuyVolumeIsMutable();
        buyVolume_.set(index, value);
        onChanged();
        return this;
      }
      public Builder addBuyVolume(long value) {
        ensureBuyVolumeIsMutable();
        buyVolume_.add(value);
        onChanged();
        return this;
      }
      public Builder addAllBuyVolume(
          Iterable<? extends Long> values) {
        ensureBuyVolumeIsMutable();
        AbstractMessageLite.Builder.addAll(values, buyVolume_);
        onChanged();
        return this;
      }
      public Builder clearBuyVolume() {
        buyVolume_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }

      // repeated double SellPrice = 5;
      private List<Double> sellPrice_ = Collections.emptyList();
      private void ensureSellPriceIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          sellPrice_ = new ArrayList<Double>(sellPrice_);
          bitField0_ |= 0x00000010;
         }
      }
      public List<Double>
          getSellPriceList() {
        return Collections.unmodifiableList(sellPrice_);
      }
      public int getSellPriceCount() {
        return sellPrice_.size();
      }
      public double getSellPrice(int index) {
        return sellPrice_.get(index);
      }
      public Builder setSellPrice(
          int index, double value) {
        ensureSellPriceIsMutable();
        sellPrice_.set(index, value);
        onChanged();
        return this;
      }
      public Builder addSellPrice(double value) {
        ensureSellPriceIsMutable();
        sellPrice_.add(value);
        onChanged();
        return this;
      }
      public Builder addAllSellPrice(
          Iterable<? extends Double> values) {
        ensureSellPriceIsMutable();
        AbstractMessageLite.Builder.addAll(values, sellPrice_);
        onChanged();
        return this;
      }
      public Builder clearSellPrice() {
        sellPrice_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }

      // repeated int64 SellVolume = 6;
      private List<Long> sellVolume_ = Collections.emptyList();
      private void ensureSellVolumeIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          sellVolume_ = new ArrayList<Long>(sellVolume_);
          bitField0_ |= 0x00000020;
         }
      }
      public List<Long>
          getSellVolumeList() {
        return Collections.unmodifiableList(sellVolume_);
      }
      public int getSellVolumeCount() {
        return sellVolume_.size();
      }
      public long getSellVolume(int index) {
        return sellVolume_.get(index);
      }
      public Builder setSellVolume(
          int index, long value) {
        ensureSellVolumeIsMutable();
        sellVolume_.set(index, value);
        onChanged();
        return this;
      }
      public Builder addSellVolume(long value) {
        ensureSellVolumeIsMutable();
        sellVolume_.add(value);
        onChanged();
        return this;
      }
      public Builder addAllSellVolume(
          Iterable<? extends Long> values) {
        ensureSellVolumeIsMutable();
        AbstractMessageLite.Builder.addAll(values, sellVolume_);
        onChanged();
        return this;
      }
      public Builder clearSellVolume() {
        sellVolume_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
        return this;
      }

      // optional int64 TradingDay = 7;
      private long tradingDay_ ;
      /**
       * Uses builder bit 0x40; buildPartial maps it to message bit 0x04.
       */
      public boolean hasTradingDay() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public long getTradingDay() {
        return tradingDay_;
      }
      /**
       * Marks TradingDay present even when the value is 0, so an explicit 0 is still written out.
       */
      public Builder setTradingDay(long value) {
        bitField0_ |= 0x00000040;
        tradingDay_ = value;
        onChanged();
        return this;
      }
      public Builder clearTradingDay() {
        bitField0_ = (bitField0_ & ~0x00000040);
        tradingDay_ = 0L;
        onChanged();
        return this;
      }
    }

    static {
      // Skips field setup in the constructor; initFields then fills in the defaults. This runs
      // once when Level2 is loaded.
      defaultInstance = new Level2(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Descriptor of the Level2 message type, set by the static block below.
   */
  private static final Descriptors.Descriptor
    internal_static_quote_Level2_descriptor;
  /**
   * Reflection table linking descriptor fields to accessor methods. Level2 and its Builder finish
   * binding it on first use.
   */
  private static
    GeneratedMessage.FieldAccessorTable internal_static_quote_Level2_fieldAccessorTable;

  /**
   * Set when the static block below runs, and the same object on every call after that.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema definition, split across string literals and passed as-is to the
    // descriptor builder.
    String[] descriptorData = {
      "\n\022quote/level2.proto\022\005quote\"\202\001\n\006Level2\022\n\n" +
      "\002ID\030\001 \001(\004\022\014\n\004Time\030\002 \001(\003\022\020\n\010BuyPrice\030\003 \003" +
      "(\001\022\021\n\tBuyVolume\030\004 \003(\003\022\021\n\tSellPrice\030\005 \003(\001" +
      "\022\022\n\nSellVolume\030\006 \003(\003\022\022\n\nTradingDay\030\007 \001(\003" +
      "B\017\n\rcom.yry.quote"
    };
    // Callback the library invokes with the built file descriptor; it stores the result in
    // descriptor. It returns null because no extensions are registered.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // Builds the file descriptor from the serialized schema. The empty array means the schema
    // depends on no other files.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // The file declares one message type, so index 0 is Level2. This line must run after the
    // descriptor is built.
    internal_static_quote_Level2_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names must match the accessor suffixes, for example "ID" for getID and hasID, and follow the
    // descriptor's field order.
    internal_static_quote_Level2_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_quote_Level2_descriptor,
        new String[] { "ID", "Time", "BuyPrice", "BuyVolume", "SellPrice", "SellVolume", "TradingDay", });
  }
}
