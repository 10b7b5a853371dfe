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

public final class MinOuterClass {
	private static com.google.protobuf.Descriptors.Descriptor internal_static_quote_Min_descriptor;
	private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_quote_Min_fieldAccessorTable;
	private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

	private MinOuterClass() {
	}

	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
		return MinOuterClass.descriptor;
	}

	public static void registerAllExtensions(final com.google.protobuf.ExtensionRegistry registry) {
	}

	static {
		final String[] array = { "\n\u000fquote/min.proto\u0012\u0005quote\"\u00ba\u0001\n\u0003Min\u0012\u0012\n\nTradingDay\u0018\u0001 \u0001(\u0003\u0012\f\n\u0004Time\u0018\u0002 \u0001(\u0003\u0012\r\n\u0005Price\u0018\u0003 \u0001(\u0001\u0012\u000e\n\u0006Volume\u0018\u0004 \u0001(\u0003\u0012\u000e\n\u0006Amount\u0018\u0005 \u0001(\u0001\u0012\u0011\n\tTickCount\u0018\u0006 \u0001(\u0003\u0012\r\n\u0005Inner\u0018\u0007 \u0001(\u0003\u0012\u000e\n\u0006Outter\u0018\b \u0001(\u0003\u0012\u0018\n\u0010UnmismatchVolume\u0018\t \u0001(\u0003\u0012\u0016\n\u000eUnmismatchFlag\u0018\n \u0001(\u0005B\u000f\n\rcom.yry.quote" };
		final Descriptors.FileDescriptor.InternalDescriptorAssigner internalDescriptorAssigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor descriptor) {
				MinOuterClass.descriptor = descriptor;
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(array, new Descriptors.FileDescriptor[0],
				internalDescriptorAssigner);
		MinOuterClass.internal_static_quote_Min_descriptor = getDescriptor().getMessageTypes().get(0);
		MinOuterClass.internal_static_quote_Min_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				MinOuterClass.internal_static_quote_Min_descriptor,
				new String[] { "TradingDay", "Time", "Price", "Volume", "Amount", "TickCount", "Inner", "Outter",
						"UnmismatchVolume", "UnmismatchFlag" });
	}

	public interface MinOrBuilder extends MessageOrBuilder {
		boolean hasTradingDay();

		long getTradingDay();

		boolean hasTime();

		long getTime();

		boolean hasPrice();

		double getPrice();

		boolean hasVolume();

		long getVolume();

		boolean hasAmount();

		double getAmount();

		boolean hasTickCount();

		long getTickCount();

		boolean hasInner();

		long getInner();

		boolean hasOutter();

		long getOutter();

		boolean hasUnmismatchVolume();

		long getUnmismatchVolume();

		boolean hasUnmismatchFlag();

		int getUnmismatchFlag();
	}

	public static final class Min extends GeneratedMessage implements MinOrBuilder {
		private static final long serialVersionUID = 0L;
		private int bitField0_;
		public static final int TRADINGDAY_FIELD_NUMBER = 1;
		private long tradingDay_;
		public static final int TIME_FIELD_NUMBER = 2;
		private long time_;
		public static final int PRICE_FIELD_NUMBER = 3;
		private double price_;
		public static final int VOLUME_FIELD_NUMBER = 4;
		private long volume_;
		public static final int AMOUNT_FIELD_NUMBER = 5;
		private double amount_;
		public static final int TICKCOUNT_FIELD_NUMBER = 6;
		private long tickCount_;
		public static final int INNER_FIELD_NUMBER = 7;
		private long inner_;
		public static final int OUTTER_FIELD_NUMBER = 8;
		private long outter_;
		public static final int UNMISMATCHVOLUME_FIELD_NUMBER = 9;
		private long unmismatchVolume_;
		public static final int UNMISMATCHFLAG_FIELD_NUMBER = 10;
		private int unmismatchFlag_;
		private byte memoizedIsInitialized;
		private int memoizedSerializedSize;
		private final UnknownFieldSet unknownFields;
		public static Parser<Min> PARSER;
		private static final Min defaultInstance;

		private Min(final GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
			this.unknownFields = builder.getUnknownFields();
		}

		private Min(final boolean noInit) {
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		public static Min getDefaultInstance() {
			return Min.defaultInstance;
		}

		public Min getDefaultInstanceForType() {
			return Min.defaultInstance;
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private Min(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;
			this.initFields();
			boolean b = false;
			final UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
			try {
				while (!b) {
					final int tag = input.readTag();
					switch (tag) {
					case 0: {
						b = true;
						continue;
					}
					default: {
						if (this.parseUnknownField(input, newBuilder, extensionRegistry, tag)) {
							continue;
						}
						b = true;
						continue;
					}
					case 8: {
						this.bitField0_ |= 0x1;
						this.tradingDay_ = input.readInt64();
						continue;
					}
					case 16: {
						this.bitField0_ |= 0x2;
						this.time_ = input.readInt64();
						continue;
					}
					case 25: {
						this.bitField0_ |= 0x4;
						this.price_ = input.readDouble();
						continue;
					}
					case 32: {
						this.bitField0_ |= 0x8;
						this.volume_ = input.readInt64();
						continue;
					}
					case 41: {
						this.bitField0_ |= 0x10;
						this.amount_ = input.readDouble();
						continue;
					}
					case 48: {
						this.bitField0_ |= 0x20;
						this.tickCount_ = input.readInt64();
						continue;
					}
					case 56: {
						this.bitField0_ |= 0x40;
						this.inner_ = input.readInt64();
						continue;
					}
					case 64: {
						this.bitField0_ |= 0x80;
						this.outter_ = input.readInt64();
						continue;
					}
					case 72: {
						this.bitField0_ |= 0x100;
						this.unmismatchVolume_ = input.readInt64();
						continue;
					}
					case 80: {
						this.bitField0_ |= 0x200;
						this.unmismatchFlag_ = input.readInt32();
						continue;
					}
					}
				}
			} catch (InvalidProtocolBufferException ex) {
				throw ex.setUnfinishedMessage(this);
			} catch (IOException ex2) {
				throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = newBuilder.build();
				this.makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return MinOuterClass.internal_static_quote_Min_descriptor;
		}

		@Override
		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			return MinOuterClass.internal_static_quote_Min_fieldAccessorTable.ensureFieldAccessorsInitialized(
					Min.class, Builder.class);
		}

		public Parser<Min> getParserForType() {
			return Min.PARSER;
		}

		public boolean hasTradingDay() {
			return (this.bitField0_ & 0x1) == 0x1;
		}

		public long getTradingDay() {
			return this.tradingDay_;
		}

		public boolean hasTime() {
			return (this.bitField0_ & 0x2) == 0x2;
		}

		public long getTime() {
			return this.time_;
		}

		public boolean hasPrice() {
			return (this.bitField0_ & 0x4) == 0x4;
		}

		public double getPrice() {
			return this.price_;
		}

		public boolean hasVolume() {
			return (this.bitField0_ & 0x8) == 0x8;
		}

		public long getVolume() {
			return this.volume_;
		}

		public boolean hasAmount() {
			return (this.bitField0_ & 0x10) == 0x10;
		}

		public double getAmount() {
			return this.amount_;
		}

		public boolean hasTickCount() {
			return (this.bitField0_ & 0x20) == 0x20;
		}

		public long getTickCount() {
			return this.tickCount_;
		}

		public boolean hasInner() {
			return (this.bitField0_ & 0x40) == 0x40;
		}

		public long getInner() {
			return this.inner_;
		}

		public boolean hasOutter() {
			return (this.bitField0_ & 0x80) == 0x80;
		}

		public long getOutter() {
			return this.outter_;
		}

		public boolean hasUnmismatchVolume() {
			return (this.bitField0_ & 0x100) == 0x100;
		}

		public long getUnmismatchVolume() {
			return this.unmismatchVolume_;
		}

		public boolean hasUnmismatchFlag() {
			return (this.bitField0_ & 0x200) == 0x200;
		}

		public int getUnmismatchFlag() {
			return this.unmismatchFlag_;
		}

		private void initFields() {
			this.tradingDay_ = 0L;
			this.time_ = 0L;
			this.price_ = 0.0;
			this.volume_ = 0L;
			this.amount_ = 0.0;
			this.tickCount_ = 0L;
			this.inner_ = 0L;
			this.outter_ = 0L;
			this.unmismatchVolume_ = 0L;
			this.unmismatchFlag_ = 0;
		}

		@Override
		public final boolean isInitialized() {
			final byte memoizedIsInitialized = this.memoizedIsInitialized;
			if (memoizedIsInitialized == 1) {
				return true;
			}
			if (memoizedIsInitialized == 0) {
				return false;
			}
			this.memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(final CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			if ((this.bitField0_ & 0x1) == 0x1) {
				output.writeInt64(1, this.tradingDay_);
			}
			if ((this.bitField0_ & 0x2) == 0x2) {
				output.writeInt64(2, this.time_);
			}
			if ((this.bitField0_ & 0x4) == 0x4) {
				output.writeDouble(3, this.price_);
			}
			if ((this.bitField0_ & 0x8) == 0x8) {
				output.writeInt64(4, this.volume_);
			}
			if ((this.bitField0_ & 0x10) == 0x10) {
				output.writeDouble(5, this.amount_);
			}
			if ((this.bitField0_ & 0x20) == 0x20) {
				output.writeInt64(6, this.tickCount_);
			}
			if ((this.bitField0_ & 0x40) == 0x40) {
				output.writeInt64(7, this.inner_);
			}
			if ((this.bitField0_ & 0x80) == 0x80) {
				output.writeInt64(8, this.outter_);
			}
			if ((this.bitField0_ & 0x100) == 0x100) {
				output.writeInt64(9, this.unmismatchVolume_);
			}
			if ((this.bitField0_ & 0x200) == 0x200) {
				output.writeInt32(10, this.unmismatchFlag_);
			}
			this.getUnknownFields().writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			int computeDoubleSize = this.memoizedSerializedSize;
			if (computeDoubleSize != -1) {
				return computeDoubleSize;
			}
			computeDoubleSize = 0;
			if ((this.bitField0_ & 0x1) == 0x1) {
				computeDoubleSize += CodedOutputStream.computeInt64Size(1, this.tradingDay_);
			}
			if ((this.bitField0_ & 0x2) == 0x2) {
				computeDoubleSize += CodedOutputStream.computeInt64Size(2, this.time_);
			}
			if ((this.bitField0_ & 0x4) == 0x4) {
				computeDoubleSize += CodedOutputStream.computeDoubleSize(3, this.price_);
			}
			if ((this.bitField0_ & 0x8) == 0x8) {
				computeDoubleSize += CodedOutputStream.computeInt64Size(4, this.volume_);
			}
			if ((this.bitField0_ & 0x10) == 0x10) {
				computeDoubleSize += CodedOutputStream.computeDoubleSize(5, this.amount_);
			}
			if ((this.bitField0_ & 0x20) == 0x20) {
				computeDoubleSize += CodedOutputStream.computeInt64Size(6, this.tickCount_);
			}
			if ((this.bitField0_ & 0x40) == 0x40) {
				computeDoubleSize += CodedOutputStream.computeInt64Size(7, this.inner_);
			}
			if ((this.bitField0_ & 0x80) == 0x80) {
				computeDoubleSize += CodedOutputStream.computeInt64Size(8, this.outter_);
			}
			if ((this.bitField0_ & 0x100) == 0x100) {
				computeDoubleSize += CodedOutputStream.computeInt64Size(9, this.unmismatchVolume_);
			}
			if ((this.bitField0_ & 0x200) == 0x200) {
				computeDoubleSize += CodedOutputStream.computeInt32Size(10, this.unmismatchFlag_);
			}
			return this.memoizedSerializedSize = computeDoubleSize + this.getUnknownFields().getSerializedSize();
		}

		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static Min parseFrom(final ByteString data) throws InvalidProtocolBufferException {
			return Min.PARSER.parseFrom(data);
		}

		public static Min parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return Min.PARSER.parseFrom(data, extensionRegistry);
		}

		public static Min parseFrom(final byte[] data) throws InvalidProtocolBufferException {
			return Min.PARSER.parseFrom(data);
		}

		public static Min parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return Min.PARSER.parseFrom(data, extensionRegistry);
		}

		public static Min parseFrom(final InputStream input) throws IOException {
			return Min.PARSER.parseFrom(input);
		}

		public static Min parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return Min.PARSER.parseFrom(input, extensionRegistry);
		}

		public static Min parseDelimitedFrom(final InputStream input) throws IOException {
			return Min.PARSER.parseDelimitedFrom(input);
		}

		public static Min parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return Min.PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static Min parseFrom(final CodedInputStream input) throws IOException {
			return Min.PARSER.parseFrom(input);
		}

		public static Min parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return Min.PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(final Min prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		protected Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
			return new Builder(parent);
		}

		static {
			PARSER = new AbstractParser<Min>() {
				@Override
				public Min parsePartialFrom(final CodedInputStream input,
						final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
					return new Min(input, extensionRegistry);
				}
			};
			defaultInstance = new Min(true);
			Min.defaultInstance.initFields();
		}

		public static final class Builder extends GeneratedMessage.Builder<Builder> implements MinOrBuilder {
			private int bitField0_;
			private long tradingDay_;
			private long time_;
			private double price_;
			private long volume_;
			private double amount_;
			private long tickCount_;
			private long inner_;
			private long outter_;
			private long unmismatchVolume_;
			private int unmismatchFlag_;

			public static final Descriptors.Descriptor getDescriptor() {
				return MinOuterClass.internal_static_quote_Min_descriptor;
			}

			@Override
			protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return MinOuterClass.internal_static_quote_Min_fieldAccessorTable.ensureFieldAccessorsInitialized(
						Min.class, Builder.class);
			}

			private Builder() {
				this.maybeForceBuilderInitialization();
			}

			private Builder(final GeneratedMessage.BuilderParent parent) {
				super(parent);
				this.maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				final boolean alwaysUseFieldBuilders = Min.alwaysUseFieldBuilders;
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				super.clear();
				this.tradingDay_ = 0L;
				this.bitField0_ &= 0xFFFFFFFE;
				this.time_ = 0L;
				this.bitField0_ &= 0xFFFFFFFD;
				this.price_ = 0.0;
				this.bitField0_ &= 0xFFFFFFFB;
				this.volume_ = 0L;
				this.bitField0_ &= 0xFFFFFFF7;
				this.amount_ = 0.0;
				this.bitField0_ &= 0xFFFFFFEF;
				this.tickCount_ = 0L;
				this.bitField0_ &= 0xFFFFFFDF;
				this.inner_ = 0L;
				this.bitField0_ &= 0xFFFFFFBF;
				this.outter_ = 0L;
				this.bitField0_ &= 0xFFFFFF7F;
				this.unmismatchVolume_ = 0L;
				this.bitField0_ &= 0xFFFFFEFF;
				this.unmismatchFlag_ = 0;
				this.bitField0_ &= 0xFFFFFDFF;
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(this.buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return MinOuterClass.internal_static_quote_Min_descriptor;
			}

			public Min getDefaultInstanceForType() {
				return Min.getDefaultInstance();
			}

			public Min build() {
				final Min partial = this.buildPartial();
				if (!partial.isInitialized()) {
					throw newUninitializedMessageException(partial);
				}
				return partial;
			}

			public Min buildPartial() {
				final Min min = new Min(this);
				int bitField0_ = this.bitField0_;
				int n = 0;
				if ((bitField0_ & 0x1) == 0x1) {
					n = 1;
				}
				min.tradingDay_ = this.tradingDay_;
				if ((bitField0_ & 0x2) == 0x2) {
					n |= 0x2;
				}
				min.time_ = this.time_;
				if ((bitField0_ & 0x4) == 0x4) {
					n |= 0x4;
				}
				min.price_ = this.price_;
				if ((bitField0_ & 0x8) == 0x8) {
					n |= 0x8;
				}
				min.volume_ = this.volume_;
				if ((bitField0_ & 0x10) == 0x10) {
					n |= 0x10;
				}
				min.amount_ = this.amount_;
				if ((bitField0_ & 0x20) == 0x20) {
					n |= 0x20;
				}
				min.tickCount_ = this.tickCount_;
				if ((bitField0_ & 0x40) == 0x40) {
					n |= 0x40;
				}
				min.inner_ = this.inner_;
				if ((bitField0_ & 0x80) == 0x80) {
					n |= 0x80;
				}
				min.outter_ = this.outter_;
				if ((bitField0_ & 0x100) == 0x100) {
					n |= 0x100;
				}
				min.unmismatchVolume_ = this.unmismatchVolume_;
				if ((bitField0_ & 0x200) == 0x200) {
					n |= 0x200;
				}
				min.unmismatchFlag_ = this.unmismatchFlag_;
				min.bitField0_ = n;
				this.onBuilt();
				return min;
			}

			public Builder mergeFrom(final Message other) {
				if (other instanceof Min) {
					return this.mergeFrom((Min) other);
				}
				super.mergeFrom(other);
				return this;
			}

			public Builder mergeFrom(final Min other) {
				if (other == Min.getDefaultInstance()) {
					return this;
				}
				if (other.hasTradingDay()) {
					this.setTradingDay(other.getTradingDay());
				}
				if (other.hasTime()) {
					this.setTime(other.getTime());
				}
				if (other.hasPrice()) {
					this.setPrice(other.getPrice());
				}
				if (other.hasVolume()) {
					this.setVolume(other.getVolume());
				}
				if (other.hasAmount()) {
					this.setAmount(other.getAmount());
				}
				if (other.hasTickCount()) {
					this.setTickCount(other.getTickCount());
				}
				if (other.hasInner()) {
					this.setInner(other.getInner());
				}
				if (other.hasOutter()) {
					this.setOutter(other.getOutter());
				}
				if (other.hasUnmismatchVolume()) {
					this.setUnmismatchVolume(other.getUnmismatchVolume());
				}
				if (other.hasUnmismatchFlag()) {
					this.setUnmismatchFlag(other.getUnmismatchFlag());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
					throws IOException {
				Min min = null;
				try {
					min = Min.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException ex) {
					min = (Min) ex.getUnfinishedMessage();
					throw ex;
				} finally {
					if (min != null) {
						this.mergeFrom(min);
					}
				}
				return this;
			}

			public boolean hasTradingDay() {
				return (this.bitField0_ & 0x1) == 0x1;
			}

			public long getTradingDay() {
				return this.tradingDay_;
			}

			public Builder setTradingDay(final long value) {
				this.bitField0_ |= 0x1;
				this.tradingDay_ = value;
				this.onChanged();
				return this;
			}

			public Builder clearTradingDay() {
				this.bitField0_ &= 0xFFFFFFFE;
				this.tradingDay_ = 0L;
				this.onChanged();
				return this;
			}

			public boolean hasTime() {
				return (this.bitField0_ & 0x2) == 0x2;
			}

			public long getTime() {
				return this.time_;
			}

			public Builder setTime(final long value) {
				this.bitField0_ |= 0x2;
				this.time_ = value;
				this.onChanged();
				return this;
			}

			public Builder clearTime() {
				this.bitField0_ &= 0xFFFFFFFD;
				this.time_ = 0L;
				this.onChanged();
				return this;
			}

			public boolean hasPrice() {
				return (this.bitField0_ & 0x4) == 0x4;
			}

			public double getPrice() {
				return this.price_;
			}

			public Builder setPrice(final double value) {
				this.bitField0_ |= 0x4;
				this.price_ = value;
				this.onChanged();
				return this;
			}

			public Builder clearPrice() {
				this.bitField0_ &= 0xFFFFFFFB;
				this.price_ = 0.0;
				this.onChanged();
				return this;
			}

			public boolean hasVolume() {
				return (this.bitField0_ & 0x8) == 0x8;
			}

			public long getVolume() {
				return this.volume_;
			}

			public Builder setVolume(final long value) {
				this.bitField0_ |= 0x8;
				this.volume_ = value;
				this.onChanged();
				return this;
			}

			public Builder clearVolume() {
				this.bitField0_ &= 0xFFFFFFF7;
				this.volume_ = 0L;
				this.onChanged();
				return this;
			}

			public boolean hasAmount() {
				return (this.bitField0_ & 0x10) == 0x10;
			}

			public double getAmount() {
				return this.amount_;
			}

			public Builder setAmount(final double value) {
				this.bitField0_ |= 0x10;
				this.amount_ = value;
				this.onChanged();
				return this;
			}

			public Builder clearAmount() {
				this.bitField0_ &= 0xFFFFFFEF;
				this.amount_ = 0.0;
				this.onChanged();
				return this;
			}

			public boolean hasTickCount() {
				return (this.bitField0_ & 0x20) == 0x20;
			}

			public long getTickCount() {
				return this.tickCount_;
			}

			public Builder setTickCount(final long value) {
				this.bitField0_ |= 0x20;
				this.tickCount_ = value;
				this.onChanged();
				return this;
			}

			public Builder clearTickCount() {
				this.bitField0_ &= 0xFFFFFFDF;
				this.tickCount_ = 0L;
				this.onChanged();
				return this;
			}

			public boolean hasInner() {
				return (this.bitField0_ & 0x40) == 0x40;
			}

			public long getInner() {
				return this.inner_;
			}

			public Builder setInner(final long value) {
				this.bitField0_ |= 0x40;
				this.inner_ = value;
				this.onChanged();
				return this;
			}

			public Builder clearInner() {
				this.bitField0_ &= 0xFFFFFFBF;
				this.inner_ = 0L;
				this.onChanged();
				return this;
			}

			public boolean hasOutter() {
				return (this.bitField0_ & 0x80) == 0x80;
			}

			public long getOutter() {
				return this.outter_;
			}

			public Builder setOutter(final long value) {
				this.bitField0_ |= 0x80;
				this.outter_ = value;
				this.onChanged();
				return this;
			}

			public Builder clearOutter() {
				this.bitField0_ &= 0xFFFFFF7F;
				this.outter_ = 0L;
				this.onChanged();
				return this;
			}

			public boolean hasUnmismatchVolume() {
				return (this.bitField0_ & 0x100) == 0x100;
			}

			public long getUnmismatchVolume() {
				return this.unmismatchVolume_;
			}

			public Builder setUnmismatchVolume(final long value) {
				this.bitField0_ |= 0x100;
				this.unmismatchVolume_ = value;
				this.onChanged();
				return this;
			}

			public Builder clearUnmismatchVolume() {
				this.bitField0_ &= 0xFFFFFEFF;
				this.unmismatchVolume_ = 0L;
				this.onChanged();
				return this;
			}

			public boolean hasUnmismatchFlag() {
				return (this.bitField0_ & 0x200) == 0x200;
			}

			public int getUnmismatchFlag() {
				return this.unmismatchFlag_;
			}

			public Builder setUnmismatchFlag(final int value) {
				this.bitField0_ |= 0x200;
				this.unmismatchFlag_ = value;
				this.onChanged();
				return this;
			}

			public Builder clearUnmismatchFlag() {
				this.bitField0_ &= 0xFFFFFDFF;
				this.unmismatchFlag_ = 0;
				this.onChanged();
				return this;
			}
		}
	}
}
