/*
 * Defines two message types, LocalizationInfo and Accessory, for the protocol buffers lite
 * runtime. Each has an immutable message class, a mutable Builder, and a read-only interface that
 * both implement. Incoming bytes go through a static PARSER into a private constructor, which
 * reads tags until the input ends, records which singular fields were seen in bitField0_, and
 * keeps unrecognised fields as raw bytes. Builders gather values and presence bits, and
 * buildPartial copies them into a new message. Output runs through the memoized getSerializedSize
 * and then writeTo, which writes only fields whose presence bit is set.
 */
package com.soldanor.pb.dcc;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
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
 * Serves only as a holder for the nested message, builder and interface types; it has no state,
 * and the private constructor below stops anyone from creating an instance.
 */
public final class Accessorypb
{
    private Accessorypb() {}
    
    /**
     * No extensions are declared in this file, so the body is empty and the registry passed in is
     * left unchanged.
     */
    public static void registerAllExtensions(final ExtensionRegistryLite registry) {
    }
    
    /**
     * Immutable message with three optional string fields (numbers 1 to 3) and one optional nested
     * EntityMedia (number 4). Presence is tracked apart from the values, so a field explicitly set
     * to "" still differs from a field that was never set.
     */
    public static final class LocalizationInfo extends GeneratedMessageLite implements LocalizationInfoOrBuilder
    {
        /**
         * Built once in the static block with every field at its default and no presence bits set.
         * Builder.mergeFrom compares incoming messages to it by identity.
         */
        private static final LocalizationInfo defaultInstance;
        /**
         * One presence bit per field: 0x1 languageCode, 0x2 brandName, 0x4 modelName, 0x8 media. A
         * getter returns a default value whether or not its bit is set, so the has methods read
         * only these bits.
         */
        private int bitField0_;
        public static final int LANGUAGECODE_FIELD_NUMBER = 1;
        /**
         * Holds either a String or the ByteString read from the wire. The getters below swap one
         * form for the other on demand, so code that touches this field directly must handle both
         * types.
         */
        private Object languageCode_;
        public static final int BRANDNAME_FIELD_NUMBER = 2;
        private Object brandName_;
        public static final int MODELNAME_FIELD_NUMBER = 3;
        private Object modelName_;
        public static final int MEDIA_FIELD_NUMBER = 4;
        /**
         * Starts as the EntityMedia default instance, not null, so getMedia can be called without
         * a presence check.
         */
        private Mediainfo.EntityMedia media_;
        /**
         * -1 means not yet computed and 1 means initialized. isInitialized replaces -1 with 1 on
         * first call.
         */
        private byte memoizedIsInitialized;
        /**
         * -1 means the size has not been computed. getSerializedSize fills it on first call, which
         * is valid because the encoded content of the message does not change after construction.
         */
        private int memoizedSerializedSize;
        private static final long serialVersionUID = 0L;
        /**
         * Wire bytes of fields this class does not recognise, kept exactly as read so that writeTo
         * can emit them again after the known fields.
         */
        private final ByteString unknownFields;
        /**
         * Assigned once in the static block. Every static parseFrom and parseDelimitedFrom
         * overload delegates to it.
         */
        public static Parser<LocalizationInfo> PARSER;
        
        /**
         * Used only by Builder.buildPartial, which assigns the field values and presence bits
         * after this constructor returns; here only the builder's unknown fields are taken over.
         */
        private LocalizationInfo(final GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }
        
        /**
         * Used only for the default instance. Field values stay null until the static block calls
         * initFields on the new object.
         */
        private LocalizationInfo(final boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = ByteString.EMPTY;
        }
        
        public static LocalizationInfo getDefaultInstance() {
            return LocalizationInfo.defaultInstance;
        }
        
        @Override
        public LocalizationInfo getDefaultInstanceForType() {
            return LocalizationInfo.defaultInstance;
        }
        
