/*
 * Defines a protocol buffer lite message with two optional string fields, a uri as field 1 and a
 * uuid as field 2, together with its builder. Bytes come in through the static parseFrom methods
 * or a builder's mergeFrom, and all of these go through PARSER and the private stream constructor.
 * Values go out through writeTo, which writes only the fields whose presence bit is set, followed
 * by any unknown fields kept from parsing. Each string field is held either as a String or as a
 * ByteString, and it switches form lazily depending on which getter is called. One shared default
 * instance, with both fields empty and unset, is built once in the static initializer.
 */
package com.soldanor.pb.dcc;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("unused")
public final class Locator {

  private Locator() {}

  /**
   * The body is empty, so passing a registry here adds nothing to it.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only accessors shared by the message and its Builder, so callers can read either one
   * through the same type.
   */
  public interface ResourceLocatorOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasUri();
    String getUri();
    com.google.protobuf.ByteString
        getUriBytes();

    boolean hasUuid();
    String getUuid();
    com.google.protobuf.ByteString
        getUuidBytes();
  }
  /**
   * Field values do not change after construction. Only their stored form may flip between String
   * and ByteString inside the getters.
   */
  public static final class ResourceLocator extends
      com.google.protobuf.GeneratedMessageLite
      implements ResourceLocatorOrBuilder {

    /**
     * Only the builder's unknown fields are taken here. buildPartial assigns the field values and
     * presence bits right after this constructor returns.
     */
    private ResourceLocator(com.google.protobuf.GeneratedMessageLite.Builder<?, ?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance. The flag is ignored, and the string fields stay null
     * until the static initializer calls initFields.
     */
    private ResourceLocator(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }

    private static final ResourceLocator defaultInstance;
    public static ResourceLocator getDefaultInstance() {
      return defaultInstance;
    }

    public ResourceLocator getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Raw bytes of fields this message does not recognise. They are kept so that writeTo and
     * getSerializedSize can pass them through unchanged.
     */
    private final com.google.protobuf.ByteString unknownFields;
    private ResourceLocator(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Fields start as empty strings, so an absent field reads as "" and not as null.
      initFields();
      com.google.protobuf.ByteString.Output unknownFields =
          com.google.protobuf.ByteString.newOutput();
      com.google.protobuf.CodedOutputStream output =
            com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
      try {
        boolean done = false;
        while (!done) {
          // A tag is (field number << 3) | wire type. Length-delimited type 2 gives 10 for field 1
          // and 18 for field 2. The switch order does not matter because Java matches cases by
          // value.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which ends the loop normally.
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised tags are copied into output. parseUnknownField returns false on an
              // end-group tag, which also ends this message.
              if (!parseUnknownField(input, output,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // The raw bytes are stored without UTF-8 decoding, so malformed text does not fail
              // the parse. Decoding is left to getUri.
              uri_ = input.readBytes();
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              uuid_ = input.readBytes();
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly filled message is attached so that Builder.mergeFrom can still merge the
        // fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
          try {
        // The CodedOutputStream buffers internally. Without this flush, unknown-field bytes could
        // be missing from the ByteString taken next.
        output.flush();
      } catch (IOException ignored) {}          finally { this.unknownFields = unknownFields.toByteString();}
        makeExtensionsImmutable();
      }
    }
    /**
     * Every static parseFrom overload and Builder.mergeFrom funnel into the stream constructor
     * through this parser.
     */
    public static com.google.protobuf.Parser<ResourceLocator> PARSER =
        new com.google.protobuf.AbstractParser<ResourceLocator>() {
      public ResourceLocator parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new ResourceLocator(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<ResourceLocator> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 marks uri as set and 0x2 marks uuid. hasUri, hasUuid, writeTo and
     * getSerializedSize all test these bits, not whether the value is empty.
     */
    private int bitField0_;
    public static final int URI_FIELD_NUMBER = 1;
    private Object uri_;
    public boolean hasUri() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getUri() {
      Object ref = uri_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String replaces the stored bytes only when bs.isValidUtf8(). Otherwise the bytes
        // stay and are decoded again on every call.
        if (bs.isValidUtf8()) {
          uri_ = s;
        }
        return s;
      }
    }

    /**
     * Encodes a String once and stores the ByteString in its place. Alternating getUri and
     * getUriBytes on valid text therefore converts the value again on every call, as each getter
     * swaps the form back.
     */
    public com.google.protobuf.ByteString
    getUriBytes() {
      Object ref = uri_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
        com.google.protobuf.ByteString.copyFromUtf8((String) ref);        uri_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int UUID_FIELD_NUMBER = 2;
    private Object uuid_;
    public boolean hasUuid() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Works like getUri: bytes that are valid UTF-8 are replaced by their decoded String, and
     * invalid bytes are decoded again on each call.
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
     * Works like getUriBytes, leaving the encoded ByteString in uuid_.
     */
    public com.google.protobuf.ByteString
    getUuidBytes() {
      Object ref = uuid_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
        com.google.protobuf.ByteString.copyFromUtf8((String) ref);        uuid_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Called before parsing and for the default instance. The presence bits are left untouched, so
     * both fields read as "" while hasUri and hasUuid stay false.
     */
    private void initFields() {
      uri_ = "";
      uuid_ = "";
    }
    private byte memoizedIsInitialized = -1;
    /**
     * The message declares no required fields, and memoizedIsInitialized is only ever set to 1, so
     * this always returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Computing the size first fills memoizedSerializedSize before any bytes are written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getUriBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getUuidBytes());
      }
      // Unknown fields go last, after the known fields, whatever their original position in the
      // input.
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * The result is cached after the first call. Each set field costs one tag byte, a varint
     * length and the bytes themselves. For example, uri "ab" alone gives 1 + 1 + 2 = 4, plus the
     * size of the unknown fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getUriBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getUuidBytes());
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is handed to the superclass's replacement object rather than to these
     * fields directly.
     */
    @Override
    protected Object writeReplace() {
      return super.writeReplace();
    }

    /**
     * All parseFrom overloads delegate to PARSER. They throw InvalidProtocolBufferException on
     * malformed input instead of returning a partial message.
     */
    public static ResourceLocator parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResourceLocator parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResourceLocator parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResourceLocator parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResourceLocator parseFrom(InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static ResourceLocator parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static ResourceLocator parseDelimitedFrom(InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ResourceLocator parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ResourceLocator parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static ResourceLocator parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and copies in only the fields the prototype has set, plus its
     * unknown fields.
     */
    public static Builder newBuilder(ResourceLocator prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart of ResourceLocator, with its own presence bits and String-or-ByteString
     * field slots.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<ResourceLocator, Builder> implements ResourceLocatorOrBuilder {

      private int bitField0_;

      /**
       * The copy is made by building a partial message and merging it into a fresh builder, so it
       * carries the set fields and the unknown fields.
       */
      public Builder clone() {
        return clone_2();
      }

      private Builder() {
        super();
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets both values to "" and clears both presence bits, after the superclass clears its
       * own state.
       */
      public Builder clear() {
        super.clear();
        uri_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        uuid_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone_2() {
        return create().mergeFrom(buildPartial());
      }

      public ResourceLocator getDefaultInstanceForType() {
        return ResourceLocator.getDefaultInstance();
      }

      /**
       * The exception branch cannot be reached, because isInitialized on the message always
       * returns true.
       */
      public ResourceLocator build() {
        ResourceLocator result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whether or not their bit is set, but only set bits carry over. The
       * result shares the same String or ByteString objects, and later setters on the builder
       * reassign fields rather than mutating them, so the result does not change afterwards.
       */
      public ResourceLocator buildPartial() {
        ResourceLocator result = new ResourceLocator(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.uri_ = uri_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.uuid_ = uuid_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(ResourceLocator other) {
        // Merging the shared default instance changes nothing, so it returns early.
        if (other == ResourceLocator.getDefaultInstance()) return this;
        if (other.hasUri()) {
          bitField0_ |= 0x00000001;
          // The other message's stored object is copied as it is, without decoding or encoding, so
          // its current form carries over.
          uri_ = other.uri_;
        }
        if (other.hasUuid()) {
          bitField0_ |= 0x00000002;
          uuid_ = other.uuid_;
        }
        // Unknown bytes are appended, not replaced, so repeated merges accumulate them in order.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * On a parse error, the finally block still merges whatever was read before the failure, and
       * then the exception propagates to the caller.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResourceLocator parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (ResourceLocator) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Starts as "" and unset, matching the message's defaults.
       */
      private Object uri_ = "";
      public boolean hasUri() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getUri() {
        Object ref = uri_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            uri_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }

      public com.google.protobuf.ByteString
      getUriBytes() {
        Object ref = uri_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8((String) ref);          uri_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }

      /**
       * Null is rejected, so uri_ is always a String or a ByteString.
       */
      public Builder setUri(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        uri_ = value;

        return this;
      }

      /**
       * Restores "" from the default instance and clears bit 0x1, so the field is no longer
       * written.
       */
      public Builder clearUri() {
        bitField0_ = (bitField0_ & ~0x00000001);
        uri_ = getDefaultInstance().getUri();
        return this;
      }

      /**
       * The bytes are stored as given, without a UTF-8 check. getUri decodes them later and keeps
       * them as bytes if they are invalid.
       */
      public Builder setUriBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        uri_ = value;

        return this;
      }

      private Object uuid_ = "";
      public boolean hasUuid() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getUuid() {
        Object ref = uuid_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            uuid_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }

      public com.google.protobuf.ByteString
      getUuidBytes() {
        Object ref = uuid_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8((String) ref);          uuid_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }

      /**
       * Same contract as setUri, for bit 0x2.
       */
      public Builder setUuid(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        uuid_ = value;

        return this;
      }

      /**
       * Restores "" and clears bit 0x2, mirroring clearUri.
       */
      public Builder clearUuid() {
        bitField0_ = (bitField0_ & ~0x00000002);
        uuid_ = getDefaultInstance().getUuid();
        return this;
      }

      /**
       * Like setUriBytes, this stores the bytes unchecked. They are decoded only when getUuid is
       * called.
       */
      public Builder setUuidBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        uuid_ = value;

        return this;
      }

    }

    static {
      // The flag constructor leaves the fields null, so initFields must follow before the instance
      // can be used. getDefaultInstance and clearUri rely on this.
      defaultInstance = new ResourceLocator(true);
      defaultInstance.initFields();
    }

  }

}
