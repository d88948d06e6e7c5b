/*
 * Defines two immutable protocol-buffer-lite message types, each with a builder and a read-only
 * interface. Aeq holds a uuid, a channel mask, three text fields and repeated FilterBank and
 * AudioRouteInfo entries. FilterBank holds a ChannelBands descriptor, two int32 orders and two
 * repeated CoefTable lists. Bytes come in through the static parseFrom methods, which reach
 * PARSER, whose parsePartialFrom runs a private streaming constructor that reads tagged fields
 * until the end and keeps unrecognised ones as raw bytes. Output runs the other way: writeTo fills
 * the memoized size, walks the fields in number order and appends the kept unknown bytes. Builders
 * collect values under their own presence bits and copy a list before its first edit, and
 * buildPartial hands the values to a new message.
 */
package com.soldanor.pb.coef;

import com.soldanor.pb.dcc.Audioroute;
import com.soldanor.pb.tech.Peq2;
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
 * Serves only as a namespace for the nested message types and their OrBuilder interfaces; the
 * private constructor keeps it from being instantiated.
 */
public final class CoefAeq2 {
private CoefAeq2() {}

/**
 * The body is empty, so this registers nothing and passing any registry, including null, has no
 * effect.
 */
public static void registerAllExtensions(ExtensionRegistryLite registry) {}

/**
 * Every field is set once, either by the streaming constructor or by Builder.buildPartial. The
 * only later writes are the getters swapping a text field between its String and ByteString forms,
 * and the memoized size and init flag.
 */
public static final class Aeq extends
        GeneratedMessageLite implements
        AeqOrBuilder {
    // Use Aeq.newBuilder() to construct.
    private Aeq(GeneratedMessageLite.Builder<?, ?> builder) {
        // The base class takes what it needs from the builder. buildPartial calls this constructor
        // first and then copies the field values across itself.
        super(builder);
        // Unknown bytes collected by the builder, for example through mergeFrom of another
        // message, travel with the built message so writeTo can emit them again.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block at the end of the class. The fields stay null until that block
     * calls initFields on the new instance.
     */
    private Aeq(boolean noInit) { this.unknownFields = ByteString.EMPTY; }
    
    /**
     * Assigned once in the static block at the bottom. getDefaultInstance, the builders' clear
     * methods and the identity check at the top of mergeFrom all rely on it being one shared
     * object.
     */
    private static final Aeq defaultInstance;
    public static Aeq getDefaultInstance() {
        return defaultInstance;
    }
    
    public Aeq getDefaultInstanceForType() {
        return defaultInstance;
    }
    
    /**
     * Bytes of every field the parser did not recognise, kept in wire form. writeTo appends them
     * after the known fields and getSerializedSize counts them, so a round trip keeps fields this
     * class has no case for.
     */
    private final ByteString unknownFields;
    /**
     * Each case label below is a whole tag: the field number shifted left three bits, plus the
     * wire type. For example, 26 is field 3 with type 2 (3 << 3 | 2 = 26), and 16 is field 2 as a
     * varint (2 << 3 | 0). A scalar or text field that appears twice keeps its last value, and a
     * repeated field appends.
     */
    private Aeq(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        try {
            // A tag that never appears leaves its field untouched, so every field must start at
            // its default here. Without this call the text fields and lists would stay null.
            initFields();
            // Local flags marking which repeated list this parse has already replaced with its own
            // ArrayList: 0x04 for coefficientTable_ and 0x40 for audioRouteInfo_. They are
            // separate from the presence bits in bitField0_, where 0x04 means version.
            int mutable_bitField0_ = 0;
            // Unrecognised fields are copied into this in-memory buffer through a
            // CodedOutputStream. The finally block below turns the buffer into unknownFields.
            ByteString.Output unknownFields =
                    ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    // A tag of 0 marks the end of the input and ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tags not listed here go to parseUnknownField, which copies them into the
                        // unknown-field buffer. That includes a known field number arriving with a
                        // different wire type, because the case labels match whole tags. A false
                        // result ends the loop just as tag 0 does.
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Field 1, tag 10 (1 << 3 | 2). The raw bytes are stored and decoded only
                        // when getUuid is called, so bytes that are not valid UTF-8 do not fail
                        // the parse.
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            uuid_ = bs;
                            break;
                        }
                        // Field 2, tag 16 (2 << 3 | 0), read as a varint. A negative mask is
                        // stored exactly as read.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            channelMask_ = input.readInt32();
                            break;
                        }
                        // Field 3, tag 26. The first occurrence replaces the shared empty default
                        // list with a new ArrayList, because Collections.emptyList() rejects add.
                        // Later occurrences append in stream order.
                        case 26: {
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                coefficientTable_ = new ArrayList<FilterBank>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            coefficientTable_.add(input.readMessage(FilterBank.PARSER, extensionRegistry));
                            break;
                        }
                        // Field 4, tag 34. In the message, version's presence bit is 0x04 because
                        // the repeated fields take no presence bit here. The builder keeps version
                        // at 0x08, and buildPartial shifts it down.
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            version_ = bs;
                            break;
                        }
                        // Field 5, tag 42. Its presence bit is 0x08 here and 0x10 in the builder.
                        case 42: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            description_ = bs;
                            break;
                        }
                        // Field 6, tag 50. Its presence bit is 0x10 here and 0x20 in the builder.
                        case 50: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000010;
                            coefUri_ = bs;
                            break;
                        }
                        // Field 7, tag 58. It follows the same create-on-first-use pattern as
                        // field 3, tracked by the local flag 0x40.
                        case 58: {
                            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                                audioRouteInfo_ = new ArrayList<Audioroute.AudioRouteInfo>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            audioRouteInfo_.add(input.readMessage(Audioroute.AudioRouteInfo.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception, so Builder.mergeFrom can
                // still keep the fields that were read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are rewrapped as InvalidProtocolBufferException, so callers
                // see a single exception type that also carries the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // This runs on success and on failure alike. Lists filled during the parse are
                // wrapped as read-only views, so neither a finished message nor a partial one can
                // be changed through its getters.
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    coefficientTable_ = Collections.unmodifiableList(coefficientTable_);
                }
                if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                    audioRouteInfo_ = Collections.unmodifiableList(audioRouteInfo_);
                }
                // A failing flush is swallowed. The inner finally still stores whatever reached
                // the buffer as unknownFields.
                try { unknownFieldsCodedOutput.flush(); } catch (IOException ic) {
                } finally {
                    this.unknownFields = unknownFields.toByteString();
                }
                makeExtensionsImmutable();
            }
        } catch (Throwable e) {
            // Any Throwable, including the checked InvalidProtocolBufferException thrown above,
            // leaves through sneakyThrow unchanged, because this constructor declares no
            // exceptions.
            throw sneakyThrow(e);
        }
    }
    
    /**
     * Every static parseFrom and parseDelimitedFrom overload goes through this object.
     * AbstractParser turns the input into a CodedInputStream and calls parsePartialFrom, which
     * only runs the streaming constructor.
     */
    public static Parser<Aeq> PARSER =
            new com.google.protobuf.AbstractParser<Aeq>() {
                public Aeq parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) {
                    return new Aeq(input, extensionRegistry);
                }
            };
    
    @Override
    public Parser<Aeq> getParserForType() {
        return PARSER;
    }
    
    /**
     * Presence bits for the optional single fields: 0x01 uuid, 0x02 channelMask, 0x04 version,
     * 0x08 description, 0x10 coefUri. Repeated fields have no bit; an empty list is how absence
     * shows for them.
     */
    private int bitField0_;
    public static final int UUID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. The getter pair below converts between the two and
     * stores the converted form back into this field.
     */
    private Object uuid_;
    /**
     * The getter returns the initFields default whether or not the field was sent. Only this bit
     * tells an explicitly sent default apart from an absent field, and only a set bit makes
     * writeTo emit field 1.
     */
    public boolean hasUuid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * The field holds either a String or the bytes as read. The decoded String replaces the bytes
     * only when bs.isValidUtf8() is true; otherwise every call decodes again.
     */
    public String getUuid() {
        java.lang.Object ref = uuid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                uuid_ = s;
            }
            return s;
        }
    }
    /**
     * Encodes a String value to UTF-8 and stores the ByteString back, so writeTo and
     * getSerializedSize, which both call this, reuse the encoded form. A later getUuid decodes it
     * again.
     */
    public ByteString
        getUuidBytes() {
        java.lang.Object ref = uuid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            uuid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    
    public static final int CHANNEL_MASK_FIELD_NUMBER = 2;
    private int channelMask_;
    public boolean hasChannelMask() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Returns 0 when hasChannelMask is false, because initFields sets 0 and only the parser writes
     * this field.
     */
    public int getChannelMask() {
        return channelMask_;
    }
    
    public static final int COEFFICIENT_TABLE_FIELD_NUMBER = 3;
    /**
     * After initFields, the parser and buildPartial, this field holds either the empty default
     * list or a read-only list, never a list that can be edited through this message.
     */
    private List<FilterBank> coefficientTable_;
    /**
     * Returns the stored list itself, not a copy. To change it, go through toBuilder, whose first
     * edit copies the list.
     */
    public List<FilterBank> getCoefficientTableList() {
        return coefficientTable_;
    }
    /**
     * Returns the same list, typed for callers that accept both messages and builders.
     */
    public List<? extends FilterBankOrBuilder>
    getCoefficientTableOrBuilderList() {
        return coefficientTable_;
    }
    public int getCoefficientTableCount() {
        return coefficientTable_.size();
    }
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to count minus 1, as List.get does.
     */
    public FilterBank getCoefficientTable(int index) {
        return coefficientTable_.get(index);
    }
    public FilterBankOrBuilder getCoefficientTableOrBuilder(
            int index) {
        return coefficientTable_.get(index);
    }
    
    public static final int VERSION_FIELD_NUMBER = 4;
    private Object version_;
    public boolean hasVersion() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Decodes and caches in the same way as getUuid, including leaving invalid UTF-8 as bytes.
     */
    public String getVersion() {
        java.lang.Object ref = version_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                version_ = s;
            }
            return s;
        }
    }
    public ByteString
        getVersionBytes() {
        // Behaves like getUuidBytes: a String value is encoded once and replaced by its bytes.
        java.lang.Object ref = version_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            version_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    
    public static final int DESCRIPTION_FIELD_NUMBER = 5;
    private Object description_;
    public boolean hasDescription() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getDescription() {
        java.lang.Object ref = description_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                description_ = s;
            }
            return s;
        }
    }
    public ByteString
        getDescriptionBytes() {
        java.lang.Object ref = description_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            description_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    
    public static final int COEFURI_FIELD_NUMBER = 6;
    /**
     * coefUri_ uses presence bit 0x10 in the message and 0x20 in the builder; hasCoefUri below
     * tests 0x10.
     */
    private Object coefUri_;
    public boolean hasCoefUri() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getCoefUri() {
        java.lang.Object ref = coefUri_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                coefUri_ = s;
            }
            return s;
        }
    }
    public ByteString
        getCoefUriBytes() {
        java.lang.Object ref = coefUri_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            coefUri_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    
    public static final int AUDIO_ROUTE_INFO_FIELD_NUMBER = 7;
    /**
     * A repeated field of Audioroute.AudioRouteInfo messages. Like coefficientTable_, it is
     * shared, not copied, with the builder that produced it, and it is never editable through the
     * message.
     */
    private List<Audioroute.AudioRouteInfo> audioRouteInfo_;
    public List<Audioroute.AudioRouteInfo> getAudioRouteInfoList() {
        return audioRouteInfo_;
    }
    public List<? extends Audioroute.AudioRouteInfoOrBuilder>
    getAudioRouteInfoOrBuilderList() {
        return audioRouteInfo_;
    }
    public int getAudioRouteInfoCount() {
        return audioRouteInfo_.size();
    }
    public Audioroute.AudioRouteInfo getAudioRouteInfo(int index) {
        return audioRouteInfo_.get(index);
    }
    public Audioroute.AudioRouteInfoOrBuilder getAudioRouteInfoOrBuilder(
            int index) {
        return audioRouteInfo_.get(index);
    }
    
    /**
     * Sets every field to its default without touching bitField0_, so no optional field reports as
     * present. Both the streaming constructor and the static default-instance block depend on
     * this.
     */
    private void initFields() {
        uuid_ = "";
        channelMask_ = 0;
        coefficientTable_ = Collections.emptyList();
        version_ = "";
        description_ = "";
        coefUri_ = "";
        audioRouteInfo_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * A three-state cache: -1 means not yet checked, 1 means true, 0 means false.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;
        
        // No field is checked, so the first call stores 1 and every call returns true. As a
        // result, Builder.build never throws from this check.
        memoizedIsInitialized = 1;
        return true;
    }
    
    /**
     * Fields are written in number order, each repeated field once per element, followed by the
     * unknown bytes exactly as captured.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computing the size first memoizes it for this message and, through computeMessageSize,
        // for every nested message. writeMessage then reuses those cached sizes for the length
        // prefixes.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // getUuidBytes may replace uuid_ with its encoded form as a side effect; the bytes
            // written are the same either way.
            output.writeBytes(1, getUuidBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, channelMask_);
        }
        for (int i = 0; i < coefficientTable_.size(); i++) {
            output.writeMessage(3, coefficientTable_.get(i));
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(4, getVersionBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(5, getDescriptionBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(6, getCoefUriBytes());
        }
        for (int i = 0; i < audioRouteInfo_.size(); i++) {
            output.writeMessage(7, audioRouteInfo_.get(i));
        }
        // Unknown bytes always go last, whatever their position in the original input, so field
        // order may differ after a round trip.
        output.writeRawBytes(unknownFields);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * -1 means not computed. The cache is never cleared, which holds because the fields do not
     * change after construction. The getters only swap a text field between equal String and
     * ByteString forms.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // For a 36-byte uuid, this adds 38: one tag byte, one length byte and the 36 data
            // bytes.
            size += CodedOutputStream
                    .computeBytesSize(1, getUuidBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // A mask of 5 adds 2 bytes: tag 16 and one varint byte. A negative mask adds 11,
            // because int32 values below zero are written as ten-byte varints.
            size += CodedOutputStream
                    .computeInt32Size(2, channelMask_);
        }
        for (int index = 0; index < coefficientTable_.size(); index++) {
            size += CodedOutputStream
                    .computeMessageSize(3, coefficientTable_.get(index));
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getVersionBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getDescriptionBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(6, getCoefUriBytes());
        }
        for (int index = 0; index < audioRouteInfo_.size(); index++) {
            size += CodedOutputStream
                    .computeMessageSize(7, audioRouteInfo_.get(index));
        }
        // Unknown bytes count at their raw length, matching the writeRawBytes call in writeTo.
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the replacement object supplied by GeneratedMessageLite.
     */
    @Override
    protected Object writeReplace() {
        return super.writeReplace();
    }
    
    /**
     * All parseFrom overloads pass straight to PARSER. AbstractParser also checks isInitialized on
     * the result, and for this type that check always passes.
     */
    public static Aeq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Aeq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Aeq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static Aeq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Aeq parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Aeq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes as one message, which lets a stream
     * carry several messages back to back.
     */
    public static Aeq parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static Aeq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Aeq parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static Aeq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies a message into a fresh builder through mergeFrom. Lists are shared until the
     * builder's first list edit copies them.
     */
    public static Builder newBuilder(Aeq prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so any Throwable, checked or not, leaves here as it
        // is. Nothing is ever returned; callers write throw sneakyThrow(e) only so the compiler
        // sees that the path ends.
        throw (T) thrown;
    }
    
    /**
     * The builder's bitField0_ has its own layout. Bits 0x01 uuid, 0x02 channelMask, 0x08 version,
     * 0x10 description and 0x20 coefUri mark presence. Bits 0x04 and 0x40 mean the builder owns a
     * private ArrayList for coefficientTable_ or audioRouteInfo_ and may edit it in place.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Aeq, Builder>
            implements
            AeqOrBuilder {
        // Construct using CoefAeq2.Aeq.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }
        
        private void maybeForceBuilderInitialization() {
        }
        private static Builder create() {
            return new Builder();
        }
        
        /**
         * Resets every field and clears all seven bits, including the two list-ownership bits. A
         * following add therefore starts a new ArrayList instead of writing into a list that a
         * built message may share.
         */
        public Builder clear() {
            super.clear();
            uuid_ = "";
            bitField0_ = (bitField0_ & ~0x00000001);
            channelMask_ = 0;
            bitField0_ = (bitField0_ & ~0x00000002);
            coefficientTable_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
            version_ = "";
            bitField0_ = (bitField0_ & ~0x00000008);
            description_ = "";
            bitField0_ = (bitField0_ & ~0x00000010);
            coefUri_ = "";
            bitField0_ = (bitField0_ & ~0x00000020);
            audioRouteInfo_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000040);
            return this;
        }
        
        /**
         * Copies through buildPartial, which also seals this builder's lists and drops its
         * ownership bits. Afterwards both builders copy a list before editing it.
         */
        public Builder clone() {
            return create().mergeFrom(buildPartial());
        }
        
        public Aeq getDefaultInstanceForType() {
            return Aeq.getDefaultInstance();
        }
        
        /**
         * Adds only the isInitialized check to buildPartial, and for this type that check always
         * passes.
         */
        public Aeq build() {
            Aeq result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }
        
        /**
         * Hands each value to a new message and translates the presence bits into the message's
         * layout. For example, builder bits 0x29 (uuid 0x01, version 0x08, coefUri 0x20) become
         * 0x01 | 0x04 | 0x10 = 0x15 in the message.
         */
        public Aeq buildPartial() {
            Aeq result = new Aeq(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }
            // The String or ByteString object is passed on as it is; both forms are immutable, so
            // sharing is harmless.
            result.uuid_ = uuid_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                to_bitField0_ |= 0x00000002;
            }
            result.channelMask_ = channelMask_;
            // An owned list is wrapped read-only and ownership is dropped. The built message and
            // this builder then share one list that neither of them changes, and a later builder
            // edit copies it first.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                coefficientTable_ = Collections.unmodifiableList(coefficientTable_);
                bitField0_ = (bitField0_ & ~0x00000004);
            }
            result.coefficientTable_ = coefficientTable_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                to_bitField0_ |= 0x00000004;
            }
            result.version_ = version_;
            if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                to_bitField0_ |= 0x00000008;
            }
            result.description_ = description_;
            if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                to_bitField0_ |= 0x00000010;
            }
            result.coefUri_ = coefUri_;
            // The same hand-off as above, for audioRouteInfo_ under ownership bit 0x40.
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                audioRouteInfo_ = Collections.unmodifiableList(audioRouteInfo_);
                bitField0_ = (bitField0_ & ~0x00000040);
            }
            result.audioRouteInfo_ = audioRouteInfo_;
            // Only the translated bits reach the message. The ownership bits never do, because the
            // message has no list ownership.
            result.bitField0_ = to_bitField0_;
            return result;
        }
        
        /**
         * Text and scalar fields set in other overwrite this builder's values. Repeated fields
         * append other's elements after the current ones, and unknown bytes are concatenated.
         * Merging the shared default instance returns at once, recognised by identity.
         */
        public Builder mergeFrom(Aeq other) {
            if (other == Aeq.getDefaultInstance()) return this;
            if (other.hasUuid()) {
                bitField0_ |= 0x00000001;
                // Copies the stored object directly, so a ByteString that has not been decoded
                // stays undecoded.
                uuid_ = other.uuid_;
            }
            if (other.hasChannelMask()) {
                setChannelMask(other.getChannelMask());
            }
            // With an empty list here, other's read-only list is adopted without copying and the
            // ownership bit is cleared, so the next edit copies it first. Otherwise the list is
            // made private and other's elements are appended.
            if (!other.coefficientTable_.isEmpty()) {
                if (coefficientTable_.isEmpty()) {
                    coefficientTable_ = other.coefficientTable_;
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    ensureCoefficientTableIsMutable();
                    coefficientTable_.addAll(other.coefficientTable_);
                }
                
            }
            if (other.hasVersion()) {
                bitField0_ |= 0x00000008;
                version_ = other.version_;
            }
            if (other.hasDescription()) {
                bitField0_ |= 0x00000010;
                description_ = other.description_;
            }
            if (other.hasCoefUri()) {
                bitField0_ |= 0x00000020;
                coefUri_ = other.coefUri_;
            }
            // The same adopt-or-append rule as above, for audioRouteInfo_ under bit 0x40.
            if (!other.audioRouteInfo_.isEmpty()) {
                if (audioRouteInfo_.isEmpty()) {
                    audioRouteInfo_ = other.audioRouteInfo_;
                    bitField0_ = (bitField0_ & ~0x00000040);
                } else {
                    ensureAudioRouteInfoIsMutable();
                    audioRouteInfo_.addAll(other.audioRouteInfo_);
                }
                
            }
            // Other's unknown bytes go after any bytes already collected, in merge order.
            setUnknownFields(getUnknownFields().concat(other.unknownFields));
            return this;
        }
        
        /**
         * Nothing is checked, matching the message's isInitialized.
         */
        public final boolean isInitialized() {
            return true;
        }
        
        /**
         * Parses a whole message from input and merges it into this builder. On a parse error, the
         * finally block still merges the partial message taken from the exception before the error
         * propagates, so fields read before the bad byte are kept.
         */
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            Aeq parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (Throwable e) {
                // keep what was parsed before the failure
                if (e instanceof InvalidProtocolBufferException) {
                    parsedMessage = (Aeq) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
                }
                // For errors other than InvalidProtocolBufferException, parsedMessage stays null,
                // so nothing is merged for them.
                throw sneakyThrow(e);
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        private int bitField0_;
        
        /**
         * Starts as the String default and, like the message's field, may later hold a ByteString
         * instead.
         */
        private Object uuid_ = "";
        public boolean hasUuid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Uses the same caching as the message getter. Because the builder can change, the cached
         * form lasts only until the next setUuid, setUuidBytes or clearUuid.
         */
        public String getUuid() {
            java.lang.Object ref = uuid_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    uuid_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getUuidBytes() {java.lang.Object ref = uuid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                uuid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * Rejects null at once. The String is stored as given and is encoded only when its bytes
         * are asked for.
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
         * Restores the default instance's uuid and drops bit 0x01, so a message built from this
         * builder leaves field 1 out.
         */
        public Builder clearUuid() {
            bitField0_ = (bitField0_ & ~0x00000001);
            uuid_ = Aeq.getDefaultInstance().getUuid();
            return this;
        }
        /**
         * Stores the bytes without checking UTF-8. A later getUuid decodes them, and only valid
         * UTF-8 is kept as a String.
         */
        public Builder setUuidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            uuid_ = value;
            
            return this;
        }
        
        private int channelMask_ ;
        public boolean hasChannelMask() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getChannelMask() {
            return channelMask_;
        }
        /**
         * Setting 0 still sets bit 0x02, so field 2 is written as an explicit zero. Use
         * clearChannelMask to leave the field out.
         */
        public Builder setChannelMask(int value) {
            bitField0_ |= 0x00000002;
            channelMask_ = value;
            
            return this;
        }
        public Builder clearChannelMask() {
            bitField0_ = (bitField0_ & ~0x00000002);
            channelMask_ = 0;
            return this;
        }
        
        private List<FilterBank> coefficientTable_ = Collections.emptyList();
        /**
         * Call this before every in-place edit. Without bit 0x04, the current list may be the
         * shared empty list or a list owned by a message, so it is copied into a new ArrayList
         * first. With the bit set, the builder already owns the list and edits go straight
         * through.
         */
        private void ensureCoefficientTableIsMutable() {
            if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                coefficientTable_ = new ArrayList<FilterBank>(coefficientTable_);
                bitField0_ |= 0x00000004;
            }
        }
        
        /**
         * Returns a read-only view of the current list. It shows later in-place edits, but not a
         * list swapped in by clear or by the first copy.
         */
        public List<FilterBank> getCoefficientTableList() {
            return Collections.unmodifiableList(coefficientTable_);
        }
        public int getCoefficientTableCount() {
            return coefficientTable_.size();
        }
        public FilterBank getCoefficientTable(int index) {
            return coefficientTable_.get(index);
        }
        /**
         * The index must already exist; otherwise List.set throws after the list has been copied.
         */
        public Builder setCoefficientTable(
                int index, FilterBank value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCoefficientTableIsMutable();
            coefficientTable_.set(index, value);
            
            return this;
        }
        /**
         * The given builder is built at call time, so later changes to builderForValue do not
         * reach this list.
         */
        public Builder setCoefficientTable(
                int index, FilterBank.Builder builderForValue) {
            ensureCoefficientTableIsMutable();
            coefficientTable_.set(index, builderForValue.build());
            
            return this;
        }
        public Builder addCoefficientTable(FilterBank value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCoefficientTableIsMutable();
            coefficientTable_.add(value);
            
            return this;
        }
        /**
         * Inserts at index and shifts later elements up. An index equal to the count appends.
         */
        public Builder addCoefficientTable(
                int index, FilterBank value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCoefficientTableIsMutable();
            coefficientTable_.add(index, value);
            
            return this;
        }
        public Builder addCoefficientTable(
                FilterBank.Builder builderForValue) {
            ensureCoefficientTableIsMutable();
            coefficientTable_.add(builderForValue.build());
            
            return this;
        }
        public Builder addCoefficientTable(
                int index, FilterBank.Builder builderForValue) {
            ensureCoefficientTableIsMutable();
            coefficientTable_.add(index, builderForValue.build());
            
            return this;
        }
        /**
         * Copies the elements of values into the now-owned list through the library's addAll
         * helper.
         */
        public Builder addAllCoefficientTable(
                Iterable<? extends FilterBank> values) {
            ensureCoefficientTableIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, coefficientTable_);
            
            return this;
        }
        /**
         * Swaps in the shared empty list and drops ownership rather than clearing in place, so a
         * message built earlier that shares the old list keeps its elements.
         */
        public Builder clearCoefficientTable() {
            coefficientTable_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
            
            return this;
        }
        /**
         * Removes one element and shifts later ones down. An index out of range throws from
         * List.remove, after the copy.
         */
        public Builder removeCoefficientTable(int index) {
            ensureCoefficientTableIsMutable();
            coefficientTable_.remove(index);
            
            return this;
        }
        
        private Object version_ = "";
        public boolean hasVersion() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getVersion() {
            java.lang.Object ref = version_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    version_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getVersionBytes() {java.lang.Object ref = version_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                version_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public Builder setVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // In the builder, version's bit is 0x08; buildPartial maps it to 0x04 in the message.
            bitField0_ |= 0x00000008;
            version_ = value;
            
            return this;
        }
        public Builder clearVersion() {
            bitField0_ = (bitField0_ & ~0x00000008);
            // Reads the default instance's version, which the static block filled through
            // initFields.
            version_ = Aeq.getDefaultInstance().getVersion();
            return this;
        }
        public Builder setVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // As with setUuidBytes, the bytes are kept as given and decoded only when getVersion
            // is called.
            bitField0_ |= 0x00000008;
            version_ = value;
            
            return this;
        }
        
        private Object description_ = "";
        public boolean hasDescription() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public String getDescription() {
            java.lang.Object ref = description_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    description_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getDescriptionBytes() {java.lang.Object ref = description_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                description_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public Builder setDescription(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Builder bit 0x10, which becomes 0x08 in the built message.
            bitField0_ |= 0x00000010;
            description_ = value;
            
            return this;
        }
        public Builder clearDescription() {
            bitField0_ = (bitField0_ & ~0x00000010);
            description_ = Aeq.getDefaultInstance().getDescription();
            return this;
        }
        public Builder setDescriptionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            description_ = value;
            
            return this;
        }
        
        private Object coefUri_ = "";
        public boolean hasCoefUri() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public String getCoefUri() {
            java.lang.Object ref = coefUri_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    coefUri_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
            getCoefUriBytes() {java.lang.Object ref = coefUri_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                coefUri_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public Builder setCoefUri(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Builder bit 0x20, which becomes 0x10 in the built message.
            bitField0_ |= 0x00000020;
            coefUri_ = value;
            
            return this;
        }
        public Builder clearCoefUri() {
            bitField0_ = (bitField0_ & ~0x00000020);
            coefUri_ = Aeq.getDefaultInstance().getCoefUri();
            return this;
        }
        public Builder setCoefUriBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            coefUri_ = value;
            
            return this;
        }
        
        private List<Audioroute.AudioRouteInfo> audioRouteInfo_ = Collections.emptyList();
        /**
         * Uses the same copy-before-write rule as coefficientTable_, keyed on bit 0x40.
         */
        private void ensureAudioRouteInfoIsMutable() {
            if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                audioRouteInfo_ = new ArrayList<Audioroute.AudioRouteInfo>(audioRouteInfo_);
                bitField0_ |= 0x00000040;
            }
        }
        
        /**
         * Returns a read-only view of whichever list is current when the call is made.
         */
        public List<Audioroute.AudioRouteInfo> getAudioRouteInfoList() {
            return Collections.unmodifiableList(audioRouteInfo_);
        }
        public int getAudioRouteInfoCount() {
            return audioRouteInfo_.size();
        }
        public Audioroute.AudioRouteInfo getAudioRouteInfo(int index) {
            return audioRouteInfo_.get(index);
        }
        /**
         * The index must already exist. A null value is rejected before the list is copied.
         */
        public Builder setAudioRouteInfo(
                int index, Audioroute.AudioRouteInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAudioRouteInfoIsMutable();
            audioRouteInfo_.set(index, value);
            
            return this;
        }
        public Builder setAudioRouteInfo(
                int index, Audioroute.AudioRouteInfo.Builder builderForValue) {
            ensureAudioRouteInfoIsMutable();
            audioRouteInfo_.set(index, builderForValue.build());
            
            return this;
        }
        public Builder addAudioRouteInfo(Audioroute.AudioRouteInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAudioRouteInfoIsMutable();
            audioRouteInfo_.add(value);
            
            return this;
        }
        public Builder addAudioRouteInfo(
                int index, Audioroute.AudioRouteInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAudioRouteInfoIsMutable();
            audioRouteInfo_.add(index, value);
            
            return this;
        }
        public Builder addAudioRouteInfo(
                Audioroute.AudioRouteInfo.Builder builderForValue) {
            ensureAudioRouteInfoIsMutable();
            audioRouteInfo_.add(builderForValue.build());
            
            return this;
        }
        public Builder addAudioRouteInfo(
                int index, Audioroute.AudioRouteInfo.Builder builderForValue) {
            ensureAudioRouteInfoIsMutable();
            audioRouteInfo_.add(index, builderForValue.build());
            
            return this;
        }
        /**
         * Makes the list private first, then appends every element of values in iteration order.
         */
        public Builder addAllAudioRouteInfo(
                Iterable<? extends Audioroute.AudioRouteInfo> values) {
            ensureAudioRouteInfoIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, audioRouteInfo_);
            
            return this;
        }
        /**
         * Replaces the list instead of clearing it, so messages already built keep their route
         * entries.
         */
        public Builder clearAudioRouteInfo() {
            audioRouteInfo_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000040);
            
            return this;
        }
        /**
         * Copies the list if it is shared, then removes the element at index.
         */
        public Builder removeAudioRouteInfo(int index) {
            ensureAudioRouteInfoIsMutable();
            audioRouteInfo_.remove(index);
            
            return this;
        }
    }
    
    static {
        // This runs after PARSER is set, because static fields and blocks run in text order.
        // initFields is needed because the noInit constructor leaves the fields null.
        defaultInstance = new Aeq(true);
        defaultInstance.initFields();
    }
}

