/*
 * Implements a protocol buffer lite message with one repeated double field, number 1, plus its
 * wire parser, its serializer and a mutable builder. Parsing runs through PARSER into the stream
 * constructor, which accepts both packed and unpacked encodings and keeps unrecognized fields as
 * raw bytes. Serialization writes only the packed form, and writeTo calls getSerializedSize first
 * so the memoized payload length is ready. The builder shares read-only lists with built or merged
 * messages and copies into its own ArrayList before the first edit, as tracked by bit 0 of
 * bitField0_.
 */
package com.soldanor.pb.model;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holder class only; the private constructor prevents instances.
 */
public final class Headphonesupplementaldata {
  private Headphonesupplementaldata() {}
  /**
   * The body is empty because the message declares no extensions.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only accessors implemented by both the message and its builder.
   */
  public interface headphoneSupplementalDataOrBuilder
      extends MessageLiteOrBuilder {

    // repeated double responseDb = 1;
    java.util.List<Double> getResponseDbList();
    int getResponseDbCount();
    double getResponseDb(int index);
  }
  public static final class headphoneSupplementalData extends
      GeneratedMessageLite
      implements headphoneSupplementalDataOrBuilder {
    // Use headphoneSupplementalData.newBuilder() to construct.
    private headphoneSupplementalData(GeneratedMessageLite.Builder builder) {
      // Takes unknown fields from the builder; buildPartial assigns responseDb_ after this
      // returns.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to create the default instance, whose list is then set by
     * initFields.
     */
    private headphoneSupplementalData(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    /**
     * Shared empty message; Builder.mergeFrom compares against it by identity to skip merging.
     */
    private static final headphoneSupplementalData defaultInstance;
    public static headphoneSupplementalData getDefaultInstance() {
      return defaultInstance;
    }

    public headphoneSupplementalData getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Raw bytes of fields with tags other than 9 or 10, which writeTo appends unchanged after the
     * known field.
     */
    private final ByteString unknownFields;
    private headphoneSupplementalData(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Bit 0 records that responseDb_ has been replaced by a fresh ArrayList; until then it is
      // the immutable empty list from initFields.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFields =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFields);
      try {
        boolean done = false;
        while (!done) {
          // A tag of 0 means the input has ended.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Copies the unrecognized field into unknownFieldsCodedOutput; a false result, as
              // for an end-group tag, stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 9 is (1 << 3) | 1, field 1 with the 64-bit wire type, carrying one unpacked
            // double.
            case 9: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                responseDb_ = new java.util.ArrayList<Double>();
                mutable_bitField0_ |= 0x00000001;
              }
              responseDb_.add(input.readDouble());
              break;
            }
            case 10: {
              // Tag 10 is (1 << 3) | 2, a length-delimited packed run; for a length of 16,
              // pushLimit bounds reading to 16 bytes, giving two doubles, and popLimit restores
              // the outer limit.
              int length = input.pushLimit(input.readRawVarint32());
              // A zero-length run allocates nothing, so the list stays the shared empty list.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001) && input.getBytesUntilLimit() > 0) {
                responseDb_ = new java.util.ArrayList<Double>();
                mutable_bitField0_ |= 0x00000001;
              }
              while (input.getBytesUntilLimit() > 0) {
                responseDb_.add(input.readDouble());
              }
              input.popLimit(length);
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partial message so Builder.mergeFrom can still merge what was read before
        // the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so the list is frozen and the unknown bytes captured
        // either way.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          responseDb_ = java.util.Collections.unmodifiableList(responseDb_);
        }
        try {
          unknownFieldsCodedOutput.flush();
        } catch (java.io.IOException e) {
        } finally {
          this.unknownFields = unknownFields.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Each parse builds a new message through the stream constructor.
     */
    public static Parser<headphoneSupplementalData> PARSER =
        new com.google.protobuf.AbstractParser<headphoneSupplementalData>() {
      @Override
      public headphoneSupplementalData parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new headphoneSupplementalData(input, extensionRegistry);
      }
    };

    @Override
    public Parser<headphoneSupplementalData> getParserForType() {
      return PARSER;
    }

    public static final int RESPONSEDB_FIELD_NUMBER = 1;
    private java.util.List<Double> responseDb_;
    public java.util.List<Double>
        getResponseDbList() {
      return responseDb_;
    }
    public int getResponseDbCount() {
      return responseDb_.size();
    }
    public double getResponseDb(int index) {
      return responseDb_.get(index);
    }
    /**
     * Byte length of the packed payload, set by getSerializedSize and written by writeTo as the
     * length prefix.
     */
    private int responseDbMemoizedSerializedSize = -1;

    private void initFields() {
      responseDb_ = java.util.Collections.emptyList();
    }
    /**
     * -1 means not yet computed; with no required fields the check stores and returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Called only for its side effect of filling responseDbMemoizedSerializedSize.
      getSerializedSize();
      // An empty list writes neither tag nor length, matching the size computation.
      if (getResponseDbList().size() > 0) {
        output.writeRawVarint32(10);
        output.writeRawVarint32(responseDbMemoizedSerializedSize);
      }
      for (int i = 0; i < responseDb_.size(); i++) {
        output.writeDoubleNoTag(responseDb_.get(i));
      }
      // Unknown fields follow the known field, in the order they were read.
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      // The size is computed once and cached, since the message does not change after
      // construction.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        // Each double takes 8 bytes; for three values dataSize is 24, plus 1 tag byte and 1 length
        // varint byte gives 26 before unknown fields.
        dataSize = 8 * getResponseDbList().size();
        size += dataSize;
        if (!getResponseDbList().isEmpty()) {
          size += 1;
          size += CodedOutputStream
              .computeRawVarint32Size(dataSize);
        }
        responseDbMemoizedSerializedSize = dataSize;
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      // Delegates Java serialization to the superclass's replacement object.
      return super.writeReplace();
    }

    public static headphoneSupplementalData parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Each parseFrom overload delegates to PARSER with the matching input type.
      return PARSER.parseFrom(data);
    }
    public static headphoneSupplementalData parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static headphoneSupplementalData parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static headphoneSupplementalData parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static headphoneSupplementalData parseFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static headphoneSupplementalData parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static headphoneSupplementalData parseDelimitedFrom(
        java.io.InputStream input)
        throws InvalidProtocolBufferException {
      // Reads a varint length prefix before the message, allowing several messages on one stream.
      return PARSER.parseDelimitedFrom(input);
    }
    public static headphoneSupplementalData parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static headphoneSupplementalData parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static headphoneSupplementalData parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(headphoneSupplementalData prototype) {
      // The new builder's list is empty, so mergeFrom adopts the prototype's list without copying
      // until the first edit.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          headphoneSupplementalData, Builder>
        implements headphoneSupplementalDataOrBuilder {
      // Construct using Headphonesupplementaldata.headphoneSupplementalData.newBuilder()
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
        // Resets to the shared empty list and clears bit 0 so the next edit allocates a new
        // ArrayList.
        super.clear();
        responseDb_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      @Override
      public Builder clone() {
        return clone_2();
      }

      public Builder clone_2() {
        // buildPartial freezes this builder's list, so both builders share it until either copies
        // on its next edit.
        return create().mergeFrom(buildPartial());
      }

      public headphoneSupplementalData getDefaultInstanceForType() {
        return headphoneSupplementalData.getDefaultInstance();
      }

      public headphoneSupplementalData build() {
        headphoneSupplementalData result = buildPartial();
        // The message's isInitialized returns true here, so this branch does not throw for this
        // type.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public headphoneSupplementalData buildPartial() {
        headphoneSupplementalData result = new headphoneSupplementalData(this);
        int from_bitField0_ = bitField0_;
        // If the builder owns a mutable list, wrap it read-only and clear bit 0, so later builder
        // edits copy rather than change the built message.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          responseDb_ = java.util.Collections.unmodifiableList(responseDb_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.responseDb_ = responseDb_;
        return result;
      }

      public Builder mergeFrom(headphoneSupplementalData other) {
        // Merging the default instance would add nothing.
        if (other == headphoneSupplementalData.getDefaultInstance()) return this;
        if (!other.responseDb_.isEmpty()) {
          // An empty receiver adopts the other list as is; clearing bit 0 forces a copy before any
          // edit.
          if (responseDb_.isEmpty()) {
            responseDb_ = other.responseDb_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Copies, then appends; [1.0] merged with [2.0, 3.0] gives [1.0, 2.0, 3.0].
            ensureResponseDbIsMutable();
            responseDb_.addAll(other.responseDb_);
          }

        }
        // Appends the other message's unknown bytes after this builder's own.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        headphoneSupplementalData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, the partial message is merged in the finally block before the
          // exception propagates, so fields read before the error are kept.
          parsedMessage = (headphoneSupplementalData) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0 set means responseDb_ is this builder's own ArrayList and may be modified in place.
       */
      private int bitField0_;

      // repeated double responseDb = 1;
      private java.util.List<Double> responseDb_ = java.util.Collections.emptyList();
      /**
       * Copy-on-write: the list is copied only while bit 0 is clear, then the bit is set so later
       * edits reuse it.
       */
      private void ensureResponseDbIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          responseDb_ = new java.util.ArrayList<Double>(responseDb_);
          bitField0_ |= 0x00000001;
         }
      }
      public java.util.List<Double>
          getResponseDbList() {
        // A read-only view, so callers cannot edit the list without going through the builder.
        return java.util.Collections.unmodifiableList(responseDb_);
      }
      public int getResponseDbCount() {
        return responseDb_.size();
      }
      public double getResponseDb(int index) {
        return responseDb_.get(index);
      }
      public Builder setResponseDb(
          int index, double value) {
        ensureResponseDbIsMutable();
        // Throws IndexOutOfBoundsException when index is outside 0 to count minus 1.
        responseDb_.set(index, value);

        return this;
      }
      public Builder addResponseDb(double value) {
        ensureResponseDbIsMutable();
        responseDb_.add(value);

        return this;
      }
      public Builder addAllResponseDb(
          Iterable<? extends Double> values) {
        ensureResponseDbIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(values, responseDb_);

        return this;
      }
      public Builder clearResponseDb() {
        // Drops the list rather than clearing it, since it may be shared with a built message.
        responseDb_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);

        return this;
      }
    }

    static {
      // Creates the shared default instance with an empty list before any accessor can return it.
      defaultInstance = new headphoneSupplementalData(true);
      defaultInstance.initFields();
    }
  }

}
