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

public final class AuthOuterClass {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_quote_Auth_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_quote_Auth_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private AuthOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    static {
        String[] descriptorData = new String[]{"\n\u0010quote/auth.proto\u0012\u0005quote\"6\n\u0004Auth\u0012\r\n\u0005Token\u0018\u0001 \u0002(\t\u0012\u000b\n\u0003Tag\u0018\u0002 \u0001(\t\u0012\u0012\n\nExpireTime\u0018\u0003 \u0001(\u0003B\u000f\n\rcom.yry.quote"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                AuthOuterClass.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_quote_Auth_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        internal_static_quote_Auth_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_quote_Auth_descriptor, new String[]{"Token", "Tag", "ExpireTime"});
    }

    public interface AuthOrBuilder extends MessageOrBuilder {
        boolean hasToken();

        String getToken();

        ByteString getTokenBytes();

        boolean hasTag();

        String getTag();

        ByteString getTagBytes();

        boolean hasExpireTime();

        long getExpireTime();
    }

    public static final class Auth extends GeneratedMessage implements AuthOuterClass.AuthOrBuilder {
        private int bitField0_;
        public static final int TOKEN_FIELD_NUMBER = 1;
        private Object token_;
        public static final int TAG_FIELD_NUMBER = 2;
        private Object tag_;
        public static final int EXPIRETIME_FIELD_NUMBER = 3;
        private long expireTime_;
        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private static final long serialVersionUID = 0L;
        public static Parser<AuthOuterClass.Auth> PARSER;
        private static final AuthOuterClass.Auth defaultInstance;

        private Auth(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private Auth(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static AuthOuterClass.Auth getDefaultInstance() {
            return defaultInstance;
        }

        public AuthOuterClass.Auth getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Auth(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while(!done) {
                    int tag = input.readTag();
                    ByteString bytes;
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 10:
                            bytes = input.readBytes();
                            this.bitField0_ |= 1;
                            this.token_ = bytes;
                            break;
                        case 18:
                            bytes = input.readBytes();
                            this.bitField0_ |= 2;
                            this.tag_ = bytes;
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.expireTime_ = input.readInt64();
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptors.Descriptor getDescriptor() {
            return AuthOuterClass.internal_static_quote_Auth_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return AuthOuterClass.internal_static_quote_Auth_fieldAccessorTable.ensureFieldAccessorsInitialized(AuthOuterClass.Auth.class, AuthOuterClass.Auth.Builder.class);
        }

        public Parser<AuthOuterClass.Auth> getParserForType() {
            return PARSER;
        }

        public boolean hasToken() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getToken() {
            Object ref = this.token_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bytes = (ByteString)ref;
                String value = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.token_ = value;
                }

                return value;
            }
        }

        public ByteString getTokenBytes() {
            Object ref = this.token_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String)ref);
                this.token_ = bytes;
                return bytes;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasTag() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getTag() {
            Object ref = this.tag_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bytes = (ByteString)ref;
                String value = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.tag_ = value;
                }

                return value;
            }
        }

