/*
 * Defines an immutable protocol-buffer message with an optional int32 level (field 1) and an
 * optional string type (field 2), plus a mutable Builder that assembles it. Every parseFrom
 * overload goes through PARSER to the private stream constructor, which records which fields
 * arrived in bitField0_ and keeps unrecognised fields as raw bytes. writeTo and getSerializedSize
 * emit only the fields whose presence bit is set, followed by those raw bytes. The Builder keeps
 * its own values and bits, and buildPartial copies them into a new message. Both classes expose
 * reads through CertificationOrBuilder.
 */
package com.soldanor.pb.dcc;

/**
 * Holder class that cannot be instantiated because its constructor is private; it carries the
 * message type, its read interface and an empty extension hook.
 */
public final class Cert {
    private Cert() {}

    /**
     * The body is empty, so calling it adds nothing to the registry.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) { }

    public static final class Certification extends com.google.protobuf.GeneratedMessageLite
            implements CertificationOrBuilder {
        /**
         * Used only by Builder.buildPartial. It takes the builder's unknown fields, and
         * buildPartial then sets level_, type_ and bitField0_ on the result.
         */
        private Certification(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only for the default instance in the static block. The flag is ignored, the fields
         * stay unset until initFields runs there, and no unknown fields are kept.
         */
        private Certification(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        /**
         * Shared empty message: bitField0_ is 0, so hasLevel and hasType are false, level is 0 and
         * type is "".
         */
        private static final Certification defaultInstance;

        public static Certification getDefaultInstance() {
            return defaultInstance;
        }

        public Certification getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final com.google.protobuf.ByteString unknownFields;

        /**
         * Reads tag/value pairs in a loop. If a field number appears twice, the later value
         * overwrites the earlier one, so the last one wins.
         */
        private Certification(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
            try {
                // Sets the defaults first so that a field absent from the input reads as 0 or ""
                // and never as a null type_.
                initFields();
                // Unknown fields are written into this in-memory buffer through output and become
                // this.unknownFields in the finally block.
                com.google.protobuf.ByteString.Output unknownFields =
                        com.google.protobuf.ByteString.newOutput();
                com.google.protobuf.CodedOutputStream output =
                        com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of input, which ends the loop normally.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Any tag not matched below ends up here, including a known field
                                // number sent with a different wire type. Java still checks the
                                // case labels that follow before it falls to default. A false
                                // return from parseUnknownField ends the loop.
                                if (!parseUnknownField(input, output,
                                        extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field 1 with varint wire type: (1 << 3) | 0.
                            case 8: {
                                // Bit 0x1 is set even when the value read is 0, so an explicitly
                                // sent zero is written back out by writeTo.
                                bitField0_ |= 0x00000001;
                                level_ = input.readInt32();
                                break;
                            }
                            // Tag 18 is field 2 with length-delimited wire type: (2 << 3) | 2.
                            case 18: {
                                // Kept as raw bytes; getType decodes them only when first asked.
                                com.google.protobuf.ByteString bs = input.readBytes();
                                bitField0_ |= 0x00000002;
                                type_ = bs;
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so that a caller such as
                    // Builder.mergeFrom can keep the fields read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (java.io.IOException e) {
                    // Other I/O errors are turned into InvalidProtocolBufferException with the
                    // same message and the partial message attached.
                    throw new com.google.protobuf.InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    try {
                        // Pushes buffered unknown bytes into the ByteString.Output before it is
                        // read. An IOException from flush is dropped.
                        output.flush();
                    } catch (java.io.IOException e) {
                    } finally {
                        // Runs on success and on failure, so a partial message attached to a
                        // thrown exception also carries the unknown bytes collected so far.
                        this.unknownFields = unknownFields.toByteString();
                        makeExtensionsImmutable();
                    }
                }
            } catch (Throwable undeclared) {
                // Lets the exception leave a constructor that declares no checked exceptions.
                throw sneakyThrow(undeclared);
            }
        }
        /**
         * Used by every static parseFrom and parseDelimitedFrom below; each call builds a new
         * message through the stream constructor.
         */
        public static com.google.protobuf.Parser<Certification> PARSER =
                new com.google.protobuf.AbstractParser<Certification>() {
                    @Override
                    public Certification parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                        return new Certification(input, extensionRegistry);
                    }
                };

        @Override
        public com.google.protobuf.Parser<Certification> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x1 for level and 0x2 for type. Parsing and buildPartial set them; the
         * has methods, writeTo and getSerializedSize read them.
         */
        private int bitField0_;
        public static final int LEVEL_FIELD_NUMBER = 1;
        private int level_;

        public boolean hasLevel() { return ((bitField0_ & 0x00000001) == 0x00000001); }

        public int getLevel() { return level_; }

        public static final int TYPE_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString. getType and getTypeBytes switch it between the
         * two forms as they are called.
         */
        private Object type_;

        public boolean hasType() { return ((bitField0_ & 0x00000002) == 0x00000002); }

        /**
         * type_ holds either a String or bytes. The decoded String replaces the bytes only when
         * bs.isValidUtf8() is true. Otherwise every call decodes again.
         */
        public String getType() {
            Object ref = type_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    type_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a String once and caches the ByteString in type_. writeTo and getSerializedSize
         * call this, so serializing leaves type_ in byte form, and the next getType decodes it
         * again.
         */
        public com.google.protobuf.ByteString getTypeBytes() {
            Object ref = type_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                type_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Called by the stream constructor and the static block. It resets both values but leaves
         * bitField0_ alone.
         */
        private void initFields() {
            level_ = 0;
            type_ = "";
        }
        /**
         * Cache for isInitialized: -1 unknown, 1 true, 0 false. isInitialized sets it to 1 on the
         * first call and always returns true.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Computes and caches the size; the returned value is not used here.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Example: level 0 takes 2 bytes (tag 8, then 0). A negative level such as -1 is
                // sign-extended to a 10-byte varint, so it takes 11 bytes in all.
                output.writeInt32(1, level_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getTypeBytes());
            }
            // Unknown fields go after the known ones, so a message that is parsed and rewritten
            // keeps them, although they may end up in a different position.
            output.writeRawBytes(unknownFields);
        }

        /**
         * -1 means not yet computed. The first call stores the total, and later calls return it
         * without recounting.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, level_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Example: type "ab" adds 4 bytes: one tag byte (18), one length byte (2) and the
                // two characters.
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getTypeBytes());
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static Certification parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Certification parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Certification parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Certification parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Certification parseFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static Certification parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and then exactly that many bytes as one message, so
         * several messages can share one stream.
         */
        public static Certification parseDelimitedFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static Certification parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static Certification parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static Certification parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }

        public Builder newBuilderForType() { return newBuilder(); }

        /**
         * Starts empty and merges prototype, so only the fields set on prototype are marked
         * present.
         */
        public static Builder newBuilder(Certification prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() { return newBuilder(this); }

        // Rethrows any throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Certification, Builder>
                implements CertificationOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * The body is empty, so the constructor does nothing beyond the base class.
             */
            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each value and its presence bit together, so hasLevel and hasType are false
             * after clear.
             */
            public Builder clear() {
                super.clear();
                level_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public Builder clone() {
                return clone_2();
            }

            /**
             * Copies through a snapshot: buildPartial freezes this builder's state, then mergeFrom
             * copies the set fields and unknown bytes into a fresh Builder. Later edits to either
             * builder do not affect the other.
             */
            public Builder clone_2() {
                return create().mergeFrom(buildPartial());
            }

            public Certification getDefaultInstanceForType() {
                return Certification.getDefaultInstance();
            }

            /**
             * isInitialized on the result always returns true, so build never throws here and
             * returns the same as buildPartial.
             */
            public Certification build() {
                Certification result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * level_ and type_ are copied whatever the bits say. Only the copied bits decide what
             * the has methods report and what is serialized. type_ is shared by reference, and
             * String and ByteString are both immutable.
             */
            public Certification buildPartial() {
                Certification result = new Certification(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.level_ = level_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.type_ = type_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Certification other) {
                // Identity check: merging the shared default instance would change nothing,
                // because all its bits are clear and it has no unknown bytes.
                if (other == Certification.getDefaultInstance()) return this;
                if (other.hasLevel()) {
                    setLevel(other.getLevel());
                }
                // Copies type_ in its current form, String or ByteString, instead of calling
                // getType. Nothing is decoded, and invalid UTF-8 bytes pass through unchanged.
                if (other.hasType()) {
                    bitField0_ |= 0x00000002;
                    type_ = other.type_;

                }
                // Unknown bytes build up: each merge appends the other message's bytes after those
                // already held.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                try {
                    Certification parsedMessage = null;
                    try {
                        // Keeps the checked catch clause below valid.
                        if (false) {
                            throw (com.google.protobuf.InvalidProtocolBufferException) null;
                        }
                        parsedMessage = Certification.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // parsedMessage takes the value of e.getUnfinishedMessage(). The finally block merges it, if
                        // non-null, before the exception propagates.
                        parsedMessage = (Certification) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    // Reached only when parsing finished without error; the finally block has
                    // already merged the parsed fields.
                    return this;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }
            /**
             * The builder's own presence bits, with the same layout as the message: 0x1 for level,
             * 0x2 for type.
             */
            private int bitField0_;

            private int level_ ;

            public boolean hasLevel() { return ((bitField0_ & 0x00000001) == 0x00000001); }

            public int getLevel() { return level_; }

            /**
             * Any int, 0 included, marks level as present.
             */
            public Builder setLevel(int value) {
                bitField0_ |= 0x00000001;
                level_ = value;

                return this;
            }

            public Builder clearLevel() {
                bitField0_ = (bitField0_ & ~0x00000001);
                level_ = 0;

                return this;
            }

            private Object type_ = "";

            public boolean hasType() { return ((bitField0_ & 0x00000002) == 0x00000002); }

            /**
             * Follows the same decode-and-cache rule as the message's getType, applied to the
             * builder's value.
             */
            public String getType() {
                Object ref = type_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        type_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getTypeBytes() {
                Object ref = type_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    type_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null because the getters cast type_ to String or ByteString and would fail
             * on null later.
             */
            public Builder setType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                type_ = value;

                return this;
            }

            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Resets to the default instance's type, which is "".
                type_ = Certification.getDefaultInstance().getType();

                return this;
            }

            /**
             * Stores the bytes as given, with no UTF-8 check. getType decodes them later and
             * leaves them as bytes if they are not valid UTF-8.
             */
            public Builder setTypeBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                type_ = value;

                return this;
            }

            // Rethrows any throwable without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        }

        static {
            // Built once when the class loads. initFields gives level 0 and type "", with no
            // presence bits set.
            defaultInstance = new Certification(true);
            defaultInstance.initFields();
        }

    }

    /**
     * Read-only view shared by Certification and its Builder, so code that only reads level and
     * type can accept either.
     */
    public interface CertificationOrBuilder
            extends com.google.protobuf.MessageLiteOrBuilder {

        boolean hasLevel();

        int getLevel();

        boolean hasType();

        String getType();

        com.google.protobuf.ByteString getTypeBytes();
    }

}
