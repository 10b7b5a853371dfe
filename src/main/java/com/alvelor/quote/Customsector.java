/*
 * Defines two protocol buffer message types, each with a builder: CustomSectorListMem, a record of
 * two strings, and SectorPoolMem, a record of three strings, two doubles, an int64 and one more
 * string. Incoming bytes go through each class's PARSER into a private constructor that reads tag
 * by tag, stores each field and sets a matching bit in a presence mask. Outgoing bytes come from
 * writeTo, which writes only the fields whose bit is set. A builder gathers values and presence
 * bits, and buildPartial copies both into a new message. Both classes get their descriptor and
 * reflection table from static fields that the outer class's static block fills, so the field
 * names and order listed there must match the accessors declared here.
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Outer holder for both message classes and for the shared descriptor state; the private
 * constructor means it is never instantiated.
 */
public final class Customsector {
  private Customsector() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the message and its builder, so callers can read SectorCode and
   * SectorName from either one without building first.
   */
  public interface CustomSectorListMemOrBuilder
      extends MessageOrBuilder {
    
    // optional string SectorCode = 1;
    /**
     * <code>optional string SectorCode = 1;</code>
     *
     * <pre>
     *板块代码
     * </pre>
     */
    boolean hasSectorCode();
    /**
     * <code>optional string SectorCode = 1;</code>
     *
     * <pre>
     *板块代码
     * </pre>
     */
    String getSectorCode();
    /**
     * <code>optional string SectorCode = 1;</code>
     *
     * <pre>
     *板块代码
     * </pre>
     */
    ByteString
        getSectorCodeBytes();
    
    // optional string SectorName = 2;
    /**
     * <code>optional string SectorName = 2;</code>
     *
     * <pre>
     *板块名称
     * </pre>
     */
    boolean hasSectorName();
    /**
     * <code>optional string SectorName = 2;</code>
     *
     * <pre>
     *板块名称
     * </pre>
     */
    String getSectorName();
    /**
     * <code>optional string SectorName = 2;</code>
     *
     * <pre>
     *板块名称
     * </pre>
     */
    ByteString
        getSectorNameBytes();
  }
  /**
   * Protobuf type {@code quote.CustomSectorListMem}
   *
   * <pre>
   * 自定义板块
   * </pre>
   */
  public static final class CustomSectorListMem extends
      GeneratedMessage
      implements CustomSectorListMemOrBuilder {
    // Use CustomSectorListMem.newBuilder() to construct.
    private CustomSectorListMem(GeneratedMessage.Builder<?> builder) {
      // Reached only from Builder.buildPartial, which assigns the field values and presence bits
      // itself right after this returns; here only the builder's unknown fields are carried over.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to create the default instance; string fields stay null until the static block
     * calls initFields on it.
     */
    private CustomSectorListMem(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared message in which every field is absent and holds its default; Builder.mergeFrom
     * compares against it by identity to skip work.
     */
    private static final CustomSectorListMem defaultInstance;
    public static CustomSectorListMem getDefaultInstance() {
      return defaultInstance;
    }
    
    public CustomSectorListMem getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Holds fields with tags this class does not recognise, so that writeTo can emit them again
     * and a pass through this class keeps data it cannot interpret.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private CustomSectorListMem(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets the string fields to "" before reading. Without this, a message whose input lacks a
      // field would hold null there, and getSectorCode would cast null and fail on toStringUtf8.
      initFields();
      // Collects every tag that is not matched below, so that unrecognised input is kept rather
      // than dropped.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs the field number and wire type as (number << 3) | type; readTag returns 0
          // once the input is exhausted, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Handles any tag not listed, including a known field number sent with an unexpected
            // wire type; for example, field 1 sent as a varint arrives as tag 8 and is stored as
            // unknown. parseUnknownField returns false on an end-group tag, which also ends this
            // message. Listing default before the other cases does not change which case matches.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is (1 << 3) | 2, field 1 length-delimited. The raw bytes are stored
            // undecoded, so invalid UTF-8 does not fail the parse. If the field appears twice, the
            // later value overwrites the earlier one.
            case 10: {
              bitField0_ |= 0x00000001;
              sectorCode_ = input.readBytes();
              break;
            }
            // Tag 18 is (2 << 3) | 2, field 2 length-delimited, stored in the same raw form and
            // with the same rule that the last value wins.
            case 18: {
              bitField0_ |= 0x00000002;
              sectorName_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so that Builder.mergeFrom can still merge whatever
        // was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is rethrown as a protocol exception carrying the partial message,
        // so callers handle a single exception type.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on failure as well as success, so a partial message passed along with an exception
        // still holds the unknown fields read up to that point.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Returns the first message type of the file descriptor, which the outer static block
      // assigns.
      return Customsector.internal_static_quote_CustomSectorListMem_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the reflective accessors for this class and its Builder by looking up methods named
      // after the field names listed in the outer static block, such as hasSectorCode,
      // getSectorCode and setSectorCode for "SectorCode". Renaming one of those methods breaks the
      // lookup.
      return Customsector.internal_static_quote_CustomSectorListMem_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CustomSectorListMem.class, Builder.class);
    }
    
    /**
     * Every static parseFrom and parseDelimitedFrom goes through this parser; parsePartialFrom
     * creates the message through the streaming constructor above.
     */
    public static Parser<CustomSectorListMem> PARSER =
        new AbstractParser<CustomSectorListMem>() {
      public CustomSectorListMem parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CustomSectorListMem(input, extensionRegistry);
      }
    };
    
    @Override
    public Parser<CustomSectorListMem> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence mask: bit 0x1 means SectorCode was set, bit 0x2 means SectorName was set. It is
     * kept apart from the values because an absent field still reads as "".
     */
    private int bitField0_;
    // optional string SectorCode = 1;
    public static final int SECTORCODE_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString: parsing stores bytes, and the two getters below swap
     * the form on demand.
     */
    private Object sectorCode_;
    /**
     * <code>optional string SectorCode = 1;</code>
     *
     * <pre>
     *板块代码
     * </pre>
     */
    public boolean hasSectorCode() {
      // True when the field was parsed or copied in, even if its value is the empty string; for
      // example, input containing tag 10 with length 0 makes this true while getSectorCode returns
      // "".
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string SectorCode = 1;</code>
     *
     * <pre>
     *板块代码
     * </pre>
     */
    public String getSectorCode() {
      // Decodes stored bytes as UTF-8 on first read. The decoded String replaces the bytes only
      // when they are valid UTF-8, so invalid input keeps its original bytes for re-serialisation,
      // while this method returns a decoded copy each time.
      Object ref = sectorCode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          sectorCode_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string SectorCode = 1;</code>
     *
     * <pre>
     *板块代码
     * </pre>
     */
    public ByteString
        getSectorCodeBytes() {
      // Encodes a stored String to UTF-8 and keeps the ByteString in its place. With
      // getSectorCode, the field can switch back and forth between forms while its content stays
      // the same, which keeps the memoised size valid.
      Object ref = sectorCode_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        sectorCode_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string SectorName = 2;
    public static final int SECTORNAME_FIELD_NUMBER = 2;
    /**
     * Holds a String or a ByteString, converted lazily on the same terms as sectorCode_.
     */
    private Object sectorName_;
    /**
     * <code>optional string SectorName = 2;</code>
     *
     * <pre>
     *板块名称
     * </pre>
     */
    public boolean hasSectorName() {
      // Tests bit 0x2, set by tag 18 during parsing or copied over by buildPartial.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string SectorName = 2;</code>
     *
     * <pre>
     *板块名称
     * </pre>
     */
    public String getSectorName() {
      // Same lazy decoding as getSectorCode: bytes are replaced by the String only when they are
      // valid UTF-8.
      Object ref = sectorName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          sectorName_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string SectorName = 2;</code>
     *
     * <pre>
     *板块名称
     * </pre>
     */
    public ByteString
        getSectorNameBytes() {
      // Same lazy encoding as getSectorCodeBytes, called by both writeTo and getSerializedSize.
      Object ref = sectorName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        sectorName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    /**
     * Gives both fields their empty-string defaults; called before parsing and on the default
     * instance.
     */
    private void initFields() {
      sectorCode_ = "";
      sectorName_ = "";
    }
    /**
     * -1 means not yet computed and 1 means initialised; nothing ever sets 0, since this type has
     * no required fields.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Always returns true; the first call only records 1 in the cache.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computing the size first fills the size cache and, through getSectorCodeBytes and
      // getSectorNameBytes, leaves both strings stored as bytes, so the writes below reuse the
      // encoded bytes instead of encoding again.
      getSerializedSize();
      // Writes a field only when its bit is set, so a field set to "" is still written as a tag
      // plus a zero length, and an absent field produces no bytes at all.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getSectorCodeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getSectorNameBytes());
      }
      // Unknown fields go after the known ones, so field order in the output can differ from the
      // order in the input.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Caches the encoded size; -1 means not yet computed. The cached value is never reset, because
     * a built message's field contents do not change.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // For example, SectorCode "AB" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all;
        // an empty but present value adds 2.
        size += CodedOutputStream
          .computeBytesSize(1, getSectorCodeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getSectorNameBytes());
      }
      // Unknown fields count toward the size, so the total matches exactly what writeTo produces.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Hands Java serialisation the replacement object supplied by GeneratedMessage, so
      // serialised form is produced there rather than from these fields.
      return super.writeReplace();
    }
    
    public static CustomSectorListMem parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses a complete message and throws InvalidProtocolBufferException on malformed or
      // truncated input; no initialisation check can fail, because isInitialized is always true.
      return PARSER.parseFrom(data);
    }
    public static CustomSectorListMem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CustomSectorListMem parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CustomSectorListMem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CustomSectorListMem parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static CustomSectorListMem parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; returns null if the stream is already at its end.
     */
    public static CustomSectorListMem parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static CustomSectorListMem parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static CustomSectorListMem parseFrom(
        CodedInputStream input)
        throws IOException {
      // Reads from an existing coded stream until tag 0 or an end-group tag, which lets the caller
      // control limits on the stream.
      return PARSER.parseFrom(input);
    }
    public static CustomSectorListMem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Starts an empty builder with no presence bits set and both strings at "".
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields present in the prototype, along with its unknown fields.
     */
    public static Builder newBuilder(CustomSectorListMem prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Returns a new builder seeded from this message; later changes to the builder do not affect
     * this message, because setters replace references instead of changing shared objects.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Creates a builder tied to a parent builder, whose onChanged calls then notify that parent.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code quote.CustomSectorListMem}
     *
     * <pre>
     * 自定义板块
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements CustomSectorListMemOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor as the message class, exposed statically on the builder.
        return Customsector.internal_static_quote_CustomSectorListMem_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Customsector.internal_static_quote_CustomSectorListMem_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CustomSectorListMem.class, Builder.class);
      }
      
      // Construct using com.alvelor.quote.Customsector.CustomSectorListMem.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      public Builder clear() {
        // The superclass clear resets the unknown fields; the lines after it put each value back
        // to "" and drop its presence bit together, so a cleared field is both absent and at its
        // default.
        super.clear();
        sectorCode_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        sectorName_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      
      public Builder clone() {
        // Snapshots the current state with buildPartial and merges it into a fresh builder, so the
        // copy carries the same presence bits and unknown fields.
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Customsector.internal_static_quote_CustomSectorListMem_descriptor;
      }
      
      public CustomSectorListMem getDefaultInstanceForType() {
        return CustomSectorListMem.getDefaultInstance();
      }
      
      /**
       * Wraps buildPartial with an initialisation check; since isInitialized always returns true
       * for this type, this never throws here.
       */
      public CustomSectorListMem build() {
        CustomSectorListMem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public CustomSectorListMem buildPartial() {
        // The new message takes only the unknown fields from this builder; values and bits are
        // assigned below.
        CustomSectorListMem result = new CustomSectorListMem(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Each builder bit maps to the same message bit; for example, a builder mask of 0x2 with
        // only SectorName set yields a message mask of 0x2.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Copied whether or not the bit is set; an unset builder field always holds "" because
        // clear, clearSectorCode and the initial value all leave it there.
        result.sectorCode_ = sectorCode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.sectorName_ = sectorName_;
        result.bitField0_ = to_bitField0_;
        // Tells the superclass that a message has been produced from this builder's current state.
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other) {
        // A message of this same type takes the field-by-field path below; any other message is
        // merged reflectively by the superclass through its field descriptors.
        if (other instanceof CustomSectorListMem) {
          return mergeFrom((CustomSectorListMem)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(CustomSectorListMem other) {
        // The default instance has no present fields and no unknown fields, so merging it would
        // change nothing.
        if (other == CustomSectorListMem.getDefaultInstance()) return this;
        if (other.hasSectorCode()) {
          bitField0_ |= 0x00000001;
          // Copies the stored object as is, String or ByteString, without decoding, so invalid
          // UTF-8 bytes arrive unchanged. A field that is absent in other leaves this builder's
          // value untouched.
          sectorCode_ = other.sectorCode_;
          onChanged();
        }
        if (other.hasSectorName()) {
          bitField0_ |= 0x00000002;
          sectorName_ = other.sectorName_;
          onChanged();
        }
        // Combines the other message's unknown fields with those already in this builder rather
        // than replacing them.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        // Always true, matching the message, because no field is required.
        return true;
      }
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Stays null if parsing fails before any message object exists; in that case nothing is
        // merged.
        CustomSectorListMem parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Merges what was read before the error into this builder and then rethrows, so the
          // builder keeps the fields parsed up to that point.
          parsedMessage = (CustomSectorListMem) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message mask: 0x1 for SectorCode and 0x2 for SectorName.
       */
      private int bitField0_;
      
      // optional string SectorCode = 1;
      private Object sectorCode_ = "";
      /**
       * <code>optional string SectorCode = 1;</code>
       *
       * <pre>
       *板块代码
       * </pre>
       */
      public boolean hasSectorCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string SectorCode = 1;</code>
       *
       * <pre>
       *板块代码
       * </pre>
       */
      public String getSectorCode() {
        // Decodes stored bytes and keeps the String only when the bytes are valid UTF-8, the same
        // rule the message uses, with the branches in the opposite order.
        Object ref = sectorCode_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            sectorCode_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string SectorCode = 1;</code>
       *
       * <pre>
       *板块代码
       * </pre>
       */
      public ByteString
          getSectorCodeBytes() {
        // Encodes a stored String once and keeps the ByteString for later calls.
        Object ref = sectorCode_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          sectorCode_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string SectorCode = 1;</code>
       *
       * <pre>
       *板块代码
       * </pre>
       */
      public Builder setSectorCode(
          String value) {
        // Null is rejected, while the empty string is accepted and still counts as present.
        if (value == null) {
    throw new NullPointerException();
  }
  // Marks the field present before storing the value, so hasSectorCode returns true even for "".
  bitField0_ |= 0x00000001;
        sectorCode_ = value;
        // Notifies any parent builder that this builder's content has changed.
        onChanged();
        return this;
      }
      /**
       * <code>optional string SectorCode = 1;</code>
       *
       * <pre>
       *板块代码
       * </pre>
       */
      public Builder clearSectorCode() {
        // Drops the presence bit and restores "" from the default instance, so buildPartial copies
        // a default value when the field is absent.
        bitField0_ = (bitField0_ & ~0x00000001);
        sectorCode_ = getDefaultInstance().getSectorCode();
        onChanged();
        return this;
      }
      /**
       * <code>optional string SectorCode = 1;</code>
       *
       * <pre>
       *板块代码
       * </pre>
       */
      public Builder setSectorCodeBytes(
          ByteString value) {
        // No UTF-8 check is made: the bytes are stored as given and written out unchanged, while
        // getSectorCode decodes them leniently.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        sectorCode_ = value;
        onChanged();
        return this;
      }
      
      // optional string SectorName = 2;
      private Object sectorName_ = "";
      /**
       * <code>optional string SectorName = 2;</code>
       *
       * <pre>
       *板块名称
       * </pre>
       */
      public boolean hasSectorName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string SectorName = 2;</code>
       *
       * <pre>
       *板块名称
       * </pre>
       */
      public String getSectorName() {
        Object ref = sectorName_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            sectorName_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string SectorName = 2;</code>
       *
       * <pre>
       *板块名称
       * </pre>
       */
      public ByteString
          getSectorNameBytes() {
        Object ref = sectorName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          sectorName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string SectorName = 2;</code>
       *
       * <pre>
       *板块名称
       * </pre>
       */
      public Builder setSectorName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        sectorName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string SectorName = 2;</code>
       *
       * <pre>
       *板块名称
       * </pre>
       */
      public Builder clearSectorName() {
        // Same reset as clearSectorCode, applied to bit 0x2 and SectorName.
        bitField0_ = (bitField0_ & ~0x00000002);
        sectorName_ = getDefaultInstance().getSectorName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string SectorName = 2;</code>
       *
       * <pre>
       *板块名称
       * </pre>
       */
      public Builder setSectorNameBytes(
          ByteString value) {
        // Stores raw bytes for SectorName without validating them, as setSectorCodeBytes does.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        sectorName_ = value;
        onChanged();
        return this;
      }
      
      // @@protoc_insertion_point(builder_scope:quote.CustomSectorListMem)
    }
    
    static {
      // Built without running field setup and then given defaults, so every accessor on the
      // default instance returns "" and every has method returns false.
      defaultInstance = new CustomSectorListMem(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:quote.CustomSectorListMem)
  }
  
  /**
   * Read-only view shared by SectorPoolMem and its builder; string fields offer both String and
   * ByteString getters, while the numeric fields have one typed getter each.
   */
  public interface SectorPoolMemOrBuilder
      extends MessageOrBuilder {
    
    // optional string InstruId = 1;
    /**
     * <code>optional string InstruId = 1;</code>
     *
     * <pre>
     *合约代码
     * </pre>
     */
    boolean hasInstruId();
    /**
     * <code>optional string InstruId = 1;</code>
     *
     * <pre>
     *合约代码
     * </pre>
     */
    String getInstruId();
    /**
     * <code>optional string InstruId = 1;</code>
     *
     * <pre>
     *合约代码
     * </pre>
     */
    ByteString
        getInstruIdBytes();
    
    // optional string ExchangeId = 2;
    /**
     * <code>optional string ExchangeId = 2;</code>
     *
     * <pre>
     *交易所代码
     * </pre>
     */
    boolean hasExchangeId();
    /**
     * <code>optional string ExchangeId = 2;</code>
     *
     * <pre>
     *交易所代码
     * </pre>
     */
    String getExchangeId();
    /**
     * <code>optional string ExchangeId = 2;</code>
     *
     * <pre>
     *交易所代码
     * </pre>
     */
    ByteString
        getExchangeIdBytes();
    
    // optional string InstName = 3;
    /**
     * <code>optional string InstName = 3;</code>
     *
     * <pre>
     *合约名称
     * </pre>
     */
    boolean hasInstName();
    /**
     * <code>optional string InstName = 3;</code>
     *
     * <pre>
     *合约名称
     * </pre>
     */
    String getInstName();
    /**
     * <code>optional string InstName = 3;</code>
     *
     * <pre>
     *合约名称
     * </pre>
     */
    ByteString
        getInstNameBytes();
    
    // optional double EnterPrice = 4;
    /**
     * <code>optional double EnterPrice = 4;</code>
     *
     * <pre>
     *纳入价格
     * </pre>
     */
    boolean hasEnterPrice();
    /**
     * <code>optional double EnterPrice = 4;</code>
     *
     * <pre>
     *纳入价格
     * </pre>
     */
    double getEnterPrice();
    
    // optional int64 EnterTime = 5;
    /**
     * <code>optional int64 EnterTime = 5;</code>
     *
     * <pre>
     *纳入时间
     * </pre>
     */
    boolean hasEnterTime();
    /**
     * <code>optional int64 EnterTime = 5;</code>
     *
     * <pre>
     *纳入时间
     * </pre>
     */
    long getEnterTime();
    
    // optional double PreClose = 6;
    /**
     * <code>optional double PreClose = 6;</code>
     *
     * <pre>
     *昨收盘
     * </pre>
     */
    boolean hasPreClose();
    /**
     * <code>optional double PreClose = 6;</code>
     *
     * <pre>
     *昨收盘
     * </pre>
     */
    double getPreClose();
    
    // optional string TradeDay = 7;
    /**
     * <code>optional string TradeDay = 7;</code>
     */
    boolean hasTradeDay();
    /**
     * <code>optional string TradeDay = 7;</code>
     */
    String getTradeDay();
    /**
     * <code>optional string TradeDay = 7;</code>
     */
    ByteString
        getTradeDayBytes();
  }
  /**
   * Protobuf type {@code quote.SectorPoolMem}
   */
  public static final class SectorPoolMem extends
      GeneratedMessage
      implements SectorPoolMemOrBuilder {
    // Use SectorPoolMem.newBuilder() to construct.
    private SectorPoolMem(GeneratedMessage.Builder<?> builder) {
      // Reached only from Builder.buildPartial, which assigns all seven values and the presence
      // mask after this returns.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance; the three string fields and TradeDay stay null until
     * initFields runs in the static block.
     */
    private SectorPoolMem(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * All-absent shared instance; Builder.mergeFrom compares against it by identity to skip work.
     */
    private static final SectorPoolMem defaultInstance;
    public static SectorPoolMem getDefaultInstance() {
      return defaultInstance;
    }
    
    public SectorPoolMem getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private SectorPoolMem(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Gives the four string fields "" and the numeric fields 0, so fields missing from the input
      // read as defaults rather than null.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Tags follow (field << 3) | wire type; 0 signals the end of the input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Unlisted tags, including a known field with the wrong wire type, are kept as unknown
            // fields; an end-group tag stops the loop.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is (1 << 3) | 2; InstruId is kept as raw bytes and decoded later by its
            // getter.
            case 10: {
              bitField0_ |= 0x00000001;
              instruId_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              exchangeId_ = input.readBytes();
              break;
            }
            // Tag 26 is (3 << 3) | 2, the InstName bytes.
            case 26: {
              bitField0_ |= 0x00000004;
              instName_ = input.readBytes();
              break;
            }
            // Tag 33 is (4 << 3) | 1, a fixed 8-byte value read as a little-endian double.
            case 33: {
              bitField0_ |= 0x00000008;
              enterPrice_ = input.readDouble();
              break;
            }
            // Tag 40 is (5 << 3) | 0, a varint read as a signed 64-bit value; a negative value
            // occupies 10 bytes on the wire.
            case 40: {
              bitField0_ |= 0x00000010;
              enterTime_ = input.readInt64();
              break;
            }
            // Tag 49 is (6 << 3) | 1, another fixed 8-byte double.
            case 49: {
              bitField0_ |= 0x00000020;
              preClose_ = input.readDouble();
              break;
            }
            // Tag 58 is (7 << 3) | 2, the TradeDay bytes.
            case 58: {
              bitField0_ |= 0x00000040;
              tradeDay_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message goes out with the exception so Builder.mergeFrom can keep what was
        // read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs even on failure, so a partial message always has its unknown fields.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Second message type of the file descriptor, assigned in the outer static block.
      return Customsector.internal_static_quote_SectorPoolMem_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds reflective accessors by the seven names listed in the outer static block, such as
      // getEnterPrice, setEnterPrice and hasEnterPrice for "EnterPrice".
      return Customsector.internal_static_quote_SectorPoolMem_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SectorPoolMem.class, Builder.class);
    }
    
    /**
     * Entry point used by every static parse method of this class.
     */
    public static Parser<SectorPoolMem> PARSER =
        new AbstractParser<SectorPoolMem>() {
      public SectorPoolMem parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SectorPoolMem(input, extensionRegistry);
      }
    };
    
    @Override
    public Parser<SectorPoolMem> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence mask, one bit per field in declaration order: 0x01 InstruId, 0x02 ExchangeId, 0x04
     * InstName, 0x08 EnterPrice, 0x10 EnterTime, 0x20 PreClose, 0x40 TradeDay.
     */
    private int bitField0_;
    // optional string InstruId = 1;
    public static final int INSTRUID_FIELD_NUMBER = 1;
    /**
     * Holds a String or a ByteString, like the other string fields of both classes.
     */
    private Object instruId_;
    /**
     * <code>optional string InstruId = 1;</code>
     *
     * <pre>
     *合约代码
     * </pre>
     */
    public boolean hasInstruId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string InstruId = 1;</code>
     *
     * <pre>
     *合约代码
     * </pre>
     */
    public String getInstruId() {
      // Decodes the stored bytes, keeping the String only when the bytes are valid UTF-8 so that
      // invalid input is written back unchanged.
      Object ref = instruId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          instruId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string InstruId = 1;</code>
     *
     * <pre>
     *合约代码
     * </pre>
     */
    public ByteString
        getInstruIdBytes() {
      // Encodes once and caches the bytes; writeTo and getSerializedSize both read through here.
      Object ref = instruId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        instruId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string ExchangeId = 2;
    public static final int EXCHANGEID_FIELD_NUMBER = 2;
    private Object exchangeId_;
    /**
     * <code>optional string ExchangeId = 2;</code>
     *
     * <pre>
     *交易所代码
     * </pre>
     */
    public boolean hasExchangeId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string ExchangeId = 2;</code>
     *
     * <pre>
     *交易所代码
     * </pre>
     */
    public String getExchangeId() {
      Object ref = exchangeId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          exchangeId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string ExchangeId = 2;</code>
     *
     * <pre>
     *交易所代码
     * </pre>
     */
    public ByteString
        getExchangeIdBytes() {
      Object ref = exchangeId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        exchangeId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional string InstName = 3;
    public static final int INSTNAME_FIELD_NUMBER = 3;
    private Object instName_;
    /**
     * <code>optional string InstName = 3;</code>
     *
     * <pre>
     *合约名称
     * </pre>
     */
    public boolean hasInstName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string InstName = 3;</code>
     *
     * <pre>
     *合约名称
     * </pre>
     */
    public String getInstName() {
      Object ref = instName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          instName_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string InstName = 3;</code>
     *
     * <pre>
     *合约名称
     * </pre>
     */
    public ByteString
        getInstNameBytes() {
      Object ref = instName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        instName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    // optional double EnterPrice = 4;
    public static final int ENTERPRICE_FIELD_NUMBER = 4;
    /**
     * Reads 0.0 when the field is absent, so hasEnterPrice is the only way to tell a real zero
     * from a missing value.
     */
    private double enterPrice_;
    /**
     * <code>optional double EnterPrice = 4;</code>
     *
     * <pre>
     *纳入价格
     * </pre>
     */
    public boolean hasEnterPrice() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional double EnterPrice = 4;</code>
     *
     * <pre>
     *纳入价格
     * </pre>
     */
    public double getEnterPrice() {
      return enterPrice_;
    }
    
    // optional int64 EnterTime = 5;
    public static final int ENTERTIME_FIELD_NUMBER = 5;
    /**
     * Reads 0 when absent; check hasEnterTime to tell a real zero from a missing value.
     */
    private long enterTime_;
    /**
     * <code>optional int64 EnterTime = 5;</code>
     *
     * <pre>
     *纳入时间
     * </pre>
     */
    public boolean hasEnterTime() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional int64 EnterTime = 5;</code>
     *
     * <pre>
     *纳入时间
     * </pre>
     */
    public long getEnterTime() {
      return enterTime_;
    }
    
    // optional double PreClose = 6;
    public static final int PRECLOSE_FIELD_NUMBER = 6;
    /**
     * Reads 0.0 when absent, with presence tracked by bit 0x20.
     */
    private double preClose_;
    /**
     * <code>optional double PreClose = 6;</code>
     *
     * <pre>
     *昨收盘
     * </pre>
     */
    public boolean hasPreClose() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional double PreClose = 6;</code>
     *
     * <pre>
     *昨收盘
     * </pre>
     */
    public double getPreClose() {
      return preClose_;
    }
    
    // optional string TradeDay = 7;
    public static final int TRADEDAY_FIELD_NUMBER = 7;
    /**
     * The only string field in this class without a descriptive comment; it is stored and
     * converted exactly like InstruId.
     */
    private Object tradeDay_;
    /**
     * <code>optional string TradeDay = 7;</code>
     */
    public boolean hasTradeDay() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string TradeDay = 7;</code>
     */
    public String getTradeDay() {
      // Lazy UTF-8 decoding with caching only for valid bytes, as in the other string getters.
      Object ref = tradeDay_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          tradeDay_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string TradeDay = 7;</code>
     */
    public ByteString
        getTradeDayBytes() {
      Object ref = tradeDay_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        tradeDay_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    /**
     * Defaults used before parsing and on the default instance: "" for the four strings and zero
     * for the three numbers.
     */
    private void initFields() {
      instruId_ = "";
      exchangeId_ = "";
      instName_ = "";
      enterPrice_ = 0D;
      enterTime_ = 0L;
      preClose_ = 0D;
      tradeDay_ = "";
    }
    /**
     * No required fields, so the cache only ever moves from -1 to 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the size cache and converts the four string fields to cached bytes before anything
      // is written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getInstruIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getExchangeIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getInstNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Written as an 8-byte fixed value whenever bit 0x08 is set, including when the value is
        // 0.0.
        output.writeDouble(4, enterPrice_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // Written as a varint, so small non-negative values are short and negative ones take the
        // full 10 bytes.
        output.writeInt64(5, enterTime_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeDouble(6, preClose_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getTradeDayBytes());
      }
      // Unknown fields follow the seven known ones in the output.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Computed once and reused by writeTo and delimited writes; valid because a built message's
     * contents do not change.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getInstruIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getExchangeIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getInstNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Always 9 bytes when present: 1 tag byte and 8 data bytes, whatever the value.
        size += CodedOutputStream
          .computeDoubleSize(4, enterPrice_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // Varies with the value; for example, 300 needs a 2-byte varint, 3 bytes with the tag,
        // while -1 needs 10, 11 bytes in all.
        size += CodedOutputStream
          .computeInt64Size(5, enterTime_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeDoubleSize(6, preClose_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // For example, a TradeDay of 8 ASCII characters adds 1 tag byte, 1 length byte and 8 data
        // bytes, 10 in all.
        size += CodedOutputStream
          .computeBytesSize(7, getTradeDayBytes());
      }
      // Includes unknown fields so the total matches the bytes writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Delegates Java serialisation to the replacement object built by GeneratedMessage.
      return super.writeReplace();
    }
    
    public static SectorPoolMem parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Throws InvalidProtocolBufferException on malformed or truncated input; the initialisation
      // check cannot fail for this type.
      return PARSER.parseFrom(data);
    }
    public static SectorPoolMem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SectorPoolMem parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SectorPoolMem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SectorPoolMem parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static SectorPoolMem parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix and returns null if the stream is already at its end.
     */
    public static SectorPoolMem parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static SectorPoolMem parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static SectorPoolMem parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static SectorPoolMem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SectorPoolMem prototype) {
      // Copies only the fields the prototype marks as present, plus its unknown fields.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Builder tied to a parent builder, which its onChanged calls notify.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code quote.SectorPoolMem}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements SectorPoolMemOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Customsector.internal_static_quote_SectorPoolMem_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Customsector.internal_static_quote_SectorPoolMem_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SectorPoolMem.class, Builder.class);
      }
      
      // Construct using com.alvelor.quote.Customsector.SectorPoolMem.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      public Builder clear() {
        // Resets the unknown fields through the superclass, then restores each value to its
        // default and clears its bit, keeping absent fields at defaults.
        super.clear();
        instruId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        exchangeId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        instName_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        enterPrice_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000008);
        enterTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        preClose_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000020);
        tradeDay_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      
      public Builder clone() {
        // A copy built from a partial snapshot, so presence bits and unknown fields carry over.
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Customsector.internal_static_quote_SectorPoolMem_descriptor;
      }
      
      public SectorPoolMem getDefaultInstanceForType() {
        return SectorPoolMem.getDefaultInstance();
      }
      
      /**
       * Never throws for this type, since isInitialized always returns true.
       */
      public SectorPoolMem build() {
        SectorPoolMem result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public SectorPoolMem buildPartial() {
        SectorPoolMem result = new SectorPoolMem(this);
        int from_bitField0_ = bitField0_;
        // Rebuilt bit by bit from the builder mask; for example, a builder mask of 0x09 (InstruId
        // and EnterPrice set) yields a message mask of 0x09.
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Values are copied whether or not their bit is set; absent builder fields always hold
        // defaults, so the message still reads defaults for them.
        result.instruId_ = instruId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.exchangeId_ = exchangeId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.instName_ = instName_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.enterPrice_ = enterPrice_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.enterTime_ = enterTime_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.preClose_ = preClose_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.tradeDay_ = tradeDay_;
        // The mask is assigned last, after all values have been copied.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other) {
        // Other message types are merged reflectively by the superclass.
        if (other instanceof SectorPoolMem) {
          return mergeFrom((SectorPoolMem)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(SectorPoolMem other) {
        // Identity check against the all-absent default instance, which would add nothing.
        if (other == SectorPoolMem.getDefaultInstance()) return this;
        if (other.hasInstruId()) {
          bitField0_ |= 0x00000001;
          // The string is copied in its stored form, without decoding.
          instruId_ = other.instruId_;
          onChanged();
        }
        if (other.hasExchangeId()) {
          bitField0_ |= 0x00000002;
          exchangeId_ = other.exchangeId_;
          onChanged();
        }
        if (other.hasInstName()) {
          bitField0_ |= 0x00000004;
          instName_ = other.instName_;
          onChanged();
        }
        if (other.hasEnterPrice()) {
          // The numeric fields go through their setters, which set the bit, store the value and
          // call onChanged in one step.
          setEnterPrice(other.getEnterPrice());
        }
        if (other.hasEnterTime()) {
          setEnterTime(other.getEnterTime());
        }
        if (other.hasPreClose()) {
          setPreClose(other.getPreClose());
        }
        // A present TradeDay overwrites this builder's value, while an absent one leaves it as it
        // is.
        if (other.hasTradeDay()) {
          bitField0_ |= 0x00000040;
          tradeDay_ = other.tradeDay_;
          onChanged();
        }
        // Adds the other message's unknown fields to those already held.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        SectorPoolMem parsedMessage = null;
        try {
          // Parses into a temporary message and merges it into this builder.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Keeps whatever was read before a parse error, merges it in the finally block, and then
          // rethrows.
          parsedMessage = (SectorPoolMem) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message mask.
       */
      private int bitField0_;
      
      // optional string InstruId = 1;
      private Object instruId_ = "";
      /**
       * <code>optional string InstruId = 1;</code>
       *
       * <pre>
       *合约代码
       * </pre>
       */
      public boolean hasInstruId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string InstruId = 1;</code>
       *
       * <pre>
       *合约代码
       * </pre>
       */
      public String getInstruId() {
        // Valid UTF-8 is cached as a String, while invalid bytes stay stored and are decoded again
        // on each call.
        Object ref = instruId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            instruId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string InstruId = 1;</code>
       *
       * <pre>
       *合约代码
       * </pre>
       */
      public ByteString
          getInstruIdBytes() {
        Object ref = instruId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          instruId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string InstruId = 1;</code>
       *
       * <pre>
       *合约代码
       * </pre>
       */
      public Builder setInstruId(
          String value) {
        // Null throws, while an empty string is accepted and marked present.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        instruId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string InstruId = 1;</code>
       *
       * <pre>
       *合约代码
       * </pre>
       */
      public Builder clearInstruId() {
        // Clears the bit and restores the default "" taken from the default instance.
        bitField0_ = (bitField0_ & ~0x00000001);
        instruId_ = getDefaultInstance().getInstruId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string InstruId = 1;</code>
       *
       * <pre>
       *合约代码
       * </pre>
       */
      public Builder setInstruIdBytes(
          ByteString value) {
        // The bytes are stored without a UTF-8 check.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        instruId_ = value;
        onChanged();
        return this;
      }
      
      // optional string ExchangeId = 2;
      private Object exchangeId_ = "";
      /**
       * <code>optional string ExchangeId = 2;</code>
       *
       * <pre>
       *交易所代码
       * </pre>
       */
      public boolean hasExchangeId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string ExchangeId = 2;</code>
       *
       * <pre>
       *交易所代码
       * </pre>
       */
      public String getExchangeId() {
        Object ref = exchangeId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            exchangeId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string ExchangeId = 2;</code>
       *
       * <pre>
       *交易所代码
       * </pre>
       */
      public ByteString
          getExchangeIdBytes() {
        Object ref = exchangeId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          exchangeId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string ExchangeId = 2;</code>
       *
       * <pre>
       *交易所代码
       * </pre>
       */
      public Builder setExchangeId(
          String value) {
        // Null throws; any other String, including "", sets bit 0x02.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        exchangeId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string ExchangeId = 2;</code>
       *
       * <pre>
       *交易所代码
       * </pre>
       */
      public Builder clearExchangeId() {
        // Drops the presence bit and restores "".
        bitField0_ = (bitField0_ & ~0x00000002);
        exchangeId_ = getDefaultInstance().getExchangeId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string ExchangeId = 2;</code>
       *
       * <pre>
       *交易所代码
       * </pre>
       */
      public Builder setExchangeIdBytes(
          ByteString value) {
        // The bytes are stored unchecked and written out as given.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        exchangeId_ = value;
        onChanged();
        return this;
      }
      
      // optional string InstName = 3;
      private Object instName_ = "";
      /**
       * <code>optional string InstName = 3;</code>
       *
       * <pre>
       *合约名称
       * </pre>
       */
      public boolean hasInstName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string InstName = 3;</code>
       *
       * <pre>
       *合约名称
       * </pre>
       */
      public String getInstName() {
        Object ref = instName_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            instName_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string InstName = 3;</code>
       *
       * <pre>
       *合约名称
       * </pre>
       */
      public ByteString
          getInstNameBytes() {
        Object ref = instName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          instName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string InstName = 3;</code>
       *
       * <pre>
       *合约名称
       * </pre>
       */
      public Builder setInstName(
          String value) {
        // Null throws; "" sets bit 0x04 and is still serialised.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        instName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string InstName = 3;</code>
       *
       * <pre>
       *合约名称
       * </pre>
       */
      public Builder clearInstName() {
        // Drops the presence bit and restores "".
        bitField0_ = (bitField0_ & ~0x00000004);
        instName_ = getDefaultInstance().getInstName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string InstName = 3;</code>
       *
       * <pre>
       *合约名称
       * </pre>
       */
      public Builder setInstNameBytes(
          ByteString value) {
        // The bytes are stored unchecked.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        instName_ = value;
        onChanged();
        return this;
      }
      
      // optional double EnterPrice = 4;
      private double enterPrice_ ;
      /**
       * <code>optional double EnterPrice = 4;</code>
       *
       * <pre>
       *纳入价格
       * </pre>
       */
      public boolean hasEnterPrice() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional double EnterPrice = 4;</code>
       *
       * <pre>
       *纳入价格
       * </pre>
       */
      public double getEnterPrice() {
        return enterPrice_;
      }
      /**
       * <code>optional double EnterPrice = 4;</code>
       *
       * <pre>
       *纳入价格
       * </pre>
       */
      public Builder setEnterPrice(double value) {
        // Any double is accepted, NaN and infinities included, since none is checked; the bit is
        // set even for 0.0.
        bitField0_ |= 0x00000008;
        enterPrice_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double EnterPrice = 4;</code>
       *
       * <pre>
       *纳入价格
       * </pre>
       */
      public Builder clearEnterPrice() {
        // Clears bit 0x08 and restores 0.0.
        bitField0_ = (bitField0_ & ~0x00000008);
        enterPrice_ = 0D;
        onChanged();
        return this;
      }
      
      // optional int64 EnterTime = 5;
      private long enterTime_ ;
      /**
       * <code>optional int64 EnterTime = 5;</code>
       *
       * <pre>
       *纳入时间
       * </pre>
       */
      public boolean hasEnterTime() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional int64 EnterTime = 5;</code>
       *
       * <pre>
       *纳入时间
       * </pre>
       */
      public long getEnterTime() {
        return enterTime_;
      }
      /**
       * <code>optional int64 EnterTime = 5;</code>
       *
       * <pre>
       *纳入时间
       * </pre>
       */
      public Builder setEnterTime(long value) {
        // Any long is accepted; a negative value makes the encoded field 11 bytes long.
        bitField0_ |= 0x00000010;
        enterTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 EnterTime = 5;</code>
       *
       * <pre>
       *纳入时间
       * </pre>
       */
      public Builder clearEnterTime() {
        // Clears bit 0x10 and restores 0.
        bitField0_ = (bitField0_ & ~0x00000010);
        enterTime_ = 0L;
        onChanged();
        return this;
      }
      
      // optional double PreClose = 6;
      private double preClose_ ;
      /**
       * <code>optional double PreClose = 6;</code>
       *
       * <pre>
       *昨收盘
       * </pre>
       */
      public boolean hasPreClose() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional double PreClose = 6;</code>
       *
       * <pre>
       *昨收盘
       * </pre>
       */
      public double getPreClose() {
        return preClose_;
      }
      /**
       * <code>optional double PreClose = 6;</code>
       *
       * <pre>
       *昨收盘
       * </pre>
       */
      public Builder setPreClose(double value) {
        // Any double is accepted and marked present under bit 0x20.
        bitField0_ |= 0x00000020;
        preClose_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double PreClose = 6;</code>
       *
       * <pre>
       *昨收盘
       * </pre>
       */
      public Builder clearPreClose() {
        // Clears bit 0x20 and restores 0.0.
        bitField0_ = (bitField0_ & ~0x00000020);
        preClose_ = 0D;
        onChanged();
        return this;
      }
      
      // optional string TradeDay = 7;
      private Object tradeDay_ = "";
      /**
       * <code>optional string TradeDay = 7;</code>
       */
      public boolean hasTradeDay() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional string TradeDay = 7;</code>
       */
      public String getTradeDay() {
        Object ref = tradeDay_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            tradeDay_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string TradeDay = 7;</code>
       */
      public ByteString
          getTradeDayBytes() {
        Object ref = tradeDay_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          tradeDay_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string TradeDay = 7;</code>
       */
      public Builder setTradeDay(
          String value) {
        // Null throws; "" sets bit 0x40.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        tradeDay_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string TradeDay = 7;</code>
       */
      public Builder clearTradeDay() {
        // Drops the presence bit and restores "".
        bitField0_ = (bitField0_ & ~0x00000040);
        tradeDay_ = getDefaultInstance().getTradeDay();
        onChanged();
        return this;
      }
      /**
       * <code>optional string TradeDay = 7;</code>
       */
      public Builder setTradeDayBytes(
          ByteString value) {
        // The bytes are stored without a UTF-8 check.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        tradeDay_ = value;
        onChanged();
        return this;
      }
      
      // @@protoc_insertion_point(builder_scope:quote.SectorPoolMem)
    }
    
    static {
      // Creates the shared all-default instance and then gives it defaults, so every accessor
      // reads "" or zero rather than null.
      defaultInstance = new SectorPoolMem(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:quote.SectorPoolMem)
  }
  
  /**
   * Descriptor of the first message type, read by CustomSectorListMem and its builder.
   */
  private static final Descriptors.Descriptor
    internal_static_quote_CustomSectorListMem_descriptor;
  /**
   * Reflection table for CustomSectorListMem; its bindings are made on first use through
   * ensureFieldAccessorsInitialized.
   */
  private static 
    GeneratedMessage.FieldAccessorTable internal_static_quote_CustomSectorListMem_fieldAccessorTable;
  /**
   * Descriptor of the second message type, read by SectorPoolMem and its builder.
   */
  private static final Descriptors.Descriptor
    internal_static_quote_SectorPoolMem_descriptor;
  /**
   * Reflection table for SectorPoolMem, bound on first use like the table above.
   */
  private static 
    GeneratedMessage.FieldAccessorTable internal_static_quote_SectorPoolMem_fieldAccessorTable;
  
  public static Descriptors.FileDescriptor
      getDescriptor() {
    // Returns the file descriptor assigned during static initialisation by the assigner below.
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialised descriptor of the whole file; it is parsed as data and must stay byte-for-byte
    // consistent with the fields and tags used in this file.
    String[] descriptorData = {
      "\n\030quote/customsector.proto\022\005quote\"=\n\023Cus" +
      "tomSectorListMem\022\022\n\nSectorCode\030\001 \001(\t\022\022\n\n" +
      "SectorName\030\002 \001(\t\"\222\001\n\rSectorPoolMem\022\020\n\010Ins" +
      "truId\030\001 \001(\t\022\022\n\nExchangeId\030\002 \001(\t\022\020\n\010InstN" +
      "ame\030\003 \001(\t\022\022\n\nEnterPrice\030\004 \001(\001\022\021\n\tEnterTi" +
      "me\030\005 \001(\003\022\020\n\010PreClose\030\006 \001(\001\022\020\n\010TradeDay\030\007 " +
      "\001(\tB\017\n\rcom.yry.quote"
    };
    // Receives the built file descriptor and stores it; returning null means there is no extension
    // registry to fill in.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // Builds the file descriptor from the data above with no dependency files, then calls the
    // assigner so that descriptor is set before the lines below read it.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // The first message type in the descriptor is bound to CustomSectorListMem, so the order of
    // types in the descriptor data must not change.
    internal_static_quote_CustomSectorListMem_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Field names in field-number order; each name must match the accessor method names on the
    // message and builder, or reflective access will fail when the table is first used.
    internal_static_quote_CustomSectorListMem_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_quote_CustomSectorListMem_descriptor,
        new String[] { "SectorCode", "SectorName", });
    // The second message type in the descriptor is bound to SectorPoolMem.
    internal_static_quote_SectorPoolMem_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The seven names follow field numbers 1 to 7 and must match the accessor names of
    // SectorPoolMem and its builder.
    internal_static_quote_SectorPoolMem_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_quote_SectorPoolMem_descriptor,
        new String[] { "InstruId", "ExchangeId", "InstName", "EnterPrice", "EnterTime", "PreClose", "TradeDay", });
  }
  
  // @@protoc_insertion_point(outer_class_scope)
}
