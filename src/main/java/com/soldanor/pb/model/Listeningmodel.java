/*
 * Defines three protocol-buffer lite message types and one enum. listeningModel holds a
 * description, a uuid, and repeated roomModel, headphoneEq and CoefAeq2.Aeq entries, while
 * headphoneEq and roomModel hold scalar, string, enum and list fields of their own. A message is
 * produced either by its private stream constructor or by its Builder. The stream constructor
 * reads tags until the end and keeps any unrecognised tag as raw unknown-field bytes;
 * Builder.buildPartial copies fields and presence bits into a new message. Presence is tracked in
 * a bitField0_ int whose bit layout differs between each message and its Builder, so buildPartial
 * and mergeFrom translate between the two. Lists move between builder and message under a
 * copy-on-write rule keyed on a mutable bit, and writeTo depends on getSerializedSize having
 * cached the sizes first.
 */
package com.soldanor.pb.model;

import com.soldanor.pb.coef.CoefAeq2;
import com.soldanor.pb.coef.Coefs;
import com.soldanor.pb.dcc.Audioroute;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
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
 * Acts only as a namespace. The private constructor below prevents instances, and every member is
 * a nested static type or a static method.
 */
public final class Listeningmodel {

  private Listeningmodel() {}

  /**
   * Leaves the registry unchanged. None of the message types here declares extension fields, so
   * there is nothing to add. Callers may pass any registry, including an empty one.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-side contract shared by listeningModel and its Builder, so code can inspect either one
   * without building. Only the two string fields have has methods. The three lists have no
   * presence test and simply report a size of zero when nothing was added.
   */
  public interface listeningModelOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasDescription();
    String getDescription();
    ByteString
        getDescriptionBytes();
    List<Listeningmodel.roomModel>
        getRoomsList();
    Listeningmodel.roomModel getRooms(int index);
    int getRoomsCount();
    List<Listeningmodel.headphoneEq>
        getHeadphonesList();
    Listeningmodel.headphoneEq getHeadphones(int index);
    int getHeadphonesCount();
    List<CoefAeq2.Aeq>
        getAeqsList();
    CoefAeq2.Aeq getAeqs(int index);
    int getAeqsCount();
    boolean hasUuid();
    String getUuid();
    ByteString
        getUuidBytes();
  }
  /**
   * Read-only once constructed. Its lists are unmodifiable views, and the only later writes are
   * caches: the string-or-bytes form of text fields, the serialized size, and the initialization
   * flag. Presence bits are 0x1 for description and 0x2 for uuid.
   */
  public static final class listeningModel extends
      GeneratedMessageLite
      implements listeningModelOrBuilder {
    /**
     * Only Builder.buildPartial calls this constructor, and it assigns every field itself right
     * afterwards. The builder's unknown-field bytes are captured here, so they travel into the
     * built message.
     */
    private listeningModel(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Creates the shared default instance with empty unknown fields. Its other fields stay null
     * until the static block below runs initFields, so nothing may read defaultInstance before
     * class initialization finishes.
     */
    private listeningModel(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    /**
     * One shared instance per class. Builder.mergeFrom compares against it by identity to skip
     * work, and the clear methods read their default strings from it.
     */
    private static final listeningModel defaultInstance = new listeningModel(true);
    public static listeningModel getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public listeningModel getDefaultInstanceForType() {
      return defaultInstance;
    }

    static {
      // Runs after defaultInstance has been assigned and fills it with empty strings and empty
      // lists. Without this step, the getters on the default instance would return null.
      defaultInstance.initFields();
    }

    /**
     * Raw bytes of every tag that the parser did not map to a field. writeTo appends them
     * unchanged after the known fields, and getSerializedSize counts them, so such data survives a
     * parse-and-write round trip.
     */
    private final ByteString unknownFields;
    /**
     * Reads one message from input until readTag returns 0 or parseUnknownField stops at an
     * end-group tag. Each tag is (fieldNumber << 3) | wireType; for example, 26 = (3 << 3) | 2 is
     * a length-delimited field 3 holding one roomModel. A repeated tag appends to its list, while
     * a second description or uuid replaces the first.
     */
    private listeningModel(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        {
      try {
        initFields();
        // Local bits that record which lists this parse has swapped for a fresh ArrayList: 0x2 for
        // rooms, 0x4 for headphones, 0x8 for aeqs. They are kept apart from bitField0_ so that
        // presence bits are not disturbed.
        int mutable_bitField0_ = 0;
        // Unknown tags are copied through output into this buffer, and the finally block turns the
        // buffer into the final unknownFields value.
        ByteString.Output unknownFields =
            ByteString.newOutput();
        CodedOutputStream output =
            CodedOutputStream.newInstance(unknownFields);
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Any tag without a case below lands here, including a known field number sent with
              // a different wire type, such as 16 for field 2 as a varint. The tag is copied to
              // the unknown buffer, and a false return ends the loop.
              default: {
                if (!parseUnknownField(input, output, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // Tag 18 = (2 << 3) | 2. The bytes are stored raw and marked present with bit 0x1;
              // getDescription decodes them to UTF-8 only when first asked.
              case 18: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000001;
                description_ = bs;
                break;
              }
              case 26: {
                // On the first room, the shared empty list from initFields is replaced with a new
                // ArrayList, because Collections.emptyList() rejects add. Later rooms in the same
                // parse reuse that ArrayList.
                if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                  rooms_ = new ArrayList<roomModel>();
                  mutable_bitField0_ |= 0x00000002;
                }
                // readMessage limits the nested read to the length prefix and builds the entry
                // through roomModel.PARSER, so each entry's own fields are parsed by roomModel's
                // stream constructor.
                rooms_.add(input.readMessage(roomModel.PARSER, extensionRegistry));
                break;
              }
              // Tag 34 = (4 << 3) | 2. This follows the same lazy-list step as rooms, using local
              // bit 0x4 for the headphones list.
              case 34: {
                if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                  headphones_ = new ArrayList<headphoneEq>();
                  mutable_bitField0_ |= 0x00000004;
                }
                headphones_.add(input.readMessage(headphoneEq.PARSER, extensionRegistry));
                break;
              }
              // Tag 42 = (5 << 3) | 2. Entries are parsed with CoefAeq2.Aeq.PARSER, so their
              // internal layout is defined by that class, not here.
              case 42: {
                if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                  aeqs_ = new ArrayList<CoefAeq2.Aeq>();
                  mutable_bitField0_ |= 0x00000008;
                }
                aeqs_.add(input.readMessage(CoefAeq2.Aeq.PARSER, extensionRegistry));
                break;
              }
              // Tag 50 = (6 << 3) | 2. In this message the presence bit for uuid is 0x2, whereas
              // the Builder uses 0x10 for the same field.
              case 50: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000002;
                uuid_ = bs;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaches this partially parsed message to the exception; Builder.mergeFrom reads it
          // back with e.getUnfinishedMessage().
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          // Other I/O failures are rewrapped into the same exception type. They still carry the
          // partially filled message, so callers handle a single kind of failure.
          throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Runs after both success and failure, so even a partial message attached to an
          // exception exposes only unmodifiable lists. A list this parse never touched is still
          // the shared empty list and needs no wrapping.
          if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
            rooms_ = Collections.unmodifiableList(rooms_);
          }
          if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
            headphones_ = Collections.unmodifiableList(headphones_);
          }
          if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
            aeqs_ = Collections.unmodifiableList(aeqs_);
          }
          try {
            // Pushes any bytes still buffered in output into the unknown-field stream before it is
            // read. The inner finally assigns unknownFields whether or not the flush succeeds, so
            // this final field is always set.
            output.flush();
          } catch (IOException e) {
          } finally {
            this.unknownFields = unknownFields.toByteString();
          }
          // Called last, after the lists have been frozen and unknownFields has been set.
          makeExtensionsImmutable();
        }
      } catch (Throwable thrown) {
        // The stream constructor declares no checked exceptions, so the
        // InvalidProtocolBufferException thrown above leaves through sneakyThrow. Callers still
        // receive it unchanged.
        throw sneakyThrow(thrown);
      }
    }
    /**
     * The parser behind every static parseFrom and parseDelimitedFrom overload and behind
     * Builder.mergeFrom. Each call builds a brand-new message with the stream constructor.
     */
    public static Parser<listeningModel> PARSER =
        new com.google.protobuf.AbstractParser<listeningModel>() {
      @Override
      public listeningModel parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          {
        return new listeningModel(input, extensionRegistry);
      }
    };

    @Override
    public Parser<listeningModel> getParserForType() {
      return PARSER;
    }

    /**
     * Message presence bits for the singular fields: 0x1 for description and 0x2 for uuid. Lists
     * carry no bit here, so an empty list counts as unset.
     */
    private int bitField0_;
    public static final int DESCRIPTION_FIELD_NUMBER = 2;
    /**
     * Holds either a String or raw ByteString bytes; the two getters below switch it between these forms
     * on demand.
     */
    private Object description_;
    @Override
    public boolean hasDescription() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes stored bytes on demand. The decoded String replaces the bytes only when bs.isValidUtf8() is
     * true; otherwise the bytes stay and each call decodes again.
     */
    @Override
    public String getDescription() {
      Object ref
          = description_;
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
    /**
     * Encodes a String once and caches the resulting ByteString in description_, so later writeTo
     * and getSerializedSize calls reuse it. The field therefore flips between forms depending on
     * which getter ran last, and the two getters always agree on content.
     */
    @Override
    public ByteString
        getDescriptionBytes() {
      Object ref
          = description_;
      if (ref instanceof String) {
        ByteString bytes = 
            ByteString.copyFromUtf8((String) ref);
        description_ = bytes;
        return bytes;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ROOMS_FIELD_NUMBER = 3;
    /**
     * Always unmodifiable after construction. It is either Collections.emptyList() or a list
     * wrapped by the parser or by Builder.buildPartial, and the getters below return it without
     * copying.
     */
    private List<roomModel> rooms_;
    @Override
    public List<roomModel> getRoomsList() {
      return rooms_;
    }
    
    /**
     * Returns the same list typed as the read interface. The wildcard element type lets the
     * message's own list be handed out without a copy.
     */
    public List<? extends Listeningmodel.roomModelOrBuilder>
        getRoomsOrBuilderList() {
      return rooms_;
    }
    @Override
    public int getRoomsCount() {
      return rooms_.size();
    }
    @Override
    public roomModel getRooms(int index) {
      return rooms_.get(index);
    }
    
    public Listeningmodel.roomModelOrBuilder getRoomsOrBuilder(
        int index) {
      return rooms_.get(index);
    }

    public static final int HEADPHONES_FIELD_NUMBER = 4;
    /**
     * Holds the same kind of value as rooms_: an unmodifiable list or the shared empty list,
     * returned directly by the getters.
     */
    private List<headphoneEq> headphones_;
    @Override
    public List<headphoneEq> getHeadphonesList() {
      return headphones_;
    }
    
    /**
     * Same list as getHeadphonesList, typed through the read interface so no copy is needed.
     */
    public List<? extends Listeningmodel.headphoneEqOrBuilder>
        getHeadphonesOrBuilderList() {
      return headphones_;
    }
    @Override
    public int getHeadphonesCount() {
      return headphones_.size();
    }
    @Override
    public headphoneEq getHeadphones(int index) {
      return headphones_.get(index);
    }
    
    public Listeningmodel.headphoneEqOrBuilder getHeadphonesOrBuilder(
        int index) {
      return headphones_.get(index);
    }

    public static final int AEQS_FIELD_NUMBER = 5;
    /**
     * Unmodifiable like the other lists. The entries are CoefAeq2.Aeq messages owned by that
     * class's parser or builder.
     */
    private List<CoefAeq2.Aeq> aeqs_;
    @Override
    public List<CoefAeq2.Aeq> getAeqsList() {
      return aeqs_;
    }
    
    /**
     * Returns the aeqs list typed through CoefAeq2.AeqOrBuilder, again without copying.
     */
    public List<? extends CoefAeq2.AeqOrBuilder>
        getAeqsOrBuilderList() {
      return aeqs_;
    }
    @Override
    public int getAeqsCount() {
      return aeqs_.size();
    }
    @Override
    public CoefAeq2.Aeq getAeqs(int index) {
      return aeqs_.get(index);
    }
    
    public CoefAeq2.AeqOrBuilder getAeqsOrBuilder(
        int index) {
      return aeqs_.get(index);
    }

    public static final int UUID_FIELD_NUMBER = 6;
    /**
     * Field 6 on the wire. Presence is bit 0x2 in this message and 0x10 in the Builder, which
     * buildPartial translates between.
     */
    private Object uuid_;
    @Override
    public boolean hasUuid() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Uses the same lazy decode as getDescription. Bytes that are not valid UTF-8 are decoded
     * afresh on every call and never cached, so the original bytes remain for writeTo.
     */
    @Override
    public String getUuid() {
      Object ref
          = uuid_;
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
     * Caches the encoded bytes in uuid_. Once a valid string has been decoded, later calls encode
     * it again and then keep the bytes.
     */
    @Override
    public ByteString
        getUuidBytes() {
      Object ref
          = uuid_;
      if (ref instanceof String) {
        ByteString bytes = 
            ByteString.copyFromUtf8((String) ref);
        uuid_ = bytes;
        return bytes;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Sets the values returned for absent fields. It runs on the default instance and at the start
     * of every parse, before any tag is read, so no field is left null when its tag is missing.
     */
    private void initFields() {
      description_ = "";
      rooms_ = Collections.emptyList();
      headphones_ = Collections.emptyList();
      aeqs_ = Collections.emptyList();
      uuid_ = "";
    }
    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized. Nothing here is
     * required, so the first call stores 1 and every later call returns true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in ascending field-number order and then the unknown bytes unchanged. A parsed
     * message with unrecognised tags therefore round-trips them, placed after the known fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and caches the size of this message and, through computeMessageSize, of every
      // nested message. The length prefixes that writeMessage emits below are then taken from
      // those caches.
      getSerializedSize();
      // Only present fields are written. A description that was never set or parsed is skipped
      // even though getDescription returns an empty string.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(2, getDescriptionBytes());
      }
      // Each element becomes its own tag-3 record with a length prefix, so an empty list writes
      // nothing at all.
      for (int index = 0; index < rooms_.size(); index++) {
        output.writeMessage(3, rooms_.get(index));
      }
      for (int index = 0; index < headphones_.size(); index++) {
        output.writeMessage(4, headphones_.get(index));
      }
      for (int index = 0; index < aeqs_.size(); index++) {
        output.writeMessage(5, aeqs_.get(index));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(6, getUuidBytes());
      }
      // Unknown bytes go last, in the order they were read or merged.
      output.writeRawBytes(unknownFields);
    }

    /**
     * Holds -1 until the first call and the cached total afterwards. Caching works because the
     * fields cannot change after construction; the string getters change only the representation,
     * not the encoded bytes.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Worked example: a description "ab" alone costs 1 tag byte, 1 length byte and 2 data bytes,
      // 4 in all. A roomModel whose own size is 10 adds 1 + 1 + 10 = 12, giving 16 before unknown
      // fields are counted.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(2, getDescriptionBytes());
      }
      for (int index = 0; index < rooms_.size(); index++) {
        size += CodedOutputStream
          .computeMessageSize(3, rooms_.get(index));
      }
      for (int index = 0; index < headphones_.size(); index++) {
        size += CodedOutputStream
          .computeMessageSize(4, headphones_.get(index));
      }
      for (int index = 0; index < aeqs_.size(); index++) {
        size += CodedOutputStream
          .computeMessageSize(5, aeqs_.get(index));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(6, getUuidBytes());
      }
      // Unknown bytes are counted by raw length, because writeTo emits them with writeRawBytes and
      // adds no tag or prefix.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Returns the superclass's replacement object, which Java serialization writes in place of
     * this message.
     */
    @Override
    protected Object writeReplace() {
      return super.writeReplace();
    }

    /**
     * Delegates to PARSER, which also runs the isInitialized check. With no required fields that
     * check always passes, so only malformed bytes raise InvalidProtocolBufferException.
     */
    public static listeningModel parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static listeningModel parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static listeningModel parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static listeningModel parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static listeningModel parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static listeningModel parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length first and then exactly that many bytes, so several messages can sit
     * back to back on one stream. Returns null when the stream is already at its end.
     */
    public static listeningModel parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static listeningModel parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    /**
     * Reads from the current position of a stream the caller owns. Any limit or position on it is
     * the caller's responsibility.
     */
    public static listeningModel parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static listeningModel parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Every new builder starts empty, with all bits clear and lists set to the shared empty list.
     */
    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Merges prototype into an empty builder. The builder therefore shares prototype's lists until
     * its first list edit copies them.
     */
    public static Builder newBuilder(listeningModel prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so any Throwable passes through unchanged. The
      // declared RuntimeException return exists only so callers can write throw sneakyThrow(...);
      // the method never returns normally.
      throw (T) thrown;
    }
    
    /**
     * Mutable staging area whose bitField0_ uses 0x1 for description, 0x2 for rooms, 0x4 for
     * headphones, 0x8 for aeqs and 0x10 for uuid. For the three lists the bit means the builder
     * owns a private ArrayList, not that the list is present.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          listeningModel, Builder>
        implements listeningModelOrBuilder {

      @Override
      public Builder clone() {
        return clone_2();
      }

      private Builder() {
        // Calls an empty hook, so every field keeps the default given at its declaration.
        maybeForceBuilderInitialization();
      }

      /**
       * Has an empty body; no nested builders need preparing.
       */
      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to the message defaults and clears all five bits. Each list goes back
       * to the shared empty list, so a later add allocates a fresh ArrayList instead of touching a
       * list already handed to a built message.
       */
      @Override
      public Builder clear() {
        super.clear();
        description_ = "";
        bitField0_ = (bitField0_ & 0xfffffffe);
        rooms_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xfffffffd);
        headphones_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xfffffffb);
        aeqs_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xfffffff7);
        uuid_ = "";
        bitField0_ = (bitField0_ & 0xffffffef);
        return this;
      }

      /**
       * Builds this builder's state and merges it into a new builder. The buildPartial step
       * freezes this builder's lists and clears their bits, so both builders copy before their
       * next list edit and neither can change the other's lists.
       */
      public Builder clone_2() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public listeningModel getDefaultInstanceForType() {
        return listeningModel.getDefaultInstance();
      }

      /**
       * isInitialized always returns true for this message, so build never throws the
       * uninitialized exception and returns the same result as buildPartial.
       */
      @Override
      public listeningModel build() {
        listeningModel result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Translates presence bits from builder layout to message layout. Builder 0x1 stays 0x1 for
       * description, and builder 0x10 becomes message 0x2 for uuid. List bits are never copied,
       * since messages track lists only by emptiness.
       */
      @Override
      public listeningModel buildPartial() {
        listeningModel result = new listeningModel(this);
        // Takes a snapshot of the bits before the list steps below clear ownership bits in
        // bitField0_.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.description_ = description_;
        // Hands the list to the result as an unmodifiable view and gives up ownership. Clearing
        // 0x2 makes the next rooms edit copy into a new ArrayList rather than change the list the
        // result now shares.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          rooms_ = Collections.unmodifiableList(rooms_);
          bitField0_ = (bitField0_ & 0xfffffffd);
        }
        result.rooms_ = rooms_;
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          headphones_ = Collections.unmodifiableList(headphones_);
          bitField0_ = (bitField0_ & 0xfffffffb);
        }
        result.headphones_ = headphones_;
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          aeqs_ = Collections.unmodifiableList(aeqs_);
          bitField0_ = (bitField0_ & 0xfffffff7);
        }
        result.aeqs_ = aeqs_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000002;
        }
        // The stored object, String or ByteString, is shared by reference; both types are
        // immutable, so sharing cannot leak later edits.
        result.uuid_ = uuid_;
        // Replaces any bits set during construction with the translated set. Example: builder bits
        // 0x11 (description and uuid) become message bits 0x03.
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * For each singular field that other has set, other's value overwrites this builder's; lists
       * append to what the builder already holds. Unset fields in other leave this builder
       * untouched.
       */
      @Override
      public Builder mergeFrom(listeningModel other) {
        // The identity check makes merging the shared default instance a no-op. An equal but
        // distinct empty message still goes through every step below.
        if (other == listeningModel.getDefaultInstance()) return this;
        if (other.hasDescription()) {
          bitField0_ |= 0x00000001;
          description_ = other.description_;
        }
        // If this builder's list is empty, it adopts other's unmodifiable list without copying and
        // clears the ownership bit, so a later edit copies first. Otherwise other's entries are
        // appended: builder [A] merged with [B, C] becomes [A, B, C].
        if (!other.rooms_.isEmpty()) {
          if (rooms_.isEmpty()) {
            rooms_ = other.rooms_;
            bitField0_ = (bitField0_ & 0xfffffffd);
          } else {
            ensureRoomsIsMutable();
            rooms_.addAll(other.rooms_);
          }
        }
        if (!other.headphones_.isEmpty()) {
          if (headphones_.isEmpty()) {
            headphones_ = other.headphones_;
            bitField0_ = (bitField0_ & 0xfffffffb);
          } else {
            ensureHeadphonesIsMutable();
            headphones_.addAll(other.headphones_);
          }
        }
        if (!other.aeqs_.isEmpty()) {
          if (aeqs_.isEmpty()) {
            aeqs_ = other.aeqs_;
            bitField0_ = (bitField0_ & 0xfffffff7);
          } else {
            ensureAeqsIsMutable();
            aeqs_.addAll(other.aeqs_);
          }
        }
        // Reads other's presence bit 0x2 in message layout and sets this builder's 0x10.
        if (other.hasUuid()) {
          bitField0_ |= 0x00000010;
          uuid_ = other.uuid_;
        }
        // Unknown bytes accumulate with this builder's first and other's after them, and writeTo
        // emits both in that order.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      /**
       * No field is required, so any builder state can be built.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message from input and merges it into this builder. If parsing fails, the
       * finally block still merges the partial message taken from the exception before the
       * exception propagates, so fields read before the failure stay in the builder.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          {
        try {
          listeningModel parsedMessage = null;
          try {
            // Never runs. It only lets the catch clause below name InvalidProtocolBufferException,
            // which Java rejects when the try body cannot throw that checked exception.
            if (false) {
              throw (InvalidProtocolBufferException) null;
            }
            parsedMessage = listeningModel.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            // Recovers whatever the stream constructor had filled before failing. The finally
            // block merges it and the exception is then rethrown.
            parsedMessage = (listeningModel) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              // Runs on success and on failure, as long as some message, complete or partial,
              // exists.
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }
      private int bitField0_;

      /**
       * Starts as an empty string to match the message default. It holds a String after
       * setDescription and a ByteString after setDescriptionBytes or after merging parsed bytes.
       */
      private Object description_ = "";
      @Override
      public boolean hasDescription() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Follows the same decode-and-cache rule as the message getter, with the branches tested in
       * the opposite order.
       */
      @Override
      public String getDescription() {
        Object ref = description_;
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
      @Override
      public ByteString
          getDescriptionBytes() {
        Object ref = description_;
        if (ref instanceof String) {
          ByteString bytes = 
              ByteString.copyFromUtf8((String) ref);
          description_ = bytes;
          return bytes;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Rejects null with NullPointerException. To remove the value, use clearDescription, which
       * also drops presence so writeTo skips the field.
       */
      public Builder setDescription(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        description_ = value;
        return this;
      }
      
      /**
       * Resets the field to the default instance's value, an empty string, and clears bit 0x1, so
       * hasDescription returns false and the field is not written.
       */
      public Builder clearDescription() {
        bitField0_ = (bitField0_ & 0xfffffffe);
        description_ = listeningModel.getDefaultInstance().getDescription();
        return this;
      }
      
      /**
       * Stores the bytes without checking them. Invalid UTF-8 is kept and written back verbatim,
       * and getDescription returns a decoded string without caching it.
       */
      public Builder setDescriptionBytes(
          final ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        description_ = value;
        return this;
      }

      /**
       * Holds one of three things: the shared empty list, a list adopted from a merged message or
       * a built result (both unmodifiable), or this builder's own ArrayList when bit 0x2 is set.
       */
      private List<roomModel> rooms_ =
        Collections.emptyList();
      /**
       * Copy-on-write step that runs before every list edit. The first edit copies the current
       * contents into a new ArrayList and sets 0x2; later edits reuse that copy until buildPartial
       * or clearRooms gives it up.
       */
      private void ensureRoomsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          rooms_ = new ArrayList<roomModel>(rooms_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Returns a read-only view over the live list, so it reflects edits made later through this
       * builder.
       */
      @Override
      public List<roomModel> getRoomsList() {
        return Collections.unmodifiableList(rooms_);
      }
      @Override
      public int getRoomsCount() {
        return rooms_.size();
      }
      @Override
      public roomModel getRooms(int index) {
        return rooms_.get(index);
      }
      
      /**
       * index must lie between 0 and getRoomsCount() - 1; otherwise ArrayList.set throws
       * IndexOutOfBoundsException. Any copy made by ensureRoomsIsMutable has already happened by
       * then.
       */
      public Builder setRooms(
          int index, roomModel value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRoomsIsMutable();
        rooms_.set(index, value);
        return this;
      }
      
      /**
       * Calls build on builderForValue now, so later edits to that builder do not reach this list.
       * A null builder fails with NullPointerException when build is called.
       */
      public Builder setRooms(
          int index, roomModel.Builder builderForValue) {
        ensureRoomsIsMutable();
        rooms_.set(index, builderForValue.build());
        return this;
      }
      
      public Builder addRooms(roomModel value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRoomsIsMutable();
        rooms_.add(value);
        return this;
      }
      
      /**
       * index may equal getRoomsCount() to append at the end; larger values throw from
       * ArrayList.add.
       */
      public Builder addRooms(
          int index, roomModel value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRoomsIsMutable();
        rooms_.add(index, value);
        return this;
      }
      
      public Builder addRooms(
          roomModel.Builder builderForValue) {
        ensureRoomsIsMutable();
        rooms_.add(builderForValue.build());
        return this;
      }
      
      public Builder addRooms(
          int index, roomModel.Builder builderForValue) {
        ensureRoomsIsMutable();
        rooms_.add(index, builderForValue.build());
        return this;
      }
      
      /**
       * Makes the list mutable first so the library helper can append the values in iteration
       * order.
       */
      public Builder addAllRooms(
          Iterable<? extends roomModel> values) {
        ensureRoomsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, rooms_);
        return this;
      }
      
      /**
       * Drops ownership as well as contents. The shared empty list replaces the ArrayList, and
       * clearing 0x2 makes the next add allocate a new one.
       */
      public Builder clearRooms() {
        rooms_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xfffffffd);
        return this;
      }
      
      /**
       * Removing from an adopted list copies it first, so a built message or merged source keeps
       * all of its own entries.
       */
      public Builder removeRooms(int index) {
        ensureRoomsIsMutable();
        rooms_.remove(index);
        return this;
      }

      /**
       * Follows the same three-state rule as rooms_, with ownership bit 0x4.
       */
      private List<headphoneEq> headphones_ =
        Collections.emptyList();
      /**
       * Copies before the first edit and sets 0x4; later edits reuse the copy.
       */
      private void ensureHeadphonesIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          headphones_ = new ArrayList<headphoneEq>(headphones_);
          bitField0_ |= 0x00000004;
         }
      }

      /**
       * Returns a live, read-only view of the current headphones list.
       */
      @Override
      public List<headphoneEq> getHeadphonesList() {
        return Collections.unmodifiableList(headphones_);
      }
      @Override
      public int getHeadphonesCount() {
        return headphones_.size();
      }
      @Override
      public headphoneEq getHeadphones(int index) {
        return headphones_.get(index);
      }
      
      public Builder setHeadphones(
          int index, headphoneEq value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHeadphonesIsMutable();
        headphones_.set(index, value);
        return this;
      }
      
      public Builder setHeadphones(
          int index, headphoneEq.Builder builderForValue) {
        ensureHeadphonesIsMutable();
        headphones_.set(index, builderForValue.build());
        return this;
      }
      
      public Builder addHeadphones(headphoneEq value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHeadphonesIsMutable();
        headphones_.add(value);
        return this;
      }
      
      public Builder addHeadphones(
          int index, headphoneEq value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHeadphonesIsMutable();
        headphones_.add(index, value);
        return this;
      }
      
      public Builder addHeadphones(
          headphoneEq.Builder builderForValue) {
        ensureHeadphonesIsMutable();
        headphones_.add(builderForValue.build());
        return this;
      }
      
      public Builder addHeadphones(
          int index, headphoneEq.Builder builderForValue) {
        ensureHeadphonesIsMutable();
        headphones_.add(index, builderForValue.build());
        return this;
      }
      
      /**
       * Makes the list mutable, then appends every element of values in order.
       */
      public Builder addAllHeadphones(
          Iterable<? extends headphoneEq> values) {
        ensureHeadphonesIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, headphones_);
        return this;
      }
      
      /**
       * Restores the shared empty list and clears 0x4, so the next edit allocates again.
       */
      public Builder clearHeadphones() {
        headphones_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xfffffffb);
        return this;
      }
      
      /**
       * Copies an adopted list before removing, leaving other holders of the old list unaffected.
       */
      public Builder removeHeadphones(int index) {
        ensureHeadphonesIsMutable();
        headphones_.remove(index);
        return this;
      }

      /**
       * Holds Aeq entries under the same three-state rule, with ownership bit 0x8.
       */
      private List<CoefAeq2.Aeq> aeqs_ =
        Collections.emptyList();
      /**
       * Copy-on-write step for aeqs, keyed on bit 0x8.
       */
      private void ensureAeqsIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          aeqs_ = new ArrayList<CoefAeq2.Aeq>(aeqs_);
          bitField0_ |= 0x00000008;
         }
      }

      @Override
      public List<CoefAeq2.Aeq> getAeqsList() {
        return Collections.unmodifiableList(aeqs_);
      }
      @Override
      public int getAeqsCount() {
        return aeqs_.size();
      }
      @Override
      public CoefAeq2.Aeq getAeqs(int index) {
        return aeqs_.get(index);
      }
      
      public Builder setAeqs(
          int index, CoefAeq2.Aeq value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAeqsIsMutable();
        aeqs_.set(index, value);
        return this;
      }
      
      public Builder setAeqs(
          int index, CoefAeq2.Aeq.Builder builderForValue) {
        ensureAeqsIsMutable();
        aeqs_.set(index, builderForValue.build());
        return this;
      }
      
      public Builder addAeqs(CoefAeq2.Aeq value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAeqsIsMutable();
        aeqs_.add(value);
        return this;
      }
      
      public Builder addAeqs(
          int index, CoefAeq2.Aeq value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAeqsIsMutable();
        aeqs_.add(index, value);
        return this;
      }
      
      public Builder addAeqs(
          CoefAeq2.Aeq.Builder builderForValue) {
        ensureAeqsIsMutable();
        aeqs_.add(builderForValue.build());
        return this;
      }
      
      public Builder addAeqs(
          int index, CoefAeq2.Aeq.Builder builderForValue) {
        ensureAeqsIsMutable();
        aeqs_.add(index, builderForValue.build());
        return this;
      }
      
      /**
       * Delegates to the library helper after making the list mutable; elements keep the order of
       * values.
       */
      public Builder addAllAeqs(
          Iterable<? extends CoefAeq2.Aeq> values) {
        ensureAeqsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, aeqs_);
        return this;
      }
      
      /**
       * Clearing resets to the shared empty list and drops ownership bit 0x8.
       */
      public Builder clearAeqs() {
        aeqs_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xfffffff7);
        return this;
      }
      
      public Builder removeAeqs(int index) {
        ensureAeqsIsMutable();
        aeqs_.remove(index);
        return this;
      }

      /**
       * Builder presence bit 0x10 marks this field; buildPartial maps it to message bit 0x2.
       */
      private Object uuid_ = "";
      @Override
      public boolean hasUuid() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      @Override
      public String getUuid() {
        Object ref = uuid_;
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
      @Override
      public ByteString
          getUuidBytes() {
        Object ref = uuid_;
        if (ref instanceof String) {
          ByteString bytes = 
              ByteString.copyFromUtf8((String) ref);
          uuid_ = bytes;
          return bytes;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Rejects null. Setting an empty string still marks uuid present, so writeTo emits a
       * zero-length field 6.
       */
      public Builder setUuid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        uuid_ = value;
        return this;
      }
      
      /**
       * Restores the default empty string and clears 0x10, so hasUuid returns false.
       */
      public Builder clearUuid() {
        bitField0_ = (bitField0_ & 0xffffffef);
        uuid_ = listeningModel.getDefaultInstance().getUuid();
        return this;
      }
      
      /**
       * Stores raw bytes unchecked under presence bit 0x10.
       */
      public Builder setUuidBytes(
          final ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        uuid_ = value;
        return this;
      }

      // Rethrows a checked exception without declaring it.
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Every caller throws the return value, but control never reaches that point because the
        // cast rethrows at once.
        throw (T) thrown;
      }
    }

  }

  /**
   * Read side shared by headphoneEq and its Builder. Every singular field has a has method,
   * coeffTables and audioRouteInfo are tracked only by size, and getSupplementalData returns a
   * default instance rather than null when the field is absent.
   */
  public interface headphoneEqOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasUuid();
    String getUuid();
    ByteString
        getUuidBytes();
    boolean hasName();
    String getName();
    ByteString
        getNameBytes();
    boolean hasIhpirLength();
    int getIhpirLength();
    boolean hasExtType();
    Listeningmodel.extRefType getExtType();
    boolean hasExtRef();
    String getExtRef();
    ByteString
        getExtRefBytes();
    List<Coefs.CoefTable>
        getCoeffTablesList();
    Coefs.CoefTable getCoeffTables(int index);
    int getCoeffTablesCount();
    boolean hasVersion();
    String getVersion();
    ByteString
        getVersionBytes();
    List<Audioroute.AudioRouteInfo>
        getAudioRouteInfoList();
    Audioroute.AudioRouteInfo getAudioRouteInfo(int index);
    int getAudioRouteInfoCount();
    boolean hasSupplementalData();
    Headphonesupplementaldata.headphoneSupplementalData getSupplementalData();
  }
  /**
   * Message presence bits are 0x1 uuid, 0x2 name, 0x4 ihpirLength, 0x8 extType, 0x10 extRef, 0x20
   * version and 0x40 supplementalData. The two lists have no bit.
   */
  public static final class headphoneEq extends
      GeneratedMessageLite
      implements headphoneEqOrBuilder {
    /**
     * buildPartial calls this and then sets every field. The unknown bytes come from the builder.
     */
    private headphoneEq(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance, whose fields are filled later by the static block.
     */
    private headphoneEq(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final headphoneEq defaultInstance = new headphoneEq(true);
    public static headphoneEq getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public headphoneEq getDefaultInstanceForType() {
      return defaultInstance;
    }

    static {
      defaultInstance.initFields();
    }

    /**
     * Keeps unrecognised tags, plus enum numbers that match no constant, for writeTo to emit.
     */
    private final ByteString unknownFields;
    /**
     * Reads tags 10 uuid, 18 name, 32 ihpirLength, 40 extType, 50 extRef, 58 coeffTables, 66
     * version, 74 audioRouteInfo and 82 supplementalData. Field number 3 has no case, so a tag for
     * it is kept among the unknown bytes.
     */
    private headphoneEq(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        {
      try {
        initFields();
        // Local ownership bits for this parse only: 0x20 for coeffTables and 0x80 for
        // audioRouteInfo.
        int mutable_bitField0_ = 0;
        ByteString.Output unknownFields =
            ByteString.newOutput();
        CodedOutputStream output =
            CodedOutputStream.newInstance(unknownFields);
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Copies anything unmatched to the unknown buffer; a false return at an end-group
              // tag stops reading.
              default: {
                if (!parseUnknownField(input, output, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 = (1 << 3) | 2. The raw bytes are stored and marked with presence bit 0x1.
              case 10: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000001;
                uuid_ = bs;
                break;
              }
              // Tag 18 = (2 << 3) | 2, marked with presence bit 0x2.
              case 18: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000002;
                name_ = bs;
                break;
              }
              // Tag 32 = (4 << 3) | 0. readUInt32 keeps the low 32 bits of the varint in a Java
              // int, so values above Integer.MAX_VALUE read back as negative ints.
              case 32: {
                bitField0_ |= 0x00000004;
                ihpirLength_ = input.readUInt32();
                break;
              }
              // Tag 40 = (5 << 3) | 0. Only -1 and 0 map to a constant. For another number such as
              // 7, valueOf returns null, extType_ stays NONE with its bit clear, and tag 40 with
              // the raw 7 is copied into the unknown bytes so writeTo returns them.
              case 40: {
                int rawValue = input.readEnum();
                extRefType value = extRefType.valueOf(rawValue);
                if (value == null) {
                  // Re-encodes the tag and value by hand, because readEnum has already consumed
                  // them from input.
                  output.writeRawVarint32(tag);
                  output.writeRawVarint32(rawValue);
                } else {
                  bitField0_ |= 0x00000008;
                  extType_ = value;
                }
                break;
              }
              case 50: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000010;
                extRef_ = bs;
                break;
              }
              // Tag 58 = (7 << 3) | 2. Local bit 0x20 here tracks list ownership and is unrelated
              // to presence bit 0x20 for version in bitField0_.
              case 58: {
                if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                  coeffTables_ = new ArrayList<Coefs.CoefTable>();
                  mutable_bitField0_ |= 0x00000020;
                }
                coeffTables_.add(input.readMessage(Coefs.CoefTable.PARSER, extensionRegistry));
                break;
              }
              // Tag 66 = (8 << 3) | 2. This sets presence 0x20, which in this message means
              // version.
              case 66: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000020;
                version_ = bs;
                break;
              }
              // Tag 74 = (9 << 3) | 2. Local bit 0x80 marks that the audioRouteInfo list has been
              // allocated.
              case 74: {
                if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                  audioRouteInfo_ = new ArrayList<Audioroute.AudioRouteInfo>();
                  mutable_bitField0_ |= 0x00000080;
                }
                audioRouteInfo_.add(input.readMessage(Audioroute.AudioRouteInfo.PARSER, extensionRegistry));
                break;
              }
              // Tag 82 = (10 << 3) | 2. If the field already appeared earlier in the stream, the
              // new occurrence is merged into the earlier one instead of replacing it, so fields
              // set only in the first copy survive.
              case 82: {
                Headphonesupplementaldata.headphoneSupplementalData.Builder subBuilder = null;
                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                  // Snapshots the earlier value before the fresh read below overwrites
                  // supplementalData_.
                  subBuilder = supplementalData_.toBuilder();
                }
                // Reads the new occurrence on its own; it is combined with any earlier copy only
                // afterwards.
                supplementalData_ = input.readMessage(Headphonesupplementaldata.headphoneSupplementalData.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  // Merges the new value on top of the earlier one. Fields set in both take the
                  // newer value.
                  subBuilder.mergeFrom(supplementalData_);
                  supplementalData_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000040;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Hands the partial message to the exception, the same way listeningModel does, so
          // Builder.mergeFrom can keep what was read.
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Only lists that this parse allocated are wrapped; untouched lists remain the shared
          // empty list.
          if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
            coeffTables_ = Collections.unmodifiableList(coeffTables_);
          }
          if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
            audioRouteInfo_ = Collections.unmodifiableList(audioRouteInfo_);
          }
          try {
            output.flush();
          } catch (IOException e) {
          } finally {
            // Assigned whether or not the flush succeeded, so the final field is never left unset.
            this.unknownFields = unknownFields.toByteString();
          }
          makeExtensionsImmutable();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }
    /**
     * Backs every static parse helper and Builder.mergeFrom; each call constructs a new
     * headphoneEq.
     */
    public static Parser<headphoneEq> PARSER =
        new com.google.protobuf.AbstractParser<headphoneEq>() {
      @Override
      public headphoneEq parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          {
        return new headphoneEq(input, extensionRegistry);
      }
    };

    @Override
    public Parser<headphoneEq> getParserForType() {
      return PARSER;
    }

    /**
     * Holds presence bits in message layout; see the class comment for the mapping.
     */
    private int bitField0_;
    public static final int UUID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, converted on demand by the two getters below.
     */
    private Object uuid_;
    @Override
    public boolean hasUuid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes stored bytes and caches the String only when they are valid UTF-8; otherwise it
     * decodes again on every call.
     */
    @Override
    public String getUuid() {
      Object ref
          = uuid_;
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
     * Encodes a String once and keeps the bytes for writeTo and getSerializedSize.
     */
    @Override
    public ByteString
        getUuidBytes() {
      Object ref
          = uuid_;
      if (ref instanceof String) {
        ByteString bytes = 
            ByteString.copyFromUtf8((String) ref);
        uuid_ = bytes;
        return bytes;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * Stored as String or ByteString under presence bit 0x2, using the same caching rule as uuid_.
     */
    private Object name_;
    @Override
    public boolean hasName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public String getName() {
      Object ref
          = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          name_ = s;
        }
        return s;
      }
    }
    @Override
    public ByteString
        getNameBytes() {
      Object ref
          = name_;
      if (ref instanceof String) {
        ByteString bytes = 
            ByteString.copyFromUtf8((String) ref);
        name_ = bytes;
        return bytes;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int IHPIRLENGTH_FIELD_NUMBER = 4;
    /**
     * Defaults to 0 when absent. hasIhpirLength separates an explicit 0, which is written, from no
     * value, which is skipped.
     */
    private int ihpirLength_;
    /**
     * Tests bit 0x4, which is the same bit in message and builder.
     */
    @Override
    public boolean hasIhpirLength() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public int getIhpirLength() {
      return ihpirLength_;
    }

    public static final int EXTTYPE_FIELD_NUMBER = 5;
    /**
     * Defaults to NONE, whose number is -1. It is set only from a recognised enum number; other
     * numbers are kept among the unknown bytes instead.
     */
    private extRefType extType_;
    @Override
    public boolean hasExtType() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public extRefType getExtType() {
      return extType_;
    }

    public static final int EXTREF_FIELD_NUMBER = 6;
    /**
     * Stored as String or ByteString under presence bit 0x10.
     */
    private Object extRef_;
    @Override
    public boolean hasExtRef() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @Override
    public String getExtRef() {
      Object ref
          = extRef_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          extRef_ = s;
        }
        return s;
      }
    }
    @Override
    public ByteString
        getExtRefBytes() {
      Object ref
          = extRef_;
      if (ref instanceof String) {
        ByteString bytes = 
            ByteString.copyFromUtf8((String) ref);
        extRef_ = bytes;
        return bytes;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int COEFFTABLES_FIELD_NUMBER = 7;
    /**
     * Unmodifiable after construction, and returned directly by the getters below.
     */
    private List<Coefs.CoefTable> coeffTables_;
    @Override
    public List<Coefs.CoefTable> getCoeffTablesList() {
      return coeffTables_;
    }
    
    /**
     * Same list returned through Coefs.CoefTableOrBuilder, without copying.
     */
    public List<? extends Coefs.CoefTableOrBuilder>
        getCoeffTablesOrBuilderList() {
      return coeffTables_;
    }
    @Override
    public int getCoeffTablesCount() {
      return coeffTables_.size();
    }
    @Override
    public Coefs.CoefTable getCoeffTables(int index) {
      return coeffTables_.get(index);
    }
    
    public Coefs.CoefTableOrBuilder getCoeffTablesOrBuilder(
        int index) {
      return coeffTables_.get(index);
    }

    public static final int VERSION_FIELD_NUMBER = 8;
    private Object version_;
    @Override
    public boolean hasVersion() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    @Override
    public String getVersion() {
      Object ref
          = version_;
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
    @Override
    public ByteString
        getVersionBytes() {
      Object ref
          = version_;
      if (ref instanceof String) {
        ByteString bytes = 
            ByteString.copyFromUtf8((String) ref);
        version_ = bytes;
        return bytes;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int AUDIO_ROUTE_INFO_FIELD_NUMBER = 9;
    /**
     * Unmodifiable route entries, or the shared empty list when none were read.
     */
    private List<Audioroute.AudioRouteInfo> audioRouteInfo_;
    @Override
    public List<Audioroute.AudioRouteInfo> getAudioRouteInfoList() {
      return audioRouteInfo_;
    }
    
    public List<? extends Audioroute.AudioRouteInfoOrBuilder>
        getAudioRouteInfoOrBuilderList() {
      return audioRouteInfo_;
    }
    @Override
    public int getAudioRouteInfoCount() {
      return audioRouteInfo_.size();
    }
    @Override
    public Audioroute.AudioRouteInfo getAudioRouteInfo(int index) {
      return audioRouteInfo_.get(index);
    }
    
    public Audioroute.AudioRouteInfoOrBuilder getAudioRouteInfoOrBuilder(
        int index) {
      return audioRouteInfo_.get(index);
    }

    public static final int SUPPLEMENTALDATA_FIELD_NUMBER = 10;
    /**
     * Never null. initFields sets the other type's default instance, and getSupplementalData
     * returns it when the field is absent.
     */
    private Headphonesupplementaldata.headphoneSupplementalData supplementalData_;
    @Override
    public boolean hasSupplementalData() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    @Override
    public Headphonesupplementaldata.headphoneSupplementalData getSupplementalData() {
      return supplementalData_;
    }

    /**
     * Sets the values returned for absent fields. It runs before parsing, so a missing tag leaves
     * its default in place.
     */
    private void initFields() {
      uuid_ = "";
      name_ = "";
      ihpirLength_ = 0;
      extType_ = extRefType.NONE;
      extRef_ = "";
      coeffTables_ = Collections.emptyList();
      version_ = "0.0.0.0";
      audioRouteInfo_ = Collections.emptyList();
      supplementalData_ = Headphonesupplementaldata.headphoneSupplementalData.getDefaultInstance();
    }
    /**
     * Holds -1 until checked, then 1, since nothing is required.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Each branch here has a twin in getSerializedSize. Adding or changing a field in one without
     * the other makes the cached size disagree with the bytes written, and so corrupts the length
     * prefix a parent writes for this message.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the size caches here and in nested messages before any length prefix is written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getUuidBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(4, ihpirLength_);
      }
      // NONE has number -1. As a negative int32 varint it takes ten bytes, plus one for the tag.
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeEnum(5, extType_.getNumber());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(6, getExtRefBytes());
      }
      for (int index = 0; index < coeffTables_.size(); index++) {
        output.writeMessage(7, coeffTables_.get(index));
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(8, getVersionBytes());
      }
      for (int index = 0; index < audioRouteInfo_.size(); index++) {
        output.writeMessage(9, audioRouteInfo_.get(index));
      }
      // Written only when present. An absent supplementalData is omitted even though its getter
      // returns a non-null default instance.
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeMessage(10, supplementalData_);
      }
      // Unrecognised tags and unknown enum numbers follow the known fields.
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Worked example: a 36-byte uuid costs 1 + 1 + 36 = 38, ihpirLength 300 costs 1 tag byte plus
     * 2 varint bytes = 3, extType URI costs 1 + 1 = 2, and extType NONE costs 1 + 10 = 11.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Recomputed only on the first call, because the result is stored in memoizedSerializedSize.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getUuidBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeUInt32Size(4, ihpirLength_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeEnumSize(5, extType_.getNumber());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(6, getExtRefBytes());
      }
      for (int index = 0; index < coeffTables_.size(); index++) {
        size += CodedOutputStream
          .computeMessageSize(7, coeffTables_.get(index));
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(8, getVersionBytes());
      }
      for (int index = 0; index < audioRouteInfo_.size(); index++) {
        size += CodedOutputStream
          .computeMessageSize(9, audioRouteInfo_.get(index));
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeMessageSize(10, supplementalData_);
      }
      // Adds the raw unknown bytes as written, with no extra tag or length.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace() {
      return super.writeReplace();
    }

    /**
     * Delegates to PARSER. Malformed bytes throw InvalidProtocolBufferException; the
     * initialization check cannot fail here.
     */
    public static headphoneEq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static headphoneEq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static headphoneEq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static headphoneEq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static headphoneEq parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static headphoneEq parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length and then that many bytes; returns null if the stream is already
     * exhausted.
     */
    public static headphoneEq parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static headphoneEq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static headphoneEq parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static headphoneEq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Merges prototype into a new builder, sharing its lists until the first list edit.
     */
    public static Builder newBuilder(headphoneEq prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
    
    /**
     * Builder bits are 0x1 uuid, 0x2 name, 0x4 ihpirLength, 0x8 extType, 0x10 extRef, 0x20
     * coeffTables owned, 0x40 version, 0x80 audioRouteInfo owned and 0x100 supplementalData.
     * Because the message has no list bits, buildPartial moves version and supplementalData down.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          headphoneEq, Builder>
        implements headphoneEqOrBuilder {

      @Override
      public Builder clone() {
        return clone_2();
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        uuid_ = "";
        bitField0_ = (bitField0_ & 0xfffffffe);
        name_ = "";
        bitField0_ = (bitField0_ & 0xfffffffd);
        ihpirLength_ = 0;
        bitField0_ = (bitField0_ & 0xfffffffb);
        extType_ = extRefType.NONE;
        bitField0_ = (bitField0_ & 0xfffffff7);
        extRef_ = "";
        bitField0_ = (bitField0_ & 0xffffffef);
        coeffTables_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xffffffdf);
        version_ = "0.0.0.0";
        bitField0_ = (bitField0_ & 0xffffffbf);
        audioRouteInfo_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xffffff7f);
        supplementalData_ = Headphonesupplementaldata.headphoneSupplementalData.getDefaultInstance();
        bitField0_ = (bitField0_ & 0xfffffeff);
        return this;
      }

      /**
       * Builds and re-merges, after which both builders must copy before editing any list.
       */
      public Builder clone_2() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public headphoneEq getDefaultInstanceForType() {
        return headphoneEq.getDefaultInstance();
      }

      /**
       * Never throws the uninitialized exception, because isInitialized always returns true.
       */
      @Override
      public headphoneEq build() {
        headphoneEq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Bits for the first five fields copy straight across. Builder 0x40 becomes message 0x20 and
       * builder 0x100 becomes message 0x40; for example, builder bits 0x141 become message bits
       * 0x61.
       */
      @Override
      public headphoneEq buildPartial() {
        headphoneEq result = new headphoneEq(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.uuid_ = uuid_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.ihpirLength_ = ihpirLength_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.extType_ = extType_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.extRef_ = extRef_;
        // Hands off the list and clears ownership bit 0x20, so later builder edits copy instead of
        // changing the result.
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          coeffTables_ = Collections.unmodifiableList(coeffTables_);
          bitField0_ = (bitField0_ & 0xffffffdf);
        }
        result.coeffTables_ = coeffTables_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.version_ = version_;
        // Does the same for audioRouteInfo with ownership bit 0x80.
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          audioRouteInfo_ = Collections.unmodifiableList(audioRouteInfo_);
          bitField0_ = (bitField0_ & 0xffffff7f);
        }
        result.audioRouteInfo_ = audioRouteInfo_;
        // Reads the snapshot, because supplementalData presence is bit 0x100 in the builder.
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000040;
        }
        result.supplementalData_ = supplementalData_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * uuid, name, extRef and version copy the raw stored object without decoding it. ihpirLength
       * and extType go through their setters, and supplementalData is merged field by field rather
       * than replaced.
       */
      @Override
      public Builder mergeFrom(headphoneEq other) {
        if (other == headphoneEq.getDefaultInstance()) return this;
        if (other.hasUuid()) {
          bitField0_ |= 0x00000001;
          uuid_ = other.uuid_;
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000002;
          name_ = other.name_;
        }
        // The setter both stores the value and sets bit 0x4.
        if (other.hasIhpirLength()) {
          setIhpirLength(other.getIhpirLength());
        }
        if (other.hasExtType()) {
          setExtType(other.getExtType());
        }
        if (other.hasExtRef()) {
          bitField0_ |= 0x00000010;
          extRef_ = other.extRef_;
        }
        // If this builder's list is empty, it adopts other's list; otherwise other's entries are
        // appended after its own.
        if (!other.coeffTables_.isEmpty()) {
          if (coeffTables_.isEmpty()) {
            coeffTables_ = other.coeffTables_;
            bitField0_ = (bitField0_ & 0xffffffdf);
          } else {
            ensureCoeffTablesIsMutable();
            coeffTables_.addAll(other.coeffTables_);
          }
        }
        if (other.hasVersion()) {
          bitField0_ |= 0x00000040;
          version_ = other.version_;
        }
        if (!other.audioRouteInfo_.isEmpty()) {
          if (audioRouteInfo_.isEmpty()) {
            audioRouteInfo_ = other.audioRouteInfo_;
            bitField0_ = (bitField0_ & 0xffffff7f);
          } else {
            ensureAudioRouteInfoIsMutable();
            audioRouteInfo_.addAll(other.audioRouteInfo_);
          }
        }
        // Merges with any value this builder already holds, so nested fields set only here
        // survive.
        if (other.hasSupplementalData()) {
          mergeSupplementalData(other.getSupplementalData());
        }
        // Appends other's unknown bytes after this builder's.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses and merges in one step. On failure the partial message is merged first, then the
       * exception is rethrown.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          {
        try {
          headphoneEq parsedMessage = null;
          try {
            if (false) {
              throw (InvalidProtocolBufferException) null;
            }
            parsedMessage = headphoneEq.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            // Takes the partly filled message that the stream constructor attached before failing.
            parsedMessage = (headphoneEq) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }
      private int bitField0_;

      /**
       * Builder storage for uuid; it is a String or a ByteString depending on the last setter or
       * merge.
       */
      private Object uuid_ = "";
      @Override
      public boolean hasUuid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      @Override
      public String getUuid() {
        Object ref = uuid_;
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
      @Override
      public ByteString
          getUuidBytes() {
        Object ref = uuid_;
        if (ref instanceof String) {
          ByteString bytes = 
              ByteString.copyFromUtf8((String) ref);
          uuid_ = bytes;
          return bytes;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Rejects null and marks presence with 0x1.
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
       * Restores the default empty string and clears 0x1.
       */
      public Builder clearUuid() {
        bitField0_ = (bitField0_ & 0xfffffffe);
        uuid_ = headphoneEq.getDefaultInstance().getUuid();
        return this;
      }
      
      /**
       * Stores raw bytes unchecked; decoding happens only when getUuid is called.
       */
      public Builder setUuidBytes(
          final ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        uuid_ = value;
        return this;
      }

      private Object name_ = "";
      @Override
      public boolean hasName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      @Override
      public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            name_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          ByteString bytes = 
              ByteString.copyFromUtf8((String) ref);
          name_ = bytes;
          return bytes;
        } else {
          return (ByteString) ref;
        }
      }
      
      public Builder setName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        name_ = value;
        return this;
      }
      
      public Builder clearName() {
        bitField0_ = (bitField0_ & 0xfffffffd);
        name_ = headphoneEq.getDefaultInstance().getName();
        return this;
      }
      
      public Builder setNameBytes(
          final ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        name_ = value;
        return this;
      }

      /**
       * Accepts any int. writeUInt32 treats it as unsigned, so -1 takes five varint bytes and
       * reads back as -1.
       */
      private int ihpirLength_ ;
      @Override
      public boolean hasIhpirLength() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      @Override
      public int getIhpirLength() {
        return ihpirLength_;
      }
      
      /**
       * Marks presence even for 0, so an explicit zero is written.
       */
      public Builder setIhpirLength(int value) {
        bitField0_ |= 0x00000004;
        ihpirLength_ = value;
        return this;
      }
      
      public Builder clearIhpirLength() {
        bitField0_ = (bitField0_ & 0xfffffffb);
        ihpirLength_ = 0;
        return this;
      }

      /**
       * Starts at NONE to match the message default.
       */
      private extRefType extType_ = extRefType.NONE;
      @Override
      public boolean hasExtType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      @Override
      public extRefType getExtType() {
        return extType_;
      }
      
      /**
       * Rejects null. To return to the default, use clearExtType, which also drops presence.
       */
      public Builder setExtType(extRefType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        extType_ = value;
        return this;
      }
      
      /**
       * Restores NONE and clears 0x8, so the enum is not written.
       */
      public Builder clearExtType() {
        bitField0_ = (bitField0_ & 0xfffffff7);
        extType_ = extRefType.NONE;
        return this;
      }

      /**
       * Holds String or ByteString under builder bit 0x10, the same bit the message uses.
       */
      private Object extRef_ = "";
      @Override
      public boolean hasExtRef() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      @Override
      public String getExtRef() {
        Object ref = extRef_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            extRef_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getExtRefBytes() {
        Object ref = extRef_;
        if (ref instanceof String) {
          ByteString bytes = 
              ByteString.copyFromUtf8((String) ref);
          extRef_ = bytes;
          return bytes;
        } else {
          return (ByteString) ref;
        }
      }
      
      public Builder setExtRef(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        extRef_ = value;
        return this;
      }
      
      public Builder clearExtRef() {
        bitField0_ = (bitField0_ & 0xffffffef);
        extRef_ = headphoneEq.getDefaultInstance().getExtRef();
        return this;
      }
      
      public Builder setExtRefBytes(
          final ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        extRef_ = value;
        return this;
      }

      /**
       * Holds the shared empty list, an adopted unmodifiable list, or an owned ArrayList when 0x20
       * is set.
       */
      private List<Coefs.CoefTable> coeffTables_ =
        Collections.emptyList();
      /**
       * Copies before the first edit and sets ownership bit 0x20.
       */
      private void ensureCoeffTablesIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          coeffTables_ = new ArrayList<Coefs.CoefTable>(coeffTables_);
          bitField0_ |= 0x00000020;
         }
      }

      @Override
      public List<Coefs.CoefTable> getCoeffTablesList() {
        return Collections.unmodifiableList(coeffTables_);
      }
      @Override
      public int getCoeffTablesCount() {
        return coeffTables_.size();
      }
      @Override
      public Coefs.CoefTable getCoeffTables(int index) {
        return coeffTables_.get(index);
      }
      
      /**
       * The index must already exist; set does not grow the list.
       */
      public Builder setCoeffTables(
          int index, Coefs.CoefTable value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCoeffTablesIsMutable();
        coeffTables_.set(index, value);
        return this;
      }
      
      public Builder setCoeffTables(
          int index, Coefs.CoefTable.Builder builderForValue) {
        ensureCoeffTablesIsMutable();
        coeffTables_.set(index, builderForValue.build());
        return this;
      }
      
      /**
       * Appends at the end after making the list mutable; null is rejected.
       */
      public Builder addCoeffTables(Coefs.CoefTable value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCoeffTablesIsMutable();
        coeffTables_.add(value);
        return this;
      }
      
      public Builder addCoeffTables(
          int index, Coefs.CoefTable value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCoeffTablesIsMutable();
        coeffTables_.add(index, value);
        return this;
      }
      
      public Builder addCoeffTables(
          Coefs.CoefTable.Builder builderForValue) {
        ensureCoeffTablesIsMutable();
        coeffTables_.add(builderForValue.build());
        return this;
      }
      
      public Builder addCoeffTables(
          int index, Coefs.CoefTable.Builder builderForValue) {
        ensureCoeffTablesIsMutable();
        coeffTables_.add(index, builderForValue.build());
        return this;
      }
      
      /**
       * Appends every element of values in iteration order.
       */
      public Builder addAllCoeffTables(
          Iterable<? extends Coefs.CoefTable> values) {
        ensureCoeffTablesIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, coeffTables_);
        return this;
      }
      
      /**
       * Resets to the shared empty list and gives up ownership.
       */
      public Builder clearCoeffTables() {
        coeffTables_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xffffffdf);
        return this;
      }
      
      /**
       * Copies an adopted list before removing, so the source keeps its entry.
       */
      public Builder removeCoeffTables(int index) {
        ensureCoeffTablesIsMutable();
        coeffTables_.remove(index);
        return this;
      }

      private Object version_ = "0.0.0.0";
      @Override
      public boolean hasVersion() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      @Override
      public String getVersion() {
        Object ref = version_;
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
      @Override
      public ByteString
          getVersionBytes() {
        Object ref = version_;
        if (ref instanceof String) {
          ByteString bytes = 
              ByteString.copyFromUtf8((String) ref);
          version_ = bytes;
          return bytes;
        } else {
          return (ByteString) ref;
        }
      }
      
      public Builder setVersion(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        version_ = value;
        return this;
      }
      
      public Builder clearVersion() {
        bitField0_ = (bitField0_ & 0xffffffbf);
        version_ = headphoneEq.getDefaultInstance().getVersion();
        return this;
      }
      
      public Builder setVersionBytes(
          final ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        version_ = value;
        return this;
      }

      /**
       * Route entries under the same three-state rule, with ownership bit 0x80.
       */
      private List<Audioroute.AudioRouteInfo> audioRouteInfo_ =
        Collections.emptyList();
      /**
       * Copy-on-write step for audioRouteInfo, keyed on 0x80.
       */
      private void ensureAudioRouteInfoIsMutable() {
        if (!((bitField0_ & 0x00000080) == 0x00000080)) {
          audioRouteInfo_ = new ArrayList<Audioroute.AudioRouteInfo>(audioRouteInfo_);
          bitField0_ |= 0x00000080;
         }
      }

      @Override
      public List<Audioroute.AudioRouteInfo> getAudioRouteInfoList() {
        return Collections.unmodifiableList(audioRouteInfo_);
      }
      @Override
      public int getAudioRouteInfoCount() {
        return audioRouteInfo_.size();
      }
      @Override
      public Audioroute.AudioRouteInfo getAudioRouteInfo(int index) {
        return audioRouteInfo_.get(index);
      }
      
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
      
      /**
       * Appends one route after making the list mutable; null throws NullPointerException.
       */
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
      
      public Builder addAllAudioRouteInfo(
          Iterable<? extends Audioroute.AudioRouteInfo> values) {
        ensureAudioRouteInfoIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, audioRouteInfo_);
        return this;
      }
      
      /**
       * Restores the shared empty list and clears ownership bit 0x80.
       */
      public Builder clearAudioRouteInfo() {
        audioRouteInfo_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xffffff7f);
        return this;
      }
      
      public Builder removeAudioRouteInfo(int index) {
        ensureAudioRouteInfoIsMutable();
        audioRouteInfo_.remove(index);
        return this;
      }

      /**
       * Starts at the other type's default instance, so the getter never returns null.
       */
      private Headphonesupplementaldata.headphoneSupplementalData supplementalData_ = Headphonesupplementaldata.headphoneSupplementalData.getDefaultInstance();
      @Override
      public boolean hasSupplementalData() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      @Override
      public Headphonesupplementaldata.headphoneSupplementalData getSupplementalData() {
        return supplementalData_;
      }
      
      /**
       * Replaces any held value outright; nothing from the previous value is kept.
       */
      public Builder setSupplementalData(Headphonesupplementaldata.headphoneSupplementalData value) {
        if (value == null) {
          throw new NullPointerException();
        }
        supplementalData_ = value;
        bitField0_ |= 0x00000100;
        return this;
      }
      
      /**
       * Calls build on builderForValue now; later edits to that builder have no effect here.
       */
      public Builder setSupplementalData(Headphonesupplementaldata.headphoneSupplementalData.Builder builderForValue) {
        supplementalData_ = builderForValue.build();
        bitField0_ |= 0x00000100;
        return this;
      }
      
      /**
       * If a non-default value is already held, value's fields are merged on top of it through a
       * temporary builder; otherwise value is taken as is. A held value with only field A set,
       * merged with a value setting only B, ends with both.
       */
      public Builder mergeSupplementalData(Headphonesupplementaldata.headphoneSupplementalData value) {
        // The identity check skips the merge when the held value is the shared default. An equal
        // but distinct empty instance still goes through the merge branch.
        if (((bitField0_ & 0x00000100) == 0x00000100) &&
            supplementalData_ != Headphonesupplementaldata.headphoneSupplementalData.getDefaultInstance()) {
          supplementalData_ =
            Headphonesupplementaldata.headphoneSupplementalData.newBuilder(supplementalData_).mergeFrom(value).buildPartial();
        } else {
          supplementalData_ = value;
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      
      /**
       * Restores the default instance and clears 0x100, so the field is not written.
       */
      public Builder clearSupplementalData() {
        supplementalData_ = Headphonesupplementaldata.headphoneSupplementalData.getDefaultInstance();
        bitField0_ = (bitField0_ & 0xfffffeff);
        return this;
      }

      // Rethrows a checked exception without declaring it.
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }

  }

  /**
   * Read side shared by roomModel and its Builder. The five int fields, the enum and the strings
   * each have a has method, while coeffTables is a list tracked only by size.
   */
  public interface roomModelOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasUuid();
    String getUuid();
    ByteString
        getUuidBytes();
    boolean hasName();
    String getName();
    ByteString
        getNameBytes();
    boolean hasBrirLength();
    int getBrirLength();
    boolean hasChannelMask();
    int getChannelMask();
    boolean hasNumPairs();
    int getNumPairs();
    boolean hasReverbGain();
    int getReverbGain();
    boolean hasReverbCut();
    int getReverbCut();
    boolean hasExtType();
    Listeningmodel.extRefType getExtType();
    boolean hasExtRef();
    String getExtRef();
    ByteString
        getExtRefBytes();
    List<Coefs.CoefTable>
        getCoeffTablesList();
    Coefs.CoefTable getCoeffTables(int index);
    int getCoeffTablesCount();
    boolean hasVersion();
    String getVersion();
    ByteString
        getVersionBytes();
  }
  /**
   * Message presence bits are 0x1 uuid, 0x2 name, 0x4 brirLength, 0x8 channelMask, 0x10 numPairs,
   * 0x20 reverbGain, 0x40 reverbCut, 0x80 extType, 0x100 extRef and 0x200 version.
   */
  public static final class roomModel extends
      GeneratedMessageLite
      implements roomModelOrBuilder {
    private roomModel(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Creates the default instance, whose fields are filled by the static block below.
     */
    private roomModel(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final roomModel defaultInstance = new roomModel(true);
    public static roomModel getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public roomModel getDefaultInstanceForType() {
      return defaultInstance;
    }

    static {
      defaultInstance.initFields();
    }

    private final ByteString unknownFields;
    /**
     * Reads tags 10, 18, 32, 40, 48, 56, 64, 72, 82, 90 and 98 for fields 1, 2 and 4 through 12.
     * As in headphoneEq, field 3 has no case and is kept among the unknown bytes.
     */
    private roomModel(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        {
      try {
        initFields();
        int mutable_bitField0_ = 0;
        ByteString.Output unknownFields =
            ByteString.newOutput();
        CodedOutputStream output =
            CodedOutputStream.newInstance(unknownFields);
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
              // Tag 10 = (1 << 3) | 2; the raw uuid bytes are stored with bit 0x1.
              case 10: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000001;
                uuid_ = bs;
                break;
              }
              // Tag 18 = (2 << 3) | 2; the name bytes are stored with bit 0x2.
              case 18: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000002;
                name_ = bs;
                break;
              }
              // Tag 32 = (4 << 3) | 0. brirLength is read as an unsigned varint into an int.
              case 32: {
                bitField0_ |= 0x00000004;
                brirLength_ = input.readUInt32();
                break;
              }
              // Tag 40 here is channelMask, a plain uint32, whereas in headphoneEq tag 40 is the
              // enum; each message type has its own numbering.
              case 40: {
                bitField0_ |= 0x00000008;
                channelMask_ = input.readUInt32();
                break;
              }
              // Tag 48 = (6 << 3) | 0, read unsigned under presence bit 0x10.
              case 48: {
                bitField0_ |= 0x00000010;
                numPairs_ = input.readUInt32();
                break;
              }
              // Tag 56 = (7 << 3) | 0. reverbGain is read with input.readSInt32(), while the other int
              // fields use input.readUInt32(). writeTo and getSerializedSize likewise use writeSInt32 and computeSInt32Size
              // for it, so all three places must change together or the encoding stops matching.
              case 56: {
                bitField0_ |= 0x00000020;
                reverbGain_ = input.readSInt32();
                break;
              }
              // Tag 64 = (8 << 3) | 0. reverbCut uses unsigned encoding, unlike reverbGain.
              case 64: {
                bitField0_ |= 0x00000040;
                reverbCut_ = input.readUInt32();
                break;
              }
              // Tag 72 = (9 << 3) | 0. A number other than -1 or 0 leaves extType_ at NONE and is
              // copied into the unknown bytes together with its tag.
              case 72: {
                int rawValue = input.readEnum();
                extRefType value = extRefType.valueOf(rawValue);
                if (value == null) {
                  output.writeRawVarint32(tag);
                  output.writeRawVarint32(rawValue);
                } else {
                  bitField0_ |= 0x00000080;
                  extType_ = value;
                }
                break;
              }
              // Tag 82 = (10 << 3) | 2; the extRef bytes are stored with bit 0x100.
              case 82: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000100;
                extRef_ = bs;
                break;
              }
              // Tag 90 = (11 << 3) | 2. Local bit 0x200 tracks list allocation and is separate
              // from presence bit 0x200 for version in bitField0_.
              case 90: {
                if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                  coeffTables_ = new ArrayList<Coefs.CoefTable>();
                  mutable_bitField0_ |= 0x00000200;
                }
                coeffTables_.add(input.readMessage(Coefs.CoefTable.PARSER, extensionRegistry));
                break;
              }
              // Tag 98 = (12 << 3) | 2. Presence bit 0x200 marks version in the message; the
              // Builder uses 0x400.
              case 98: {
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000200;
                version_ = bs;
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
          // Wraps coeffTables only if this parse allocated it.
          if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
            coeffTables_ = Collections.unmodifiableList(coeffTables_);
          }
          try {
            output.flush();
          } catch (IOException e) {
          } finally {
            this.unknownFields = unknownFields.toByteString();
          }
          makeExtensionsImmutable();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }
    /**
     * Backs the static parse helpers and Builder.mergeFrom for roomModel.
     */
    public static Parser<roomModel> PARSER =
        new com.google.protobuf.AbstractParser<roomModel>() {
      @Override
      public roomModel parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          {
        return new roomModel(input, extensionRegistry);
      }
    };

    @Override
    public Parser<roomModel> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits in message layout, as listed in the class comment.
     */
    private int bitField0_;
    public static final int UUID_FIELD_NUMBER = 1;
    private Object uuid_;
    @Override
    public boolean hasUuid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public String getUuid() {
      Object ref
          = uuid_;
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
    @Override
    public ByteString
        getUuidBytes() {
      Object ref
          = uuid_;
      if (ref instanceof String) {
        ByteString bytes = 
            ByteString.copyFromUtf8((String) ref);
        uuid_ = bytes;
        return bytes;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private Object name_;
    @Override
    public boolean hasName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public String getName() {
      Object ref
          = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          name_ = s;
        }
        return s;
      }
    }
    @Override
    public ByteString
        getNameBytes() {
      Object ref
          = name_;
      if (ref instanceof String) {
        ByteString bytes = 
            ByteString.copyFromUtf8((String) ref);
        name_ = bytes;
        return bytes;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int BRIRLENGTH_FIELD_NUMBER = 4;
    /**
     * Stays 0 when absent; hasBrirLength separates an explicit zero from no value.
     */
    private int brirLength_;
    @Override
    public boolean hasBrirLength() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public int getBrirLength() {
      return brirLength_;
    }

    public static final int CHANNELMASK_FIELD_NUMBER = 5;
    /**
     * Kept as a signed Java int but written unsigned, so a set high bit makes it negative in Java
     * while it stays a large unsigned value on the wire.
     */
    private int channelMask_;
    @Override
    public boolean hasChannelMask() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public int getChannelMask() {
      return channelMask_;
    }

    public static final int NUMPAIRS_FIELD_NUMBER = 6;
    /**
     * Defaults to 0 and is marked present with 0x10 when read or set.
     */
    private int numPairs_;
    @Override
    public boolean hasNumPairs() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @Override
    public int getNumPairs() {
      return numPairs_;
    }

    public static final int REVERBGAIN_FIELD_NUMBER = 7;
    /**
     * Zigzag-encoded on the wire: -1 becomes varint 1, 1 becomes 2 and -2 becomes 3, so small
     * negative values stay one byte, unlike the uint32 fields.
     */
    private int reverbGain_;
    @Override
    public boolean hasReverbGain() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    @Override
    public int getReverbGain() {
      return reverbGain_;
    }

    public static final int REVERBCUT_FIELD_NUMBER = 8;
    /**
     * Unsigned encoding, so a negative value costs five varint bytes.
     */
    private int reverbCut_;
    @Override
    public boolean hasReverbCut() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    @Override
    public int getReverbCut() {
      return reverbCut_;
    }

    public static final int EXTTYPE_FIELD_NUMBER = 9;
    /**
     * Defaults to NONE, number -1; it is set only by a recognised number.
     */
    private extRefType extType_;
    @Override
    public boolean hasExtType() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    @Override
    public extRefType getExtType() {
      return extType_;
    }

    public static final int EXTREF_FIELD_NUMBER = 10;
    private Object extRef_;
    @Override
    public boolean hasExtRef() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    @Override
    public String getExtRef() {
      Object ref
          = extRef_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          extRef_ = s;
        }
        return s;
      }
    }
    @Override
    public ByteString
        getExtRefBytes() {
      Object ref
          = extRef_;
      if (ref instanceof String) {
        ByteString bytes = 
            ByteString.copyFromUtf8((String) ref);
        extRef_ = bytes;
        return bytes;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int COEFFTABLES_FIELD_NUMBER = 11;
    /**
     * Unmodifiable after construction and returned directly.
     */
    private List<Coefs.CoefTable> coeffTables_;
    @Override
    public List<Coefs.CoefTable> getCoeffTablesList() {
      return coeffTables_;
    }
    
    public List<? extends Coefs.CoefTableOrBuilder>
        getCoeffTablesOrBuilderList() {
      return coeffTables_;
    }
    @Override
    public int getCoeffTablesCount() {
      return coeffTables_.size();
    }
    @Override
    public Coefs.CoefTable getCoeffTables(int index) {
      return coeffTables_.get(index);
    }
    
    public Coefs.CoefTableOrBuilder getCoeffTablesOrBuilder(
        int index) {
      return coeffTables_.get(index);
    }

    public static final int VERSION_FIELD_NUMBER = 12;
    private Object version_;
    @Override
    public boolean hasVersion() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    @Override
    public String getVersion() {
      Object ref
          = version_;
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
    @Override
    public ByteString
        getVersionBytes() {
      Object ref
          = version_;
      if (ref instanceof String) {
        ByteString bytes = 
            ByteString.copyFromUtf8((String) ref);
        version_ = bytes;
        return bytes;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Defaults for absent fields; every int starts at 0 and the enum at NONE.
     */
    private void initFields() {
      uuid_ = "";
      name_ = "";
      brirLength_ = 0;
      channelMask_ = 0;
      numPairs_ = 0;
      reverbGain_ = 0;
      reverbCut_ = 0;
      extType_ = extRefType.NONE;
      extRef_ = "";
      coeffTables_ = Collections.emptyList();
      version_ = "0.0.0.0";
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes the branches in field order 1, 2 and 4 through 12, each mirrored in
     * getSerializedSize, and then the unknown bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getUuidBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(4, brirLength_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeUInt32(5, channelMask_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeUInt32(6, numPairs_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeSInt32(7, reverbGain_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeUInt32(8, reverbCut_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        // NONE is written as -1, which takes ten varint bytes.
        output.writeEnum(9, extType_.getNumber());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(10, getExtRefBytes());
      }
      for (int index = 0; index < coeffTables_.size(); index++) {
        output.writeMessage(11, coeffTables_.get(index));
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(12, getVersionBytes());
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Worked example: brirLength 1024 costs 1 + 2 = 3 bytes, and reverbGain -3 zigzags to 5 and
     * costs 1 + 1 = 2. channelMask 0, set explicitly, still costs 2, because presence rather than
     * value decides whether a field is included.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getUuidBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeUInt32Size(4, brirLength_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeUInt32Size(5, channelMask_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeUInt32Size(6, numPairs_);
      }
      // Sized with computeSInt32Size to match writeSInt32 in writeTo; the other int fields use computeUInt32Size.
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeSInt32Size(7, reverbGain_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeUInt32Size(8, reverbCut_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeEnumSize(9, extType_.getNumber());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(10, getExtRefBytes());
      }
      // Each table costs its tag, its length varint and its own cached size.
      for (int index = 0; index < coeffTables_.size(); index++) {
        size += CodedOutputStream
          .computeMessageSize(11, coeffTables_.get(index));
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(12, getVersionBytes());
      }
      // Raw unknown bytes are added last, with no extra framing.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace() {
      return super.writeReplace();
    }

    public static roomModel parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static roomModel parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static roomModel parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static roomModel parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the whole stream as one message; use parseDelimitedFrom when several messages share a
     * stream.
     */
    public static roomModel parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static roomModel parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static roomModel parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static roomModel parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static roomModel parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static roomModel parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Merges prototype into a fresh builder, sharing its coeffTables list until the first edit.
     */
    public static Builder newBuilder(roomModel prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
    
    /**
     * Builder bits are 0x1 through 0x100 in the same order as the message, then 0x200 for
     * coeffTables ownership and 0x400 for version.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          roomModel, Builder>
        implements roomModelOrBuilder {

      @Override
      public Builder clone() {
        return clone_2();
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        uuid_ = "";
        bitField0_ = (bitField0_ & 0xfffffffe);
        name_ = "";
        bitField0_ = (bitField0_ & 0xfffffffd);
        brirLength_ = 0;
        bitField0_ = (bitField0_ & 0xfffffffb);
        channelMask_ = 0;
        bitField0_ = (bitField0_ & 0xfffffff7);
        numPairs_ = 0;
        bitField0_ = (bitField0_ & 0xffffffef);
        reverbGain_ = 0;
        bitField0_ = (bitField0_ & 0xffffffdf);
        reverbCut_ = 0;
        bitField0_ = (bitField0_ & 0xffffffbf);
        extType_ = extRefType.NONE;
        bitField0_ = (bitField0_ & 0xffffff7f);
        extRef_ = "";
        bitField0_ = (bitField0_ & 0xfffffeff);
        coeffTables_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xfffffdff);
        version_ = "0.0.0.0";
        bitField0_ = (bitField0_ & 0xfffffbff);
        return this;
      }

      /**
       * Builds and re-merges; both builders then copy before their next list edit.
       */
      public Builder clone_2() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public roomModel getDefaultInstanceForType() {
        return roomModel.getDefaultInstance();
      }

      /**
       * Cannot fail the initialization check, because nothing is required.
       */
      @Override
      public roomModel build() {
        roomModel result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Bits 0x1 through 0x100 copy unchanged. Builder 0x400 for version becomes message 0x200,
       * and builder 0x200, which means list ownership, is never copied.
       */
      @Override
      public roomModel buildPartial() {
        roomModel result = new roomModel(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.uuid_ = uuid_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.brirLength_ = brirLength_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.channelMask_ = channelMask_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.numPairs_ = numPairs_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.reverbGain_ = reverbGain_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.reverbCut_ = reverbCut_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.extType_ = extType_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.extRef_ = extRef_;
        // Hands off coeffTables as an unmodifiable view and clears ownership bit 0x200.
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
          coeffTables_ = Collections.unmodifiableList(coeffTables_);
          bitField0_ = (bitField0_ & 0xfffffdff);
        }
        result.coeffTables_ = coeffTables_;
        // Version presence moves from builder 0x400 to message 0x200.
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000200;
        }
        result.version_ = version_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * The five ints and extType pass through their setters, so each also sets its builder bit.
       * Strings copy the stored object as is, and the list adopts or appends.
       */
      @Override
      public Builder mergeFrom(roomModel other) {
        if (other == roomModel.getDefaultInstance()) return this;
        if (other.hasUuid()) {
          bitField0_ |= 0x00000001;
          uuid_ = other.uuid_;
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000002;
          name_ = other.name_;
        }
        // Copies brirLength only when other marks it present, so an absent value never overwrites
        // a set one.
        if (other.hasBrirLength()) {
          setBrirLength(other.getBrirLength());
        }
        if (other.hasChannelMask()) {
          setChannelMask(other.getChannelMask());
        }
        if (other.hasNumPairs()) {
          setNumPairs(other.getNumPairs());
        }
        if (other.hasReverbGain()) {
          setReverbGain(other.getReverbGain());
        }
        if (other.hasReverbCut()) {
          setReverbCut(other.getReverbCut());
        }
        if (other.hasExtType()) {
          setExtType(other.getExtType());
        }
        if (other.hasExtRef()) {
          bitField0_ |= 0x00000100;
          extRef_ = other.extRef_;
        }
        // Adopts other's list when empty, otherwise appends other's tables after this builder's.
        if (!other.coeffTables_.isEmpty()) {
          if (coeffTables_.isEmpty()) {
            coeffTables_ = other.coeffTables_;
            bitField0_ = (bitField0_ & 0xfffffdff);
          } else {
            ensureCoeffTablesIsMutable();
            coeffTables_.addAll(other.coeffTables_);
          }
        }
        // Reads other's message bit 0x200 and sets builder bit 0x400.
        if (other.hasVersion()) {
          bitField0_ |= 0x00000400;
          version_ = other.version_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses and merges; on failure the partial message is merged before the exception
       * propagates.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          {
        try {
          roomModel parsedMessage = null;
          try {
            if (false) {
              throw (InvalidProtocolBufferException) null;
            }
            parsedMessage = roomModel.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            // Recovers the partial roomModel that the stream constructor attached.
            parsedMessage = (roomModel) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }
      private int bitField0_;

      /**
       * Builder storage for uuid under bit 0x1.
       */
      private Object uuid_ = "";
      @Override
      public boolean hasUuid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      @Override
      public String getUuid() {
        Object ref = uuid_;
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
      @Override
      public ByteString
          getUuidBytes() {
        Object ref = uuid_;
        if (ref instanceof String) {
          ByteString bytes = 
              ByteString.copyFromUtf8((String) ref);
          uuid_ = bytes;
          return bytes;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Rejects null; an empty string still counts as present.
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
       * Restores the default and clears 0x1.
       */
      public Builder clearUuid() {
        bitField0_ = (bitField0_ & 0xfffffffe);
        uuid_ = roomModel.getDefaultInstance().getUuid();
        return this;
      }
      
      public Builder setUuidBytes(
          final ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        uuid_ = value;
        return this;
      }

      private Object name_ = "";
      @Override
      public boolean hasName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      @Override
      public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            name_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          ByteString bytes = 
              ByteString.copyFromUtf8((String) ref);
          name_ = bytes;
          return bytes;
        } else {
          return (ByteString) ref;
        }
      }
      
      public Builder setName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        name_ = value;
        return this;
      }
      
      public Builder clearName() {
        bitField0_ = (bitField0_ & 0xfffffffd);
        name_ = roomModel.getDefaultInstance().getName();
        return this;
      }
      
      public Builder setNameBytes(
          final ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        name_ = value;
        return this;
      }

      /**
       * Accepts any int; it is written unsigned, so negatives cost five bytes.
       */
      private int brirLength_ ;
      @Override
      public boolean hasBrirLength() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      @Override
      public int getBrirLength() {
        return brirLength_;
      }
      
      /**
       * Marks presence even for 0, so the value is written.
       */
      public Builder setBrirLength(int value) {
        bitField0_ |= 0x00000004;
        brirLength_ = value;
        return this;
      }
      
      public Builder clearBrirLength() {
        bitField0_ = (bitField0_ & 0xfffffffb);
        brirLength_ = 0;
        return this;
      }

      /**
       * Builder storage for channelMask under bit 0x8.
       */
      private int channelMask_ ;
      @Override
      public boolean hasChannelMask() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      @Override
      public int getChannelMask() {
        return channelMask_;
      }
      
      public Builder setChannelMask(int value) {
        bitField0_ |= 0x00000008;
        channelMask_ = value;
        return this;
      }
      
      public Builder clearChannelMask() {
        bitField0_ = (bitField0_ & 0xfffffff7);
        channelMask_ = 0;
        return this;
      }

      /**
       * Builder storage for numPairs under bit 0x10.
       */
      private int numPairs_ ;
      @Override
      public boolean hasNumPairs() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      @Override
      public int getNumPairs() {
        return numPairs_;
      }
      
      public Builder setNumPairs(int value) {
        bitField0_ |= 0x00000010;
        numPairs_ = value;
        return this;
      }
      
      public Builder clearNumPairs() {
        bitField0_ = (bitField0_ & 0xffffffef);
        numPairs_ = 0;
        return this;
      }

      /**
       * Accepts negative values; zigzag encoding keeps small magnitudes short on the wire.
       */
      private int reverbGain_ ;
      @Override
      public boolean hasReverbGain() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      @Override
      public int getReverbGain() {
        return reverbGain_;
      }
      
      /**
       * Marks bit 0x20, so writeTo emits the zigzag form even for 0.
       */
      public Builder setReverbGain(int value) {
        bitField0_ |= 0x00000020;
        reverbGain_ = value;
        return this;
      }
      
      public Builder clearReverbGain() {
        bitField0_ = (bitField0_ & 0xffffffdf);
        reverbGain_ = 0;
        return this;
      }

      /**
       * Builder storage for reverbCut under bit 0x40; it is written unsigned.
       */
      private int reverbCut_ ;
      @Override
      public boolean hasReverbCut() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      @Override
      public int getReverbCut() {
        return reverbCut_;
      }
      
      public Builder setReverbCut(int value) {
        bitField0_ |= 0x00000040;
        reverbCut_ = value;
        return this;
      }
      
      public Builder clearReverbCut() {
        bitField0_ = (bitField0_ & 0xffffffbf);
        reverbCut_ = 0;
        return this;
      }

      /**
       * Starts at NONE to match the message default.
       */
      private extRefType extType_ = extRefType.NONE;
      @Override
      public boolean hasExtType() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      @Override
      public extRefType getExtType() {
        return extType_;
      }
      
      /**
       * Rejects null and marks bit 0x80.
       */
      public Builder setExtType(extRefType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000080;
        extType_ = value;
        return this;
      }
      
      public Builder clearExtType() {
        bitField0_ = (bitField0_ & 0xffffff7f);
        extType_ = extRefType.NONE;
        return this;
      }

      /**
       * Holds String or ByteString under bit 0x100.
       */
      private Object extRef_ = "";
      @Override
      public boolean hasExtRef() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      @Override
      public String getExtRef() {
        Object ref = extRef_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            extRef_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getExtRefBytes() {
        Object ref = extRef_;
        if (ref instanceof String) {
          ByteString bytes = 
              ByteString.copyFromUtf8((String) ref);
          extRef_ = bytes;
          return bytes;
        } else {
          return (ByteString) ref;
        }
      }
      
      public Builder setExtRef(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        extRef_ = value;
        return this;
      }
      
      public Builder clearExtRef() {
        bitField0_ = (bitField0_ & 0xfffffeff);
        extRef_ = roomModel.getDefaultInstance().getExtRef();
        return this;
      }
      
      public Builder setExtRefBytes(
          final ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        extRef_ = value;
        return this;
      }

      /**
       * Holds the shared empty list, an adopted unmodifiable list, or an owned ArrayList when
       * 0x200 is set.
       */
      private List<Coefs.CoefTable> coeffTables_ =
        Collections.emptyList();
      /**
       * Copies before the first edit and sets ownership bit 0x200.
       */
      private void ensureCoeffTablesIsMutable() {
        if (!((bitField0_ & 0x00000200) == 0x00000200)) {
          coeffTables_ = new ArrayList<Coefs.CoefTable>(coeffTables_);
          bitField0_ |= 0x00000200;
         }
      }

      /**
       * Returns a live, read-only view that reflects later builder edits.
       */
      @Override
      public List<Coefs.CoefTable> getCoeffTablesList() {
        return Collections.unmodifiableList(coeffTables_);
      }
      @Override
      public int getCoeffTablesCount() {
        return coeffTables_.size();
      }
      @Override
      public Coefs.CoefTable getCoeffTables(int index) {
        return coeffTables_.get(index);
      }
      
      /**
       * Rejects null; the index must already exist.
       */
      public Builder setCoeffTables(
          int index, Coefs.CoefTable value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCoeffTablesIsMutable();
        coeffTables_.set(index, value);
        return this;
      }
      
      public Builder setCoeffTables(
          int index, Coefs.CoefTable.Builder builderForValue) {
        ensureCoeffTablesIsMutable();
        coeffTables_.set(index, builderForValue.build());
        return this;
      }
      
      public Builder addCoeffTables(Coefs.CoefTable value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCoeffTablesIsMutable();
        coeffTables_.add(value);
        return this;
      }
      
      public Builder addCoeffTables(
          int index, Coefs.CoefTable value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCoeffTablesIsMutable();
        coeffTables_.add(index, value);
        return this;
      }
      
      public Builder addCoeffTables(
          Coefs.CoefTable.Builder builderForValue) {
        ensureCoeffTablesIsMutable();
        coeffTables_.add(builderForValue.build());
        return this;
      }
      
      public Builder addCoeffTables(
          int index, Coefs.CoefTable.Builder builderForValue) {
        ensureCoeffTablesIsMutable();
        coeffTables_.add(index, builderForValue.build());
        return this;
      }
      
      /**
       * Appends every element of values in order, after making the list mutable.
       */
      public Builder addAllCoeffTables(
          Iterable<? extends Coefs.CoefTable> values) {
        ensureCoeffTablesIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, coeffTables_);
        return this;
      }
      
      /**
       * Restores the shared empty list and clears 0x200.
       */
      public Builder clearCoeffTables() {
        coeffTables_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xfffffdff);
        return this;
      }
      
      /**
       * Copies an adopted list first, so other holders keep the removed entry.
       */
      public Builder removeCoeffTables(int index) {
        ensureCoeffTablesIsMutable();
        coeffTables_.remove(index);
        return this;
      }

      private Object version_ = "0.0.0.0";
      @Override
      public boolean hasVersion() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      @Override
      public String getVersion() {
        Object ref = version_;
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
      @Override
      public ByteString
          getVersionBytes() {
        Object ref = version_;
        if (ref instanceof String) {
          ByteString bytes = 
              ByteString.copyFromUtf8((String) ref);
          version_ = bytes;
          return bytes;
        } else {
          return (ByteString) ref;
        }
      }
      
      public Builder setVersion(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        version_ = value;
        return this;
      }
      
      public Builder clearVersion() {
        bitField0_ = (bitField0_ & 0xfffffbff);
        version_ = roomModel.getDefaultInstance().getVersion();
        return this;
      }
      
      public Builder setVersionBytes(
          final ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        version_ = value;
        return this;
      }

      // Rethrows a checked exception without declaring it.
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }

  }

  /**
   * Wire numbers differ from declaration order. getNumber returns the second constructor argument,
   * so NONE is written as -1 and URI as 0, while ordinal() gives 0 and 1 and must not be used for
   * encoding.
   */
  public enum extRefType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * Used as the default for both extType fields; as a negative number it encodes as ten varint
     * bytes.
     */
    NONE(0, -1),
    URI(1, 0),
    ;

    /**
     * Constants mirror getNumber for code that needs a compile-time int.
     */
    public static final int NONE_VALUE = -1;
    public static final int URI_VALUE = 0;

    @Override
    public final int getNumber() { return value; }

    /**
     * Maps wire numbers back to constants and returns null for anything else, which the parsers
     * treat as an unknown value to keep. It takes the wire number, not the ordinal, so valueOf(1)
     * is null.
     */
    public static extRefType valueOf(int value) {
      switch (value) {
        case -1: return NONE;
        case 0: return URI;
        // Returning null rather than throwing lets the parsers keep the raw number among the
        // unknown bytes.
        default: return null;
      }
    }

    /**
     * Exposes the same number lookup through the library's EnumLiteMap interface.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<extRefType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Delegates to valueOf, so it also returns null for numbers other than -1 and 0.
     */
    private static com.google.protobuf.Internal.EnumLiteMap<extRefType>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<extRefType>() {
            @Override
            public extRefType findValueByNumber(int number) {
              return extRefType.valueOf(number);
            }
          };

    /**
     * Wire number returned by getNumber and written by writeEnum.
     */
    private final int value;

    /**
     * Keeps only the wire number. The index argument is not stored, so ordinal() is the only
     * position information left.
     */
    private extRefType(int index, int value) {
      this.value = value;
    }
  }
}
