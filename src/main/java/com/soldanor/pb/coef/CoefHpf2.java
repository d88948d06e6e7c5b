/*
 * Defines an immutable protocol-buffers-lite message and its Builder. The message holds a text
 * uuid, two int32 values named cutoff and order, a repeated list of CoefTable messages and a text
 * coefficient URI. Bytes become a message through the private stream constructor, which PARSER and
 * every static parseFrom reach; writeTo turns a message back into bytes after getSerializedSize
 * has measured it. Hpf and Hpf.Builder both implement HpfOrBuilder, so either can be read the same
 * way. A Builder collects values and buildPartial hands them to a new message, sharing the
 * coefficient list after freezing it, while toBuilder and mergeFrom copy a message back into a
 * builder.
 */
package com.soldanor.pb.coef;

import com.soldanor.pb.coef.Coefs.CoefTable;
import com.soldanor.pb.coef.Coefs.CoefTableOrBuilder;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a namespace for HpfOrBuilder and Hpf; its private constructor means it is never
 * instantiated.
 */
public final class CoefHpf2 {
    private CoefHpf2() {
    }

    /**
     * Read-only accessors shared by Hpf and Hpf.Builder, so code that only reads fields can take
     * either a finished message or one still being built. Each has method reports whether the
     * field was set, while the matching getter returns the default, an empty string or 0, when it
     * was not.
     */
    public interface HpfOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasUuid();

        String getUuid();

        com.google.protobuf.ByteString getUuidBytes();

        boolean hasCutoff();

        int getCutoff();

        boolean hasOrder();

        int getOrder();

        /**
         * The repeated field has no has method; an empty list means no tables were set.
         */
        List<Coefs.CoefTable> getCoeffsList();

        Coefs.CoefTable getCoeffs(int index);

        int getCoeffsCount();

        boolean hasCoefUri();

        String getCoefUri();

        com.google.protobuf.ByteString getCoefUriBytes();
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Immutable message, made either by the parse constructor or by Builder.buildPartial, after
     * which its field values are only read; the string fields may still swap between String and
     * ByteString forms.
     */
    public static final class Hpf extends
            GeneratedMessageLite
            implements HpfOrBuilder {
        /**
         * Field numbers as written on the wire. The parser's case labels are these shifted left
         * three bits and combined with the wire type; for example, field 4 holding a message gives
         * 4 << 3 | 2 = 34.
         */
        public static final int UUID_FIELD_NUMBER = 1;
        public static final int CUTOFF_FIELD_NUMBER = 2;
        public static final int ORDER_FIELD_NUMBER = 3;
        public static final int COEFFS_FIELD_NUMBER = 4;
        public static final int COEFURI_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        /**
         * Every static parseFrom and parseDelimitedFrom, and Builder.mergeFrom from a stream, go
         * through this parser, whose parsePartialFrom just runs the private stream constructor.
         */
        public static Parser<Hpf> PARSER =
                new com.google.protobuf.AbstractParser<Hpf>() {
                    public Hpf parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new Hpf(input, extensionRegistry);
                    }
                };
        /**
         * Shared empty instance, made without parsing and then given default values by initFields;
         * Builder.mergeFrom returns early when handed this exact object.
         */
        private static final Hpf defaultInstance;

        static {
            defaultInstance = new Hpf(true);
            defaultInstance.initFields();
        }

