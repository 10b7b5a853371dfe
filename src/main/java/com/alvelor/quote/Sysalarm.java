/*
 * Defines the wire format and Java types for an alarm record: a rule-type enum, a read-only
 * accessor interface, an immutable message class and its mutable builder. Callers fill a builder
 * through setters, call build (which demands AlarmTime, TradingDay and ExchangeID) and serialize
 * with writeTo. Bytes come back through PARSER, whose per-tag switch fills the message's fields
 * and presence bits. Message and builder each keep an int of presence bits, one per singular
 * field, and each string field holds either a String or a ByteString converted on demand. The
 * closing static block builds the descriptor that reflection, the enum descriptor and the field
 * accessor table all read.
 */
package com.alvelor.quote;

/**
 * Outer holder class: it is never instantiated and only carries the file-level descriptor state
 * plus the nested enum, interface and message types that read that state.
 */
public final class Sysalarm {

	/**
	 * Descriptor of the SysAlarm message, taken as message type 0 of the file descriptor in the
	 * static block; SysAlarm.getDescriptor and the builder return this reference, so it is null
	 * until that block has run.
	 */
	private static com.google.protobuf.Descriptors.Descriptor internal_static_quote_SysAlarm_descriptor;
	/**
	 * Reflection table mapping field names to accessor methods; created in the static block and
	 * bound to the concrete message and builder classes lazily through
	 * ensureFieldAccessorsInitialized.
	 */
	private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_quote_SysAlarm_fieldAccessorTable;
	/**
	 * File-level descriptor, assigned only by the assigner callback inside the static block;
	 * EnumRuleType.getDescriptor reaches the enum through it.
	 */
	private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

	/**
	 * Private constructor so the holder cannot be instantiated; all members are static.
	 */
	private Sysalarm() {
	}

	/**
	 * Has an empty body, so calling it leaves the registry unchanged; the method exists so callers
	 * can treat every file holder the same way.
	 */
	public static void registerAllExtensions(
			com.google.protobuf.ExtensionRegistry registry) {
	}
	/**
	 * Protobuf enum {@code quote.EnumRuleType}
	 */
	public enum EnumRuleType implements com.google.protobuf.ProtocolMessageEnum {
		/**
		 * <code>FullMarketIndividualStock = 1;</code>
		 */
		FullMarketIndividualStock(0, 1),
		/**
		 * <code>FullMarketBlockStock = 2;</code>
		 */
		FullMarketBlockStock(1, 2),
		/**
		 * <code>FullMarketBlockXiGua = 3;</code>
		 */
		FullMarketBlockXiGua(2, 3),
		/**
		 * <code>FullMarketBlock4 = 4;</code>
		 */
		FullMarketBlock4(3, 4),
		/**
		 * <code>FullMarketBlock5 = 5;</code>
		 */
		FullMarketBlock5(4, 5),
		/**
		 * <code>FullMarketBlock6 = 6;</code>
		 */
		FullMarketBlock6(5, 6),
		/**
		 * <code>FullMarketBlock7 = 7;</code>
		 */
		FullMarketBlock7(6, 7);

		/**
		 * <code>FullMarketIndividualStock = 1;</code>
		 */
		public static final int FullMarketIndividualStock_VALUE = 1;
		/**
		 * <code>FullMarketBlockStock = 2;</code>
		 */
		public static final int FullMarketBlockStock_VALUE = 2;
		/**
		 * <code>FullMarketBlockXiGua = 3;</code>
		 */
		public static final int FullMarketBlockXiGua_VALUE = 3;
		/**
		 * <code>FullMarketBlock4 = 4;</code>
		 */
		public static final int FullMarketBlock4_VALUE = 4;
		/**
		 * <code>FullMarketBlock5 = 5;</code>
		 */
		public static final int FullMarketBlock5_VALUE = 5;
		/**
		 * <code>FullMarketBlock6 = 6;</code>
		 */
		public static final int FullMarketBlock6_VALUE = 6;
		/**
		 * <code>FullMarketBlock7 = 7;</code>
		 */
		public static final int FullMarketBlock7_VALUE = 7;

		/**
		 * Returns the wire number (the second constructor argument), not the declaration position:
		 * FullMarketBlockStock gives 2 here although its index is 1. writeTo and getSerializedSize
		 * send this number for field 13.
		 */
		public final int getNumber() {
			return value;
		}

		/**
		 * Maps a wire number back to a constant; only 1 through 7 are known, and any other value
		 * such as 0, 8 or a negative number gives null. The parsing constructor relies on that
		 * null to move an unrecognised RuleType into the unknown-field set instead of failing.
		 */
		public static EnumRuleType valueOf(int value) {
			switch (value) {
			case 1:
				return FullMarketIndividualStock;
			case 2:
				return FullMarketBlockStock;
			case 3:
				return FullMarketBlockXiGua;
			case 4:
				return FullMarketBlock4;
			case 5:
				return FullMarketBlock5;
			case 6:
				return FullMarketBlock6;
			case 7:
				return FullMarketBlock7;
			default:
				return null;
			}
		}

		/**
		 * Exposes the number-to-constant lookup to the protobuf runtime, which asks it when it
		 * needs the enum for a raw number.
		 */
		public static com.google.protobuf.Internal.EnumLiteMap<EnumRuleType> internalGetValueMap() {
			return internalValueMap;
		}

		/**
		 * Anonymous lookup that just delegates to valueOf(int), so numbers outside 1..7 yield null
		 * here as well.
		 */
		private static com.google.protobuf.Internal.EnumLiteMap<EnumRuleType> internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<EnumRuleType>() {
			public EnumRuleType findValueByNumber(int number) {
				return EnumRuleType.valueOf(number);
			}
		};

		/**
		 * Looks up this constant's descriptor by index, the zero-based declaration position, so
		 * the constant order and the descriptor's value order must stay aligned; FullMarketBlock4
		 * has index 3 and fetches the fourth value descriptor.
		 */
		public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
			return getDescriptor().getValues().get(index);
		}

