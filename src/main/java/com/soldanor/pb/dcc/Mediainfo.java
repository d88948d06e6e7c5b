/*
 * Defines two immutable protocol buffer lite messages and their builders. EntityMedia holds two
 * optional IconInfo sub-messages under field numbers 1 and 2. IconInfo holds three optional string
 * fields under numbers 1 to 3. Bytes enter through the static parseFrom methods, which hand a
 * CodedInputStream to each type's PARSER; its private constructor loops over tags, fills fields
 * and keeps unrecognised fields as raw bytes. Builders track a presence bit per field, and
 * buildPartial moves their values into a new message. writeTo and getSerializedSize turn a message
 * back into bytes and keep the unknown fields. EntityMedia relies on IconInfo for its default
 * values, nested parsing and nested merging.
 */
package com.soldanor.pb.dcc;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holder for the two message types and their read interfaces; it keeps no state, and every member
 * is static.
 */
public final class Mediainfo {
    /**
     * Private so the holder cannot be instantiated; all members are reached through the class
     * name.
     */
    private Mediainfo() {}

    /**
     * Declares no extensions, so it leaves the registry untouched; callers can still pass a
     * registry through uniformly.
     */
    public static void registerAllExtensions(final ExtensionRegistryLite registry) {
    }

    /**
     * Immutable message with two optional IconInfo fields. Presence is tracked by the low two bits
     * of bitField0_. A field that is absent still reads as IconInfo's default instance, not null.
     */
    public static final class EntityMedia extends GeneratedMessageLite
            implements EntityMediaOrBuilder {
        // Use EntityMedia.newBuilder() to construct.
        private EntityMedia(final GeneratedMessageLite.Builder<?, ?> builder) {
            // Adopts the unknown-field bytes the builder collected, so fields this type does not
            // recognise are written back out unchanged by writeTo.
            super(builder);
            unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only by the static initializer to create the default instance; the flag is not
         * read, and unknown fields start empty.
         */
        private EntityMedia(final boolean noInit) {
            unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        /**
         * Shared empty message, assigned once in the static block below; Builder.mergeFrom
         * compares against it by identity to skip work.
         */
        private static final EntityMedia defaultInstance;
        public static EntityMedia getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public EntityMedia getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Raw encoded bytes of every field whose tag this type does not handle, in the order they
         * were read; writeTo emits them after the known fields, and getSerializedSize counts them.
         */
        private final com.google.protobuf.ByteString unknownFields;
        /**
         * Reads fields until readTag returns 0 at end of input or parseUnknownField reports an
         * end-group tag. Tag 10 is field 1 with wire type 2, that is (1 << 3) | 2, and tag 18 is
         * field 2, (2 << 3) | 2. Every other tag, including a known field number sent with a
         * different wire type, is copied into the unknown-field buffer.
         */
        private EntityMedia(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Sets both fields to IconInfo's default instance first, so a parsed message that
            // lacks them never holds null.
            initFields();
            // Unknown fields are streamed into an in-memory buffer as they are met, then frozen
            // into a ByteString in the finally block.
            final com.google.protobuf.ByteString.Output unknownFieldsBuilder =
                    com.google.protobuf.ByteString.newOutput();
            final CodedOutputStream unknownFieldsOutput =
                    CodedOutputStream.newInstance(unknownFieldsBuilder);
            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            IconInfo.Builder subBuilder = null;
                            // When field 1 appears more than once, the new occurrence is merged
                            // into the one already read instead of replacing it. Its set fields
                            // overwrite, and its unset fields keep the earlier values.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = brand_.toBuilder();
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes with IconInfo's parser, so a malformed nested message fails
                            // the whole parse.
                            brand_ = input.readMessage(IconInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(brand_);
                                brand_ = subBuilder.buildPartial();
                            }
                            // Marks brand as present even when the nested message is empty, so
                            // hasBrand is true after reading a zero-length field 1.
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            IconInfo.Builder subBuilder = null;
                            // Same merge-on-repeat rule as field 1, applied to bit 0x2 and the
                            // model field.
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = model_.toBuilder();
                            }
                            model_ = input.readMessage(IconInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(model_);
                                model_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                    }
                }
            } catch (final InvalidProtocolBufferException e) {
                // Attaches the partly filled message so a caller such as Builder.mergeFrom can
                // still recover the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (final IOException e) {
                // Other I/O failures from the stream are rewrapped into the declared exception
                // type, and the partial message is attached to them as well.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsOutput.flush();
                } catch (IOException e) {
                    // Should not happen
                } finally {
                    // Runs whether parsing succeeded or failed, so even an unfinished message
                    // carries the unknown bytes read up to that point.
                    unknownFields = unknownFieldsBuilder.toByteString();
                }
                makeExtensionsImmutable();
            }
        }
        /**
         * Every static parseFrom overload and Builder.mergeFrom delegate here. parsePartialFrom
         * builds through the parsing constructor, and the AbstractParser base supplies the entry
         * points for byte arrays, ByteStrings, streams and length-delimited input.
         */
        public static Parser<EntityMedia> PARSER =
                new com.google.protobuf.AbstractParser<EntityMedia>() {
                    @Override
                    public EntityMedia parsePartialFrom(
                            final CodedInputStream input,
                            final ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new EntityMedia(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<EntityMedia> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x1 for brand and 0x2 for model. They are set while parsing or copied in
         * by Builder.buildPartial.
         */
        private int bitField0_;
        public static final int BRAND_FIELD_NUMBER = 1;
        private IconInfo brand_;
        public boolean hasBrand() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns IconInfo's default instance, not null, when field 1 is absent; use hasBrand to
         * tell an absent field from an explicitly set empty one.
         */
        public IconInfo getBrand() {
            return brand_;
        }

        public static final int MODEL_FIELD_NUMBER = 2;
        private IconInfo model_;
        public boolean hasModel() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * As with getBrand, an absent field reads as the default instance, so check hasModel to
         * detect presence.
         */
        public IconInfo getModel() {
            return model_;
        }

        /**
         * Called from the parsing constructor and the static block. Referencing IconInfo here
         * triggers its class initialization, so its default instance exists before it is assigned.
         */
        private void initFields() {
            brand_ = IconInfo.getDefaultInstance();
            model_ = IconInfo.getDefaultInstance();
        }
        /**
         * Cache for isInitialized: -1 means not yet computed, and 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * The type has no required fields, so the check always succeeds; the first call only
         * records that result in the cache.
         */
        @Override
        public final boolean isInitialized() {
            final byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            // Computes and caches the total size first. Each nested IconInfo caches its own size
            // during that pass, so writeMessage reuses those sizes when it writes each length
            // prefix.
            getSerializedSize();
            // Only fields whose presence bit is set are written, so a message with nothing set
            // serializes to just its unknown bytes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, brand_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, model_);
            }
            // Unknown fields go last, after fields 1 and 2, in the order they were originally
            // read.
            output.writeRawBytes(unknownFields);
        }

        /**
         * Holds -1 until the first call, then the byte count. The cache assumes the message's
         * fields no longer change once it is handed out.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Example: with only brand set to an IconInfo whose own size is 5 bytes,
            // computeMessageSize adds 1 tag byte (10), 1 length byte and the 5 bytes, giving 7.
            // Three unknown bytes would then make the total 10.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, brand_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeMessageSize(2, model_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Delegates Java serialization to the base class's writeReplace, so the object written is
         * whatever that method returns rather than these fields.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload forwards to PARSER with the same arguments; all of them report
         * malformed data as InvalidProtocolBufferException.
         */
        public static EntityMedia parseFrom(
                final com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static EntityMedia parseFrom(
                final com.google.protobuf.ByteString data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static EntityMedia parseFrom(final byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static EntityMedia parseFrom(
                final byte[] data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static EntityMedia parseFrom(final InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static EntityMedia parseFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read one after another from the same stream.
         */
        public static EntityMedia parseDelimitedFrom(final InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static EntityMedia parseDelimitedFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static EntityMedia parseFrom(final CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static EntityMedia parseFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts from an empty builder: no presence bits are set, and both fields are IconInfo's
         * default instance.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        /**
         * Copies the prototype's set fields and unknown bytes into a fresh builder; passing the
         * default instance yields an empty builder, because mergeFrom returns early for it.
         */
        public static Builder newBuilder(final EntityMedia prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        static {
            // Builds the shared default through the no-init constructor and then fills in the
            // default field values. Its presence bits stay zero, so every has-method returns false
            // on it.
            defaultInstance = new EntityMedia(true);
            defaultInstance.initFields();
        }

        /**
         * Mutable counterpart of EntityMedia with its own bitField0_, brand_ and model_.
         * buildPartial hands the current values to a new message, and the builder can still be
         * changed afterwards.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<EntityMedia, Builder>
                implements EntityMediaOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                final Builder builder = new Builder();
                return builder;
            }

            @Override
            public Builder clear() {
                // super.clear runs first so the base class resets its own state. Then both fields
                // go back to the default instance and both presence bits are dropped.
                super.clear();
                brand_ = IconInfo.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                model_ = IconInfo.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000002);
                return (Builder)this;
            }

            @Override
            public Builder clone() {
                // Builds a partial message from the current state and merges it into a new
                // builder, so the two builders can then change independently.
                return Builder.create().mergeFrom(buildPartial());
            }

            @Override
            public EntityMedia getDefaultInstanceForType() {
                return EntityMedia.getDefaultInstance();
            }

            @Override
            public EntityMedia build() {
                // The isInitialized check always passes, since EntityMedia declares no required
                // fields, so build and buildPartial give the same result.
                final EntityMedia result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public EntityMedia buildPartial() {
                // Copies each presence bit separately but assigns both field references whether
                // set or not, so an unset field in the result is still the default instance. The
                // result shares the builder's IconInfo references.
                final EntityMedia result = new EntityMedia(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.brand_ = brand_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.model_ = model_;
                result.bitField0_ = to_bitField0_;

                return result;
            }

            @Override
            public Builder mergeFrom(final EntityMedia other) {
                // Merging the shared default instance does nothing; an identity check catches it
                // before any field is examined.
                if (other == EntityMedia.getDefaultInstance()) return this;
                // Set sub-messages in other are merged through mergeBrand and mergeModel, not
                // simply replaced. Unset ones leave this builder's values alone.
                if (other.hasBrand()) {
                    mergeBrand(other.getBrand());
                }
                if (other.hasModel()) {
                    mergeModel(other.getModel());
                }
                // Unknown bytes accumulate: other's are appended after this builder's own, so
                // merging two messages keeps both sets.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            /**
             * No required fields exist, so a builder in any state can be built.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    final CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // Parses a whole message first and then merges it in. If parsing fails part-way,
                // the finally block still merges the unfinished message from the exception before
                // the exception propagates, so fields read before the error end up in the builder.
                EntityMedia parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (final InvalidProtocolBufferException e) {
                    parsedMessage = (EntityMedia) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Presence bits, with the same layout as the message: 0x1 for brand and 0x2 for model.
             */
            private int bitField0_;

            /**
             * Starts at the default instance, so getBrand on a fresh builder returns an empty
             * IconInfo rather than null.
             */
            private IconInfo brand_ = IconInfo.getDefaultInstance();
            public boolean hasBrand() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public IconInfo getBrand() {
                return brand_;
            }

            /**
             * Replaces any earlier value outright, unlike mergeBrand, and rejects null so the
             * field is never left holding it.
             */
            public Builder setBrand(final IconInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                brand_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Calls build on the given builder at this moment; later changes to that builder do
             * not reach this field.
             */
            public Builder setBrand(
                    final IconInfo.Builder builderForValue) {
                brand_ = builderForValue.build();

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * When brand is already set to something other than the shared default, merges field
             * by field. For example, if the current value has smallIconUri "a" and value sets only
             * largeIconUri "c", the result has both. Otherwise value is stored as it is. In both
             * cases the presence bit is set.
             */
            public Builder mergeBrand(final IconInfo value) {
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        brand_ != IconInfo.getDefaultInstance()) {
                    brand_ =
                            IconInfo.newBuilder(brand_).mergeFrom(value).buildPartial();
                } else {
                    brand_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Restores the default instance and drops bit 0x1, so hasBrand becomes false and the
             * field is skipped by buildPartial's bit copy and by writeTo.
             */
            public Builder clearBrand() {
                brand_ = IconInfo.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }


            /**
             * Mirrors brand using bit 0x2; the set, merge and clear methods below follow the same
             * rules.
             */
            private IconInfo model_ = IconInfo.getDefaultInstance();
            public boolean hasModel() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public IconInfo getModel() {
                return model_;
            }

            /**
             * Replaces the model outright and rejects null, as setBrand does.
             */
            public Builder setModel(final IconInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                model_ = value;

                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * Builds the given builder now; later edits to it are not seen here.
             */
            public Builder setModel(
                    final IconInfo.Builder builderForValue) {
                model_ = builderForValue.build();

                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * Merges into an existing non-default model, or stores value directly, by the same
             * rule as mergeBrand.
             */
            public Builder mergeModel(final IconInfo value) {
                if (((bitField0_ & 0x00000002) == 0x00000002) &&
                        model_ != IconInfo.getDefaultInstance()) {
                    model_ =
                            IconInfo.newBuilder(model_).mergeFrom(value).buildPartial();
                } else {
                    model_ = value;
                }

                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * Resets to the default instance and clears bit 0x2, so hasModel turns false.
             */
            public Builder clearModel() {
                model_ = IconInfo.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }
        }

    }

    /**
     * Read-only view shared by EntityMedia and its Builder, so code that only reads fields can
     * accept either one.
     */
    public interface EntityMediaOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasBrand();
        IconInfo getBrand();

        boolean hasModel();
        IconInfo getModel();

    }
    /**
     * Immutable message with three optional string fields. Presence bits 0x1, 0x2 and 0x4 map to
     * small, medium and large in that order, and an absent field reads as the empty string.
     */
    public static final class IconInfo extends GeneratedMessageLite
            implements IconInfoOrBuilder {
        // Use IconInfo.newBuilder() to construct.
        private IconInfo(final GeneratedMessageLite.Builder<?, ?> builder) {
            // Takes over the builder's unknown bytes so they are written back unchanged.
            super(builder);
            unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only by the static initializer; unknown fields start empty.
         */
        private IconInfo(final boolean noInit) {
            unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        private static final IconInfo defaultInstance;
        public static IconInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public IconInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Raw bytes of all unrecognised fields, counted by getSerializedSize and written after
         * fields 1 to 3.
         */
        private final com.google.protobuf.ByteString unknownFields;
        /**
         * Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2, that is (n << 3) | 2. Each
         * value is kept as raw bytes without UTF-8 checking, and conversion to String is left to
         * the getters. Any other tag is stored as an unknown field.
         */
        private IconInfo(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            final com.google.protobuf.ByteString.Output unknownFieldsBuilder =
                    com.google.protobuf.ByteString.newOutput();
            final CodedOutputStream unknownFieldsOutput =
                    CodedOutputStream.newInstance(unknownFieldsBuilder);
            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // A repeated occurrence overwrites the earlier value, unlike
                            // EntityMedia's nested fields, which are merged.
                            final com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            smallIconUri_ = bs;
                            break;
                        }
                        case 18: {
                            final com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            mediumIconUri_ = bs;
                            break;
                        }
                        case 26: {
                            final com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            largeIconUri_ = bs;
                            break;
                        }
                    }
                }
            } catch (final InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (final IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsOutput.flush();
                } catch (IOException e) {
                    // Should not happen
                } finally {
                    unknownFields = unknownFieldsBuilder.toByteString();
                }
                makeExtensionsImmutable();
            }
        }
        /**
         * Entry point for every parseFrom overload and for Builder.mergeFrom; parsePartialFrom
         * runs the parsing constructor above.
         */
        public static Parser<IconInfo> PARSER =
                new com.google.protobuf.AbstractParser<IconInfo>() {
                    @Override
                    public IconInfo parsePartialFrom(
                            final CodedInputStream input,
                            final ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new IconInfo(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<IconInfo> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x1 small, 0x2 medium, 0x4 large.
         */
        private int bitField0_;
        public static final int SMALLICONURI_FIELD_NUMBER = 1;
        /**
         * This field holds either a String or a ByteString byte form, never anything else. Each getter
         * converts on demand and may swap the stored form, so code that reads it must handle both
         * types.
         */
        private Object smallIconUri_;
        public boolean hasSmallIconUri() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes the byte form each time it is asked for, except that the decoded String is
         * cached in place of the bytes when bs.isValidUtf8() is true.
         */
        public String getSmallIconUri() {
            final Object ref = smallIconUri_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    smallIconUri_ = s;
                }
                return s;
            }
        }
        /**
         * Encodes a stored String as UTF-8 and keeps the bytes in its place, so repeated calls
         * from getSerializedSize and writeTo encode only once.
         */
        public com.google.protobuf.ByteString
        getSmallIconUriBytes() {
            final Object ref = smallIconUri_;
            if (ref instanceof String) {
                final com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                smallIconUri_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int MEDIUMICONURI_FIELD_NUMBER = 2;
        /**
         * Same String-or-bytes storage and on-demand conversion as smallIconUri_, under bit 0x2.
         */
        private Object mediumIconUri_;
        public boolean hasMediumIconUri() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * If the bytes are not valid UTF-8, the decoded String, with replacement characters, is
         * returned but not cached. Each call then decodes again, and the original bytes are what
         * get written back.
         */
        public String getMediumIconUri() {
            final Object ref = mediumIconUri_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mediumIconUri_ = s;
                }
                return s;
            }
        }
        /**
         * Converts a stored String to bytes once and keeps them for later calls.
         */
        public com.google.protobuf.ByteString
        getMediumIconUriBytes() {
            final Object ref = mediumIconUri_;
            if (ref instanceof String) {
                final com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                mediumIconUri_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int LARGEICONURI_FIELD_NUMBER = 3;
        /**
         * Same dual storage as the other two string fields, under bit 0x4.
         */
        private Object largeIconUri_;
        public boolean hasLargeIconUri() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Decodes lazily; caches the String only when the bytes are valid UTF-8.
         */
        public String getLargeIconUri() {
            final Object ref = largeIconUri_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    largeIconUri_ = s;
                }
                return s;
            }
        }
        /**
         * Returns the bytes form, encoding and storing it first when a String is held.
         */
        public com.google.protobuf.ByteString
        getLargeIconUriBytes() {
            final Object ref = largeIconUri_;
            if (ref instanceof String) {
                final com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                largeIconUri_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Empty strings are the defaults for all three fields; the builder's clear methods restore
         * these same values.
         */
        private void initFields() {
            smallIconUri_ = "";
            mediumIconUri_ = "";
            largeIconUri_ = "";
        }
        /**
         * -1 until computed, then 1; there are no required fields to fail.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            final byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            // getSerializedSize runs first, and its calls to the Bytes getters leave each set
            // field stored as bytes, so the writes below do not encode again. Fields are written
            // in number order 1, 2, 3, followed by the unknown bytes.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getSmallIconUriBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getMediumIconUriBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getLargeIconUriBytes());
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Example: smallIconUri "abc" alone gives computeBytesSize(1, 3 bytes) = 1 tag byte +
            // 1 length byte + 3 = 5, plus any unknown bytes.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getSmallIconUriBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getMediumIconUriBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getLargeIconUriBytes());
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Java serialization uses the base class's replacement object.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Thin forwards to PARSER; malformed input surfaces as InvalidProtocolBufferException.
         */
        public static IconInfo parseFrom(
                final com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static IconInfo parseFrom(
                final com.google.protobuf.ByteString data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static IconInfo parseFrom(final byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static IconInfo parseFrom(
                final byte[] data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static IconInfo parseFrom(final InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static IconInfo parseFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then that many bytes, so consecutive messages can share
         * one stream.
         */
        public static IconInfo parseDelimitedFrom(final InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static IconInfo parseDelimitedFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static IconInfo parseFrom(final CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static IconInfo parseFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        /**
         * Copies the prototype's set fields, in whatever form they are stored, plus its unknown
         * bytes.
         */
        public static Builder newBuilder(final IconInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        static {
            // Creates the shared default with all bits clear and every field set to the empty
            // string.
            defaultInstance = new IconInfo(true);
            defaultInstance.initFields();
        }

        /**
         * Mutable counterpart of IconInfo; each field slot may hold a String or bytes, just like
         * the message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<IconInfo, Builder>
                implements IconInfoOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                final Builder builder = new Builder();
                return builder;
            }

            @Override
            public Builder clear() {
                // After the base reset, each field is set back to the empty string and its
                // presence bit is cleared.
                super.clear();
                smallIconUri_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                mediumIconUri_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                largeIconUri_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                return (Builder)this;
            }

            @Override
            public Builder clone() {
                // Snapshots the current state through buildPartial into a fresh builder.
                return Builder.create().mergeFrom(buildPartial());
            }

            @Override
            public IconInfo getDefaultInstanceForType() {
                return IconInfo.getDefaultInstance();
            }

            @Override
            public IconInfo build() {
                // Never throws here, since isInitialized always returns true for this type.
                final IconInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public IconInfo buildPartial() {
                // The three fields are passed on in whatever form they hold, String or bytes, so
                // no conversion happens here.
                final IconInfo result = new IconInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.smallIconUri_ = smallIconUri_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.mediumIconUri_ = mediumIconUri_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.largeIconUri_ = largeIconUri_;
                result.bitField0_ = to_bitField0_;

                return result;
            }

            @Override
            public Builder mergeFrom(final IconInfo other) {
                // Fields follow last-one-wins: each field set in other overwrites this builder's
                // value, even with an empty string, and unset fields are left alone. The stored
                // form is copied directly, so bytes stay bytes.
                if (other == IconInfo.getDefaultInstance()) return this;
                if (other.hasSmallIconUri()) {
                    bitField0_ |= 0x00000001;
                    smallIconUri_ = other.smallIconUri_;

                }
                if (other.hasMediumIconUri()) {
                    bitField0_ |= 0x00000002;
                    mediumIconUri_ = other.mediumIconUri_;

                }
                if (other.hasLargeIconUri()) {
                    bitField0_ |= 0x00000004;
                    largeIconUri_ = other.largeIconUri_;

                }
                // Appends other's unknown bytes after this builder's own.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    final CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // If parsing fails, the unfinished message from the exception is still merged in
                // before it is rethrown, so partial input is kept.
                IconInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (final InvalidProtocolBufferException e) {
                    parsedMessage = (IconInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Presence bits, with the same layout as the message's.
             */
            private int bitField0_;

            /**
             * Starts as an empty String, matching the message default.
             */
            private Object smallIconUri_ = "";
            public boolean hasSmallIconUri() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Same decode-and-cache rule as the message getter, with the two branches in the
             * opposite order.
             */
            public String getSmallIconUri() {
                final Object ref = smallIconUri_;
                if (!(ref instanceof String)) {
                    final com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    final String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        smallIconUri_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Encodes a String once and stores the bytes for reuse.
             */
            public com.google.protobuf.ByteString
            getSmallIconUriBytes() {
                final Object ref = smallIconUri_;
                if (ref instanceof String) {
                    final com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    smallIconUri_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Stores the String as given; it is encoded to UTF-8 only when bytes are first needed.
             */
            public Builder setSmallIconUri(
                    final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                smallIconUri_ = value;

                return this;
            }

            /**
             * Reads the default instance's value, the empty string from initFields, and drops bit
             * 0x1.
             */
            public Builder clearSmallIconUri() {
                bitField0_ = (bitField0_ & ~0x00000001);
                smallIconUri_ = IconInfo.getDefaultInstance().getSmallIconUri();

                return this;
            }

            /**
             * Stores the bytes without checking that they are valid UTF-8. A String getter later
             * decodes them, substituting replacement characters for bad sequences, while
             * serialization writes the original bytes.
             */
            public Builder setSmallIconUriBytes(
                    final com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                smallIconUri_ = value;

                return this;
            }

            /**
             * Medium slot under bit 0x2, starting as an empty String.
             */
            private Object mediumIconUri_ = "";
            public boolean hasMediumIconUri() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Decodes stored bytes and caches the result only when it is valid UTF-8.
             */
            public String getMediumIconUri() {
                final Object ref = mediumIconUri_;
                if (!(ref instanceof String)) {
                    final com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    final String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        mediumIconUri_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public com.google.protobuf.ByteString
            getMediumIconUriBytes() {
                final Object ref = mediumIconUri_;
                if (ref instanceof String) {
                    final com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    mediumIconUri_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null, sets bit 0x2 and stores the String unencoded.
             */
            public Builder setMediumIconUri(
                    final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                mediumIconUri_ = value;

                return this;
            }

            /**
             * Restores the empty default and clears bit 0x2.
             */
            public Builder clearMediumIconUri() {
                bitField0_ = (bitField0_ & ~0x00000002);
                mediumIconUri_ = IconInfo.getDefaultInstance().getMediumIconUri();

                return this;
            }

            /**
             * Accepts any bytes; validity is not checked until a String getter decodes them.
             */
            public Builder setMediumIconUriBytes(
                    final com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                mediumIconUri_ = value;

                return this;
            }

            /**
             * Large slot under bit 0x4, starting as an empty String.
             */
            private Object largeIconUri_ = "";
            public boolean hasLargeIconUri() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public String getLargeIconUri() {
                final Object ref = largeIconUri_;
                if (!(ref instanceof String)) {
                    final com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    final String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        largeIconUri_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public com.google.protobuf.ByteString
            getLargeIconUriBytes() {
                final Object ref = largeIconUri_;
                if (ref instanceof String) {
                    final com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    largeIconUri_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null, sets bit 0x4 and stores the String unencoded.
             */
            public Builder setLargeIconUri(
                    final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                largeIconUri_ = value;

                return this;
            }

            /**
             * Restores the empty default and clears bit 0x4.
             */
            public Builder clearLargeIconUri() {
                bitField0_ = (bitField0_ & ~0x00000004);
                largeIconUri_ = IconInfo.getDefaultInstance().getLargeIconUri();

                return this;
            }

            /**
             * Stores raw bytes under bit 0x4 without UTF-8 validation.
             */
            public Builder setLargeIconUriBytes(
                    final com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                largeIconUri_ = value;

                return this;
            }
        }

    }

    /**
     * Read-only view shared by IconInfo and its Builder. Each field can be read as a String or as
     * its UTF-8 bytes, and in both implementations either accessor may change which form is
     * stored.
     */
    public interface IconInfoOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasSmallIconUri();
        String getSmallIconUri();
        com.google.protobuf.ByteString
        getSmallIconUriBytes();

        boolean hasMediumIconUri();
        String getMediumIconUri();
        com.google.protobuf.ByteString
        getMediumIconUriBytes();

        boolean hasLargeIconUri();
        String getLargeIconUri();
        com.google.protobuf.ByteString
        getLargeIconUriBytes();

    }

}
