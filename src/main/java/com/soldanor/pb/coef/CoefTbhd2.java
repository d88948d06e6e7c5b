/*
 * Defines a protocol-buffers lite message, Tbhd, carrying a uuid string, two int32 sizes, a
 * repeated list of CoefTable messages and a coefUri string, together with its Builder and a
 * read-only interface. Bytes are decoded by the private stream constructor, reached through PARSER
 * and the static parseFrom methods, which records presence bits and keeps unrecognised fields.
 * Encoding goes through getSerializedSize, then writeTo. The Builder collects values under its own
 * presence bits, and buildPartial copies them into a new Tbhd, remapping the coefUri bit. Text
 * fields are held as either String or ByteString and converted lazily, caching the converted form
 * in the same field.
 */
package com.soldanor.pb.coef;

import com.soldanor.pb.coef.Coefs.CoefTable;
import com.soldanor.pb.coef.Coefs.CoefTableOrBuilder;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class only: the private constructor blocks instantiation, and all content is the nested
 * message, builder and interface.
 */
public final class CoefTbhd2 {

	private CoefTbhd2() {
	}

	/**
	 * Immutable once built or parsed, apart from lazy caches: the String or ByteString form of the
	 * two text fields, the memoized size and the initialization flag.
	 */
	public static final class Tbhd extends GeneratedMessageLite implements TbhdOrBuilder {
		private static final long serialVersionUID = 0L;
		/**
		 * Every static parseFrom and the Builder's stream merge go through this parser, which runs
		 * the private stream constructor.
		 */
		public static Parser<Tbhd> PARSER = new AbstractParser<Tbhd>() {
			public Tbhd parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new Tbhd(input, extensionRegistry);
			}
		};
		/**
		 * Built with the no-init constructor and filled by the static block below;
		 * Builder.mergeFrom recognises this exact instance by identity and skips it.
		 */
		private static final Tbhd defaultInstance = new Tbhd(true);
		/**
		 * Presence bits are 0x1 uuid, 0x2 speakerSize, 0x4 analysisSize and 0x8 coefUri; the
		 * repeated coeffs field has no bit and counts as present when non-empty, and the Builder
		 * numbers coefUri 0x10 instead.
		 */
		private int bitField0_;
		public static final int UUID_FIELD_NUMBER = 1;

		/**
		 * Holds a String or a ByteString; the getters swap it to whichever form was last asked
		 * for.
		 */
		private Object uuid_;

		public static final int SPEAKER_SIZE_FIELD_NUMBER = 2;

		private int speakerSize_;

		public static final int ANALYSIS_SIZE_FIELD_NUMBER = 3;

		private int analysisSize_;

		public static final int COEFFS_FIELD_NUMBER = 4;

		private List<CoefTable> coeffs_;

		public static final int COEFURI_FIELD_NUMBER = 5;

		private Object coefUri_;

		public static Tbhd getDefaultInstance() {
			return defaultInstance;
		}

		public Tbhd getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Raw bytes of fields this message does not recognise, kept so writeTo can emit them again
		 * unchanged after the known fields.
		 */
		private final ByteString unknownFields;

