/*
 * Defines a message with an optional string uuid, optional int32 cutoff and order, and a repeated
 * list of Coefs.CoefTable entries, and converts it to and from the protobuf wire format. A
 * WowhdxHpf does not change its field values after construction. Its stream constructor fills
 * fields tag by tag, and bits 0x1, 0x2 and 0x4 of bitField0_ record whether uuid, cutoff and order
 * are present. Builder holds the same fields plus bit 0x8, which marks its list as its own mutable
 * copy; buildPartial() hands that list to the message and clears the bit, so the builder copies
 * the list before its next edit. Serialization runs through getSerializedSize() and writeTo(),
 * which emit the set fields in field-number order and then the retained unknown-field bytes.
 */
package com.soldanor.pb.coef;

import com.google.protobuf.GeneratedMessageLite;

public final class CoefWowhdxHpf2 {
  private CoefWowhdxHpf2() {}
  /**
   * No extensions are declared here, so this adds nothing to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only accessors shared by WowhdxHpf and its Builder, so callers can read either one
   * through this type.
   */
  public interface WowhdxHpfOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string uuid = 1;</code>
     */
    boolean hasUuid();
    /**
     * <code>optional string uuid = 1;</code>
     */
    String getUuid();
    /**
     * <code>optional string uuid = 1;</code>
     */
    com.google.protobuf.ByteString
        getUuidBytes();

    /**
     * <code>optional int32 cutoff = 2;</code>
     */
    boolean hasCutoff();
    /**
     * <code>optional int32 cutoff = 2;</code>
     */
    int getCutoff();

    /**
     * <code>optional int32 order = 3;</code>
     */
    boolean hasOrder();
    /**
     * <code>optional int32 order = 3;</code>
     */
    int getOrder();

