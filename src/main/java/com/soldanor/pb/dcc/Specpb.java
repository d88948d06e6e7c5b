/*
 * Defines three nested, immutable protocol buffer lite message types and a builder for each. Spec
 * holds an optional string, a repeated list of Classification and an optional
 * Geqpreset.GeqPresetCollection. Each Classification holds an optional string and a repeated list
 * of OutputChain, and each OutputChain holds an optional name, a repeated string list of channels
 * and an optional Routeconfiguration.RouteConfiguration. Parsing enters through each type's static
 * PARSER, whose stream constructor reads tags until input ends, recurses into the nested parsers
 * and keeps unrecognised fields as raw bytes. Builders share immutable lists with messages and
 * copy a list before its first change; writing calls getSerializedSize before emitting fields in
 * field-number order, followed by the unknown bytes.
 */
package com.soldanor.pb.dcc;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only a holder for the nested message types and their static helpers; the private constructor
 * below keeps it from being instantiated.
 */
public final class Specpb {
    private Specpb() {
    }

    /**
     * Does nothing, because none of the types here declare extensions; callers can still pass a
     * registry to the parse methods, where it is handed on to nested parsers.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Immutable message with field 1 (renderEntityUuid, string), field 3 (classification, repeated
     * message) and field 4 (presets, message). bitField0_ bit 1 marks renderEntityUuid as present
     * and bit 2 marks presets; the repeated field has no presence bit, and an empty list stands
     * for absence.
     */
    public static final class Spec extends GeneratedMessageLite implements SpecOrBuilder {
        /**
         * Each field number combines with wire type 2 (length-delimited) to form the tag the
         * parser switches on, as field << 3 | 2: field 1 gives 10, field 3 gives 26 and field 4
         * gives 34.
         */
        public static final int CLASSIFICATION_FIELD_NUMBER = 3;
        public static final int PRESETS_FIELD_NUMBER = 4;
        public static final int RENDERENTITYUUID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;

        /**
         * Every static parseFrom and parseDelimitedFrom below delegates to this parser.
         * AbstractParser supplies the byte array, ByteString and stream variants, and each of them
         * ends in parsePartialFrom, which builds the message with the private stream constructor.
         */
        public static Parser<Spec> PARSER = new AbstractParser<Spec>() {
            @Override
            public Spec parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new Spec(input, extensionRegistry);
            }
        };

        /**
         * Shared empty instance. It is built with the constructor that skips field setup, so its
         * fields stay null until the static block runs initFields. mergeFrom compares against it
         * by identity to skip merging an empty message.
         */
        private static final Spec defaultInstance = new Spec(true);

        static {
            // Static initializers run in textual order, so defaultInstance is assigned before this
            // call fills in its empty string, empty list and default presets.
            defaultInstance.initFields();
        }

        /**
         * Tri-state cache: -1 not yet checked, 1 initialized, 0 not initialized. Only -1 and 1 are
         * ever stored here, because no field is required.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means not yet computed. The fields do not change after construction, so the first
         * result of getSerializedSize is reused for every later call and for writeTo.
         */
        private int memoizedSerializedSize = -1;
        private Geqpreset.GeqPresetCollection presets_;
        /**
         * Presence bits for the message: 1 for renderEntityUuid, 2 for presets. These differ from
         * the builder's bits, where 4 marks presets; buildPartial translates between them.
         */
        private int bitField0_;
        private List<Classification> classification_;
        /**
         * Holds either a String or a ByteString. The two getters swap it between the forms, so
         * whichever form was asked for last is cached.
         */
        private Object renderEntityUuid_;
        /**
         * Bytes of every field the parser did not recognise, tags included. writeTo appends them
         * as they are, so fields this type does not know survive a parse and re-write.
         */
        private final ByteString unknownFields;

