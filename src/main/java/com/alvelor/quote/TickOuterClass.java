/*
 * Defines the protobuf message Tick, with seven optional fields (six numeric and one string), and
 * the enum TypeOrderDirection, together with the file descriptor they share. Parsing goes through
 * PARSER into Tick's private stream constructor, which reads each tagged field and sets a presence
 * bit in bitField0_. writeTo and getSerializedSize check the same bits, so only fields that are
 * present, plus any kept unknown fields, are written. Builder keeps its own values and bits, and
 * buildPartial copies them into a new Tick. The static block at the bottom builds the descriptor
 * and the field accessor table, which reflection-based access needs.
 */
package com.alvelor.quote;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;

public final class TickOuterClass {
  private TickOuterClass() {}
  /**
   * No extensions are declared for these types, so the registry is left unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view that both Tick and its Builder implement, so callers can read either one. Each
   * has method reports a presence bit, and each get method returns the stored value, which is 0 or
   * "" when the field is absent.
   */
  public interface TickOrBuilder
      extends MessageOrBuilder {
    boolean hasTradingDay();
    long getTradingDay();
    boolean hasID();
    long getID();
    boolean hasTime();
    long getTime();
    boolean hasPrice();
    double getPrice();
    boolean hasVolume();
    long getVolume();
    boolean hasProperty();
    long getProperty();
    boolean hasTradeType();
    String getTradeType();
    ByteString
        getTradeTypeBytes();
  }
  /**
   * Immutable message whose presence bits in bitField0_ run from 0x01 for field 1 to 0x40 for
   * field 7.
   */
  public static final class Tick extends
      GeneratedMessage
      implements TickOrBuilder {
    /**
     * Only the unknown fields come from the builder here; buildPartial copies the field values and
     * bits after this constructor returns.
     */
    private Tick(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to create the shared default instance in the static block, where initFields then
     * sets the defaults.
     */
    private Tick(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    /**
     * Shared empty message with every presence bit clear; Builder.mergeFrom tests identity against
     * it to skip work.
     */
    private static final Tick defaultInstance;
    public static Tick getDefaultInstance() {
      return defaultInstance;
    }
    public Tick getDefaultInstanceForType() {
      return defaultInstance;
    }
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. Each tag is
     * the field number shifted left by 3 and ORed with the wire type: 8 is field 1 as a varint, 33
     * is field 4 (4<<3|1) as a fixed 64-bit double, and 58 is field 7 (7<<3|2) as length-delimited
     * bytes.
     */
    private Tick(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets the defaults first, so fields that are missing from the input read as 0 or "".
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Keeps any unmatched tag in unknownFields so writeTo can emit it again. A known field
            // number sent with another wire type lands here too; for example, field 1 as
            // length-delimited gives tag 10.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // A repeated occurrence of the field overwrites the earlier one, so the last value
              // read wins.
              bitField0_ |= 0x00000001;
              tradingDay_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              iD_ = input.readInt64();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              time_ = input.readInt64();
              break;
            }
            case 33: {
              bitField0_ |= 0x00000008;
              price_ = input.readDouble();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              volume_ = input.readInt64();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              property_ = input.readInt64();
              break;
            }
            case 58: {
              // Stores the raw bytes; UTF-8 decoding is deferred to the first call of
              // getTradeType.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              tradeType_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so a caller such as Builder.mergeFrom can keep the
        // fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped so callers deal with a single exception type that still
        // carries the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so the unknown fields gathered so far stay with
        // the message either way.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return TickOuterClass.internal_static_quote_Tick_descriptor;
    }
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return TickOuterClass.internal_static_quote_Tick_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Tick.class, Tick.Builder.class);
    }
    /**
     * All static parseFrom and parseDelimitedFrom overloads and Builder.mergeFrom delegate here;
     * each parse creates a new Tick through the stream constructor.
     */
    public static Parser<Tick> PARSER =
        new AbstractParser<Tick>() {
      public Tick parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Tick(input, extensionRegistry);
      }
    };
    @Override
    public Parser<Tick> getParserForType() {
      return PARSER;
    }
    /**
     * One bit per field. A field set to its default value still counts as present; for example,
     * setTime(0) makes hasTime return true, and the field is then written.
     */
    private int bitField0_;
    public static final int TRADINGDAY_FIELD_NUMBER = 1;
    private long tradingDay_;
    public boolean hasTradingDay() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns 0 when the field is absent; hasTradingDay is the only way to tell that apart from an
     * explicit 0.
     */
    public long getTradingDay() {
      return tradingDay_;
    }
    public static final int ID_FIELD_NUMBER = 2;
    private long iD_;
    public boolean hasID() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getID() {
      return iD_;
    }
    public static final int TIME_FIELD_NUMBER = 3;
    private long time_;
    public boolean hasTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getTime() {
      return time_;
    }
    public static final int PRICE_FIELD_NUMBER = 4;
    private double price_;
    public boolean hasPrice() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public double getPrice() {
      return price_;
    }
    public static final int VOLUME_FIELD_NUMBER = 5;
    private long volume_;
    public boolean hasVolume() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public long getVolume() {
      return volume_;
    }
    public static final int PROPERTY_FIELD_NUMBER = 6;
    private long property_;
    public boolean hasProperty() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public long getProperty() {
      return property_;
    }
    public static final int TRADETYPE_FIELD_NUMBER = 7;
    /**
     * Holds either a String or a ByteString; the two getters below convert between them and cache
     * the result.
     */
    private Object tradeType_;
    public boolean hasTradeType() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * Decodes the stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8.
     * Invalid bytes are kept as they are, so each call decodes them again and getTradeTypeBytes
     * still returns the original bytes.
     */
    public String getTradeType() {
      Object ref = tradeType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          tradeType_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String to UTF-8 once and caches the ByteString, so writeTo and getSerializedSize
     * do not encode it again.
     */
    public ByteString
        getTradeTypeBytes() {
      Object ref = tradeType_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        tradeType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * Default values shared by the stream constructor and the default instance.
     */
    private void initFields() {
      tradingDay_ = 0L;
      iD_ = 0L;
      time_ = 0L;
      price_ = 0D;
      volume_ = 0L;
      property_ = 0L;
      tradeType_ = "";
    }
    /**
     * -1 means not yet computed, 1 means true and 0 means false. No field is required, so the
     * first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;
      memoizedIsInitialized = 1;
      return true;
    }
    /**
     * Calls getSerializedSize first so the size is memoized before writing. Fields are written in
     * field number order, and unknown fields are appended last.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, tradingDay_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, iD_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, time_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeDouble(4, price_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(5, volume_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, property_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // Uses the byte form, which also caches the encoding for later calls.
        output.writeBytes(7, getTradeTypeBytes());
      }
      getUnknownFields().writeTo(output);
    }
    private int memoizedSerializedSize = -1;
    /**
     * Memoized, because the message is immutable. Example: with only ID=1 set, the size is 1 tag
     * byte plus 1 varint byte, which is 2. With ID=-1, the varint takes 10 bytes, giving 11. With
     * only Price set, the size is 1 plus 8, which is 9.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt64Size(1, tradingDay_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, iD_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, time_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeDoubleSize(4, price_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt64Size(5, volume_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt64Size(6, property_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // Counts the tag, the length prefix and the bytes; for example, "ab" gives 1 + 1 + 2 = 4.
        size += CodedOutputStream
          .computeBytesSize(7, getTradeTypeBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    private static final long serialVersionUID = 0L;
    /**
     * Leaves the handling of Java serialization to the base class.
     */
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    /**
     * Each parseFrom overload reads its whole input as a single Tick and throws
     * InvalidProtocolBufferException on malformed data.
     */
    public static Tick parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Tick parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Tick parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Tick parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Tick parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static Tick parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, so several messages can follow one another on the same
     * stream; returns null if the stream ends before the first byte.
     */
    public static Tick parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Tick parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Tick parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static Tick parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Returns a fresh builder with every presence bit clear.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields that are present in the prototype, along with its unknown fields.
     */
    public static Builder newBuilder(Tick prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    /**
     * Used by the base class when this builder is nested in a parent, which is told about changes
     * through onChanged.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of Tick, with its own bitField0_ and values that are independent of any
     * Tick it has built. Each setter sets a bit and calls onChanged.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements TickOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return TickOuterClass.internal_static_quote_Tick_descriptor;
      }
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return TickOuterClass.internal_static_quote_Tick_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Tick.class, Tick.Builder.class);
      }
      private Builder() {
        maybeForceBuilderInitialization();
      }
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Tick has no message-typed fields, so there are no nested field builders to create.
       */
      private void maybeForceBuilderInitialization() {
        if (Tick.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      /**
       * Resets every value to its default and clears all seven presence bits.
       */
      public Builder clear() {
        super.clear();
        tradingDay_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        iD_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        time_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        price_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000008);
        volume_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        property_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        tradeType_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      /**
       * Copies through buildPartial and then merge, so only present fields and unknown fields
       * carry over.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      public Descriptors.Descriptor
          getDescriptorForType() {
        return TickOuterClass.internal_static_quote_Tick_descriptor;
      }
      public Tick getDefaultInstanceForType() {
        return Tick.getDefaultInstance();
      }
      /**
       * Tick.isInitialized always returns true, so this gives the same result as buildPartial.
       */
      public Tick build() {
        Tick result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      /**
       * Values are copied whether or not their bit is set, but only set bits are carried over. An
       * absent field therefore holds the builder's value, which is the default after clear or
       * after the matching clear method. The tradeType_ reference is shared, and both of its
       * possible types are immutable.
       */
      public Tick buildPartial() {
        Tick result = new Tick(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.tradingDay_ = tradingDay_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.iD_ = iD_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.time_ = time_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.price_ = price_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.volume_ = volume_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.property_ = property_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.tradeType_ = tradeType_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof Tick) {
          return mergeFrom((Tick)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      /**
       * Fields present in other overwrite this builder's values, and absent fields leave them
       * unchanged. Example: if the builder has ID=5 and Time=7 and other has only ID=9, the result
       * is ID=9 and Time=7. Unknown fields are merged as well.
       */
      public Builder mergeFrom(Tick other) {
        if (other == Tick.getDefaultInstance()) return this;
        if (other.hasTradingDay()) {
          setTradingDay(other.getTradingDay());
        }
        if (other.hasID()) {
          setID(other.getID());
        }
        if (other.hasTime()) {
          setTime(other.getTime());
        }
        if (other.hasPrice()) {
          setPrice(other.getPrice());
        }
        if (other.hasVolume()) {
          setVolume(other.getVolume());
        }
        if (other.hasProperty()) {
          setProperty(other.getProperty());
        }
        // Copies the stored String or ByteString as it is, without converting it.
        if (other.hasTradeType()) {
          bitField0_ |= 0x00000040;
          tradeType_ = other.tradeType_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      /**
       * No field is required, so a builder is always ready to build.
       */
      public final boolean isInitialized() {
        return true;
      }
      /**
       * On a parse error, the fields read before the failure are still merged in the finally
       * block, and the exception is then rethrown.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        Tick parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Tick) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;
      private long tradingDay_ ;
      public boolean hasTradingDay() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getTradingDay() {
        return tradingDay_;
      }
      /**
       * Setting a value marks the field present even when the value equals the default.
       */
      public Builder setTradingDay(long value) {
        bitField0_ |= 0x00000001;
        tradingDay_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears the presence bit and restores 0, so buildPartial then copies the default value.
       */
      public Builder clearTradingDay() {
        bitField0_ = (bitField0_ & ~0x00000001);
        tradingDay_ = 0L;
        onChanged();
        return this;
      }
      private long iD_ ;
      public boolean hasID() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getID() {
        return iD_;
      }
      public Builder setID(long value) {
        bitField0_ |= 0x00000002;
        iD_ = value;
        onChanged();
        return this;
      }
      public Builder clearID() {
        bitField0_ = (bitField0_ & ~0x00000002);
        iD_ = 0L;
        onChanged();
        return this;
      }
      private long time_ ;
      public boolean hasTime() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getTime() {
        return time_;
      }
      public Builder setTime(long value) {
        bitField0_ |= 0x00000004;
        time_ = value;
        onChanged();
        return this;
      }
      public Builder clearTime() {
        bitField0_ = (bitField0_ & ~0x00000004);
        time_ = 0L;
        onChanged();
        return this;
      }
      private double price_ ;
      public boolean hasPrice() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public double getPrice() {
        return price_;
      }
      public Builder setPrice(double value) {
        bitField0_ |= 0x00000008;
        price_ = value;
        onChanged();
        return this;
      }
      public Builder clearPrice() {
        bitField0_ = (bitField0_ & ~0x00000008);
        price_ = 0D;
        onChanged();
        return this;
      }
      private long volume_ ;
      public boolean hasVolume() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public long getVolume() {
        return volume_;
      }
      public Builder setVolume(long value) {
        bitField0_ |= 0x00000010;
        volume_ = value;
        onChanged();
        return this;
      }
      public Builder clearVolume() {
        bitField0_ = (bitField0_ & ~0x00000010);
        volume_ = 0L;
        onChanged();
        return this;
      }
      private long property_ ;
      public boolean hasProperty() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public long getProperty() {
        return property_;
      }
      public Builder setProperty(long value) {
        bitField0_ |= 0x00000020;
        property_ = value;
        onChanged();
        return this;
      }
      public Builder clearProperty() {
        bitField0_ = (bitField0_ & ~0x00000020);
        property_ = 0L;
        onChanged();
        return this;
      }
      /**
       * Starts as "", which matches the default instance.
       */
      private Object tradeType_ = "";
      public boolean hasTradeType() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public String getTradeType() {
        Object ref = tradeType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            tradeType_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTradeTypeBytes() {
        Object ref = tradeType_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          tradeType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Rejects null. The value is stored as a String and encoded only when the bytes are
       * requested.
       */
      public Builder setTradeType(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        tradeType_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores the default instance's value, which initFields sets to "".
       */
      public Builder clearTradeType() {
        bitField0_ = (bitField0_ & ~0x00000040);
        tradeType_ = getDefaultInstance().getTradeType();
        onChanged();
        return this;
      }
      /**
       * Rejects null and stores the bytes unchanged; getTradeType decodes them later.
       */
      public Builder setTradeTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        tradeType_ = value;
        onChanged();
        return this;
      }
    }

    static {
      // Runs when Tick is initialized; creates the shared empty instance and sets its defaults.
      defaultInstance = new Tick(true);
      defaultInstance.initFields();
    }

  }
  /**
   * Each constant has an index, which is its position in the enum descriptor, and a value, which
   * is its wire number; the wire numbers run from 1 to 3.
   */
  public enum TypeOrderDirection
      implements ProtocolMessageEnum {
    Order_In(0, 1),
    Order_Out(1, 2),
    Order_Neutral(2, 3),
    ;

    public final int getNumber() { return value; }

    /**
     * Any number other than 1, 2 or 3 returns null, for example 0 or 4.
     */
    public static TypeOrderDirection valueOf(int value) {
      switch (value) {
        case 1: return Order_In;
        case 2: return Order_Out;
        case 3: return Order_Neutral;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<TypeOrderDirection>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lets the protobuf runtime map a wire number to a constant through valueOf.
     */
    private static Internal.EnumLiteMap<TypeOrderDirection>
        internalValueMap =
          new Internal.EnumLiteMap<TypeOrderDirection>() {
            public TypeOrderDirection findValueByNumber(int number) {
              return TypeOrderDirection.valueOf(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Looks up this constant's descriptor by its index, not by its wire number.
      return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // This enum is the first enum type in the file descriptor.
      return TickOuterClass.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached because values() returns a new array on each call.
     */
    private static final TypeOrderDirection[] VALUES = values();

    /**
     * Rejects descriptors that belong to another enum, then maps by index; for example, index 2
     * gives Order_Neutral.
     */
    public static TypeOrderDirection valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private TypeOrderDirection(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }

  /**
   * Both fields are assigned in the static block below.
   */
  private static final Descriptors.Descriptor
    internal_static_quote_Tick_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_quote_Tick_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor, split into string chunks that are joined and parsed when the
    // class is initialized.
    String[] descriptorData = {
      "\n\020quote/tick.proto\022\005quote\"x\n\004Tick\022\022\n\nTra" +
      "dingDay\030\001 \001(\003\022\n\n\002ID\030\002 \001(\003\022\014\n\004Time\030\003 \001(\003" +
      "\022\r\n\005Price\030\004 \001(\001\022\016\n\006Volume\030\005 \001(\003\022\020\n\010Prope" +
      "rty\030\006 \001(\003\022\021\n\tTradeType\030\007 \001(\t*D\n\022TypeOrde" +
      "rDirection\022\014\n\010Order_In\020\001\022\r\n\tOrder_Out\020\002\022" +
      "\021\n\rOrder_Neutral\020\003B\017\n\rcom.yry.quote"
    };
    // Stores the root descriptor when the build completes; returning null means no extension
    // registry is needed.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // The empty array means this descriptor depends on no other files.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Tick is the first message type in the file.
    internal_static_quote_Tick_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names must follow field numbers 1 to 7 in order; ensureFieldAccessorsInitialized later
    // resolves them by reflection to the matching get, set and has methods.
    internal_static_quote_Tick_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_quote_Tick_descriptor,
        new String[] { "TradingDay", "ID", "Time", "Price", "Volume", "Property", "TradeType", });
  }
}