    /**
     * <code>repeated CoefTable hpf_coeffs = 4;</code>
     */
    java.util.List<Coefs.CoefTable> 
        getHpfCoeffsList();
    /**
     * <code>repeated CoefTable hpf_coeffs = 4;</code>
     */
    Coefs.CoefTable getHpfCoeffs(int index);
    /**
     * <code>repeated CoefTable hpf_coeffs = 4;</code>
     */
    int getHpfCoeffsCount();
  }
  public static final class WowhdxHpf extends
      com.google.protobuf.GeneratedMessageLite implements
      WowhdxHpfOrBuilder {
    /**
     * Copies only the builder's unknown fields; buildPartial() assigns the field values and
     * presence bits right after this returns.
     */
    private WowhdxHpf(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only by the static block, which then runs initFields(); field values stay unset until
     * that call.
     */
    private WowhdxHpf(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }

    /**
     * One shared empty instance; Builder.mergeFrom compares against it by identity to skip
     * merging.
     */
    private static final WowhdxHpf defaultInstance;
    public static WowhdxHpf getDefaultInstance() {
      return defaultInstance;
    }

    public WowhdxHpf getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Raw bytes of fields this message does not define, kept from parsing or from the builder and
     * written back out unchanged by writeTo().
     */
    private final com.google.protobuf.ByteString unknownFields;
    private WowhdxHpf(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Defaults are set first so any field absent from the input reads as "", 0, 0 or an empty
      // list.
      initFields();
      // Bit 0x8 here records whether hpfCoeffs_ has been swapped for a fresh ArrayList during this
      // parse, which decides whether the finally block must freeze it.
      int mutable_bitField0_ = 0;
      com.google.protobuf.ByteString.Output unknownFields =
          com.google.protobuf.ByteString.newOutput();
      com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
          com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
      try {
        boolean done = false;
        while (!done) {
          // readTag() returns 0 at end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // A default label placed first does not change matching. Tags not listed are copied
            // into unknownFieldsCodedOutput, and a false return stops parsing.
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // A tag is the field number shifted left by 3, ORed with the wire type: 10 = 1<<3 | 2,
            // a length-delimited field.
            case 10: {
              // Kept as raw bytes; getUuid() decodes UTF-8 only when called.
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              uuid_ = bs;
              break;
            }
            // 16 = 2<<3 | 0, a varint. If the field occurs twice, the later value overwrites the
            // earlier one.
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
            // 34 = 4<<3 | 2. On the first occurrence the shared empty list is replaced, because
            // the list from initFields() cannot be added to.
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                hpfCoeffs_ = new java.util.ArrayList<Coefs.CoefTable>();
                mutable_bitField0_ |= 0x00000008;
              }
              // Each occurrence appends one table, so wire order is list order.
              hpfCoeffs_.add(input.readMessage(Coefs.CoefTable.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The finally block still runs before this throw leaves the constructor, so the attached
        // instance already has a frozen list and its unknown bytes.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any IOException is rethrown as com.google.protobuf.InvalidProtocolBufferException, so callers handle one exception type.
        // Both paths pass this partly filled instance to a().
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // This runs only if a fresh ArrayList was made; otherwise the field still holds the
        // read-only empty list.
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          hpfCoeffs_ = java.util.Collections.unmodifiableList(hpfCoeffs_);
        }
        try {
          // Buffered bytes must reach the ByteString.Output before toByteString() reads it. A
          // flush failure is ignored, and whatever had been written is kept.
          unknownFieldsCodedOutput.flush();
        } catch (java.io.IOException e) {
        } finally {
          this.unknownFields = unknownFields.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Every parse call builds a new instance through the stream constructor. All parseFrom and
     * parseDelimitedFrom overloads route through here.
     */
    public static com.google.protobuf.Parser<WowhdxHpf> PARSER =
        new com.google.protobuf.AbstractParser<WowhdxHpf>() {
      @Override
      public WowhdxHpf parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new WowhdxHpf(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<WowhdxHpf> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 uuid, 0x2 cutoff, 0x4 order. The list has no presence bit; its emptiness
     * stands in for one.
     */
    private int bitField0_;
    public static final int UUID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a com.google.protobuf.ByteString. Each getter converts on demand and caches the
     * form it produced.
     */
    private Object uuid_;
    /**
     * <code>optional string uuid = 1;</code>
     */
    public boolean hasUuid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string uuid = 1;</code>
     */
    public String getUuid() {
      Object ref = uuid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String replaces the stored bytes only when bs.isValidUtf8(). Otherwise the bytes
        // stay and each call decodes again.
        if (bs.isValidUtf8()) {
          uuid_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string uuid = 1;</code>
     */
    public com.google.protobuf.ByteString
        getUuidBytes() {
      // The String form is encoded to UTF-8 and cached, so later calls and writeTo() reuse the
      // bytes. For example, "abc" becomes 3 bytes.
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

    public static final int CUTOFF_FIELD_NUMBER = 2;
    private int cutoff_;
    /**
     * <code>optional int32 cutoff = 2;</code>
     */
    public boolean hasCutoff() {
      // Presence is separate from value: a cutoff of 0 sent explicitly gives true here and 0 from
      // getCutoff(), while an absent cutoff gives false and also 0.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int32 cutoff = 2;</code>
     */
    public int getCutoff() {
      return cutoff_;
    }

    public static final int ORDER_FIELD_NUMBER = 3;
    private int order_;
    /**
     * <code>optional int32 order = 3;</code>
     */
    public boolean hasOrder() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int32 order = 3;</code>
     */
    public int getOrder() {
      return order_;
    }

    public static final int HPF_COEFFS_FIELD_NUMBER = 4;
    /**
     * After construction this holds either the read-only empty list or an unmodifiable wrapper, so
     * the getters below hand out read-only lists.
     */
    private java.util.List<Coefs.CoefTable> hpfCoeffs_;
    /**
     * <code>repeated CoefTable hpf_coeffs = 4;</code>
     */
    public java.util.List<Coefs.CoefTable> getHpfCoeffsList() {
      // Returns the stored list itself rather than a copy; calls that would modify it throw
      // UnsupportedOperationException.
      return hpfCoeffs_;
    }
    /**
     * <code>repeated CoefTable hpf_coeffs = 4;</code>
     */
    public java.util.List<? extends Coefs.CoefTableOrBuilder> 
        getHpfCoeffsOrBuilderList() {
      return hpfCoeffs_;
    }
    /**
     * <code>repeated CoefTable hpf_coeffs = 4;</code>
     */
    public int getHpfCoeffsCount() {
      return hpfCoeffs_.size();
    }
    /**
     * <code>repeated CoefTable hpf_coeffs = 4;</code>
     */
    public Coefs.CoefTable getHpfCoeffs(int index) {
      // Throws IndexOutOfBoundsException for an index below 0 or at or above getHpfCoeffsCount().
      return hpfCoeffs_.get(index);
    }
    /**
     * <code>repeated CoefTable hpf_coeffs = 4;</code>
     */
    public Coefs.CoefTableOrBuilder getHpfCoeffsOrBuilder(
        int index) {
      return hpfCoeffs_.get(index);
    }

    /**
     * Shared by the stream constructor and the static block to put every field at its default.
     */
    private void initFields() {
      uuid_ = "";
      cutoff_ = 0;
      order_ = 0;
      hpfCoeffs_ = java.util.Collections.emptyList();
    }
    /**
     * -1 means not yet checked and 1 means checked and true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // The message has no required fields, so there is nothing to check and true is cached.
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the cached size before writing; the returned value is not used here.
      getSerializedSize();
      // Only fields whose bit is set are written. uuid goes through getUuidBytes() so that cached
      // bytes are reused.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getUuidBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, cutoff_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, order_);
      }
      // Each table is written as tag 34, then its length, then its own encoding.
      for (int i = 0; i < hpfCoeffs_.size(); i++) {
        output.writeMessage(4, hpfCoeffs_.get(i));
      }
      // Unknown bytes go after the known fields, exactly as they were retained.
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means not yet computed. The encoded fields never change after construction, so one
     * computation serves every later call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // For example, a uuid of "abc" costs 1 tag byte + 1 length byte + 3 data bytes = 5.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getUuidBytes());
      }
      // A tag byte plus a varint: cutoff 100 costs 2 bytes and 200 costs 3. A negative value is
      // sign-extended to a 10-byte varint, so it costs 11.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, cutoff_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, order_);
      }
      // Each table costs 1 tag byte, a varint holding its length, and its own serialized size.
      for (int i = 0; i < hpfCoeffs_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, hpfCoeffs_.get(i));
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

    /**
     * Every parseFrom overload delegates to PARSER and differs only in its input source and
     * optional extension registry.
     */
    public static WowhdxHpf parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WowhdxHpf parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WowhdxHpf parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WowhdxHpf parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WowhdxHpf parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static WowhdxHpf parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in one stream.
     */
    public static WowhdxHpf parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static WowhdxHpf parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static WowhdxHpf parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static WowhdxHpf parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies every set field of the prototype into a new builder; passing the default instance
     * gives an empty builder through mergeFrom's identity check.
     */
    public static Builder newBuilder(WowhdxHpf prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart of WowhdxHpf with the same fields, where each setter marks its field
     * present.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          WowhdxHpf, Builder>
        implements WowhdxHpfOrBuilder {
      /**
       * Bits 0x1 to 0x4 mirror the message's presence bits; bit 0x8 means hpfCoeffs_ is an
       * ArrayList owned by this builder.
       */
      private int bitField0_;
      private int cutoff_ ;
      private int order_ ;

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

      /**
       * Each field returns to its default and loses its bit. The list is replaced rather than
       * emptied in place, because a message built earlier may share it.
       */
      public Builder clear() {
        super.clear();
        uuid_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        cutoff_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        order_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        hpfCoeffs_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone_2() {
        // buildPartial() freezes the list and clears bit 0x8, so both builders share one read-only
        // list until either edits it, and that edit makes a private copy.
        return create().mergeFrom(buildPartial());
      }

      public WowhdxHpf getDefaultInstanceForType() {
        return WowhdxHpf.getDefaultInstance();
      }

      public WowhdxHpf build() {
        WowhdxHpf result = buildPartial();
        // result.isInitialized() always returns true, so build() returns exactly what
        // buildPartial() produced.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public WowhdxHpf buildPartial() {
        WowhdxHpf result = new WowhdxHpf(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Values are copied whether or not their bit is set; to_bitField0_ alone decides what the
        // has methods report.
        result.uuid_ = uuid_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.cutoff_ = cutoff_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.order_ = order_;
        // The list is handed off frozen. For example, after two addHpfCoeffs calls bit 0x8 is set;
        // this wraps the list and clears the bit, so a third add copies first and the built
        // message keeps 2 entries.
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          hpfCoeffs_ = java.util.Collections.unmodifiableList(hpfCoeffs_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.hpfCoeffs_ = hpfCoeffs_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(WowhdxHpf other) {
        // Merging the default instance would change nothing, so the identity check skips the work.
        if (other == WowhdxHpf.getDefaultInstance()) return this;
        if (other.hasUuid()) {
          bitField0_ |= 0x00000001;
          // The stored object is copied as it is, whether String or ByteString, without
          // conversion.
          uuid_ = other.uuid_;
        }
        if (other.hasCutoff()) {
          // The setters set the presence bits as well as the values.
          setCutoff(other.getCutoff());
        }
        if (other.hasOrder()) {
          setOrder(other.getOrder());
        }
        // An empty list on the other message changes nothing. If this builder's list is empty, the
        // other's read-only list is shared and bit 0x8 is cleared so the first edit copies it.
        // Otherwise the entries are appended: 1 here plus 2 there gives 3, in that order.
        if (!other.hpfCoeffs_.isEmpty()) {
          if (hpfCoeffs_.isEmpty()) {
            hpfCoeffs_ = other.hpfCoeffs_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureHpfCoeffsIsMutable();
            hpfCoeffs_.addAll(other.hpfCoeffs_);
          }
        }
        // The other message's unknown bytes are placed after this builder's own.
        this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        WowhdxHpf parsedMessage = null;
        try {
          // On success the parsed message is merged in the finally block, as it is on failure.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // keep whatever was read before the failure
          parsedMessage = (WowhdxHpf) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Holds either a String or a ByteString, like the message field, and starts as "".
       */
      private Object uuid_ = "";
      /**
       * <code>optional string uuid = 1;</code>
       */
      public boolean hasUuid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string uuid = 1;</code>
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
      /**
       * <code>optional string uuid = 1;</code>
       */
      public com.google.protobuf.ByteString
          getUuidBytes() {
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
       * <code>optional string uuid = 1;</code>
       */
      public Builder setUuid(
          String value) {
        // Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        uuid_ = value;
        return this;
      }
      /**
       * <code>optional string uuid = 1;</code>
       */
      public Builder clearUuid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // The default instance's uuid is "", set by initFields() in the static block.
        uuid_ = getDefaultInstance().getUuid();
        return this;
      }
      /**
       * <code>optional string uuid = 1;</code>
       */
      public Builder setUuidBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        // The bytes are stored unchecked; getUuid() decodes them later and caches the String only
        // when they are valid UTF-8.
        uuid_ = value;
        return this;
      }

      /**
       * <code>optional int32 cutoff = 2;</code>
       */
      public boolean hasCutoff() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int32 cutoff = 2;</code>
       */
      public int getCutoff() {
        return cutoff_;
      }
      /**
       * <code>optional int32 cutoff = 2;</code>
       */
      public Builder setCutoff(int value) {
        // Any value, including 0, marks the field present.
        bitField0_ |= 0x00000002;
        cutoff_ = value;
        return this;
      }
      /**
       * <code>optional int32 cutoff = 2;</code>
       */
      public Builder clearCutoff() {
        bitField0_ = (bitField0_ & ~0x00000002);
        cutoff_ = 0;
        return this;
      }

      /**
       * <code>optional int32 order = 3;</code>
       */
      public boolean hasOrder() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int32 order = 3;</code>
       */
      public int getOrder() {
        return order_;
      }
      /**
       * <code>optional int32 order = 3;</code>
       */
      public Builder setOrder(int value) {
        bitField0_ |= 0x00000004;
        order_ = value;
        return this;
      }
      /**
       * <code>optional int32 order = 3;</code>
       */
      public Builder clearOrder() {
        bitField0_ = (bitField0_ & ~0x00000004);
        order_ = 0;
        return this;
      }

      private java.util.List<Coefs.CoefTable> hpfCoeffs_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write: the first edit after construction, clear(), a list share or buildPartial()
       * copies the current entries into a new ArrayList. Later edits reuse that list until the bit
       * is cleared again.
       */
      private void ensureHpfCoeffsIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          hpfCoeffs_ = new java.util.ArrayList<Coefs.CoefTable>(hpfCoeffs_);
          bitField0_ |= 0x00000008;
         }
      }

      /**
       * <code>repeated CoefTable hpf_coeffs = 4;</code>
       */
      public java.util.List<Coefs.CoefTable> getHpfCoeffsList() {
        // A view, not a copy: in-place edits show through it, but once the builder replaces its
        // list the view still shows the old one.
        return java.util.Collections.unmodifiableList(hpfCoeffs_);
      }
      /**
       * <code>repeated CoefTable hpf_coeffs = 4;</code>
       */
      public int getHpfCoeffsCount() {
        return hpfCoeffs_.size();
      }
      /**
       * <code>repeated CoefTable hpf_coeffs = 4;</code>
       */
      public Coefs.CoefTable getHpfCoeffs(int index) {
        return hpfCoeffs_.get(index);
      }
      /**
       * <code>repeated CoefTable hpf_coeffs = 4;</code>
       */
      public Builder setHpfCoeffs(
          int index, Coefs.CoefTable value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHpfCoeffsIsMutable();
        // The index must be from 0 to getHpfCoeffsCount() - 1, or ArrayList throws
        // IndexOutOfBoundsException.
        hpfCoeffs_.set(index, value);
        return this;
      }
      /**
       * <code>repeated CoefTable hpf_coeffs = 4;</code>
       */
      public Builder setHpfCoeffs(
          int index, Coefs.CoefTable.Builder builderForValue) {
        ensureHpfCoeffsIsMutable();
        // The builder is built now, so later changes to builderForValue do not reach this entry.
        hpfCoeffs_.set(index, builderForValue.build());
        return this;
      }
      /**
       * <code>repeated CoefTable hpf_coeffs = 4;</code>
       */
      public Builder addHpfCoeffs(Coefs.CoefTable value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHpfCoeffsIsMutable();
        hpfCoeffs_.add(value);
        return this;
      }
      /**
       * <code>repeated CoefTable hpf_coeffs = 4;</code>
       */
      public Builder addHpfCoeffs(
          int index, Coefs.CoefTable value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHpfCoeffsIsMutable();
        // Valid indexes run from 0 to getHpfCoeffsCount() inclusive; entries at and after index
        // shift up by one.
        hpfCoeffs_.add(index, value);
        return this;
      }
      /**
       * <code>repeated CoefTable hpf_coeffs = 4;</code>
       */
      public Builder addHpfCoeffs(
          Coefs.CoefTable.Builder builderForValue) {
        ensureHpfCoeffsIsMutable();
        hpfCoeffs_.add(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated CoefTable hpf_coeffs = 4;</code>
       */
      public Builder addHpfCoeffs(
          int index, Coefs.CoefTable.Builder builderForValue) {
        ensureHpfCoeffsIsMutable();
        hpfCoeffs_.add(index, builderForValue.build());
        return this;
      }
      /**
       * <code>repeated CoefTable hpf_coeffs = 4;</code>
       */
      public Builder addAllHpfCoeffs(
          Iterable<? extends Coefs.CoefTable> values) {
        ensureHpfCoeffsIsMutable();
        // The list is made mutable first, so the values are added to the builder's own copy.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, hpfCoeffs_);
        return this;
      }
      /**
       * <code>repeated CoefTable hpf_coeffs = 4;</code>
       */
      public Builder clearHpfCoeffs() {
        // The list is replaced rather than emptied in place, since it may be shared with a built
        // message.
        hpfCoeffs_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * <code>repeated CoefTable hpf_coeffs = 4;</code>
       */
      public Builder removeHpfCoeffs(int index) {
        ensureHpfCoeffsIsMutable();
        // Later entries shift down by one; an index out of range throws IndexOutOfBoundsException.
        hpfCoeffs_.remove(index);
        return this;
      }
    }

    static {
      // The default instance is built without a builder and then given default values. bitField0_
      // stays 0, so every has method returns false on it.
      defaultInstance = new WowhdxHpf(true);
      defaultInstance.initFields();
    }
  }

}
