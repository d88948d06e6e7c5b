/*
 * Defines protocol-buffer lite message classes EagleSettings, Premix, Postmix and FaderInfo, plus
 * the EagleModeOrder enum. EagleSettings nests one Premix, one Postmix and two FaderInfo values
 * beside a version string and an sint32 route-flags field. Each message is filled either by its
 * private parsing constructor, which loops over wire tags, stores known fields, sets a presence
 * bit per field and keeps unrecognised fields as raw bytes, or by its Builder, whose buildPartial
 * copies the collected values into a new message. Messages share sub-messages and lists with the
 * builder that made them, so builders copy a list before changing it after a build. writeTo runs
 * getSerializedSize first, because the size pass memoizes the total and, in Postmix, the payload
 * lengths written ahead of the packed integer lists.
 */
package com.soldanor.pb.eagle;

import com.soldanor.pb.coef.CoefHpf2;
import com.soldanor.pb.coef.CoefTbhd2;
import com.soldanor.pb.coef.CoefWowhdxHpf2;
import com.soldanor.pb.coef.CoefWowhdxXover2;
import com.soldanor.pb.dcc.Locator;
import com.soldanor.pb.model.Listeningmodel;
import com.soldanor.pb.tech.TechAeq2;
import com.soldanor.pb.tech.TechEnhance22;
import com.soldanor.pb.tech.TechGeq10B2;
import com.soldanor.pb.tech.TechHpx2;
import com.soldanor.pb.tech.TechTruVolHd2;
import com.soldanor.pb.tech.TechWowHdx2;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class with a private constructor; it carries no state of its own and only groups
 * the nested message types, their builders and the enum under one name.
 */
public final class Eagle {
	private Eagle() {
	}

	/**
	 * The body is empty, so the registry passed in comes back unchanged; callers may still invoke
	 * it uniformly alongside other generated holders.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
	}

	/**
	 * Read-only accessor contract shared by EagleSettings and its Builder, so code that only reads
	 * fields can accept either. Each has method reports the presence bit for its field, while the
	 * matching get method returns the stored value, or the default when the field was never set.
	 */
	public interface EagleSettingsOrBuilder extends MessageLiteOrBuilder {
		boolean hasVersion();

		String getVersion();

		com.google.protobuf.ByteString getVersionBytes();

		boolean hasPremix();

		Eagle.Premix getPremix();

		boolean hasPostmix();

		Eagle.Postmix getPostmix();

		boolean hasPremixFader();

		Eagle.FaderInfo getPremixFader();

		boolean hasPostmixFader();

		Eagle.FaderInfo getPostmixFader();

		boolean hasRouteFlags();

		int getRouteFlags();
	}

	/**
	 * Immutable settings message holding six optional fields with field numbers 1 to 5 and 10.
	 * Presence is tracked in bitField0_, bit 0x01 for version up to bit 0x20 for route flags, and
	 * that bit, not the value, decides whether writeTo emits a field.
	 */
	public static final class EagleSettings extends GeneratedMessageLite implements EagleSettingsOrBuilder {

		/**
		 * Used only by Builder.buildPartial, which assigns every field and the presence mask right
		 * after this constructor returns; here only the builder's unknown-field bytes are carried
		 * over.
		 */
		private EagleSettings(GeneratedMessageLite.Builder builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		/**
		 * Used only for the default instance in the static block; the fields stay unset until
		 * initFields runs there, and the unknown-field bytes start empty.
		 */
		private EagleSettings(boolean noInit) {
			this.unknownFields = ByteString.EMPTY;
		}

		/**
		 * Shared default message with every presence bit clear. Sub-message getters of a parent
		 * return it for an absent field, and Builder.mergeFrom compares against it by identity to
		 * skip a merge that would change nothing.
		 */
		private static final EagleSettings defaultInstance;

		public static EagleSettings getDefaultInstance() {
			return defaultInstance;
		}

		public EagleSettings getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Raw bytes of every field whose tag the parsing switch does not recognise. writeTo
		 * appends them unchanged and getSerializedSize counts them, so fields outside this schema
		 * survive a parse-and-write round trip.
		 */
		private final ByteString unknownFields;

		/**
		 * Parses one message from the stream by reading tags until end of input. A tag is the
		 * field number shifted left by three, ORed with the wire type, so 10 is field 1 as
		 * length-delimited bytes, 18 to 42 are fields 2 to 5 as embedded messages and 80 is field
		 * 10 as a varint.
		 */
		private EagleSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Defaults must be in place before any field is read, so that an input holding only
			// field 10 still leaves version_ as "1.01.00" and each sub-message as its default
			// instance rather than null.
			initFields();
			ByteString.Output unknownFields = ByteString.newOutput();
			CodedOutputStream output = CodedOutputStream
					.newInstance(unknownFields);
			try {
				boolean done = false;
				while (!done) {
					// readTag yields 0 once the input is exhausted, which ends the loop through
					// case 0.
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							// parseUnknownField copies an unrecognised field into output, and so
							// into unknownFields, and returns false on an end-group tag, which
							// also stops the loop.
							if (!parseUnknownField(input, output, extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						case 10: {
							// The bytes are stored without UTF-8 decoding, so a malformed string
							// does not fail the parse; getVersion decodes later.
							ByteString bs = input.readBytes();
							this.bitField0_ |= 0x00000001;
							this.version_ = bs;
							break;
						}
						case 18: {
							// A singular message field may occur more than once on the wire. When
							// the bit shows an earlier occurrence, that value becomes a builder
							// and the newly read one is merged into it, so two field-2 records
							// setting different sub-fields end up combined, with the later record
							// winning where both set the same field.
							Eagle.Premix.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
								subBuilder = this.premix_.toBuilder();
							}
							this.premix_ = input.readMessage(Eagle.Premix.PARSER,
									extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.premix_);
								this.premix_ = subBuilder.buildPartial();
							}
							// The bit is set only after the read returns, so a read that throws
							// leaves premix_ and its presence bit as they were before this
							// occurrence.
							this.bitField0_ |= 0x00000002;
							break;
						}
						case 26: {
							Eagle.Postmix.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
								subBuilder = this.postmix_.toBuilder();
							}
							this.postmix_ = input.readMessage(Eagle.Postmix.PARSER,
									extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.postmix_);
								this.postmix_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 0x00000004;
							break;
						}
						case 34: {
							Eagle.FaderInfo.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
								subBuilder = this.premixFader_.toBuilder();
							}
							this.premixFader_ = input.readMessage(Eagle.FaderInfo.PARSER,
									extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.premixFader_);
								this.premixFader_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 0x00000008;
							break;
						}
						case 42: {
							Eagle.FaderInfo.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
								subBuilder = this.postmixFader_.toBuilder();
							}
							this.postmixFader_ = input.readMessage(
									Eagle.FaderInfo.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.postmixFader_);
								this.postmixFader_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 0x00000010;
							break;
						}
						case 80: {
							this.bitField0_ |= 0x00000020;
							// Field 10 uses zigzag encoding, so wire value 1 decodes to -1 and 2
							// to 1; writeTo and getSerializedSize use the matching sint32 calls,
							// and switching one of them alone would corrupt the value.
							this.routeFlags_ = input.readSInt32();
							break;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// The partly filled message is attached to the exception, so
				// Builder.mergeFrom(CodedInputStream) can still merge the fields read before the
				// failure.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				// Other I/O failures are rewrapped as InvalidProtocolBufferException so callers
				// see one exception type, again carrying the partial message.
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				try {
					// The flush runs even after a failure so that bytes still buffered in output
					// reach unknownFields; a flush error is swallowed so the nested finally still
					// assigns unknownFields.
					output.flush();
				} catch (java.io.IOException e) {
				} finally {
					this.unknownFields = unknownFields.toByteString();
					// Runs after unknownFields is assigned, whichever way the parse ended.
					makeExtensionsImmutable();
				}
			}
		}