        /**
         * Used by Builder.buildPartial, which assigns the field values and presence bits to the
         * new instance right after this constructor returns.
         */
        private Spec(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Only used for defaultInstance; the parameter just selects this overload and its value is
         * ignored.
         */
        private Spec(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }

        public static Spec getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Spec getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tag after tag until the end of input or an end-group tag. Known tags fill fields
         * and every other tag is copied, with its value, into unknownFieldsBuilder through output.
         * initFields runs first, so fields absent from the input keep their defaults.
         */
        private Spec(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            initFields();
            ByteString.Output unknownFieldsBuilder = ByteString.newOutput();
            CodedOutputStream output = CodedOutputStream.newInstance(unknownFieldsBuilder);
            boolean done = false;
            // Bit 2 records that this parse replaced the shared empty classification list with its
            // own ArrayList. It is kept apart from bitField0_ because the list has no presence
            // bit, and the finally block uses it to decide whether to freeze the list.
            int mutable_bitField0_ = 0;

            try {
                while (!done) {
                    // readTag returns 0 when input is exhausted or a length limit set by an
                    // enclosing readMessage is reached; case 0 then ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // A switch matches by value, so placing default first does not change
                        // which case runs. parseUnknownField copies the field into output and
                        // returns false on an end-group tag, which also stops the loop. Tag 18
                        // (field 2) is not handled by Spec and lands here.
                        default: {
                            if (!parseUnknownField(input, output, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Stored as raw bytes without a UTF-8 check; decoding is left to
                        // getRenderEntityUuid. A later occurrence of tag 10 overwrites an earlier
                        // one.
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 1;
                            renderEntityUuid_ = bs;
                            break;
                        }
                        // The first element swaps the shared immutable empty list for a fresh
                        // ArrayList; later elements append to it. Three tag-26 records give a list
                        // of size 3 in wire order.
                        case 26: {
                            if ((mutable_bitField0_ & 2) != 2) {
                                classification_ = new ArrayList<>();
                                mutable_bitField0_ |= 2;
                            }
                            classification_.add(input.readMessage(Classification.PARSER, extensionRegistry));
                            break;
                        }
                        // A repeated occurrence of field 4 is merged rather than replaced. When
                        // bit 2 shows presets was already read, the earlier value is turned into a
                        // builder, the new value is merged onto it with mergeFrom, and the
                        // combined result is kept.
                        case 34: {
                            Geqpreset.GeqPresetCollection.Builder subBuilder = null;
                            if ((bitField0_ & 2) == 2) {
                                subBuilder = presets_.toBuilder();
                            }
                            presets_ = input.readMessage(Geqpreset.GeqPresetCollection.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(presets_);
                                presets_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly parsed message is passed to e.setUnfinishedMessage before the exception is rethrown
                // unchecked. The finally block below still runs before the exception leaves the
                // constructor.
                throw sneakyThrow(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                // Any other IOException from the stream is wrapped, so the caller only ever sees
                // InvalidProtocolBufferException and can still get the partly parsed message from
                // it.
                throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Only a list created during this parse is wrapped. The default empty list is
                // already immutable and is left as it is.
                if ((mutable_bitField0_ & 2) == 2) {
                    classification_ = Collections.unmodifiableList(classification_);
                }
                try {
                    output.flush();
                } catch (IOException ignored) {
                } finally {
                    // This runs even if output.flush() throws, so unknownFields is always assigned.
                    unknownFields = unknownFieldsBuilder.toByteString();
                }
                // Base class step that freezes extension data; these types declare no extensions.
                makeExtensionsImmutable();
            }
        }

        public Parser<Spec> getParserForType() {
            return PARSER;
        }

        /**
         * Presence comes from the bit, not the value: a renderEntityUuid parsed or set as an empty
         * string still reports true.
         */
        public boolean hasRenderEntityUuid() {
            return (bitField0_ & 1) == 1;
        }

        /**
         * Bytes read from the wire are decoded here. They are replaced by the String only when
         * bs.isValidUtf8() holds; otherwise every call decodes again.
         */
        public String getRenderEntityUuid() {
            Object ref = renderEntityUuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                    renderEntityUuid_ = s;
                return s;
            }
        }

        /**
         * Returns the UTF-8 bytes and caches them in place of the String, so repeated
         * serialization does not re-encode. Alternating calls with getRenderEntityUuid swap the
         * cached form back and forth.
         */
        public ByteString getRenderEntityUuidBytes() {
            Object ref = renderEntityUuid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                renderEntityUuid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Returned as stored without copying. The list cannot be changed through this message: it
         * is the empty list, a list frozen after parsing or by buildPartial, or a list taken from
         * another message by Builder.mergeFrom.
         */
        public List<Classification> getClassificationList() {
            return classification_;
        }

        /**
         * Same list as getClassificationList, typed for code that accepts either messages or
         * builders.
         */
        public List<? extends ClassificationOrBuilder>getClassificationOrBuilderList() {
            return classification_;
        }

        public int getClassificationCount() {
            return classification_.size();
        }

        /**
         * The index must be between 0 and getClassificationCount() - 1; anything else throws
         * IndexOutOfBoundsException from List.get.
         */
        public Classification getClassification(int index) {
            return classification_.get(index);
        }

        public ClassificationOrBuilder getClassificationOrBuilder(int index) {
            return classification_.get(index);
        }

        /**
         * Uses message bit 2; the builder tracks the same field with bit 4.
         */
        public boolean hasPresets() {
            return (bitField0_ & 2) == 2;
        }

        /**
         * Never null: when hasPresets() is false this is the GeqPresetCollection default instance
         * set by initFields.
         */
        public Geqpreset.GeqPresetCollection getPresets() {
            return presets_;
        }

        /**
         * Defaults for absent fields: empty string, shared immutable empty list, and the presets
         * default instance. Runs before parsing and once for defaultInstance.
         */
        private void initFields() {
            renderEntityUuid_ = "";
            classification_ = Collections.emptyList();
            presets_ = Geqpreset.GeqPresetCollection.getDefaultInstance();
        }

        /**
         * With no required fields the check always succeeds, so the first call stores 1 and later
         * calls return at the first test.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * getSerializedSize runs first so that this message's size and, through
         * computeMessageSize, the sizes of nested messages are memoized before writeMessage writes
         * their length prefixes. Fields go out in order 1, 3, 4, then the unknown bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                // Uses the bytes form, which caches the encoding for later writes.
                output.writeBytes(1, getRenderEntityUuidBytes());
            }
            for (int i = 0; i < classification_.size(); i++) {
                output.writeMessage(3, classification_.get(i));
            }
            if ((bitField0_ & 2) == 2) {
                output.writeMessage(4, presets_);
            }
            output.writeRawBytes(unknownFields);
        }

        /**
         * Sums tag, length and payload of each present field. Example: renderEntityUuid "ab" with
         * nothing else gives computeBytesSize(1, 2 bytes) = 1 tag byte + 1 length byte + 2 = 4,
         * which is stored and returned on every later call.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, getRenderEntityUuidBytes());
            }
            for (int index = 0; index < classification_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(3, classification_.get(index));
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(4, presets_);
            }
            // The unknown bytes already include their own tags and lengths, so their raw length is
            // added unchanged.
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization is routed through the replacement object that the base class supplies
         * instead of serializing these fields directly.
         */
        protected Object writeReplace() {
            return super.writeReplace();
        }

        /**
         * Parses a complete message from a ByteString. Malformed input throws
         * InvalidProtocolBufferException; the initialization check that follows parsing cannot
         * fail for this type.
         */
        public static Spec parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Same as above, with a registry that is passed down to the nested parsers.
         */
        public static Spec parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses from a byte array holding exactly one message.
         */
        public static Spec parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Spec parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream until it ends, so it must contain exactly one message.
         */
        public static Spec parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Spec parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then that many bytes, so several messages can follow
         * each other on one stream; returns null if the stream is already at its end.
         */
        public static Spec parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Spec parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Reads from a CodedInputStream the caller controls, for example one with a length limit
         * already set.
         */
        public static Spec parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Spec parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * A fresh builder whose fields hold the same defaults as initFields.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from a copy of prototype through mergeFrom; repeated lists are shared with
         * prototype until the builder first changes them.
         */
        public static Builder newBuilder(Spec prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Builder seeded with this message's values; changes to it never reach this message.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable builder for Spec. bitField0_ bit 1 marks renderEntityUuid as set, bit 2 means
         * classification_ is an ArrayList this builder owns and may change in place, and bit 4
         * marks presets as set.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Spec, Builder> implements SpecOrBuilder {
            private int bitField0_;
            private Object renderEntityUuid_ = "";
            private List<Classification> classification_ = Collections.emptyList();
            private Geqpreset.GeqPresetCollection presets_ = Geqpreset.GeqPresetCollection.getDefaultInstance();

            /**
             * Copies by building a partial message and merging it into a fresh builder. Afterwards
             * both builders share the frozen list until either one changes it.
             */
            @Override
            public Builder clone() {
                return clone_2();
            }

            private Builder() {
                // Calls a hook that is empty for this type.
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each field to its default and clears all three bits. The list is replaced,
             * not cleared in place, so a message built earlier keeps its elements.
             */
            public Builder clear() {
                super.clear();
                renderEntityUuid_ = "";
                bitField0_ &= ~1;
                classification_ = Collections.emptyList();
                bitField0_ &= ~2;
                presets_ = Geqpreset.GeqPresetCollection.getDefaultInstance();
                bitField0_ &= ~4;
                return this;
            }

            /**
             * buildPartial freezes this builder's list before create() merges it, so neither
             * builder can change the list the other one sees.
             */
            public Builder clone_2() {
                return create().mergeFrom(buildPartial());
            }

            public Spec getDefaultInstanceForType() {
                return Spec.getDefaultInstance();
            }

            /**
             * Adds the initialization check to buildPartial; isInitialized is always true here, so
             * the exception is never thrown for Spec.
             */
            public Spec build() {
                Spec result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Hands the current values to a new message and maps the builder bits onto message
             * bits: bit 1 stays 1 and bit 4 becomes 2. Example: builder bits 1|2|4 = 7 give result
             * bits 1|2 = 3; bit 2 is not a presence bit and is not carried over.
             */
            public Spec buildPartial() {
                Spec result = new Spec(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.renderEntityUuid_ = renderEntityUuid_;
                // After wrapping, bit 2 must be cleared: otherwise the next add would go to the
                // unmodifiable list and throw UnsupportedOperationException, instead of
                // ensureClassificationIsMutable first copying it into a new ArrayList that the
                // built message does not share.
                if ((bitField0_ & 2) == 2) {
                    classification_ = Collections.unmodifiableList(classification_);
                    bitField0_ &= ~2;
                }
                result.classification_ = classification_;
                // Builder bit 4 for presets becomes message bit 2.
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 2;
                }
                result.presets_ = presets_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Merges other into this builder: a present uuid overwrites, classification lists are
             * concatenated, presets are merged field by field, and unknown bytes are appended. The
             * identity check skips only the shared defaultInstance, not other empty messages.
             */
            public Builder mergeFrom(Spec other) {
                if (other == Spec.getDefaultInstance()) return this;

                if (other.hasRenderEntityUuid()) {
                    bitField0_ |= 1;
                    renderEntityUuid_ = other.renderEntityUuid_;
                }
                if (!other.classification_.isEmpty()) {
                    // If this builder has no elements it adopts other's frozen list without
                    // copying and clears bit 2, so a later change copies it first. Otherwise the
                    // elements are appended: a builder holding [a] merged with [b, c] ends with
                    // [a, b, c].
                    if (classification_.isEmpty()) {
                        classification_ = other.classification_;
                        bitField0_ &= ~2;
                    } else {
                        ensureClassificationIsMutable();
                        classification_.addAll(other.classification_);
                    }
                }
                if (other.hasPresets()) {
                    mergePresets(other.getPresets());
                }
                // The unknown bytes of other follow this builder's own, so the order in which
                // merges ran is the order written out.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            /**
             * On a parse failure, the partial message taken from e.getUnfinishedMessage() is still merged in the
             * finally block before the exception propagates. Fields read before the error
             * therefore stay in this builder.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                Spec m_spec = null;
                try {
                    m_spec = Spec.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    m_spec = (Spec) e.getUnfinishedMessage();
                    throw sneakyThrow(e);
                } finally {
                    if (m_spec != null) {
                        mergeFrom(m_spec);
                    }
                }
                return this;
            }

            public boolean hasRenderEntityUuid() {
                return (bitField0_ & 1) == 1;
            }

            /**
             * Like the message getter: bytes are decoded on each call, and the String replaces
             * them only when they are valid UTF-8.
             */
            public String getRenderEntityUuid() {
                Object ref = renderEntityUuid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        renderEntityUuid_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Encodes the value to UTF-8 and caches the bytes in place of the String.
             */
            public ByteString getRenderEntityUuidBytes() {
                Object ref = renderEntityUuid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    renderEntityUuid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected with NullPointerException. Any other value, including "", sets bit
             * 1, so it counts as present and is written out.
             */
            public Builder setRenderEntityUuid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                renderEntityUuid_ = value;
                return this;
            }

            /**
             * Clears bit 1 and restores "", the default instance's value from initFields.
             */
            public Builder clearRenderEntityUuid() {
                bitField0_ &= ~1;
                renderEntityUuid_ = Spec.getDefaultInstance().getRenderEntityUuid();
                return this;
            }

            /**
             * Stores the bytes without a UTF-8 check; invalid sequences only show up when
             * getRenderEntityUuid decodes them.
             */
            public Builder setRenderEntityUuidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                renderEntityUuid_ = value;
                return this;
            }

            /**
             * Copy on write: the first change after build, merge, clear or creation copies the
             * current list into a new ArrayList and sets bit 2. Later changes skip the copy until
             * buildPartial or clearClassification clears the bit.
             */
            private void ensureClassificationIsMutable() {
                if ((bitField0_ & 2) != 2) {
                    classification_ = new ArrayList<>(classification_);
                    bitField0_ |= 2;
                }
            }

            /**
             * Read-only view of the list held at call time. In-place edits made later show through
             * it, but once ensureClassificationIsMutable swaps in a copy, the view keeps showing
             * the old list.
             */
            public List<Classification> getClassificationList() {
                return Collections.unmodifiableList(classification_);
            }

            public int getClassificationCount() {
                return classification_.size();
            }

            public Classification getClassification(int index) {
                return classification_.get(index);
            }

            /**
             * Replaces an existing element, so index must be below getClassificationCount(), or
             * List.set throws IndexOutOfBoundsException.
             */
            public Builder setClassification(int index, Classification value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureClassificationIsMutable();
                classification_.set(index, value);
                return this;
            }

            /**
             * build() runs at once, so later changes to builderForValue are not seen by this list.
             */
            public Builder setClassification(int index, Classification.Builder builderForValue) {
                ensureClassificationIsMutable();
                classification_.set(index, builderForValue.build());
                return this;
            }

            public Builder addClassification(Classification value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureClassificationIsMutable();
                classification_.add(value);
                return this;
            }

            /**
             * Inserts at index and shifts later elements right; index may equal the current size,
             * which appends.
             */
            public Builder addClassification(int index, Classification value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureClassificationIsMutable();
                classification_.add(index, value);
                return this;
            }

            public Builder addClassification(Classification.Builder builderForValue) {
                ensureClassificationIsMutable();
                classification_.add(builderForValue.build());
                return this;
            }

            public Builder addClassification(int index, Classification.Builder builderForValue) {
                ensureClassificationIsMutable();
                classification_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Copies every element of values onto the end of the list through the library helper.
             */
            public Builder addAllClassification(Iterable<? extends Classification> values) {
                ensureClassificationIsMutable();
                AbstractMessageLite.Builder.addAll(values, classification_);
                return this;
            }

            /**
             * Swaps in the shared empty list and clears bit 2, so the next change allocates a
             * fresh ArrayList.
             */
            public Builder clearClassification() {
                classification_ = Collections.emptyList();
                bitField0_ &= ~2;
                return this;
            }

            /**
             * Removes one element and shifts later ones left; an index out of range throws
             * IndexOutOfBoundsException.
             */
            public Builder removeClassification(int index) {
                ensureClassificationIsMutable();
                classification_.remove(index);
                return this;
            }

            /**
             * Presence of presets in the builder is bit 4; bit 2 is taken by the list ownership
             * flag.
             */
            public boolean hasPresets() {
                return (bitField0_ & 4) == 4;
            }

            public Geqpreset.GeqPresetCollection getPresets() {
                return presets_;
            }

            /**
             * Replaces any earlier value outright, unlike mergePresets.
             */
            public Builder setPresets(Geqpreset.GeqPresetCollection value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                presets_ = value;
                bitField0_ |= 4;
                return this;
            }

            /**
             * The builder is built at once, so later changes to it are not seen here.
             */
            public Builder setPresets(Geqpreset.GeqPresetCollection.Builder builderForValue) {
                presets_ = builderForValue.build();
                bitField0_ |= 4;
                return this;
            }

            /**
             * Merges only when presets was set and is not the shared default instance; otherwise
             * value is adopted directly. Example: if nothing was set, value is stored as given; if
             * an earlier value is set, the result comes from that value's builder after
             * mergeFrom(value).
             */
            public Builder mergePresets(Geqpreset.GeqPresetCollection value) {
                if ((bitField0_ & 4) == 4 && presets_ != Geqpreset.GeqPresetCollection.getDefaultInstance()) {
                    presets_ = Geqpreset.GeqPresetCollection.newBuilder(presets_).mergeFrom(value).buildPartial();
                } else {
                    presets_ = value;
                }
                bitField0_ |= 4;
                return this;
            }

            /**
             * Restores the default instance and clears bit 4, so buildPartial reports presets as
             * absent.
             */
            public Builder clearPresets() {
                presets_ = Geqpreset.GeqPresetCollection.getDefaultInstance();
                bitField0_ &= ~4;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Spec has no required fields, so a builder is always ready to build.
             */
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    /**
     * Read accessors shared by Spec and Spec.Builder, so code that only reads these fields can
     * take either.
     */
    public interface SpecOrBuilder extends MessageLiteOrBuilder {
        boolean hasRenderEntityUuid();

        String getRenderEntityUuid();

        ByteString getRenderEntityUuidBytes();

        List<Classification> getClassificationList();

        Classification getClassification(int index);

        int getClassificationCount();

        boolean hasPresets();

        Geqpreset.GeqPresetCollection getPresets();
    }

    /**
     * Immutable message with field 1 (type, string) and field 2 (supportedOutputChains, repeated
     * OutputChain). bitField0_ bit 1 marks type as present; the list has no presence bit.
     */
    public static final class Classification extends GeneratedMessageLite implements ClassificationOrBuilder {
        public static final int SUPPORTEDOUTPUTCHAINS_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;

        public static Parser<Classification> PARSER = new AbstractParser<Classification>() {
            @Override
            public Classification parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new Classification(input, extensionRegistry);
            }
        };

        private static final Classification defaultInstance = new Classification(true);

        static {
            defaultInstance.initFields();
        }

        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Empty immutable list by default, replaced by a frozen list after parsing or by
         * buildPartial.
         */
        private List<OutputChain> supportedOutputChains_;
        private int bitField0_;
        /**
         * Holds either a String or a ByteString, switched lazily by getType and getTypeBytes.
         */
        private Object type_;
        private final ByteString unknownFields;

        private Classification(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private Classification(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }

        public static Classification getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Classification getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Same loop as Spec's stream constructor: tag 10 sets type, tag 18 appends an OutputChain,
         * and every other tag goes to unknownFields. Tags 26 and 34 that Spec uses are unknown
         * here.
         */
        private Classification(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            initFields();
            ByteString.Output unknownFieldsBuilder = ByteString.newOutput();
            CodedOutputStream output = CodedOutputStream.newInstance(unknownFieldsBuilder);
            boolean done = false;
            int mutable_bitField0_ = 0;

            try {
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
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 1;
                            type_ = bs;
                            break;
                        }
                        // Each tag-18 record is one length-delimited OutputChain; readMessage
                        // limits the nested parser to that length, so its readTag returns 0 at the
                        // record's end.
                        case 18: {
                            if ((mutable_bitField0_ & 2) != 2) {
                                supportedOutputChains_ = new ArrayList<>();
                                mutable_bitField0_ |= 2;
                            }
                            supportedOutputChains_.add(input.readMessage(OutputChain.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The exception carries the partly filled message, which Builder.mergeFrom still
                // merges before rethrowing.
                throw sneakyThrow(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Only a list created during this parse is frozen; the default empty list is left
                // as it is.
                if ((mutable_bitField0_ & 2) == 2) {
                    supportedOutputChains_ = Collections.unmodifiableList(supportedOutputChains_);
                }
                try {
                    output.flush();
                } catch (IOException ignored) {
                } finally {
                    unknownFields = unknownFieldsBuilder.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public Parser<Classification> getParserForType() {
            return PARSER;
        }

        public boolean hasType() {
            return (bitField0_ & 1) == 1;
        }

        /**
         * Decodes stored bytes on demand; the String is cached only when the bytes are valid
         * UTF-8, otherwise each call decodes again.
         */
        public String getType() {
            Object ref = type_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                    type_ = s;
                return s;
            }
        }

        /**
         * Encodes and caches the UTF-8 bytes in place of the String.
         */
        public ByteString getTypeBytes() {
            Object ref = type_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                type_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Returned without copying; it is never a list that a builder can still change, because of
         * freezing in the constructor and in buildPartial.
         */
        public List<OutputChain> getSupportedOutputChainsList() {
            return supportedOutputChains_;
        }

        public List<? extends OutputChainOrBuilder>getSupportedOutputChainsOrBuilderList() {
            return supportedOutputChains_;
        }

        public int getSupportedOutputChainsCount() {
            return supportedOutputChains_.size();
        }

        /**
         * The index must be below getSupportedOutputChainsCount(), or List.get throws
         * IndexOutOfBoundsException.
         */
        public OutputChain getSupportedOutputChains(int index) {
            return supportedOutputChains_.get(index);
        }

        public OutputChainOrBuilder getSupportedOutputChainsOrBuilder(int index) {
            return supportedOutputChains_.get(index);
        }

        /**
         * Defaults for absent fields; runs before parsing and once for defaultInstance.
         */
        private void initFields() {
            type_ = "";
            supportedOutputChains_ = Collections.emptyList();
        }

        /**
         * No required fields, so this always returns true after caching 1.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * getSerializedSize runs first so nested OutputChain sizes are memoized before their
         * length prefixes are written. Order: field 1, each field 2 element, then unknown bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                output.writeBytes(1, getTypeBytes());
            }
            for (int i = 0; i < supportedOutputChains_.size(); i++) {
                output.writeMessage(2, supportedOutputChains_.get(i));
            }
            output.writeRawBytes(unknownFields);
        }

        /**
         * Example: type "x" and one empty OutputChain: computeBytesSize(1, 1 byte) = 3,
         * computeMessageSize(2, empty) = 1 tag + 1 length + 0 = 2, so the total is 5 with no
         * unknown bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, getTypeBytes());
            }
            for (int index = 0; index < supportedOutputChains_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(2, supportedOutputChains_.get(index));
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization goes through the base class's replacement object.
         */
        protected Object writeReplace() {
            return super.writeReplace();
        }

        /**
         * Each parse overload delegates to PARSER; malformed input throws
         * InvalidProtocolBufferException.
         */
        public static Classification parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Classification parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Classification parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Classification parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Classification parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Classification parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, so messages can be read one after another from a
         * stream; returns null at the stream's end.
         */
        public static Classification parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Classification parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Classification parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Classification parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from a copy of prototype; its list is shared until this builder first changes it.
         */
        public static Builder newBuilder(Classification prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable builder for Classification. bitField0_ bit 1 marks type as set and bit 2 means
         * supportedOutputChains_ is an ArrayList owned by this builder.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Classification, Builder> implements ClassificationOrBuilder {
            private int bitField0_;
            private Object type_ = "";
            private List<OutputChain> supportedOutputChains_ = Collections.emptyList();

            @Override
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
             * Resets both fields and clears both bits; the old list is replaced rather than
             * emptied, so messages built earlier keep it.
             */
            public Builder clear() {
                super.clear();
                type_ = "";
                bitField0_ &= ~1;
                supportedOutputChains_ = Collections.emptyList();
                bitField0_ &= ~2;
                return this;
            }

            /**
             * buildPartial freezes the list first, so the copy and this builder cannot change each
             * other's elements.
             */
            public Builder clone_2() {
                return create().mergeFrom(buildPartial());
            }

            public Classification getDefaultInstanceForType() {
                return Classification.getDefaultInstance();
            }

            /**
             * isInitialized is always true, so this never throws for Classification.
             */
            public Classification build() {
                Classification result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Bit 1 carries over as is. The list is frozen and bit 2 cleared, so the next change
             * on this builder copies the list instead of editing the one the new message holds.
             */
            public Classification buildPartial() {
                Classification result = new Classification(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.type_ = type_;
                if ((bitField0_ & 2) == 2) {
                    supportedOutputChains_ = Collections.unmodifiableList(supportedOutputChains_);
                    bitField0_ &= ~2;
                }
                result.supportedOutputChains_ = supportedOutputChains_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * A present type overwrites this builder's type, lists are concatenated and unknown
             * bytes appended; only the shared default instance is skipped by identity.
             */
            public Builder mergeFrom(Classification other) {
                if (other == Classification.getDefaultInstance()) return this;

                if (other.hasType()) {
                    bitField0_ |= 1;
                    type_ = other.type_;
                }
                // An empty builder list adopts other's frozen list directly with bit 2 cleared;
                // otherwise the elements are copied onto the end: [p] merged with [q] gives [p,
                // q].
                if (!other.supportedOutputChains_.isEmpty()) {
                    if (supportedOutputChains_.isEmpty()) {
                        supportedOutputChains_ = other.supportedOutputChains_;
                        bitField0_ &= ~2;
                    } else {
                        ensureSupportedOutputChainsIsMutable();
                        supportedOutputChains_.addAll(other.supportedOutputChains_);
                    }
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            /**
             * On a parse failure the partial message from e.getUnfinishedMessage() is still merged before the
             * exception propagates.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                Classification m_classification = null;
                try {
                    m_classification = Classification.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    m_classification = (Classification) e.getUnfinishedMessage();
                    throw sneakyThrow(e);
                } finally {
                    if (m_classification != null) {
                        mergeFrom(m_classification);
                    }
                }
                return this;
            }

            public boolean hasType() {
                return (bitField0_ & 1) == 1;
            }

            /**
             * Decodes on demand and caches the String only when the bytes are valid UTF-8.
             */
            public String getType() {
                Object ref = type_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        type_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getTypeBytes() {
                Object ref = type_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    type_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null throws NullPointerException; "" still sets bit 1 and is written out.
             */
            public Builder setType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                type_ = value;
                return this;
            }

            /**
             * Clears bit 1 and restores the default "".
             */
            public Builder clearType() {
                bitField0_ &= ~1;
                type_ = Classification.getDefaultInstance().getType();
                return this;
            }

            /**
             * Stores bytes without a UTF-8 check; getType decodes them later.
             */
            public Builder setTypeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                type_ = value;
                return this;
            }

            /**
             * Copy on write, as in Spec.Builder: the first change after build, merge or clear
             * copies the list into a new ArrayList and sets bit 2.
             */
            private void ensureSupportedOutputChainsIsMutable() {
                if ((bitField0_ & 2) != 2) {
                    supportedOutputChains_ = new ArrayList<>(supportedOutputChains_);
                    bitField0_ |= 2;
                }
            }

            /**
             * View of the list held at call time; it stops showing changes once a copy is swapped
             * in.
             */
            public List<OutputChain> getSupportedOutputChainsList() {
                return Collections.unmodifiableList(supportedOutputChains_);
            }

            public int getSupportedOutputChainsCount() {
                return supportedOutputChains_.size();
            }

            public OutputChain getSupportedOutputChains(int index) {
                return supportedOutputChains_.get(index);
            }

            /**
             * Replaces an existing element; the index must be below the current size.
             */
            public Builder setSupportedOutputChains(int index, OutputChain value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSupportedOutputChainsIsMutable();
                supportedOutputChains_.set(index, value);
                return this;
            }

            /**
             * build() runs at once, so later changes to builderForValue are not seen.
             */
            public Builder setSupportedOutputChains(int index, OutputChain.Builder builderForValue) {
                ensureSupportedOutputChainsIsMutable();
                supportedOutputChains_.set(index, builderForValue.build());
                return this;
            }

            public Builder addSupportedOutputChains(OutputChain value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSupportedOutputChainsIsMutable();
                supportedOutputChains_.add(value);
                return this;
            }

            /**
             * Inserts and shifts later elements; index equal to the size appends.
             */
            public Builder addSupportedOutputChains(int index, OutputChain value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSupportedOutputChainsIsMutable();
                supportedOutputChains_.add(index, value);
                return this;
            }

            public Builder addSupportedOutputChains(OutputChain.Builder builderForValue) {
                ensureSupportedOutputChainsIsMutable();
                supportedOutputChains_.add(builderForValue.build());
                return this;
            }

            public Builder addSupportedOutputChains(int index, OutputChain.Builder builderForValue) {
                ensureSupportedOutputChainsIsMutable();
                supportedOutputChains_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Appends every element of values after the current ones.
             */
            public Builder addAllSupportedOutputChains(Iterable<? extends OutputChain> values) {
                ensureSupportedOutputChainsIsMutable();
                AbstractMessageLite.Builder.addAll(values, supportedOutputChains_);
                return this;
            }

            /**
             * Swaps in the shared empty list and clears bit 2, so the next change allocates anew.
             */
            public Builder clearSupportedOutputChains() {
                supportedOutputChains_ = Collections.emptyList();
                bitField0_ &= ~2;
                return this;
            }

            /**
             * Removes one element; an out-of-range index throws IndexOutOfBoundsException.
             */
            public Builder removeSupportedOutputChains(int index) {
                ensureSupportedOutputChainsIsMutable();
                supportedOutputChains_.remove(index);
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * No required fields, so building always succeeds.
             */
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    /**
     * Read accessors shared by Classification and its builder.
     */
    public interface ClassificationOrBuilder extends MessageLiteOrBuilder {
        boolean hasType();

        String getType();

        ByteString getTypeBytes();

        List<OutputChain> getSupportedOutputChainsList();

        OutputChain getSupportedOutputChains(int index);

        int getSupportedOutputChainsCount();
    }

    /**
     * Immutable message with field 1 (name, string), field 2 (channels, repeated string) and field
     * 3 (route, message). bitField0_ bit 1 marks name as present and bit 2 marks route.
     */
    public static final class OutputChain extends GeneratedMessageLite implements OutputChainOrBuilder {
        public static final int CHANNELS_FIELD_NUMBER = 2;
        public static final int NAME_FIELD_NUMBER = 1;
        public static final int ROUTE_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;

        public static Parser<OutputChain> PARSER = new AbstractParser<OutputChain>() {
            @Override
            public OutputChain parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new OutputChain(input, extensionRegistry);
            }
        };

        private static final OutputChain defaultInstance = new OutputChain(true);

        static {
            defaultInstance.initFields();
        }

        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Never null: the RouteConfiguration default instance when absent.
         */
        private Routeconfiguration.RouteConfiguration route_;
        private int bitField0_;
        /**
         * Each element may be held as String or ByteString, and LazyStringList converts it when
         * asked for the other form.
         */
        private LazyStringList channels_;
        /**
         * Holds either a String or a ByteString, switched by getName and getNameBytes.
         */
        private Object name_;
        private final ByteString unknownFields;

        private OutputChain(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private OutputChain(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }

        public static OutputChain getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public OutputChain getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Same loop as the other stream constructors: tag 10 sets name, tag 18 appends a channel,
         * tag 26 reads or merges route, and every other tag goes to unknownFields.
         */
        private OutputChain(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            initFields();
            ByteString.Output unknownFieldsBuilder = ByteString.newOutput();
            CodedOutputStream output = CodedOutputStream.newInstance(unknownFieldsBuilder);
            boolean done = false;
            int mutable_bitField0_ = 0;

            try {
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
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 1;
                            name_ = bs;
                            break;
                        }
                        // Each tag-18 record adds one element kept as raw bytes; the first one
                        // replaces the shared empty list with a new LazyStringArrayList.
                        case 18: {
                            ByteString bs = input.readBytes();
                            if ((mutable_bitField0_ & 2) != 2) {
                                channels_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 2;
                            }
                            channels_.add(bs);
                            break;
                        }
                        // A repeated occurrence of field 3 is merged onto the earlier route
                        // through its builder rather than replacing it; bit 2 shows whether an
                        // earlier one was read.
                        case 26: {
                            Routeconfiguration.RouteConfiguration.Builder subBuilder = null;
                            if ((bitField0_ & 2) == 2) {
                                subBuilder = route_.toBuilder();
                            }
                            route_ = input.readMessage(Routeconfiguration.RouteConfiguration.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(route_);
                                route_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception so Builder.mergeFrom can
                // still merge it.
                throw sneakyThrow(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Runs in finally so it happens even on a failed parse. Only a list created by
                // this parse is converted, never the initial LazyStringArrayList.EMPTY.
                if ((mutable_bitField0_ & 2) == 2) {
                    channels_ = channels_.getUnmodifiableView();
                }
                try {
                    output.flush();
                } catch (IOException ignored) {
                } finally {
                    unknownFields = unknownFieldsBuilder.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public Parser<OutputChain> getParserForType() {
            return PARSER;
        }

        public boolean hasName() {
            return (bitField0_ & 1) == 1;
        }

        /**
         * Decodes on demand and caches the String only when the bytes are valid UTF-8.
         */
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                    name_ = s;
                return s;
            }
        }

        /**
         * Encodes and caches UTF-8 bytes in place of the String.
         */
        public ByteString getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Returned without copying: LazyStringArrayList.EMPTY, or an unmodifiable view from
         * parsing or buildPartial.
         */
        public ProtocolStringList getChannelsList() {
            return channels_;
        }

        public int getChannelsCount() {
            return channels_.size();
        }

        /**
         * LazyStringList decodes a stored ByteString element to a String when it is read.
         */
        public String getChannels(int index) {
            return channels_.get(index);
        }

        /**
         * Returns the element's bytes, encoding a String element if needed; writeTo and
         * getSerializedSize use this form.
         */
        public ByteString getChannelsBytes(int index) {
            return channels_.getByteString(index);
        }

        /**
         * Uses message bit 2; the builder tracks route with bit 4.
         */
        public boolean hasRoute() {
            return (bitField0_ & 2) == 2;
        }

        public Routeconfiguration.RouteConfiguration getRoute() {
            return route_;
        }

        /**
         * Defaults for absent fields; runs before parsing and once for defaultInstance.
         */
        private void initFields() {
            name_ = "";
            channels_ = LazyStringArrayList.EMPTY;
            route_ = Routeconfiguration.RouteConfiguration.getDefaultInstance();
        }

        /**
         * No required fields, so this always returns true after caching 1.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * getSerializedSize runs first so the route's size is memoized before writeMessage writes
         * its length. Order: field 1, each channel as field 2, field 3, then unknown bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                output.writeBytes(1, getNameBytes());
            }
            for (int i = 0; i < channels_.size(); i++) {
                output.writeBytes(2, channels_.getByteString(i));
            }
            if ((bitField0_ & 2) == 2) {
                output.writeMessage(3, route_);
            }
            output.writeRawBytes(unknownFields);
        }

        /**
         * Sums each present field. Channel payloads are summed without tags in dataSize, and the
         * tags are added separately below.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, getNameBytes());
            }
            int dataSize = 0;
            for (int index = 0; index < channels_.size(); index++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(channels_.getByteString(index));
            }
            size += dataSize;
            // Tag 18 is below 128, so it takes one varint byte per element. Example: channels "L"
            // and "R" each cost 1 length byte + 1 = 2, so dataSize is 4 and the tags add 2, giving
            // 6.
            size += 1 * getChannelsList().size();
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(3, route_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization goes through the base class's replacement object.
         */
        protected Object writeReplace() {
            return super.writeReplace();
        }

        /**
         * Each parse overload delegates to PARSER; malformed input throws
         * InvalidProtocolBufferException.
         */
        public static OutputChain parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static OutputChain parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static OutputChain parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static OutputChain parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static OutputChain parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static OutputChain parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first; returns null when the stream is already at its end.
         */
        public static OutputChain parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static OutputChain parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static OutputChain parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static OutputChain parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from a copy of prototype; the channel list is shared until this builder changes
         * it.
         */
        public static Builder newBuilder(OutputChain prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable builder for OutputChain. bitField0_ bit 1 marks name as set, bit 2 means
         * channels_ is a LazyStringArrayList owned by this builder, and bit 4 marks route as set.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<OutputChain, Builder> implements OutputChainOrBuilder {
            private int bitField0_;
            private Object name_ = "";
            private LazyStringList channels_ = LazyStringArrayList.EMPTY;
            private Routeconfiguration.RouteConfiguration route_ = Routeconfiguration.RouteConfiguration.getDefaultInstance();

            @Override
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
             * Resets all three fields and clears every bit; the old channel list is replaced, not
             * emptied.
             */
            public Builder clear() {
                super.clear();
                name_ = "";
                bitField0_ &= ~1;
                channels_ = LazyStringArrayList.EMPTY;
                bitField0_ &= ~2;
                route_ = Routeconfiguration.RouteConfiguration.getDefaultInstance();
                bitField0_ &= ~4;
                return this;
            }

            /**
             * buildPartial freezes the channel list first, so the copy and this builder do not
             * share a list either one can change.
             */
            public Builder clone_2() {
                return create().mergeFrom(buildPartial());
            }

            public OutputChain getDefaultInstanceForType() {
                return OutputChain.getDefaultInstance();
            }

            /**
             * isInitialized is always true, so this never throws for OutputChain.
             */
            public OutputChain build() {
                OutputChain result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Maps builder bit 1 to message bit 1 and builder bit 4 to message bit 2; bit 2 is
             * list ownership and is not carried over. Example: builder bits 7 give message bits 3.
             */
            public OutputChain buildPartial() {
                OutputChain result = new OutputChain(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.name_ = name_;
                if ((bitField0_ & 2) == 2) {
                    // Clearing bit 2 after taking the view makes the next change copy into a new
                    // list instead of editing the one the built message holds.
                    channels_ = channels_.getUnmodifiableView();
                    bitField0_ &= ~2;
                }
                result.channels_ = channels_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 2;
                }
                result.route_ = route_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * A present name overwrites, channel lists are concatenated, route is merged through
             * mergeRoute, and unknown bytes are appended; only the shared default instance is
             * skipped.
             */
            public Builder mergeFrom(OutputChain other) {
                if (other == OutputChain.getDefaultInstance()) return this;

                if (other.hasName()) {
                    bitField0_ |= 1;
                    name_ = other.name_;
                }
                if (!other.channels_.isEmpty()) {
                    // An empty builder list adopts other's unmodifiable list directly with bit 2
                    // cleared; otherwise the channels are appended: ["L"] merged with ["R"] gives
                    // ["L", "R"].
                    if (channels_.isEmpty()) {
                        channels_ = other.channels_;
                        bitField0_ &= ~2;
                    } else {
                        ensureChannelsIsMutable();
                        channels_.addAll(other.channels_);
                    }
                }
                if (other.hasRoute()) {
                    mergeRoute(other.getRoute());
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            /**
             * On a parse failure the partial message from e.getUnfinishedMessage() is still merged before the
             * exception propagates.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                OutputChain m_outputChain = null;
                try {
                    m_outputChain = OutputChain.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    m_outputChain = (OutputChain) e.getUnfinishedMessage();
                    throw sneakyThrow(e);
                } finally {
                    if (m_outputChain != null) {
                        mergeFrom(m_outputChain);
                    }
                }
                return this;
            }

            public boolean hasName() {
                return (bitField0_ & 1) == 1;
            }

            /**
             * Decodes on demand and caches the String only when the bytes are valid UTF-8.
             */
            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        name_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null throws NullPointerException; "" still sets bit 1 and is written out.
             */
            public Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                name_ = value;
                return this;
            }

            /**
             * Clears bit 1 and restores the default "".
             */
            public Builder clearName() {
                bitField0_ &= ~1;
                name_ = OutputChain.getDefaultInstance().getName();
                return this;
            }

            /**
             * Stores bytes without a UTF-8 check; getName decodes them later.
             */
            public Builder setNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                name_ = value;
                return this;
            }

            /**
             * Copy on write: the first change after build, merge or clear copies the elements into
             * a new LazyStringArrayList and sets bit 2.
             */
            private void ensureChannelsIsMutable() {
                if ((bitField0_ & 2) != 2) {
                    channels_ = new LazyStringArrayList(channels_);
                    bitField0_ |= 2;
                }
            }

            /**
             * Unmodifiable view of the current list, so callers cannot change the builder's
             * channels through it.
             */
            public ProtocolStringList getChannelsList() {
                return channels_.getUnmodifiableView();
            }

            public int getChannelsCount() {
                return channels_.size();
            }

            public String getChannels(int index) {
                return channels_.get(index);
            }

            public ByteString getChannelsBytes(int index) {
                return channels_.getByteString(index);
            }

            /**
             * Replaces an existing element; the index must be below getChannelsCount().
             */
            public Builder setChannels(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChannelsIsMutable();
                channels_.set(index, value);
                return this;
            }

            public Builder addChannels(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChannelsIsMutable();
                channels_.add(value);
                return this;
            }

            /**
             * Appends every string in values after the current channels.
             */
            public Builder addAllChannels(Iterable<String> values) {
                ensureChannelsIsMutable();
                AbstractMessageLite.Builder.addAll(values, channels_);
                return this;
            }

            /**
             * Swaps in the shared empty list and clears bit 2, so the next change allocates a
             * fresh list.
             */
            public Builder clearChannels() {
                channels_ = LazyStringArrayList.EMPTY;
                bitField0_ &= ~2;
                return this;
            }

            /**
             * Adds the bytes without a UTF-8 check; getChannels decodes them on read.
             */
            public Builder addChannelsBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChannelsIsMutable();
                channels_.add(value);
                return this;
            }

            public boolean hasRoute() {
                return (bitField0_ & 4) == 4;
            }

            public Routeconfiguration.RouteConfiguration getRoute() {
                return route_;
            }

            /**
             * Replaces any earlier route outright, unlike mergeRoute.
             */
            public Builder setRoute(Routeconfiguration.RouteConfiguration value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                route_ = value;
                bitField0_ |= 4;
                return this;
            }

            /**
             * build() runs at once, so later changes to builderForValue are not seen.
             */
            public Builder setRoute(Routeconfiguration.RouteConfiguration.Builder builderForValue) {
                route_ = builderForValue.build();
                bitField0_ |= 4;
                return this;
            }

            /**
             * Merges only when a route was set and is not the shared default instance; otherwise
             * value is adopted as given. Either way bit 4 ends up set.
             */
            public Builder mergeRoute(Routeconfiguration.RouteConfiguration value) {
                if ((bitField0_ & 4) == 4 && route_ != Routeconfiguration.RouteConfiguration.getDefaultInstance()) {
                    route_ = Routeconfiguration.RouteConfiguration.newBuilder(route_).mergeFrom(value).buildPartial();
                } else {
                    route_ = value;
                }
                bitField0_ |= 4;
                return this;
            }

            /**
             * Restores the default instance and clears bit 4, so the built message reports no
             * route.
             */
            public Builder clearRoute() {
                route_ = Routeconfiguration.RouteConfiguration.getDefaultInstance();
                bitField0_ &= ~4;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * No required fields, so building always succeeds.
             */
            public final boolean isInitialized() {
                return true;
            }
        }
    }

    /**
     * Read accessors shared by OutputChain and its builder.
     */
    public interface OutputChainOrBuilder extends MessageLiteOrBuilder {
        boolean hasName();

        String getName();

        ByteString getNameBytes();

        ProtocolStringList getChannelsList();

        int getChannelsCount();

        String getChannels(int index);

        ByteString getChannelsBytes(int index);

        boolean hasRoute();

        Routeconfiguration.RouteConfiguration getRoute();
    }
}