		/**
		 * Used by Builder.buildPartial, which assigns the field values and presence bits
		 * afterwards; only the builder's unknown fields are taken here.
		 */
		private Tbhd(GeneratedMessageLite.Builder builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		/**
		 * Skips initFields, so the fields stay null until the static block runs initFields on the
		 * default instance.
		 */
		private Tbhd(boolean noInit) {
			this.unknownFields = ByteString.EMPTY;
		}

		static {
			defaultInstance.initFields();
		}

		/**
		 * Reads tags until tag 0 (end of input) or until parseUnknownField rejects one. Each known
		 * tag is the field number shifted left three bits plus the wire type: 10 is field 1
		 * length-delimited, 16 and 24 are fields 2 and 3 as varints, 34 is field 4 as an embedded
		 * message, and 42 is field 5 length-delimited. A repeated scalar keeps its last value,
		 * while each coeffs occurrence appends.
		 */
		private Tbhd(CodedInputStream input, ExtensionRegistryLite extensionRegistry)

		throws InvalidProtocolBufferException {
			initFields();
			ByteString.Output unknownFields = ByteString.newOutput();
			CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFields);
			boolean done = false;
			// Local flag for coeffs only: 0x8 here means the list was replaced by a fresh
			// ArrayList during this parse, and it is unrelated to the coefUri bit 0x8 in
			// bitField0_.
			int mutable_bitField0_ = 0;
			try {
				while (!done) {

					int tag = input.readTag();
					switch (tag) {

					case 0:
						done = true;
						break;
					default:
						// Unrecognised fields are copied into the unknown-field buffer; a false
						// return ends the loop.
						if (!parseUnknownField(input, unknownFieldsCodedOutput,
								extensionRegistry, tag))
							done = true;
						break;

					case 10:
						// Kept as raw bytes; UTF-8 decoding is deferred to getUuid.
						ByteString bs = input.readBytes();
						this.bitField0_ |= 0x1;
						this.uuid_ = bs;
						break;

					case 16:
						this.bitField0_ |= 0x2;
						this.speakerSize_ = input.readInt32();
						break;

					case 24:
						this.bitField0_ |= 0x4;
						this.analysisSize_ = input.readInt32();
						break;

					case 34:
						// The first coeffs entry replaces the shared empty list from initFields
						// with a mutable list, and later entries reuse it.
						if ((mutable_bitField0_ & 0x8) != 8) {
							this.coeffs_ = new ArrayList<CoefTable>();
							mutable_bitField0_ |= 8;
						}
						this.coeffs_.add(input.readMessage(CoefTable.PARSER,
								extensionRegistry));
						break;

					case 42:
						bs = input.readBytes();
						this.bitField0_ |= 0x8;
						this.coefUri_ = bs;
						break;
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaching this partly filled message lets Builder.mergeFrom keep the fields read
				// before the error.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure, so the list is frozen and the unknown bytes are
				// captured before the object leaves the constructor.
				if ((mutable_bitField0_ & 0x8) == 8)
					this.coeffs_ = Collections.unmodifiableList(this.coeffs_);
				try {
					unknownFieldsCodedOutput.flush();
				} catch (IOException e) {
				} finally {
					this.unknownFields = unknownFields.toByteString();
				}

				makeExtensionsImmutable();
			}
		}

		public Parser<Tbhd> getParserForType() {
			return PARSER;
		}

		public boolean hasUuid() {
			return ((this.bitField0_ & 0x1) == 1);
		}

		/**
		 * uuid_ holds either a String or bytes; the decoded String replaces the bytes only when
		 * bs.isValidUtf8() holds, otherwise each call decodes again.
		 */
		public String getUuid() {
			Object ref = this.uuid_;
			if (ref instanceof String)
				return (String) ref;

			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8())
				this.uuid_ = s;
			return s;
		}

		/**
		 * Encodes a cached String once and stores the ByteString back, so repeated serialization
		 * does not re-encode; a later getUuid may swap it back to a String.
		 */
		public ByteString getUuidBytes() {
			Object ref = this.uuid_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.uuid_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public boolean hasSpeakerSize() {
			return ((this.bitField0_ & 0x2) == 2);
		}

		public int getSpeakerSize() {
			return this.speakerSize_;
		}

		public boolean hasAnalysisSize() {
			return ((this.bitField0_ & 0x4) == 4);
		}

		public int getAnalysisSize() {
			return this.analysisSize_;
		}

		/**
		 * Returns the stored list itself. It is unmodifiable after parsing, is the shared empty
		 * list by default, and is frozen by Builder.buildPartial before being handed over, so
		 * callers cannot change the message through it.
		 */
		public List<CoefTable> getCoeffsList() {
			return this.coeffs_;
		}

		public List<? extends CoefTableOrBuilder> getCoeffsOrBuilderList() {
			return this.coeffs_;
		}

		public int getCoeffsCount() {
			return this.coeffs_.size();
		}

		public CoefTable getCoeffs(int index) {
			return this.coeffs_.get(index);
		}

		public CoefTableOrBuilder getCoeffsOrBuilder(int index) {
			return this.coeffs_.get(index);
		}

		public boolean hasCoefUri() {
			return ((this.bitField0_ & 0x8) == 8);
		}

		/**
		 * Uses the same lazy String/ByteString swap as getUuid.
		 */
		public String getCoefUri() {
			Object ref = this.coefUri_;
			if (ref instanceof String)
				return (String) ref;

			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8())
				this.coefUri_ = s;
			return s;
		}

		public ByteString getCoefUriBytes() {
			Object ref = this.coefUri_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.coefUri_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		/**
		 * Defaults for the unset case: empty strings, zeros and the shared immutable empty list.
		 */
		private void initFields() {
			this.uuid_ = "";
			this.speakerSize_ = 0;
			this.analysisSize_ = 0;
			this.coeffs_ = Collections.emptyList();
			this.coefUri_ = "";
		}

		/**
		 * -1 means not yet computed, 1 means true and 0 means false.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * No field is required, so the first call records 1 and every call returns true.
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
		 * getSerializedSize runs first so sizes are computed once before writing starts. Fields
		 * are written in field-number order with the unknown bytes last, which is the same order
		 * getSerializedSize counts them.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {

			getSerializedSize();
			if ((this.bitField0_ & 0x1) == 1)
				output.writeBytes(1, getUuidBytes());
			if ((this.bitField0_ & 0x2) == 2)
				output.writeInt32(2, this.speakerSize_);
			if ((this.bitField0_ & 0x4) == 4)
				output.writeInt32(3, this.analysisSize_);
			for (int i = 0; i < this.coeffs_.size(); i++)
				output.writeMessage(4, this.coeffs_.get(i));
			if ((this.bitField0_ & 0x8) == 8)
				output.writeBytes(5, getCoefUriBytes());
			output.writeRawBytes(this.unknownFields);
		}

		/**
		 * -1 means not yet computed; memoizing is valid because the fields do not change after
		 * construction.
		 */
		private int memoizedSerializedSize = -1;

		/**
		 * Each tagged field here costs a one-byte tag plus its payload; for example, uuid "ab"
		 * with speakerSize 5 gives (1+1+2) + (1+1) = 6 bytes. A negative int32 takes a ten-byte
		 * varint.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if ((this.bitField0_ & 0x1) == 1)
				size += CodedOutputStream.computeBytesSize(1, getUuidBytes());
			if ((this.bitField0_ & 0x2) == 2)
				size += CodedOutputStream.computeInt32Size(2, this.speakerSize_);
			if ((this.bitField0_ & 0x4) == 4)
				size += CodedOutputStream.computeInt32Size(3, this.analysisSize_);
			for (int index = 0; index < this.coeffs_.size(); index++)
				size += CodedOutputStream.computeMessageSize(4, this.coeffs_.get(index));
			if ((this.bitField0_ & 0x8) == 8)
				size += CodedOutputStream.computeBytesSize(5, getCoefUriBytes());
			size += this.unknownFields.size();
			this.memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Delegates to the library's serialization proxy, so Java serialization stores the encoded
		 * bytes rather than these fields.
		 */
		protected Object writeReplace() {
			return super.writeReplace();
		}

		/**
		 * All parseFrom variants delegate to PARSER and throw InvalidProtocolBufferException on
		 * malformed input; since no field is required, no completeness check can reject a parsed
		 * message.
		 */
		public static Tbhd parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return (Tbhd) PARSER.parseFrom(data);
		}

		public static Tbhd parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Tbhd) PARSER.parseFrom(data, extensionRegistry);
		}

		public static Tbhd parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return (Tbhd) PARSER.parseFrom(data);
		}

		public static Tbhd parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Tbhd) PARSER.parseFrom(data, extensionRegistry);
		}

		public static Tbhd parseFrom(InputStream input) throws InvalidProtocolBufferException {
			return (Tbhd) PARSER.parseFrom(input);
		}

		public static Tbhd parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Tbhd) PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Reads a varint length prefix and then exactly that many bytes as one message, so several
		 * messages can share a stream; returns null if the stream is already at its end.
		 */
		public static Tbhd parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
			return (Tbhd) PARSER.parseDelimitedFrom(input);
		}

		public static Tbhd parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return (Tbhd) PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static Tbhd parseFrom(CodedInputStream input)
				throws InvalidProtocolBufferException {
			return (Tbhd) PARSER.parseFrom(input);
		}

		public static Tbhd parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return (Tbhd) PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Copies the prototype's set fields into a fresh builder through mergeFrom.
		 */
		public static Builder newBuilder(Tbhd prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Mutable counterpart whose bitField0_ uses 0x1 uuid, 0x2 speakerSize, 0x4 analysisSize,
		 * 0x8 for "coeffs_ is a private mutable ArrayList" and 0x10 coefUri; buildPartial
		 * translates these to the message's layout.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<Tbhd, Builder>
				implements TbhdOrBuilder {
			private int bitField0_;

			private Object uuid_ = "";

			private int speakerSize_;

			private int analysisSize_;

			/**
			 * Starts as the shared immutable empty list; ensureCoeffsIsMutable copies it before
			 * the first change.
			 */
			private List<CoefTable> coeffs_ = Collections.emptyList();

			private Object coefUri_ = "";

			public Builder clone() {
				return clone_2();
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Each mask is the complement of one bit: -2 is ~0x1, -3 is ~0x2, -5 is ~0x4, -9 is
			 * ~0x8 (the coeffs mutability flag) and -17 is ~0x10.
			 */
			public Builder clear() {
				super.clear();
				this.uuid_ = "";
				this.bitField0_ &= -2;
				this.speakerSize_ = 0;
				this.bitField0_ &= -3;
				this.analysisSize_ = 0;
				this.bitField0_ &= -5;
				this.coeffs_ = Collections.emptyList();
				this.bitField0_ &= -9;
				this.coefUri_ = "";
				this.bitField0_ &= -17;
				return this;
			}

			/**
			 * Goes through buildPartial, which freezes this builder's list, so the clone and the
			 * original share it until either one next changes it and copies it.
			 */
			public Builder clone_2() {
				return create().mergeFrom(buildPartial());
			}

			public Tbhd getDefaultInstanceForType() {
				return Tbhd.getDefaultInstance();
			}

			/**
			 * Cannot throw for this type, because Tbhd.isInitialized always returns true.
			 */
			public Tbhd build() {
				Tbhd result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * The builder's coefUri bit 0x10 becomes the message's 0x8; for example, builder bits
			 * 0x11 (uuid and coefUri) give message bits 0x9. Values are copied even when their
			 * bits are clear, in which case they are the defaults.
			 */
			public Tbhd buildPartial() {
				Tbhd result = new Tbhd(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x1) == 1)
					to_bitField0_ |= 1;
				result.uuid_ = this.uuid_;
				if ((from_bitField0_ & 0x2) == 2)
					to_bitField0_ |= 2;
				result.speakerSize_ = this.speakerSize_;
				if ((from_bitField0_ & 0x4) == 4)
					to_bitField0_ |= 4;
				result.analysisSize_ = this.analysisSize_;
				// Hands the list over frozen and without copying; clearing the mutable flag makes
				// the next builder change copy it first, so later builder calls do not alter the
				// built message.
				if ((this.bitField0_ & 0x8) == 8) {
					this.coeffs_ = Collections.unmodifiableList(this.coeffs_);
					this.bitField0_ &= -9;
				}
				result.coeffs_ = this.coeffs_;
				if ((from_bitField0_ & 0x10) == 16)
					to_bitField0_ |= 8;
				result.coefUri_ = this.coefUri_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Set scalars overwrite, coeffs append and unknown fields concatenate. The String or
			 * ByteString form of each text field is taken as it is, without conversion.
			 */
			public Builder mergeFrom(Tbhd other) {
				if (other == Tbhd.getDefaultInstance())
					return this;
				if (other.hasUuid()) {
					this.bitField0_ |= 1;
					this.uuid_ = other.uuid_;
				}
				if (other.hasSpeakerSize()) {
					setSpeakerSize(other.getSpeakerSize());
				}
				if (other.hasAnalysisSize()) {
					setAnalysisSize(other.getAnalysisSize());
				}
				if (!other.coeffs_.isEmpty())
					if (this.coeffs_.isEmpty()) {
						this.coeffs_ = other.coeffs_;
						this.bitField0_ &= -9;
					} else {

						ensureCoeffsIsMutable();
						this.coeffs_.addAll(other.coeffs_);
					}

				if (other.hasCoefUri()) {
					this.bitField0_ |= 16;
					this.coefUri_ = other.coefUri_;
				}
				setUnknownFields(getUnknownFields().concat(other.unknownFields));

				return this;
			}

			/**
			 * On malformed input, the partly read message is still merged in the finally block
			 * before the exception propagates, so fields read before the error remain in the
			 * builder.
			 */
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) throws IOException {
				Tbhd parsedMessage = null;
				try {
					parsedMessage = (Tbhd) Tbhd.PARSER.parsePartialFrom(
							input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (Tbhd) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null)
						mergeFrom(parsedMessage);
				}
				return this;
			}

			public boolean hasUuid() {
				return ((this.bitField0_ & 0x1) == 1);
			}

			public String getUuid() {
				Object ref = this.uuid_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8())
						this.uuid_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getUuidBytes() {
				Object ref = this.uuid_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					this.uuid_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			/**
			 * Null is refused so the field always holds a String or a ByteString; setUuidBytes
			 * stores bytes without any UTF-8 check.
			 */
			public Builder setUuid(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 1;
				this.uuid_ = value;

				return this;
			}

			/**
			 * Resets to the default instance's value, the empty string.
			 */
			public Builder clearUuid() {
				this.bitField0_ &= -2;
				this.uuid_ = getDefaultInstance().getUuid();
				return this;
			}

			public Builder setUuidBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 1;
				this.uuid_ = value;

				return this;
			}

			public boolean hasSpeakerSize() {
				return ((this.bitField0_ & 0x2) == 2);
			}

			public int getSpeakerSize() {
				return this.speakerSize_;
			}

			public Builder setSpeakerSize(int value) {
				this.bitField0_ |= 2;
				this.speakerSize_ = value;

				return this;
			}

			public Builder clearSpeakerSize() {
				this.bitField0_ &= -3;
				this.speakerSize_ = 0;
				return this;
			}

			public boolean hasAnalysisSize() {
				return ((this.bitField0_ & 0x4) == 4);
			}

			public int getAnalysisSize() {
				return this.analysisSize_;
			}

			public Builder setAnalysisSize(int value) {
				this.bitField0_ |= 4;
				this.analysisSize_ = value;

				return this;
			}

			public Builder clearAnalysisSize() {
				this.bitField0_ &= -5;
				this.analysisSize_ = 0;
				return this;
			}

			/**
			 * Copy-on-write: only the first change after construction, clear, list adoption in
			 * mergeFrom or buildPartial copies the list, and later changes reuse that copy.
			 */
			private void ensureCoeffsIsMutable() {
				if ((this.bitField0_ & 0x8) != 8) {
					this.coeffs_ = new ArrayList<CoefTable>(this.coeffs_);

					this.bitField0_ |= 8;
				}
			}

			/**
			 * A read-only view of the current list object; once ensureCoeffsIsMutable replaces
			 * that object with a copy, the view no longer follows this builder.
			 */
			public List<CoefTable> getCoeffsList() {
				return Collections.unmodifiableList(this.coeffs_);
			}

			public int getCoeffsCount() {
				return this.coeffs_.size();
			}

			public CoefTable getCoeffs(int index) {
				return this.coeffs_.get(index);
			}

			public Builder setCoeffs(int index, CoefTable value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureCoeffsIsMutable();
				this.coeffs_.set(index, value);

				return this;
			}

			/**
			 * The nested builder is built at call time, and later changes to it are not reflected
			 * here.
			 */
			public Builder setCoeffs(int index, CoefTable.Builder builderForValue) {
				ensureCoeffsIsMutable();
				this.coeffs_.set(index, builderForValue.build());

				return this;
			}

			public Builder addCoeffs(CoefTable value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureCoeffsIsMutable();
				this.coeffs_.add(value);

				return this;
			}

			public Builder addCoeffs(int index, CoefTable value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureCoeffsIsMutable();
				this.coeffs_.add(index, value);

				return this;
			}

			public Builder addCoeffs(CoefTable.Builder builderForValue) {
				ensureCoeffsIsMutable();
				this.coeffs_.add(builderForValue.build());

				return this;
			}

			public Builder addCoeffs(int index, CoefTable.Builder builderForValue) {
				ensureCoeffsIsMutable();
				this.coeffs_.add(index, builderForValue.build());

				return this;
			}

			public Builder addAllCoeffs(
					Iterable<? extends CoefTable> values) {
				ensureCoeffsIsMutable();
				AbstractMessageLite.Builder.addAll(values, this.coeffs_);

				return this;
			}

			/**
			 * Drops the reference instead of clearing the list, since the list may be shared with
			 * a built message.
			 */
			public Builder clearCoeffs() {
				this.coeffs_ = Collections.emptyList();
				this.bitField0_ &= -9;

				return this;
			}

			/**
			 * Throws IndexOutOfBoundsException for an index outside 0 to count minus one, after
			 * the list has already been copied.
			 */
			public Builder removeCoeffs(int index) {
				ensureCoeffsIsMutable();
				this.coeffs_.remove(index);

				return this;
			}

			/**
			 * Checks 0x10, the builder's coefUri bit, unlike the message's 0x8.
			 */
			public boolean hasCoefUri() {
				return ((this.bitField0_ & 0x10) == 16);
			}

			public String getCoefUri() {
				Object ref = this.coefUri_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8())
						this.coefUri_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getCoefUriBytes() {
				Object ref = this.coefUri_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					this.coefUri_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public Builder setCoefUri(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 16;
				this.coefUri_ = value;

				return this;
			}

			public Builder clearCoefUri() {
				this.bitField0_ &= -17;
				this.coefUri_ = getDefaultInstance().getCoefUri();
				return this;
			}

			public Builder setCoefUriBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 16;
				this.coefUri_ = value;

				return this;
			}

			private void maybeForceBuilderInitialization() {
			}

			public final boolean isInitialized() {
				return true;
			}
		}
	}

	/**
	 * Read-only view implemented by both Tbhd and its Builder, so the same code can read either
	 * one without building.
	 */
	public static abstract interface TbhdOrBuilder extends MessageLiteOrBuilder {
		public abstract boolean hasUuid();

		public abstract String getUuid();

		public abstract ByteString getUuidBytes();

		public abstract boolean hasSpeakerSize();

		public abstract int getSpeakerSize();

		public abstract boolean hasAnalysisSize();

		public abstract int getAnalysisSize();

		public abstract List<CoefTable> getCoeffsList();

		public abstract CoefTable getCoeffs(int index);

		public abstract int getCoeffsCount();

		public abstract boolean hasCoefUri();

		public abstract String getCoefUri();

		public abstract ByteString getCoefUriBytes();
	}

	/**
	 * No extensions are declared for this message, so nothing is added to the registry.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}
}
