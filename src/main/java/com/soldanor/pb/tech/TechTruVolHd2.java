/*
 * Defines an immutable message with six optional int32 fields, numbered 1 through 6, along with a
 * read-only view interface and a mutable Builder, all read and written in the protocol buffer
 * binary format. Data comes in through PARSER, whose parsing constructor reads tagged varints and
 * keeps unrecognised fields as raw bytes, or through Builder setters followed by build or
 * buildPartial. Message and Builder each record which fields were explicitly set in a private bit
 * mask. That mask alone decides what the has-methods report and what writeTo and getSerializedSize
 * emit. A shared default instance with no bits set serves as the empty value.
 */
package com.soldanor.pb.tech;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Holder class only; the private constructor prevents instances.
 */
public final class TechTruVolHd2 {
  private TechTruVolHd2() {}
  /**
   * There are no extensions to register, so the registry is left untouched.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Shared read view of the message and its Builder. Each getter returns 0 when the field is
   * unset, so the paired has-method is the only way to tell "set to 0" from "never set".
   */
  public interface TruVolHdOrBuilder
      extends MessageLiteOrBuilder {
    boolean hasEnable();
    int getEnable();

    boolean hasIntensityLevel();
    int getIntensityLevel();

    boolean hasMode();
    int getMode();

    boolean hasInputGain();
    int getInputGain();

    boolean hasOutputGain();
    int getOutputGain();

    boolean hasLkfsGain();
    int getLkfsGain();
  }
  public static final class TruVolHd extends
      GeneratedMessageLite
      implements TruVolHdOrBuilder {
    /**
     * Used by Builder.buildPartial. Field values and presence bits are copied in afterwards by the
     * caller, and only the unknown bytes are taken here.
     */
    private TruVolHd(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only used for the static default instance, which starts with no unknown bytes.
     */
    private TruVolHd(boolean noInit) {this.unknownFields = com.google.protobuf.ByteString.EMPTY;}

    private static final TruVolHd defaultInstance;
    public static TruVolHd getDefaultInstance() {
      return defaultInstance;
    }

    public TruVolHd getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.ByteString unknownFields;
    /**
     * Reads tags until tag 0 (end of input). Each tag is (field number << 3) | wire type, so 8,
     * 16, ..., 48 are fields 1 to 6 as varints; field 3 gives (3 << 3) | 0 = 24. A repeated tag
     * overwrites the earlier value, so the last one wins. Any other tag is copied into the
     * unknown-field buffer, and a false return from parseUnknownField ends the loop.
     */
    private TruVolHd(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      com.google.protobuf.ByteString.Output unknownFields =
          com.google.protobuf.ByteString.newOutput();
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
            case 8: {
              bitField0_ |= 0x00000001;
              enable_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              intensityLevel_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              mode_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              inputGain_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              outputGain_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              lkfsGain_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly filled message lets callers such as Builder.mergeFrom keep the
        // fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are rethrown as a protocol error so that callers only have to handle
        // one exception type.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // The unknown fields are buffered in memory; a failed flush is ignored.
        } finally {
          // Runs in finally, so a failed parse still carries whatever unknown bytes were read.
          this.unknownFields = unknownFields.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Every parseFrom and parseDelimitedFrom variant goes through this parser, which builds the
     * message with the parsing constructor above.
     */
    public static Parser<TruVolHd> PARSER =
        new com.google.protobuf.AbstractParser<TruVolHd>() {
      @Override
      public TruVolHd parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new TruVolHd(input, extensionRegistry);
      }
    };

    @Override
    public Parser<TruVolHd> getParserForType() {
      return PARSER;
    }

    /**
     * One presence bit per field: 0x01 enable, 0x02 intensityLevel, 0x04 mode, 0x08 inputGain,
     * 0x10 outputGain, 0x20 lkfsGain.
     */
    private int bitField0_;
    public static final int ENABLE_FIELD_NUMBER = 1;
    private int enable_;

    /**
     * True only if field 1 was read from input or set on the Builder, even when the value is 0.
     */
    public boolean hasEnable() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getEnable() {
      return enable_;
    }

    public static final int INTENSITY_LEVEL_FIELD_NUMBER = 2;
    private int intensityLevel_;

    public boolean hasIntensityLevel() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public int getIntensityLevel() {
      return intensityLevel_;
    }

    public static final int MODE_FIELD_NUMBER = 3;
    private int mode_;

    public boolean hasMode() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public int getMode() {
      return mode_;
    }

    public static final int INPUT_GAIN_FIELD_NUMBER = 4;
    private int inputGain_;

    public boolean hasInputGain() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public int getInputGain() {
      return inputGain_;
    }

    public static final int OUTPUT_GAIN_FIELD_NUMBER = 5;
    private int outputGain_;

    public boolean hasOutputGain() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public int getOutputGain() {
      return outputGain_;
    }

    public static final int LKFS_GAIN_FIELD_NUMBER = 6;
    private int lkfsGain_;

    public boolean hasLkfsGain() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public int getLkfsGain() {
      return lkfsGain_;
    }

    /**
     * Resets every value to 0. Presence bits are not touched here.
     */
    private void initFields() {
      enable_ = 0;
      intensityLevel_ = 0;
      mode_ = 0;
      inputGain_ = 0;
      outputGain_ = 0;
      lkfsGain_ = 0;
    }
    /**
     * Cache flag: -1 not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * The message has no required fields, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Calling getSerializedSize first fills the size cache before any bytes are written. Only
     * fields with their bit set are written, in field-number order, and the unknown bytes go last.
     * For example, a message with only enable = 1 writes the bytes 0x08 0x01.
     */
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, enable_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, intensityLevel_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, mode_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, inputGain_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, outputGain_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, lkfsGain_);
      }
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means the size has not been computed yet. Once computed, the value is reused on every
     * later call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each set field costs a one-byte tag plus its varint. enable_ = 1 adds 2 bytes, while a
      // negative value such as mode_ = -1 is sign-extended to a 10-byte varint and adds 11.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, enable_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, intensityLevel_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, mode_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, inputGain_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, outputGain_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, lkfsGain_);
      }
      // Unknown bytes are written back unchanged, so their length counts in full.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is handed to the superclass's replacement object.
     */
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static TruVolHd parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static TruVolHd parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TruVolHd parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static TruVolHd parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TruVolHd parseFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static TruVolHd parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static TruVolHd parseDelimitedFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static TruVolHd parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static TruVolHd parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static TruVolHd parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Only the fields present in prototype and its unknown bytes are copied; absent fields stay
     * unset.
     */
    public static Builder newBuilder(TruVolHd prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart holding its own copies of the six values and its own presence mask, laid
     * out with the same bit meanings as the message.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TruVolHd, Builder>
        implements TruVolHdOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Each value goes back to 0 and its presence bit is cleared, leaving the Builder equal to an
       * empty one.
       */
      public Builder clear() {
        super.clear();
        enable_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        intensityLevel_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        mode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        inputGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        outputGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        lkfsGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      @Override
      public Builder clone() {
        return clone_2();
      }

      /**
       * Copies through buildPartial and mergeFrom, so the clone gets the set fields and unknown
       * bytes but carries no link to this Builder.
       */
      public Builder clone_2() {
        return create().mergeFrom(buildPartial());
      }

      public TruVolHd getDefaultInstanceForType() {
        return TruVolHd.getDefaultInstance();
      }

      /**
       * isInitialized is always true for this message, so the exception branch is never taken.
       */
      public TruVolHd build() {
        TruVolHd result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whether or not they are set, but only the set bits are carried over. An
       * unset field therefore reads as present in the result only if its bit was set here.
       */
      public TruVolHd buildPartial() {
        TruVolHd result = new TruVolHd(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.enable_ = enable_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.intensityLevel_ = intensityLevel_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.mode_ = mode_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.inputGain_ = inputGain_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.outputGain_ = outputGain_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.lkfsGain_ = lkfsGain_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Returns at once for the shared default instance, since it has nothing set. Otherwise each
       * field present in other overwrites this Builder's value, absent ones leave it alone, and
       * unknown bytes are appended after the existing ones.
       */
      public Builder mergeFrom(TruVolHd other) {
        if (other == TruVolHd.getDefaultInstance()) return this;
        if (other.hasEnable()) {
          setEnable(other.getEnable());
        }
        if (other.hasIntensityLevel()) {
          setIntensityLevel(other.getIntensityLevel());
        }
        if (other.hasMode()) {
          setMode(other.getMode());
        }
        if (other.hasInputGain()) {
          setInputGain(other.getInputGain());
        }
        if (other.hasOutputGain()) {
          setOutputGain(other.getOutputGain());
        }
        if (other.hasLkfsGain()) {
          setLkfsGain(other.getLkfsGain());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * If parsing fails, the fields read so far are still merged in the finally block before the
       * exception is rethrown, so the Builder can end up partly updated.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        TruVolHd parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (TruVolHd) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int enable_ ;

      public boolean hasEnable() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public int getEnable() {
        return enable_;
      }

      /**
       * Sets the value and marks it present. Setting 0 still makes hasEnable true and causes it to
       * be written.
       */
      public Builder setEnable(int value) {
        bitField0_ |= 0x00000001;
        enable_ = value;
        return this;
      }

      /**
       * Clears the presence bit and resets the value to 0, so the field is no longer written.
       */
      public Builder clearEnable() {
        bitField0_ = (bitField0_ & ~0x00000001);
        enable_ = 0;
        return this;
      }

      private int intensityLevel_ ;

      public boolean hasIntensityLevel() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public int getIntensityLevel() {
        return intensityLevel_;
      }

      /**
       * Same pattern as setEnable, using presence bit 0x02.
       */
      public Builder setIntensityLevel(int value) {
        bitField0_ |= 0x00000002;
        intensityLevel_ = value;
        return this;
      }

      public Builder clearIntensityLevel() {
        bitField0_ = (bitField0_ & ~0x00000002);
        intensityLevel_ = 0;
        return this;
      }

      private int mode_ ;

      public boolean hasMode() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public int getMode() {
        return mode_;
      }

      /**
       * Same pattern, using presence bit 0x04.
       */
      public Builder setMode(int value) {
        bitField0_ |= 0x00000004;
        mode_ = value;
        return this;
      }

      public Builder clearMode() {
        bitField0_ = (bitField0_ & ~0x00000004);
        mode_ = 0;
        return this;
      }

      private int inputGain_ ;

      public boolean hasInputGain() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }

      public int getInputGain() {
        return inputGain_;
      }

      /**
       * Same pattern, using presence bit 0x08.
       */
      public Builder setInputGain(int value) {
        bitField0_ |= 0x00000008;
        inputGain_ = value;
        return this;
      }

      public Builder clearInputGain() {
        bitField0_ = (bitField0_ & ~0x00000008);
        inputGain_ = 0;
        return this;
      }

      private int outputGain_ ;

      public boolean hasOutputGain() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }

      public int getOutputGain() {
        return outputGain_;
      }

      /**
       * Same pattern, using presence bit 0x10.
       */
      public Builder setOutputGain(int value) {
        bitField0_ |= 0x00000010;
        outputGain_ = value;
        return this;
      }

      public Builder clearOutputGain() {
        bitField0_ = (bitField0_ & ~0x00000010);
        outputGain_ = 0;
        return this;
      }

      private int lkfsGain_ ;

      public boolean hasLkfsGain() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }

      public int getLkfsGain() {
        return lkfsGain_;
      }

      /**
       * Same pattern, using presence bit 0x20.
       */
      public Builder setLkfsGain(int value) {
        bitField0_ |= 0x00000020;
        lkfsGain_ = value;
        return this;
      }

      public Builder clearLkfsGain() {
        bitField0_ = (bitField0_ & ~0x00000020);
        lkfsGain_ = 0;
        return this;
      }
    }

    static {
      // The default instance has no presence bits and all values 0. getDefaultInstance returns it,
      // and Builder.mergeFrom compares against it by identity.
      defaultInstance = new TruVolHd(true);
      defaultInstance.initFields();
    }
  }

}
