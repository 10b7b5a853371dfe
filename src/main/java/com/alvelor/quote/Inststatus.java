/*
 * Defines a protocol buffers message, InstStatus, whose single required field StatusType holds a
 * TypeInstStatus enum value numbered 1 to 21. A Builder collects the field and a presence bit,
 * then buildPartial copies both into an immutable InstStatus. PARSER and the parseFrom overloads
 * decode bytes through the message's private stream constructor, and writeTo together with
 * getSerializedSize encodes them. The outer static block builds the file descriptor when the class
 * loads, and both the enum and the message fetch their descriptors from it by position, so schema
 * order and declaration order must stay in step.
 */
package com.alvelor.quote;

import com.google.protobuf.AbstractParser;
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

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Holder class that is never instantiated; it carries the enum, the message with its builder, and
 * the descriptor state they share.
 */
public final class Inststatus {
    
    private Inststatus() {
    }
    
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }
    
    /**
     * Protobuf enum {@code quote.TypeInstStatus}
     */
    public enum TypeInstStatus implements ProtocolMessageEnum {
        /**
         * <code>TypeInst_Trade_Invalid = 1;</code>
         */
        TypeInst_Trade_Invalid(0, 1),

        /**
         * <code>TypeInst_Trade_Start = 2;</code>
         */
        TypeInst_Trade_Start(1, 2),

        /**
         * <code>TypeInst_Trade_Ing = 3;</code>
         */
        TypeInst_Trade_Ing(2, 3),

        /**
         * <code>TypeInst_Trade_Close = 4;</code>
         */
        TypeInst_Trade_Close(3, 4),

        /**
         * <code>TypeInst_Trade_Rest = 5;</code>
         */
        TypeInst_Trade_Rest(4, 5),

        /**
         * <code>TypeInst_Trade_Halted = 6;</code>
         */
        TypeInst_Trade_Halted(5, 6),

        /**
         * <code>TypeInst_Trade_OpenAuction = 7;</code>
         */
        TypeInst_Trade_OpenAuction(6, 7),

        /**
         * <code>TypeInst_Trade_VolatilityAuction = 8;</code>
         */
        TypeInst_Trade_VolatilityAuction(7, 8),

        /**
         * <code>TypeInst_Trade_IntradayAuction = 9;</code>
         */
        TypeInst_Trade_IntradayAuction(8, 9),

        /**
         * <code>TypeInst_Trade_ClosingAuction = 10;</code>
         */
        TypeInst_Trade_ClosingAuction(9, 10),

        /**
         * <code>TypeInst_Trade_NoActiveSession = 11;</code>
         */
        TypeInst_Trade_NoActiveSession(10, 11),

        /**
         * <code>TypeInst_Trade_PreMarket = 12;</code>
         */
        TypeInst_Trade_PreMarket(11, 12),

        /**
         * <code>TypeInst_Trade_PostMarket = 13;</code>
         */
        TypeInst_Trade_PostMarket(12, 13),

        /**
         * <code>TypeInst_Trade_IntradayClose = 14;</code>
         */
        TypeInst_Trade_IntradayClose(13, 14),

        /**
         * <code>TypeInst_Trade_QuotationOnly = 15;</code>
         */
        TypeInst_Trade_QuotationOnly(14, 15),

        /**
         * <code>TypeInst_Trade_Halted_OneHour = 16;</code>
         */
        TypeInst_Trade_Halted_OneHour(15, 16),

        /**
         * <code>TypeInst_Trade_Halted_OneDay = 17;</code>
         */
        TypeInst_Trade_Halted_OneDay(16, 17),

        /**
         * <code>TypeInst_Trade_Halted_Continuity = 18;</code>
         */
        TypeInst_Trade_Halted_Continuity(17, 18),

        /**
         * <code>TypeInst_Trade_Halted_Middle = 19;</code>
         */
        TypeInst_Trade_Halted_Middle(18, 19),

        /**
         * <code>TypeInst_Trade_Halted_HalfDay = 20;</code>
         */
        TypeInst_Trade_Halted_HalfDay(19, 20),

        /**
         * <code>TypeInst_Trade_Pause = 21;</code>
         */
        TypeInst_Trade_Pause(20, 21),

        /**
         * Each constant above passes two numbers: its 0-based position in the declaration (index)
         * and its wire number (value), so TypeInst_Trade_Start is (1, 2) and TypeInst_Trade_Pause
         * is (20, 21); the two must differ by exactly one for the lookups below to agree.
         */
        ;

        /**
         * <code>TypeInst_Trade_Invalid = 1;</code>
         */
        public static final int TypeInst_Trade_Invalid_VALUE = 1;

        /**
         * <code>TypeInst_Trade_Start = 2;</code>
         */
        public static final int TypeInst_Trade_Start_VALUE = 2;

        /**
         * <code>TypeInst_Trade_Ing = 3;</code>
         */
        public static final int TypeInst_Trade_Ing_VALUE = 3;

        /**
         * <code>TypeInst_Trade_Close = 4;</code>
         */
        public static final int TypeInst_Trade_Close_VALUE = 4;

        /**
         * <code>TypeInst_Trade_Rest = 5;</code>
         */
        public static final int TypeInst_Trade_Rest_VALUE = 5;

        /**
         * <code>TypeInst_Trade_Halted = 6;</code>
         */
        public static final int TypeInst_Trade_Halted_VALUE = 6;

        /**
         * <code>TypeInst_Trade_OpenAuction = 7;</code>
         */
        public static final int TypeInst_Trade_OpenAuction_VALUE = 7;

        /**
         * <code>TypeInst_Trade_VolatilityAuction = 8;</code>
         */
        public static final int TypeInst_Trade_VolatilityAuction_VALUE = 8;

        /**
         * <code>TypeInst_Trade_IntradayAuction = 9;</code>
         */
        public static final int TypeInst_Trade_IntradayAuction_VALUE = 9;

        /**
         * <code>TypeInst_Trade_ClosingAuction = 10;</code>
         */
        public static final int TypeInst_Trade_ClosingAuction_VALUE = 10;

        /**
         * <code>TypeInst_Trade_NoActiveSession = 11;</code>
         */
        public static final int TypeInst_Trade_NoActiveSession_VALUE = 11;

        /**
         * <code>TypeInst_Trade_PreMarket = 12;</code>
         */
        public static final int TypeInst_Trade_PreMarket_VALUE = 12;

        /**
         * <code>TypeInst_Trade_PostMarket = 13;</code>
         */
        public static final int TypeInst_Trade_PostMarket_VALUE = 13;

        /**
         * <code>TypeInst_Trade_IntradayClose = 14;</code>
         */
        public static final int TypeInst_Trade_IntradayClose_VALUE = 14;

        /**
         * <code>TypeInst_Trade_QuotationOnly = 15;</code>
         */
        public static final int TypeInst_Trade_QuotationOnly_VALUE = 15;

        /**
         * <code>TypeInst_Trade_Halted_OneHour = 16;</code>
         */
        public static final int TypeInst_Trade_Halted_OneHour_VALUE = 16;

        /**
         * <code>TypeInst_Trade_Halted_OneDay = 17;</code>
         */
        public static final int TypeInst_Trade_Halted_OneDay_VALUE = 17;

        /**
         * <code>TypeInst_Trade_Halted_Continuity = 18;</code>
         */
        public static final int TypeInst_Trade_Halted_Continuity_VALUE = 18;

        /**
         * <code>TypeInst_Trade_Halted_Middle = 19;</code>
         */
        public static final int TypeInst_Trade_Halted_Middle_VALUE = 19;

        /**
         * <code>TypeInst_Trade_Halted_HalfDay = 20;</code>
         */
        public static final int TypeInst_Trade_Halted_HalfDay_VALUE = 20;

        /**
         * <code>TypeInst_Trade_Pause = 21;</code>
         */
        public static final int TypeInst_Trade_Pause_VALUE = 21;


        /**
         * Returns the wire number, not the index, so TypeInst_Trade_Invalid gives 1 here even
         * though its index is 0.
         */
        public final int getNumber() { return value; }

        /**
         * Maps a wire number back to a constant; any number outside 1..21, such as 0 or 22, yields
         * null instead of throwing, and the parsing constructor depends on that null to detect
         * values it does not know.
         */
        public static TypeInstStatus valueOf(int value) {
            switch (value) {
                case 1: return TypeInst_Trade_Invalid;
                case 2: return TypeInst_Trade_Start;
                case 3: return TypeInst_Trade_Ing;
                case 4: return TypeInst_Trade_Close;
                case 5: return TypeInst_Trade_Rest;
                case 6: return TypeInst_Trade_Halted;
                case 7: return TypeInst_Trade_OpenAuction;
                case 8: return TypeInst_Trade_VolatilityAuction;
                case 9: return TypeInst_Trade_IntradayAuction;
                case 10: return TypeInst_Trade_ClosingAuction;
                case 11: return TypeInst_Trade_NoActiveSession;
                case 12: return TypeInst_Trade_PreMarket;
                case 13: return TypeInst_Trade_PostMarket;
                case 14: return TypeInst_Trade_IntradayClose;
                case 15: return TypeInst_Trade_QuotationOnly;
                case 16: return TypeInst_Trade_Halted_OneHour;
                case 17: return TypeInst_Trade_Halted_OneDay;
                case 18: return TypeInst_Trade_Halted_Continuity;
                case 19: return TypeInst_Trade_Halted_Middle;
                case 20: return TypeInst_Trade_Halted_HalfDay;
                case 21: return TypeInst_Trade_Pause;
                default: return null;
            }
        }

        /**
         * Exposes a number-to-constant lookup for the library; it delegates to valueOf(int), so
         * unknown numbers resolve to null here as well.
         */
        public static Internal.EnumLiteMap<TypeInstStatus>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static Internal.EnumLiteMap<TypeInstStatus>
                internalValueMap =
                new Internal.EnumLiteMap<TypeInstStatus>() {
                    public TypeInstStatus findValueByNumber(int number) {
                        return TypeInstStatus.valueOf(number);
                    }
                };

        /**
         * Looks up the descriptor entry by index, not by number, so TypeInst_Trade_Close (index 3,
         * number 4) reads entry 3 of the enum descriptor's values.
         */
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(index);
        }
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        /**
         * The enum is the first enum type in the file descriptor; calling this forces the outer
         * class's static block to run if it has not already.
         */
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return Inststatus.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached once so that valueOf(desc) does not copy the array that values() returns on every
         * call.
         */
        private static final TypeInstStatus[] VALUES = values();

        /**
         * Rejects descriptors that belong to another enum type, then indexes VALUES by the
         * descriptor's position; this only holds while declaration order matches the schema order.
         */
        public static TypeInstStatus valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        private final int index;
        private final int value;

        private TypeInstStatus(int index, int value) {
            this.index = index;
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:quote.TypeInstStatus)
    }

    /**
     * Read accessors shared by the immutable message and its Builder, so callers can query either
     * without knowing which they hold.
     */
    public interface InstStatusOrBuilder extends
            // @@protoc_insertion_point(interface_extends:quote.InstStatus)
            MessageOrBuilder {

        /**
         * <code>required .quote.TypeInstStatus StatusType = 1;</code>
         */
        boolean hasStatusType();

        /**
         * <code>required .quote.TypeInstStatus StatusType = 1;</code>
         */
        TypeInstStatus getStatusType();
    }

    /**
     * Protobuf type {@code quote.InstStatus}
     */
    public  static final class InstStatus extends
            GeneratedMessage implements
            // @@protoc_insertion_point(message_implements:quote.InstStatus)
            InstStatusOrBuilder {
        // Use InstStatus.newBuilder() to construct.
        private InstStatus(GeneratedMessage.Builder<?> builder) {
            // Takes the builder's unknown fields here; buildPartial copies StatusType and its
            // presence bit in afterwards.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only for the shared default instance, which starts with an empty unknown-field set
         * and gets its field default from initFields in the static block below.
         */
        private InstStatus(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final InstStatus defaultInstance;
        public static InstStatus getDefaultInstance() {
            return defaultInstance;
        }

        public InstStatus getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Holds every field this code did not recognise, including StatusType numbers outside
         * 1..21, so they are written back out unchanged.
         */
        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Decoding constructor used by PARSER: it reads tags until end of input and records
         * StatusType or stores unrecognised data.
         */
        private InstStatus(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Runs first, so a message without field 1 still reports TypeInst_Trade_Invalid from
            // getStatusType while hasStatusType stays false.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which is the case that stops the
                    // loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // parseUnknownField returns false when it meets an end-group tag,
                            // which also ends this message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 with the varint wire type: (1 << 3) | 0 = 8.
                        case 8: {
                            int rawValue = input.readEnum();
                            TypeInstStatus value = TypeInstStatus.valueOf(rawValue);
                            // A number with no matching constant, for example 22, is kept as
                            // unknown varint field 1 rather than dropped; the presence bit stays
                            // clear, so such a message fails isInitialized.
                            if (value == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                            } else {
                                bitField0_ |= 0x00000001;
                                statusType_ = value;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly read message to the exception so Builder.mergeFrom can keep
                // whatever was decoded before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even an unfinished message carries the
                // unknown fields read so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Inststatus.internal_static_quote_InstStatus_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Resolves the reflection accessors lazily against this message and its Builder; both
            // getters share the same outer table.
            return Inststatus.internal_static_quote_InstStatus_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            InstStatus.class, Builder.class);
        }

        /**
         * parsePartialFrom does not check required fields, but the library's parseFrom and
         * parseDelimitedFrom call on it throw when StatusType is missing.
         */
        public static Parser<InstStatus> PARSER =
                new AbstractParser<InstStatus>() {
                    public InstStatus parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new InstStatus(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<InstStatus> getParserForType() {
            return PARSER;
        }

        /**
         * Bit 0x1 records whether StatusType was set explicitly; the field value alone cannot
         * tell, because it always holds a constant.
         */
        private int bitField0_;
        public static final int STATUSTYPE_FIELD_NUMBER = 1;
        private TypeInstStatus statusType_;
        /**
         * <code>required .quote.TypeInstStatus StatusType = 1;</code>
         */
        public boolean hasStatusType() {
            // True only when the presence bit is set, whether by parsing a known number or by the
            // builder's setter.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required .quote.TypeInstStatus StatusType = 1;</code>
         */
        public TypeInstStatus getStatusType() {
            return statusType_;
        }

        /**
         * Sets the field default to the first enum value; the presence bit is left untouched.
         */
        private void initFields() {
            statusType_ = TypeInstStatus.TypeInst_Trade_Invalid;
        }
        /**
         * Caches the result of isInitialized: -1 means not yet computed, 0 means false and 1 means
         * true.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // StatusType is the only required field, so its presence bit alone decides the result.
            if (!hasStatusType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the memoized size before any bytes are written.
            getSerializedSize();
            // Writes the field only when present, so a message without StatusType emits just its
            // unknown fields.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, statusType_.getNumber());
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 marks the size as not yet computed; the message cannot change once built, so the
         * first result is kept.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // The tag takes one byte and every number from 1 to 21 fits in one varint byte, so
                // StatusType = TypeInst_Trade_Pause adds 8 and 21, two bytes in total, before
                // unknown fields.
                size += CodedOutputStream
                        .computeEnumSize(1, statusType_.getNumber());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Delegates Java serialization to the library's replacement object instead of serializing
         * the fields directly.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom overload delegates to PARSER, so each one rejects input that lacks
         * StatusType.
         */
        public static InstStatus parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static InstStatus parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static InstStatus parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static InstStatus parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static InstStatus parseFrom(java.io.InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static InstStatus parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and then that many bytes as one message, which allows
         * several messages to sit in a single stream.
         */
        public static InstStatus parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static InstStatus parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static InstStatus parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static InstStatus parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Starts a builder preloaded with the prototype's StatusType (if present) and its unknown
         * fields.
         */
        public static Builder newBuilder(InstStatus prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Creates a builder tied to a parent, which lets the library notify an enclosing builder
         * when this one changes.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code quote.InstStatus}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:quote.InstStatus)
                InstStatusOrBuilder {
            /**
             * Builder methods mirror the message: the same descriptor, the same accessor table and
             * its own presence bit for StatusType.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Inststatus.internal_static_quote_InstStatus_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Inststatus.internal_static_quote_InstStatus_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                InstStatus.class, Builder.class);
            }

            // Construct using com.alvelor.quote.Inststatus.InstStatus.newBuilder()
            private Builder() {
                // Builders start with StatusType unset and defaulting to TypeInst_Trade_Invalid,
                // from the field initialisers below.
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
                // Clears the superclass state first, then resets the field and its presence bit,
                // so a cleared builder fails build() until StatusType is set again.
                super.clear();
                statusType_ = TypeInstStatus.TypeInst_Trade_Invalid;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                // Goes through buildPartial rather than build, so a builder without StatusType can
                // still be cloned.
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return Inststatus.internal_static_quote_InstStatus_descriptor;
            }

            public InstStatus getDefaultInstanceForType() {
                return InstStatus.getDefaultInstance();
            }

            public InstStatus build() {
                InstStatus result = buildPartial();
                // The only check against a missing StatusType; it throws the library's
                // uninitialized-message exception, which names the missing field.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public InstStatus buildPartial() {
                // Copies the presence bit only when it is set, so an unset builder yields a
                // message where hasStatusType is false but getStatusType returns the default.
                InstStatus result = new InstStatus(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.statusType_ = statusType_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                // Uses the typed merge when possible; any other message type goes through the
                // superclass, which merges field by field using descriptors.
                if (other instanceof InstStatus) {
                    return mergeFrom((InstStatus)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(InstStatus other) {
                // The default instance carries nothing to merge, so returning early saves work.
                if (other == InstStatus.getDefaultInstance()) return this;
                // Only a present StatusType overwrites this builder's value; an absent one leaves
                // the current value and presence bit unchanged.
                if (other.hasStatusType()) {
                    setStatusType(other.getStatusType());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Same rule as the message's check, without memoization, because a builder's state
             * keeps changing.
             */
            public final boolean isInitialized() {
                if (!hasStatusType()) {

                    return false;
                }
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                InstStatus parsedMessage = null;
                try {
                    // On a parse error the partly decoded message is taken from the exception and
                    // merged in finally before the exception propagates, so fields read before the
                    // error stay in the builder.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (InstStatus) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder's own presence bits, with the same layout as the message's: bit 0x1 means
             * StatusType was set.
             */
            private int bitField0_;

            private TypeInstStatus statusType_ = TypeInstStatus.TypeInst_Trade_Invalid;
            /**
             * <code>required .quote.TypeInstStatus StatusType = 1;</code>
             */
            public boolean hasStatusType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * <code>required .quote.TypeInstStatus StatusType = 1;</code>
             */
            public TypeInstStatus getStatusType() {
                return statusType_;
            }
            /**
             * <code>required .quote.TypeInstStatus StatusType = 1;</code>
             */
            public Builder setStatusType(TypeInstStatus value) {
                // Null is rejected here, because a null field value would fail later when
                // getNumber is called during serialization.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                statusType_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required .quote.TypeInstStatus StatusType = 1;</code>
             */
            public Builder clearStatusType() {
                // Clears the presence bit and restores the default, so hasStatusType is false
                // again and build() will throw.
                bitField0_ = (bitField0_ & ~0x00000001);
                statusType_ = TypeInstStatus.TypeInst_Trade_Invalid;
                onChanged();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:quote.InstStatus)
        }

        static {
            // Built with the no-init constructor and then given defaults: StatusType reads
            // TypeInst_Trade_Invalid but is not present, so the default instance is not
            // initialized.
            defaultInstance = new InstStatus(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:quote.InstStatus)
    }

    /**
     * Descriptor of the InstStatus message, assigned in the static block below and read by both
     * the message and its Builder.
     */
    private static final Descriptors.Descriptor
            internal_static_quote_InstStatus_descriptor;
    /**
     * Maps the field name StatusType to accessor methods for reflection; it is created here and
     * bound to the classes on first use.
     */
    private static
    GeneratedMessage.FieldAccessorTable
            internal_static_quote_InstStatus_fieldAccessorTable;

    /**
     * Returns the file descriptor; it is non-null only after the static block below has run.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized form of the schema's file descriptor, split across concatenated literals; it
        // must match the enum and message declared above.
        String[] descriptorData = {
                "\n\026quote/inststatus.proto\022\005quote\"7\n\nInstSt" +
                        "atus\022)\n\nStatusType\030\001 \002(\0162\025.quote.TypeIns" +
                        "tStatus*\250\005\n\016TypeInstStatus\022\032\n\026TypeInst_T" +
                        "rade_Invalid\020\001\022\030\n\024TypeInst_Trade_Start\020\002" +
                        "\022\026\n\022TypeInst_Trade_Ing\020\003\022\030\n\024TypeInst_Trad" +
                        "e_Close\020\004\022\027\n\023TypeInst_Trade_Rest\020\005\022\031\n\025Ty" +
                        "peInst_Trade_Halted\020\006\022\036\n\032TypeInst_Trade_" +
                        "OpenAuction\020\007\022$\n TypeInst_Trade_Volatili" +
                        "tyAuction\020\010\022\"\n\036TypeInst_Trade_IntradayAuc" +
                        "tion\020\t\022!\n\035TypeInst_Trade_ClosingAucti" +
                        "on\020\n\022\"\n\036TypeInst_Trade_NoActiveSession\020\013\022" +
                        "\034\n\030TypeInst_Trade_PreMarket\020\014\022\035\n\031TypeIns" +
                        "t_Trade_PostMarket\020\r\022 \n\034TypeInst_Trade_I" +
                        "ntradayClose\020\016\022 \n\034TypeInst_Trade_Quotatio" +
                        "nOnly\020\017\022!\n\035TypeInst_Trade_Halted_OneHour\020" +
                        "\020\022 \n\034TypeInst_Trade_Halted_OneDay\020\021\022$\n Typ" +
                        "eInst_Trade_Halted_Continuity\020\022\022 \n\034TypeI" +
                        "nst_Trade_Halted_Middle\020\023\022!\n\035TypeInst_Tr" +
                        "ade_Halted_HalfDay\020\024\022\030\n\024TypeInst_Trade_P" +
                        "ause\020\025B\017\n\rcom.yry.quote"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor with no dependencies and hands it to the assigner, which must
        // happen before either lookup below.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                }, assigner);
        // InstStatus is the first message type in the file, matching the position the enum's
        // lookup also relies on.
        internal_static_quote_InstStatus_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Field names are listed in field order; StatusType is the only one, so the table has a
        // single entry.
        internal_static_quote_InstStatus_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_quote_InstStatus_descriptor,
                new String[] { "StatusType", });
    }

    // @@protoc_insertion_point(outer_class_scope)
}