		/**
		 * Instance form of the static getDescriptor, required by the ProtocolMessageEnum contract.
		 */
		public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
			return getDescriptor();
		}

		/**
		 * Takes the first enum type declared in the file descriptor; touching it forces the outer
		 * class's static initializer to run first, which builds that descriptor.
		 */
		public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
			return com.alvelor.quote.Sysalarm.getDescriptor().getEnumTypes()
					.get(0);
		}

		/**
		 * Cached copy of values(), in declaration order, so position i holds the constant whose
		 * index is i; valueOf(descriptor) relies on that equality.
		 */
		private static final EnumRuleType[] VALUES = values();

		/**
		 * Converts a reflective value descriptor back into a constant by its index rather than its
		 * number.
		 */
		public static EnumRuleType valueOf(
				com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
			// Rejects descriptors of any other enum type by identity, because indexing VALUES with
			// a foreign index would silently return an unrelated constant.
			if (desc.getType() != getDescriptor()) {
				throw new IllegalArgumentException(
						"EnumValueDescriptor is not for this type.");
			}
			// Index lookup: a descriptor with index 2 returns FullMarketBlockXiGua, whose wire
			// number is 3.
			return VALUES[desc.getIndex()];
		}

		/**
		 * Zero-based declaration position, used only for descriptor lookups.
		 */
		private final int index;
		/**
		 * Wire number written to and read from field 13.
		 */
		private final int value;

		/**
		 * Each constant supplies its index and its wire number; in every declared constant the
		 * number is the index plus one.
		 */
		private EnumRuleType(int index, int value) {
			this.index = index;
			this.value = value;
		}
	}

	/**
	 * Read-only view shared by the immutable message and its builder, so code can inspect either
	 * without caring which one it has. Each singular field has a has-method for presence and a
	 * getter, string fields add a Bytes getter for the raw UTF-8 form, and the repeated ExtInfo
	 * field has list, count and indexed accessors instead of a has-method.
	 */
	public interface SysAlarmOrBuilder extends
			com.google.protobuf.MessageOrBuilder {

		/**
		 * <code>optional uint64 ID = 1;</code>
		 *
		 * <pre>
		 * 报警id
		 * </pre>
		 */
		boolean hasID();

		/**
		 * <code>optional uint64 ID = 1;</code>
		 *
		 * <pre>
		 * 报警id
		 * </pre>
		 */
		long getID();

		/**
		 * <code>required int64 AlarmTime = 2;</code>
		 *
		 * <pre>
		 * 报警时间
		 * </pre>
		 */
		boolean hasAlarmTime();

		/**
		 * <code>required int64 AlarmTime = 2;</code>
		 *
		 * <pre>
		 * 报警时间
		 * </pre>
		 */
		long getAlarmTime();

		/**
		 * <code>optional int64 QuoteTime = 3;</code>
		 *
		 * <pre>
		 * 行情时间
		 * </pre>
		 */
		boolean hasQuoteTime();

		/**
		 * <code>optional int64 QuoteTime = 3;</code>
		 *
		 * <pre>
		 * 行情时间
		 * </pre>
		 */
		long getQuoteTime();

		/**
		 * <code>required int64 TradingDay = 4;</code>
		 */
		boolean hasTradingDay();

		/**
		 * <code>required int64 TradingDay = 4;</code>
		 */
		long getTradingDay();

		/**
		 * <code>required string ExchangeID = 5;</code>
		 */
		boolean hasExchangeID();

		/**
		 * <code>required string ExchangeID = 5;</code>
		 */
		java.lang.String getExchangeID();

		/**
		 * <code>required string ExchangeID = 5;</code>
		 */
		com.google.protobuf.ByteString getExchangeIDBytes();

		/**
		 * <code>optional string ExchangeName = 6;</code>
		 */
		boolean hasExchangeName();

		/**
		 * <code>optional string ExchangeName = 6;</code>
		 */
		java.lang.String getExchangeName();

		/**
		 * <code>optional string ExchangeName = 6;</code>
		 */
		com.google.protobuf.ByteString getExchangeNameBytes();

		/**
		 * <code>optional string CommodityID = 7;</code>
		 */
		boolean hasCommodityID();

		/**
		 * <code>optional string CommodityID = 7;</code>
		 */
		java.lang.String getCommodityID();

		/**
		 * <code>optional string CommodityID = 7;</code>
		 */
		com.google.protobuf.ByteString getCommodityIDBytes();

		/**
		 * <code>optional string CommodityName = 8;</code>
		 */
		boolean hasCommodityName();

		/**
		 * <code>optional string CommodityName = 8;</code>
		 */
		java.lang.String getCommodityName();

		/**
		 * <code>optional string CommodityName = 8;</code>
		 */
		com.google.protobuf.ByteString getCommodityNameBytes();

		/**
		 * <code>optional string CommodityType = 9;</code>
		 */
		boolean hasCommodityType();

		/**
		 * <code>optional string CommodityType = 9;</code>
		 */
		java.lang.String getCommodityType();

		/**
		 * <code>optional string CommodityType = 9;</code>
		 */
		com.google.protobuf.ByteString getCommodityTypeBytes();

		/**
		 * <code>optional string InstrumentID = 10;</code>
		 */
		boolean hasInstrumentID();

		/**
		 * <code>optional string InstrumentID = 10;</code>
		 */
		java.lang.String getInstrumentID();

		/**
		 * <code>optional string InstrumentID = 10;</code>
		 */
		com.google.protobuf.ByteString getInstrumentIDBytes();

		/**
		 * <code>optional string InstrumentName = 11;</code>
		 */
		boolean hasInstrumentName();

		/**
		 * <code>optional string InstrumentName = 11;</code>
		 */
		java.lang.String getInstrumentName();

		/**
		 * <code>optional string InstrumentName = 11;</code>
		 */
		com.google.protobuf.ByteString getInstrumentNameBytes();

		/**
		 * <code>optional string RuleId = 12;</code>
		 *
		 * <pre>
		 *规则id
		 * </pre>
		 */
		boolean hasRuleId();

		/**
		 * <code>optional string RuleId = 12;</code>
		 *
		 * <pre>
		 *规则id
		 * </pre>
		 */
		java.lang.String getRuleId();

		/**
		 * <code>optional string RuleId = 12;</code>
		 *
		 * <pre>
		 *规则id
		 * </pre>
		 */
		com.google.protobuf.ByteString getRuleIdBytes();

		/**
		 * <code>optional .quote.EnumRuleType RuleType = 13;</code>
		 */
		boolean hasRuleType();

		/**
		 * <code>optional .quote.EnumRuleType RuleType = 13;</code>
		 */
		EnumRuleType getRuleType();

		/**
		 * <code>optional string RuleSubType = 14;</code>
		 */
		boolean hasRuleSubType();

		/**
		 * <code>optional string RuleSubType = 14;</code>
		 */
		java.lang.String getRuleSubType();

		/**
		 * <code>optional string RuleSubType = 14;</code>
		 */
		com.google.protobuf.ByteString getRuleSubTypeBytes();

		/**
		 * <code>optional string RuleSubTypeName = 15;</code>
		 */
		boolean hasRuleSubTypeName();

		/**
		 * <code>optional string RuleSubTypeName = 15;</code>
		 */
		java.lang.String getRuleSubTypeName();

		/**
		 * <code>optional string RuleSubTypeName = 15;</code>
		 */
		com.google.protobuf.ByteString getRuleSubTypeNameBytes();

		/**
		 * <code>optional string DisplayKey = 16;</code>
		 *
		 * <pre>
		 *显示主键
		 * </pre>
		 */
		boolean hasDisplayKey();

		/**
		 * <code>optional string DisplayKey = 16;</code>
		 *
		 * <pre>
		 *显示主键
		 * </pre>
		 */
		java.lang.String getDisplayKey();

		/**
		 * <code>optional string DisplayKey = 16;</code>
		 *
		 * <pre>
		 *显示主键
		 * </pre>
		 */
		com.google.protobuf.ByteString getDisplayKeyBytes();

		/**
		 * <code>optional string AlarmContent = 17;</code>
		 *
		 * <pre>
		 *报警内容
		 * </pre>
		 */
		boolean hasAlarmContent();

		/**
		 * <code>optional string AlarmContent = 17;</code>
		 *
		 * <pre>
		 *报警内容
		 * </pre>
		 */
		java.lang.String getAlarmContent();

		/**
		 * <code>optional string AlarmContent = 17;</code>
		 *
		 * <pre>
		 *报警内容
		 * </pre>
		 */
		com.google.protobuf.ByteString getAlarmContentBytes();

		/**
		 * <code>optional double LastPrice = 18;</code>
		 *
		 * <pre>
		 * 最新价
		 * </pre>
		 */
		boolean hasLastPrice();

		/**
		 * <code>optional double LastPrice = 18;</code>
		 *
		 * <pre>
		 * 最新价
		 * </pre>
		 */
		double getLastPrice();

		/**
		 * <code>optional double LastUpDown = 19;</code>
		 *
		 * <pre>
		 * 涨跌幅
		 * </pre>
		 */
		boolean hasLastUpDown();

		/**
		 * <code>optional double LastUpDown = 19;</code>
		 *
		 * <pre>
		 * 涨跌幅
		 * </pre>
		 */
		double getLastUpDown();

		/**
		 * <code>repeated string ExtInfo = 20;</code>
		 *
		 * <pre>
		 *扩展信息
		 * </pre>
		 */
		com.google.protobuf.ProtocolStringList getExtInfoList();

		/**
		 * <code>repeated string ExtInfo = 20;</code>
		 *
		 * <pre>
		 *扩展信息
		 * </pre>
		 */
		int getExtInfoCount();

		/**
		 * <code>repeated string ExtInfo = 20;</code>
		 *
		 * <pre>
		 *扩展信息
		 * </pre>
		 */
		java.lang.String getExtInfo(int index);

		/**
		 * <code>repeated string ExtInfo = 20;</code>
		 *
		 * <pre>
		 *扩展信息
		 * </pre>
		 */
		com.google.protobuf.ByteString getExtInfoBytes(int index);
	}
	/**
	 * Protobuf type {@code quote.SysAlarm}
	 */
	public static final class SysAlarm extends com.google.protobuf.GeneratedMessage
			implements SysAlarmOrBuilder {
		// Use SysAlarm.newBuilder() to construct.
		private SysAlarm(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
			// Lets the base class record builder-related state; field values are copied separately
			// by buildPartial.
			super(builder);
			// Takes the builder's unknown fields, so unrecognised data merged into the builder
			// survives into the built message.
			this.unknownFields = builder.getUnknownFields();
		}

		/**
		 * Constructor for the default instance only: it skips the builder and starts with an empty
		 * unknown-field set, and field defaults come from the initFields call that follows it in
		 * the static block.
		 */
		private SysAlarm(boolean noInit) {
			this.unknownFields = com.google.protobuf.UnknownFieldSet
					.getDefaultInstance();
		}

		/**
		 * Shared empty message returned by getDefaultInstance; it has no presence bits set, so
		 * every has-method on it is false.
		 */
		private static final com.alvelor.quote.Sysalarm.SysAlarm defaultInstance;

		public static SysAlarm getDefaultInstance() {
			return defaultInstance;
		}

		/**
		 * Instance form of getDefaultInstance, needed by the Message interface for generic code.
		 */
		public com.alvelor.quote.Sysalarm.SysAlarm getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Fields read from the wire that this class does not recognise, including RuleType numbers
		 * outside 1..7; writeTo appends them so they round-trip.
		 */
		private final com.google.protobuf.UnknownFieldSet unknownFields;

		@Override
		public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		/**
		 * Parsing constructor used by PARSER: reads tags until end of input and fills fields and
		 * presence bits directly. A repeated occurrence of a singular field overwrites the earlier
		 * value, so the last one wins.
		 */
		private SysAlarm(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			// Sets every field to its default first, so fields absent from the input read as zero,
			// empty string, the first enum constant or an empty list.
			initFields();
			// Local bit recording whether ExtInfo_ has been replaced by a fresh list during this
			// parse; only bit 0x00080000 is used, and the finally block checks it to freeze the
			// list.
			int mutable_bitField0_ = 0;
			// Collects tags not handled by the switch; it is built into this.unknownFields in the
			// finally block.
			com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet
					.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					// A tag is the field number shifted left three bits, OR the wire type, and
					// readTag returns 0 at end of input.
					int tag = input.readTag();
					switch (tag) {
					// Tag 0 means end of input, which ends the loop normally.
					case 0:
						done = true;
						break;
					// Any unhandled tag is stored as an unknown field; parseUnknownField returns
					// false for an end-group tag, which also stops the loop.
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					// Tag 8 is field 1 (1 << 3) with wire type 0, a varint read as unsigned 64-bit
					// into a Java long, so values above Long.MAX_VALUE show up as negative
					// numbers.
					case 8: {
						bitField0_ |= 0x00000001;
						ID_ = input.readUInt64();
						break;
					}
					// Tag 16 is field 2 with varint wire type, one of the three fields
					// isInitialized requires.
					case 16: {
						bitField0_ |= 0x00000002;
						AlarmTime_ = input.readInt64();
						break;
					}
					case 24: {
						bitField0_ |= 0x00000004;
						QuoteTime_ = input.readInt64();
						break;
					}
					// Tag 32 is field 4, the second required field; its presence bit is
					// 0x00000008.
					case 32: {
						bitField0_ |= 0x00000008;
						TradingDay_ = input.readInt64();
						break;
					}
					// Tag 42 is field 5 (5 << 3 = 40) with wire type 2, length-delimited; the raw
					// ByteString is stored and only decoded to a String when a getter asks.
					case 42: {
						com.google.protobuf.ByteString bs = input.readBytes();
						bitField0_ |= 0x00000010;
						ExchangeID_ = bs;
						break;
					}
					case 50: {
						com.google.protobuf.ByteString bs = input.readBytes();
						bitField0_ |= 0x00000020;
						ExchangeName_ = bs;
						break;
					}
					case 58: {
						com.google.protobuf.ByteString bs = input.readBytes();
						bitField0_ |= 0x00000040;
						CommodityID_ = bs;
						break;
					}
					case 66: {
						com.google.protobuf.ByteString bs = input.readBytes();
						bitField0_ |= 0x00000080;
						CommodityName_ = bs;
						break;
					}
					case 74: {
						com.google.protobuf.ByteString bs = input.readBytes();
						bitField0_ |= 0x00000100;
						CommodityType_ = bs;
						break;
					}
					case 82: {
						com.google.protobuf.ByteString bs = input.readBytes();
						bitField0_ |= 0x00000200;
						InstrumentID_ = bs;
						break;
					}
					case 90: {
						com.google.protobuf.ByteString bs = input.readBytes();
						bitField0_ |= 0x00000400;
						InstrumentName_ = bs;
						break;
					}
					case 98: {
						com.google.protobuf.ByteString bs = input.readBytes();
						bitField0_ |= 0x00000800;
						RuleId_ = bs;
						break;
					}
					// Tag 104 is field 13 with varint wire type; the raw number is mapped through
					// valueOf(int).
					case 104: {
						int rawValue = input.readEnum();
						EnumRuleType value = EnumRuleType.valueOf(rawValue);
						// An unknown number such as 9 leaves the presence bit clear, so
						// hasRuleType stays false and getRuleType returns the default, while the
						// number itself is kept as unknown field 13 and written back out by
						// writeTo.
						if (value == null) {
							unknownFields.mergeVarintField(13, rawValue);
						} else {
							bitField0_ |= 0x00001000;
							RuleType_ = value;
						}
						break;
					}
					case 114: {
						com.google.protobuf.ByteString bs = input.readBytes();
						bitField0_ |= 0x00002000;
						RuleSubType_ = bs;
						break;
					}
					case 122: {
						com.google.protobuf.ByteString bs = input.readBytes();
						bitField0_ |= 0x00004000;
						RuleSubTypeName_ = bs;
						break;
					}
					case 130: {
						com.google.protobuf.ByteString bs = input.readBytes();
						bitField0_ |= 0x00008000;
						DisplayKey_ = bs;
						break;
					}
					case 138: {
						com.google.protobuf.ByteString bs = input.readBytes();
						bitField0_ |= 0x00010000;
						AlarmContent_ = bs;
						break;
					}
					// Tag 145 is field 18 (18 << 3 = 144) with wire type 1, a fixed 8-byte double.
					case 145: {
						bitField0_ |= 0x00020000;
						LastPrice_ = input.readDouble();
						break;
					}
					// Tag 153 is field 19 with the same fixed 64-bit wire type as LastPrice.
					case 153: {
						bitField0_ |= 0x00040000;
						LastUpDown_ = input.readDouble();
						break;
					}
					// Tag 162 is field 20 (20 << 3 = 160) with wire type 2; each occurrence
					// appends one string, so three occurrences yield a list of three.
					case 162: {
						com.google.protobuf.ByteString bs = input.readBytes();
						// The first occurrence replaces the shared EMPTY list set by initFields
						// with a new list, so the shared constant is never modified; later
						// occurrences reuse it.
						if ((mutable_bitField0_ & 0x00080000) != 0x00080000) {
							ExtInfo_ = new com.google.protobuf.LazyStringArrayList();
							mutable_bitField0_ |= 0x00080000;
						}
						ExtInfo_.add(bs);
						break;
					}
					}
				}
			} catch (com.google.protobuf.InvalidProtocolBufferException e) {
				// Attaches the partially filled message to the exception so callers such as
				// Builder.mergeFrom can still merge whatever was read.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				// Other I/O failures are rewrapped as protocol exceptions carrying the partial
				// message, so callers only deal with one exception type.
				throw new com.google.protobuf.InvalidProtocolBufferException(e
						.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Runs on success and failure alike: a list built during parsing is frozen into an
				// unmodifiable view so the finished message cannot be changed through
				// getExtInfoList.
				if ((mutable_bitField0_ & 0x00080000) == 0x00080000) {
					ExtInfo_ = ExtInfo_.getUnmodifiableView();
				}
				// Builds the unknown fields even on error, so the partial message attached to the
				// exception is complete.
				this.unknownFields = unknownFields.build();
				// Lets the base class make any extension state immutable at the end of the parse.
				makeExtensionsImmutable();
			}
		}

		/**
		 * Returns the message descriptor created in the outer static block.
		 */
		public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
			return com.alvelor.quote.Sysalarm.internal_static_quote_SysAlarm_descriptor;
		}

		/**
		 * Binds the shared accessor table to this class and its builder on first use, so
		 * reflective get and set find the named methods.
		 */
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return com.alvelor.quote.Sysalarm.internal_static_quote_SysAlarm_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							com.alvelor.quote.Sysalarm.SysAlarm.class,
							com.alvelor.quote.Sysalarm.SysAlarm.Builder.class);
		}

		/**
		 * Every parse goes through the parsing constructor via parsePartialFrom; the parseFrom
		 * entry points of AbstractParser additionally reject results whose isInitialized is false,
		 * while parsePartialFrom alone does not check required fields.
		 */
		public static com.google.protobuf.Parser<SysAlarm> PARSER = new com.google.protobuf.AbstractParser<SysAlarm>() {
			public SysAlarm parsePartialFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return new SysAlarm(input, extensionRegistry);
			}
		};

		@Override
		public com.google.protobuf.Parser<SysAlarm> getParserForType() {
			// Gives generic code the same parser the static parseFrom methods use.
			return PARSER;
		}

		/**
		 * Presence bits for the nineteen singular fields: field n uses bit n-1, so field 1 is
		 * 0x00000001 and field 19 is 0x00040000. The repeated ExtInfo field has no bit here; its
		 * emptiness stands for absence.
		 */
		private int bitField0_;
		public static final int ID_FIELD_NUMBER = 1;
		private long ID_;

		/**
		 * <code>optional uint64 ID = 1;</code>
		 *
		 * <pre>
		 * 报警id
		 * </pre>
		 */
		public boolean hasID() {
			// True only if field 1 was parsed or set on the builder; a present value of 0 still
			// reports true, unlike an absent one.
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <code>optional uint64 ID = 1;</code>
		 *
		 * <pre>
		 * 报警id
		 * </pre>
		 */
		public long getID() {
			// Returns 0 when the field is absent, so use hasID to tell "unset" from "zero".
			return ID_;
		}

		public static final int ALARMTIME_FIELD_NUMBER = 2;
		private long AlarmTime_;

		/**
		 * <code>required int64 AlarmTime = 2;</code>
		 *
		 * <pre>
		 * 报警时间
		 * </pre>
		 */
		public boolean hasAlarmTime() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * <code>required int64 AlarmTime = 2;</code>
		 *
		 * <pre>
		 * 报警时间
		 * </pre>
		 */
		public long getAlarmTime() {
			// Returns 0 if unset, but build rejects messages missing this field, so only partially
			// built or partially parsed messages expose that.
			return AlarmTime_;
		}

		public static final int QUOTETIME_FIELD_NUMBER = 3;
		private long QuoteTime_;

		/**
		 * <code>optional int64 QuoteTime = 3;</code>
		 *
		 * <pre>
		 * 行情时间
		 * </pre>
		 */
		public boolean hasQuoteTime() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * <code>optional int64 QuoteTime = 3;</code>
		 *
		 * <pre>
		 * 行情时间
		 * </pre>
		 */
		public long getQuoteTime() {
			return QuoteTime_;
		}

		public static final int TRADINGDAY_FIELD_NUMBER = 4;
		private long TradingDay_;

		/**
		 * <code>required int64 TradingDay = 4;</code>
		 */
		public boolean hasTradingDay() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		/**
		 * <code>required int64 TradingDay = 4;</code>
		 */
		public long getTradingDay() {
			return TradingDay_;
		}

		public static final int EXCHANGEID_FIELD_NUMBER = 5;
		/**
		 * Holds either a String or a ByteString: parsing stores bytes, setters store either form,
		 * and each getter converts and caches the form it returns.
		 */
		private Object ExchangeID_;

		/**
		 * <code>required string ExchangeID = 5;</code>
		 */
		public boolean hasExchangeID() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		/**
		 * <code>required string ExchangeID = 5;</code>
		 */
		public java.lang.String getExchangeID() {
			// Reads the current form; a String is returned at once, otherwise the bytes are
			// decoded as UTF-8.
			Object ref = ExchangeID_;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				// Caches the decoded String only when the bytes are valid UTF-8; otherwise the
				// original bytes stay in place so re-serialization writes them back unchanged, and
				// each call decodes them again.
				if (bs.isValidUtf8()) {
					ExchangeID_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>required string ExchangeID = 5;</code>
		 */
		public com.google.protobuf.ByteString getExchangeIDBytes() {
			// Encodes a cached String back to UTF-8 and stores the ByteString, so writeTo and
			// getSerializedSize after a getExchangeID call encode only once more before caching
			// bytes again.
			Object ref = ExchangeID_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				ExchangeID_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		public static final int EXCHANGENAME_FIELD_NUMBER = 6;
		/**
		 * Same String-or-ByteString holder as ExchangeID_, but optional: isInitialized does not
		 * check it.
		 */
		private Object ExchangeName_;

		/**
		 * <code>optional string ExchangeName = 6;</code>
		 */
		public boolean hasExchangeName() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		/**
		 * <code>optional string ExchangeName = 6;</code>
		 */
		public java.lang.String getExchangeName() {
			// Same lazy decoding as getExchangeID: valid UTF-8 replaces the stored bytes with the
			// String, invalid bytes are decoded on every call.
			Object ref = ExchangeName_;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					ExchangeName_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string ExchangeName = 6;</code>
		 */
		public com.google.protobuf.ByteString getExchangeNameBytes() {
			// Same encode-and-cache step as getExchangeIDBytes, so the stored form flips back to
			// bytes after this call.
			Object ref = ExchangeName_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				ExchangeName_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		public static final int COMMODITYID_FIELD_NUMBER = 7;
		/**
		 * Optional string field 7, bit 0x00000040, held in String-or-ByteString form like the
		 * other string fields.
		 */
		private Object CommodityID_;

		/**
		 * <code>optional string CommodityID = 7;</code>
		 */
		public boolean hasCommodityID() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}

		/**
		 * <code>optional string CommodityID = 7;</code>
		 */
		public java.lang.String getCommodityID() {
			Object ref = CommodityID_;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					CommodityID_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string CommodityID = 7;</code>
		 */
		public com.google.protobuf.ByteString getCommodityIDBytes() {
			Object ref = CommodityID_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				CommodityID_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		public static final int COMMODITYNAME_FIELD_NUMBER = 8;
		private Object CommodityName_;

		/**
		 * <code>optional string CommodityName = 8;</code>
		 */
		public boolean hasCommodityName() {
			return ((bitField0_ & 0x00000080) == 0x00000080);
		}

		/**
		 * <code>optional string CommodityName = 8;</code>
		 */
		public java.lang.String getCommodityName() {
			Object ref = CommodityName_;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					CommodityName_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string CommodityName = 8;</code>
		 */
		public com.google.protobuf.ByteString getCommodityNameBytes() {
			Object ref = CommodityName_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				CommodityName_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		public static final int COMMODITYTYPE_FIELD_NUMBER = 9;
		private Object CommodityType_;

		/**
		 * <code>optional string CommodityType = 9;</code>
		 */
		public boolean hasCommodityType() {
			return ((bitField0_ & 0x00000100) == 0x00000100);
		}

		/**
		 * <code>optional string CommodityType = 9;</code>
		 */
		public java.lang.String getCommodityType() {
			Object ref = CommodityType_;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					CommodityType_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string CommodityType = 9;</code>
		 */
		public com.google.protobuf.ByteString getCommodityTypeBytes() {
			Object ref = CommodityType_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				CommodityType_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		public static final int INSTRUMENTID_FIELD_NUMBER = 10;
		/**
		 * Optional string field 10, presence bit 0x00000200.
		 */
		private Object InstrumentID_;

		/**
		 * <code>optional string InstrumentID = 10;</code>
		 */
		public boolean hasInstrumentID() {
			return ((bitField0_ & 0x00000200) == 0x00000200);
		}

		/**
		 * <code>optional string InstrumentID = 10;</code>
		 */
		public java.lang.String getInstrumentID() {
			Object ref = InstrumentID_;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					InstrumentID_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string InstrumentID = 10;</code>
		 */
		public com.google.protobuf.ByteString getInstrumentIDBytes() {
			Object ref = InstrumentID_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				InstrumentID_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		public static final int INSTRUMENTNAME_FIELD_NUMBER = 11;
		private Object InstrumentName_;

		/**
		 * <code>optional string InstrumentName = 11;</code>
		 */
		public boolean hasInstrumentName() {
			return ((bitField0_ & 0x00000400) == 0x00000400);
		}

		/**
		 * <code>optional string InstrumentName = 11;</code>
		 */
		public java.lang.String getInstrumentName() {
			Object ref = InstrumentName_;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					InstrumentName_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string InstrumentName = 11;</code>
		 */
		public com.google.protobuf.ByteString getInstrumentNameBytes() {
			Object ref = InstrumentName_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				InstrumentName_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		public static final int RULEID_FIELD_NUMBER = 12;
		/**
		 * Optional string field 12, presence bit 0x00000800.
		 */
		private Object RuleId_;

		/**
		 * <code>optional string RuleId = 12;</code>
		 *
		 * <pre>
		 *规则id
		 * </pre>
		 */
		public boolean hasRuleId() {
			return ((bitField0_ & 0x00000800) == 0x00000800);
		}

		/**
		 * <code>optional string RuleId = 12;</code>
		 *
		 * <pre>
		 *规则id
		 * </pre>
		 */
		public java.lang.String getRuleId() {
			Object ref = RuleId_;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					RuleId_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string RuleId = 12;</code>
		 *
		 * <pre>
		 *规则id
		 * </pre>
		 */
		public com.google.protobuf.ByteString getRuleIdBytes() {
			Object ref = RuleId_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				RuleId_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		public static final int RULETYPE_FIELD_NUMBER = 13;
		/**
		 * Holds a known constant only; unknown wire numbers never reach this field because the
		 * parser diverts them to unknown fields.
		 */
		private EnumRuleType RuleType_;

		/**
		 * <code>optional .quote.EnumRuleType RuleType = 13;</code>
		 */
		public boolean hasRuleType() {
			// Bit 0x00001000 is field 13's presence bit (bit 12), set only when a known number was
			// read or a non-null value was set.
			return ((bitField0_ & 0x00001000) == 0x00001000);
		}

		/**
		 * <code>optional .quote.EnumRuleType RuleType = 13;</code>
		 */
		public EnumRuleType getRuleType() {
			// Returns FullMarketIndividualStock when the field is absent, because initFields and
			// the builder default both use the first constant.
			return RuleType_;
		}

		public static final int RULESUBTYPE_FIELD_NUMBER = 14;
		private Object RuleSubType_;

		/**
		 * <code>optional string RuleSubType = 14;</code>
		 */
		public boolean hasRuleSubType() {
			return ((bitField0_ & 0x00002000) == 0x00002000);
		}

		/**
		 * <code>optional string RuleSubType = 14;</code>
		 */
		public java.lang.String getRuleSubType() {
			Object ref = RuleSubType_;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					RuleSubType_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string RuleSubType = 14;</code>
		 */
		public com.google.protobuf.ByteString getRuleSubTypeBytes() {
			Object ref = RuleSubType_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				RuleSubType_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		public static final int RULESUBTYPENAME_FIELD_NUMBER = 15;
		private Object RuleSubTypeName_;

		/**
		 * <code>optional string RuleSubTypeName = 15;</code>
		 */
		public boolean hasRuleSubTypeName() {
			return ((bitField0_ & 0x00004000) == 0x00004000);
		}

		/**
		 * <code>optional string RuleSubTypeName = 15;</code>
		 */
		public java.lang.String getRuleSubTypeName() {
			Object ref = RuleSubTypeName_;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					RuleSubTypeName_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string RuleSubTypeName = 15;</code>
		 */
		public com.google.protobuf.ByteString getRuleSubTypeNameBytes() {
			Object ref = RuleSubTypeName_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				RuleSubTypeName_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		public static final int DISPLAYKEY_FIELD_NUMBER = 16;
		/**
		 * Optional string field 16, presence bit 0x00008000.
		 */
		private Object DisplayKey_;

		/**
		 * <code>optional string DisplayKey = 16;</code>
		 *
		 * <pre>
		 *显示主键
		 * </pre>
		 */
		public boolean hasDisplayKey() {
			return ((bitField0_ & 0x00008000) == 0x00008000);
		}

		/**
		 * <code>optional string DisplayKey = 16;</code>
		 *
		 * <pre>
		 *显示主键
		 * </pre>
		 */
		public java.lang.String getDisplayKey() {
			Object ref = DisplayKey_;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					DisplayKey_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string DisplayKey = 16;</code>
		 *
		 * <pre>
		 *显示主键
		 * </pre>
		 */
		public com.google.protobuf.ByteString getDisplayKeyBytes() {
			Object ref = DisplayKey_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				DisplayKey_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		public static final int ALARMCONTENT_FIELD_NUMBER = 17;
		/**
		 * Optional string field 17, presence bit 0x00010000.
		 */
		private Object AlarmContent_;

		/**
		 * <code>optional string AlarmContent = 17;</code>
		 *
		 * <pre>
		 *报警内容
		 * </pre>
		 */
		public boolean hasAlarmContent() {
			return ((bitField0_ & 0x00010000) == 0x00010000);
		}

		/**
		 * <code>optional string AlarmContent = 17;</code>
		 *
		 * <pre>
		 *报警内容
		 * </pre>
		 */
		public java.lang.String getAlarmContent() {
			Object ref = AlarmContent_;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					AlarmContent_ = s;
				}
				return s;
			}
		}

		/**
		 * <code>optional string AlarmContent = 17;</code>
		 *
		 * <pre>
		 *报警内容
		 * </pre>
		 */
		public com.google.protobuf.ByteString getAlarmContentBytes() {
			Object ref = AlarmContent_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((java.lang.String) ref);
				AlarmContent_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		public static final int LASTPRICE_FIELD_NUMBER = 18;
		/**
		 * Double value of field 18, 0.0 when absent; the 8-byte fixed encoding is used whatever
		 * the value.
		 */
		private double LastPrice_;

		/**
		 * <code>optional double LastPrice = 18;</code>
		 *
		 * <pre>
		 * 最新价
		 * </pre>
		 */
		public boolean hasLastPrice() {
			return ((bitField0_ & 0x00020000) == 0x00020000);
		}

		/**
		 * <code>optional double LastPrice = 18;</code>
		 *
		 * <pre>
		 * 最新价
		 * </pre>
		 */
		public double getLastPrice() {
			return LastPrice_;
		}

		public static final int LASTUPDOWN_FIELD_NUMBER = 19;
		/**
		 * Double value of field 19, presence bit 0x00040000, the highest presence bit in use.
		 */
		private double LastUpDown_;

		/**
		 * <code>optional double LastUpDown = 19;</code>
		 *
		 * <pre>
		 * 涨跌幅
		 * </pre>
		 */
		public boolean hasLastUpDown() {
			return ((bitField0_ & 0x00040000) == 0x00040000);
		}

		/**
		 * <code>optional double LastUpDown = 19;</code>
		 *
		 * <pre>
		 * 涨跌幅
		 * </pre>
		 */
		public double getLastUpDown() {
			return LastUpDown_;
		}

		public static final int EXTINFO_FIELD_NUMBER = 20;
		/**
		 * After parsing, either the shared EMPTY list or an unmodifiable view; after building,
		 * whatever list buildPartial handed over, which it freezes first if the builder owned it.
		 */
		private com.google.protobuf.LazyStringList ExtInfo_;

		/**
		 * <code>repeated string ExtInfo = 20;</code>
		 *
		 * <pre>
		 *扩展信息
		 * </pre>
		 */
		public com.google.protobuf.ProtocolStringList getExtInfoList() {
			// Returns the stored list itself; callers cannot add to it, because it is either EMPTY
			// or an unmodifiable view.
			return ExtInfo_;
		}

		/**
		 * <code>repeated string ExtInfo = 20;</code>
		 *
		 * <pre>
		 *扩展信息
		 * </pre>
		 */
		public int getExtInfoCount() {
			// Zero when no ExtInfo entries were parsed or added; there is no has-method for this
			// field.
			return ExtInfo_.size();
		}

		/**
		 * <code>repeated string ExtInfo = 20;</code>
		 *
		 * <pre>
		 *扩展信息
		 * </pre>
		 */
		public java.lang.String getExtInfo(int index) {
			// Index must be in 0..count-1; the list's own bounds check throws otherwise.
			return ExtInfo_.get(index);
		}

		/**
		 * <code>repeated string ExtInfo = 20;</code>
		 *
		 * <pre>
		 *扩展信息
		 * </pre>
		 */
		public com.google.protobuf.ByteString getExtInfoBytes(int index) {
			// Returns the entry's UTF-8 bytes, used by writeTo and getSerializedSize to avoid
			// decoding.
			return ExtInfo_.getByteString(index);
		}

		/**
		 * Puts every field at its default; called by the parsing constructor before reading and by
		 * the static block for the default instance, and it leaves bitField0_ untouched.
		 */
		private void initFields() {
			ID_ = 0L;
			AlarmTime_ = 0L;
			QuoteTime_ = 0L;
			TradingDay_ = 0L;
			ExchangeID_ = "";
			ExchangeName_ = "";
			CommodityID_ = "";
			CommodityName_ = "";
			CommodityType_ = "";
			InstrumentID_ = "";
			InstrumentName_ = "";
			RuleId_ = "";
			// The default enum value is the first constant, number 1, not a zero value; number 0
			// is not a member of this enum.
			RuleType_ = EnumRuleType.FullMarketIndividualStock;
			RuleSubType_ = "";
			RuleSubTypeName_ = "";
			DisplayKey_ = "";
			AlarmContent_ = "";
			LastPrice_ = 0D;
			LastUpDown_ = 0D;
			// Shared immutable empty list; every writer must replace it rather than add to it, as
			// the parser and ensureExtInfoIsMutable do.
			ExtInfo_ = com.google.protobuf.LazyStringArrayList.EMPTY;
		}

		/**
		 * Tri-state cache: -1 not yet checked, 0 known to be missing a required field, 1 known
		 * complete. Caching is sound because the message's presence bits never change after
		 * construction.
		 */
		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			// Returns a cached verdict without re-checking the bits.
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;
			// AlarmTime, TradingDay and ExchangeID are the required fields; missing any one caches
			// 0 and returns false, and Builder.build turns that into an exception.
			if (!hasAlarmTime()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasTradingDay()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasExchangeID()) {
				memoizedIsInitialized = 0;
				return false;
			}
			// All three required bits are set, so the positive result is cached for later calls.
			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes set fields in ascending field-number order, then the repeated list, then unknown
		 * fields.
		 */
		public void writeTo(com.google.protobuf.CodedOutputStream output)
				throws java.io.IOException {
			// Fills the memoized size before any bytes are written, so later size queries return
			// at once.
			getSerializedSize();
			// Each singular field is written only when its presence bit is set, so absent fields
			// cost no bytes even though the Java field holds a default.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeUInt64(1, ID_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt64(2, AlarmTime_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeInt64(3, QuoteTime_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeInt64(4, TradingDay_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				// Writes the UTF-8 bytes; calling the Bytes getter also caches the encoded form
				// for the next write.
				output.writeBytes(5, getExchangeIDBytes());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeBytes(6, getExchangeNameBytes());
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				output.writeBytes(7, getCommodityIDBytes());
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				output.writeBytes(8, getCommodityNameBytes());
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				output.writeBytes(9, getCommodityTypeBytes());
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				output.writeBytes(10, getInstrumentIDBytes());
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				output.writeBytes(11, getInstrumentNameBytes());
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				output.writeBytes(12, getRuleIdBytes());
			}
			if (((bitField0_ & 0x00001000) == 0x00001000)) {
				// Sends the enum's wire number, for example 3 for FullMarketBlockXiGua, not its
				// declaration index.
				output.writeEnum(13, RuleType_.getNumber());
			}
			if (((bitField0_ & 0x00002000) == 0x00002000)) {
				output.writeBytes(14, getRuleSubTypeBytes());
			}
			if (((bitField0_ & 0x00004000) == 0x00004000)) {
				output.writeBytes(15, getRuleSubTypeNameBytes());
			}
			if (((bitField0_ & 0x00008000) == 0x00008000)) {
				output.writeBytes(16, getDisplayKeyBytes());
			}
			if (((bitField0_ & 0x00010000) == 0x00010000)) {
				output.writeBytes(17, getAlarmContentBytes());
			}
			if (((bitField0_ & 0x00020000) == 0x00020000)) {
				output.writeDouble(18, LastPrice_);
			}
			if (((bitField0_ & 0x00040000) == 0x00040000)) {
				output.writeDouble(19, LastUpDown_);
			}
			// Each entry becomes its own field-20 record; an empty list writes nothing.
			for (int i = 0; i < ExtInfo_.size(); i++) {
				output.writeBytes(20, ExtInfo_.getByteString(i));
			}
			// Unknown fields go last, so data this class did not recognise on input is passed
			// through on output.
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 until the first call; the message's content never changes after construction, so the
		 * size is computed once.
		 */
		private int memoizedSerializedSize = -1;

		/**
		 * Sums the encoded size of every present field plus the list and unknown fields; writeTo
		 * calls it first.
		 */
		public int getSerializedSize() {
			// Returns the cached size if it was already computed.
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// The size helpers include the tag, so each term is the full bytes of one field
				// record.
				size += com.google.protobuf.CodedOutputStream.computeUInt64Size(
						1, ID_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += com.google.protobuf.CodedOutputStream.computeInt64Size(
						2, AlarmTime_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += com.google.protobuf.CodedOutputStream.computeInt64Size(
						3, QuoteTime_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += com.google.protobuf.CodedOutputStream.computeInt64Size(
						4, TradingDay_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += com.google.protobuf.CodedOutputStream.computeBytesSize(
						5, getExchangeIDBytes());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += com.google.protobuf.CodedOutputStream.computeBytesSize(
						6, getExchangeNameBytes());
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += com.google.protobuf.CodedOutputStream.computeBytesSize(
						7, getCommodityIDBytes());
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				size += com.google.protobuf.CodedOutputStream.computeBytesSize(
						8, getCommodityNameBytes());
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				size += com.google.protobuf.CodedOutputStream.computeBytesSize(
						9, getCommodityTypeBytes());
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				size += com.google.protobuf.CodedOutputStream.computeBytesSize(
						10, getInstrumentIDBytes());
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				size += com.google.protobuf.CodedOutputStream.computeBytesSize(
						11, getInstrumentNameBytes());
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				size += com.google.protobuf.CodedOutputStream.computeBytesSize(
						12, getRuleIdBytes());
			}
			if (((bitField0_ & 0x00001000) == 0x00001000)) {
				size += com.google.protobuf.CodedOutputStream.computeEnumSize(
						13, RuleType_.getNumber());
			}
			if (((bitField0_ & 0x00002000) == 0x00002000)) {
				size += com.google.protobuf.CodedOutputStream.computeBytesSize(
						14, getRuleSubTypeBytes());
			}
			if (((bitField0_ & 0x00004000) == 0x00004000)) {
				size += com.google.protobuf.CodedOutputStream.computeBytesSize(
						15, getRuleSubTypeNameBytes());
			}
			if (((bitField0_ & 0x00008000) == 0x00008000)) {
				size += com.google.protobuf.CodedOutputStream.computeBytesSize(
						16, getDisplayKeyBytes());
			}
			if (((bitField0_ & 0x00010000) == 0x00010000)) {
				size += com.google.protobuf.CodedOutputStream.computeBytesSize(
						17, getAlarmContentBytes());
			}
			if (((bitField0_ & 0x00020000) == 0x00020000)) {
				// A double field always costs 1 tag byte plus 8 data bytes, so 9 bytes whatever
				// the value.
				size += com.google.protobuf.CodedOutputStream
						.computeDoubleSize(18, LastPrice_);
			}
			if (((bitField0_ & 0x00040000) == 0x00040000)) {
				size += com.google.protobuf.CodedOutputStream
						.computeDoubleSize(19, LastUpDown_);
			}
			{
				// Sums the length prefix plus the data of each entry, excluding tags; an entry
				// "ab" adds 1 + 2 = 3 bytes and an empty entry adds 1.
				int dataSize = 0;
				for (int i = 0; i < ExtInfo_.size(); i++) {
					dataSize += com.google.protobuf.CodedOutputStream
							.computeBytesSizeNoTag(ExtInfo_.getByteString(i));
				}
				size += dataSize;
				// Tag 162 does not fit in one varint byte (it is at least 128), so each entry pays
				// 2 tag bytes: the two entries above total 4 + 2 * 2 = 8 bytes.
				size += 2 * getExtInfoList().size();
			}
			// Adds the bytes writeTo appends for unknown fields, so the total matches what is
			// actually written.
			size += getUnknownFields().getSerializedSize();
			// Stores the result so later calls and writeTo skip recomputation.
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		/**
		 * Hands Java serialization to the superclass's replacement object instead of serializing
		 * the fields directly.
		 */
		@Override
		protected java.lang.Object writeReplace()
				throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * Parses a complete message from bytes; the parser rejects input missing a required field.
		 */
		public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(
				com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(
				com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(
				java.io.InputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Reads a varint length prefix first, then only that many bytes, so several messages can
		 * sit back to back in one stream.
		 */
		public static com.alvelor.quote.Sysalarm.SysAlarm parseDelimitedFrom(
				java.io.InputStream input) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static com.alvelor.quote.Sysalarm.SysAlarm parseDelimitedFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		/**
		 * Parses from a CodedInputStream the caller already controls, for example one positioned
		 * partway through larger data.
		 */
		public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(
				com.google.protobuf.CodedInputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static com.alvelor.quote.Sysalarm.SysAlarm parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Starts an empty builder; nothing is set, so build fails until the three required fields
		 * are supplied.
		 */
		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Starts a builder pre-filled from prototype through mergeFrom, so only fields present in
		 * prototype are copied.
		 */
		public static Builder newBuilder(
				com.alvelor.quote.Sysalarm.SysAlarm prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		/**
		 * Copy of this message as a builder; the message itself stays unchanged.
		 */
		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Builder attached to a parent builder, used by the runtime when this message is edited
		 * inside another builder.
		 */
		@Override
		protected Builder newBuilderForType(BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Protobuf type {@code quote.SysAlarm}
		 */
		public static final class Builder extends
				com.google.protobuf.GeneratedMessage.Builder<Builder>
				implements com.alvelor.quote.Sysalarm.SysAlarmOrBuilder {
			/**
			 * Same descriptor as the message class, reachable without a message instance.
			 */
			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return com.alvelor.quote.Sysalarm.internal_static_quote_SysAlarm_descriptor;
			}

			/**
			 * Binds the shared accessor table for the builder side of reflection.
			 */
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return com.alvelor.quote.Sysalarm.internal_static_quote_SysAlarm_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								com.alvelor.quote.Sysalarm.SysAlarm.class,
								com.alvelor.quote.Sysalarm.SysAlarm.Builder.class);
			}

			// Construct using com.alvelor.quote.Sysalarm.SysAlarm.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
				}
			}

			/**
			 * Factory used by newBuilder and clone.
			 */
			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets every field to its default and clears every presence bit, so hasX is false
			 * afterwards and build would fail on required fields.
			 */
			public Builder clear() {
				super.clear();
				ID_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000001);
				AlarmTime_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000002);
				QuoteTime_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000004);
				TradingDay_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000008);
				ExchangeID_ = "";
				bitField0_ = (bitField0_ & ~0x00000010);
				ExchangeName_ = "";
				bitField0_ = (bitField0_ & ~0x00000020);
				CommodityID_ = "";
				bitField0_ = (bitField0_ & ~0x00000040);
				CommodityName_ = "";
				bitField0_ = (bitField0_ & ~0x00000080);
				CommodityType_ = "";
				bitField0_ = (bitField0_ & ~0x00000100);
				InstrumentID_ = "";
				bitField0_ = (bitField0_ & ~0x00000200);
				InstrumentName_ = "";
				bitField0_ = (bitField0_ & ~0x00000400);
				RuleId_ = "";
				bitField0_ = (bitField0_ & ~0x00000800);
				RuleType_ = EnumRuleType.FullMarketIndividualStock;
				bitField0_ = (bitField0_ & ~0x00001000);
				RuleSubType_ = "";
				bitField0_ = (bitField0_ & ~0x00002000);
				RuleSubTypeName_ = "";
				bitField0_ = (bitField0_ & ~0x00004000);
				DisplayKey_ = "";
				bitField0_ = (bitField0_ & ~0x00008000);
				AlarmContent_ = "";
				bitField0_ = (bitField0_ & ~0x00010000);
				LastPrice_ = 0D;
				bitField0_ = (bitField0_ & ~0x00020000);
				LastUpDown_ = 0D;
				bitField0_ = (bitField0_ & ~0x00040000);
				// Clearing the mutable bit along with the list means the next add copies EMPTY
				// instead of writing into the shared constant.
				ExtInfo_ = com.google.protobuf.LazyStringArrayList.EMPTY;
				bitField0_ = (bitField0_ & ~0x00080000);
				return this;
			}

			/**
			 * Snapshots the current state with buildPartial and merges it into a fresh builder, so
			 * the copy is independent of this builder.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
				return com.alvelor.quote.Sysalarm.internal_static_quote_SysAlarm_descriptor;
			}

			public com.alvelor.quote.Sysalarm.SysAlarm getDefaultInstanceForType() {
				return com.alvelor.quote.Sysalarm.SysAlarm.getDefaultInstance();
			}

			/**
			 * Like buildPartial but refuses incomplete results, throwing if AlarmTime, TradingDay
			 * or ExchangeID was never set.
			 */
			public com.alvelor.quote.Sysalarm.SysAlarm build() {
				com.alvelor.quote.Sysalarm.SysAlarm result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies every field into a new message without checking required fields, translating
			 * the builder's presence bits into the message's.
			 */
			public com.alvelor.quote.Sysalarm.SysAlarm buildPartial() {
				com.alvelor.quote.Sysalarm.SysAlarm result = new com.alvelor.quote.Sysalarm.SysAlarm(
						this);
				// Reads the builder bits into a local so the message's bits can be assembled
				// separately and written once at the end.
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				// The value is copied even when the bit is clear; the message's presence bit, not
				// the value, decides what hasID and writeTo see.
				result.ID_ = ID_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.AlarmTime_ = AlarmTime_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.QuoteTime_ = QuoteTime_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.TradingDay_ = TradingDay_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				// Copies the String-or-ByteString reference as is; neither side mutates it, only
				// replaces the reference, so sharing is harmless.
				result.ExchangeID_ = ExchangeID_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.ExchangeName_ = ExchangeName_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000040;
				}
				result.CommodityID_ = CommodityID_;
				if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
					to_bitField0_ |= 0x00000080;
				}
				result.CommodityName_ = CommodityName_;
				if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
					to_bitField0_ |= 0x00000100;
				}
				result.CommodityType_ = CommodityType_;
				if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
					to_bitField0_ |= 0x00000200;
				}
				result.InstrumentID_ = InstrumentID_;
				if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
					to_bitField0_ |= 0x00000400;
				}
				result.InstrumentName_ = InstrumentName_;
				if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
					to_bitField0_ |= 0x00000800;
				}
				result.RuleId_ = RuleId_;
				if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
					to_bitField0_ |= 0x00001000;
				}
				result.RuleType_ = RuleType_;
				if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
					to_bitField0_ |= 0x00002000;
				}
				result.RuleSubType_ = RuleSubType_;
				if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
					to_bitField0_ |= 0x00004000;
				}
				result.RuleSubTypeName_ = RuleSubTypeName_;
				if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
					to_bitField0_ |= 0x00008000;
				}
				result.DisplayKey_ = DisplayKey_;
				if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
					to_bitField0_ |= 0x00010000;
				}
				result.AlarmContent_ = AlarmContent_;
				if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
					to_bitField0_ |= 0x00020000;
				}
				result.LastPrice_ = LastPrice_;
				if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
					to_bitField0_ |= 0x00040000;
				}
				result.LastUpDown_ = LastUpDown_;
				// If the builder owns a mutable list, freeze it and drop ownership, so later
				// builder edits copy it first and cannot change the built message.
				if (((bitField0_ & 0x00080000) == 0x00080000)) {
					ExtInfo_ = ExtInfo_.getUnmodifiableView();
					bitField0_ = (bitField0_ & ~0x00080000);
				}
				result.ExtInfo_ = ExtInfo_;
				// Installs the translated presence bits; bit 0x00080000 is never carried over
				// because ExtInfo has no presence bit in the message.
				result.bitField0_ = to_bitField0_;
				// Tells the base builder a message was built from it.
				onBuilt();
				return result;
			}

			/**
			 * Takes a fast typed path for SysAlarm instances; any other message goes through the
			 * superclass's reflective field-by-field merge.
			 */
			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof com.alvelor.quote.Sysalarm.SysAlarm) {
					return mergeFrom((com.alvelor.quote.Sysalarm.SysAlarm) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Field-wise merge: singular fields present in other overwrite this builder's values,
			 * ExtInfo entries are appended, and unknown fields are merged.
			 */
			public Builder mergeFrom(com.alvelor.quote.Sysalarm.SysAlarm other) {
				// Merging the default instance changes nothing, so it returns at once; the check
				// is by identity, so an equal but distinct empty message still goes through the
				// field checks.
				if (other == com.alvelor.quote.Sysalarm.SysAlarm
						.getDefaultInstance())
					return this;
				if (other.hasID()) {
					setID(other.getID());
				}
				if (other.hasAlarmTime()) {
					setAlarmTime(other.getAlarmTime());
				}
				if (other.hasQuoteTime()) {
					setQuoteTime(other.getQuoteTime());
				}
				if (other.hasTradingDay()) {
					setTradingDay(other.getTradingDay());
				}
				if (other.hasExchangeID()) {
					// Copies other's raw String-or-ByteString reference directly instead of going
					// through setExchangeID, which avoids decoding and accepts either form.
					bitField0_ |= 0x00000010;
					ExchangeID_ = other.ExchangeID_;
					onChanged();
				}
				if (other.hasExchangeName()) {
					bitField0_ |= 0x00000020;
					ExchangeName_ = other.ExchangeName_;
					onChanged();
				}
				if (other.hasCommodityID()) {
					bitField0_ |= 0x00000040;
					CommodityID_ = other.CommodityID_;
					onChanged();
				}
				if (other.hasCommodityName()) {
					bitField0_ |= 0x00000080;
					CommodityName_ = other.CommodityName_;
					onChanged();
				}
				if (other.hasCommodityType()) {
					bitField0_ |= 0x00000100;
					CommodityType_ = other.CommodityType_;
					onChanged();
				}
				if (other.hasInstrumentID()) {
					bitField0_ |= 0x00000200;
					InstrumentID_ = other.InstrumentID_;
					onChanged();
				}
				if (other.hasInstrumentName()) {
					bitField0_ |= 0x00000400;
					InstrumentName_ = other.InstrumentName_;
					onChanged();
				}
				if (other.hasRuleId()) {
					bitField0_ |= 0x00000800;
					RuleId_ = other.RuleId_;
					onChanged();
				}
				if (other.hasRuleType()) {
					// Uses the setter, which cannot fail here because a set RuleType is never
					// null.
					setRuleType(other.getRuleType());
				}
				if (other.hasRuleSubType()) {
					bitField0_ |= 0x00002000;
					RuleSubType_ = other.RuleSubType_;
					onChanged();
				}
				if (other.hasRuleSubTypeName()) {
					bitField0_ |= 0x00004000;
					RuleSubTypeName_ = other.RuleSubTypeName_;
					onChanged();
				}
				if (other.hasDisplayKey()) {
					bitField0_ |= 0x00008000;
					DisplayKey_ = other.DisplayKey_;
					onChanged();
				}
				if (other.hasAlarmContent()) {
					bitField0_ |= 0x00010000;
					AlarmContent_ = other.AlarmContent_;
					onChanged();
				}
				if (other.hasLastPrice()) {
					setLastPrice(other.getLastPrice());
				}
				if (other.hasLastUpDown()) {
					setLastUpDown(other.getLastUpDown());
				}
				// Only a non-empty list triggers any change, so merging a message without ExtInfo
				// leaves this list as is.
				if (!other.ExtInfo_.isEmpty()) {
					if (ExtInfo_.isEmpty()) {
						// With an empty local list, other's list is shared as is; clearing the
						// mutable bit forces a copy before any later add, so other's message is
						// never written through this builder.
						ExtInfo_ = other.ExtInfo_;
						bitField0_ = (bitField0_ & ~0x00080000);
					} else {
						// Otherwise take ownership of a private copy first, then append, so
						// entries ["a"] merged with ["b","c"] become ["a","b","c"].
						ensureExtInfoIsMutable();
						ExtInfo_.addAll(other.ExtInfo_);
					}
					onChanged();
				}
				// Unknown fields from other, such as an unrecognised RuleType number, are kept for
				// the built message.
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Same three required fields as the message check, but not memoized, because the
			 * builder's bits keep changing.
			 */
			public final boolean isInitialized() {
				if (!hasAlarmTime()) {

					return false;
				}
				if (!hasTradingDay()) {

					return false;
				}
				if (!hasExchangeID()) {

					return false;
				}
				return true;
			}

			/**
			 * Merges wire data into this builder by parsing a temporary message and merging it
			 * field-wise.
			 */
			public Builder mergeFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				com.alvelor.quote.Sysalarm.SysAlarm parsedMessage = null;
				try {
					// Parses without required-field checks, so a stream holding only some fields
					// still merges.
					parsedMessage = PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (com.google.protobuf.InvalidProtocolBufferException e) {
					// On a parse error, recovers the partially parsed message so the finally block
					// can still merge what was read before rethrowing.
					parsedMessage = (com.alvelor.quote.Sysalarm.SysAlarm) e
							.getUnfinishedMessage();
					throw e;
				} finally {
					// The merge runs in finally so both the successful and the failed parse apply
					// their fields; null means nothing was recovered.
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Bits 0..18 are presence bits for fields 1..19, as in the message; bit 0x00080000
			 * instead means this builder owns a private, mutable ExtInfo_ list.
			 */
			private int bitField0_;

			private long ID_;

			/**
			 * <code>optional uint64 ID = 1;</code>
			 *
			 * <pre>
			 * 报警id
			 * </pre>
			 */
			public boolean hasID() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>optional uint64 ID = 1;</code>
			 *
			 * <pre>
			 * 报警id
			 * </pre>
			 */
			public long getID() {
				return ID_;
			}

			/**
			 * <code>optional uint64 ID = 1;</code>
			 *
			 * <pre>
			 * 报警id
			 * </pre>
			 */
			public Builder setID(long value) {
				// Setting any value, including 0, marks the field present; onChanged notifies a
				// parent builder if there is one.
				bitField0_ |= 0x00000001;
				ID_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional uint64 ID = 1;</code>
			 *
			 * <pre>
			 * 报警id
			 * </pre>
			 */
			public Builder clearID() {
				// Clears the presence bit and restores 0, so a later build will not write field 1.
				bitField0_ = (bitField0_ & ~0x00000001);
				ID_ = 0L;
				onChanged();
				return this;
			}

			private long AlarmTime_;

			/**
			 * <code>required int64 AlarmTime = 2;</code>
			 *
			 * <pre>
			 * 报警时间
			 * </pre>
			 */
			public boolean hasAlarmTime() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>required int64 AlarmTime = 2;</code>
			 *
			 * <pre>
			 * 报警时间
			 * </pre>
			 */
			public long getAlarmTime() {
				return AlarmTime_;
			}

			/**
			 * <code>required int64 AlarmTime = 2;</code>
			 *
			 * <pre>
			 * 报警时间
			 * </pre>
			 */
			public Builder setAlarmTime(long value) {
				bitField0_ |= 0x00000002;
				AlarmTime_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>required int64 AlarmTime = 2;</code>
			 *
			 * <pre>
			 * 报警时间
			 * </pre>
			 */
			public Builder clearAlarmTime() {
				// Clearing this required field makes build throw until it is set again.
				bitField0_ = (bitField0_ & ~0x00000002);
				AlarmTime_ = 0L;
				onChanged();
				return this;
			}

			private long QuoteTime_;

			/**
			 * <code>optional int64 QuoteTime = 3;</code>
			 *
			 * <pre>
			 * 行情时间
			 * </pre>
			 */
			public boolean hasQuoteTime() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			/**
			 * <code>optional int64 QuoteTime = 3;</code>
			 *
			 * <pre>
			 * 行情时间
			 * </pre>
			 */
			public long getQuoteTime() {
				return QuoteTime_;
			}

			/**
			 * <code>optional int64 QuoteTime = 3;</code>
			 *
			 * <pre>
			 * 行情时间
			 * </pre>
			 */
			public Builder setQuoteTime(long value) {
				bitField0_ |= 0x00000004;
				QuoteTime_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional int64 QuoteTime = 3;</code>
			 *
			 * <pre>
			 * 行情时间
			 * </pre>
			 */
			public Builder clearQuoteTime() {
				bitField0_ = (bitField0_ & ~0x00000004);
				QuoteTime_ = 0L;
				onChanged();
				return this;
			}

			private long TradingDay_;

			/**
			 * <code>required int64 TradingDay = 4;</code>
			 */
			public boolean hasTradingDay() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			/**
			 * <code>required int64 TradingDay = 4;</code>
			 */
			public long getTradingDay() {
				return TradingDay_;
			}

			/**
			 * <code>required int64 TradingDay = 4;</code>
			 */
			public Builder setTradingDay(long value) {
				bitField0_ |= 0x00000008;
				TradingDay_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>required int64 TradingDay = 4;</code>
			 */
			public Builder clearTradingDay() {
				bitField0_ = (bitField0_ & ~0x00000008);
				TradingDay_ = 0L;
				onChanged();
				return this;
			}

			/**
			 * Starts as an empty String; holds either a String or a ByteString like the message's
			 * field.
			 */
			private Object ExchangeID_ = "";

			/**
			 * <code>required string ExchangeID = 5;</code>
			 */
			public boolean hasExchangeID() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			/**
			 * <code>required string ExchangeID = 5;</code>
			 */
			public java.lang.String getExchangeID() {
				Object ref = ExchangeID_;
				// A ByteString is decoded on demand; a String is returned as is.
				if (!(ref instanceof java.lang.String)) {
					java.lang.String s = ((com.google.protobuf.ByteString) ref)
							.toStringUtf8();
					// Caches the String only when the bytes are valid UTF-8, so invalid input
					// bytes are kept for writing back unchanged.
					if (((com.google.protobuf.ByteString) ref).isValidUtf8()) {
						ExchangeID_ = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}

			/**
			 * <code>required string ExchangeID = 5;</code>
			 */
			public com.google.protobuf.ByteString getExchangeIDBytes() {
				Object ref = ExchangeID_;
				// Encodes a String to UTF-8 once and keeps the bytes for later calls.
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((java.lang.String) ref);
					ExchangeID_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * <code>required string ExchangeID = 5;</code>
			 */
			public Builder setExchangeID(java.lang.String value) {
				// Null is rejected with a NullPointerException; an empty string is accepted and
				// still marks the field present.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				ExchangeID_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>required string ExchangeID = 5;</code>
			 */
			public Builder clearExchangeID() {
				bitField0_ = (bitField0_ & ~0x00000010);
				// Restores the default instance's value, which initFields set to the empty string.
				ExchangeID_ = getDefaultInstance().getExchangeID();
				onChanged();
				return this;
			}

			/**
			 * <code>required string ExchangeID = 5;</code>
			 */
			public Builder setExchangeIDBytes(
					com.google.protobuf.ByteString value) {
				// Stores the bytes without checking UTF-8 validity; getExchangeID will decode them
				// but will not cache invalid bytes.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				ExchangeID_ = value;
				onChanged();
				return this;
			}

			private Object ExchangeName_ = "";

			/**
			 * <code>optional string ExchangeName = 6;</code>
			 */
			public boolean hasExchangeName() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			/**
			 * <code>optional string ExchangeName = 6;</code>
			 */
			public java.lang.String getExchangeName() {
				Object ref = ExchangeName_;
				if (!(ref instanceof java.lang.String)) {
					java.lang.String s = ((com.google.protobuf.ByteString) ref)
							.toStringUtf8();
					if (((com.google.protobuf.ByteString) ref).isValidUtf8()) {
						ExchangeName_ = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}

			/**
			 * <code>optional string ExchangeName = 6;</code>
			 */
			public com.google.protobuf.ByteString getExchangeNameBytes() {
				Object ref = ExchangeName_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((java.lang.String) ref);
					ExchangeName_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * <code>optional string ExchangeName = 6;</code>
			 */
			public Builder setExchangeName(java.lang.String value) {
				// Null rejected as for every string setter; the field is optional, so leaving it
				// unset does not block build.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				ExchangeName_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string ExchangeName = 6;</code>
			 */
			public Builder clearExchangeName() {
				bitField0_ = (bitField0_ & ~0x00000020);
				ExchangeName_ = getDefaultInstance().getExchangeName();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string ExchangeName = 6;</code>
			 */
			public Builder setExchangeNameBytes(
					com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				ExchangeName_ = value;
				onChanged();
				return this;
			}

			private Object CommodityID_ = "";

			/**
			 * <code>optional string CommodityID = 7;</code>
			 */
			public boolean hasCommodityID() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}

			/**
			 * <code>optional string CommodityID = 7;</code>
			 */
			public java.lang.String getCommodityID() {
				Object ref = CommodityID_;
				if (!(ref instanceof java.lang.String)) {
					java.lang.String s = ((com.google.protobuf.ByteString) ref)
							.toStringUtf8();
					if (((com.google.protobuf.ByteString) ref).isValidUtf8()) {
						CommodityID_ = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}

			/**
			 * <code>optional string CommodityID = 7;</code>
			 */
			public com.google.protobuf.ByteString getCommodityIDBytes() {
				Object ref = CommodityID_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((java.lang.String) ref);
					CommodityID_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * <code>optional string CommodityID = 7;</code>
			 */
			public Builder setCommodityID(java.lang.String value) {
				// Sets field 7 and bit 0x00000040; null throws before any state changes.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000040;
				CommodityID_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string CommodityID = 7;</code>
			 */
			public Builder clearCommodityID() {
				bitField0_ = (bitField0_ & ~0x00000040);
				CommodityID_ = getDefaultInstance().getCommodityID();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string CommodityID = 7;</code>
			 */
			public Builder setCommodityIDBytes(
					com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000040;
				CommodityID_ = value;
				onChanged();
				return this;
			}

			private Object CommodityName_ = "";

			/**
			 * <code>optional string CommodityName = 8;</code>
			 */
			public boolean hasCommodityName() {
				return ((bitField0_ & 0x00000080) == 0x00000080);
			}

			/**
			 * <code>optional string CommodityName = 8;</code>
			 */
			public java.lang.String getCommodityName() {
				Object ref = CommodityName_;
				if (!(ref instanceof java.lang.String)) {
					java.lang.String s = ((com.google.protobuf.ByteString) ref)
							.toStringUtf8();
					if (((com.google.protobuf.ByteString) ref).isValidUtf8()) {
						CommodityName_ = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}

			/**
			 * <code>optional string CommodityName = 8;</code>
			 */
			public com.google.protobuf.ByteString getCommodityNameBytes() {
				Object ref = CommodityName_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((java.lang.String) ref);
					CommodityName_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * <code>optional string CommodityName = 8;</code>
			 */
			public Builder setCommodityName(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000080;
				CommodityName_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string CommodityName = 8;</code>
			 */
			public Builder clearCommodityName() {
				bitField0_ = (bitField0_ & ~0x00000080);
				CommodityName_ = getDefaultInstance().getCommodityName();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string CommodityName = 8;</code>
			 */
			public Builder setCommodityNameBytes(
					com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000080;
				CommodityName_ = value;
				onChanged();
				return this;
			}

			private Object CommodityType_ = "";

			/**
			 * <code>optional string CommodityType = 9;</code>
			 */
			public boolean hasCommodityType() {
				return ((bitField0_ & 0x00000100) == 0x00000100);
			}

			/**
			 * <code>optional string CommodityType = 9;</code>
			 */
			public java.lang.String getCommodityType() {
				Object ref = CommodityType_;
				if (!(ref instanceof java.lang.String)) {
					java.lang.String s = ((com.google.protobuf.ByteString) ref)
							.toStringUtf8();
					if (((com.google.protobuf.ByteString) ref).isValidUtf8()) {
						CommodityType_ = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}

			/**
			 * <code>optional string CommodityType = 9;</code>
			 */
			public com.google.protobuf.ByteString getCommodityTypeBytes() {
				Object ref = CommodityType_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((java.lang.String) ref);
					CommodityType_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * <code>optional string CommodityType = 9;</code>
			 */
			public Builder setCommodityType(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000100;
				CommodityType_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string CommodityType = 9;</code>
			 */
			public Builder clearCommodityType() {
				bitField0_ = (bitField0_ & ~0x00000100);
				CommodityType_ = getDefaultInstance().getCommodityType();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string CommodityType = 9;</code>
			 */
			public Builder setCommodityTypeBytes(
					com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000100;
				CommodityType_ = value;
				onChanged();
				return this;
			}

			private Object InstrumentID_ = "";

			/**
			 * <code>optional string InstrumentID = 10;</code>
			 */
			public boolean hasInstrumentID() {
				return ((bitField0_ & 0x00000200) == 0x00000200);
			}

			/**
			 * <code>optional string InstrumentID = 10;</code>
			 */
			public java.lang.String getInstrumentID() {
				Object ref = InstrumentID_;
				if (!(ref instanceof java.lang.String)) {
					java.lang.String s = ((com.google.protobuf.ByteString) ref)
							.toStringUtf8();
					if (((com.google.protobuf.ByteString) ref).isValidUtf8()) {
						InstrumentID_ = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}

			/**
			 * <code>optional string InstrumentID = 10;</code>
			 */
			public com.google.protobuf.ByteString getInstrumentIDBytes() {
				Object ref = InstrumentID_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((java.lang.String) ref);
					InstrumentID_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * <code>optional string InstrumentID = 10;</code>
			 */
			public Builder setInstrumentID(java.lang.String value) {
				// Sets field 10 and bit 0x00000200; null throws before any state changes.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000200;
				InstrumentID_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string InstrumentID = 10;</code>
			 */
			public Builder clearInstrumentID() {
				bitField0_ = (bitField0_ & ~0x00000200);
				InstrumentID_ = getDefaultInstance().getInstrumentID();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string InstrumentID = 10;</code>
			 */
			public Builder setInstrumentIDBytes(
					com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000200;
				InstrumentID_ = value;
				onChanged();
				return this;
			}

			private Object InstrumentName_ = "";

			/**
			 * <code>optional string InstrumentName = 11;</code>
			 */
			public boolean hasInstrumentName() {
				return ((bitField0_ & 0x00000400) == 0x00000400);
			}

			/**
			 * <code>optional string InstrumentName = 11;</code>
			 */
			public java.lang.String getInstrumentName() {
				Object ref = InstrumentName_;
				if (!(ref instanceof java.lang.String)) {
					java.lang.String s = ((com.google.protobuf.ByteString) ref)
							.toStringUtf8();
					if (((com.google.protobuf.ByteString) ref).isValidUtf8()) {
						InstrumentName_ = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}

			/**
			 * <code>optional string InstrumentName = 11;</code>
			 */
			public com.google.protobuf.ByteString getInstrumentNameBytes() {
				Object ref = InstrumentName_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((java.lang.String) ref);
					InstrumentName_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * <code>optional string InstrumentName = 11;</code>
			 */
			public Builder setInstrumentName(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000400;
				InstrumentName_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string InstrumentName = 11;</code>
			 */
			public Builder clearInstrumentName() {
				bitField0_ = (bitField0_ & ~0x00000400);
				InstrumentName_ = getDefaultInstance().getInstrumentName();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string InstrumentName = 11;</code>
			 */
			public Builder setInstrumentNameBytes(
					com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000400;
				InstrumentName_ = value;
				onChanged();
				return this;
			}

			private Object RuleId_ = "";

			/**
			 * <code>optional string RuleId = 12;</code>
			 *
			 * <pre>
			 *规则id
			 * </pre>
			 */
			public boolean hasRuleId() {
				return ((bitField0_ & 0x00000800) == 0x00000800);
			}

			/**
			 * <code>optional string RuleId = 12;</code>
			 *
			 * <pre>
			 *规则id
			 * </pre>
			 */
			public java.lang.String getRuleId() {
				Object ref = RuleId_;
				if (!(ref instanceof java.lang.String)) {
					java.lang.String s = ((com.google.protobuf.ByteString) ref)
							.toStringUtf8();
					if (((com.google.protobuf.ByteString) ref).isValidUtf8()) {
						RuleId_ = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}

			/**
			 * <code>optional string RuleId = 12;</code>
			 *
			 * <pre>
			 *规则id
			 * </pre>
			 */
			public com.google.protobuf.ByteString getRuleIdBytes() {
				Object ref = RuleId_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((java.lang.String) ref);
					RuleId_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * <code>optional string RuleId = 12;</code>
			 *
			 * <pre>
			 *规则id
			 * </pre>
			 */
			public Builder setRuleId(java.lang.String value) {
				// Sets field 12 and bit 0x00000800; null throws before any state changes.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000800;
				RuleId_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string RuleId = 12;</code>
			 *
			 * <pre>
			 *规则id
			 * </pre>
			 */
			public Builder clearRuleId() {
				bitField0_ = (bitField0_ & ~0x00000800);
				RuleId_ = getDefaultInstance().getRuleId();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string RuleId = 12;</code>
			 *
			 * <pre>
			 *规则id
			 * </pre>
			 */
			public Builder setRuleIdBytes(com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000800;
				RuleId_ = value;
				onChanged();
				return this;
			}

			/**
			 * Defaults to the first constant, matching the message's initFields, so an unset field
			 * reads the same on both sides.
			 */
			private EnumRuleType RuleType_ = EnumRuleType.FullMarketIndividualStock;

			/**
			 * <code>optional .quote.EnumRuleType RuleType = 13;</code>
			 */
			public boolean hasRuleType() {
				return ((bitField0_ & 0x00001000) == 0x00001000);
			}

			/**
			 * <code>optional .quote.EnumRuleType RuleType = 13;</code>
			 */
			public EnumRuleType getRuleType() {
				return RuleType_;
			}

			/**
			 * <code>optional .quote.EnumRuleType RuleType = 13;</code>
			 */
			public Builder setRuleType(EnumRuleType value) {
				// Null is rejected, so the field always holds one of the seven known constants.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00001000;
				RuleType_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional .quote.EnumRuleType RuleType = 13;</code>
			 */
			public Builder clearRuleType() {
				// Clearing restores the first constant and drops the bit, so writeTo omits field
				// 13.
				bitField0_ = (bitField0_ & ~0x00001000);
				RuleType_ = EnumRuleType.FullMarketIndividualStock;
				onChanged();
				return this;
			}

			private Object RuleSubType_ = "";

			/**
			 * <code>optional string RuleSubType = 14;</code>
			 */
			public boolean hasRuleSubType() {
				return ((bitField0_ & 0x00002000) == 0x00002000);
			}

			/**
			 * <code>optional string RuleSubType = 14;</code>
			 */
			public java.lang.String getRuleSubType() {
				Object ref = RuleSubType_;
				if (!(ref instanceof java.lang.String)) {
					java.lang.String s = ((com.google.protobuf.ByteString) ref)
							.toStringUtf8();
					if (((com.google.protobuf.ByteString) ref).isValidUtf8()) {
						RuleSubType_ = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}

			/**
			 * <code>optional string RuleSubType = 14;</code>
			 */
			public com.google.protobuf.ByteString getRuleSubTypeBytes() {
				Object ref = RuleSubType_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((java.lang.String) ref);
					RuleSubType_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * <code>optional string RuleSubType = 14;</code>
			 */
			public Builder setRuleSubType(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00002000;
				RuleSubType_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string RuleSubType = 14;</code>
			 */
			public Builder clearRuleSubType() {
				bitField0_ = (bitField0_ & ~0x00002000);
				RuleSubType_ = getDefaultInstance().getRuleSubType();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string RuleSubType = 14;</code>
			 */
			public Builder setRuleSubTypeBytes(
					com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00002000;
				RuleSubType_ = value;
				onChanged();
				return this;
			}

			private Object RuleSubTypeName_ = "";

			/**
			 * <code>optional string RuleSubTypeName = 15;</code>
			 */
			public boolean hasRuleSubTypeName() {
				return ((bitField0_ & 0x00004000) == 0x00004000);
			}

			/**
			 * <code>optional string RuleSubTypeName = 15;</code>
			 */
			public java.lang.String getRuleSubTypeName() {
				Object ref = RuleSubTypeName_;
				if (!(ref instanceof java.lang.String)) {
					java.lang.String s = ((com.google.protobuf.ByteString) ref)
							.toStringUtf8();
					if (((com.google.protobuf.ByteString) ref).isValidUtf8()) {
						RuleSubTypeName_ = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}

			/**
			 * <code>optional string RuleSubTypeName = 15;</code>
			 */
			public com.google.protobuf.ByteString getRuleSubTypeNameBytes() {
				Object ref = RuleSubTypeName_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((java.lang.String) ref);
					RuleSubTypeName_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * <code>optional string RuleSubTypeName = 15;</code>
			 */
			public Builder setRuleSubTypeName(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00004000;
				RuleSubTypeName_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string RuleSubTypeName = 15;</code>
			 */
			public Builder clearRuleSubTypeName() {
				bitField0_ = (bitField0_ & ~0x00004000);
				RuleSubTypeName_ = getDefaultInstance().getRuleSubTypeName();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string RuleSubTypeName = 15;</code>
			 */
			public Builder setRuleSubTypeNameBytes(
					com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00004000;
				RuleSubTypeName_ = value;
				onChanged();
				return this;
			}

			private Object DisplayKey_ = "";

			/**
			 * <code>optional string DisplayKey = 16;</code>
			 *
			 * <pre>
			 *显示主键
			 * </pre>
			 */
			public boolean hasDisplayKey() {
				return ((bitField0_ & 0x00008000) == 0x00008000);
			}

			/**
			 * <code>optional string DisplayKey = 16;</code>
			 *
			 * <pre>
			 *显示主键
			 * </pre>
			 */
			public java.lang.String getDisplayKey() {
				Object ref = DisplayKey_;
				if (!(ref instanceof java.lang.String)) {
					java.lang.String s = ((com.google.protobuf.ByteString) ref)
							.toStringUtf8();
					if (((com.google.protobuf.ByteString) ref).isValidUtf8()) {
						DisplayKey_ = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}

			/**
			 * <code>optional string DisplayKey = 16;</code>
			 *
			 * <pre>
			 *显示主键
			 * </pre>
			 */
			public com.google.protobuf.ByteString getDisplayKeyBytes() {
				Object ref = DisplayKey_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((java.lang.String) ref);
					DisplayKey_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * <code>optional string DisplayKey = 16;</code>
			 *
			 * <pre>
			 *显示主键
			 * </pre>
			 */
			public Builder setDisplayKey(java.lang.String value) {
				// Sets field 16 and bit 0x00008000; null throws before any state changes.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00008000;
				DisplayKey_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string DisplayKey = 16;</code>
			 *
			 * <pre>
			 *显示主键
			 * </pre>
			 */
			public Builder clearDisplayKey() {
				bitField0_ = (bitField0_ & ~0x00008000);
				DisplayKey_ = getDefaultInstance().getDisplayKey();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string DisplayKey = 16;</code>
			 *
			 * <pre>
			 *显示主键
			 * </pre>
			 */
			public Builder setDisplayKeyBytes(
					com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00008000;
				DisplayKey_ = value;
				onChanged();
				return this;
			}

			private Object AlarmContent_ = "";

			/**
			 * <code>optional string AlarmContent = 17;</code>
			 *
			 * <pre>
			 *报警内容
			 * </pre>
			 */
			public boolean hasAlarmContent() {
				return ((bitField0_ & 0x00010000) == 0x00010000);
			}

			/**
			 * <code>optional string AlarmContent = 17;</code>
			 *
			 * <pre>
			 *报警内容
			 * </pre>
			 */
			public java.lang.String getAlarmContent() {
				Object ref = AlarmContent_;
				if (!(ref instanceof java.lang.String)) {
					java.lang.String s = ((com.google.protobuf.ByteString) ref)
							.toStringUtf8();
					if (((com.google.protobuf.ByteString) ref).isValidUtf8()) {
						AlarmContent_ = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}

			/**
			 * <code>optional string AlarmContent = 17;</code>
			 *
			 * <pre>
			 *报警内容
			 * </pre>
			 */
			public com.google.protobuf.ByteString getAlarmContentBytes() {
				Object ref = AlarmContent_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((java.lang.String) ref);
					AlarmContent_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * <code>optional string AlarmContent = 17;</code>
			 *
			 * <pre>
			 *报警内容
			 * </pre>
			 */
			public Builder setAlarmContent(java.lang.String value) {
				// Sets field 17 and bit 0x00010000; null throws before any state changes.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00010000;
				AlarmContent_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional string AlarmContent = 17;</code>
			 *
			 * <pre>
			 *报警内容
			 * </pre>
			 */
			public Builder clearAlarmContent() {
				bitField0_ = (bitField0_ & ~0x00010000);
				AlarmContent_ = getDefaultInstance().getAlarmContent();
				onChanged();
				return this;
			}

			/**
			 * <code>optional string AlarmContent = 17;</code>
			 *
			 * <pre>
			 *报警内容
			 * </pre>
			 */
			public Builder setAlarmContentBytes(
					com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00010000;
				AlarmContent_ = value;
				onChanged();
				return this;
			}

			private double LastPrice_;

			/**
			 * <code>optional double LastPrice = 18;</code>
			 *
			 * <pre>
			 * 最新价
			 * </pre>
			 */
			public boolean hasLastPrice() {
				return ((bitField0_ & 0x00020000) == 0x00020000);
			}

			/**
			 * <code>optional double LastPrice = 18;</code>
			 *
			 * <pre>
			 * 最新价
			 * </pre>
			 */
			public double getLastPrice() {
				return LastPrice_;
			}

			/**
			 * <code>optional double LastPrice = 18;</code>
			 *
			 * <pre>
			 * 最新价
			 * </pre>
			 */
			public Builder setLastPrice(double value) {
				// Any double, including NaN or 0.0, marks field 18 present.
				bitField0_ |= 0x00020000;
				LastPrice_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional double LastPrice = 18;</code>
			 *
			 * <pre>
			 * 最新价
			 * </pre>
			 */
			public Builder clearLastPrice() {
				// Clears the bit and restores 0.0, so the built message omits field 18.
				bitField0_ = (bitField0_ & ~0x00020000);
				LastPrice_ = 0D;
				onChanged();
				return this;
			}

			private double LastUpDown_;

			/**
			 * <code>optional double LastUpDown = 19;</code>
			 *
			 * <pre>
			 * 涨跌幅
			 * </pre>
			 */
			public boolean hasLastUpDown() {
				return ((bitField0_ & 0x00040000) == 0x00040000);
			}

			/**
			 * <code>optional double LastUpDown = 19;</code>
			 *
			 * <pre>
			 * 涨跌幅
			 * </pre>
			 */
			public double getLastUpDown() {
				return LastUpDown_;
			}

			/**
			 * <code>optional double LastUpDown = 19;</code>
			 *
			 * <pre>
			 * 涨跌幅
			 * </pre>
			 */
			public Builder setLastUpDown(double value) {
				// Marks field 19 present with bit 0x00040000 whatever the value.
				bitField0_ |= 0x00040000;
				LastUpDown_ = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional double LastUpDown = 19;</code>
			 *
			 * <pre>
			 * 涨跌幅
			 * </pre>
			 */
			public Builder clearLastUpDown() {
				bitField0_ = (bitField0_ & ~0x00040000);
				LastUpDown_ = 0D;
				onChanged();
				return this;
			}

			/**
			 * Starts as the shared EMPTY list; the builder does not own it, so bit 0x00080000 is
			 * clear until the first change.
			 */
			private com.google.protobuf.LazyStringList ExtInfo_ = com.google.protobuf.LazyStringArrayList.EMPTY;

			/**
			 * Copy-on-write: if the builder does not yet own the list (shared EMPTY, shared from a
			 * merge, or frozen by buildPartial), it copies it into a new list and marks ownership,
			 * so writes never reach a list another message uses.
			 */
			private void ensureExtInfoIsMutable() {
				if (!((bitField0_ & 0x00080000) == 0x00080000)) {
					ExtInfo_ = new com.google.protobuf.LazyStringArrayList(
							ExtInfo_);
					bitField0_ |= 0x00080000;
				}
			}

			/**
			 * <code>repeated string ExtInfo = 20;</code>
			 *
			 * <pre>
			 *扩展信息
			 * </pre>
			 */
			public com.google.protobuf.ProtocolStringList getExtInfoList() {
				// Returns a view callers cannot modify; changes must go through the add, set and
				// clear methods so ownership stays tracked.
				return ExtInfo_.getUnmodifiableView();
			}

			/**
			 * <code>repeated string ExtInfo = 20;</code>
			 *
			 * <pre>
			 *扩展信息
			 * </pre>
			 */
			public int getExtInfoCount() {
				return ExtInfo_.size();
			}

			/**
			 * <code>repeated string ExtInfo = 20;</code>
			 *
			 * <pre>
			 *扩展信息
			 * </pre>
			 */
			public java.lang.String getExtInfo(int index) {
				// Index must be in 0..count-1; the list's bounds check throws otherwise.
				return ExtInfo_.get(index);
			}

			/**
			 * <code>repeated string ExtInfo = 20;</code>
			 *
			 * <pre>
			 *扩展信息
			 * </pre>
			 */
			public com.google.protobuf.ByteString getExtInfoBytes(int index) {
				return ExtInfo_.getByteString(index);
			}

			/**
			 * <code>repeated string ExtInfo = 20;</code>
			 *
			 * <pre>
			 *扩展信息
			 * </pre>
			 */
			public Builder setExtInfo(int index, java.lang.String value) {
				// Replaces an existing entry; index must already exist, because set does not grow
				// the list.
				if (value == null) {
					throw new NullPointerException();
				}
				ensureExtInfoIsMutable();
				ExtInfo_.set(index, value);
				onChanged();
				return this;
			}

			/**
			 * <code>repeated string ExtInfo = 20;</code>
			 *
			 * <pre>
			 *扩展信息
			 * </pre>
			 */
			public Builder addExtInfo(java.lang.String value) {
				// Null is rejected before the copy-on-write step, so a failed add leaves the list
				// unchanged.
				if (value == null) {
					throw new NullPointerException();
				}
				ensureExtInfoIsMutable();
				ExtInfo_.add(value);
				onChanged();
				return this;
			}

			/**
			 * <code>repeated string ExtInfo = 20;</code>
			 *
			 * <pre>
			 *扩展信息
			 * </pre>
			 */
			public Builder addAllExtInfo(Iterable<java.lang.String> values) {
				// Takes ownership first, then lets the base class's addAll helper append every
				// element of values to the builder-owned list.
				ensureExtInfoIsMutable();
				super.addAll(values, ExtInfo_);
				onChanged();
				return this;
			}

			/**
			 * <code>repeated string ExtInfo = 20;</code>
			 *
			 * <pre>
			 *扩展信息
			 * </pre>
			 */
			public Builder clearExtInfo() {
				// Returns to the shared EMPTY list and drops ownership, so the next add copies
				// instead of writing into the shared constant.
				ExtInfo_ = com.google.protobuf.LazyStringArrayList.EMPTY;
				bitField0_ = (bitField0_ & ~0x00080000);
				onChanged();
				return this;
			}

			/**
			 * <code>repeated string ExtInfo = 20;</code>
			 *
			 * <pre>
			 *扩展信息
			 * </pre>
			 */
			public Builder addExtInfoBytes(com.google.protobuf.ByteString value) {
				// Appends raw bytes without a UTF-8 check; getExtInfo will decode them when read.
				if (value == null) {
					throw new NullPointerException();
				}
				ensureExtInfoIsMutable();
				ExtInfo_.add(value);
				onChanged();
				return this;
			}
		}

		static {
			// Created through the no-builder constructor because no builder exists yet while the
			// class is being initialised.
			defaultInstance = new SysAlarm(true);
			// Gives the default instance its field defaults; its presence bits stay zero, so every
			// has-method on it is false.
			defaultInstance.initFields();
		}
	}

	/**
	 * Returns the file descriptor set by the assigner in the static block below.
	 */
	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	static {
		// Serialized file descriptor split into string chunks; the runtime parses it to describe
		// the message, its fields and the enum.
		String[] descriptorData = { "\n\024quote/sysalarm.proto\022\005quote\"\262\003\n\010SysAl"
				+ "arm\022\n\n\002ID\030\001 \001(\004\022\021\n\tAlarmTime\030\002 \002(\003\022\021\n\tQu"
				+ "oteTime\030\003 \001(\003\022\022\n\nTradingDay\030\004 \002(\003\022\022\n\nExc"
				+ "hangeID\030\005 \002(\t\022\024\n\014ExchangeName\030\006 \001(\t\022\023\n\013Co"
				+ "mmodityID\030\007 \001(\t\022\025\n\rCommodityName\030\010 \001(\t\022\025"
				+ "\n\rCommodityType\030\t \001(\t\022\024\n\014InstrumentID\030\n "
				+ "\001(\t\022\026\n\016InstrumentName\030\013 \001(\t\022\016\n\006RuleId\030\014 "
				+ "\001(\t\022%\n\010RuleType\030\r \001(\0162\023.quote.EnumRuleTyp"
				+ "e\022\023\n\013RuleSubType\030\016 \001(\t\022\027\n\017RuleSubTypeNam"
				+ "e\030\017 \001(\t\022\022\n\nDisplayKey\030\020 \001(\t\022\024\n\014AlarmCon",
				"tent\030\021 \001(\t\022\021\n\tLastPrice\030\022 \001(\001\022\022\n\nLastUpDo"
				+ "wn\030\023 \001(\001\022\017\n\007ExtInfo\030\024 \003(\t*\271\001\n\014EnumRuleTy"
				+ "pe\022\035\n\031FullMarketIndividualStock\020\001\022\030\n\024Ful"
				+ "lMarketBlockStock\020\002\022\030\n\024FullMarketBlockXi"
				+ "Gua\020\003\022\024\n\020FullMarketBlock4\020\004\022\024\n\020FullMarke"
				+ "tBlock5\020\005\022\024\n\020FullMarketBlock6\020\006\022\024\n\020FullM"
				+ "arketBlock7\020\007B\017\n\rcom.yry.quote" };
		// Callback through which the runtime hands over the built file descriptor; it stores the
		// root and returns null, since there is nothing extra to register.
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public com.google.protobuf.ExtensionRegistry assignDescriptors(
					com.google.protobuf.Descriptors.FileDescriptor root) {
				descriptor = root;
				return null;
			}
		};
		// Builds the file descriptor from the serialized data with no dependency files, then
		// invokes the assigner, which sets descriptor.
		com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[] {}, assigner);
		// Must run after the build above, since getDescriptor would return null before it; the
		// SysAlarm message is the first message type in the file.
		internal_static_quote_SysAlarm_descriptor = getDescriptor()
				.getMessageTypes().get(0);
		// The names are listed in field-number order and must match the accessor name stems
		// (getID, hasAlarmTime and so on), because reflective access binds to methods by these
		// names.
		internal_static_quote_SysAlarm_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				internal_static_quote_SysAlarm_descriptor, new String[] { "ID",
						"AlarmTime", "QuoteTime", "TradingDay", "ExchangeID",
						"ExchangeName", "CommodityID", "CommodityName",
						"CommodityType", "InstrumentID", "InstrumentName",
						"RuleId", "RuleType", "RuleSubType", "RuleSubTypeName",
						"DisplayKey", "AlarmContent", "LastPrice",
						"LastUpDown", "ExtInfo", });
	}
}