/**
 * Lists the read methods shared by Aeq and Aeq.Builder, so code that only reads can accept either
 * one.
 */
public interface AeqOrBuilder
        extends MessageLiteOrBuilder {
    
    boolean hasUuid();
    String getUuid();
    ByteString
        getUuidBytes();
    
    boolean hasChannelMask();
    int getChannelMask();
    
    List<FilterBank>
    getCoefficientTableList();
    FilterBank getCoefficientTable(int index);
    int getCoefficientTableCount();
    
    boolean hasVersion();
    String getVersion();
    ByteString
        getVersionBytes();
    
    boolean hasDescription();
    String getDescription();
    ByteString
        getDescriptionBytes();
    
    boolean hasCoefUri();
    String getCoefUri();
    ByteString
        getCoefUriBytes();
    
    List<Audioroute.AudioRouteInfo>
    getAudioRouteInfoList();
    Audioroute.AudioRouteInfo getAudioRouteInfo(int index);
    int getAudioRouteInfoCount();
}
/**
 * A message with one nested ChannelBands, two int32 values and two repeated CoefTable lists. It is
 * built the same way as Aeq: a streaming constructor for parsing, a Builder for construction, and
 * memoized size and init flags.
 */
public static final class FilterBank extends
        GeneratedMessageLite implements
        FilterBankOrBuilder {
    // Use FilterBank.newBuilder() to construct.
    private FilterBank(GeneratedMessageLite.Builder<?, ?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block at the end, which then calls initFields.
     */
    private FilterBank(boolean noInit) { this.unknownFields = ByteString.EMPTY; }
    
    private static final FilterBank defaultInstance;
    public static FilterBank getDefaultInstance() {
        return defaultInstance;
    }
    
    public FilterBank getDefaultInstanceForType() {
        return defaultInstance;
    }
    
    /**
     * Raw bytes of unrecognised fields, written back after the known fields by writeTo.
     */
    private final ByteString unknownFields;
    /**
     * Tag 10 is field 1 as a length-delimited message. Tags 16 and 24 are fields 2 and 3 as
     * varints (2 << 3 and 3 << 3). Tags 34 and 42 are fields 4 and 5 as length-delimited messages.
     */
    private FilterBank(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        try {
            initFields();
            int mutable_bitField0_ = 0;
            ByteString.Output unknownFields =
                    ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // If field 1 was already read, its earlier value goes into a
                            // ChannelBands builder and is merged with the value assigned on the
                            // next line. A descriptor split over two occurrences therefore
                            // combines them instead of keeping only the last. The bit is set after
                            // either path.
                            Peq2.ChannelBands.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = iirDesc_.toBuilder();
                            }
                            iirDesc_ = input.a(Peq2.ChannelBands.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(iirDesc_);
                                iirDesc_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 16: {
                            // Field 2, tag 16. A repeated occurrence keeps the last value read.
                            bitField0_ |= 0x00000002;
                            iirOrder_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            firOrder_ = input.readInt32();
                            break;
                        }
                        case 34: {
                            // Local flag 0x08 belongs to this parse alone and marks that iirCoefs_
                            // now holds its own ArrayList. Local flag 0x10 does the same for
                            // firCoefs_ below.
                            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                                iirCoefs_ = new ArrayList<Coefs.CoefTable>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            iirCoefs_.add(input.readMessage(Coefs.CoefTable.PARSER, extensionRegistry));
                            break;
                        }
                        case 42: {
                            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                firCoefs_ = new ArrayList<Coefs.CoefTable>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            firCoefs_.add(input.readMessage(Coefs.CoefTable.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // As in Aeq, filled lists are sealed read-only whether the parse ends normally or
                // with an error.
                if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                    iirCoefs_ = Collections.unmodifiableList(iirCoefs_);
                }
                if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    firCoefs_ = Collections.unmodifiableList(firCoefs_);
                }
                try { unknownFieldsCodedOutput.flush(); } catch (IOException ic) {
                } finally {
                    this.unknownFields = unknownFields.toByteString();
                }
                makeExtensionsImmutable();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    
    public static Parser<FilterBank> PARSER =
            new com.google.protobuf.AbstractParser<FilterBank>() {
                public FilterBank parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) {
                    return new FilterBank(input, extensionRegistry);
                }
            };
    
    @Override
    public Parser<FilterBank> getParserForType() {
        return PARSER;
    }
    
    /**
     * Presence bits: 0x01 iirDesc, 0x02 iirOrder, 0x04 firOrder. The builder uses the same three
     * values, so buildPartial copies them unchanged; it adds 0x08 and 0x10 for list ownership.
     */
    private int bitField0_;
    public static final int IIRDESC_FIELD_NUMBER = 1;
    private Peq2.ChannelBands iirDesc_;
    public boolean hasIirDesc() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * When the field was never read or set, this returns the ChannelBands default instance that
     * initFields stored.
     */
    public Peq2.ChannelBands getIirDesc() {
        return iirDesc_;
    }
    
    public static final int IIRORDER_FIELD_NUMBER = 2;
    /**
     * Holds 0 unless field 2 was read; hasIirOrder tells an explicit 0 apart from absence.
     */
    private int iirOrder_;
    public boolean hasIirOrder() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getIirOrder() {
        return iirOrder_;
    }
    
    public static final int FIRORDER_FIELD_NUMBER = 3;
    private int firOrder_;
    public boolean hasFirOrder() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getFirOrder() {
        return firOrder_;
    }
    
    public static final int IIRCOEFS_FIELD_NUMBER = 4;
    private List<Coefs.CoefTable> iirCoefs_;
    public List<Coefs.CoefTable> getIirCoefsList() {
        return iirCoefs_;
    }
    public List<? extends Coefs.CoefTableOrBuilder>
    getIirCoefsOrBuilderList() {
        return iirCoefs_;
    }
    public int getIirCoefsCount() {
        return iirCoefs_.size();
    }
    public Coefs.CoefTable getIirCoefs(int index) {
        return iirCoefs_.get(index);
    }
    public Coefs.CoefTableOrBuilder getIirCoefsOrBuilder(
            int index) {
        return iirCoefs_.get(index);
    }
    
    public static final int FIRCOEFS_FIELD_NUMBER = 5;
    private List<Coefs.CoefTable> firCoefs_;
    public List<Coefs.CoefTable> getFirCoefsList() {
        return firCoefs_;
    }
    public List<? extends Coefs.CoefTableOrBuilder>
    getFirCoefsOrBuilderList() {
        return firCoefs_;
    }
    public int getFirCoefsCount() {
        return firCoefs_.size();
    }
    public Coefs.CoefTable getFirCoefs(int index) {
        return firCoefs_.get(index);
    }
    public Coefs.CoefTableOrBuilder getFirCoefsOrBuilder(
            int index) {
        return firCoefs_.get(index);
    }
    
    /**
     * Leaves bitField0_ untouched, so a freshly initialised message reports none of its three
     * optional fields as present.
     */
    private void initFields() {
        iirDesc_ = Peq2.ChannelBands.getDefaultInstance();
        iirOrder_ = 0;
        firOrder_ = 0;
        iirCoefs_ = Collections.emptyList();
        firCoefs_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Nothing is checked, so the first call caches 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;
        
        memoizedIsInitialized = 1;
        return true;
    }
    
    /**
     * Fields are written in number order and the unknown bytes last. The size is computed first,
     * so nested sizes are cached before their length prefixes are written.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Field 1 is passed to output.c only when its presence bit is set.
            output.c(1, iirDesc_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, iirOrder_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, firOrder_);
        }
        for (int i = 0; i < iirCoefs_.size(); i++) {
            output.writeMessage(4, iirCoefs_.get(i));
        }
        for (int i = 0; i < firCoefs_.size(); i++) {
            output.writeMessage(5, firCoefs_.get(i));
        }
        output.writeRawBytes(unknownFields);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Sums exactly the fields that writeTo writes, so the memoized value matches the bytes
     * produced. Field 1 is counted through CodedOutputStream.g.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .g(1, iirDesc_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(2, iirOrder_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // For example, an iirOrder of 4 adds 2 bytes (tag 16 and one varint byte), and a
            // firOrder of 300 adds 3 bytes (tag 24 and two varint bytes, since 300 is above 127).
            size += CodedOutputStream
                    .computeInt32Size(3, firOrder_);
        }
        for (int index = 0; index < iirCoefs_.size(); index++) {
            size += CodedOutputStream
                    .computeMessageSize(4, iirCoefs_.get(index));
        }
        for (int index = 0; index < firCoefs_.size(); index++) {
            size += CodedOutputStream
                    .computeMessageSize(5, firCoefs_.get(index));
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
    
    public static FilterBank parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static FilterBank parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FilterBank parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static FilterBank parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FilterBank parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static FilterBank parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed FilterBank, so several can be stored back to back in one stream.
     */
    public static FilterBank parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static FilterBank parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static FilterBank parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static FilterBank parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(FilterBank prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    /**
     * Starts a builder from this message. Lists are shared until the builder first edits them.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    /**
     * Mutable counterpart of FilterBank. Bits 0x01 to 0x04 mark presence in the same layout as the
     * message, and bits 0x08 and 0x10 mark ownership of iirCoefs_ and firCoefs_.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    FilterBank, Builder>
            implements
            FilterBankOrBuilder {
        // Construct using CoefAeq2.FilterBank.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }
        
        private void maybeForceBuilderInitialization() {
        }
        private static Builder create() {
            return new Builder();
        }
        
        /**
         * Resets all five fields and bits. The descriptor returns to the shared ChannelBands
         * default, which mergeIirDesc treats as unset.
         */
        public Builder clear() {
            super.clear();
            iirDesc_ = Peq2.ChannelBands.getDefaultInstance();
            bitField0_ = (bitField0_ & ~0x00000001);
            iirOrder_ = 0;
            bitField0_ = (bitField0_ & ~0x00000002);
            firOrder_ = 0;
            bitField0_ = (bitField0_ & ~0x00000004);
            iirCoefs_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000008);
            firCoefs_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000010);
            return this;
        }
        
        public Builder clone() {
            return create().mergeFrom(buildPartial());
        }
        
        public FilterBank getDefaultInstanceForType() {
            return FilterBank.getDefaultInstance();
        }
        
        public FilterBank build() {
            FilterBank result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }
        
        /**
         * Presence bits 0x01 to 0x04 carry over unchanged. The ownership bits are not copied, but
         * they decide whether each list is sealed and released, as in Aeq.
         */
        public FilterBank buildPartial() {
            FilterBank result = new FilterBank(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }
            result.iirDesc_ = iirDesc_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                to_bitField0_ |= 0x00000002;
            }
            result.iirOrder_ = iirOrder_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                to_bitField0_ |= 0x00000004;
            }
            result.firOrder_ = firOrder_;
            // An owned iirCoefs_ list is wrapped and released, so this builder's next edit copies
            // it rather than changing the message's list.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                iirCoefs_ = Collections.unmodifiableList(iirCoefs_);
                bitField0_ = (bitField0_ & ~0x00000008);
            }
            result.iirCoefs_ = iirCoefs_;
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                firCoefs_ = Collections.unmodifiableList(firCoefs_);
                bitField0_ = (bitField0_ & ~0x00000010);
            }
            result.firCoefs_ = firCoefs_;
            result.bitField0_ = to_bitField0_;
            return result;
        }
        
        /**
         * iirDesc is merged field by field through mergeIirDesc rather than replaced. The two
         * orders overwrite, the coefficient lists append, and unknown bytes concatenate.
         */
        public Builder mergeFrom(FilterBank other) {
            if (other == FilterBank.getDefaultInstance()) return this;
            if (other.hasIirDesc()) {
                // Runs only when other has field 1 set, so an absent descriptor in other never
                // wipes this builder's descriptor.
                mergeIirDesc(other.getIirDesc());
            }
            if (other.hasIirOrder()) {
                setIirOrder(other.getIirOrder());
            }
            if (other.hasFirOrder()) {
                setFirOrder(other.getFirOrder());
            }
            if (!other.iirCoefs_.isEmpty()) {
                if (iirCoefs_.isEmpty()) {
                    iirCoefs_ = other.iirCoefs_;
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    ensureIirCoefsIsMutable();
                    iirCoefs_.addAll(other.iirCoefs_);
                }
                
            }
            if (!other.firCoefs_.isEmpty()) {
                if (firCoefs_.isEmpty()) {
                    firCoefs_ = other.firCoefs_;
                    bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                    ensureFirCoefsIsMutable();
                    firCoefs_.addAll(other.firCoefs_);
                }
                
            }
            setUnknownFields(getUnknownFields().concat(other.unknownFields));
            return this;
        }
        
        public final boolean isInitialized() {
            return true;
        }
        
        /**
         * Parses one FilterBank from input and merges it in. As in Aeq, the partial message from a
         * failed parse is merged before the error propagates.
         */
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            FilterBank parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (Throwable e) {
                // keep what was parsed before the failure
                if (e instanceof InvalidProtocolBufferException) {
                    parsedMessage = (FilterBank) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
                }
                throw sneakyThrow(e);
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        private int bitField0_;
        
        private Peq2.ChannelBands iirDesc_ = Peq2.ChannelBands.getDefaultInstance();
        public boolean hasIirDesc() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public Peq2.ChannelBands getIirDesc() {
            return iirDesc_;
        }
        /**
         * Replaces any existing descriptor outright, unlike mergeIirDesc.
         */
        public Builder setIirDesc(Peq2.ChannelBands value) {
            if (value == null) {
                throw new NullPointerException();
            }
            iirDesc_ = value;
            
            bitField0_ |= 0x00000001;
            return this;
        }
        /**
         * Builds builderForValue now; later edits to it do not affect this builder.
         */
        public Builder setIirDesc(
                Peq2.ChannelBands.Builder builderForValue) {
            iirDesc_ = builderForValue.build();
            
            bitField0_ |= 0x00000001;
            return this;
        }
        /**
         * Merges into the current descriptor only when one is set and is not the shared default
         * instance; otherwise value is stored as given. For example, after setIirDesc(a),
         * mergeIirDesc(b) yields a with b's set fields laid over it.
         */
        public Builder mergeIirDesc(Peq2.ChannelBands value) {
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                    iirDesc_ != Peq2.ChannelBands.getDefaultInstance()) {
                iirDesc_ =
                        Peq2.ChannelBands.newBuilder(iirDesc_).mergeFrom(value).buildPartial();
            } else {
                iirDesc_ = value;
            }
            
            bitField0_ |= 0x00000001;
            return this;
        }
        /**
         * Restores the shared default descriptor and drops bit 0x01, so field 1 is left out of the
         * next built message.
         */
        public Builder clearIirDesc() {
            iirDesc_ = Peq2.ChannelBands.getDefaultInstance();
            
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }
        
        private int iirOrder_ ;
        public boolean hasIirOrder() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getIirOrder() {
            return iirOrder_;
        }
        /**
         * Setting 0 still sets bit 0x02, so field 2 is written as an explicit zero.
         */
        public Builder setIirOrder(int value) {
            bitField0_ |= 0x00000002;
            iirOrder_ = value;
            
            return this;
        }
        public Builder clearIirOrder() {
            bitField0_ = (bitField0_ & ~0x00000002);
            iirOrder_ = 0;
            return this;
        }
        
        private int firOrder_ ;
        public boolean hasFirOrder() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getFirOrder() {
            return firOrder_;
        }
        /**
         * As with iirOrder, any value including 0 marks field 3 as present.
         */
        public Builder setFirOrder(int value) {
            bitField0_ |= 0x00000004;
            firOrder_ = value;
            
            return this;
        }
        public Builder clearFirOrder() {
            bitField0_ = (bitField0_ & ~0x00000004);
            firOrder_ = 0;
            return this;
        }
        
        private List<Coefs.CoefTable> iirCoefs_ = Collections.emptyList();
        /**
         * Copies iirCoefs_ into a new ArrayList unless bit 0x08 shows the builder already owns it.
         * Every editing method below calls this first.
         */
        private void ensureIirCoefsIsMutable() {
            if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                iirCoefs_ = new ArrayList<Coefs.CoefTable>(iirCoefs_);
                bitField0_ |= 0x00000008;
            }
        }
        
        /**
         * Returns a read-only view; in-place edits show through it, but a replaced list does not.
         */
        public List<Coefs.CoefTable> getIirCoefsList() {
            return Collections.unmodifiableList(iirCoefs_);
        }
        public int getIirCoefsCount() {
            return iirCoefs_.size();
        }
        public Coefs.CoefTable getIirCoefs(int index) {
            return iirCoefs_.get(index);
        }
        public Builder setIirCoefs(
                int index, Coefs.CoefTable value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureIirCoefsIsMutable();
            iirCoefs_.set(index, value);
            
            return this;
        }
        public Builder setIirCoefs(
                int index, Coefs.CoefTable.Builder builderForValue) {
            ensureIirCoefsIsMutable();
            iirCoefs_.set(index, builderForValue.build());
            
            return this;
        }
        public Builder addIirCoefs(Coefs.CoefTable value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureIirCoefsIsMutable();
            iirCoefs_.add(value);
            
            return this;
        }
        public Builder addIirCoefs(
                int index, Coefs.CoefTable value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureIirCoefsIsMutable();
            iirCoefs_.add(index, value);
            
            return this;
        }
        public Builder addIirCoefs(
                Coefs.CoefTable.Builder builderForValue) {
            ensureIirCoefsIsMutable();
            iirCoefs_.add(builderForValue.build());
            
            return this;
        }
        public Builder addIirCoefs(
                int index, Coefs.CoefTable.Builder builderForValue) {
            ensureIirCoefsIsMutable();
            iirCoefs_.add(index, builderForValue.build());
            
            return this;
        }
        public Builder addAllIirCoefs(
                Iterable<? extends Coefs.CoefTable> values) {
            ensureIirCoefsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, iirCoefs_);
            
            return this;
        }
        /**
         * Swaps in the shared empty list instead of clearing in place, leaving lists held by built
         * messages intact.
         */
        public Builder clearIirCoefs() {
            iirCoefs_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000008);
            
            return this;
        }
        public Builder removeIirCoefs(int index) {
            ensureIirCoefsIsMutable();
            iirCoefs_.remove(index);
            
            return this;
        }
        
        private List<Coefs.CoefTable> firCoefs_ = Collections.emptyList();
        /**
         * Uses the same copy-before-write rule for firCoefs_, keyed on bit 0x10.
         */
        private void ensureFirCoefsIsMutable() {
            if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                firCoefs_ = new ArrayList<Coefs.CoefTable>(firCoefs_);
                bitField0_ |= 0x00000010;
            }
        }
        
        public List<Coefs.CoefTable> getFirCoefsList() {
            return Collections.unmodifiableList(firCoefs_);
        }
        public int getFirCoefsCount() {
            return firCoefs_.size();
        }
        public Coefs.CoefTable getFirCoefs(int index) {
            return firCoefs_.get(index);
        }
        public Builder setFirCoefs(
                int index, Coefs.CoefTable value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureFirCoefsIsMutable();
            firCoefs_.set(index, value);
            
            return this;
        }
        public Builder setFirCoefs(
                int index, Coefs.CoefTable.Builder builderForValue) {
            ensureFirCoefsIsMutable();
            firCoefs_.set(index, builderForValue.build());
            
            return this;
        }
        public Builder addFirCoefs(Coefs.CoefTable value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureFirCoefsIsMutable();
            firCoefs_.add(value);
            
            return this;
        }
        public Builder addFirCoefs(
                int index, Coefs.CoefTable value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureFirCoefsIsMutable();
            firCoefs_.add(index, value);
            
            return this;
        }
        public Builder addFirCoefs(
                Coefs.CoefTable.Builder builderForValue) {
            ensureFirCoefsIsMutable();
            firCoefs_.add(builderForValue.build());
            
            return this;
        }
        public Builder addFirCoefs(
                int index, Coefs.CoefTable.Builder builderForValue) {
            ensureFirCoefsIsMutable();
            firCoefs_.add(index, builderForValue.build());
            
            return this;
        }
        public Builder addAllFirCoefs(
                Iterable<? extends Coefs.CoefTable> values) {
            ensureFirCoefsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, firCoefs_);
            
            return this;
        }
        /**
         * Replaces the list and drops ownership, so the next add starts a fresh ArrayList.
         */
        public Builder clearFirCoefs() {
            firCoefs_ = Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000010);
            
            return this;
        }
        public Builder removeFirCoefs(int index) {
            ensureFirCoefsIsMutable();
            firCoefs_.remove(index);
            
            return this;
        }
    }
    
    static {
        // Runs after PARSER is initialised, in text order. initFields fills the fields that the
        // noInit constructor left null.
        defaultInstance = new FilterBank(true);
        defaultInstance.initFields();
    }
}

/**
 * Lists the read methods shared by FilterBank and FilterBank.Builder, so readers can take either
 * one.
 */
public interface FilterBankOrBuilder
        extends MessageLiteOrBuilder {
    
    boolean hasIirDesc();
    Peq2.ChannelBands getIirDesc();
    
    boolean hasIirOrder();
    int getIirOrder();
    
    boolean hasFirOrder();
    int getFirOrder();
    
    List<Coefs.CoefTable>
    getIirCoefsList();
    Coefs.CoefTable getIirCoefs(int index);
    int getIirCoefsCount();
    
    List<Coefs.CoefTable>
    getFirCoefsList();
    Coefs.CoefTable getFirCoefs(int index);
    int getFirCoefsCount();
}
}
