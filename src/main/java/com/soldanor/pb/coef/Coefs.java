/*
 * Defines CoefTable, a protocol-buffers-lite message that holds an optional 32-bit sample rate and
 * four repeated lists: three of int32 values and one of doubles. It also defines a Builder to
 * assemble the message. Bytes enter through PARSER, which runs the streaming constructor tag by
 * tag and leaves a message whose lists are read-only. Builder.mergeFrom and buildPartial pass
 * lists between builder and message, copying one only when a shared list must change. Presence and
 * list ownership live in bitField0_ bits, and writeTo relies on getSerializedSize having cached
 * each list's packed byte length before it writes length prefixes.
 */
package com.soldanor.pb.coef;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Collections;

/**
 * Non-instantiable holder for the message type, its read-only view interface and the extension
 * hook.
 */
public final class Coefs
{

    private Coefs() {}

    /**
     * Adds nothing: no extension fields are declared here, so the registry passed in is left
     * unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by the immutable message and its Builder, so code that only reads can
     * accept either; index getters throw IndexOutOfBoundsException outside 0 to count-1.
     */
    public interface CoefTableOrBuilder
            extends MessageLiteOrBuilder  {

        /**
         * Tells whether field 1 was set, which getSampleRate alone cannot show because an unset
         * value reads as 0.
         */
        boolean hasSampleRate();
        int getSampleRate();
        java.util.List<java.lang.Integer> getCoeff32List();
        int getCoeff32Count();
        int getCoeff32(int index);
        java.util.List<java.lang.Integer> getCoeff24List();
        int getCoeff24Count();
        int getCoeff24(int index);
        java.util.List<java.lang.Integer> getCoeff16List();
        int getCoeff16Count();
        int getCoeff16(int index);
        java.util.List<java.lang.Double> getCoeffFList();
        int getCoeffFCount();
        double getCoeffF(int index);
    }
    /**
     * Immutable message whose lists stay unmodifiable once built or parsed, and whose serialized
     * size is cached the first time it is computed.
     */
    public static final class CoefTable extends GeneratedMessageLite
            implements CoefTableOrBuilder {

        /**
         * Takes only the builder's accumulated unknown bytes; buildPartial copies the field values
         * in afterwards.
         */
        private CoefTable(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Serves the default instance: the flag is ignored, and initFields in the static block
         * supplies the empty values.
         */
        private CoefTable(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

        /**
         * Shared empty message returned by getDefaultInstance; Builder.mergeFrom compares against
         * it by identity to skip a merge that would add nothing.
         */
        private static final CoefTable defaultInstance;
        public static CoefTable getDefaultInstance() {
            return defaultInstance;
        }
        public CoefTable getDefaultInstanceForType() {
            return defaultInstance;
        }
        /**
         * Bytes of fields this type does not recognise, kept verbatim so that re-serializing
         * preserves them; writeTo appends them after all known fields.
         */
        private final ByteString unknownFields;
        // Tags 18, 26, 34 and 42 carry the packed encodings of the repeated fields.
        private CoefTable(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starts from empty defaults so any field absent from the input reads as 0 or an empty
            // list. mutable_bitField0_ marks which lists this constructor has replaced with its
            // own ArrayList; until then a list is the shared immutable empty list and must not be
            // added to.
            initFields();
            int mutable_bitField0_ = 0;
            // Unknown tags are re-encoded into this buffer, which becomes unknownFields when
            // parsing ends, whether it succeeds or fails.
            ByteString.Output unknownFields =
                    ByteString.newOutput();
            CodedOutputStream unknownFieldsOutput =
                    CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input; any other tag is the field number
                    // times 8 plus the wire type, so 8 is field 1 as a varint and 41 is field 5 as
                    // a fixed 64-bit value.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Any tag not matched by a case is copied into the unknown-field buffer;
                        // parseUnknownField returns false on an end-group tag, which also ends
                        // this message.
                        default: {
                            if (!parseUnknownField(input, unknownFieldsOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Sets presence bit 0x1 along with the value, so an explicit 0 on the wire
                        // still counts as set.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            sampleRate_ = input.readInt32();
                            break;
                        }
                        // Unpacked form with one element per tag: the first swaps the empty
                        // default for a fresh ArrayList, and later ones append, so repeated tags
                        // accumulate rather than overwrite.
                        case 16: {
                            if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                                coeff32_ = new java.util.ArrayList<java.lang.Integer>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            coeff32_.add(input.readInt32());
                            break;
                        }
                        case 18: {
                            // Packed form: the varint length bounds reading through pushLimit, and
                            // elements are read until that limit is reached. A list is allocated
                            // only for a non-empty payload, so a zero-length block leaves the
                            // empty default untouched, and packed and unpacked tags for one field
                            // still feed a single list.
                            int length = input.pushLimit(input.readRawVarint32());
                            if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                                if (input.getBytesUntilLimit() > 0) {
                                    coeff32_ = new java.util.ArrayList<java.lang.Integer>();
                                    mutable_bitField0_ |= 0x00000002;
                                }
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                coeff32_.add(input.readInt32());
                            }
                            input.popLimit(length);
                            break;
                        }
                        case 24: {
                            if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                                coeff24_ = new java.util.ArrayList<java.lang.Integer>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            coeff24_.add(input.readInt32());
                            break;
                        }
                        case 26: {
                            int length = input.pushLimit(input.readRawVarint32());
                            if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                                if (input.getBytesUntilLimit() > 0) {
                                    coeff24_ = new java.util.ArrayList<java.lang.Integer>();
                                    mutable_bitField0_ |= 0x00000004;
                                }
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                coeff24_.add(input.readInt32());
                            }
                            input.popLimit(length);
                            break;
                        }
                        case 32: {
                            if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                                coeff16_ = new java.util.ArrayList<java.lang.Integer>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            coeff16_.add(input.readInt32());
                            break;
                        }
                        case 34: {
                            int length = input.pushLimit(input.readRawVarint32());
                            if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                                if (input.getBytesUntilLimit() > 0) {
                                    coeff16_ = new java.util.ArrayList<java.lang.Integer>();
                                    mutable_bitField0_ |= 0x00000008;
                                }
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                coeff16_.add(input.readInt32());
                            }
                            input.popLimit(length);
                            break;
                        }
                        // Field 5 elements are raw 8-byte doubles, so a packed block at tag 42
                        // with length 24 yields three entries.
                        case 41: {
                            if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
                                coeffF_ = new java.util.ArrayList<java.lang.Double>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            coeffF_.add(input.readDouble());
                            break;
                        }
                        case 42: {
                            int length = input.pushLimit(input.readRawVarint32());
                            if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
                                if (input.getBytesUntilLimit() > 0) {
                                    coeffF_ = new java.util.ArrayList<java.lang.Double>();
                                    mutable_bitField0_ |= 0x00000010;
                                }
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                coeffF_.add(input.readDouble());
                            }
                            input.popLimit(length);
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception so Builder.mergeFrom can
                // still merge what was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures are rewrapped so callers see only
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike: each list this parse allocated is frozen, so
                // neither a returned nor an unfinished message can be changed through its getters.
                if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
                    coeff32_ = Collections.unmodifiableList(coeff32_);
                }
                if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                    coeff24_ = Collections.unmodifiableList(coeff24_);
                }
                if ((mutable_bitField0_ & 0x00000008) == 0x00000008) {
                    coeff16_ = Collections.unmodifiableList(coeff16_);
                }
                if ((mutable_bitField0_ & 0x00000010) == 0x00000010) {
                    coeffF_ = Collections.unmodifiableList(coeffF_);
                }
                // A flush failure is ignored; whatever bytes reached the buffer still become
                // unknownFields, which is assigned on every path because the field is final.
                try {
                    unknownFieldsOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    this.unknownFields = unknownFields.toByteString();
                }
                makeExtensionsImmutable();
            }
        }
        /**
         * The static parseFrom variants and Builder.mergeFrom all reach the streaming constructor
         * through this parser.
         */
        public static Parser<CoefTable> PARSER =
                new com.google.protobuf.AbstractParser<CoefTable>() {
        public CoefTable parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new CoefTable(input, extensionRegistry);
        }
    };

        @java.lang.Override
        public Parser<CoefTable> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: buildPartial carries only 0x1 (sample rate) into the message, because
         * list fields signal presence by being non-empty.
         */
        private int bitField0_;

        public static final int SAMPLERATE_FIELD_NUMBER = 1;
        private int sampleRate_;

        public boolean hasSampleRate() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getSampleRate() {
            return sampleRate_;
        }

        public static final int COEFF_32_FIELD_NUMBER = 2;
        private java.util.List<java.lang.Integer> coeff32_;

        /**
         * Returns the internal list itself; it is read-only, so callers cannot change the message
         * through it.
         */
        public java.util.List<java.lang.Integer>
        getCoeff32List() {
            return coeff32_;
        }

        public int getCoeff32Count() {
            return coeff32_.size();
        }

        public int getCoeff32(int index) {
            return coeff32_.get(index);
        }
        /**
         * Byte length of the packed coeff32 payload, set by getSerializedSize and read by writeTo
         * as the length prefix; -1 until the size is first computed.
         */
        private int coeff32MemoizedSerializedSize = -1;

        public static final int COEFF_24_FIELD_NUMBER = 3;
        private java.util.List<java.lang.Integer> coeff24_;

        public java.util.List<java.lang.Integer>
        getCoeff24List() {
            return coeff24_;
        }

        public int getCoeff24Count() {
            return coeff24_.size();
        }

        public int getCoeff24(int index) {
            return coeff24_.get(index);
        }
        /**
         * Same role for the field 3 payload: filled by getSerializedSize, consumed by writeTo.
         */
        private int coeff24MemoizedSerializedSize = -1;

        public static final int COEFF_16_FIELD_NUMBER = 4;
        private java.util.List<java.lang.Integer> coeff16_;

        public java.util.List<java.lang.Integer>
        getCoeff16List() {
            return coeff16_;
        }

        public int getCoeff16Count() {
            return coeff16_.size();
        }

        public int getCoeff16(int index) {
            return coeff16_.get(index);
        }
        /**
         * Same role for the field 4 payload length.
         */
        private int coeff16MemoizedSerializedSize = -1;

        public static final int COEFF_F_FIELD_NUMBER = 5;
        private java.util.List<java.lang.Double> coeffF_;

        public java.util.List<java.lang.Double>
        getCoeffFList() {
            return coeffF_;
        }

        public int getCoeffFCount() {
            return coeffF_.size();
        }

        public double getCoeffF(int index) {
            return coeffF_.get(index);
        }
        /**
         * Same role for field 5; always 8 times the element count once computed.
         */
        private int coeffFMemoizedSerializedSize = -1;

        /**
         * Resets to empty defaults; the lists become the shared immutable empty list, so parsing
         * must replace a list before adding to it.
         */
        private void initFields() {
            sampleRate_ = 0;
            coeff32_ = Collections.emptyList();
            coeff24_ = Collections.emptyList();
            coeff16_ = Collections.emptyList();
            coeffF_ = Collections.emptyList();
        }
        /**
         * Cache for isInitialized: -1 means unknown, 1 true, 0 false. No field is required, so the
         * check ends up true.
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
         * Writes field 1, then each non-empty list as tag, byte length and packed elements, then
         * the unknown bytes, all in field-number order.
         */
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Must come first: it fills the per-list memoized lengths written as prefixes below,
            // which would otherwise still be -1.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, sampleRate_);
            }
            // Tag 18 is field 2 with the length-delimited wire type (2*8+2); an empty list writes
            // no prefix, and the loop below then runs zero times.
            if (getCoeff32List().size() > 0) {
                output.writeRawVarint32(18);
                output.writeRawVarint32(coeff32MemoizedSerializedSize);
            }
            for (int i = 0; i < coeff32_.size(); i++) {
                output.writeInt32NoTag(coeff32_.get(i));
            }
            if (getCoeff24List().size() > 0) {
                output.writeRawVarint32(26);
                output.writeRawVarint32(coeff24MemoizedSerializedSize);
            }
            for (int i = 0; i < coeff24_.size(); i++) {
                output.writeInt32NoTag(coeff24_.get(i));
            }
            if (getCoeff16List().size() > 0) {
                output.writeRawVarint32(34);
                output.writeRawVarint32(coeff16MemoizedSerializedSize);
            }
            for (int i = 0; i < coeff16_.size(); i++) {
                output.writeInt32NoTag(coeff16_.get(i));
            }
            // Each double is written as 8 fixed bytes, matching the 8 times count used in
            // getSerializedSize.
            if (getCoeffFList().size() > 0) {
                output.writeRawVarint32(42);
                output.writeRawVarint32(coeffFMemoizedSerializedSize);
            }
            for (int i = 0; i < coeffF_.size(); i++) {
                output.writeDoubleNoTag(coeffF_.get(i));
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;
        /**
         * Total encoded length, computed once and cached because the message cannot change; as a
         * side effect it records each list's payload length for writeTo.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Tag byte plus varint value: a sample rate of 1000 takes 1 + 2 = 3 bytes, while a
                // negative value is sign-extended to a 10-byte varint.
                size += CodedOutputStream
                        .computeInt32Size(1, sampleRate_);
            }
            {
                // Example: coeff32 = [1, 300] gives dataSize 1 + 2 = 3; the non-empty branch then
                // adds one tag byte and one length byte, so this block contributes 5.
                int dataSize = 0;
                for (int index = 0; index < coeff32_.size(); index++) {
                    dataSize += CodedOutputStream
                            .computeInt32SizeNoTag(coeff32_.get(index));
                }
                size += dataSize;
                if (!getCoeff32List().isEmpty()) {
                    // One byte is enough for the tag because each tag used here (18, 26, 34, 42)
                    // is below 128.
                    size += 1;
                    size += CodedOutputStream
                            .computeRawVarint32Size(dataSize);
                }
                // Stored even for an empty list, where writeTo skips the prefix anyway.
                coeff32MemoizedSerializedSize = dataSize;
            }
            {
                int dataSize = 0;
                for (int index = 0; index < coeff24_.size(); index++) {
                    dataSize += CodedOutputStream
                            .computeInt32SizeNoTag(coeff24_.get(index));
                }
                size += dataSize;
                if (!getCoeff24List().isEmpty()) {
                    size += 1;
                    size += CodedOutputStream
                            .computeRawVarint32Size(dataSize);
                }
                coeff24MemoizedSerializedSize = dataSize;
            }
            {
                int dataSize = 0;
                for (int index = 0; index < coeff16_.size(); index++) {
                    dataSize += CodedOutputStream
                            .computeInt32SizeNoTag(coeff16_.get(index));
                }
                size += dataSize;
                if (!getCoeff16List().isEmpty()) {
                    size += 1;
                    size += CodedOutputStream
                            .computeRawVarint32Size(dataSize);
                }
                coeff16MemoizedSerializedSize = dataSize;
            }
            {
                int dataSize = 0;
                // Doubles have a fixed width, so no per-element loop is needed: three values give
                // 24 data bytes, plus one tag byte and one length byte, for 26 in total.
                dataSize = 8 * getCoeffFList().size();
                size += dataSize;
                if (!getCoeffFList().isEmpty()) {
                    size += 1;
                    size += CodedOutputStream
                            .computeRawVarint32Size(dataSize);
                }
                coeffFMemoizedSerializedSize = dataSize;
            }
            // Unknown bytes are counted as they are, since writeTo copies them verbatim.
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() {
            // Delegates the Java serialization replacement object to the base class.
            return super.writeReplace();
        }

        /**
         * Convenience entry points that delegate to PARSER; the registry overloads pass the
         * registry through, and parseDelimitedFrom first reads a varint length prefix so several
         * messages can share one stream.
         */
        public static CoefTable parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static CoefTable parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static CoefTable parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static CoefTable parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static CoefTable parseFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static CoefTable parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static CoefTable parseDelimitedFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static CoefTable parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static CoefTable parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static CoefTable parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * newBuilder(prototype) and toBuilder start from the message's values via mergeFrom, and
         * copy-on-write means later builder edits leave the original message untouched.
         */
        public static Builder newBuilder(CoefTable prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable counterpart of the message. Its bit 0x1 marks sample-rate presence, and bits 0x2
         * to 0x10 mean the matching list is a private ArrayList this builder may mutate; a clear
         * bit means the list may be shared with a message or be the immutable empty list.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<CoefTable, Builder>
                implements CoefTableOrBuilder {

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Does nothing: there are no nested message builders to set up.
             */
            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            /**
             * Returns every field to empty and clears all ownership bits, so the next add copies
             * into a new list instead of touching any list a built message still holds.
             */
            public Builder clear() {
                super.clear();
                sampleRate_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                coeff32_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                coeff24_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                coeff16_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                coeffF_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            @Override
            public Builder clone() {
                return clone_2();
            }

            /**
             * Copies by building a partial message and merging it into a new builder; buildPartial
             * freezes this builder's lists, so both builders share them until one of them writes
             * and copies.
             */
            public Builder clone_2() {
                return create().mergeFrom(buildPartial());
            }

            public CoefTable getDefaultInstanceForType() {
                return CoefTable.getDefaultInstance();
            }

            /**
             * Same as buildPartial, but throws if isInitialized fails, which cannot happen here
             * because no field is required.
             */
            public CoefTable build() {
                CoefTable result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Hands the builder's lists to the new message without copying them. Each owned list
             * is first wrapped read-only and its ownership bit cleared, so later edits on this
             * builder copy into a new list instead of changing the message.
             */
            public CoefTable buildPartial() {
                CoefTable result = new CoefTable(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // The value is copied whether or not it is present; hasSampleRate on the result
                // depends only on to_bitField0_.
                result.sampleRate_ = sampleRate_;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    coeff32_ = Collections.unmodifiableList(coeff32_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.coeff32_ = coeff32_;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    coeff24_ = Collections.unmodifiableList(coeff24_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.coeff24_ = coeff24_;
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    coeff16_ = Collections.unmodifiableList(coeff16_);
                    bitField0_ = (bitField0_ & ~0x00000008);
                }
                result.coeff16_ = coeff16_;
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    coeffF_ = Collections.unmodifiableList(coeffF_);
                    bitField0_ = (bitField0_ & ~0x00000010);
                }
                result.coeffF_ = coeffF_;
                // Only presence bit 0x1 carries over; the message never gets list bits.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Takes the other message's sample rate if it has one, appends each non-empty list,
             * and concatenates unknown bytes; the identity check skips the default instance, which
             * has nothing to add.
             */
            public Builder mergeFrom(CoefTable other) {
                if (other == CoefTable.getDefaultInstance()) return this;
                if (other.hasSampleRate()) {
                    setSampleRate(other.getSampleRate());
                }
                if (!other.coeff32_.isEmpty()) {
                    // Adopts the other message's read-only list instead of copying it and clears
                    // the ownership bit, so a later add copies first. For example, merging [5, 6]
                    // into an empty coeff32 shares that list; merging [7] afterwards copies it and
                    // appends, giving [5, 6, 7].
                    if (coeff32_.isEmpty()) {
                        coeff32_ = other.coeff32_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureCoeff32IsMutable();
                        coeff32_.addAll(other.coeff32_);
                    }

                }
                if (!other.coeff24_.isEmpty()) {
                    if (coeff24_.isEmpty()) {
                        coeff24_ = other.coeff24_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureCoeff24IsMutable();
                        coeff24_.addAll(other.coeff24_);
                    }

                }
                if (!other.coeff16_.isEmpty()) {
                    if (coeff16_.isEmpty()) {
                        coeff16_ = other.coeff16_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                    } else {
                        ensureCoeff16IsMutable();
                        coeff16_.addAll(other.coeff16_);
                    }

                }
                if (!other.coeffF_.isEmpty()) {
                    if (coeffF_.isEmpty()) {
                        coeffF_ = other.coeffF_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                    } else {
                        ensureCoeffFIsMutable();
                        coeffF_.addAll(other.coeffF_);
                    }

                }
                // Unknown bytes from both sides are kept, this builder's bytes first.
                this.setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message from the stream and merges it in. On a parse error the
             * partial message from the exception is still merged in the finally block before the
             * exception propagates, so the builder keeps every field read up to the failure.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                CoefTable parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CoefTable) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private int sampleRate_ ;

            public boolean hasSampleRate() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getSampleRate() {
                return sampleRate_;
            }

            /**
             * Any value, including 0, marks the field present.
             */
            public Builder setSampleRate(int value) {
                bitField0_ |= 0x00000001;
                sampleRate_ = value;

                return this;
            }

            /**
             * Clears presence as well as the value, so a message built afterwards reports
             * hasSampleRate as false.
             */
            public Builder clearSampleRate() {
                bitField0_ = (bitField0_ & ~0x00000001);
                sampleRate_ = 0;

                return this;
            }

            private java.util.List<java.lang.Integer> coeff32_ = Collections.emptyList();
            /**
             * Copy-on-write: if this builder does not own coeff32_, it replaces the list with a
             * private ArrayList copy and takes ownership; each mutator calls this first.
             */
            private void ensureCoeff32IsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    coeff32_ = new java.util.ArrayList<java.lang.Integer>(coeff32_);
                    bitField0_ |= 0x00000002;
                }
            }

            public java.util.List<java.lang.Integer>
            getCoeff32List() {
                // Wrapped read-only so callers cannot bypass the ownership bits by editing the
                // list directly.
                return Collections.unmodifiableList(coeff32_);
            }

            public int getCoeff32Count() {
                return coeff32_.size();
            }

            public int getCoeff32(int index) {
                return coeff32_.get(index);
            }

            public Builder setCoeff32(
                    int index, int value) {
                ensureCoeff32IsMutable();
                // The index must already exist; set does not grow the list.
                coeff32_.set(index, value);

                return this;
            }

            public Builder addCoeff32(int value) {
                ensureCoeff32IsMutable();
                coeff32_.add(value);

                return this;
            }

            public Builder addAllCoeff32(
                    Iterable<? extends Integer> values) {
                ensureCoeff32IsMutable();
                // Appends the values in iteration order through the library helper.
                AbstractMessageLite.Builder.addAll(
                        values, coeff32_);

                return this;
            }

            /**
             * Drops the list reference rather than emptying the list, so a message sharing the old
             * list keeps its contents.
             */
            public Builder clearCoeff32() {
                coeff32_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);

                return this;
            }

            private java.util.List<java.lang.Integer> coeff24_ = Collections.emptyList();
            /**
             * Same copy-on-write step for field 3, owned under bit 0x4.
             */
            private void ensureCoeff24IsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    coeff24_ = new java.util.ArrayList<java.lang.Integer>(coeff24_);
                    bitField0_ |= 0x00000004;
                }
            }

            public java.util.List<java.lang.Integer>
            getCoeff24List() {
                return Collections.unmodifiableList(coeff24_);
            }

            public int getCoeff24Count() {
                return coeff24_.size();
            }

            public int getCoeff24(int index) {
                return coeff24_.get(index);
            }

            public Builder setCoeff24(
                    int index, int value) {
                ensureCoeff24IsMutable();
                coeff24_.set(index, value);

                return this;
            }

            public Builder addCoeff24(int value) {
                ensureCoeff24IsMutable();
                coeff24_.add(value);

                return this;
            }

            public Builder addAllCoeff24(
                    Iterable<? extends Integer> values) {
                ensureCoeff24IsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, coeff24_);

                return this;
            }

            public Builder clearCoeff24() {
                coeff24_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);

                return this;
            }

            private java.util.List<java.lang.Integer> coeff16_ = Collections.emptyList();
            /**
             * Same copy-on-write step for field 4, owned under bit 0x8.
             */
            private void ensureCoeff16IsMutable() {
                if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                    coeff16_ = new java.util.ArrayList<java.lang.Integer>(coeff16_);
                    bitField0_ |= 0x00000008;
                }
            }

            public java.util.List<java.lang.Integer>
            getCoeff16List() {
                return Collections.unmodifiableList(coeff16_);
            }

            public int getCoeff16Count() {
                return coeff16_.size();
            }

            public int getCoeff16(int index) {
                return coeff16_.get(index);
            }

            public Builder setCoeff16(
                    int index, int value) {
                ensureCoeff16IsMutable();
                coeff16_.set(index, value);

                return this;
            }

            public Builder addCoeff16(int value) {
                ensureCoeff16IsMutable();
                coeff16_.add(value);

                return this;
            }

            public Builder addAllCoeff16(
                    Iterable<? extends Integer> values) {
                ensureCoeff16IsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, coeff16_);

                return this;
            }

            public Builder clearCoeff16() {
                coeff16_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);

                return this;
            }

            private java.util.List<java.lang.Double> coeffF_ = Collections.emptyList();
            /**
             * Same copy-on-write step for the double list, owned under bit 0x10.
             */
            private void ensureCoeffFIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    coeffF_ = new java.util.ArrayList<java.lang.Double>(coeffF_);
                    bitField0_ |= 0x00000010;
                }
            }

            public java.util.List<java.lang.Double>
            getCoeffFList() {
                return Collections.unmodifiableList(coeffF_);
            }

            public int getCoeffFCount() {
                return coeffF_.size();
            }

            public double getCoeffF(int index) {
                return coeffF_.get(index);
            }

            public Builder setCoeffF(
                    int index, double value) {
                ensureCoeffFIsMutable();
                coeffF_.set(index, value);

                return this;
            }

            public Builder addCoeffF(double value) {
                ensureCoeffFIsMutable();
                coeffF_.add(value);

                return this;
            }

            public Builder addAllCoeffF(
                    Iterable<? extends Double> values) {
                ensureCoeffFIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, coeffF_);

                return this;
            }

            public Builder clearCoeffF() {
                coeffF_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);

                return this;
            }


        }

        static {
        // Builds the shared default instance once at class load; initFields gives it empty lists
        // and a zero sample rate, with no presence bits set.
        defaultInstance = new CoefTable(true);
        defaultInstance.initFields();
    }
    }

}