        /**
         * Parsing constructor run by PARSER. It loops over tags, fills fields and presence bits,
         * and copies unrecognised fields into a side buffer. Any failure still leaves a partly
         * filled object attached to the thrown exception.
         */
        private LocalizationInfo(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // Sets defaults first so that fields missing from the input read as "" or the
            // EntityMedia default instead of null.
            this.initFields();
            // Unknown fields are re-encoded into this in-memory buffer through output and become
            // unknownFields in the finally block.
            final ByteString.Output unknownFields = ByteString.newOutput();
            final CodedOutputStream output = CodedOutputStream.newInstance(unknownFields);
            boolean done = false;
            try {
                while (!done) {
                    // readTag returns 0 at the end of the input. Any other value is the field
                    // number shifted left three bits, OR'd with the wire type.
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        // 10 is (1 << 3) | 2: field 1 with wire type 2 (length-delimited). In the
                        // same way, 18, 26 and 34 are fields 2, 3 and 4.
                        case 10: {
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x1;
                            // Stores the raw bytes without decoding them, so input that is not
                            // valid UTF-8 does not fail the parse; decoding happens later, in
                            // getLanguageCode.
                            this.languageCode_ = bs;
                            break;
                        }
                        case 18: {
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x2;
                            this.brandName_ = bs;
                            break;
                        }
                        case 26: {
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x4;
                            this.modelName_ = bs;
                            break;
                        }
                        case 34: {
                            // If field 4 appears more than once, the second copy is merged into
                            // the first instead of replacing it. The first copy is turned into a
                            // builder, and the newly read message is merged on top of it.
                            Mediainfo.EntityMedia.Builder bitField = null;
                            if ((this.bitField0_ & 0x8) == 0x8) {
                                bitField = this.media_.toBuilder();
                            }
                            // Reads a length-prefixed nested message with EntityMedia's own
                            // parser, passing the same extension registry down.
                            this.media_ = input.readMessage(Mediainfo.EntityMedia.PARSER, extensionRegistry);
                            if (bitField != null) {
                                bitField.mergeFrom(this.media_);
                                this.media_ = bitField.buildPartial();
                            }
                            this.bitField0_ |= 0x8;
                            break;
                        }
                        // Tags not matched above are handed to parseUnknownField, which copies the
                        // field into output. When it returns false, the loop stops as if the input
                        // had ended.
                        default: {
                            if (!this.parseUnknownField(input, output, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // setUnfinishedMessage(this) attaches the partly filled message to the exception,
                // which lets Builder.mergeFrom recover and merge whatever was read before the
                // failure.
                throw sneakyThrow(e.setUnfinishedMessage(this));
            }
            catch (IOException e2) {
                // Any other I/O failure is wrapped as an InvalidProtocolBufferException that
                // carries the same partial message. Callers therefore see only one checked
                // exception type.
                throw sneakyThrow(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
            }
            finally {
                // Runs on both success and failure, so unknownFields is set even on a partial
                // message. A flush failure is swallowed because the inner finally still captures
                // what the buffer holds.
                try {
                    output.flush();
                }
                catch (IOException ex) {}
                finally {
                    this.unknownFields = unknownFields.toByteString();
                }
                this.makeExtensionsImmutable();
            }
        }
        
        @Override
        public final boolean isInitialized() {
            // The message declares no required fields, so this check ends by caching 1 and
            // returning true. The stored byte only skips the work on later calls.
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public Parser<LocalizationInfo> getParserForType() {
            return LocalizationInfo.PARSER;
        }
        
        @Override
        public boolean hasLanguageCode() {
            // Tests only the presence bit. A message whose language code was set to "" returns
            // true here even though getLanguageCode returns "".
            return (this.bitField0_ & 0x1) == 0x1;
        }
        
        @Override
        public String getLanguageCode() {
            // The field holds either a String or the bytes it was parsed from. The String replaces
            // the bytes only when s.isValidUtf8(). Otherwise the bytes stay, and every call converts
            // them again.
            final Object ref = this.languageCode_;
            if (ref instanceof String) {
                return (String)ref;
            }
            final ByteString s = (ByteString)ref;
            final String copyFromUtf8 = s.toStringUtf8();
            if (s.isValidUtf8()) {
                this.languageCode_ = copyFromUtf8;
            }
            return copyFromUtf8;
        }
        
        @Override
        public ByteString getLanguageCodeBytes() {
            final Object ref = this.languageCode_;
            if (ref instanceof String) {
                final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                this.languageCode_ = bytes;
                return bytes;
            }
            return (ByteString)ref;
        }
        
        @Override
        public boolean hasBrandName() {
            return (this.bitField0_ & 0x2) == 0x2;
        }
        
        @Override
        public String getBrandName() {
            final Object ref = this.brandName_;
            if (ref instanceof String) {
                return (String)ref;
            }
            final ByteString s = (ByteString)ref;
            final String copyFromUtf8 = s.toStringUtf8();
            if (s.isValidUtf8()) {
                this.brandName_ = copyFromUtf8;
            }
            return copyFromUtf8;
        }
        
        @Override
        public ByteString getBrandNameBytes() {
            final Object ref = this.brandName_;
            if (ref instanceof String) {
                final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                this.brandName_ = bytes;
                return bytes;
            }
            return (ByteString)ref;
        }
        
        @Override
        public boolean hasModelName() {
            return (this.bitField0_ & 0x4) == 0x4;
        }
        
        @Override
        public String getModelName() {
            final Object ref = this.modelName_;
            if (ref instanceof String) {
                return (String)ref;
            }
            final ByteString s = (ByteString)ref;
            final String copyFromUtf8 = s.toStringUtf8();
            if (s.isValidUtf8()) {
                this.modelName_ = copyFromUtf8;
            }
            return copyFromUtf8;
        }
        
        @Override
        public ByteString getModelNameBytes() {
            final Object ref = this.modelName_;
            if (ref instanceof String) {
                final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                this.modelName_ = bytes;
                return bytes;
            }
            return (ByteString)ref;
        }
        
        @Override
        public boolean hasMedia() {
            // Set by the parser on field 4, or by the builder's setMedia or mergeMedia. getMedia
            // returns a non-null default either way, so this bit is the only sign that media was
            // given.
            return (this.bitField0_ & 0x8) == 0x8;
        }
        
        @Override
        public Mediainfo.EntityMedia getMedia() {
            return this.media_;
        }
        
        /**
         * Called by the parsing constructor and, once, for the default instance. It assigns every
         * field and leaves bitField0_ unchanged.
         */
        private void initFields() {
            this.languageCode_ = "";
            this.brandName_ = "";
            this.modelName_ = "";
            this.media_ = Mediainfo.EntityMedia.getDefaultInstance();
        }
        
        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Computing the size first fills memoizedSerializedSize; this size is the length
            // prefix when the message is itself nested inside another message.
            this.getSerializedSize();
            if ((this.bitField0_ & 0x1) == 0x1) {
                output.writeBytes(1, this.getLanguageCodeBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                output.writeBytes(2, this.getBrandNameBytes());
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                output.writeBytes(3, this.getModelNameBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                output.writeMessage(4, this.media_);
            }
            // Unknown fields are written back as raw bytes. Data that this class does not
            // understand therefore survives a parse-and-write round trip.
            output.writeRawBytes(this.unknownFields);
        }
        
        @Override
        public int getSerializedSize() {
            final int serializedSize = this.memoizedSerializedSize;
            if (serializedSize != -1) {
                return serializedSize;
            }
            int computeBytesSize = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                computeBytesSize += CodedOutputStream.computeBytesSize(1, this.getLanguageCodeBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                computeBytesSize += CodedOutputStream.computeBytesSize(2, this.getBrandNameBytes());
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                computeBytesSize += CodedOutputStream.computeBytesSize(3, this.getModelNameBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                computeBytesSize += CodedOutputStream.computeMessageSize(4, this.media_);
            }
            // The assignment both caches and returns the total, so later calls take the early
            // return above.
            return this.memoizedSerializedSize = computeBytesSize + this.unknownFields.size();
        }
        
        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }
        
        /**
         * Every parseFrom overload hands the input to PARSER and throws
         * InvalidProtocolBufferException on malformed data. The overloads differ only in the input
         * type and in whether an extension registry is supplied.
         */
        public static LocalizationInfo parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return LocalizationInfo.PARSER.parseFrom(data);
        }
        
        public static LocalizationInfo parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return LocalizationInfo.PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static LocalizationInfo parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return LocalizationInfo.PARSER.parseFrom(data);
        }
        
        public static LocalizationInfo parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return LocalizationInfo.PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static LocalizationInfo parseFrom(final InputStream input) throws InvalidProtocolBufferException {
            return LocalizationInfo.PARSER.parseFrom(input);
        }
        
        public static LocalizationInfo parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return LocalizationInfo.PARSER.parseFrom(input, extensionRegistry);
        }
        
        /**
         * Reads a varint length first and then parses exactly that many bytes, so several messages
         * can follow one another on one stream. If the stream is already at its end, the result is
         * null.
         */
        public static LocalizationInfo parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
            return LocalizationInfo.PARSER.parseDelimitedFrom(input);
        }
        
        public static LocalizationInfo parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return LocalizationInfo.PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        
        public static LocalizationInfo parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
            return LocalizationInfo.PARSER.parseFrom(input);
        }
        
        public static LocalizationInfo parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return LocalizationInfo.PARSER.parseFrom(input, extensionRegistry);
        }
        
        /**
         * Returns a fresh builder with every field at its default and no presence bits set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
        
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        
        /**
         * Copies only the fields the prototype marks as present. Passing the default instance
         * returns an empty builder, because mergeFrom returns early on it.
         */
        public static Builder newBuilder(final LocalizationInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        
        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }
        
        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
            throw (T) thrown;
        }
        
        static {
            // PARSER is assigned before the default instance is built, and initFields then gives
            // the default instance its "" and default-media values. The static getters rely on
            // both being set during class initialisation.
            LocalizationInfo.PARSER = new com.google.protobuf.AbstractParser<LocalizationInfo>() {
                @Override
                public LocalizationInfo parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
                    return new LocalizationInfo(input, extensionRegistry);
                }
            };
            (defaultInstance = new LocalizationInfo(true)).initFields();
        }
        
        /**
         * Mutable counterpart of LocalizationInfo. Setters return this so calls can be chained,
         * and build or buildPartial produce the immutable message. A builder can keep being
         * changed after a build.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LocalizationInfo, Builder> implements LocalizationInfoOrBuilder
        {
            /**
             * Uses the same bit layout as the message (0x1, 0x2, 0x4, 0x8). buildPartial copies
             * these bits one by one into the new message.
             */
            private int bitField0_;
            private Object languageCode_;
            private Object brandName_;
            private Object modelName_;
            private Mediainfo.EntityMedia media_;
            
            /**
             * Starts from the same defaults as initFields, so a builder that is built untouched
             * yields a message equal to the default instance.
             */
            private Builder() {
                this.languageCode_ = "";
                this.brandName_ = "";
                this.modelName_ = "";
                this.media_ = Mediainfo.EntityMedia.getDefaultInstance();
                this.maybeForceBuilderInitialization();
            }
            
            private void maybeForceBuilderInitialization() {
            }
            
            private static Builder create() {
                return new Builder();
            }
            
            @Override
            public Builder clear() {
                super.clear();
                this.languageCode_ = "";
                this.bitField0_ &= 0xFFFFFFFE;
                this.brandName_ = "";
                this.bitField0_ &= 0xFFFFFFFD;
                this.modelName_ = "";
                this.bitField0_ &= 0xFFFFFFFB;
                this.media_ = Mediainfo.EntityMedia.getDefaultInstance();
                this.bitField0_ &= 0xFFFFFFF7;
                return this;
            }
            