		/**
		 * Every parseFrom overload and Builder.mergeFrom(CodedInputStream) end in this parser,
		 * whose parsePartialFrom simply runs the parsing constructor; the field is public, static
		 * and not final, so it is reachable and replaceable from outside.
		 */
		public static com.google.protobuf.Parser<EagleSettings> PARSER = new com.google.protobuf.AbstractParser<EagleSettings>() {
			public EagleSettings parsePartialFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new EagleSettings(input, extensionRegistry);
			}
		};

		public com.google.protobuf.Parser<EagleSettings> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence mask for the six fields: 0x01 version, 0x02 premix, 0x04 postmix, 0x08
		 * premixFader, 0x10 postmixFader, 0x20 routeFlags.
		 */
		private int bitField0_;

		public static final int VERSION_FIELD_NUMBER = 1;
		private Object version_;

		/**
		 * Presence is independent of the value, so a message without field 1 answers false here
		 * while getVersion still returns the default "1.01.00".
		 */
		public boolean hasVersion() {
			return ((this.bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * version_ holds either a String or the byte form. The String replaces the bytes only when
		 * bs.isValidUtf8() holds; otherwise the bytes are kept and converted again on every call.
		 */
		public String getVersion() {
			Object ref = this.version_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					this.version_ = s;
				}
				return s;
			}
		}

		/**
		 * Mirror of getVersion: a String is encoded once and the encoded bytes replace it, so
		 * later calls and writeTo reuse them. version_ may therefore switch form between calls
		 * while the value it represents stays the same.
		 */
		public ByteString getVersionBytes() {
			Object ref = this.version_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.version_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int PREMIX_FIELD_NUMBER = 2;
		private Eagle.Premix premix_;

		public boolean hasPremix() {
			return ((this.bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * Returns the default Premix instance when field 2 was absent, so callers check hasPremix
		 * rather than comparing with null.
		 */
		public Eagle.Premix getPremix() {
			return this.premix_;
		}

		public static final int POSTMIX_FIELD_NUMBER = 3;
		private Eagle.Postmix postmix_;

		public boolean hasPostmix() {
			return ((this.bitField0_ & 0x00000004) == 0x00000004);
		}

		public Eagle.Postmix getPostmix() {
			return this.postmix_;
		}

		public static final int PREMIXFADER_FIELD_NUMBER = 4;
		private Eagle.FaderInfo premixFader_;

		public boolean hasPremixFader() {
			return ((this.bitField0_ & 0x00000008) == 0x00000008);
		}

		public Eagle.FaderInfo getPremixFader() {
			return this.premixFader_;
		}

		public static final int POSTMIXFADER_FIELD_NUMBER = 5;
		private Eagle.FaderInfo postmixFader_;

		public boolean hasPostmixFader() {
			return ((this.bitField0_ & 0x00000010) == 0x00000010);
		}

		public Eagle.FaderInfo getPostmixFader() {
			return this.postmixFader_;
		}

		/**
		 * Field numbers 6 to 9 have no case in the parser, so any such fields on the wire land in
		 * unknownFields rather than in a typed field.
		 */
		public static final int ROUTE_FLAGS_FIELD_NUMBER = 10;
		private int routeFlags_;

		public boolean hasRouteFlags() {
			return ((this.bitField0_ & 0x00000020) == 0x00000020);
		}

		public int getRouteFlags() {
			return this.routeFlags_;
		}

		/**
		 * Sets every field to its default without touching bitField0_, so after this call all has
		 * methods still report absence.
		 */
		private void initFields() {
			this.version_ = "1.01.00";
			this.premix_ = Eagle.Premix.getDefaultInstance();
			this.postmix_ = Eagle.Postmix.getDefaultInstance();
			this.premixFader_ = Eagle.FaderInfo.getDefaultInstance();
			this.postmixFader_ = Eagle.FaderInfo.getDefaultInstance();
			this.routeFlags_ = 0;
		}

		/**
		 * Tri-state cache: -1 not computed, 1 initialized. The only assignment in this class
		 * stores 1, since no field is required.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * With no required fields the check reduces to caching true on the first call; build and
		 * the library parse methods rely on it and never see false here.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			this.memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Emits present fields in ascending field-number order, each guarded by its presence bit.
		 * The getSerializedSize call first fills the size cache; nested messages compute their own
		 * sizes when written.
		 */
		public void writeTo(CodedOutputStream output)
				throws java.io.IOException {
			getSerializedSize();
			if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
				// Goes through getVersionBytes so that a String value is encoded once and cached,
				// matching the byte count computed in getSerializedSize.
				output.writeBytes(1, getVersionBytes());
			}
			if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeMessage(2, this.premix_);
			}
			if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeMessage(3, this.postmix_);
			}
			if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeMessage(4, this.premixFader_);
			}
			if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeMessage(5, this.postmixFader_);
			}
			if (((this.bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeSInt32(10, this.routeFlags_);
			}
			// Unknown fields go last, copied byte for byte as they were read.
			output.writeRawBytes(this.unknownFields);
		}

		/**
		 * -1 marks a size not yet computed; once set it stays valid, since the message fields are
		 * not changed after construction.
		 */
		private int memoizedSerializedSize = -1;

		/**
		 * Sums, for each present field, tag plus length or value bytes, and adds the unknown
		 * bytes. For a message holding only version "1.01.00", computeBytesSize gives 1 tag byte
		 * plus 1 length byte plus 7 data bytes, so 9.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeBytesSize(1, getVersionBytes());
			}
			if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeMessageSize(2, this.premix_);
			}
			if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeMessageSize(3, this.postmix_);
			}
			if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeMessageSize(4, this.premixFader_);
			}
			if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeMessageSize(5, this.postmixFader_);
			}
			if (((this.bitField0_ & 0x00000020) == 0x00000020)) {
				// The zigzag size keeps small negatives short: routeFlags -1 becomes wire value 1,
				// costing 1 byte plus the 1-byte tag for field 10, 2 bytes in total.
				size += CodedOutputStream.computeSInt32Size(10, this.routeFlags_);
			}
			size += this.unknownFields.size();
			this.memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		/**
		 * Java serialization is delegated to the library superclass; this class adds nothing of
		 * its own to it.
		 */
		protected Object writeReplace() {
			return super.writeReplace();
		}

		/**
		 * All parseFrom overloads delegate to PARSER and differ only in input type and in whether
		 * an extension registry is passed; malformed input surfaces as
		 * InvalidProtocolBufferException.
		 */
		public static EagleSettings parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return (EagleSettings) PARSER.parseFrom(data);
		}

		public static EagleSettings parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (EagleSettings) PARSER.parseFrom(data, extensionRegistry);
		}

		public static EagleSettings parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return (EagleSettings) PARSER.parseFrom(data);
		}

		public static EagleSettings parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (EagleSettings) PARSER.parseFrom(data, extensionRegistry);
		}

		public static EagleSettings parseFrom(InputStream input) throws InvalidProtocolBufferException {
			return (EagleSettings) PARSER.parseFrom(input);
		}

		public static EagleSettings parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (EagleSettings) PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Reads a varint length prefix first and parses exactly that many bytes, so several
		 * messages can follow one another on one stream; at a clean end of stream the library
		 * returns null rather than a message.
		 */
		public static EagleSettings parseDelimitedFrom(
				InputStream input) throws InvalidProtocolBufferException {
			return (EagleSettings) PARSER.parseDelimitedFrom(input);
		}

		public static EagleSettings parseDelimitedFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return (EagleSettings) PARSER.parseDelimitedFrom(input,
					extensionRegistry);
		}

		public static EagleSettings parseFrom(CodedInputStream input)
				throws InvalidProtocolBufferException {
			return (EagleSettings) PARSER.parseFrom(input);
		}

		public static EagleSettings parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (EagleSettings) PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Each call returns a fresh builder holding only defaults, since create() calls the
		 * private constructor directly.
		 */
		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Copies a prototype by merging it into a fresh builder; passing the default instance
		 * yields an empty builder because mergeFrom returns early on it.
		 */
		public static Builder newBuilder(EagleSettings prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		/**
		 * Starts a builder from this message's present fields; later changes to the builder do not
		 * affect this message.
		 */
		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Mutable counterpart of EagleSettings with the same bit layout as the message, so
		 * buildPartial copies each presence bit one to one. Setters return this for chaining, and
		 * reference setters reject null.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<EagleSettings, Builder>
				implements EagleSettingsOrBuilder {
			private int bitField0_;

			private Builder() {
				maybeForceBuilderInitialization();
			}

			/**
			 * Empty hook called from the constructor; there are no nested field builders to create
			 * eagerly.
			 */
			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Returns every field to the defaults initFields uses, including "1.01.00" for
			 * version, and clears each presence bit after resetting its value.
			 */
			public Builder clear() {
				super.clear();
				this.version_ = "1.01.00";
				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				this.premix_ = Eagle.Premix
						.getDefaultInstance();
				this.bitField0_ = (this.bitField0_ & ~0x00000002);
				this.postmix_ = Eagle.Postmix
						.getDefaultInstance();
				this.bitField0_ = (this.bitField0_ & ~0x00000004);
				this.premixFader_ = Eagle.FaderInfo
						.getDefaultInstance();
				this.bitField0_ = (this.bitField0_ & ~0x00000008);
				this.postmixFader_ = Eagle.FaderInfo
						.getDefaultInstance();
				this.bitField0_ = (this.bitField0_ & ~0x00000010);
				this.routeFlags_ = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000020);
				return this;
			}

			/**
			 * Takes a partial snapshot and merges it into a new builder, so the copy holds the
			 * same present fields while sharing the immutable sub-message objects.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public EagleSettings getDefaultInstanceForType() {
				return EagleSettings.getDefaultInstance();
			}

			/**
			 * isInitialized on EagleSettings only returns true, so the exception branch is not
			 * reached; buildPartial does all the work.
			 */
			public EagleSettings build() {
				EagleSettings result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Every value is copied whether present or not; only the translated mask decides
			 * presence. After setVersion("x") and clearVersion, version_ holds the default again
			 * and bit 0x01 is clear, so the result reports no version.
			 */
			public EagleSettings buildPartial() {
				EagleSettings result = new EagleSettings(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.version_ = this.version_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.premix_ = this.premix_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.postmix_ = this.postmix_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.premixFader_ = this.premixFader_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.postmixFader_ = this.postmixFader_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.routeFlags_ = this.routeFlags_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Overlays other's present fields: scalars and the version string overwrite,
			 * sub-messages merge recursively through the merge methods, and unknown bytes are
			 * appended after this builder's own.
			 */
			public Builder mergeFrom(EagleSettings other) {
				if (other == EagleSettings.getDefaultInstance())
					return this;
				if (other.hasVersion()) {
					this.bitField0_ |= 0x00000001;
					// Takes the raw field rather than calling getVersion, so whichever form other
					// holds, String or bytes, is copied without decoding.
					this.version_ = other.version_;
				}
				if (other.hasPremix()) {
					mergePremix(other.getPremix());
				}
				if (other.hasPostmix()) {
					mergePostmix(other.getPostmix());
				}
				if (other.hasPremixFader()) {
					mergePremixFader(other.getPremixFader());
				}
				if (other.hasPostmixFader()) {
					mergePostmixFader(other.getPostmixFader());
				}
				if (other.hasRouteFlags()) {
					setRouteFlags(other.getRouteFlags());
				}
				setUnknownFields(
						getUnknownFields().concat(other.unknownFields));
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Parses a whole message with PARSER and merges it. On a parse error the partial
			 * message travels with the exception, is merged in the finally block, and the
			 * exception is rethrown, so the builder keeps what was read before the failure.
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				EagleSettings parsedMessage = null;
				try {
					parsedMessage = (EagleSettings) EagleSettings.PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (EagleSettings) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Starts at the same default as the message, so getVersion on a fresh builder returns
			 * "1.01.00" while hasVersion is false.
			 */
			private Object version_ = "1.01.00";

			public boolean hasVersion() {
				return ((this.bitField0_ & 0x00000001) == 0x00000001);
			}

			public String getVersion() {
				Object ref = this.version_;
				if (!(ref instanceof String)) {
					com.google.protobuf.ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						this.version_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			public com.google.protobuf.ByteString getVersionBytes() {
				Object ref = this.version_;
				if ((ref instanceof String)) {
					ByteString b = ByteString
							.copyFromUtf8((String) ref);
					this.version_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * Null is rejected before the bit changes, so a failed call leaves the builder
			 * untouched; the string itself is not checked.
			 */
			public Builder setVersion(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 0x00000001;
				this.version_ = value;

				return this;
			}

			/**
			 * Resets to the default message's version, which is "1.01.00", and clears bit 0x01 so
			 * the field is no longer written.
			 */
			public Builder clearVersion() {
				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				this.version_ = getDefaultInstance().getVersion();
				return this;
			}

			/**
			 * Stores the bytes as given without UTF-8 validation; getVersion later decodes them
			 * and keeps them as bytes if they are not valid UTF-8.
			 */
			public Builder setVersionBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 0x00000001;
				this.version_ = value;

				return this;
			}

			private Eagle.Premix premix_ = Eagle.Premix
					.getDefaultInstance();

			public boolean hasPremix() {
				return ((this.bitField0_ & 0x00000002) == 0x00000002);
			}

			public Eagle.Premix getPremix() {
				return this.premix_;
			}

			public Builder setPremix(Eagle.Premix value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.premix_ = value;

				this.bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * Calls build on the given builder, so the stored Premix is a snapshot; later changes
			 * to that builder are not seen here.
			 */
			public Builder setPremix(Premix.Builder builderForValue) {
				this.premix_ = builderForValue.build();

				this.bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * Merges only when a non-default value is already present. The first merge into an
			 * empty builder stores value itself, and a second merge combines the two field by
			 * field, the later value winning where both set a field.
			 */
			public Builder mergePremix(Eagle.Premix value) {
				if (((this.bitField0_ & 0x00000002) == 0x00000002)
						&& (this.premix_ != Eagle.Premix.getDefaultInstance())) {
					this.premix_ = Eagle.Premix
							.newBuilder(this.premix_).mergeFrom(value).buildPartial();
				} else {
					this.premix_ = value;
				}

				this.bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * Restores the default instance and clears bit 0x02, so the premix field is dropped
			 * from the built message.
			 */
			public Builder clearPremix() {
				this.premix_ = Eagle.Premix
						.getDefaultInstance();

				this.bitField0_ = (this.bitField0_ & ~0x00000002);
				return this;
			}

			private Eagle.Postmix postmix_ = Eagle.Postmix
					.getDefaultInstance();

			public boolean hasPostmix() {
				return ((this.bitField0_ & 0x00000004) == 0x00000004);
			}

			public Eagle.Postmix getPostmix() {
				return this.postmix_;
			}

			public Builder setPostmix(Eagle.Postmix value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.postmix_ = value;

				this.bitField0_ |= 0x00000004;
				return this;
			}

			public Builder setPostmix(Postmix.Builder builderForValue) {
				this.postmix_ = builderForValue.build();

				this.bitField0_ |= 0x00000004;
				return this;
			}

			/**
			 * Same rule as mergePremix for the Postmix field and bit 0x04: replace on first use,
			 * merge recursively once a non-default value is held.
			 */
			public Builder mergePostmix(Eagle.Postmix value) {
				if (((this.bitField0_ & 0x00000004) == 0x00000004)
						&& (this.postmix_ != Eagle.Postmix
								.getDefaultInstance())) {
					this.postmix_ = Eagle.Postmix
							.newBuilder(this.postmix_).mergeFrom(value).buildPartial();
				} else {
					this.postmix_ = value;
				}

				this.bitField0_ |= 0x00000004;
				return this;
			}

			public Builder clearPostmix() {
				this.postmix_ = Eagle.Postmix
						.getDefaultInstance();

				this.bitField0_ = (this.bitField0_ & ~0x00000004);
				return this;
			}

			private Eagle.FaderInfo premixFader_ = Eagle.FaderInfo
					.getDefaultInstance();

			public boolean hasPremixFader() {
				return ((this.bitField0_ & 0x00000008) == 0x00000008);
			}

			public Eagle.FaderInfo getPremixFader() {
				return this.premixFader_;
			}

			public Builder setPremixFader(Eagle.FaderInfo value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.premixFader_ = value;

				this.bitField0_ |= 0x00000008;
				return this;
			}

			public Builder setPremixFader(Eagle.FaderInfo.Builder builderForValue) {
				this.premixFader_ = builderForValue.build();

				this.bitField0_ |= 0x00000008;
				return this;
			}

			/**
			 * Applies the merge rule to premixFader under bit 0x08; postmixFader below follows the
			 * same pattern under bit 0x10.
			 */
			public Builder mergePremixFader(Eagle.FaderInfo value) {
				if (((this.bitField0_ & 0x00000008) == 0x00000008)
						&& (this.premixFader_ != Eagle.FaderInfo
								.getDefaultInstance())) {
					this.premixFader_ = Eagle.FaderInfo
							.newBuilder(this.premixFader_).mergeFrom(value).buildPartial();
				} else {
					this.premixFader_ = value;
				}

				this.bitField0_ |= 0x00000008;
				return this;
			}

			public Builder clearPremixFader() {
				this.premixFader_ = Eagle.FaderInfo
						.getDefaultInstance();

				this.bitField0_ = (this.bitField0_ & ~0x00000008);
				return this;
			}

			private Eagle.FaderInfo postmixFader_ = Eagle.FaderInfo
					.getDefaultInstance();

			public boolean hasPostmixFader() {
				return ((this.bitField0_ & 0x00000010) == 0x00000010);
			}

			public Eagle.FaderInfo getPostmixFader() {
				return this.postmixFader_;
			}

			public Builder setPostmixFader(Eagle.FaderInfo value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.postmixFader_ = value;

				this.bitField0_ |= 0x00000010;
				return this;
			}

			public Builder setPostmixFader(
					Eagle.FaderInfo.Builder builderForValue) {
				this.postmixFader_ = builderForValue.build();

				this.bitField0_ |= 0x00000010;
				return this;
			}

			public Builder mergePostmixFader(Eagle.FaderInfo value) {
				if (((this.bitField0_ & 0x00000010) == 0x00000010)
						&& (this.postmixFader_ != Eagle.FaderInfo
								.getDefaultInstance())) {
					this.postmixFader_ = Eagle.FaderInfo
							.newBuilder(this.postmixFader_).mergeFrom(value).buildPartial();
				} else {
					this.postmixFader_ = value;
				}

				this.bitField0_ |= 0x00000010;
				return this;
			}

			public Builder clearPostmixFader() {
				this.postmixFader_ = Eagle.FaderInfo
						.getDefaultInstance();

				this.bitField0_ = (this.bitField0_ & ~0x00000010);
				return this;
			}

			private int routeFlags_;

			public boolean hasRouteFlags() {
				return ((this.bitField0_ & 0x00000020) == 0x00000020);
			}

			public int getRouteFlags() {
				return this.routeFlags_;
			}

			/**
			 * Any int is accepted, negatives included; they stay short on the wire because writeTo
			 * uses zigzag encoding for this field.
			 */
			public Builder setRouteFlags(int value) {
				this.bitField0_ |= 0x00000020;
				this.routeFlags_ = value;

				return this;
			}

			public Builder clearRouteFlags() {
				this.bitField0_ = (this.bitField0_ & ~0x00000020);
				this.routeFlags_ = 0;
				return this;
			}
		}

		static {
			// The default instance is built with the no-init constructor and then filled by
			// initFields; its presence mask stays zero, so none of its has methods report a field.
			defaultInstance = new EagleSettings(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Read-only contract shared by Postmix and its Builder. Besides has/get pairs for scalar and
	 * sub-message fields it exposes three repeated int lists and five repeated ResourceLocator
	 * lists through list, count and indexed accessors; an index outside the list throws from the
	 * list's get.
	 */
	public interface PostmixOrBuilder extends MessageLiteOrBuilder {
		boolean hasOutputDevice();

		int getOutputDevice();

		boolean hasPostmixGain();

		int getPostmixGain();

		boolean hasHpfEnable();

		int getHpfEnable();

		boolean hasLimiter();

		int getLimiter();

		boolean hasHpxStereoMode();

		int getHpxStereoMode();

		boolean hasHpxMultiCh();

		int getHpxMultiCh();

		List<Integer> getHpxInputGainList();

		int getHpxInputGainCount();

		int getHpxInputGain(int index);

		List<Integer> getBypassHpeqList();

		int getBypassHpeqCount();

		int getBypassHpeq(int index);

		List<Integer> getAeqEnableList();

		int getAeqEnableCount();

		int getAeqEnable(int index);

		boolean hasDcCutEnable();

		int getDcCutEnable();

		boolean hasWowhdx();

		TechWowHdx2.WowHdx getWowhdx();

		boolean hasGeq10B();

		TechGeq10B2.Geq10b getGeq10B();

		boolean hasAeq();

		TechAeq2.Aeq getAeq();

		boolean hasEnhance2();

		TechEnhance22.Enhance2 getEnhance2();

		boolean hasHpx();

		TechHpx2.Hpx getHpx();

		boolean hasTbhdCoef();

		CoefTbhd2.Tbhd getTbhdCoef();

		boolean hasWowhdxXoverCoef();

		CoefWowhdxXover2.WowhdxXover getWowhdxXoverCoef();

		boolean hasHpfCoef();

		CoefHpf2.Hpf getHpfCoef();

		boolean hasModel();

		Listeningmodel.listeningModel getModel();

		List<Locator.ResourceLocator> getMultichRoomList();

		Locator.ResourceLocator getMultichRoom(int index);

		int getMultichRoomCount();

		List<Locator.ResourceLocator> getFrontRoomList();

		Locator.ResourceLocator getFrontRoom(int index);

		int getFrontRoomCount();

		List<Locator.ResourceLocator> getWideRoomList();

		Locator.ResourceLocator getWideRoom(int index);

		int getWideRoomCount();

		List<Locator.ResourceLocator> getHpeqCoefList();

		Locator.ResourceLocator getHpeqCoef(int index);

		int getHpeqCoefCount();

		List<Locator.ResourceLocator> getAeqCoefList();

		Locator.ResourceLocator getAeqCoef(int index);

		int getAeqCoefCount();

		boolean hasWowhdxHpfCoef();

		CoefWowhdxHpf2.WowhdxHpf getWowhdxHpfCoef();
	}

	/**
	 * Immutable message with sixteen optional fields plus eight repeated ones. Its presence mask
	 * numbers only the optional fields, 0x01 to 0x10000, while the Builder uses a wider layout
	 * that also reserves bits for list mutability, so buildPartial translates bit positions.
	 */
	public static final class Postmix extends GeneratedMessageLite implements PostmixOrBuilder {

		private Postmix(GeneratedMessageLite.Builder builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private Postmix(boolean noInit) {
			this.unknownFields = ByteString.EMPTY;
		}

		private static final Postmix defaultInstance;

		public static Postmix getDefaultInstance() {
			return defaultInstance;
		}

		public Postmix getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final ByteString unknownFields;

		/**
		 * Parses one Postmix from the stream. Integer fields 1 to 6 and 10 are varints,
		 * sub-messages are length-delimited, and the three int lists accept both the
		 * one-value-per-tag form and the packed form.
		 */
		private Postmix(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			// Local record of which repeated fields already received their own ArrayList in this
			// parse, using the same bits as the Builder's mutability flags: 0x40, 0x80 and 0x100
			// for the int lists, 0x80000 to 0x800000 for the locator lists.
			int mutable_bitField0_ = 0;
			ByteString.Output unknownFields = ByteString.newOutput();
			CodedOutputStream output = CodedOutputStream.newInstance(unknownFields);
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							if (!parseUnknownField(input, output, extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						case 8: {
							this.bitField0_ |= 0x00000001;
							this.outputDevice_ = input.readInt32();
							break;
						}
						case 16: {
							this.bitField0_ |= 0x00000002;
							this.postmixGain_ = input.readInt32();
							break;
						}
						case 24: {
							this.bitField0_ |= 0x00000004;
							this.hpfEnable_ = input.readInt32();
							break;
						}
						case 32: {
							this.bitField0_ |= 0x00000008;
							this.limiter_ = input.readInt32();
							break;
						}
						case 40: {
							this.bitField0_ |= 0x00000010;
							this.hpxStereoMode_ = input.readInt32();
							break;
						}
						case 48: {
							this.bitField0_ |= 0x00000020;
							this.hpxMultiCh_ = input.readInt32();
							break;
						}
						// Unpacked form of field 7, one varint per tag. The first value swaps the
						// shared empty list from initFields for a new ArrayList, since adding to
						// that empty list would throw.
						case 56: {
							if ((mutable_bitField0_ & 0x00000040) != 0x00000040) {
								this.hpxInputGain_ = new ArrayList();
								mutable_bitField0_ |= 0x00000040;
							}
							this.hpxInputGain_.add(Integer.valueOf(input.readInt32()));
							break;
						}
						case 58: {
							// The value saved here is handed back through input.popLimit once the run has
							// been read; the two calls must stay paired.
							int length = input.pushLimit(input.readRawVarint32());
							// Packed form of field 7: a length prefix, then varints until the
							// limit. The bytes 58, 3, 1, 172, 2 push a 3-byte limit and yield 1
							// and 300. The list is created only when the run holds data, so an
							// empty run leaves the shared empty list in place.
							if (((mutable_bitField0_ & 0x00000040) != 0x00000040)
									&& (input
											.getBytesUntilLimit() > 0)) {
								this.hpxInputGain_ = new ArrayList();
								mutable_bitField0_ |= 0x00000040;
							}
							// Reads until the pushed limit, so a value whose varint runs past the
							// declared length makes the stream report an error rather than reading
							// into the next field.
							while (input.getBytesUntilLimit() > 0) {
								this.hpxInputGain_.add(Integer.valueOf(input.readInt32()));
							}
							input.popLimit(length);
							break;
						}
						case 64: {
							if ((mutable_bitField0_ & 0x00000080) != 0x00000080) {
								this.bypassHpeq_ = new ArrayList();
								mutable_bitField0_ |= 0x00000080;
							}
							this.bypassHpeq_.add(Integer.valueOf(input.readInt32()));
							break;
						}
						// Field 8 in its packed form, handled like field 7 with mutability bit
						// 0x80; case 116 does the same for field 9 with bit 0x100.
						case 66: {
							int length = input.pushLimit(input.readRawVarint32());
							if (((mutable_bitField0_ & 0x00000080) != 0x00000080)
									&& (input
											.getBytesUntilLimit() > 0)) {
								this.bypassHpeq_ = new ArrayList();
								mutable_bitField0_ |= 0x00000080;
							}
							while (input.getBytesUntilLimit() > 0) {
								this.bypassHpeq_.add(Integer.valueOf(input.readInt32()));
							}
							input.popLimit(length);
							break;
						}
						case 72: {
							if ((mutable_bitField0_ & 0x00000100) != 0x00000100) {
								this.aeqEnable_ = new ArrayList();
								mutable_bitField0_ |= 0x00000100;
							}
							this.aeqEnable_.add(Integer.valueOf(input.readInt32()));
							break;
						}
						case 74: {
							int length = input.pushLimit(input.readRawVarint32());
							if (((mutable_bitField0_ & 0x00000100) != 0x00000100)
									&& (input
											.getBytesUntilLimit() > 0)) {
								this.aeqEnable_ = new ArrayList();
								mutable_bitField0_ |= 0x00000100;
							}
							while (input.getBytesUntilLimit() > 0) {
								this.aeqEnable_.add(Integer.valueOf(input.readInt32()));
							}
							input.popLimit(length);
							break;
						}
						// Field 10 takes presence bit 0x40 here, the same bit the Builder and the
						// parse-local mask use for the hpxInputGain list; the two masks are
						// separate fields, so they do not collide.
						case 80: {
							this.bitField0_ |= 0x00000040;
							this.dcCutEnable_ = input.readInt32();
							break;
						}
						// Sub-message fields follow the repeat-merge rule of EagleSettings: a
						// second occurrence is merged into the first through a builder rather than
						// replacing it.
						case 90: {
							TechWowHdx2.WowHdx.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00000080) == 0x00000080)) {
								subBuilder = this.wowhdx_.toBuilder();
							}
							this.wowhdx_ = input.readMessage(TechWowHdx2.WowHdx.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.wowhdx_);
								this.wowhdx_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 0x00000080;
							break;
						}
						case 98: {
							TechGeq10B2.Geq10b.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00000100) == 0x00000100)) {
								subBuilder = this.geq10B_.toBuilder();
							}
							this.geq10B_ = input.a(TechGeq10B2.Geq10b.PARSER,
									extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.geq10B_);
								this.geq10B_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 0x00000100;
							break;
						}
						case 106: {
							TechAeq2.Aeq.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00000200) == 0x00000200)) {
								subBuilder = this.aeq_.toBuilder();
							}
							this.aeq_ = input.a(TechAeq2.Aeq.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.aeq_);
								this.aeq_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 0x00000200;
							break;
						}
						case 114: {
							TechEnhance22.Enhance2.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00000400) == 0x00000400)) {
								subBuilder = this.enhance2_.toBuilder();
							}
							this.enhance2_ = input.a(
									TechEnhance22.Enhance2.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.enhance2_);
								this.enhance2_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 0x00000400;
							break;
						}
						case 122: {
							TechHpx2.Hpx.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00000800) == 0x00000800)) {
								subBuilder = this.hpx_.toBuilder();
							}
							this.hpx_ = input.a(TechHpx2.Hpx.PARSER,
									extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.hpx_);
								this.hpx_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 0x00000800;
							break;
						}
						case 130: {
							CoefTbhd2.Tbhd.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00001000) == 0x00001000)) {
								subBuilder = this.tbhdCoef_.toBuilder();
							}
							this.tbhdCoef_ = input.readMessage(CoefTbhd2.Tbhd.PARSER,
									extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.tbhdCoef_);
								this.tbhdCoef_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 0x00001000;
							break;
						}
						case 138: {
							CoefWowhdxXover2.WowhdxXover.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00002000) == 0x00002000)) {
								subBuilder = this.wowhdxXoverCoef_.toBuilder();
							}
							this.wowhdxXoverCoef_ =
									input.readMessage(CoefWowhdxXover2.WowhdxXover.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.wowhdxXoverCoef_);
								this.wowhdxXoverCoef_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 0x00002000;
							break;
						}
						case 146: {
							CoefHpf2.Hpf.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00004000) == 0x00004000)) {
								subBuilder = this.hpfCoef_.toBuilder();
							}
							this.hpfCoef_ = input.readMessage(CoefHpf2.Hpf.PARSER,
									extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.hpfCoef_);
								this.hpfCoef_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 0x00004000;
							break;
						}
						case 162: {
							Listeningmodel.listeningModel.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00008000) == 0x00008000)) {
								subBuilder = this.model_.toBuilder();
							}
							this.model_ = input.readMessage(
									Listeningmodel.listeningModel.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.model_);
								this.model_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 0x00008000;
							break;
						}
						// Field 31, tag 250, is a repeated message; each occurrence appends one
						// ResourceLocator, so wire order becomes list order. Cases 258 to 282 do
						// the same for fields 32 to 35.
						case 250: {
							if ((mutable_bitField0_ & 0x00080000) != 0x00080000) {
								this.multichRoom_ = new ArrayList();
								mutable_bitField0_ |= 0x00080000;
							}
							this.multichRoom_.add(
									input.readMessage(Locator.ResourceLocator.PARSER, extensionRegistry));
							break;
						}
						case 258: {
							if ((mutable_bitField0_ & 0x00100000) != 0x00100000) {
								this.frontRoom_ = new ArrayList();
								mutable_bitField0_ |= 0x00100000;
							}
							this.frontRoom_.add(
									input.readMessage(Locator.ResourceLocator.PARSER, extensionRegistry));
							break;
						}
						case 266: {
							if ((mutable_bitField0_ & 0x00200000) != 0x00200000) {
								this.wideRoom_ = new ArrayList();
								mutable_bitField0_ |= 0x00200000;
							}
							this.wideRoom_.add(
									input.readMessage(Locator.ResourceLocator.PARSER, extensionRegistry));
							break;
						}
						case 274: {
							if ((mutable_bitField0_ & 0x00400000) != 0x00400000) {
								this.hpeqCoef_ = new ArrayList();
								mutable_bitField0_ |= 0x00400000;
							}
							this.hpeqCoef_.add(
									input.readMessage(Locator.ResourceLocator.PARSER, extensionRegistry));
							break;
						}
						case 282: {
							if ((mutable_bitField0_ & 0x00800000) != 0x00800000) {
								this.aeqCoef_ = new ArrayList();
								mutable_bitField0_ |= 0x00800000;
							}
							this.aeqCoef_.add(
									input.readMessage(Locator.ResourceLocator.PARSER, extensionRegistry));
							break;
						}
						// Field 40, tag 322, is a singular sub-message stored under bit 0x10000 of
						// the message mask, with the repeat-merge rule.
						case 322: {
							CoefWowhdxHpf2.WowhdxHpf.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00010000) == 0x00010000)) {
								subBuilder = this.wowhdxHpfCoef_.toBuilder();
							}
							this.wowhdxHpfCoef_ =
									input.readMessage(CoefWowhdxHpf2.WowhdxHpf.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.wowhdxHpfCoef_);
								this.wowhdxHpfCoef_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 0x00010000;
						}
					}

				}

			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Runs on success and failure alike, so even the partial message carried by an
				// exception holds read-only lists. Lists never created keep the shared empty list
				// and need no wrapping.
				if ((mutable_bitField0_ & 0x00000040) == 0x00000040) {
					this.hpxInputGain_ = Collections.unmodifiableList(this.hpxInputGain_);
				}
				if ((mutable_bitField0_ & 0x00000080) == 0x00000080) {
					this.bypassHpeq_ = Collections.unmodifiableList(this.bypassHpeq_);
				}
				if ((mutable_bitField0_ & 0x00000100) == 0x00000100) {
					this.aeqEnable_ = Collections.unmodifiableList(this.aeqEnable_);
				}
				if ((mutable_bitField0_ & 0x00080000) == 0x00080000) {
					this.multichRoom_ = Collections.unmodifiableList(this.multichRoom_);
				}
				if ((mutable_bitField0_ & 0x00100000) == 0x00100000) {
					this.frontRoom_ = Collections.unmodifiableList(this.frontRoom_);
				}
				if ((mutable_bitField0_ & 0x00200000) == 0x00200000) {
					this.wideRoom_ = Collections.unmodifiableList(this.wideRoom_);
				}
				if ((mutable_bitField0_ & 0x00400000) == 0x00400000) {
					this.hpeqCoef_ = Collections.unmodifiableList(this.hpeqCoef_);
				}
				if ((mutable_bitField0_ & 0x00800000) == 0x00800000) {
					this.aeqCoef_ = Collections.unmodifiableList(this.aeqCoef_);
				}
				// The unknown-field stream is flushed and captured last, after the lists are
				// frozen, just as in EagleSettings.
				try {
					output.flush();
				} catch (java.io.IOException e) {
				} finally {
					this.unknownFields = unknownFields.toByteString();
					makeExtensionsImmutable();
				}
			}
		}

		public static com.google.protobuf.Parser<Postmix> PARSER = new com.google.protobuf.AbstractParser<Postmix>() {
			public Postmix parsePartialFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new Postmix(input, extensionRegistry);
			}
		};

		public com.google.protobuf.Parser<Postmix> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence mask for the optional fields only: 0x01 to 0x20 for fields 1 to 6, 0x40
		 * dcCutEnable, 0x80 to 0x8000 for the sub-messages up to model, and 0x10000 for
		 * wowhdxHpfCoef. The repeated fields have no bit and are present when non-empty.
		 */
		private int bitField0_;

		public static final int OUTPUT_DEVICE_FIELD_NUMBER = 1;
		private int outputDevice_;

		public boolean hasOutputDevice() {
			return ((this.bitField0_ & 0x00000001) == 0x00000001);
		}

		public int getOutputDevice() {
			return this.outputDevice_;
		}

		public static final int POSTMIX_GAIN_FIELD_NUMBER = 2;
		private int postmixGain_;

		public boolean hasPostmixGain() {
			return ((this.bitField0_ & 0x00000002) == 0x00000002);
		}

		public int getPostmixGain() {
			return this.postmixGain_;
		}

		public static final int HPF_ENABLE_FIELD_NUMBER = 3;
		private int hpfEnable_;

		public boolean hasHpfEnable() {
			return ((this.bitField0_ & 0x00000004) == 0x00000004);
		}

		public int getHpfEnable() {
			return this.hpfEnable_;
		}

		public static final int LIMITER_FIELD_NUMBER = 4;
		private int limiter_;

		public boolean hasLimiter() {
			return ((this.bitField0_ & 0x00000008) == 0x00000008);
		}

		public int getLimiter() {
			return this.limiter_;
		}

		public static final int HPX_STEREO_MODE_FIELD_NUMBER = 5;
		private int hpxStereoMode_;

		public boolean hasHpxStereoMode() {
			return ((this.bitField0_ & 0x00000010) == 0x00000010);
		}

		public int getHpxStereoMode() {
			return this.hpxStereoMode_;
		}

		public static final int HPX_MULTI_CH_FIELD_NUMBER = 6;
		private int hpxMultiCh_;

		public boolean hasHpxMultiCh() {
			return ((this.bitField0_ & 0x00000020) == 0x00000020);
		}

		public int getHpxMultiCh() {
			return this.hpxMultiCh_;
		}

		public static final int HPX_INPUT_GAIN_FIELD_NUMBER = 7;
		private List<Integer> hpxInputGain_;

		/**
		 * Returns the stored list itself. It is the shared empty list, a list wrapped read-only at
		 * the end of parsing, or a builder list frozen by buildPartial, so callers cannot change
		 * the message through it.
		 */
		public List<Integer> getHpxInputGainList() {
			return this.hpxInputGain_;
		}

		public int getHpxInputGainCount() {
			return this.hpxInputGain_.size();
		}

		public int getHpxInputGain(int index) {
			return ((Integer) this.hpxInputGain_.get(index)).intValue();
		}

		/**
		 * Byte length of the packed hpxInputGain payload, excluding tag and length prefix.
		 * getSerializedSize stores it and writeTo writes it as the length prefix; -1 means not yet
		 * computed. The next two memo fields play the same role for bypassHpeq and aeqEnable.
		 */
		private int hpxInputGainMemoizedSerializedSize = -1;

		public static final int BYPASS_HPEQ_FIELD_NUMBER = 8;
		private List<Integer> bypassHpeq_;

		public List<Integer> getBypassHpeqList() {
			return this.bypassHpeq_;
		}

		public int getBypassHpeqCount() {
			return this.bypassHpeq_.size();
		}

		public int getBypassHpeq(int index) {
			return ((Integer) this.bypassHpeq_.get(index)).intValue();
		}

		private int bypassHpeqMemoizedSerializedSize = -1;

		public static final int AEQ_ENABLE_FIELD_NUMBER = 9;
		private List<Integer> aeqEnable_;

		public List<Integer> getAeqEnableList() {
			return this.aeqEnable_;
		}

		public int getAeqEnableCount() {
			return this.aeqEnable_.size();
		}

		public int getAeqEnable(int index) {
			return ((Integer) this.aeqEnable_.get(index)).intValue();
		}

		private int aeqEnableMemoizedSerializedSize = -1;

		public static final int DC_CUT_ENABLE_FIELD_NUMBER = 10;
		private int dcCutEnable_;

		public boolean hasDcCutEnable() {
			return ((this.bitField0_ & 0x00000040) == 0x00000040);
		}

		public int getDcCutEnable() {
			return this.dcCutEnable_;
		}

		public static final int WOWHDX_FIELD_NUMBER = 11;
		private TechWowHdx2.WowHdx wowhdx_;

		public boolean hasWowhdx() {
			return ((this.bitField0_ & 0x00000080) == 0x00000080);
		}

		public TechWowHdx2.WowHdx getWowhdx() {
			return this.wowhdx_;
		}

		public static final int GEQ10B_FIELD_NUMBER = 12;
		private TechGeq10B2.Geq10b geq10B_;

		public boolean hasGeq10B() {
			return ((this.bitField0_ & 0x00000100) == 0x00000100);
		}

		public TechGeq10B2.Geq10b getGeq10B() {
			return this.geq10B_;
		}

		public static final int AEQ_FIELD_NUMBER = 13;
		private TechAeq2.Aeq aeq_;

		public boolean hasAeq() {
			return ((this.bitField0_ & 0x00000200) == 0x00000200);
		}

		public TechAeq2.Aeq getAeq() {
			return this.aeq_;
		}

		public static final int ENHANCE2_FIELD_NUMBER = 14;
		private TechEnhance22.Enhance2 enhance2_;

		public boolean hasEnhance2() {
			return ((this.bitField0_ & 0x00000400) == 0x00000400);
		}

		public TechEnhance22.Enhance2 getEnhance2() {
			return this.enhance2_;
		}

		public static final int HPX_FIELD_NUMBER = 15;
		private TechHpx2.Hpx hpx_;

		public boolean hasHpx() {
			return ((this.bitField0_ & 0x00000800) == 0x00000800);
		}

		public TechHpx2.Hpx getHpx() {
			return this.hpx_;
		}

		public static final int TBHD_COEF_FIELD_NUMBER = 16;
		private CoefTbhd2.Tbhd tbhdCoef_;

		public boolean hasTbhdCoef() {
			return ((this.bitField0_ & 0x00001000) == 0x00001000);
		}

		public CoefTbhd2.Tbhd getTbhdCoef() {
			return this.tbhdCoef_;
		}

		public static final int WOWHDX_XOVER_COEF_FIELD_NUMBER = 17;
		private CoefWowhdxXover2.WowhdxXover wowhdxXoverCoef_;

		public boolean hasWowhdxXoverCoef() {
			return ((this.bitField0_ & 0x00002000) == 0x00002000);
		}

		public CoefWowhdxXover2.WowhdxXover getWowhdxXoverCoef() {
			return this.wowhdxXoverCoef_;
		}

		public static final int HPF_COEF_FIELD_NUMBER = 18;
		private CoefHpf2.Hpf hpfCoef_;

		public boolean hasHpfCoef() {
			return ((this.bitField0_ & 0x00004000) == 0x00004000);
		}

		public CoefHpf2.Hpf getHpfCoef() {
			return this.hpfCoef_;
		}

		public static final int MODEL_FIELD_NUMBER = 20;
		private Listeningmodel.listeningModel model_;

		public boolean hasModel() {
			return ((this.bitField0_ & 0x00008000) == 0x00008000);
		}

		public Listeningmodel.listeningModel getModel() {
			return this.model_;
		}

		public static final int MULTICHROOM_FIELD_NUMBER = 31;
		private List<Locator.ResourceLocator> multichRoom_;

		public List<Locator.ResourceLocator> getMultichRoomList() {
			return this.multichRoom_;
		}

		/**
		 * The same list typed as the OrBuilder interface, for callers that only read the locators.
		 */
		public List<? extends Locator.ResourceLocatorOrBuilder> getMultichRoomOrBuilderList() {
			return this.multichRoom_;
		}

		public int getMultichRoomCount() {
			return this.multichRoom_.size();
		}

		public Locator.ResourceLocator getMultichRoom(int index) {
			return (Locator.ResourceLocator) this.multichRoom_.get(index);
		}

		public Locator.ResourceLocatorOrBuilder getMultichRoomOrBuilder(int index) {
			return (Locator.ResourceLocatorOrBuilder) this.multichRoom_.get(index);
		}

		public static final int FRONTROOM_FIELD_NUMBER = 32;
		private List<Locator.ResourceLocator> frontRoom_;

		public List<Locator.ResourceLocator> getFrontRoomList() {
			return this.frontRoom_;
		}

		public List<? extends Locator.ResourceLocatorOrBuilder> getFrontRoomOrBuilderList() {
			return this.frontRoom_;
		}

		public int getFrontRoomCount() {
			return this.frontRoom_.size();
		}

		public Locator.ResourceLocator getFrontRoom(int index) {
			return (Locator.ResourceLocator) this.frontRoom_.get(index);
		}

		public Locator.ResourceLocatorOrBuilder getFrontRoomOrBuilder(int index) {
			return (Locator.ResourceLocatorOrBuilder) this.frontRoom_.get(index);
		}

		public static final int WIDEROOM_FIELD_NUMBER = 33;
		private List<Locator.ResourceLocator> wideRoom_;

		public List<Locator.ResourceLocator> getWideRoomList() {
			return this.wideRoom_;
		}

		public List<? extends Locator.ResourceLocatorOrBuilder> getWideRoomOrBuilderList() {
			return this.wideRoom_;
		}

		public int getWideRoomCount() {
			return this.wideRoom_.size();
		}

		public Locator.ResourceLocator getWideRoom(int index) {
			return (Locator.ResourceLocator) this.wideRoom_.get(index);
		}

		public Locator.ResourceLocatorOrBuilder getWideRoomOrBuilder(int index) {
			return (Locator.ResourceLocatorOrBuilder) this.wideRoom_.get(index);
		}

		public static final int HPEQCOEF_FIELD_NUMBER = 34;
		private List<Locator.ResourceLocator> hpeqCoef_;

		public List<Locator.ResourceLocator> getHpeqCoefList() {
			return this.hpeqCoef_;
		}

		public List<? extends Locator.ResourceLocatorOrBuilder> getHpeqCoefOrBuilderList() {
			return this.hpeqCoef_;
		}

		public int getHpeqCoefCount() {
			return this.hpeqCoef_.size();
		}

		public Locator.ResourceLocator getHpeqCoef(int index) {
			return (Locator.ResourceLocator) this.hpeqCoef_.get(index);
		}

		public Locator.ResourceLocatorOrBuilder getHpeqCoefOrBuilder(int index) {
			return (Locator.ResourceLocatorOrBuilder) this.hpeqCoef_.get(index);
		}

		public static final int AEQCOEF_FIELD_NUMBER = 35;
		private List<Locator.ResourceLocator> aeqCoef_;

		public List<Locator.ResourceLocator> getAeqCoefList() {
			return this.aeqCoef_;
		}

		public List<? extends Locator.ResourceLocatorOrBuilder> getAeqCoefOrBuilderList() {
			return this.aeqCoef_;
		}

		public int getAeqCoefCount() {
			return this.aeqCoef_.size();
		}

		public Locator.ResourceLocator getAeqCoef(int index) {
			return (Locator.ResourceLocator) this.aeqCoef_.get(index);
		}

		public Locator.ResourceLocatorOrBuilder getAeqCoefOrBuilder(int index) {
			return (Locator.ResourceLocatorOrBuilder) this.aeqCoef_.get(index);
		}

		public static final int WOWHDX_HPF_COEF_FIELD_NUMBER = 40;
		private CoefWowhdxHpf2.WowhdxHpf wowhdxHpfCoef_;

		public boolean hasWowhdxHpfCoef() {
			return ((this.bitField0_ & 0x00010000) == 0x00010000);
		}

		public CoefWowhdxHpf2.WowhdxHpf getWowhdxHpfCoef() {
			return this.wowhdxHpfCoef_;
		}

		/**
		 * Sets scalar defaults of 0, empty lists and default sub-message instances; the presence
		 * mask is left untouched.
		 */
		private void initFields() {
			this.outputDevice_ = 0;
			this.postmixGain_ = 0;
			this.hpfEnable_ = 0;
			this.limiter_ = 0;
			this.hpxStereoMode_ = 0;
			this.hpxMultiCh_ = 0;
			this.hpxInputGain_ = Collections.emptyList();
			this.bypassHpeq_ = Collections.emptyList();
			this.aeqEnable_ = Collections.emptyList();
			this.dcCutEnable_ = 0;
			this.wowhdx_ = TechWowHdx2.WowHdx
					.getDefaultInstance();
			this.geq10B_ = TechGeq10B2.Geq10b
					.getDefaultInstance();
			this.aeq_ = TechAeq2.Aeq
					.getDefaultInstance();
			this.enhance2_ = TechEnhance22.Enhance2
					.getDefaultInstance();
			this.hpx_ = TechHpx2.Hpx.getDefaultInstance();
			this.tbhdCoef_ = CoefTbhd2.Tbhd
					.getDefaultInstance();
			this.wowhdxXoverCoef_ =
					CoefWowhdxXover2.WowhdxXover.getDefaultInstance();
			this.hpfCoef_ = CoefHpf2.Hpf
					.getDefaultInstance();
			this.model_ =
					Listeningmodel.listeningModel.getDefaultInstance();
			this.multichRoom_ = Collections.emptyList();
			this.frontRoom_ = Collections.emptyList();
			this.wideRoom_ = Collections.emptyList();
			this.hpeqCoef_ = Collections.emptyList();
			this.aeqCoef_ = Collections.emptyList();
			this.wowhdxHpfCoef_ =
					CoefWowhdxHpf2.WowhdxHpf.getDefaultInstance();
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			this.memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * The getSerializedSize call must come first because it fills the three packed-payload
		 * lengths written below. On a first writeTo without it, each prefix would be the -1
		 * sentinel and the output unreadable.
		 */
		public void writeTo(CodedOutputStream output)
				throws IOException {
			getSerializedSize();
			if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt32(1, this.outputDevice_);
			}
			if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(2, this.postmixGain_);
			}
			if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeInt32(3, this.hpfEnable_);
			}
			if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeInt32(4, this.limiter_);
			}
			if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeInt32(5, this.hpxStereoMode_);
			}
			if (((this.bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeInt32(6, this.hpxMultiCh_);
			}
			if (getHpxInputGainList().size() > 0) {
				// 58 is field 7 with wire type 2, written by hand together with the cached payload
				// length so that all values follow under one tag instead of one tag per value.
				output.writeRawVarint32(58);
				output.writeRawVarint32(this.hpxInputGainMemoizedSerializedSize);
			}
			// Values are written without tags, since the header above already announced the run;
			// for an empty list neither header nor values appear.
			for (int j = 0; j < this.hpxInputGain_.size(); j++) {
				output.writeInt32NoTag(((Integer) this.hpxInputGain_.get(j)).intValue());
			}
			if (getBypassHpeqList().size() > 0) {
				output.writeRawVarint32(66);
				output.writeRawVarint32(this.bypassHpeqMemoizedSerializedSize);
			}
			for (int j = 0; j < this.bypassHpeq_.size(); j++) {
				output.writeInt32NoTag(((Integer) this.bypassHpeq_.get(j)).intValue());
			}
			if (getAeqEnableList().size() > 0) {
				output.writeRawVarint32(74);
				output.writeRawVarint32(this.aeqEnableMemoizedSerializedSize);
			}
			for (int j = 0; j < this.aeqEnable_.size(); j++) {
				output.writeInt32NoTag(((Integer) this.aeqEnable_.get(j)).intValue());
			}
			if (((this.bitField0_ & 0x00000040) == 0x00000040)) {
				output.writeInt32(10, this.dcCutEnable_);
			}
			if (((this.bitField0_ & 0x00000080) == 0x00000080)) {
				output.writeMessage(11, this.wowhdx_);
			}
			if (((this.bitField0_ & 0x00000100) == 0x00000100)) {
				output.c(12, this.geq10B_);
			}
			if (((this.bitField0_ & 0x00000200) == 0x00000200)) {
				output.c(13, this.aeq_);
			}
			if (((this.bitField0_ & 0x00000400) == 0x00000400)) {
				output.c(14, this.enhance2_);
			}
			if (((this.bitField0_ & 0x00000800) == 0x00000800)) {
				output.c(15, this.hpx_);
			}
			if (((this.bitField0_ & 0x00001000) == 0x00001000)) {
				output.writeMessage(16, this.tbhdCoef_);
			}
			if (((this.bitField0_ & 0x00002000) == 0x00002000)) {
				output.writeMessage(17, this.wowhdxXoverCoef_);
			}
			if (((this.bitField0_ & 0x00004000) == 0x00004000)) {
				output.writeMessage(18, this.hpfCoef_);
			}
			if (((this.bitField0_ & 0x00008000) == 0x00008000)) {
				output.writeMessage(20, this.model_);
			}
			// Repeated messages are not packed; each element gets its own tag 31 and length
			// prefix, in list order.
			for (int j = 0; j < this.multichRoom_.size(); j++) {
				output.writeMessage(31, this.multichRoom_.get(j));
			}
			for (int j = 0; j < this.frontRoom_.size(); j++) {
				output.writeMessage(32, this.frontRoom_.get(j));
			}
			for (int j = 0; j < this.wideRoom_.size(); j++) {
				output.writeMessage(33, this.wideRoom_.get(j));
			}
			for (int j = 0; j < this.hpeqCoef_.size(); j++) {
				output.writeMessage(34, this.hpeqCoef_.get(j));
			}
			for (int j = 0; j < this.aeqCoef_.size(); j++) {
				output.writeMessage(35, this.aeqCoef_.get(j));
			}
			if (((this.bitField0_ & 0x00010000) == 0x00010000)) {
				output.writeMessage(40, this.wowhdxHpfCoef_);
			}
			// Unknown fields follow all known ones, whatever their field numbers.
			output.writeRawBytes(this.unknownFields);
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Adds up the optional fields by presence bit, the packed lists, the repeated messages and
		 * the unknown bytes, and caches the total. It also refreshes the three payload-length memo
		 * fields, which writeTo depends on.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeInt32Size(1, this.outputDevice_);
			}
			if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeInt32Size(2, this.postmixGain_);
			}
			if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeInt32Size(3, this.hpfEnable_);
			}
			if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeInt32Size(4, this.limiter_);
			}
			if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeInt32Size(5, this.hpxStereoMode_);
			}
			if (((this.bitField0_ & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream.computeInt32Size(6, this.hpxMultiCh_);
			}
			// Payload size of the packed run. For values 1 and 300 the varint sizes are 1 and 2,
			// so dataSize is 3 and the field costs 3 plus 1 tag byte plus 1 length byte, 5 bytes.
			// A negative int32 takes 10 bytes as a varint.
			int dataSize = 0;
			for (int j = 0; j < this.hpxInputGain_.size(); j++) {
				dataSize += CodedOutputStream.computeInt32SizeNoTag(((Integer) this.hpxInputGain_.get(j)).intValue());
			}
			size += dataSize;
			// The tag bytes 58, 66 and 74 are each below 128, so each fits one varint byte, hence
			// the single increment instead of a tag-size call.
			if (!(getHpxInputGainList().isEmpty())) {
				size++;
				size += CodedOutputStream.computeRawVarint32Size(dataSize);
			}
			// Stored even when the list is empty, giving 0, in which case writeTo skips the
			// header.
			this.hpxInputGainMemoizedSerializedSize = dataSize;

			dataSize = 0;
			for (int j = 0; j < this.bypassHpeq_.size(); j++) {
				dataSize += CodedOutputStream.computeInt32SizeNoTag(((Integer) this.bypassHpeq_.get(j)).intValue());
			}
			size += dataSize;
			if (!(getBypassHpeqList().isEmpty())) {
				size++;
				size += CodedOutputStream.computeRawVarint32Size(dataSize);
			}
			this.bypassHpeqMemoizedSerializedSize = dataSize;

			dataSize = 0;
			for (int j = 0; j < this.aeqEnable_.size(); j++) {
				dataSize += CodedOutputStream.computeInt32SizeNoTag(((Integer) this.aeqEnable_.get(j)).intValue());
			}
			size += dataSize;
			if (!(getAeqEnableList().isEmpty())) {
				size++;
				size += CodedOutputStream.computeRawVarint32Size(dataSize);
			}
			this.aeqEnableMemoizedSerializedSize = dataSize;

			if (((this.bitField0_ & 0x00000040) == 0x00000040)) {
				size += CodedOutputStream.computeInt32Size(10, this.dcCutEnable_);
			}
			if (((this.bitField0_ & 0x00000080) == 0x00000080)) {
				size += CodedOutputStream.computeMessageSize(11, this.wowhdx_);
			}
			if (((this.bitField0_ & 0x00000100) == 0x00000100)) {
				size += CodedOutputStream.g(12, this.geq10B_);
			}
			if (((this.bitField0_ & 0x00000200) == 0x00000200)) {
				size += CodedOutputStream.g(13, this.aeq_);
			}
			if (((this.bitField0_ & 0x00000400) == 0x00000400)) {
				size += CodedOutputStream.g(14, this.enhance2_);
			}
			if (((this.bitField0_ & 0x00000800) == 0x00000800)) {
				size += CodedOutputStream.g(15, this.hpx_);
			}
			if (((this.bitField0_ & 0x00001000) == 0x00001000)) {
				size += CodedOutputStream.computeMessageSize(16, this.tbhdCoef_);
			}
			if (((this.bitField0_ & 0x00002000) == 0x00002000)) {
				size += CodedOutputStream.computeMessageSize(17, this.wowhdxXoverCoef_);
			}
			if (((this.bitField0_ & 0x00004000) == 0x00004000)) {
				size += CodedOutputStream.computeMessageSize(18, this.hpfCoef_);
			}
			if (((this.bitField0_ & 0x00008000) == 0x00008000)) {
				size += CodedOutputStream.computeMessageSize(20, this.model_);
			}
			// Tags for fields 31 to 40 exceed 127, so computeMessageSize counts two tag bytes per
			// element here.
			for (int j = 0; j < this.multichRoom_.size(); j++) {
				size += CodedOutputStream.computeMessageSize(31, this.multichRoom_.get(j));
			}
			for (int j = 0; j < this.frontRoom_.size(); j++) {
				size += CodedOutputStream.computeMessageSize(32, this.frontRoom_.get(j));
			}
			for (int j = 0; j < this.wideRoom_.size(); j++) {
				size += CodedOutputStream.computeMessageSize(33, this.wideRoom_.get(j));
			}
			for (int j = 0; j < this.hpeqCoef_.size(); j++) {
				size += CodedOutputStream.computeMessageSize(34, this.hpeqCoef_.get(j));
			}
			for (int j = 0; j < this.aeqCoef_.size(); j++) {
				size += CodedOutputStream.computeMessageSize(35, this.aeqCoef_.get(j));
			}
			if (((this.bitField0_ & 0x00010000) == 0x00010000)) {
				size += CodedOutputStream.computeMessageSize(40, this.wowhdxHpfCoef_);
			}
			size += this.unknownFields.size();
			this.memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		protected Object writeReplace() {
			return super.writeReplace();
		}

		public static Postmix parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return (Postmix) PARSER.parseFrom(data);
		}

		public static Postmix parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Postmix) PARSER.parseFrom(data, extensionRegistry);
		}

		public static Postmix parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return (Postmix) PARSER.parseFrom(data);
		}

		public static Postmix parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Postmix) PARSER.parseFrom(data, extensionRegistry);
		}

		public static Postmix parseFrom(InputStream input) throws InvalidProtocolBufferException {
			return (Postmix) PARSER.parseFrom(input);
		}

		public static Postmix parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Postmix) PARSER.parseFrom(input, extensionRegistry);
		}

		public static Postmix parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
			return (Postmix) PARSER.parseDelimitedFrom(input);
		}

		public static Postmix parseDelimitedFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return (Postmix) PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static Postmix parseFrom(CodedInputStream input)
				throws InvalidProtocolBufferException {
			return (Postmix) PARSER.parseFrom(input);
		}

		public static Postmix parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Postmix) PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(Postmix prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Mutable Postmix builder. Its bitField0_ holds presence bits for optional fields and, for
		 * each repeated field, a bit meaning that this builder owns a private ArrayList it may
		 * change in place. The layout is 0x01 to 0x20 scalars, 0x40 to 0x100 int-list ownership,
		 * 0x200 dcCutEnable, 0x400 to 0x40000 sub-messages, 0x80000 to 0x800000 locator-list
		 * ownership and 0x01000000 wowhdxHpfCoef.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<Postmix, Builder> implements Eagle.PostmixOrBuilder {
			private int bitField0_;

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets every field and clears its bit in the builder's layout; list fields go back
			 * to the shared empty list with ownership cleared, so the next add allocates a fresh
			 * copy.
			 */
			public Builder clear() {
				super.clear();
				this.outputDevice_ = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				this.postmixGain_ = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000002);
				this.hpfEnable_ = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000004);
				this.limiter_ = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000008);
				this.hpxStereoMode_ = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000010);
				this.hpxMultiCh_ = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000020);
				this.hpxInputGain_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00000040);
				this.bypassHpeq_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00000080);
				this.aeqEnable_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00000100);
				this.dcCutEnable_ = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000200);
				this.wowhdx_ = TechWowHdx2.WowHdx
						.getDefaultInstance();
				this.bitField0_ = (this.bitField0_ & ~0x00000400);
				this.geq10B_ = TechGeq10B2.Geq10b
						.getDefaultInstance();
				this.bitField0_ = (this.bitField0_ & ~0x00000800);
				this.aeq_ = TechAeq2.Aeq
						.getDefaultInstance();
				this.bitField0_ = (this.bitField0_ & ~0x00001000);
				this.enhance2_ = TechEnhance22.Enhance2
						.getDefaultInstance();
				this.bitField0_ = (this.bitField0_ & ~0x00002000);
				this.hpx_ = TechHpx2.Hpx.getDefaultInstance();
				this.bitField0_ = (this.bitField0_ & ~0x00004000);
				this.tbhdCoef_ = CoefTbhd2.Tbhd
						.getDefaultInstance();
				this.bitField0_ = (this.bitField0_ & ~0x00008000);
				this.wowhdxXoverCoef_ =
						CoefWowhdxXover2.WowhdxXover.getDefaultInstance();
				this.bitField0_ = (this.bitField0_ & ~0x00010000);
				this.hpfCoef_ = CoefHpf2.Hpf.getDefaultInstance();
				this.bitField0_ = (this.bitField0_ & ~0x00020000);
				this.model_ =
						Listeningmodel.listeningModel.getDefaultInstance();
				this.bitField0_ = (this.bitField0_ & ~0x00040000);
				this.multichRoom_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00080000);
				this.frontRoom_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00100000);
				this.wideRoom_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00200000);
				this.hpeqCoef_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00400000);
				this.aeqCoef_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00800000);
				this.wowhdxHpfCoef_ =
						CoefWowhdxHpf2.WowhdxHpf.getDefaultInstance();
				// 0xFEFFFFFF is the complement of 0x01000000, the wowhdxHpfCoef presence bit.
				this.bitField0_ = (this.bitField0_ & 0xFEFFFFFF);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Postmix getDefaultInstanceForType() {
				return Postmix.getDefaultInstance();
			}

			public Postmix build() {
				Postmix result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies values and translates presence bits into the message layout: builder 0x200
			 * dcCutEnable becomes 0x40, 0x400 to 0x40000 shift down three places to 0x80 to
			 * 0x8000, and 0x01000000 becomes 0x10000. Ownership bits are not copied, since the
			 * message has no such bits.
			 */
			public Postmix buildPartial() {
				Postmix result = new Postmix(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.outputDevice_ = this.outputDevice_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.postmixGain_ = this.postmixGain_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.hpfEnable_ = this.hpfEnable_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.limiter_ = this.limiter_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.hpxStereoMode_ = this.hpxStereoMode_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.hpxMultiCh_ = this.hpxMultiCh_;
				// Before sharing a list with the result, the builder wraps its own list read-only
				// and drops ownership. Its next change then copies first, so the built message
				// does not see later edits.
				if ((this.bitField0_ & 0x00000040) == 0x00000040) {
					this.hpxInputGain_ = Collections.unmodifiableList(this.hpxInputGain_);
					this.bitField0_ = (this.bitField0_ & ~0x00000040);
				}
				result.hpxInputGain_ = this.hpxInputGain_;
				if ((this.bitField0_ & 0x00000080) == 0x00000080) {
					this.bypassHpeq_ = Collections.unmodifiableList(this.bypassHpeq_);
					this.bitField0_ = (this.bitField0_ & ~0x00000080);
				}
				result.bypassHpeq_ = this.bypassHpeq_;
				if ((this.bitField0_ & 0x00000100) == 0x00000100) {
					this.aeqEnable_ = Collections.unmodifiableList(this.aeqEnable_);
					this.bitField0_ = (this.bitField0_ & ~0x00000100);
				}
				result.aeqEnable_ = this.aeqEnable_;
				if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
					to_bitField0_ |= 0x00000040;
				}
				result.dcCutEnable_ = this.dcCutEnable_;
				if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
					to_bitField0_ |= 0x00000080;
				}
				result.wowhdx_ = this.wowhdx_;
				if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
					to_bitField0_ |= 0x00000100;
				}
				result.geq10B_ = this.geq10B_;
				if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
					to_bitField0_ |= 0x00000200;
				}
				result.aeq_ = this.aeq_;
				if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
					to_bitField0_ |= 0x00000400;
				}
				result.enhance2_ = this.enhance2_;
				if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
					to_bitField0_ |= 0x00000800;
				}
				result.hpx_ = this.hpx_;
				if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
					to_bitField0_ |= 0x00001000;
				}
				result.tbhdCoef_ = this.tbhdCoef_;
				if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
					to_bitField0_ |= 0x00002000;
				}
				result.wowhdxXoverCoef_ = this.wowhdxXoverCoef_;
				if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
					to_bitField0_ |= 0x00004000;
				}
				result.hpfCoef_ = this.hpfCoef_;
				if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
					to_bitField0_ |= 0x00008000;
				}
				result.model_ = this.model_;
				if ((this.bitField0_ & 0x00080000) == 0x00080000) {
					this.multichRoom_ = Collections.unmodifiableList(this.multichRoom_);
					this.bitField0_ = (this.bitField0_ & ~0x00080000);
				}
				result.multichRoom_ = this.multichRoom_;
				if ((this.bitField0_ & 0x00100000) == 0x00100000) {
					this.frontRoom_ = Collections.unmodifiableList(this.frontRoom_);
					this.bitField0_ = (this.bitField0_ & ~0x00100000);
				}
				result.frontRoom_ = this.frontRoom_;
				if ((this.bitField0_ & 0x00200000) == 0x00200000) {
					this.wideRoom_ = Collections.unmodifiableList(this.wideRoom_);
					this.bitField0_ = (this.bitField0_ & ~0x00200000);
				}
				result.wideRoom_ = this.wideRoom_;
				if ((this.bitField0_ & 0x00400000) == 0x00400000) {
					this.hpeqCoef_ = Collections.unmodifiableList(this.hpeqCoef_);
					this.bitField0_ = (this.bitField0_ & ~0x00400000);
				}
				result.hpeqCoef_ = this.hpeqCoef_;
				if ((this.bitField0_ & 0x00800000) == 0x00800000) {
					this.aeqCoef_ = Collections.unmodifiableList(this.aeqCoef_);
					this.bitField0_ = (this.bitField0_ & ~0x00800000);
				}
				result.aeqCoef_ = this.aeqCoef_;
				if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
					to_bitField0_ |= 0x00010000;
				}
				result.wowhdxHpfCoef_ = this.wowhdxHpfCoef_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Scalars overwrite, sub-messages merge recursively, repeated fields append other's
			 * elements after this builder's, and unknown bytes are concatenated.
			 */
			public Builder mergeFrom(Postmix other) {
				if (other == Postmix.getDefaultInstance())
					return this;
				if (other.hasOutputDevice()) {
					setOutputDevice(other.getOutputDevice());
				}
				if (other.hasPostmixGain()) {
					setPostmixGain(other.getPostmixGain());
				}
				if (other.hasHpfEnable()) {
					setHpfEnable(other.getHpfEnable());
				}
				if (other.hasLimiter()) {
					setLimiter(other.getLimiter());
				}
				if (other.hasHpxStereoMode()) {
					setHpxStereoMode(other.getHpxStereoMode());
				}
				if (other.hasHpxMultiCh()) {
					setHpxMultiCh(other.getHpxMultiCh());
				}
				// When this list is empty, other's read-only list is adopted as is and ownership
				// cleared, so no copy is made until a change forces one; otherwise the ensure
				// method copies if needed and the elements are appended.
				if (!(other.hpxInputGain_.isEmpty())) {
					if (this.hpxInputGain_.isEmpty()) {
						this.hpxInputGain_ = other.hpxInputGain_;
						this.bitField0_ = (this.bitField0_ & ~0x00000040);
					} else {
						ensureHpxInputGainIsMutable(); this.hpxInputGain_.addAll(other.hpxInputGain_);
					}
				}
				if (!(other.bypassHpeq_.isEmpty())) {
					if (this.bypassHpeq_.isEmpty()) {
						this.bypassHpeq_ = other.bypassHpeq_;
						this.bitField0_ = (this.bitField0_ & ~0x00000080);
					} else {
						ensureBypassHpeqIsMutable(); this.bypassHpeq_.addAll(other.bypassHpeq_);
					}
				}
				if (!(other.aeqEnable_.isEmpty())) {
					if (this.aeqEnable_.isEmpty()) {
						this.aeqEnable_ = other.aeqEnable_;
						this.bitField0_ = (this.bitField0_ & ~0x00000100);
					} else {
						ensureAeqEnableIsMutable(); this.aeqEnable_.addAll(other.aeqEnable_);
					}
				}
				if (other.hasDcCutEnable()) {
					setDcCutEnable(other.getDcCutEnable());
				}
				if (other.hasWowhdx()) {
					mergeWowhdx(other.getWowhdx());
				}
				if (other.hasGeq10B()) {
					mergeGeq10B(other.getGeq10B());
				}
				if (other.hasAeq()) {
					mergeAeq(other.getAeq());
				}
				if (other.hasEnhance2()) {
					mergeEnhance2(other.getEnhance2());
				}
				if (other.hasHpx()) {
					mergeHpx(other.getHpx());
				}
				if (other.hasTbhdCoef()) {
					mergeTbhdCoef(other.getTbhdCoef());
				}
				if (other.hasWowhdxXoverCoef()) {
					mergeWowhdxXoverCoef(other.getWowhdxXoverCoef());
				}
				if (other.hasHpfCoef()) {
					mergeHpfCoef(other.getHpfCoef());
				}
				if (other.hasModel()) {
					mergeModel(other.getModel());
				}
				if (!(other.multichRoom_.isEmpty())) {
					if (this.multichRoom_.isEmpty()) {
						this.multichRoom_ = other.multichRoom_;
						this.bitField0_ = (this.bitField0_ & ~0x00080000);
					} else {
						ensureMultichRoomIsMutable(); this.multichRoom_.addAll(other.multichRoom_);
					}
				}
				if (!(other.frontRoom_.isEmpty())) {
					if (this.frontRoom_.isEmpty()) {
						this.frontRoom_ = other.frontRoom_;
						this.bitField0_ = (this.bitField0_ & ~0x00100000);
					} else {
						ensureFrontRoomIsMutable(); this.frontRoom_.addAll(other.frontRoom_);
					}
				}
				if (!(other.wideRoom_.isEmpty())) {
					if (this.wideRoom_.isEmpty()) {
						this.wideRoom_ = other.wideRoom_;
						this.bitField0_ = (this.bitField0_ & ~0x00200000);
					} else {
						ensureWideRoomIsMutable(); this.wideRoom_.addAll(other.wideRoom_);
					}
				}
				if (!(other.hpeqCoef_.isEmpty())) {
					if (this.hpeqCoef_.isEmpty()) {
						this.hpeqCoef_ = other.hpeqCoef_;
						this.bitField0_ = (this.bitField0_ & ~0x00400000);
					} else {
						ensureHpeqCoefIsMutable(); this.hpeqCoef_.addAll(other.hpeqCoef_);
					}
				}
				if (!(other.aeqCoef_.isEmpty())) {
					if (this.aeqCoef_.isEmpty()) {
						this.aeqCoef_ = other.aeqCoef_;
						this.bitField0_ = (this.bitField0_ & ~0x00800000);
					} else {
						ensureAeqCoefIsMutable(); this.aeqCoef_.addAll(other.aeqCoef_);
					}
				}
				if (other.hasWowhdxHpfCoef()) {
					mergeWowhdxHpfCoef(other.getWowhdxHpfCoef());
				}
				setUnknownFields(
						getUnknownFields().concat(other.unknownFields));
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Same partial-merge-then-rethrow handling as in EagleSettings.Builder, applied to
			 * Postmix.
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				Eagle.Postmix parsedMessage = null;
				try {
					parsedMessage = (Eagle.Postmix) Eagle.Postmix.PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (Eagle.Postmix) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int outputDevice_;

			public boolean hasOutputDevice() {
				return ((this.bitField0_ & 0x00000001) == 0x00000001);
			}

			public int getOutputDevice() {
				return this.outputDevice_;
			}

			public Builder setOutputDevice(int value) {
				this.bitField0_ |= 0x00000001;
				this.outputDevice_ = value;

				return this;
			}

			public Builder clearOutputDevice() {
				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				this.outputDevice_ = 0;
				return this;
			}

			private int postmixGain_;

			public boolean hasPostmixGain() {
				return ((this.bitField0_ & 0x00000002) == 0x00000002);
			}

			public int getPostmixGain() {
				return this.postmixGain_;
			}

			public Builder setPostmixGain(int value) {
				this.bitField0_ |= 0x00000002;
				this.postmixGain_ = value;

				return this;
			}

			public Builder clearPostmixGain() {
				this.bitField0_ = (this.bitField0_ & ~0x00000002);
				this.postmixGain_ = 0;
				return this;
			}

			private int hpfEnable_;

			public boolean hasHpfEnable() {
				return ((this.bitField0_ & 0x00000004) == 0x00000004);
			}

			public int getHpfEnable() {
				return this.hpfEnable_;
			}

			public Builder setHpfEnable(int value) {
				this.bitField0_ |= 0x00000004;
				this.hpfEnable_ = value;

				return this;
			}

			public Builder clearHpfEnable() {
				this.bitField0_ = (this.bitField0_ & ~0x00000004);
				this.hpfEnable_ = 0;
				return this;
			}

			private int limiter_;

			public boolean hasLimiter() {
				return ((this.bitField0_ & 0x00000008) == 0x00000008);
			}

			public int getLimiter() {
				return this.limiter_;
			}

			public Builder setLimiter(int value) {
				this.bitField0_ |= 0x00000008;
				this.limiter_ = value;

				return this;
			}

			public Builder clearLimiter() {
				this.bitField0_ = (this.bitField0_ & ~0x00000008);
				this.limiter_ = 0;
				return this;
			}

			private int hpxStereoMode_;

			public boolean hasHpxStereoMode() {
				return ((this.bitField0_ & 0x00000010) == 0x00000010);
			}

			public int getHpxStereoMode() {
				return this.hpxStereoMode_;
			}

			public Builder setHpxStereoMode(int value) {
				this.bitField0_ |= 0x00000010;
				this.hpxStereoMode_ = value;

				return this;
			}

			public Builder clearHpxStereoMode() {
				this.bitField0_ = (this.bitField0_ & ~0x00000010);
				this.hpxStereoMode_ = 0;
				return this;
			}

			private int hpxMultiCh_;

			public boolean hasHpxMultiCh() {
				return ((this.bitField0_ & 0x00000020) == 0x00000020);
			}

			public int getHpxMultiCh() {
				return this.hpxMultiCh_;
			}

			public Builder setHpxMultiCh(int value) {
				this.bitField0_ |= 0x00000020;
				this.hpxMultiCh_ = value;

				return this;
			}

			public Builder clearHpxMultiCh() {
				this.bitField0_ = (this.bitField0_ & ~0x00000020);
				this.hpxMultiCh_ = 0;
				return this;
			}

			private List<Integer> hpxInputGain_ = Collections.emptyList();

			/**
			 * Copy-on-write gate: when the ownership bit is clear, the current list may be shared
			 * or read-only, so it is copied into a new ArrayList and the bit set. Every mutator
			 * calls it before changing the list.
			 */
			private void ensureHpxInputGainIsMutable() {
				if ((this.bitField0_ & 0x00000040) != 0x00000040) {
					this.hpxInputGain_ = new ArrayList(this.hpxInputGain_);
					this.bitField0_ |= 0x00000040;
				}
			}

			/**
			 * Returns a read-only view, so callers cannot bypass the copy-on-write gate; the view
			 * reflects whatever list the field holds when it is created.
			 */
			public List<Integer> getHpxInputGainList() {
				return Collections.unmodifiableList(this.hpxInputGain_);
			}

			public int getHpxInputGainCount() {
				return this.hpxInputGain_.size();
			}

			public int getHpxInputGain(int index) {
				return ((Integer) this.hpxInputGain_.get(index)).intValue();
			}

			/**
			 * An index outside the list throws from ArrayList.set after the copy has been made, so
			 * the builder may own a private copy even though nothing changed.
			 */
			public Builder setHpxInputGain(int index, int value) {
				ensureHpxInputGainIsMutable();
				this.hpxInputGain_.set(index, Integer.valueOf(value));
				return this;
			}

			public Builder addHpxInputGain(int value) {
				ensureHpxInputGainIsMutable();
				this.hpxInputGain_.add(Integer.valueOf(value));
				return this;
			}

			/**
			 * Hands the iterable to the library helper, which appends its elements to the owned
			 * list in iteration order.
			 */
			public Builder addAllHpxInputGain(Iterable<? extends Integer> values) {
				ensureHpxInputGainIsMutable();
				AbstractMessageLite.Builder.addAll(values, this.hpxInputGain_);
				return this;
			}

			/**
			 * Dropping back to the shared empty list is cheaper than clearing in place, and the
			 * cleared bit makes the next add allocate again.
			 */
			public Builder clearHpxInputGain() {
				this.hpxInputGain_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00000040);
				return this;
			}

			private List<Integer> bypassHpeq_ = Collections.emptyList();

			private void ensureBypassHpeqIsMutable() {
				if ((this.bitField0_ & 0x00000080) != 0x00000080) {
					this.bypassHpeq_ = new ArrayList(this.bypassHpeq_);
					this.bitField0_ |= 0x00000080;
				}
			}

			public List<Integer> getBypassHpeqList() {
				return Collections.unmodifiableList(this.bypassHpeq_);
			}

			public int getBypassHpeqCount() {
				return this.bypassHpeq_.size();
			}

			public int getBypassHpeq(int index) {
				return ((Integer) this.bypassHpeq_.get(index)).intValue();
			}

			public Builder setBypassHpeq(int index, int value) {
				ensureBypassHpeqIsMutable();
				this.bypassHpeq_.set(index, Integer.valueOf(value));
				return this;
			}

			public Builder addBypassHpeq(int value) {
				ensureBypassHpeqIsMutable();
				this.bypassHpeq_.add(Integer.valueOf(value));
				return this;
			}

			public Builder addAllBypassHpeq(Iterable<? extends Integer> values) {
				ensureBypassHpeqIsMutable();
				AbstractMessageLite.Builder.addAll(values, this.bypassHpeq_);
				return this;
			}

			public Builder clearBypassHpeq() {
				this.bypassHpeq_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00000080);
				return this;
			}

			private List<Integer> aeqEnable_ = Collections.emptyList();

			private void ensureAeqEnableIsMutable() {
				if ((this.bitField0_ & 0x00000100) != 0x00000100) {
					this.aeqEnable_ = new ArrayList(this.aeqEnable_);
					this.bitField0_ |= 0x00000100;
				}
			}

			public List<Integer> getAeqEnableList() {
				return Collections.unmodifiableList(this.aeqEnable_);
			}

			public int getAeqEnableCount() {
				return this.aeqEnable_.size();
			}

			public int getAeqEnable(int index) {
				return ((Integer) this.aeqEnable_.get(index)).intValue();
			}

			public Builder setAeqEnable(int index, int value) {
				ensureAeqEnableIsMutable();
				this.aeqEnable_.set(index, Integer.valueOf(value));
				return this;
			}

			public Builder addAeqEnable(int value) {
				ensureAeqEnableIsMutable();
				this.aeqEnable_.add(Integer.valueOf(value));
				return this;
			}

			public Builder addAllAeqEnable(Iterable<? extends Integer> values) {
				ensureAeqEnableIsMutable();
				AbstractMessageLite.Builder.addAll(values, this.aeqEnable_);
				return this;
			}

			public Builder clearAeqEnable() {
				this.aeqEnable_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00000100);
				return this;
			}

			private int dcCutEnable_;

			/**
			 * The builder keeps dcCutEnable under bit 0x200, not the 0x40 the message uses;
			 * buildPartial does the translation.
			 */
			public boolean hasDcCutEnable() {
				return ((this.bitField0_ & 0x00000200) == 0x00000200);
			}

			public int getDcCutEnable() {
				return this.dcCutEnable_;
			}

			public Builder setDcCutEnable(int value) {
				this.bitField0_ |= 0x00000200;
				this.dcCutEnable_ = value;

				return this;
			}

			public Builder clearDcCutEnable() {
				this.bitField0_ = (this.bitField0_ & ~0x00000200);
				this.dcCutEnable_ = 0;
				return this;
			}

			private TechWowHdx2.WowHdx wowhdx_ = TechWowHdx2.WowHdx
					.getDefaultInstance();

			public boolean hasWowhdx() {
				return ((this.bitField0_ & 0x00000400) == 0x00000400);
			}

			public TechWowHdx2.WowHdx getWowhdx() {
				return this.wowhdx_;
			}

			public Builder setWowhdx(TechWowHdx2.WowHdx value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.wowhdx_ = value;

				this.bitField0_ |= 0x00000400;
				return this;
			}

			public Builder setWowhdx(TechWowHdx2.WowHdx.Builder builderForValue) {
				this.wowhdx_ = builderForValue.build();

				this.bitField0_ |= 0x00000400;
				return this;
			}

			/**
			 * Replaces on first use and merges recursively once a non-default value is held, as
			 * mergePremix does; the other sub-message merges in this builder follow the same
			 * pattern with their own bits.
			 */
			public Builder mergeWowhdx(TechWowHdx2.WowHdx value) {
				if (((this.bitField0_ & 0x00000400) == 0x00000400)
						&& (this.wowhdx_ != TechWowHdx2.WowHdx
								.getDefaultInstance())) {
					this.wowhdx_ = TechWowHdx2.WowHdx
							.newBuilder(this.wowhdx_).mergeFrom(value).buildPartial();
				} else {
					this.wowhdx_ = value;
				}

				this.bitField0_ |= 0x00000400;
				return this;
			}

			public Builder clearWowhdx() {
				this.wowhdx_ = TechWowHdx2.WowHdx
						.getDefaultInstance();

				this.bitField0_ = (this.bitField0_ & ~0x00000400);
				return this;
			}

			private TechGeq10B2.Geq10b geq10B_ = TechGeq10B2.Geq10b
					.getDefaultInstance();

			public boolean hasGeq10B() {
				return ((this.bitField0_ & 0x00000800) == 0x00000800);
			}

			public TechGeq10B2.Geq10b getGeq10B() {
				return this.geq10B_;
			}

			public Builder setGeq10B(TechGeq10B2.Geq10b value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.geq10B_ = value;

				this.bitField0_ |= 0x00000800;
				return this;
			}

			public Builder setGeq10B(TechGeq10B2.Geq10b.Builder builderForValue) {
				this.geq10B_ = builderForValue.build();

				this.bitField0_ |= 0x00000800;
				return this;
			}

			public Builder mergeGeq10B(TechGeq10B2.Geq10b value) {
				if (((this.bitField0_ & 0x00000800) == 0x00000800)
						&& (this.geq10B_ != TechGeq10B2.Geq10b
								.getDefaultInstance())) {
					this.geq10B_ = TechGeq10B2.Geq10b
							.newBuilder(this.geq10B_).mergeFrom(value).buildPartial();
				} else {
					this.geq10B_ = value;
				}

				this.bitField0_ |= 0x00000800;
				return this;
			}

			public Builder clearGeq10B() {
				this.geq10B_ = TechGeq10B2.Geq10b
						.getDefaultInstance();

				this.bitField0_ = (this.bitField0_ & ~0x00000800);
				return this;
			}

			private TechAeq2.Aeq aeq_ = TechAeq2.Aeq
					.getDefaultInstance();

			public boolean hasAeq() {
				return ((this.bitField0_ & 0x00001000) == 0x00001000);
			}

			public TechAeq2.Aeq getAeq() {
				return this.aeq_;
			}

			public Builder setAeq(TechAeq2.Aeq value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.aeq_ = value;

				this.bitField0_ |= 0x00001000;
				return this;
			}

			public Builder setAeq(TechAeq2.Aeq.Builder builderForValue) {
				this.aeq_ = builderForValue.build();

				this.bitField0_ |= 0x00001000;
				return this;
			}

			public Builder mergeAeq(TechAeq2.Aeq value) {
				if (((this.bitField0_ & 0x00001000) == 0x00001000)
						&& (this.aeq_ != TechAeq2.Aeq
								.getDefaultInstance())) {
					this.aeq_ = TechAeq2.Aeq
							.newBuilder(this.aeq_).mergeFrom(value).buildPartial();
				} else {
					this.aeq_ = value;
				}

				this.bitField0_ |= 0x00001000;
				return this;
			}

			public Builder clearAeq() {
				this.aeq_ = TechAeq2.Aeq
						.getDefaultInstance();

				this.bitField0_ = (this.bitField0_ & ~0x00001000);
				return this;
			}

			private TechEnhance22.Enhance2 enhance2_ = TechEnhance22.Enhance2
					.getDefaultInstance();

			public boolean hasEnhance2() {
				return ((this.bitField0_ & 0x00002000) == 0x00002000);
			}

			public TechEnhance22.Enhance2 getEnhance2() {
				return this.enhance2_;
			}

			public Builder setEnhance2(TechEnhance22.Enhance2 value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.enhance2_ = value;

				this.bitField0_ |= 0x00002000;
				return this;
			}

			public Builder setEnhance2(TechEnhance22.Enhance2.Builder builderForValue) {
				this.enhance2_ = builderForValue.build();

				this.bitField0_ |= 0x00002000;
				return this;
			}

			public Builder mergeEnhance2(TechEnhance22.Enhance2 value) {
				if (((this.bitField0_ & 0x00002000) == 0x00002000)
						&& (this.enhance2_ != TechEnhance22.Enhance2
								.getDefaultInstance())) {
					this.enhance2_ = TechEnhance22.Enhance2
							.newBuilder(this.enhance2_).mergeFrom(value).buildPartial();
				} else {
					this.enhance2_ = value;
				}

				this.bitField0_ |= 0x00002000;
				return this;
			}

			public Builder clearEnhance2() {
				this.enhance2_ = TechEnhance22.Enhance2
						.getDefaultInstance();

				this.bitField0_ = (this.bitField0_ & ~0x00002000);
				return this;
			}

			private TechHpx2.Hpx hpx_ = TechHpx2.Hpx.getDefaultInstance();

			public boolean hasHpx() {
				return ((this.bitField0_ & 0x00004000) == 0x00004000);
			}

			public TechHpx2.Hpx getHpx() {
				return this.hpx_;
			}

			public Builder setHpx(TechHpx2.Hpx value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.hpx_ = value;

				this.bitField0_ |= 0x00004000;
				return this;
			}

			public Builder setHpx(TechHpx2.Hpx.Builder builderForValue) {
				this.hpx_ = builderForValue.build();

				this.bitField0_ |= 0x00004000;
				return this;
			}

			public Builder mergeHpx(TechHpx2.Hpx value) {
				if (((this.bitField0_ & 0x00004000) == 0x00004000)
						&& (this.hpx_ != TechHpx2.Hpx
								.getDefaultInstance())) {
					this.hpx_ = TechHpx2.Hpx
							.newBuilder(this.hpx_).mergeFrom(value).buildPartial();
				} else {
					this.hpx_ = value;
				}

				this.bitField0_ |= 0x00004000;
				return this;
			}

			public Builder clearHpx() {
				this.hpx_ = TechHpx2.Hpx.getDefaultInstance();

				this.bitField0_ = (this.bitField0_ & ~0x00004000);
				return this;
			}

			private CoefTbhd2.Tbhd tbhdCoef_ = CoefTbhd2.Tbhd
					.getDefaultInstance();

			public boolean hasTbhdCoef() {
				return ((this.bitField0_ & 0x00008000) == 0x00008000);
			}

			public CoefTbhd2.Tbhd getTbhdCoef() {
				return this.tbhdCoef_;
			}

			public Builder setTbhdCoef(CoefTbhd2.Tbhd value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.tbhdCoef_ = value;

				this.bitField0_ |= 0x00008000;
				return this;
			}

			public Builder setTbhdCoef(CoefTbhd2.Tbhd.Builder builderForValue) {
				this.tbhdCoef_ = builderForValue.build();

				this.bitField0_ |= 0x00008000;
				return this;
			}

			public Builder mergeTbhdCoef(CoefTbhd2.Tbhd value) {
				if (((this.bitField0_ & 0x00008000) == 0x00008000)
						&& (this.tbhdCoef_ != CoefTbhd2.Tbhd
								.getDefaultInstance())) {
					this.tbhdCoef_ = CoefTbhd2.Tbhd
							.newBuilder(this.tbhdCoef_).mergeFrom(value).buildPartial();
				} else {
					this.tbhdCoef_ = value;
				}

				this.bitField0_ |= 0x00008000;
				return this;
			}

			public Builder clearTbhdCoef() {
				this.tbhdCoef_ = CoefTbhd2.Tbhd
						.getDefaultInstance();

				this.bitField0_ = (this.bitField0_ & ~0x00008000);
				return this;
			}

			private CoefWowhdxXover2.WowhdxXover wowhdxXoverCoef_ = CoefWowhdxXover2.WowhdxXover
					.getDefaultInstance();

			public boolean hasWowhdxXoverCoef() {
				return ((this.bitField0_ & 0x00010000) == 0x00010000);
			}

			public CoefWowhdxXover2.WowhdxXover getWowhdxXoverCoef() {
				return this.wowhdxXoverCoef_;
			}

			public Builder setWowhdxXoverCoef(CoefWowhdxXover2.WowhdxXover value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.wowhdxXoverCoef_ = value;

				this.bitField0_ |= 0x00010000;
				return this;
			}

			public Builder setWowhdxXoverCoef(CoefWowhdxXover2.WowhdxXover.Builder builderForValue) {
				this.wowhdxXoverCoef_ = builderForValue.build();

				this.bitField0_ |= 0x00010000;
				return this;
			}

			public Builder mergeWowhdxXoverCoef(CoefWowhdxXover2.WowhdxXover value) {
				if (((this.bitField0_ & 0x00010000) == 0x00010000)
						&& (this.wowhdxXoverCoef_ != CoefWowhdxXover2.WowhdxXover
								.getDefaultInstance())) {
					this.wowhdxXoverCoef_ = CoefWowhdxXover2.WowhdxXover
							.newBuilder(this.wowhdxXoverCoef_).mergeFrom(value).buildPartial();
				} else {
					this.wowhdxXoverCoef_ = value;
				}

				this.bitField0_ |= 0x00010000;
				return this;
			}

			public Builder clearWowhdxXoverCoef() {
				this.wowhdxXoverCoef_ = CoefWowhdxXover2.WowhdxXover
						.getDefaultInstance();

				this.bitField0_ = (this.bitField0_ & ~0x00010000);
				return this;
			}

			private CoefHpf2.Hpf hpfCoef_ = CoefHpf2.Hpf
					.getDefaultInstance();

			public boolean hasHpfCoef() {
				return ((this.bitField0_ & 0x00020000) == 0x00020000);
			}

			public CoefHpf2.Hpf getHpfCoef() {
				return this.hpfCoef_;
			}

			public Builder setHpfCoef(CoefHpf2.Hpf value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.hpfCoef_ = value;

				this.bitField0_ |= 0x00020000;
				return this;
			}

			public Builder setHpfCoef(CoefHpf2.Hpf.Builder builderForValue) {
				this.hpfCoef_ = builderForValue.build();

				this.bitField0_ |= 0x00020000;
				return this;
			}

			public Builder mergeHpfCoef(CoefHpf2.Hpf value) {
				if (((this.bitField0_ & 0x00020000) == 0x00020000)
						&& (this.hpfCoef_ != CoefHpf2.Hpf
								.getDefaultInstance())) {
					this.hpfCoef_ = CoefHpf2.Hpf
							.newBuilder(this.hpfCoef_).mergeFrom(value).buildPartial();
				} else {
					this.hpfCoef_ = value;
				}

				this.bitField0_ |= 0x00020000;
				return this;
			}

			public Builder clearHpfCoef() {
				this.hpfCoef_ = CoefHpf2.Hpf.getDefaultInstance();

				this.bitField0_ = (this.bitField0_ & ~0x00020000);
				return this;
			}

			private Listeningmodel.listeningModel model_ =
					Listeningmodel.listeningModel.getDefaultInstance();

			public boolean hasModel() {
				return ((this.bitField0_ & 0x00040000) == 0x00040000);
			}

			public Listeningmodel.listeningModel getModel() {
				return this.model_;
			}

			public Builder setModel(Listeningmodel.listeningModel value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.model_ = value;

				this.bitField0_ |= 0x00040000;
				return this;
			}

			public Builder setModel(Listeningmodel.listeningModel.Builder builderForValue) {
				this.model_ = builderForValue.build();

				this.bitField0_ |= 0x00040000;
				return this;
			}

			public Builder mergeModel(Listeningmodel.listeningModel value) {
				if (((this.bitField0_ & 0x00040000) == 0x00040000)
						&& (this.model_ != Listeningmodel.listeningModel.getDefaultInstance())) {
					this.model_ = Listeningmodel.listeningModel.newBuilder(this.model_).mergeFrom(value).buildPartial();
				} else {
					this.model_ = value;
				}

				this.bitField0_ |= 0x00040000;
				return this;
			}

			public Builder clearModel() {
				this.model_ = Listeningmodel.listeningModel.getDefaultInstance();

				this.bitField0_ = (this.bitField0_ & ~0x00040000);
				return this;
			}

			/**
			 * Repeated ResourceLocator list for field 31; ownership is tracked by bit 0x80000, and
			 * frontRoom, wideRoom, hpeqCoef and aeqCoef follow with 0x100000 to 0x800000.
			 */
			private List<Locator.ResourceLocator> multichRoom_ = Collections.emptyList();

			private void ensureMultichRoomIsMutable() {
				if ((this.bitField0_ & 0x00080000) != 0x00080000) {
					this.multichRoom_ = new ArrayList(this.multichRoom_);
					this.bitField0_ |= 0x00080000;
				}
			}

			public List<Locator.ResourceLocator> getMultichRoomList() {
				return Collections.unmodifiableList(this.multichRoom_);
			}

			public int getMultichRoomCount() {
				return this.multichRoom_.size();
			}

			public Locator.ResourceLocator getMultichRoom(int index) {
				return (Locator.ResourceLocator) this.multichRoom_.get(index);
			}

			/**
			 * The null check runs before the copy-on-write gate, so a rejected call does not
			 * detach the list from a built message.
			 */
			public Builder setMultichRoom(int index, Locator.ResourceLocator value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureMultichRoomIsMutable();
				this.multichRoom_.set(index, value);
				return this;
			}

			public Builder setMultichRoom(int index, Locator.ResourceLocator.Builder builderForValue) {
				ensureMultichRoomIsMutable();
				this.multichRoom_.set(index, builderForValue.build());
				return this;
			}

			public Builder addMultichRoom(Locator.ResourceLocator value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureMultichRoomIsMutable();
				this.multichRoom_.add(value);
				return this;
			}

			/**
			 * Inserts at the given position and shifts later elements right; a position outside
			 * zero to the current size throws from ArrayList.add.
			 */
			public Builder addMultichRoom(int index, Locator.ResourceLocator value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureMultichRoomIsMutable();
				this.multichRoom_.add(index, value);
				return this;
			}

			public Builder addMultichRoom(Locator.ResourceLocator.Builder builderForValue) {
				ensureMultichRoomIsMutable();
				this.multichRoom_.add(builderForValue.build());
				return this;
			}

			public Builder addMultichRoom(int index, Locator.ResourceLocator.Builder builderForValue) {
				ensureMultichRoomIsMutable();
				this.multichRoom_.add(index, builderForValue.build());
				return this;
			}

			public Builder addAllMultichRoom(Iterable<? extends Locator.ResourceLocator> values) {
				ensureMultichRoomIsMutable();
				AbstractMessageLite.Builder.addAll(values, this.multichRoom_);
				return this;
			}

			public Builder clearMultichRoom() {
				this.multichRoom_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00080000);
				return this;
			}

			/**
			 * Shifts later elements left; the ensure call makes sure a list shared with a built
			 * message is copied before removal.
			 */
			public Builder removeMultichRoom(int index) {
				ensureMultichRoomIsMutable();
				this.multichRoom_.remove(index);
				return this;
			}

			private List<Locator.ResourceLocator> frontRoom_ = Collections.emptyList();

			private void ensureFrontRoomIsMutable() {
				if ((this.bitField0_ & 0x00100000) != 0x00100000) {
					this.frontRoom_ = new ArrayList(this.frontRoom_);
					this.bitField0_ |= 0x00100000;
				}
			}

			public List<Locator.ResourceLocator> getFrontRoomList() {
				return Collections.unmodifiableList(this.frontRoom_);
			}

			public int getFrontRoomCount() {
				return this.frontRoom_.size();
			}

			public Locator.ResourceLocator getFrontRoom(int index) {
				return (Locator.ResourceLocator) this.frontRoom_.get(index);
			}

			public Builder setFrontRoom(int index, Locator.ResourceLocator value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureFrontRoomIsMutable();
				this.frontRoom_.set(index, value);
				return this;
			}

			public Builder setFrontRoom(int index, Locator.ResourceLocator.Builder builderForValue) {
				ensureFrontRoomIsMutable();
				this.frontRoom_.set(index, builderForValue.build());
				return this;
			}

			public Builder addFrontRoom(Locator.ResourceLocator value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureFrontRoomIsMutable();
				this.frontRoom_.add(value);
				return this;
			}

			public Builder addFrontRoom(int index, Locator.ResourceLocator value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureFrontRoomIsMutable();
				this.frontRoom_.add(index, value);
				return this;
			}

			public Builder addFrontRoom(Locator.ResourceLocator.Builder builderForValue) {
				ensureFrontRoomIsMutable();
				this.frontRoom_.add(builderForValue.build());
				return this;
			}

			public Builder addFrontRoom(int index, Locator.ResourceLocator.Builder builderForValue) {
				ensureFrontRoomIsMutable();
				this.frontRoom_.add(index, builderForValue.build());
				return this;
			}

			public Builder addAllFrontRoom(Iterable<? extends Locator.ResourceLocator> values) {
				ensureFrontRoomIsMutable();
				AbstractMessageLite.Builder.addAll(values, this.frontRoom_);
				return this;
			}

			public Builder clearFrontRoom() {
				this.frontRoom_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00100000);
				return this;
			}

			public Builder removeFrontRoom(int index) {
				ensureFrontRoomIsMutable();
				this.frontRoom_.remove(index);
				return this;
			}

			private List<Locator.ResourceLocator> wideRoom_ = Collections.emptyList();

			private void ensureWideRoomIsMutable() {
				if ((this.bitField0_ & 0x00200000) != 0x00200000) {
					this.wideRoom_ = new ArrayList(this.wideRoom_);
					this.bitField0_ |= 0x00200000;
				}
			}

			public List<Locator.ResourceLocator> getWideRoomList() {
				return Collections.unmodifiableList(this.wideRoom_);
			}

			public int getWideRoomCount() {
				return this.wideRoom_.size();
			}

			public Locator.ResourceLocator getWideRoom(int index) {
				return (Locator.ResourceLocator) this.wideRoom_.get(index);
			}

			public Builder setWideRoom(int index, Locator.ResourceLocator value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureWideRoomIsMutable();
				this.wideRoom_.set(index, value);
				return this;
			}

			public Builder setWideRoom(int index, Locator.ResourceLocator.Builder builderForValue) {
				ensureWideRoomIsMutable();
				this.wideRoom_.set(index, builderForValue.build());
				return this;
			}

			public Builder addWideRoom(Locator.ResourceLocator value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureWideRoomIsMutable();
				this.wideRoom_.add(value);
				return this;
			}

			public Builder addWideRoom(int index, Locator.ResourceLocator value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureWideRoomIsMutable();
				this.wideRoom_.add(index, value);
				return this;
			}

			public Builder addWideRoom(Locator.ResourceLocator.Builder builderForValue) {
				ensureWideRoomIsMutable();
				this.wideRoom_.add(builderForValue.build());
				return this;
			}

			public Builder addWideRoom(int index, Locator.ResourceLocator.Builder builderForValue) {
				ensureWideRoomIsMutable();
				this.wideRoom_.add(index, builderForValue.build());
				return this;
			}

			public Builder addAllWideRoom(Iterable<? extends Locator.ResourceLocator> values) {
				ensureWideRoomIsMutable();
				AbstractMessageLite.Builder.addAll(values, this.wideRoom_);
				return this;
			}

			public Builder clearWideRoom() {
				this.wideRoom_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00200000);
				return this;
			}

			public Builder removeWideRoom(int index) {
				ensureWideRoomIsMutable();
				this.wideRoom_.remove(index);
				return this;
			}

			private List<Locator.ResourceLocator> hpeqCoef_ = Collections.emptyList();

			private void ensureHpeqCoefIsMutable() {
				if ((this.bitField0_ & 0x00400000) != 0x00400000) {
					this.hpeqCoef_ = new ArrayList(this.hpeqCoef_);
					this.bitField0_ |= 0x00400000;
				}
			}

			public List<Locator.ResourceLocator> getHpeqCoefList() {
				return Collections.unmodifiableList(this.hpeqCoef_);
			}

			public int getHpeqCoefCount() {
				return this.hpeqCoef_.size();
			}

			public Locator.ResourceLocator getHpeqCoef(int index) {
				return (Locator.ResourceLocator) this.hpeqCoef_.get(index);
			}

			public Builder setHpeqCoef(int index, Locator.ResourceLocator value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureHpeqCoefIsMutable();
				this.hpeqCoef_.set(index, value);
				return this;
			}

			public Builder setHpeqCoef(int index, Locator.ResourceLocator.Builder builderForValue) {
				ensureHpeqCoefIsMutable();
				this.hpeqCoef_.set(index, builderForValue.build());
				return this;
			}

			public Builder addHpeqCoef(Locator.ResourceLocator value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureHpeqCoefIsMutable();
				this.hpeqCoef_.add(value);
				return this;
			}

			public Builder addHpeqCoef(int index, Locator.ResourceLocator value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureHpeqCoefIsMutable();
				this.hpeqCoef_.add(index, value);
				return this;
			}

			public Builder addHpeqCoef(Locator.ResourceLocator.Builder builderForValue) {
				ensureHpeqCoefIsMutable();
				this.hpeqCoef_.add(builderForValue.build());
				return this;
			}

			public Builder addHpeqCoef(int index, Locator.ResourceLocator.Builder builderForValue) {
				ensureHpeqCoefIsMutable();
				this.hpeqCoef_.add(index, builderForValue.build());
				return this;
			}

			public Builder addAllHpeqCoef(Iterable<? extends Locator.ResourceLocator> values) {
				ensureHpeqCoefIsMutable();
				AbstractMessageLite.Builder.addAll(values, this.hpeqCoef_);
				return this;
			}

			public Builder clearHpeqCoef() {
				this.hpeqCoef_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00400000);
				return this;
			}

			public Builder removeHpeqCoef(int index) {
				ensureHpeqCoefIsMutable();
				this.hpeqCoef_.remove(index);
				return this;
			}

			private List<Locator.ResourceLocator> aeqCoef_ = Collections.emptyList();

			private void ensureAeqCoefIsMutable() {
				if ((this.bitField0_ & 0x00800000) != 0x00800000) {
					this.aeqCoef_ = new ArrayList(this.aeqCoef_);
					this.bitField0_ |= 0x00800000;
				}
			}

			public List<Locator.ResourceLocator> getAeqCoefList() {
				return Collections.unmodifiableList(this.aeqCoef_);
			}

			public int getAeqCoefCount() {
				return this.aeqCoef_.size();
			}

			public Locator.ResourceLocator getAeqCoef(int index) {
				return (Locator.ResourceLocator) this.aeqCoef_.get(index);
			}

			public Builder setAeqCoef(int index, Locator.ResourceLocator value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureAeqCoefIsMutable();
				this.aeqCoef_.set(index, value);
				return this;
			}

			public Builder setAeqCoef(int index, Locator.ResourceLocator.Builder builderForValue) {
				ensureAeqCoefIsMutable();
				this.aeqCoef_.set(index, builderForValue.build());
				return this;
			}

			public Builder addAeqCoef(Locator.ResourceLocator value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureAeqCoefIsMutable();
				this.aeqCoef_.add(value);
				return this;
			}

			public Builder addAeqCoef(int index, Locator.ResourceLocator value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureAeqCoefIsMutable();
				this.aeqCoef_.add(index, value);
				return this;
			}

			public Builder addAeqCoef(Locator.ResourceLocator.Builder builderForValue) {
				ensureAeqCoefIsMutable();
				this.aeqCoef_.add(builderForValue.build());
				return this;
			}

			public Builder addAeqCoef(int index, Locator.ResourceLocator.Builder builderForValue) {
				ensureAeqCoefIsMutable();
				this.aeqCoef_.add(index, builderForValue.build());
				return this;
			}

			public Builder addAllAeqCoef(Iterable<? extends Locator.ResourceLocator> values) {
				ensureAeqCoefIsMutable();
				AbstractMessageLite.Builder.addAll(values, this.aeqCoef_);
				return this;
			}

			public Builder clearAeqCoef() {
				this.aeqCoef_ = Collections.emptyList();
				this.bitField0_ = (this.bitField0_ & ~0x00800000);
				return this;
			}

			public Builder removeAeqCoef(int index) {
				ensureAeqCoefIsMutable();
				this.aeqCoef_.remove(index);
				return this;
			}

			private CoefWowhdxHpf2.WowhdxHpf wowhdxHpfCoef_ =
					CoefWowhdxHpf2.WowhdxHpf.getDefaultInstance();

			public boolean hasWowhdxHpfCoef() {
				// The presence bit sits at 0x01000000, above the five locator ownership bits, and
				// buildPartial maps it to 0x10000 in the message.
				return ((this.bitField0_ & 0x01000000) == 0x01000000);
			}

			public CoefWowhdxHpf2.WowhdxHpf getWowhdxHpfCoef() {
				return this.wowhdxHpfCoef_;
			}

			public Builder setWowhdxHpfCoef(CoefWowhdxHpf2.WowhdxHpf value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.wowhdxHpfCoef_ = value;

				this.bitField0_ |= 0x01000000;
				return this;
			}

			public Builder setWowhdxHpfCoef(CoefWowhdxHpf2.WowhdxHpf.Builder builderForValue) {
				this.wowhdxHpfCoef_ = builderForValue.build();

				this.bitField0_ |= 0x01000000;
				return this;
			}

			public Builder mergeWowhdxHpfCoef(CoefWowhdxHpf2.WowhdxHpf value) {
				if (((this.bitField0_ & 0x01000000) == 0x01000000)
						&& (this.wowhdxHpfCoef_ != CoefWowhdxHpf2.WowhdxHpf
								.getDefaultInstance())) {
					this.wowhdxHpfCoef_ = CoefWowhdxHpf2.WowhdxHpf
							.newBuilder(this.wowhdxHpfCoef_).mergeFrom(value).buildPartial();
				} else {
					this.wowhdxHpfCoef_ = value;
				}

				this.bitField0_ |= 0x01000000;
				return this;
			}

			public Builder clearWowhdxHpfCoef() {
				this.wowhdxHpfCoef_ = CoefWowhdxHpf2.WowhdxHpf.getDefaultInstance();

				// Clears only bit 0x01000000, leaving all other presence and ownership bits as
				// they were.
				this.bitField0_ = (this.bitField0_ & 0xFEFFFFFF);
				return this;
			}
		}

		static {
			defaultInstance = new Postmix(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Read-only contract for Premix: two sub-message fields and two int fields, each with a
	 * has/get pair.
	 */
	public interface PremixOrBuilder extends MessageLiteOrBuilder {
		boolean hasTvolhd();

		TechTruVolHd2.TruVolHd getTvolhd();

		boolean hasEnhance2();

		TechEnhance22.Enhance2 getEnhance2();

		boolean hasOutputDevice();

		int getOutputDevice();

		boolean hasStreamGain();

		int getStreamGain();
	}

	/**
	 * Immutable message with four optional fields. Bits 0x01 tvolhd and 0x02 enhance2 mark
	 * sub-messages, 0x04 outputDevice and 0x08 streamGain mark int32 fields, and Builder and
	 * message share this layout.
	 */
	public static final class Premix extends GeneratedMessageLite implements PremixOrBuilder {

		private Premix(GeneratedMessageLite.Builder builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private Premix(boolean noInit) {
			this.unknownFields = ByteString.EMPTY;
		}

		private static final Premix defaultInstance;

		public static Premix getDefaultInstance() {
			return defaultInstance;
		}

		public Premix getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final ByteString unknownFields;

		/**
		 * Tags 10 and 18 are fields 1 and 2 as embedded messages, 24 and 32 are fields 3 and 4 as
		 * varints; everything else goes to unknownFields.
		 */
		private Premix(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			ByteString.Output unknownFields = ByteString.newOutput();
			CodedOutputStream output = CodedOutputStream
					.newInstance(unknownFields);
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							if (!parseUnknownField(input, output, extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						// A repeated field 1 is merged into the earlier value through its builder
						// rather than replacing it, as in the other messages.
						case 10: {
							TechTruVolHd2.TruVolHd.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
								subBuilder = this.tvolhd_.toBuilder();
							}
							this.tvolhd_ =
									input.readMessage(TechTruVolHd2.TruVolHd.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.tvolhd_);
								this.tvolhd_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 0x00000001;
							break;
						}
						case 18: {
							TechEnhance22.Enhance2.Builder subBuilder = null;
							if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
								subBuilder = this.enhance2_.toBuilder();
							}
							this.enhance2_ = input.a(
									TechEnhance22.Enhance2.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.enhance2_);
								this.enhance2_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 0x00000002;
							break;
						}
						case 24: {
							this.bitField0_ |= 0x00000004;
							this.outputDevice_ = input.readInt32();
							break;
						}
						case 32: {
							this.bitField0_ |= 0x00000008;
							this.streamGain_ = input.readInt32();
						}
					}

				}

			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				try {
					output.flush();
				} catch (java.io.IOException e) {
				} finally {
					this.unknownFields = unknownFields.toByteString();
					makeExtensionsImmutable();
				}
			}
		}

		public static com.google.protobuf.Parser<Premix> PARSER = new com.google.protobuf.AbstractParser<Premix>() {
			public Premix parsePartialFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new Premix(input, extensionRegistry);
			}
		};

		public com.google.protobuf.Parser<Premix> getParserForType() {
			return PARSER;
		}

		private int bitField0_;

		public static final int TVOLHD_FIELD_NUMBER = 1;
		private TechTruVolHd2.TruVolHd tvolhd_;

		public boolean hasTvolhd() {
			return ((this.bitField0_ & 0x00000001) == 0x00000001);
		}

		public TechTruVolHd2.TruVolHd getTvolhd() {
			return this.tvolhd_;
		}

		public static final int ENHANCE2_FIELD_NUMBER = 2;
		private TechEnhance22.Enhance2 enhance2_;

		public boolean hasEnhance2() {
			return ((this.bitField0_ & 0x00000002) == 0x00000002);
		}

		public TechEnhance22.Enhance2 getEnhance2() {
			return this.enhance2_;
		}

		public static final int OUTPUT_DEVICE_FIELD_NUMBER = 3;
		private int outputDevice_;

		public boolean hasOutputDevice() {
			return ((this.bitField0_ & 0x00000004) == 0x00000004);
		}

		public int getOutputDevice() {
			return this.outputDevice_;
		}

		public static final int STREAM_GAIN_FIELD_NUMBER = 4;
		private int streamGain_;

		public boolean hasStreamGain() {
			return ((this.bitField0_ & 0x00000008) == 0x00000008);
		}

		public int getStreamGain() {
			return this.streamGain_;
		}

		/**
		 * Defaults only; the presence mask stays zero, so a freshly parsed message with no fields
		 * reports nothing present.
		 */
		private void initFields() {
			this.tvolhd_ = TechTruVolHd2.TruVolHd.getDefaultInstance();
			this.enhance2_ = TechEnhance22.Enhance2.getDefaultInstance();
			this.outputDevice_ = 0;
			this.streamGain_ = 0;
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			this.memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Fields are written in field-number order, each only when its presence bit is set,
		 * followed by the raw unknown bytes.
		 */
		public void writeTo(CodedOutputStream output)
				throws java.io.IOException {
			getSerializedSize();
			if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeMessage(1, this.tvolhd_);
			}
			if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
				output.c(2, this.enhance2_);
			}
			if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeInt32(3, this.outputDevice_);
			}
			if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeInt32(4, this.streamGain_);
			}
			output.writeRawBytes(this.unknownFields);
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Cached like the other messages; two int32 fields with values under 128 cost 2 bytes
		 * each, tag plus value.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeMessageSize(1, this.tvolhd_);
			}
			if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.g(2, this.enhance2_);
			}
			if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeInt32Size(3, this.outputDevice_);
			}
			if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeInt32Size(4, this.streamGain_);
			}
			size += this.unknownFields.size();
			this.memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		protected Object writeReplace() {
			return super.writeReplace();
		}

		public static Premix parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return (Premix) PARSER.parseFrom(data);
		}

		public static Premix parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Premix) PARSER.parseFrom(data, extensionRegistry);
		}

		public static Premix parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return (Premix) PARSER.parseFrom(data);
		}

		public static Premix parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Premix) PARSER.parseFrom(data, extensionRegistry);
		}

		public static Premix parseFrom(InputStream input) throws InvalidProtocolBufferException {
			return (Premix) PARSER.parseFrom(input);
		}

		public static Premix parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Premix) PARSER.parseFrom(input, extensionRegistry);
		}

		public static Premix parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
			return (Premix) PARSER.parseDelimitedFrom(input);
		}

		public static Premix parseDelimitedFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return (Premix) PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static Premix parseFrom(CodedInputStream input)
				throws InvalidProtocolBufferException {
			return (Premix) PARSER.parseFrom(input);
		}

		public static Premix parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Premix) PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(Premix prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Builder for Premix, with a bit layout identical to the message's, so buildPartial copies
		 * bits straight across.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<Premix, Builder> implements Eagle.PremixOrBuilder {
			private int bitField0_;

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets all four fields to the initFields defaults and clears each presence bit.
			 */
			public Builder clear() {
				super.clear();
				this.tvolhd_ = TechTruVolHd2.TruVolHd.getDefaultInstance();
				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				this.enhance2_ = TechEnhance22.Enhance2.getDefaultInstance();
				this.bitField0_ = (this.bitField0_ & ~0x00000002);
				this.outputDevice_ = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000004);
				this.streamGain_ = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000008);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Premix getDefaultInstanceForType() {
				return Premix.getDefaultInstance();
			}

			public Premix build() {
				Premix result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies each value and its matching bit; unset fields carry their default values
			 * while the result reports them absent.
			 */
			public Premix buildPartial() {
				Premix result = new Premix(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.tvolhd_ = this.tvolhd_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.enhance2_ = this.enhance2_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.outputDevice_ = this.outputDevice_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.streamGain_ = this.streamGain_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Merges the two sub-messages recursively, overwrites the two ints when present in
			 * other, and appends unknown bytes.
			 */
			public Builder mergeFrom(Premix other) {
				if (other == Premix.getDefaultInstance())
					return this;
				if (other.hasTvolhd()) {
					mergeTvolhd(other.getTvolhd());
				}
				if (other.hasEnhance2()) {
					mergeEnhance2(other.getEnhance2());
				}
				if (other.hasOutputDevice()) {
					setOutputDevice(other.getOutputDevice());
				}
				if (other.hasStreamGain()) {
					setStreamGain(other.getStreamGain());
				}
				setUnknownFields(
						getUnknownFields().concat(other.unknownFields));
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				Eagle.Premix parsedMessage = null;
				try {
					parsedMessage = (Eagle.Premix) Eagle.Premix.PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (Eagle.Premix) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private TechTruVolHd2.TruVolHd tvolhd_ = TechTruVolHd2.TruVolHd.getDefaultInstance();

			public boolean hasTvolhd() {
				return ((this.bitField0_ & 0x00000001) == 0x00000001);
			}

			public TechTruVolHd2.TruVolHd getTvolhd() {
				return this.tvolhd_;
			}

			public Builder setTvolhd(TechTruVolHd2.TruVolHd value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.tvolhd_ = value;

				this.bitField0_ |= 0x00000001;
				return this;
			}

			public Builder setTvolhd(
					TechTruVolHd2.TruVolHd.Builder builderForValue) {
				this.tvolhd_ = builderForValue.build();

				this.bitField0_ |= 0x00000001;
				return this;
			}

			/**
			 * First use stores value; later uses merge into the held value once it is not the
			 * default instance, the later value winning where both set a field.
			 */
			public Builder mergeTvolhd(TechTruVolHd2.TruVolHd value) {
				if (((this.bitField0_ & 0x00000001) == 0x00000001)
						&& (this.tvolhd_ != TechTruVolHd2.TruVolHd
								.getDefaultInstance())) {
					this.tvolhd_ = TechTruVolHd2.TruVolHd
							.newBuilder(this.tvolhd_).mergeFrom(value).buildPartial();
				} else {
					this.tvolhd_ = value;
				}

				this.bitField0_ |= 0x00000001;
				return this;
			}

			public Builder clearTvolhd() {
				this.tvolhd_ = TechTruVolHd2.TruVolHd
						.getDefaultInstance();

				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				return this;
			}

			private TechEnhance22.Enhance2 enhance2_ = TechEnhance22.Enhance2
					.getDefaultInstance();

			public boolean hasEnhance2() {
				return ((this.bitField0_ & 0x00000002) == 0x00000002);
			}

			public TechEnhance22.Enhance2 getEnhance2() {
				return this.enhance2_;
			}

			public Builder setEnhance2(TechEnhance22.Enhance2 value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.enhance2_ = value;

				this.bitField0_ |= 0x00000002;
				return this;
			}

			public Builder setEnhance2(
					TechEnhance22.Enhance2.Builder builderForValue) {
				this.enhance2_ = builderForValue.build();

				this.bitField0_ |= 0x00000002;
				return this;
			}

			public Builder mergeEnhance2(TechEnhance22.Enhance2 value) {
				if (((this.bitField0_ & 0x00000002) == 0x00000002)
						&& (this.enhance2_ != TechEnhance22.Enhance2
								.getDefaultInstance())) {
					this.enhance2_ = TechEnhance22.Enhance2
							.newBuilder(this.enhance2_).mergeFrom(value).buildPartial();
				} else {
					this.enhance2_ = value;
				}

				this.bitField0_ |= 0x00000002;
				return this;
			}

			public Builder clearEnhance2() {
				this.enhance2_ = TechEnhance22.Enhance2
						.getDefaultInstance();

				this.bitField0_ = (this.bitField0_ & ~0x00000002);
				return this;
			}

			private int outputDevice_;

			public boolean hasOutputDevice() {
				return ((this.bitField0_ & 0x00000004) == 0x00000004);
			}

			public int getOutputDevice() {
				return this.outputDevice_;
			}

			public Builder setOutputDevice(int value) {
				this.bitField0_ |= 0x00000004;
				this.outputDevice_ = value;

				return this;
			}

			public Builder clearOutputDevice() {
				this.bitField0_ = (this.bitField0_ & ~0x00000004);
				this.outputDevice_ = 0;
				return this;
			}

			private int streamGain_;

			public boolean hasStreamGain() {
				return ((this.bitField0_ & 0x00000008) == 0x00000008);
			}

			public int getStreamGain() {
				return this.streamGain_;
			}

			/**
			 * Any int is accepted and written as int32, so a negative value costs 10 bytes as a
			 * varint.
			 */
			public Builder setStreamGain(int value) {
				this.bitField0_ |= 0x00000008;
				this.streamGain_ = value;

				return this;
			}

			public Builder clearStreamGain() {
				this.bitField0_ = (this.bitField0_ & ~0x00000008);
				this.streamGain_ = 0;
				return this;
			}
		}

		static {
			defaultInstance = new Premix(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Read-only contract for FaderInfo: five int fields, each with a has/get pair.
	 */
	public interface FaderInfoOrBuilder
			extends
			MessageLiteOrBuilder {
		boolean hasShadow();

		int getShadow();

		boolean hasOutLength();

		int getOutLength();

		boolean hasHoldLength();

		int getHoldLength();

		boolean hasInLength();

		int getInLength();

		boolean hasState();

		int getState();
	}

	/**
	 * Immutable message of five optional int32 fields numbered 1 to 5, with presence bits 0x01 to
	 * 0x10 in field order in both message and Builder.
	 */
	public static final class FaderInfo extends GeneratedMessageLite implements FaderInfoOrBuilder {

		private FaderInfo(GeneratedMessageLite.Builder builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private FaderInfo(boolean noInit) {
			this.unknownFields = ByteString.EMPTY;
		}

		private static final FaderInfo defaultInstance;

		public static FaderInfo getDefaultInstance() {
			return defaultInstance;
		}

		public FaderInfo getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final ByteString unknownFields;

		/**
		 * Tags 8 to 40 are fields 1 to 5 as varints; any other tag is kept in unknownFields.
		 */
		private FaderInfo(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			ByteString.Output unknownFields = ByteString.newOutput();
			CodedOutputStream output = CodedOutputStream
					.newInstance(unknownFields);
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							if (!parseUnknownField(input, output, extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						case 8: {
							this.bitField0_ |= 0x00000001;
							this.shadow_ = input.readInt32();
							break;
						}
						case 16: {
							this.bitField0_ |= 0x00000002;
							this.outLength_ = input.readInt32();
							break;
						}
						case 24: {
							this.bitField0_ |= 0x00000004;
							this.holdLength_ = input.readInt32();
							break;
						}
						case 32: {
							this.bitField0_ |= 0x00000008;
							this.inLength_ = input.readInt32();
							break;
						}
						case 40: {
							this.bitField0_ |= 0x00000010;
							this.state_ = input.readInt32();
						}
					}

				}

			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				try {
					output.flush();
				} catch (java.io.IOException e) {
				} finally {
					this.unknownFields = unknownFields.toByteString();
					makeExtensionsImmutable();
				}
			}
		}

		public static com.google.protobuf.Parser<FaderInfo> PARSER =
				new com.google.protobuf.AbstractParser<FaderInfo>() {
					public FaderInfo parsePartialFrom(CodedInputStream input,
							ExtensionRegistryLite extensionRegistry)
							throws InvalidProtocolBufferException {
						return new FaderInfo(input, extensionRegistry);
					}
				};

		public com.google.protobuf.Parser<FaderInfo> getParserForType() {
			return PARSER;
		}

		private int bitField0_;

		public static final int SHADOW_FIELD_NUMBER = 1;
		private int shadow_;

		public boolean hasShadow() {
			return ((this.bitField0_ & 0x00000001) == 0x00000001);
		}

		public int getShadow() {
			return this.shadow_;
		}

		public static final int OUT_LENGTH_FIELD_NUMBER = 2;
		private int outLength_;

		public boolean hasOutLength() {
			return ((this.bitField0_ & 0x00000002) == 0x00000002);
		}

		public int getOutLength() {
			return this.outLength_;
		}

		public static final int HOLD_LENGTH_FIELD_NUMBER = 3;
		private int holdLength_;

		public boolean hasHoldLength() {
			return ((this.bitField0_ & 0x00000004) == 0x00000004);
		}

		public int getHoldLength() {
			return this.holdLength_;
		}

		public static final int IN_LENGTH_FIELD_NUMBER = 4;
		private int inLength_;

		public boolean hasInLength() {
			return ((this.bitField0_ & 0x00000008) == 0x00000008);
		}

		public int getInLength() {
			return this.inLength_;
		}

		public static final int STATE_FIELD_NUMBER = 5;
		private int state_;

		public boolean hasState() {
			return ((this.bitField0_ & 0x00000010) == 0x00000010);
		}

		public int getState() {
			return this.state_;
		}

		/**
		 * All five values default to 0, and presence stays clear, so has methods tell an explicit
		 * 0 from an absent field.
		 */
		private void initFields() {
			this.shadow_ = 0;
			this.outLength_ = 0;
			this.holdLength_ = 0;
			this.inLength_ = 0;
			this.state_ = 0;
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			this.memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes only fields with their bit set, so an explicit 0 is still written while an absent
		 * field is not.
		 */
		public void writeTo(CodedOutputStream output)
				throws IOException {
			getSerializedSize();
			if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt32(1, this.shadow_);
			}
			if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(2, this.outLength_);
			}
			if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeInt32(3, this.holdLength_);
			}
			if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeInt32(4, this.inLength_);
			}
			if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeInt32(5, this.state_);
			}
			output.writeRawBytes(this.unknownFields);
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Each present field costs 1 tag byte plus its varint; state 2 costs 2 bytes and a
		 * negative shadow costs 11.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeInt32Size(1, this.shadow_);
			}
			if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeInt32Size(2, this.outLength_);
			}
			if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeInt32Size(3, this.holdLength_);
			}
			if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeInt32Size(4, this.inLength_);
			}
			if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeInt32Size(5, this.state_);
			}
			size += this.unknownFields.size();
			this.memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		protected Object writeReplace() {
			return super.writeReplace();
		}

		public static FaderInfo parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return (FaderInfo) PARSER.parseFrom(data);
		}

		public static FaderInfo parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (FaderInfo) PARSER.parseFrom(data, extensionRegistry);
		}

		public static FaderInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return (FaderInfo) PARSER.parseFrom(data);
		}

		public static FaderInfo parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (FaderInfo) PARSER.parseFrom(data, extensionRegistry);
		}

		public static FaderInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
			return (FaderInfo) PARSER.parseFrom(input);
		}

		public static FaderInfo parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (FaderInfo) PARSER.parseFrom(input, extensionRegistry);
		}

		public static FaderInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
			return (FaderInfo) PARSER.parseDelimitedFrom(input);
		}

		public static FaderInfo parseDelimitedFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return (FaderInfo) PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static FaderInfo parseFrom(CodedInputStream input)
				throws InvalidProtocolBufferException {
			return (FaderInfo) PARSER.parseFrom(input);
		}

		public static FaderInfo parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (FaderInfo) PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(FaderInfo prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Builder for FaderInfo; setters mark presence, clear methods reset to 0 and drop
		 * presence.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<FaderInfo, Builder> implements Eagle.FaderInfoOrBuilder {
			private int bitField0_;

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				super.clear();
				this.shadow_ = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				this.outLength_ = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000002);
				this.holdLength_ = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000004);
				this.inLength_ = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000008);
				this.state_ = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000010);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public FaderInfo getDefaultInstanceForType() {
				return FaderInfo.getDefaultInstance();
			}

			public FaderInfo build() {
				FaderInfo result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies all five values and their bits one to one into a new message.
			 */
			public FaderInfo buildPartial() {
				FaderInfo result = new FaderInfo(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.shadow_ = this.shadow_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.outLength_ = this.outLength_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.holdLength_ = this.holdLength_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.inLength_ = this.inLength_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.state_ = this.state_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Each field present in other overwrites this builder's value; absent fields leave it
			 * unchanged.
			 */
			public Builder mergeFrom(FaderInfo other) {
				if (other == FaderInfo.getDefaultInstance())
					return this;
				if (other.hasShadow()) {
					setShadow(other.getShadow());
				}
				if (other.hasOutLength()) {
					setOutLength(other.getOutLength());
				}
				if (other.hasHoldLength()) {
					setHoldLength(other.getHoldLength());
				}
				if (other.hasInLength()) {
					setInLength(other.getInLength());
				}
				if (other.hasState()) {
					setState(other.getState());
				}
				setUnknownFields(
						getUnknownFields().concat(other.unknownFields));
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				Eagle.FaderInfo parsedMessage = null;
				try {
					parsedMessage = (Eagle.FaderInfo) Eagle.FaderInfo.PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (Eagle.FaderInfo) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int shadow_;

			public boolean hasShadow() {
				return ((this.bitField0_ & 0x00000001) == 0x00000001);
			}

			public int getShadow() {
				return this.shadow_;
			}

			/**
			 * Setting 0 still marks the field present, so the value is written even though it
			 * equals the default.
			 */
			public Builder setShadow(int value) {
				this.bitField0_ |= 0x00000001;
				this.shadow_ = value;

				return this;
			}

			public Builder clearShadow() {
				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				this.shadow_ = 0;
				return this;
			}

			private int outLength_;

			public boolean hasOutLength() {
				return ((this.bitField0_ & 0x00000002) == 0x00000002);
			}

			public int getOutLength() {
				return this.outLength_;
			}

			public Builder setOutLength(int value) {
				this.bitField0_ |= 0x00000002;
				this.outLength_ = value;

				return this;
			}

			public Builder clearOutLength() {
				this.bitField0_ = (this.bitField0_ & ~0x00000002);
				this.outLength_ = 0;
				return this;
			}

			private int holdLength_;

			public boolean hasHoldLength() {
				return ((this.bitField0_ & 0x00000004) == 0x00000004);
			}

			public int getHoldLength() {
				return this.holdLength_;
			}

			public Builder setHoldLength(int value) {
				this.bitField0_ |= 0x00000004;
				this.holdLength_ = value;

				return this;
			}

			public Builder clearHoldLength() {
				this.bitField0_ = (this.bitField0_ & ~0x00000004);
				this.holdLength_ = 0;
				return this;
			}

			private int inLength_;

			public boolean hasInLength() {
				return ((this.bitField0_ & 0x00000008) == 0x00000008);
			}

			public int getInLength() {
				return this.inLength_;
			}

			public Builder setInLength(int value) {
				this.bitField0_ |= 0x00000008;
				this.inLength_ = value;

				return this;
			}

			public Builder clearInLength() {
				this.bitField0_ = (this.bitField0_ & ~0x00000008);
				this.inLength_ = 0;
				return this;
			}

			private int state_;

			public boolean hasState() {
				return ((this.bitField0_ & 0x00000010) == 0x00000010);
			}

			public int getState() {
				return this.state_;
			}

			public Builder setState(int value) {
				this.bitField0_ |= 0x00000010;
				this.state_ = value;

				return this;
			}

			public Builder clearState() {
				this.bitField0_ = (this.bitField0_ & ~0x00000010);
				this.state_ = 0;
				return this;
			}
		}

		static {
			defaultInstance = new FaderInfo(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Enum mapping six constants to wire numbers 0 to 5 through the EnumLite contract; declaration
	 * order and numbers coincide.
	 */
	public enum EagleModeOrder implements Internal.EnumLite {
		EMO_Multichannel(0, 0), EMO_Front(1, 1), EMO_Wide(2, 2), EMO_Stereo(3, 3), EMO_Bypass(4, 4), EMO_Downmix(5, 5);

		/**
		 * Numeric constants usable in switch statements, each equal to its constant's getNumber
		 * value.
		 */
		public static final int EMO_Bypass_VALUE = 4;
		public static final int EMO_Downmix_VALUE = 5;
		public static final int EMO_Front_VALUE = 1;
		public static final int EMO_Multichannel_VALUE = 0;
		public static final int EMO_Stereo_VALUE = 3;
		public static final int EMO_Wide_VALUE = 2;

		/**
		 * Returns the wire number given as the second constructor argument.
		 */
		public final int getNumber() {
			return this.value;
		}

		/**
		 * Maps a wire number back to its constant; any number outside 0 to 5 yields null, so
		 * callers must handle null when reading numbers from outside.
		 */
		public static EagleModeOrder valueOf(int value) {
			switch (value) {
				case 0:
					return EMO_Multichannel;
				case 1:
					return EMO_Front;
				case 2:
					return EMO_Wide;
				case 3:
					return EMO_Stereo;
				case 4:
					return EMO_Bypass;
				case 5:
					return EMO_Downmix;
			}
			return null;
		}

		/**
		 * Exposes the lookup map the library uses when decoding a number into this enum.
		 */
		public static Internal.EnumLiteMap<EagleModeOrder> internalGetValueMap() {
			return internalValueMap;
		}

		/**
		 * Forwards to valueOf, so the map gives null for numbers outside 0 to 5 as well.
		 */
		private static Internal.EnumLiteMap<EagleModeOrder> internalValueMap = new Internal.EnumLiteMap<EagleModeOrder>() {
			public EagleModeOrder findValueByNumber(int number) {
				return EagleModeOrder.valueOf(number);
			}
		};
		private final int value;

		/**
		 * Only the second argument is stored; getNumber returns it.
		 */
		EagleModeOrder(int index, int value) {
			this.value = value;
		}
	}
}
