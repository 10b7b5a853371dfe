/*
 * Defines an immutable protocol buffer message of seven optional double fields (field numbers 1 to
 * 7), a mutable builder for it, and the file descriptor both use for reflection. Bytes come in
 * through PARSER, which runs the private stream constructor to fill the values and a presence
 * bitmask. Builders collect values and their own mask, and buildPartial copies both into a new
 * message. writeTo and getSerializedSize walk the same mask, so only fields that were set are
 * written back, followed by any unknown fields kept from parsing. The static block at the bottom
 * assigns the descriptor fields and runs when the outer class is first touched.
 */
package quote;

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

/**
 * Container for the message type and its file-level descriptor; the private constructor keeps it
 * from being instantiated.
 */
public final class Baseprice {
  private Baseprice() {}
  /**
   * Adds nothing to the registry, because this file contributes no extensions.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the message and its builder. Each has method reports whether the
   * field was explicitly set; each get method returns the stored value, which is 0.0 when the
   * field is unset.
   */
  public interface BasePriceOrBuilder extends
      MessageOrBuilder {

    boolean hasPriceDay5();
    double getPriceDay5();

    boolean hasPriceDay10();
    double getPriceDay10();

    boolean hasPriceDay20();
    double getPriceDay20();

    boolean hasPriceDay60();
    double getPriceDay60();

    boolean hasPriceDay120();
    double getPriceDay120();

    boolean hasPriceDay250();
    double getPriceDay250();

    boolean hasPriceYear();
    double getPriceYear();
  }
  /**
   * Immutable message; presence of fields 1 to 7 is kept in bits 0x01 to 0x40 of bitField0_,
   * separate from the double values themselves.
   */
  public static final class BasePrice extends
      GeneratedMessage implements
      BasePriceOrBuilder {
    /**
     * Takes only the unknown fields from the builder; buildPartial copies the field values and
     * presence bits after this constructor returns.
     */
    private BasePrice(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * The flag is ignored; this constructor only serves to create the default instance with an
     * empty unknown-field set.
     */
    private BasePrice(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared instance with every field unset and zero; mergeFrom compares against it by identity
     * to skip merging.
     */
    private static final BasePrice defaultInstance;
    public static BasePrice getDefaultInstance() {
      return defaultInstance;
    }

    public BasePrice getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags until end of input (tag 0) or until parseUnknownField returns false. Each known
     * tag is the field number shifted left by three, ORed with wire type 1 (fixed 64-bit); for
     * example field 2 gives 2 * 8 + 1 = 17.
     */
    private BasePrice(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts every value at 0.0, so fields missing from the input read as zero.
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
            default: {
              // Tags outside 9 to 57 are stored in unknownFields rather than dropped, so they are
              // written out again by writeTo.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 9 is field 1: 1 << 3 | 1 = 9. If a field appears twice in the input, the later
            // value overwrites the earlier one.
            case 9: {
              bitField0_ |= 0x00000001;
              priceDay5_ = input.readDouble();
              break;
            }
            case 17: {
              bitField0_ |= 0x00000002;
              priceDay10_ = input.readDouble();
              break;
            }
            case 25: {
              bitField0_ |= 0x00000004;
              priceDay20_ = input.readDouble();
              break;
            }
            case 33: {
              bitField0_ |= 0x00000008;
              priceDay60_ = input.readDouble();
              break;
            }
            case 41: {
              bitField0_ |= 0x00000010;
              priceDay120_ = input.readDouble();
              break;
            }
            case 49: {
              bitField0_ |= 0x00000020;
              priceDay250_ = input.readDouble();
              break;
            }
            case 57: {
              bitField0_ |= 0x00000040;
              priceYear_ = input.readDouble();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so callers such as Builder.mergeFrom can keep what
        // was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O errors are rewrapped as the protobuf exception type, also carrying the partial
        // message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so the unknown fields read so far are always frozen into
        // the message.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Baseprice.internal_static_quote_BasePrice_descriptor;
    }

    /**
     * The accessor table binds reflective field access to this class's methods, using the names
     * given in the outer static block.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Baseprice.internal_static_quote_BasePrice_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              BasePrice.class, Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom below delegates here; AbstractParser builds
     * its byte-array, stream and delimited entry points on top of parsePartialFrom.
     */
    public static Parser<BasePrice> PARSER =
        new AbstractParser<BasePrice>() {
      public BasePrice parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new BasePrice(input, extensionRegistry);
      }
    };

    @Override
    public Parser<BasePrice> getParserForType() {
      return PARSER;
    }

    /**
     * Presence mask: bit 0x01 is field 1 up to 0x40 for field 7. With only PriceDay10 and
     * PriceYear set, it holds 0x02 | 0x40 = 0x42.
     */
    private int bitField0_;
    public static final int PRICEDAY5_FIELD_NUMBER = 1;
    private double priceDay5_;
    /**
     * Reads the mask bit, so an explicitly set 0.0 can be told apart from an unset field, which
     * also returns 0.0.
     */
    public boolean hasPriceDay5() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public double getPriceDay5() {
      return priceDay5_;
    }

    public static final int PRICEDAY10_FIELD_NUMBER = 2;
    private double priceDay10_;
    public boolean hasPriceDay10() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public double getPriceDay10() {
      return priceDay10_;
    }

    public static final int PRICEDAY20_FIELD_NUMBER = 3;
    private double priceDay20_;
    public boolean hasPriceDay20() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public double getPriceDay20() {
      return priceDay20_;
    }

    public static final int PRICEDAY60_FIELD_NUMBER = 4;
    private double priceDay60_;
    public boolean hasPriceDay60() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public double getPriceDay60() {
      return priceDay60_;
    }

    public static final int PRICEDAY120_FIELD_NUMBER = 5;
    private double priceDay120_;
    public boolean hasPriceDay120() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public double getPriceDay120() {
      return priceDay120_;
    }

    public static final int PRICEDAY250_FIELD_NUMBER = 6;
    private double priceDay250_;
    public boolean hasPriceDay250() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public double getPriceDay250() {
      return priceDay250_;
    }

    public static final int PRICEYEAR_FIELD_NUMBER = 7;
    private double priceYear_;
    /**
     * Bit 0x40 is the seventh and highest presence bit in use.
     */
    public boolean hasPriceYear() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public double getPriceYear() {
      return priceYear_;
    }

    /**
     * Resets values only; presence bits are left as they are.
     */
    private void initFields() {
      priceDay5_ = 0D;
      priceDay10_ = 0D;
      priceDay20_ = 0D;
      priceDay60_ = 0D;
      priceDay120_ = 0D;
      priceDay250_ = 0D;
      priceYear_ = 0D;
    }
    /**
     * Cache of the initialization check: -1 not yet computed, 0 false, 1 true. There are no
     * required fields, so the first call stores 1.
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
     * Calls getSerializedSize first so the cached size is filled in before writing. Fields go out
     * in field-number order and only when their mask bit is set; unknown fields are appended last.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeDouble(1, priceDay5_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeDouble(2, priceDay10_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeDouble(3, priceDay20_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeDouble(4, priceDay60_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeDouble(5, priceDay120_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeDouble(6, priceDay250_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeDouble(7, priceYear_);
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * Cached total size, -1 until first computed; the cache stays valid because a built message's
     * fields are not changed afterwards.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each set double costs a one-byte tag plus eight bytes, nine in all; with all seven set and
      // no unknown fields the total is 7 * 9 = 63.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeDoubleSize(1, priceDay5_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeDoubleSize(2, priceDay10_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeDoubleSize(3, priceDay20_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeDoubleSize(4, priceDay60_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeDoubleSize(5, priceDay120_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeDoubleSize(6, priceDay250_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeDoubleSize(7, priceYear_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the superclass's replacement object instead of these fields
     * directly.
     */
    @java.lang.Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * All parseFrom overloads delegate to PARSER and throw InvalidProtocolBufferException on
     * malformed bytes.
     */
    public static BasePrice parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BasePrice parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BasePrice parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BasePrice parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BasePrice parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static BasePrice parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can share a stream.
     */
    public static BasePrice parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static BasePrice parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static BasePrice parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static BasePrice parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilder starts with nothing set; newBuilder(prototype) and toBuilder copy only the fields
     * that are set on the source.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BasePrice prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used by the library when this message is edited inside a parent builder; the parent is
     * notified through onChanged.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of BasePrice with its own mask and value fields in the same bit layout;
     * build and buildPartial produce new immutable messages from it.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements BasePriceOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Baseprice.internal_static_quote_BasePrice_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Baseprice.internal_static_quote_BasePrice_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                BasePrice.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (BasePrice.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every value to 0.0 and clears each presence bit, so every has method returns false
       * afterwards.
       */
      public Builder clear() {
        super.clear();
        priceDay5_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000001);
        priceDay10_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000002);
        priceDay20_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000004);
        priceDay60_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000008);
        priceDay120_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000010);
        priceDay250_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000020);
        priceYear_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      /**
       * Copies through buildPartial and a fresh builder, so the clone shares no mutable state with
       * this builder.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return Baseprice.internal_static_quote_BasePrice_descriptor;
      }

      public BasePrice getDefaultInstanceForType() {
        return BasePrice.getDefaultInstance();
      }

      /**
       * The result's isInitialized always returns true here, so the exception branch is not
       * reached.
       */
      public BasePrice build() {
        BasePrice result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value unconditionally but only the presence bits that are set. A builder mask
       * of 0x05 yields a message where PriceDay5 and PriceDay20 report present; unset fields carry
       * 0.0, since every path that clears a bit also zeroes its value.
       */
      public BasePrice buildPartial() {
        BasePrice result = new BasePrice(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.priceDay5_ = priceDay5_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.priceDay10_ = priceDay10_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.priceDay20_ = priceDay20_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.priceDay60_ = priceDay60_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.priceDay120_ = priceDay120_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.priceDay250_ = priceDay250_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.priceYear_ = priceYear_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Same-type messages take the field-by-field path below; any other Message is merged
       * reflectively by the superclass.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof BasePrice) {
          return mergeFrom((BasePrice)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Only fields present in other overwrite this builder; fields set here but absent in other
       * keep their values. Merging a message with only PriceDay60 = 3.5 into a builder with
       * PriceDay5 = 1.0 leaves both set.
       */
      public Builder mergeFrom(BasePrice other) {
        if (other == BasePrice.getDefaultInstance()) return this;
        if (other.hasPriceDay5()) {
          setPriceDay5(other.getPriceDay5());
        }
        if (other.hasPriceDay10()) {
          setPriceDay10(other.getPriceDay10());
        }
        if (other.hasPriceDay20()) {
          setPriceDay20(other.getPriceDay20());
        }
        if (other.hasPriceDay60()) {
          setPriceDay60(other.getPriceDay60());
        }
        if (other.hasPriceDay120()) {
          setPriceDay120(other.getPriceDay120());
        }
        if (other.hasPriceDay250()) {
          setPriceDay250(other.getPriceDay250());
        }
        if (other.hasPriceYear()) {
          setPriceYear(other.getPriceYear());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * If parsing fails, the finally block still merges the partial message before the exception
       * propagates, so the builder keeps the fields read before the error.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        BasePrice parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (BasePrice) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's mask; buildPartial copies it across.
       */
      private int bitField0_;

      private double priceDay5_ ;
      public boolean hasPriceDay5() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public double getPriceDay5() {
        return priceDay5_;
      }
      /**
       * Sets the presence bit together with the value; onChanged tells any parent builder that
       * this one changed.
       */
      public Builder setPriceDay5(double value) {
        bitField0_ |= 0x00000001;
        priceDay5_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears the bit and zeroes the value, so a later buildPartial reports the field as absent.
       */
      public Builder clearPriceDay5() {
        bitField0_ = (bitField0_ & ~0x00000001);
        priceDay5_ = 0D;
        onChanged();
        return this;
      }

      private double priceDay10_ ;
      public boolean hasPriceDay10() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public double getPriceDay10() {
        return priceDay10_;
      }
      /**
       * Same pattern as setPriceDay5, using bit 0x02.
       */
      public Builder setPriceDay10(double value) {
        bitField0_ |= 0x00000002;
        priceDay10_ = value;
        onChanged();
        return this;
      }
      public Builder clearPriceDay10() {
        bitField0_ = (bitField0_ & ~0x00000002);
        priceDay10_ = 0D;
        onChanged();
        return this;
      }

      private double priceDay20_ ;
      public boolean hasPriceDay20() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public double getPriceDay20() {
        return priceDay20_;
      }
      public Builder setPriceDay20(double value) {
        bitField0_ |= 0x00000004;
        priceDay20_ = value;
        onChanged();
        return this;
      }
      public Builder clearPriceDay20() {
        bitField0_ = (bitField0_ & ~0x00000004);
        priceDay20_ = 0D;
        onChanged();
        return this;
      }

      private double priceDay60_ ;
      public boolean hasPriceDay60() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public double getPriceDay60() {
        return priceDay60_;
      }
      public Builder setPriceDay60(double value) {
        bitField0_ |= 0x00000008;
        priceDay60_ = value;
        onChanged();
        return this;
      }
      public Builder clearPriceDay60() {
        bitField0_ = (bitField0_ & ~0x00000008);
        priceDay60_ = 0D;
        onChanged();
        return this;
      }

      private double priceDay120_ ;
      public boolean hasPriceDay120() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public double getPriceDay120() {
        return priceDay120_;
      }
      /**
       * Uses bit 0x10; the value is stored as given, with no range check.
       */
      public Builder setPriceDay120(double value) {
        bitField0_ |= 0x00000010;
        priceDay120_ = value;
        onChanged();
        return this;
      }
      public Builder clearPriceDay120() {
        bitField0_ = (bitField0_ & ~0x00000010);
        priceDay120_ = 0D;
        onChanged();
        return this;
      }

      private double priceDay250_ ;
      public boolean hasPriceDay250() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public double getPriceDay250() {
        return priceDay250_;
      }
      public Builder setPriceDay250(double value) {
        bitField0_ |= 0x00000020;
        priceDay250_ = value;
        onChanged();
        return this;
      }
      public Builder clearPriceDay250() {
        bitField0_ = (bitField0_ & ~0x00000020);
        priceDay250_ = 0D;
        onChanged();
        return this;
      }

      private double priceYear_ ;
      public boolean hasPriceYear() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public double getPriceYear() {
        return priceYear_;
      }
      /**
       * Uses bit 0x40, the last presence bit.
       */
      public Builder setPriceYear(double value) {
        bitField0_ |= 0x00000040;
        priceYear_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x40 only; the other six fields are untouched.
       */
      public Builder clearPriceYear() {
        bitField0_ = (bitField0_ & ~0x00000040);
        priceYear_ = 0D;
        onChanged();
        return this;
      }

    }

    static {
      // Built with the no-op constructor and then zeroed; bitField0_ stays 0, so every has method
      // on the default instance returns false.
      defaultInstance = new BasePrice(true);
      defaultInstance.initFields();
    }

  }

  /**
   * Assigned once in the static block below and read by both the message and the builder for
   * reflection.
   */
  private static final Descriptors.Descriptor
    internal_static_quote_BasePrice_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_quote_BasePrice_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor for this schema, split across concatenated literals and parsed by
    // internalBuildGeneratedFileFrom.
    String[] descriptorData = {
      "\n\025quote/baseprice.proto\022\005quote\"\227\001\n\tBaseP" +
      "rice\022\021\n\tPriceDay5\030\001 \001(\001\022\022\n\nPriceDay10\030\002 \001" +
      "(\001\022\022\n\nPriceDay20\030\003 \001(\001\022\022\n\nPriceDay60\030\004 \001" +
      "(\001\022\023\n\013PriceDay120\030\005 \001(\001\022\023\n\013PriceDay250\030\006 " +
      "\001(\001\022\021\n\tPriceYear\030\007 \001(\001"
    };
    // Callback that stores the built root descriptor; returning null means no extension registry
    // is supplied.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // Builds the file descriptor with an empty dependency array and invokes the assigner, which
    // must run before getDescriptor is used on the next line.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Index 0 is the first message type in the file, and the message and builder classes use it as
    // their descriptor.
    internal_static_quote_BasePrice_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The reflective accessor table finds methods by these names, for example getPriceDay5 and
    // setPriceDay5, in field order, so renaming an accessor would break the lookup.
    internal_static_quote_BasePrice_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_quote_BasePrice_descriptor,
        new String[] { "PriceDay5", "PriceDay10", "PriceDay20", "PriceDay60", "PriceDay120", "PriceDay250", "PriceYear", });
  }

}