            @Override
            public Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }
            
            @Override
            public LocalizationInfo getDefaultInstanceForType() {
                return LocalizationInfo.getDefaultInstance();
            }
            
            @Override
            public LocalizationInfo build() {
                final LocalizationInfo result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            
            @Override
            public LocalizationInfo buildPartial() {
                // Builds the message from this builder's state. Values are copied whether or not
                // they are set, so unset fields carry their defaults. Presence is then rebuilt bit
                // by bit into n.
                final LocalizationInfo result = new LocalizationInfo(this);
                int bitField0_ = this.bitField0_;
                int n = 0;
                if ((bitField0_ & 0x1) == 0x1) {
                    n |= 0x1;
                }
                result.languageCode_ = this.languageCode_;
                if ((bitField0_ & 0x2) == 0x2) {
                    n |= 0x2;
                }
                result.brandName_ = this.brandName_;
                if ((bitField0_ & 0x4) == 0x4) {
                    n |= 0x4;
                }
                result.modelName_ = this.modelName_;
                if ((bitField0_ & 0x8) == 0x8) {
                    n |= 0x8;
                }
                result.media_ = this.media_;
                // The builder's bits are copied only after all values are in place. The result
                // reports as present exactly those fields this builder had set.
                result.bitField0_ = n;
                return result;
            }
            
            @Override
            public Builder mergeFrom(final LocalizationInfo other) {
                // Identity check against the default instance: merging an empty default message
                // would change nothing, so the method returns at once.
                if (other == LocalizationInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLanguageCode()) {
                    this.bitField0_ |= 0x1;
                    this.languageCode_ = other.languageCode_;
                }
                if (other.hasBrandName()) {
                    this.bitField0_ |= 0x2;
                    this.brandName_ = other.brandName_;
                }
                if (other.hasModelName()) {
                    this.bitField0_ |= 0x4;
                    this.modelName_ = other.modelName_;
                }
                if (other.hasMedia()) {
                    this.mergeMedia(other.getMedia());
                }
                // Unknown bytes from other are appended after this builder's own, so repeated
                // merges gather all of them in order.
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                return true;
            }
            
            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
                LocalizationInfo parsedMessage = null;
                try {
                    // Runs the parsing constructor directly through the parser. A malformed input
                    // surfaces as an exception that carries the partly read message.
                    parsedMessage = LocalizationInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (Throwable e) {
                    // On a parse error the partly read message is still merged before rethrowing.
                    if (e instanceof InvalidProtocolBufferException) {
                        parsedMessage = (LocalizationInfo)((InvalidProtocolBufferException)e).getUnfinishedMessage();
                    }
                    throw sneakyThrow(e);
                }
                finally {
                    // Runs in finally, so a complete result is merged before returning. If the
                    // failure is not an InvalidProtocolBufferException, parsedMessage is still
                    // null and nothing is merged.
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            
            @Override
            public boolean hasLanguageCode() {
                return (this.bitField0_ & 0x1) == 0x1;
            }
            
            @Override
            public String getLanguageCode() {
                final Object ref = this.languageCode_;
                if (!(ref instanceof String)) {
                    final ByteString s = (ByteString)ref;
                    final String copyFromUtf8 = s.toStringUtf8();
                    if (s.isValidUtf8()) {
                        this.languageCode_ = copyFromUtf8;
                    }
                    return copyFromUtf8;
                }
                return (String)ref;
            }
            
            @Override
            public ByteString getLanguageCodeBytes() {
                final Object ref = this.languageCode_;
                if (ref instanceof String) {
                    final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                    this.languageCode_ = bytes;
                    return bytes;
                }
                return (ByteString)ref;
            }
            
            /**
             * Rejects null with a NullPointerException. An empty string still sets the presence
             * bit, so writeTo then emits field 1 with zero length: 2 bytes.
             */
            public Builder setLanguageCode(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x1;
                this.languageCode_ = value;
                return this;
            }
            
            /**
             * Clears the presence bit and puts back "", the default instance's value, so the field
             * is left out of the next build's output.
             */
            public Builder clearLanguageCode() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.languageCode_ = LocalizationInfo.getDefaultInstance().getLanguageCode();
                return this;
            }
            
            /**
             * Stores the bytes without any UTF-8 check. writeTo emits them unchanged, while
             * getLanguageCode returns replacement characters for invalid sequences.
             */
            public Builder setLanguageCodeBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x1;
                this.languageCode_ = value;
                return this;
            }
            
            @Override
            public boolean hasBrandName() {
                return (this.bitField0_ & 0x2) == 0x2;
            }
            
            @Override
            public String getBrandName() {
                final Object ref = this.brandName_;
                if (!(ref instanceof String)) {
                    final ByteString s = (ByteString)ref;
                    final String copyFromUtf8 = s.toStringUtf8();
                    if (s.isValidUtf8()) {
                        this.brandName_ = copyFromUtf8;
                    }
                    return copyFromUtf8;
                }
                return (String)ref;
            }
            
            @Override
            public ByteString getBrandNameBytes() {
                final Object ref = this.brandName_;
                if (ref instanceof String) {
                    final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                    this.brandName_ = bytes;
                    return bytes;
                }
                return (ByteString)ref;
            }
            
            /**
             * Marks brandName present even when the value is "", so hasBrandName becomes true.
             */
            public Builder setBrandName(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x2;
                this.brandName_ = value;
                return this;
            }
            
            /**
             * Both the presence bit and the value are reset. Unlike mergeFrom, this cannot be
             * undone by merging a message that lacks the field.
             */
            public Builder clearBrandName() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.brandName_ = LocalizationInfo.getDefaultInstance().getBrandName();
                return this;
            }
            
            /**
             * Keeps the caller's ByteString as the value until a String getter decodes valid UTF-8
             * and replaces it.
             */
            public Builder setBrandNameBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x2;
                this.brandName_ = value;
                return this;
            }
            
            @Override
            public boolean hasModelName() {
                return (this.bitField0_ & 0x4) == 0x4;
            }
            
            @Override
            public String getModelName() {
                final Object ref = this.modelName_;
                if (!(ref instanceof String)) {
                    final ByteString s = (ByteString)ref;
                    final String copyFromUtf8 = s.toStringUtf8();
                    if (s.isValidUtf8()) {
                        this.modelName_ = copyFromUtf8;
                    }
                    return copyFromUtf8;
                }
                return (String)ref;
            }
            
            @Override
            public ByteString getModelNameBytes() {
                final Object ref = this.modelName_;
                if (ref instanceof String) {
                    final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                    this.modelName_ = bytes;
                    return bytes;
                }
                return (ByteString)ref;
            }
            
            /**
             * Setting modelName here marks bit 0x4, which buildPartial carries into the built
             * message's hasModelName.
             */
            public Builder setModelName(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x4;
                this.modelName_ = value;
                return this;
            }
            
            /**
             * After this call the built message neither reports nor writes modelName.
             */
            public Builder clearModelName() {
                this.bitField0_ &= 0xFFFFFFFB;
                this.modelName_ = LocalizationInfo.getDefaultInstance().getModelName();
                return this;
            }
            
            /**
             * The bytes are kept as given, and getModelNameBytes returns them unchanged until
             * getModelName replaces them with a decoded String.
             */
            public Builder setModelNameBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x4;
                this.modelName_ = value;
                return this;
            }
            
            @Override
            public boolean hasMedia() {
                return (this.bitField0_ & 0x8) == 0x8;
            }
            
            @Override
            public Mediainfo.EntityMedia getMedia() {
                return this.media_;
            }
            
            /**
             * Replaces any existing media outright, without merging the two, and marks bit 0x8.
             */
            public Builder setMedia(final Mediainfo.EntityMedia value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.media_ = value;
                this.bitField0_ |= 0x8;
                return this;
            }
            
            /**
             * Calls build on the given builder now. Later changes to that builder do not reach
             * this field.
             */
            public Builder setMedia(final Mediainfo.EntityMedia.Builder builderForValue) {
                this.media_ = builderForValue.build();
                this.bitField0_ |= 0x8;
                return this;
            }
            
            /**
             * Merges when a non-default media is already present. Otherwise the given value is
             * stored as-is. For example, a builder whose media is still the default simply takes
             * value, while one holding earlier media gets value's set fields layered over it.
             */
            public Builder mergeMedia(final Mediainfo.EntityMedia value) {
                if ((this.bitField0_ & 0x8) == 0x8 && this.media_ != Mediainfo.EntityMedia.getDefaultInstance()) {
                    this.media_ = Mediainfo.EntityMedia.newBuilder(this.media_).mergeFrom(value).buildPartial();
                }
                else {
                    this.media_ = value;
                }
                this.bitField0_ |= 0x8;
                return this;
            }
            
            /**
             * Puts back the default EntityMedia and clears bit 0x8, so hasMedia returns false and
             * writeTo leaves out field 4.
             */
            public Builder clearMedia() {
                this.media_ = Mediainfo.EntityMedia.getDefaultInstance();
                this.bitField0_ &= 0xFFFFFFF7;
                return this;
            }
        }
    }
    
    /**
     * Read-only view shared by LocalizationInfo and its Builder, so code that only reads can
     * accept either one.
     */
    public interface LocalizationInfoOrBuilder extends MessageLiteOrBuilder
    {
        boolean hasLanguageCode();
        
        String getLanguageCode();
        
        ByteString getLanguageCodeBytes();
        
        boolean hasBrandName();
        
        String getBrandName();
        
        ByteString getBrandNameBytes();
        
        boolean hasModelName();
        
        String getModelName();
        
        ByteString getModelNameBytes();
        
        boolean hasMedia();
        
        Mediainfo.EntityMedia getMedia();
    }
    
    /**
     * Immutable message with five optional strings (fields 1, 2, 3, 4 and 9), three optional
     * nested messages (fields 5, 6 and 8), and a repeated list of LocalizationInfo (field 10).
     */
    public static final class Accessory extends GeneratedMessageLite implements AccessoryOrBuilder
    {
        /**
         * Default instance built in the static block. Builder.mergeFrom returns early when given
         * this exact object.
         */
        private static final Accessory defaultInstance;
        /**
         * Presence bits for the singular fields: 0x1 collectionEntryUuid, 0x2 brandName, 0x4
         * modelName, 0x8 nickName, 0x10 certification, 0x20 media, 0x40 spec, 0x80 brandUuid. The
         * repeated field has no presence bit in the message.
         */
        private int bitField0_;
        public static final int COLLECTIONENTRYUUID_FIELD_NUMBER = 1;
        /**
         * Holds a String or a ByteString, like the other string fields. The getters swap between
         * the two forms as they are read.
         */
        private Object collectionEntryUuid_;
        public static final int BRANDNAME_FIELD_NUMBER = 2;
        private Object brandName_;
        public static final int MODELNAME_FIELD_NUMBER = 3;
        private Object modelName_;
        public static final int NICKNAME_FIELD_NUMBER = 4;
        private Object nickName_;
        public static final int CERTIFICATION_FIELD_NUMBER = 5;
        private Cert.Certification certification_;
        public static final int MEDIA_FIELD_NUMBER = 6;
        private Mediainfo.EntityMedia media_;
        public static final int SPEC_FIELD_NUMBER = 8;
        private Specpb.Spec spec_;
        public static final int BRANDUUID_FIELD_NUMBER = 9;
        private Object brandUuid_;
        public static final int LOCALIZATIONINFO_FIELD_NUMBER = 10;
        /**
         * Repeated field. Its emptiness, not a presence bit, decides whether anything is written.
         * In a message it is an empty list or an unmodifiable list.
         */
        private List<LocalizationInfo> localizationInfo_;
        /**
         * -1 until isInitialized first runs, then 1.
         */
        private byte memoizedIsInitialized;
        /**
         * Cached encoded length. -1 means getSerializedSize has not run yet.
         */
        private int memoizedSerializedSize;
        private static final long serialVersionUID = 0L;
        /**
         * Raw bytes of unrecognised fields, appended after the known fields by writeTo.
         */
        private final ByteString unknownFields;
        /**
         * Set in the static block and used by every static parse method.
         */
        public static Parser<Accessory> PARSER;
        
        /**
         * Used only by Builder.buildPartial, which fills in values, the list and presence bits
         * after this constructor returns.
         */
        private Accessory(final GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }
        
        /**
         * Used only for the default instance. initFields is called on it in the static block.
         */
        private Accessory(final boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = ByteString.EMPTY;
        }
        
        public static Accessory getDefaultInstance() {
            return Accessory.defaultInstance;
        }
        
        @Override
        public Accessory getDefaultInstanceForType() {
            return Accessory.defaultInstance;
        }
        
        /**
         * Parsing constructor used by PARSER. It fills singular fields and presence bits, and
         * appends each field-10 entry to a list. It freezes the list and saves unknown fields in
         * the finally block, whether parsing succeeded or not.
         */
        private Accessory(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            // Local flag word: 0x100 records that a private ArrayList was created for
            // localizationInfo_. The finally block reads it to decide whether to wrap the list.
            int n = 0;
            final ByteString.Output unknownFields = ByteString.newOutput();
            final CodedOutputStream output = CodedOutputStream.newInstance(unknownFields);
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        // Tag 10 is (1 << 3) | 2: field 1, length-delimited. Its bytes are stored
                        // raw and decoded only when read.
                        case 10: {
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x1;
                            this.collectionEntryUuid_ = bs;
                            break;
                        }
                        case 18: {
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x2;
                            this.brandName_ = bs;
                            break;
                        }
                        case 26: {
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x4;
                            this.modelName_ = bs;
                            break;
                        }
                        case 34: {
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x8;
                            this.nickName_ = bs;
                            break;
                        }
                        case 42: {
                            // Tag 42 is field 5. A repeated occurrence of certification is merged
                            // into the earlier one, not dropped, by rebuilding from the first
                            // copy's builder.
                            Cert.Certification.Builder bitField = null;
                            if ((this.bitField0_ & 0x10) == 0x10) {
                                bitField = this.certification_.toBuilder();
                            }
                            this.certification_ = input.readMessage(Cert.Certification.PARSER, extensionRegistry);
                            if (bitField != null) {
                                bitField.mergeFrom(this.certification_);
                                this.certification_ = bitField.buildPartial();
                            }
                            this.bitField0_ |= 0x10;
                            break;
                        }
                        case 50: {
                            // Tag 50 is field 6, with the same rule of merging repeated
                            // occurrences as certification.
                            Mediainfo.EntityMedia.Builder bitField2 = null;
                            if ((this.bitField0_ & 0x20) == 0x20) {
                                bitField2 = this.media_.toBuilder();
                            }
                            this.media_ = input.readMessage(Mediainfo.EntityMedia.PARSER, extensionRegistry);
                            if (bitField2 != null) {
                                bitField2.mergeFrom(this.media_);
                                this.media_ = bitField2.buildPartial();
                            }
                            this.bitField0_ |= 0x20;
                            break;
                        }
                        case 66: {
                            // Tag 66 is (8 << 3) | 2: field 8, spec, merged across repeated
                            // occurrences in the same way.
                            Specpb.Spec.Builder bitField3 = null;
                            if ((this.bitField0_ & 0x40) == 0x40) {
                                bitField3 = this.spec_.toBuilder();
                            }
                            this.spec_ = input.readMessage(Specpb.Spec.PARSER, extensionRegistry);
                            if (bitField3 != null) {
                                bitField3.mergeFrom(this.spec_);
                                this.spec_ = bitField3.buildPartial();
                            }
                            this.bitField0_ |= 0x40;
                            break;
                        }
                        case 74: {
                            // Tag 74 is (9 << 3) | 2: field 9, stored as raw bytes like the other
                            // strings.
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x80;
                            this.brandUuid_ = bs;
                            break;
                        }
                        case 82: {
                            // Tag 82 is field 10. The first entry replaces the shared empty list
                            // from initFields with a new ArrayList. Each entry is appended in wire
                            // order, so two field-10 entries give a list of size 2.
                            if ((n & 0x100) != 0x100) {
                                this.localizationInfo_ = new ArrayList<LocalizationInfo>();
                                n |= 0x100;
                            }
                            this.localizationInfo_.add(input.readMessage(LocalizationInfo.PARSER, extensionRegistry));
                            break;
                        }
                        // An unrecognised tag is copied into the unknown-field buffer. When
                        // parseUnknownField returns false, the loop stops.
                        default: {
                            if (!this.parseUnknownField(input, output, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // Attaches the partial message, with whatever fields were read so far, so that
                // Builder.mergeFrom can still merge them.
                throw sneakyThrow(e.setUnfinishedMessage(this));
            }
            catch (IOException e2) {
                throw sneakyThrow(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
            }
            finally {
                // Runs even after a failure, so the partial message attached to the exception also
                // holds an unmodifiable list. Outside code cannot add to a parsed message's list.
                if ((n & 0x100) == 0x100) {
                    this.localizationInfo_ = Collections.unmodifiableList(this.localizationInfo_);
                }
                try {
                    output.flush();
                }
                catch (IOException ex) {}
                finally {
                    // The unknown fields are captured in the inner finally, so they are set even
                    // if the flush throws.
                    this.unknownFields = unknownFields.toByteString();
                }
                this.makeExtensionsImmutable();
            }
        }
        
        @Override
        public final boolean isInitialized() {
            // With no required fields, the first call caches 1 and every call returns true.
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public Parser<Accessory> getParserForType() {
            return Accessory.PARSER;
        }
        
        @Override
        public boolean hasCollectionEntryUuid() {
            return (this.bitField0_ & 0x1) == 0x1;
        }
        
        @Override
        public String getCollectionEntryUuid() {
            final Object ref = this.collectionEntryUuid_;
            if (ref instanceof String) {
                return (String)ref;
            }
            final ByteString s = (ByteString)ref;
            final String copyFromUtf8 = s.toStringUtf8();
            if (s.isValidUtf8()) {
                this.collectionEntryUuid_ = copyFromUtf8;
            }
            return copyFromUtf8;
        }
        
        @Override
        public ByteString getCollectionEntryUuidBytes() {
            final Object ref = this.collectionEntryUuid_;
            if (ref instanceof String) {
                final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                this.collectionEntryUuid_ = bytes;
                return bytes;
            }
            return (ByteString)ref;
        }
        
        @Override
        public boolean hasBrandName() {
            return (this.bitField0_ & 0x2) == 0x2;
        }
        
        @Override
        public String getBrandName() {
            final Object ref = this.brandName_;
            if (ref instanceof String) {
                return (String)ref;
            }
            final ByteString s = (ByteString)ref;
            final String copyFromUtf8 = s.toStringUtf8();
            if (s.isValidUtf8()) {
                this.brandName_ = copyFromUtf8;
            }
            return copyFromUtf8;
        }
        
        @Override
        public ByteString getBrandNameBytes() {
            final Object ref = this.brandName_;
            if (ref instanceof String) {
                final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                this.brandName_ = bytes;
                return bytes;
            }
            return (ByteString)ref;
        }
        
        @Override
        public boolean hasModelName() {
            return (this.bitField0_ & 0x4) == 0x4;
        }
        
        @Override
        public String getModelName() {
            final Object ref = this.modelName_;
            if (ref instanceof String) {
                return (String)ref;
            }
            final ByteString s = (ByteString)ref;
            final String copyFromUtf8 = s.toStringUtf8();
            if (s.isValidUtf8()) {
                this.modelName_ = copyFromUtf8;
            }
            return copyFromUtf8;
        }
        
        @Override
        public ByteString getModelNameBytes() {
            final Object ref = this.modelName_;
            if (ref instanceof String) {
                final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                this.modelName_ = bytes;
                return bytes;
            }
            return (ByteString)ref;
        }
        
        @Override
        public boolean hasNickName() {
            return (this.bitField0_ & 0x8) == 0x8;
        }
        
        @Override
        public String getNickName() {
            final Object ref = this.nickName_;
            if (ref instanceof String) {
                return (String)ref;
            }
            final ByteString s = (ByteString)ref;
            final String copyFromUtf8 = s.toStringUtf8();
            if (s.isValidUtf8()) {
                this.nickName_ = copyFromUtf8;
            }
            return copyFromUtf8;
        }
        
        @Override
        public ByteString getNickNameBytes() {
            final Object ref = this.nickName_;
            if (ref instanceof String) {
                final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                this.nickName_ = bytes;
                return bytes;
            }
            return (ByteString)ref;
        }
        
        @Override
        public boolean hasCertification() {
            return (this.bitField0_ & 0x10) == 0x10;
        }
        
        @Override
        public Cert.Certification getCertification() {
            return this.certification_;
        }
        
        @Override
        public boolean hasMedia() {
            return (this.bitField0_ & 0x20) == 0x20;
        }
        
        @Override
        public Mediainfo.EntityMedia getMedia() {
            return this.media_;
        }
        
        @Override
        public boolean hasSpec() {
            return (this.bitField0_ & 0x40) == 0x40;
        }
        
        @Override
        public Specpb.Spec getSpec() {
            return this.spec_;
        }
        
        @Override
        public boolean hasBrandUuid() {
            return (this.bitField0_ & 0x80) == 0x80;
        }
        
        @Override
        public String getBrandUuid() {
            final Object ref = this.brandUuid_;
            if (ref instanceof String) {
                return (String)ref;
            }
            final ByteString s = (ByteString)ref;
            final String copyFromUtf8 = s.toStringUtf8();
            if (s.isValidUtf8()) {
                this.brandUuid_ = copyFromUtf8;
            }
            return copyFromUtf8;
        }
        
        @Override
        public ByteString getBrandUuidBytes() {
            final Object ref = this.brandUuid_;
            if (ref instanceof String) {
                final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                this.brandUuid_ = bytes;
                return bytes;
            }
            return (ByteString)ref;
        }
        
        @Override
        public List<LocalizationInfo> getLocalizationInfoList() {
            return this.localizationInfo_;
        }
        
        /**
         * Returns the same list object typed for the read interface. No copy is made.
         */
        public List<? extends LocalizationInfoOrBuilder> getLocalizationInfoOrBuilderList() {
            return this.localizationInfo_;
        }
        
        @Override
        public int getLocalizationInfoCount() {
            return this.localizationInfo_.size();
        }
        
        @Override
        public LocalizationInfo getLocalizationInfo(final int index) {
            return this.localizationInfo_.get(index);
        }
        
        public LocalizationInfoOrBuilder getLocalizationInfoOrBuilder(final int index) {
            return this.localizationInfo_.get(index);
        }
        
        /**
         * Gives every field a non-null default and the repeated field the shared empty list. No
         * presence bits are set.
         */
        private void initFields() {
            this.collectionEntryUuid_ = "";
            this.brandName_ = "";
            this.modelName_ = "";
            this.nickName_ = "";
            this.certification_ = Cert.Certification.getDefaultInstance();
            this.media_ = Mediainfo.EntityMedia.getDefaultInstance();
            this.spec_ = Specpb.Spec.getDefaultInstance();
            this.brandUuid_ = "";
            this.localizationInfo_ = Collections.emptyList();
        }
        
        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Makes sure the cached size exists before writing. That size is the length prefix
            // when this message is nested inside another.
            this.getSerializedSize();
            if ((this.bitField0_ & 0x1) == 0x1) {
                output.writeBytes(1, this.getCollectionEntryUuidBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                output.writeBytes(2, this.getBrandNameBytes());
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                output.writeBytes(3, this.getModelNameBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                output.writeBytes(4, this.getNickNameBytes());
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                output.writeMessage(5, this.certification_);
            }
            if ((this.bitField0_ & 0x20) == 0x20) {
                output.writeMessage(6, this.media_);
            }
            if ((this.bitField0_ & 0x40) == 0x40) {
                output.writeMessage(8, this.spec_);
            }
            if ((this.bitField0_ & 0x80) == 0x80) {
                output.writeBytes(9, this.getBrandUuidBytes());
            }
            // Each entry gets its own tag and length prefix, in list order, so a reader rebuilds
            // the list in the same order.
            for (int i = 0; i < this.localizationInfo_.size(); ++i) {
                output.writeMessage(10, this.localizationInfo_.get(i));
            }
            output.writeRawBytes(this.unknownFields);
        }
        
        @Override
        public int getSerializedSize() {
            final int serializedSize = this.memoizedSerializedSize;
            if (serializedSize != -1) {
                return serializedSize;
            }
            int computeBytesSize = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                computeBytesSize += CodedOutputStream.computeBytesSize(1, this.getCollectionEntryUuidBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                computeBytesSize += CodedOutputStream.computeBytesSize(2, this.getBrandNameBytes());
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                computeBytesSize += CodedOutputStream.computeBytesSize(3, this.getModelNameBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                computeBytesSize += CodedOutputStream.computeBytesSize(4, this.getNickNameBytes());
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                computeBytesSize += CodedOutputStream.computeMessageSize(5, this.certification_);
            }
            if ((this.bitField0_ & 0x20) == 0x20) {
                computeBytesSize += CodedOutputStream.computeMessageSize(6, this.media_);
            }
            if ((this.bitField0_ & 0x40) == 0x40) {
                computeBytesSize += CodedOutputStream.computeMessageSize(8, this.spec_);
            }
            if ((this.bitField0_ & 0x80) == 0x80) {
                computeBytesSize += CodedOutputStream.computeBytesSize(9, this.getBrandUuidBytes());
            }
            // Each entry is sized separately with computeMessageSize, which adds the tag, the
            // varint length and the entry's own serialized size.
            for (int index = 0; index < this.localizationInfo_.size(); ++index) {
                computeBytesSize += CodedOutputStream.computeMessageSize(10, this.localizationInfo_.get(index));
            }
            return this.memoizedSerializedSize = computeBytesSize + this.unknownFields.size();
        }
        
        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }
        
        /**
         * All parseFrom overloads delegate to PARSER. They differ only in input type and in
         * whether an extension registry is passed.
         */
        public static Accessory parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return Accessory.PARSER.parseFrom(data);
        }
        
        public static Accessory parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return Accessory.PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static Accessory parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return Accessory.PARSER.parseFrom(data);
        }
        
        public static Accessory parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return Accessory.PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static Accessory parseFrom(final InputStream input) throws InvalidProtocolBufferException {
            return Accessory.PARSER.parseFrom(input);
        }
        
        public static Accessory parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return Accessory.PARSER.parseFrom(input, extensionRegistry);
        }
        
        /**
         * Reads one varint-length-prefixed message from a stream that may hold several, and
         * returns null if the stream is already at its end.
         */
        public static Accessory parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
            return Accessory.PARSER.parseDelimitedFrom(input);
        }
        
        public static Accessory parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return Accessory.PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        
        public static Accessory parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
            return Accessory.PARSER.parseFrom(input);
        }
        
        public static Accessory parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return Accessory.PARSER.parseFrom(input, extensionRegistry);
        }
        
        /**
         * Returns a fresh builder with every field at its default and the list empty.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
        
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        
        /**
         * Copies the prototype's present fields and its list into a new builder. A default
         * prototype leaves the builder empty.
         */
        public static Builder newBuilder(final Accessory prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        
        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }
        
        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
            throw (T) thrown;
        }
        
        static {
            // PARSER is set before the default instance, and initFields then gives the default
            // instance non-null values.
            Accessory.PARSER = new com.google.protobuf.AbstractParser<Accessory>() {
                @Override
                public Accessory parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
                    return new Accessory(input, extensionRegistry);
                }
            };
            (defaultInstance = new Accessory(true)).initFields();
        }
        
        /**
         * Mutable counterpart of Accessory. The list of LocalizationInfo is copied on write, so
         * lists shared with built messages or merged sources are never changed in place.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Accessory, Builder> implements AccessoryOrBuilder
        {
            /**
             * Same bits as the message for fields 0x1 to 0x80. Bit 0x100 means localizationInfo_
             * is a private ArrayList that this builder may change directly.
             */
            private int bitField0_;
            private Object collectionEntryUuid_;
            private Object brandName_;
            private Object modelName_;
            private Object nickName_;
            private Cert.Certification certification_;
            private Mediainfo.EntityMedia media_;
            private Specpb.Spec spec_;
            private Object brandUuid_;
            /**
             * Either a shared list (empty, or taken from another message) while bit 0x100 is
             * clear, or a private ArrayList once ensureLocalizationInfoIsMutable has run.
             */
            private List<LocalizationInfo> localizationInfo_;
            
            /**
             * Sets the same defaults as the message's initFields, with the list on the shared
             * empty list and bit 0x100 clear.
             */
            private Builder() {
                this.collectionEntryUuid_ = "";
                this.brandName_ = "";
                this.modelName_ = "";
                this.nickName_ = "";
                this.certification_ = Cert.Certification.getDefaultInstance();
                this.media_ = Mediainfo.EntityMedia.getDefaultInstance();
                this.spec_ = Specpb.Spec.getDefaultInstance();
                this.brandUuid_ = "";
                this.localizationInfo_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }
            
            private void maybeForceBuilderInitialization() {
            }
            
            private static Builder create() {
                return new Builder();
            }
            
            @Override
            public Builder clear() {
                super.clear();
                this.collectionEntryUuid_ = "";
                this.bitField0_ &= 0xFFFFFFFE;
                this.brandName_ = "";
                this.bitField0_ &= 0xFFFFFFFD;
                this.modelName_ = "";
                this.bitField0_ &= 0xFFFFFFFB;
                this.nickName_ = "";
                this.bitField0_ &= 0xFFFFFFF7;
                this.certification_ = Cert.Certification.getDefaultInstance();
                this.bitField0_ &= 0xFFFFFFEF;
                this.media_ = Mediainfo.EntityMedia.getDefaultInstance();
                this.bitField0_ &= 0xFFFFFFDF;
                this.spec_ = Specpb.Spec.getDefaultInstance();
                this.bitField0_ &= 0xFFFFFFBF;
                this.brandUuid_ = "";
                this.bitField0_ &= 0xFFFFFF7F;
                this.localizationInfo_ = Collections.emptyList();
                this.bitField0_ &= 0xFFFFFEFF;
                return this;
            }
            
            @Override
            public Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }
            
            @Override
            public Accessory getDefaultInstanceForType() {
                return Accessory.getDefaultInstance();
            }
            
            @Override
            public Accessory build() {
                final Accessory result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            
            @Override
            public Accessory buildPartial() {
                final Accessory result = new Accessory(this);
                int bitField0_ = this.bitField0_;
                int n = 0;
                if ((bitField0_ & 0x1) == 0x1) {
                    n |= 0x1;
                }
                result.collectionEntryUuid_ = this.collectionEntryUuid_;
                if ((bitField0_ & 0x2) == 0x2) {
                    n |= 0x2;
                }
                result.brandName_ = this.brandName_;
                if ((bitField0_ & 0x4) == 0x4) {
                    n |= 0x4;
                }
                result.modelName_ = this.modelName_;
                if ((bitField0_ & 0x8) == 0x8) {
                    n |= 0x8;
                }
                result.nickName_ = this.nickName_;
                if ((bitField0_ & 0x10) == 0x10) {
                    n |= 0x10;
                }
                result.certification_ = this.certification_;
                if ((bitField0_ & 0x20) == 0x20) {
                    n |= 0x20;
                }
                result.media_ = this.media_;
                if ((bitField0_ & 0x40) == 0x40) {
                    n |= 0x40;
                }
                result.spec_ = this.spec_;
                if ((bitField0_ & 0x80) == 0x80) {
                    n |= 0x80;
                }
                result.brandUuid_ = this.brandUuid_;
                // If the list is private, it is wrapped as unmodifiable and the builder drops bit
                // 0x100. The message and the builder then share an immutable list, and the
                // builder's next edit copies it instead of changing the message.
                if ((this.bitField0_ & 0x100) == 0x100) {
                    this.localizationInfo_ = Collections.unmodifiableList(this.localizationInfo_);
                    this.bitField0_ &= 0xFFFFFEFF;
                }
                result.localizationInfo_ = this.localizationInfo_;
                result.bitField0_ = n;
                return result;
            }
            
            @Override
            public Builder mergeFrom(final Accessory other) {
                if (other == Accessory.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCollectionEntryUuid()) {
                    this.bitField0_ |= 0x1;
                    this.collectionEntryUuid_ = other.collectionEntryUuid_;
                }
                if (other.hasBrandName()) {
                    this.bitField0_ |= 0x2;
                    this.brandName_ = other.brandName_;
                }
                if (other.hasModelName()) {
                    this.bitField0_ |= 0x4;
                    this.modelName_ = other.modelName_;
                }
                if (other.hasNickName()) {
                    this.bitField0_ |= 0x8;
                    this.nickName_ = other.nickName_;
                }
                if (other.hasCertification()) {
                    this.mergeCertification(other.getCertification());
                }
                if (other.hasMedia()) {
                    this.mergeMedia(other.getMedia());
                }
                if (other.hasSpec()) {
                    this.mergeSpec(other.getSpec());
                }
                if (other.hasBrandUuid()) {
                    this.bitField0_ |= 0x80;
                    this.brandUuid_ = other.brandUuid_;
                }
                // Example: if this builder holds [a] and other holds [b, c], the result is [a, b,
                // c]. An empty list in other changes nothing.
                if (!other.localizationInfo_.isEmpty()) {
                    if (this.localizationInfo_.isEmpty()) {
                        // When this builder's list is empty, other's immutable list is adopted
                        // without copying, and bit 0x100 is cleared so that later edits copy it
                        // first.
                        this.localizationInfo_ = other.localizationInfo_;
                        this.bitField0_ &= 0xFFFFFEFF;
                    }
                    else {
                        // Makes sure the list is a private ArrayList before addAll, so other's
                        // list and any list shared with a built message stay untouched.
                        this.ensureLocalizationInfoIsMutable();
                        this.localizationInfo_.addAll(other.localizationInfo_);
                    }
                }
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                return true;
            }
            
            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
                Accessory parsedMessage = null;
                try {
                    parsedMessage = Accessory.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (Throwable e) {
                    // On a parse error the partly read message is still merged before rethrowing.
                    if (e instanceof InvalidProtocolBufferException) {
                        parsedMessage = (Accessory)((InvalidProtocolBufferException)e).getUnfinishedMessage();
                    }
                    throw sneakyThrow(e);
                }
                finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            
            @Override
            public boolean hasCollectionEntryUuid() {
                return (this.bitField0_ & 0x1) == 0x1;
            }
            
            @Override
            public String getCollectionEntryUuid() {
                final Object ref = this.collectionEntryUuid_;
                if (!(ref instanceof String)) {
                    final ByteString s = (ByteString)ref;
                    final String copyFromUtf8 = s.toStringUtf8();
                    if (s.isValidUtf8()) {
                        this.collectionEntryUuid_ = copyFromUtf8;
                    }
                    return copyFromUtf8;
                }
                return (String)ref;
            }
            
            @Override
            public ByteString getCollectionEntryUuidBytes() {
                final Object ref = this.collectionEntryUuid_;
                if (ref instanceof String) {
                    final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                    this.collectionEntryUuid_ = bytes;
                    return bytes;
                }
                return (ByteString)ref;
            }
            
            public Builder setCollectionEntryUuid(final String value) {
                // Rejects null with a NullPointerException. "" is accepted and marks the field
                // present.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x1;
                this.collectionEntryUuid_ = value;
                return this;
            }
            
            public Builder clearCollectionEntryUuid() {
                // Clears bit 0x1 and puts back the default "", so the field is left out of the
                // next build.
                this.bitField0_ &= 0xFFFFFFFE;
                this.collectionEntryUuid_ = Accessory.getDefaultInstance().getCollectionEntryUuid();
                return this;
            }
            
            /**
             * Keeps the given bytes without validating them, and writeTo emits them unchanged.
             */
            public Builder setCollectionEntryUuidBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x1;
                this.collectionEntryUuid_ = value;
                return this;
            }
            
            @Override
            public boolean hasBrandName() {
                return (this.bitField0_ & 0x2) == 0x2;
            }
            
            @Override
            public String getBrandName() {
                final Object ref = this.brandName_;
                if (!(ref instanceof String)) {
                    final ByteString s = (ByteString)ref;
                    final String copyFromUtf8 = s.toStringUtf8();
                    if (s.isValidUtf8()) {
                        this.brandName_ = copyFromUtf8;
                    }
                    return copyFromUtf8;
                }
                return (String)ref;
            }
            
            @Override
            public ByteString getBrandNameBytes() {
                final Object ref = this.brandName_;
                if (ref instanceof String) {
                    final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                    this.brandName_ = bytes;
                    return bytes;
                }
                return (ByteString)ref;
            }
            
            /**
             * Sets bit 0x2 even for "", so hasBrandName turns true and field 2 is written with
             * zero length.
             */
            public Builder setBrandName(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x2;
                this.brandName_ = value;
                return this;
            }
            
            /**
             * Reverts to the default instance's value, "", and drops the presence bit.
             */
            public Builder clearBrandName() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.brandName_ = Accessory.getDefaultInstance().getBrandName();
                return this;
            }
            
            public Builder setBrandNameBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x2;
                this.brandName_ = value;
                return this;
            }
            
            @Override
            public boolean hasModelName() {
                return (this.bitField0_ & 0x4) == 0x4;
            }
            
            @Override
            public String getModelName() {
                final Object ref = this.modelName_;
                if (!(ref instanceof String)) {
                    final ByteString s = (ByteString)ref;
                    final String copyFromUtf8 = s.toStringUtf8();
                    if (s.isValidUtf8()) {
                        this.modelName_ = copyFromUtf8;
                    }
                    return copyFromUtf8;
                }
                return (String)ref;
            }
            
            @Override
            public ByteString getModelNameBytes() {
                final Object ref = this.modelName_;
                if (ref instanceof String) {
                    final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                    this.modelName_ = bytes;
                    return bytes;
                }
                return (ByteString)ref;
            }
            
            /**
             * Marks bit 0x4. The value stays a String until getModelNameBytes converts it.
             */
            public Builder setModelName(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x4;
                this.modelName_ = value;
                return this;
            }
            
            /**
             * After this call, field 3 is left out of the next build's output.
             */
            public Builder clearModelName() {
                this.bitField0_ &= 0xFFFFFFFB;
                this.modelName_ = Accessory.getDefaultInstance().getModelName();
                return this;
            }
            
            public Builder setModelNameBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x4;
                this.modelName_ = value;
                return this;
            }
            
            @Override
            public boolean hasNickName() {
                return (this.bitField0_ & 0x8) == 0x8;
            }
            
            @Override
            public String getNickName() {
                final Object ref = this.nickName_;
                if (!(ref instanceof String)) {
                    final ByteString s = (ByteString)ref;
                    final String copyFromUtf8 = s.toStringUtf8();
                    if (s.isValidUtf8()) {
                        this.nickName_ = copyFromUtf8;
                    }
                    return copyFromUtf8;
                }
                return (String)ref;
            }
            
            @Override
            public ByteString getNickNameBytes() {
                final Object ref = this.nickName_;
                if (ref instanceof String) {
                    final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                    this.nickName_ = bytes;
                    return bytes;
                }
                return (ByteString)ref;
            }
            
            /**
             * Marks bit 0x8. Null is rejected before any state changes.
             */
            public Builder setNickName(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x8;
                this.nickName_ = value;
                return this;
            }
            
            /**
             * Clears bit 0x8 and restores "".
             */
            public Builder clearNickName() {
                this.bitField0_ &= 0xFFFFFFF7;
                this.nickName_ = Accessory.getDefaultInstance().getNickName();
                return this;
            }
            
            public Builder setNickNameBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x8;
                this.nickName_ = value;
                return this;
            }
            
            @Override
            public boolean hasCertification() {
                return (this.bitField0_ & 0x10) == 0x10;
            }
            
            @Override
            public Cert.Certification getCertification() {
                return this.certification_;
            }
            
            /**
             * Replaces any existing certification outright and marks bit 0x10.
             */
            public Builder setCertification(final Cert.Certification value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.certification_ = value;
                this.bitField0_ |= 0x10;
                return this;
            }
            
            /**
             * Builds the given builder at call time, so later changes to that builder are not seen
             * here.
             */
            public Builder setCertification(final Cert.Certification.Builder builderForValue) {
                this.certification_ = builderForValue.build();
                this.bitField0_ |= 0x10;
                return this;
            }
            
            /**
             * Merges when a non-default certification is already present, and stores value as-is
             * otherwise. Either way bit 0x10 ends up set.
             */
            public Builder mergeCertification(final Cert.Certification value) {
                if ((this.bitField0_ & 0x10) == 0x10 && this.certification_ != Cert.Certification.getDefaultInstance()) {
                    this.certification_ = Cert.Certification.newBuilder(this.certification_).mergeFrom(value).buildPartial();
                }
                else {
                    this.certification_ = value;
                }
                this.bitField0_ |= 0x10;
                return this;
            }
            
            /**
             * Puts back the Certification default instance and clears bit 0x10.
             */
            public Builder clearCertification() {
                this.certification_ = Cert.Certification.getDefaultInstance();
                this.bitField0_ &= 0xFFFFFFEF;
                return this;
            }
            
            @Override
            public boolean hasMedia() {
                return (this.bitField0_ & 0x20) == 0x20;
            }
            
            @Override
            public Mediainfo.EntityMedia getMedia() {
                return this.media_;
            }
            
            /**
             * Replaces media outright and marks bit 0x20.
             */
            public Builder setMedia(final Mediainfo.EntityMedia value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.media_ = value;
                this.bitField0_ |= 0x20;
                return this;
            }
            
            public Builder setMedia(final Mediainfo.EntityMedia.Builder builderForValue) {
                this.media_ = builderForValue.build();
                this.bitField0_ |= 0x20;
                return this;
            }
            
            /**
             * Merges field by field into existing non-default media, and simply takes value
             * otherwise.
             */
            public Builder mergeMedia(final Mediainfo.EntityMedia value) {
                if ((this.bitField0_ & 0x20) == 0x20 && this.media_ != Mediainfo.EntityMedia.getDefaultInstance()) {
                    this.media_ = Mediainfo.EntityMedia.newBuilder(this.media_).mergeFrom(value).buildPartial();
                }
                else {
                    this.media_ = value;
                }
                this.bitField0_ |= 0x20;
                return this;
            }
            
            public Builder clearMedia() {
                // Puts back the EntityMedia default instance and clears bit 0x20.
                this.media_ = Mediainfo.EntityMedia.getDefaultInstance();
                this.bitField0_ &= 0xFFFFFFDF;
                return this;
            }
            
            @Override
            public boolean hasSpec() {
                return (this.bitField0_ & 0x40) == 0x40;
            }
            
            @Override
            public Specpb.Spec getSpec() {
                return this.spec_;
            }
            
            /**
             * Replaces spec outright and marks bit 0x40.
             */
            public Builder setSpec(final Specpb.Spec value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.spec_ = value;
                this.bitField0_ |= 0x40;
                return this;
            }
            
            /**
             * Takes a snapshot of the given builder with build.
             */
            public Builder setSpec(final Specpb.Spec.Builder builderForValue) {
                this.spec_ = builderForValue.build();
                this.bitField0_ |= 0x40;
                return this;
            }
            
            /**
             * Merges into an existing non-default spec, and stores value as-is otherwise. Bit 0x40
             * is set in both cases.
             */
            public Builder mergeSpec(final Specpb.Spec value) {
                if ((this.bitField0_ & 0x40) == 0x40 && this.spec_ != Specpb.Spec.getDefaultInstance()) {
                    this.spec_ = Specpb.Spec.newBuilder(this.spec_).mergeFrom(value).buildPartial();
                }
                else {
                    this.spec_ = value;
                }
                this.bitField0_ |= 0x40;
                return this;
            }
            
            /**
             * Puts back the Spec default instance and clears bit 0x40.
             */
            public Builder clearSpec() {
                this.spec_ = Specpb.Spec.getDefaultInstance();
                this.bitField0_ &= 0xFFFFFFBF;
                return this;
            }
            
            @Override
            public boolean hasBrandUuid() {
                return (this.bitField0_ & 0x80) == 0x80;
            }
            
            @Override
            public String getBrandUuid() {
                final Object ref = this.brandUuid_;
                if (!(ref instanceof String)) {
                    final ByteString s = (ByteString)ref;
                    final String copyFromUtf8 = s.toStringUtf8();
                    if (s.isValidUtf8()) {
                        this.brandUuid_ = copyFromUtf8;
                    }
                    return copyFromUtf8;
                }
                return (String)ref;
            }
            
            @Override
            public ByteString getBrandUuidBytes() {
                final Object ref = this.brandUuid_;
                if (ref instanceof String) {
                    final ByteString bytes = ByteString.copyFromUtf8((String)ref);
                    this.brandUuid_ = bytes;
                    return bytes;
                }
                return (ByteString)ref;
            }
            
            /**
             * Marks bit 0x80. Null is rejected with a NullPointerException.
             */
            public Builder setBrandUuid(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x80;
                this.brandUuid_ = value;
                return this;
            }
            
            /**
             * Clears bit 0x80 and restores "".
             */
            public Builder clearBrandUuid() {
                this.bitField0_ &= 0xFFFFFF7F;
                this.brandUuid_ = Accessory.getDefaultInstance().getBrandUuid();
                return this;
            }
            
            /**
             * Stores the bytes unchecked. The String getter decodes them when first read.
             */
            public Builder setBrandUuidBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x80;
                this.brandUuid_ = value;
                return this;
            }
            
            /**
             * Copy-on-write guard: while bit 0x100 is clear, the current list may be shared, so it
             * is copied into a new ArrayList before any change. Once bit 0x100 is set, later calls
             * do nothing.
             */
            private void ensureLocalizationInfoIsMutable() {
                if ((this.bitField0_ & 0x100) != 0x100) {
                    this.localizationInfo_ = new ArrayList<LocalizationInfo>(this.localizationInfo_);
                    this.bitField0_ |= 0x100;
                }
            }
            
            @Override
            public List<LocalizationInfo> getLocalizationInfoList() {
                return Collections.unmodifiableList(this.localizationInfo_);
            }
            
            @Override
            public int getLocalizationInfoCount() {
                return this.localizationInfo_.size();
            }
            
            @Override
            public LocalizationInfo getLocalizationInfo(final int index) {
                return this.localizationInfo_.get(index);
            }
            
            /**
             * Null values are rejected. An index outside 0 to count − 1 makes ArrayList.set throw
             * after the private copy has been made.
             */
            public Builder setLocalizationInfo(final int index, final LocalizationInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.ensureLocalizationInfoIsMutable();
                this.localizationInfo_.set(index, value);
                return this;
            }
            
            /**
             * Builds the given builder at call time and stores the result at index.
             */
            public Builder setLocalizationInfo(final int index, final LocalizationInfo.Builder builderForValue) {
                this.ensureLocalizationInfoIsMutable();
                this.localizationInfo_.set(index, builderForValue.build());
                return this;
            }
            
            /**
             * Appends after making the list private, so a list shared with an earlier build is
             * left as it was.
             */
            public Builder addLocalizationInfo(final LocalizationInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.ensureLocalizationInfoIsMutable();
                this.localizationInfo_.add(value);
                return this;
            }
            
            /**
             * Inserts at index, shifting later entries right. Valid positions run from 0 to count
             * inclusive.
             */
            public Builder addLocalizationInfo(final int index, final LocalizationInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.ensureLocalizationInfoIsMutable();
                this.localizationInfo_.add(index, value);
                return this;
            }
            
            /**
             * Appends the result of build on the given builder.
             */
            public Builder addLocalizationInfo(final LocalizationInfo.Builder builderForValue) {
                this.ensureLocalizationInfoIsMutable();
                this.localizationInfo_.add(builderForValue.build());
                return this;
            }
            
            /**
             * Inserts the built value at index, shifting later entries right.
             */
            public Builder addLocalizationInfo(final int index, final LocalizationInfo.Builder builderForValue) {
                this.ensureLocalizationInfoIsMutable();
                this.localizationInfo_.add(index, builderForValue.build());
                return this;
            }
            
            /**
             * Makes the list private and then appends each value through the library helper, in
             * iteration order.
             */
            public Builder addAllLocalizationInfo(final Iterable<? extends LocalizationInfo> values) {
                this.ensureLocalizationInfoIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.localizationInfo_);
                return this;
            }
            
            /**
             * Switches back to the shared empty list and clears bit 0x100, so the next add starts
             * a new private list.
             */
            public Builder clearLocalizationInfo() {
                this.localizationInfo_ = Collections.emptyList();
                this.bitField0_ &= 0xFFFFFEFF;
                return this;
            }
            
            /**
             * Removes the entry at index and shifts later entries left. An index out of range
             * makes ArrayList.remove throw.
             */
            public Builder removeLocalizationInfo(final int index) {
                this.ensureLocalizationInfoIsMutable();
                this.localizationInfo_.remove(index);
                return this;
            }
        }
    }
    
    /**
     * Read-only view shared by Accessory and its Builder. Only the list getter, index getter and
     * count of the repeated field appear here, not the OrBuilder list methods.
     */
    public interface AccessoryOrBuilder extends MessageLiteOrBuilder
    {
        boolean hasCollectionEntryUuid();
        
        String getCollectionEntryUuid();
        
        ByteString getCollectionEntryUuidBytes();
        
        boolean hasBrandName();
        
        String getBrandName();
        
        ByteString getBrandNameBytes();
        
        boolean hasModelName();
        
        String getModelName();
        
        ByteString getModelNameBytes();
        
        boolean hasNickName();
        
        String getNickName();
        
        ByteString getNickNameBytes();
        
        boolean hasCertification();
        
        Cert.Certification getCertification();
        
        boolean hasMedia();
        
        Mediainfo.EntityMedia getMedia();
        
        boolean hasSpec();
        
        Specpb.Spec getSpec();
        
        boolean hasBrandUuid();
        
        String getBrandUuid();
        
        ByteString getBrandUuidBytes();
        
        /**
         * On a message this returns the stored list. On a builder it returns an unmodifiable
         * wrapper, so both views reject changes.
         */
        List<LocalizationInfo> getLocalizationInfoList();
        
        LocalizationInfo getLocalizationInfo(final int index);
        
        int getLocalizationInfoCount();
    }
}