        /**
         * Bytes of fields the parser did not recognise, kept so writeTo can append them unchanged
         * and a message round-trips without losing them.
         */
        private final com.google.protobuf.ByteString unknownFields;
        /**
         * Presence bits: 0x1 uuid, 0x2 cutoff, 0x4 order, 0x8 coefUri. The coefficient list has no
         * bit; its size says whether it was set.
         */
        private int bitField0_;
        /**
         * Starts as a String from initFields or a builder setter, or as the raw ByteString stored
         * by the parser.
         */
        private Object uuid_;
        private int cutoff_;
        private int order_;
        private List<CoefTable> coeffs_;
        private Object coefUri_;
        /**
         * Cache for isInitialized: -1 unknown, 1 true, 0 false.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cache for getSerializedSize, -1 until first computed. Field values are only assigned
         * during construction and buildPartial, so the cached number stays valid.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Used by buildPartial: the builder's collected unknown fields become this message's, and
         * buildPartial then fills in the other fields.
         */
        private Hpf(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance; the fields are left for initFields to set.
         */
        private Hpf(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        public static Hpf getDefaultInstance() {
            return defaultInstance;
        }

        public Hpf getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until input ends or parseUnknownField reports a stop, storing each known
         * field and setting its presence bit, and copying any other field into an unknown-fields
         * buffer. Fields start at their defaults via initFields, so absent ones read as empty or
         * zero. A field seen twice keeps its last value for scalars and strings, while each coeffs
         * entry is appended.
         */
        private Hpf(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local bit 0x8 here means a fresh ArrayList was made for coeffs_; it is separate from
            // bitField0_, where 0x8 is coefUri's presence bit.
            int mutable_bitField0_ = 0;
            com.google.protobuf.ByteString.Output unknownFields =
                    com.google.protobuf.ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(
                    unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of input, which ends the loop.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognised tags are copied into the unknown-fields buffer; a false
                            // return, as for an end-group tag, stops reading.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Field 1, length-delimited: the raw bytes are kept and only decoded to a
                        // String when getUuid is first called.
                        case 10: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            uuid_ = bs;
                            break;
                        }
                        // Field 2 as a varint; 16 = 2 << 3 | 0.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            cutoff_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            order_ = input.readInt32();
                            break;
                        }
                        case 34: {
                            // The first coeffs entry replaces the shared empty list from
                            // initFields with a new ArrayList, since Collections.emptyList cannot
                            // be added to.
                            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                                coeffs_ = new ArrayList<CoefTable>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            coeffs_.add(input.readMessage(CoefTable.PARSER, extensionRegistry));
                            break;
                        }
                        // Field 5, coefUri; 42 = 5 << 3 | 2.
                        case 42: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            coefUri_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the fields read so far, so Builder.mergeFrom can still merge them
                // before the exception propagates.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O errors are wrapped in the same exception, with this partly built message passed in as
                // for the one above, so callers see one exception type.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so the list is frozen read-only and the
                // unknown bytes stored even in an unfinished message.
                if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                    coeffs_ = java.util.Collections.unmodifiableList(coeffs_);
                }
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    // The buffered unknown-field bytes become this message's unknownFields whether
                    // or not the flush above completed.
                    this.unknownFields = unknownFields.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public Parser<Hpf> getParserForType() {
            return PARSER;
        }

        public boolean hasUuid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * uuid_ holds either a String or bytes. The decoded String replaces the bytes only when
         * bs.isValidUtf8() is true; otherwise the bytes are kept and each call decodes again.
         */
        public String getUuid() {
            Object ref = uuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    uuid_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes the String as UTF-8 once and caches the bytes in its place, so writeTo and
         * getSerializedSize reuse them; a later getUuid decodes again and may swap back.
         */
        public com.google.protobuf.ByteString getUuidBytes() {
            Object ref = uuid_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                uuid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasCutoff() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getCutoff() {
            return cutoff_;
        }

        public boolean hasOrder() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getOrder() {
            return order_;
        }

        /**
         * Returned as is: a message only ever holds an empty list or one already wrapped read-only
         * by the parse constructor or buildPartial, so callers cannot change it through here.
         */
        public List<CoefTable> getCoeffsList() {
            return coeffs_;
        }

        public List<? extends CoefTableOrBuilder>
        getCoeffsOrBuilderList() {
            return coeffs_;
        }

        public int getCoeffsCount() {
            return coeffs_.size();
        }

        /**
         * An index outside 0 to size - 1 throws IndexOutOfBoundsException from the list.
         */
        public CoefTable getCoeffs(int index) {
            return coeffs_.get(index);
        }

        public CoefTableOrBuilder getCoeffsOrBuilder(
                int index) {
            return coeffs_.get(index);
        }

        public boolean hasCoefUri() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * Same lazy decode-and-cache rule as getUuid, applied to field 5.
         */
        public String getCoefUri() {
            Object ref = coefUri_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    coefUri_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getCoefUriBytes() {
            Object ref = coefUri_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                coefUri_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Sets every field to its default; called before parsing and for the default instance, so
         * getters return empty strings, zero or an empty list rather than null when a field was
         * not read.
         */
        private void initFields() {
            uuid_ = "";
            cutoff_ = 0;
            order_ = 0;
            coeffs_ = java.util.Collections.emptyList();
            coefUri_ = "";
        }

        /**
         * No field is checked, so the first call caches 1 and returns true; later calls return the
         * cached answer.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields in field-number order, each coeffs entry as its own
         * length-delimited field 4, then the saved unknown bytes unchanged.
         */
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Measures this message first, which through computeMessageSize also asks each
            // CoefTable for its size, before writeMessage writes each table's length prefix.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getUuidBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, cutoff_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, order_);
            }
            for (int i = 0; i < coeffs_.size(); i++) {
                output.writeMessage(4, coeffs_.get(i));
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(5, getCoefUriBytes());
            }
            output.writeRawBytes(unknownFields);
        }

        /**
         * Sums tag, length and value bytes for each present field, plus the unknown bytes, and
         * caches the total. For example, cutoff 300 costs 1 tag byte plus 2 varint bytes = 3, a
         * negative cutoff costs 1 + 10 = 11, and a 5-byte uuid costs 1 tag + 1 length + 5 = 7.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getUuidBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, cutoff_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(3, order_);
            }
            // Each table adds its tag, its length prefix and its own serialized size; an empty
            // list adds nothing.
            for (int index = 0; index < coeffs_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(4, coeffs_.get(index));
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBytesSize(5, getCoefUriBytes());
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * The static parsers all delegate to PARSER; the ByteString and byte-array forms treat the
         * whole input as one message.
         */
        public static Hpf parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Hpf parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Hpf parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Hpf parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message.
         */
        public static Hpf parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Hpf parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Delimited forms first read a varint length and then parse only that many bytes, so
         * several messages can be read from one stream in turn.
         */
        public static Hpf parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Hpf parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Hpf parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static Hpf parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts a builder holding prototype's fields via mergeFrom; the coeffs list is shared
         * until the builder first changes it.
         */
        public static Builder newBuilder(Hpf prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart that collects field values before buildPartial copies them into a
         * new Hpf; it implements the same read accessors as the message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Hpf, Builder>
                implements HpfOrBuilder {
            /**
             * Bits: 0x1 uuid, 0x2 cutoff, 0x4 order, 0x8 means coeffs_ is a private ArrayList this
             * builder may change, and 0x10 is coefUri's presence.
             */
            private int bitField0_;
            private Object uuid_ = "";
            private int cutoff_;
            private int order_;
            /**
             * Starts as the shared empty list and is replaced by a private ArrayList in
             * ensureCoeffsIsMutable before any in-place change.
             */
            private List<CoefTable> coeffs_ =
                    java.util.Collections.emptyList();
            private Object coefUri_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field and bit; clearing 0x8 along with the list makes
             * ensureCoeffsIsMutable start a fresh ArrayList on the next change.
             */
            public Builder clear() {
                super.clear();
                uuid_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                cutoff_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                order_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                coeffs_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                coefUri_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            public Builder clone() {
                return clone_2();
            }

            /**
             * Copies by building a partial message from this builder and merging it into a new
             * one. As a side effect buildPartial freezes this builder's list, so the first later
             * change to either builder's coefficients copies it.
             */
            public Builder clone_2() {
                return create().mergeFrom(buildPartial());
            }

            public Hpf getDefaultInstanceForType() {
                return Hpf.getDefaultInstance();
            }

            /**
             * Hpf.isInitialized always returns true, so this never throws and gives the same
             * result as buildPartial.
             */
            public Hpf build() {
                Hpf result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each value to the new message whether or not its bit is set, and maps
             * presence bits across, moving coefUri from builder bit 0x10 to message bit 0x8.
             * Example: builder bits 0x13 (uuid, cutoff, coefUri) become message bits 0x0B.
             */
            public Hpf buildPartial() {
                Hpf result = new Hpf(this);
                // Taken before bit 0x8 is cleared below; only bits 0x1, 0x2, 0x4 and 0x10 are read
                // from it.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.uuid_ = uuid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.cutoff_ = cutoff_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.order_ = order_;
                // The list is wrapped read-only and the builder gives up ownership, so message and
                // builder share it and the builder copies it before its next change; otherwise a
                // later addCoeffs would alter the built message.
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    coeffs_ = java.util.Collections.unmodifiableList(coeffs_);
                    bitField0_ = (bitField0_ & ~0x00000008);
                }
                result.coeffs_ = coeffs_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.coefUri_ = coefUri_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Set fields of other overwrite this builder's and unset ones are left alone. Strings
             * are copied as the stored object, String or ByteString, without decoding.
             */
            public Builder mergeFrom(Hpf other) {
                if (other == Hpf.getDefaultInstance()) return this;
                if (other.hasUuid()) {
                    bitField0_ |= 0x00000001;
                    uuid_ = other.uuid_;

                }
                if (other.hasCutoff()) {
                    setCutoff(other.getCutoff());
                }
                if (other.hasOrder()) {
                    setOrder(other.getOrder());
                }
                // With no tables here, the builder shares other's read-only list and clears bit
                // 0x8 so a later change copies it; otherwise it takes ownership of a copy and
                // appends, so 2 tables here plus 3 there give 5.
                if (!other.coeffs_.isEmpty()) {
                    if (coeffs_.isEmpty()) {
                        coeffs_ = other.coeffs_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                    } else {
                        ensureCoeffsIsMutable();
                        coeffs_.addAll(other.coeffs_);
                    }
                }
                if (other.hasCoefUri()) {
                    bitField0_ |= 0x00000010;
                    coefUri_ = other.coefUri_;

                }
                // Unknown bytes are appended, not replaced, so unrecognised fields from both
                // sources are kept.
                this.setUnknownFields(
                        this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message from input and merges it into this builder. If parsing fails,
             * the partly read message attached to the exception is merged in the finally block
             * before the exception propagates, so fields read before the error stay in the
             * builder.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                Hpf parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Hpf) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasUuid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Same decode-and-cache rule as the message's getUuid, with the branches in the other
             * order.
             */
            public String getUuid() {
                Object ref = uuid_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        uuid_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getUuidBytes() {
                Object ref = uuid_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    uuid_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Null is rejected before anything changes; the String is stored as given and only
             * encoded to UTF-8 when bytes are needed.
             */
            public Builder setUuid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                uuid_ = value;

                return this;
            }

            /**
             * Resets to the default instance's value, the empty string from initFields.
             */
            public Builder clearUuid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                uuid_ = getDefaultInstance().getUuid();
                return this;
            }

            /**
             * Stores the bytes without checking them as UTF-8; getUuid later decodes them and
             * keeps the bytes form if they are not valid.
             */
            public Builder setUuidBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                uuid_ = value;

                return this;
            }

            public boolean hasCutoff() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public int getCutoff() {
                return cutoff_;
            }

            /**
             * Any int32 is accepted with no range check; negatives cost 10 varint bytes on the
             * wire.
             */
            public Builder setCutoff(int value) {
                bitField0_ |= 0x00000002;
                cutoff_ = value;

                return this;
            }

            public Builder clearCutoff() {
                bitField0_ = (bitField0_ & ~0x00000002);
                cutoff_ = 0;
                return this;
            }

            public boolean hasOrder() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public int getOrder() {
                return order_;
            }

            public Builder setOrder(int value) {
                bitField0_ |= 0x00000004;
                order_ = value;

                return this;
            }

            public Builder clearOrder() {
                bitField0_ = (bitField0_ & ~0x00000004);
                order_ = 0;
                return this;
            }

            /**
             * Copy-on-write: while bit 0x8 is clear the list may be the shared empty list or one a
             * message holds, so a new ArrayList with the same entries is made and owned. Every
             * method that changes coeffs_ in place calls this first.
             */
            private void ensureCoeffsIsMutable() {
                if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                    coeffs_ = new ArrayList<CoefTable>(coeffs_);
                    bitField0_ |= 0x00000008;
                }
            }

            /**
             * Returns a read-only view, not a copy; while this builder keeps ownership of the same
             * ArrayList, later changes show through it.
             */
            public List<CoefTable> getCoeffsList() {
                return java.util.Collections.unmodifiableList(coeffs_);
            }

            public int getCoeffsCount() {
                return coeffs_.size();
            }

            public CoefTable getCoeffs(int index) {
                return coeffs_.get(index);
            }

            /**
             * Null is rejected before the copy; an index outside the list throws from
             * ArrayList.set after ownership has been taken.
             */
            public Builder setCoeffs(
                    int index, CoefTable value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCoeffsIsMutable();
                coeffs_.set(index, value);

                return this;
            }

            /**
             * Stores the message built from the builder at this moment, not the builder itself.
             */
            public Builder setCoeffs(
                    int index, CoefTable.Builder builderForValue) {
                ensureCoeffsIsMutable();
                coeffs_.set(index, builderForValue.build());

                return this;
            }

            public Builder addCoeffs(CoefTable value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCoeffsIsMutable();
                coeffs_.add(value);

                return this;
            }

            /**
             * index may run from 0 to size; entries from index on shift right by one.
             */
            public Builder addCoeffs(
                    int index, CoefTable value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCoeffsIsMutable();
                coeffs_.add(index, value);

                return this;
            }

            public Builder addCoeffs(
                    CoefTable.Builder builderForValue) {
                ensureCoeffsIsMutable();
                coeffs_.add(builderForValue.build());

                return this;
            }

            public Builder addCoeffs(
                    int index, CoefTable.Builder builderForValue) {
                ensureCoeffsIsMutable();
                coeffs_.add(index, builderForValue.build());

                return this;
            }

            /**
             * Takes ownership of the list, then appends each element of values in iteration order.
             */
            public Builder addAllCoeffs(
                    Iterable<? extends CoefTable> values) {
                ensureCoeffsIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, coeffs_);

                return this;
            }

            /**
             * Replaces the list rather than emptying it in place, since a built message may share
             * it; clearing bit 0x8 makes the next change start a new ArrayList.
             */
            public Builder clearCoeffs() {
                coeffs_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);

                return this;
            }

            /**
             * Takes ownership first, then removes; entries after index shift left by one.
             */
            public Builder removeCoeffs(int index) {
                ensureCoeffsIsMutable();
                coeffs_.remove(index);

                return this;
            }

            /**
             * The builder's coefUri presence is bit 0x10, since 0x8 here tracks list ownership.
             */
            public boolean hasCoefUri() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public String getCoefUri() {
                Object ref = coefUri_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        coefUri_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getCoefUriBytes() {
                Object ref = coefUri_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    coefUri_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Sets bit 0x10, which buildPartial turns into the message's bit 0x8.
             */
            public Builder setCoefUri(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                coefUri_ = value;

                return this;
            }

            /**
             * Resets to the default instance's empty string.
             */
            public Builder clearCoefUri() {
                bitField0_ = (bitField0_ & ~0x00000010);
                coefUri_ = getDefaultInstance().getCoefUri();
                return this;
            }

            /**
             * The bytes are kept undecoded, as with setUuidBytes.
             */
            public Builder setCoefUriBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                coefUri_ = value;

                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }
}