        public ByteString getTagBytes() {
            Object ref = this.tag_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String)ref);
                this.tag_ = bytes;
                return bytes;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasExpireTime() {
            return (this.bitField0_ & 4) == 4;
        }

        public long getExpireTime() {
            return this.expireTime_;
        }

        private void initFields() {
            this.token_ = "";
            this.tag_ = "";
            this.expireTime_ = 0L;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != 1) {
                if (isInitialized == 0) {
                    return false;
                } else if (!this.hasToken()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            } else {
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, this.getTokenBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, this.getTagBytes());
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeInt64(3, this.expireTime_);
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeBytesSize(1, this.getTokenBytes());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, this.getTagBytes());
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeInt64Size(3, this.expireTime_);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static AuthOuterClass.Auth parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AuthOuterClass.Auth parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AuthOuterClass.Auth parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AuthOuterClass.Auth parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AuthOuterClass.Auth parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AuthOuterClass.Auth parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static AuthOuterClass.Auth parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AuthOuterClass.Auth parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static AuthOuterClass.Auth parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AuthOuterClass.Auth parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static AuthOuterClass.Auth.Builder newBuilder() {
            return AuthOuterClass.Auth.Builder.create();
        }

        public AuthOuterClass.Auth.Builder newBuilderForType() {
            return newBuilder();
        }

        public static AuthOuterClass.Auth.Builder newBuilder(AuthOuterClass.Auth prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public AuthOuterClass.Auth.Builder toBuilder() {
            return newBuilder(this);
        }

        protected AuthOuterClass.Auth.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new AuthOuterClass.Auth.Builder(parent);
        }

        static {
            PARSER = new AbstractParser<AuthOuterClass.Auth>() {
                public AuthOuterClass.Auth parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new AuthOuterClass.Auth(input, extensionRegistry);
                }
            };
            defaultInstance = new AuthOuterClass.Auth(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<AuthOuterClass.Auth.Builder> implements AuthOuterClass.AuthOrBuilder {
            private int bitField0_;
            private Object token_;
            private Object tag_;
            private long expireTime_;

            public static final Descriptors.Descriptor getDescriptor() {
                return AuthOuterClass.internal_static_quote_Auth_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return AuthOuterClass.internal_static_quote_Auth_fieldAccessorTable.ensureFieldAccessorsInitialized(AuthOuterClass.Auth.class, AuthOuterClass.Auth.Builder.class);
            }

            private Builder() {
                this.token_ = "";
                this.tag_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.token_ = "";
                this.tag_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (AuthOuterClass.Auth.alwaysUseFieldBuilders) {
                    ;
                }

            }

            private static AuthOuterClass.Auth.Builder create() {
                return new AuthOuterClass.Auth.Builder();
            }

            public AuthOuterClass.Auth.Builder clear() {
                super.clear();
                this.token_ = "";
                this.bitField0_ &= -2;
                this.tag_ = "";
                this.bitField0_ &= -3;
                this.expireTime_ = 0L;
                this.bitField0_ &= -5;
                return this;
            }

            public AuthOuterClass.Auth.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return AuthOuterClass.internal_static_quote_Auth_descriptor;
            }

            public AuthOuterClass.Auth getDefaultInstanceForType() {
                return AuthOuterClass.Auth.getDefaultInstance();
            }

            public AuthOuterClass.Auth build() {
                AuthOuterClass.Auth result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public AuthOuterClass.Auth buildPartial() {
                AuthOuterClass.Auth result = new AuthOuterClass.Auth(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) == 1) {
                    toBitField0 |= 1;
                }

                result.token_ = this.token_;
                if ((fromBitField0 & 2) == 2) {
                    toBitField0 |= 2;
                }

                result.tag_ = this.tag_;
                if ((fromBitField0 & 4) == 4) {
                    toBitField0 |= 4;
                }

                result.expireTime_ = this.expireTime_;
                result.bitField0_ = toBitField0;
                this.onBuilt();
                return result;
            }

            public AuthOuterClass.Auth.Builder mergeFrom(Message other) {
                if (other instanceof AuthOuterClass.Auth) {
                    return this.mergeFrom((AuthOuterClass.Auth)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public AuthOuterClass.Auth.Builder mergeFrom(AuthOuterClass.Auth other) {
                if (other == AuthOuterClass.Auth.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasToken()) {
                        this.bitField0_ |= 1;
                        this.token_ = other.token_;
                        this.onChanged();
                    }

                    if (other.hasTag()) {
                        this.bitField0_ |= 2;
                        this.tag_ = other.tag_;
                        this.onChanged();
                    }

                    if (other.hasExpireTime()) {
                        this.setExpireTime(other.getExpireTime());
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                return this.hasToken();
            }

            public AuthOuterClass.Auth.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AuthOuterClass.Auth parsedMessage = null;

                try {
                    parsedMessage = AuthOuterClass.Auth.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AuthOuterClass.Auth)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasToken() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getToken() {
                Object ref = this.token_;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString)ref;
                    String value = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.token_ = value;
                    }

                    return value;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getTokenBytes() {
                Object ref = this.token_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String)ref);
                    this.token_ = bytes;
                    return bytes;
                } else {
                    return (ByteString)ref;
                }
            }

            public AuthOuterClass.Auth.Builder setToken(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.token_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public AuthOuterClass.Auth.Builder clearToken() {
                this.bitField0_ &= -2;
                this.token_ = AuthOuterClass.Auth.getDefaultInstance().getToken();
                this.onChanged();
                return this;
            }

            public AuthOuterClass.Auth.Builder setTokenBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.token_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasTag() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getTag() {
                Object ref = this.tag_;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString)ref;
                    String value = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.tag_ = value;
                    }

                    return value;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getTagBytes() {
                Object ref = this.tag_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String)ref);
                    this.tag_ = bytes;
                    return bytes;
                } else {
                    return (ByteString)ref;
                }
            }

            public AuthOuterClass.Auth.Builder setTag(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.tag_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public AuthOuterClass.Auth.Builder clearTag() {
                this.bitField0_ &= -3;
                this.tag_ = AuthOuterClass.Auth.getDefaultInstance().getTag();
                this.onChanged();
                return this;
            }

            public AuthOuterClass.Auth.Builder setTagBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.tag_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasExpireTime() {
                return (this.bitField0_ & 4) == 4;
            }

            public long getExpireTime() {
                return this.expireTime_;
            }

            public AuthOuterClass.Auth.Builder setExpireTime(long value) {
                this.bitField0_ |= 4;
                this.expireTime_ = value;
                this.onChanged();
                return this;
            }

            public AuthOuterClass.Auth.Builder clearExpireTime() {
                this.bitField0_ &= -5;
                this.expireTime_ = 0L;
                this.onChanged();
                return this;
            }
        }
    }
}
