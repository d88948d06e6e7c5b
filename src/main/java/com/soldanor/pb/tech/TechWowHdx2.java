/*
 * Defines four protocol-buffer lite message types that hold integer tuning values. Three are flat:
 * Srs3d, WideSrd and Tbhd. The fourth, WowHdx, carries one of each as an optional submessage
 * beside its own integer fields. Each message is immutable once made: a per-type Builder gathers
 * values through set, clear and merge calls, and buildPartial copies them into a fresh object.
 * Parsing goes through each type's static PARSER, whose private constructor reads tags until the
 * input ends, records which fields appeared in a bitmask, and keeps unrecognised fields as raw
 * bytes so writeTo can emit them again. Serialized size is computed once and cached, and writeTo
 * fills that cache before writing anything.
 */
package com.soldanor.pb.tech;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Holder class only: its single constructor is private, so it is never instantiated and serves as
 * the namespace for the message, builder and read-view types nested below.
 */
public final class TechWowHdx2 {
  private TechWowHdx2() {}
  /**
   * The body is empty because no message here declares extensions, so calling this leaves the
   * given registry exactly as it was.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view implemented by both Srs3d and Srs3d.Builder, so code that only reads values can
   * accept either. Each field has a has-method that reports presence and a getter that yields 0
   * when the field is absent.
   */
  public interface Srs3dOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasEnable();
    int getEnable();

    boolean hasMode();
    int getMode();

    boolean hasHpEnable();
    int getHpEnable();

    boolean hasHiBitRate();
    int getHiBitRate();

    boolean hasInputGain();
    int getInputGain();

    boolean hasOutputGain();
    int getOutputGain();

    boolean hasBypassGain();
    int getBypassGain();

    boolean hasSpaceLevel();
    int getSpaceLevel();

    boolean hasCenterLevel();
    int getCenterLevel();
  }
  /**
   * Immutable message with nine optional int32 fields numbered 1 to 9. Presence of field n is
   * tracked by bit n-1 of bitField0_, so field 1 uses 0x1 and field 9 uses 0x100; the field values
   * and those bits are the whole state apart from the kept unknown bytes.
   */
  public static final class Srs3d extends
      com.google.protobuf.GeneratedMessageLite
      implements Srs3dOrBuilder {
    /**
     * Used only by Builder.buildPartial. It takes over the builder's collected unknown-field bytes
     * here; buildPartial then fills the nine values and the presence bits directly after this
     * returns.
     */
    private Srs3d(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to create the shared default instance. It does no parsing and starts with no
     * unknown bytes; the static block at the end of the class then calls initFields to zero the
     * values.
     */
    private Srs3d(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }

    /**
     * Assigned once in the static block. Builder.mergeFrom compares against this exact object by
     * reference to skip merging, and WowHdx uses it as the value of an absent Srs3d field.
     */
    private static final Srs3d defaultInstance;
    public static Srs3d getDefaultInstance() {
      return defaultInstance;
    }

    public Srs3d getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Raw encoded bytes of every field the parser did not recognise, in the order they were met.
     * getSerializedSize counts them and writeTo copies them out unchanged, so fields unknown to
     * this code survive a parse-and-write round trip.
     */
    private final com.google.protobuf.ByteString unknownFields;
    /**
     * Parsing constructor, reached only through PARSER. Values are zeroed first so fields missing
     * from the input read as 0. Each known tag sets its presence bit and then reads the value, and
     * a tag that repeats simply overwrites the earlier value, so the last occurrence wins.
     */
    private Srs3d(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
      initFields();
      // Unknown fields are re-encoded into this in-memory buffer as they are met; the finally
      // block below turns the buffer into the final unknownFields bytes.
      com.google.protobuf.ByteString.Output unknownFieldsOutput =
          com.google.protobuf.ByteString.newOutput();
      com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
          com.google.protobuf.CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // readTag yields 0 once the input (or the current length limit) is used up, and that
          // value ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Any tag without its own case goes to parseUnknownField, which copies the whole field
            // into the buffer. It returns false on an end-group tag, and the loop stops there.
            // Java matches case labels by value, so listing default before the numbered cases does
            // not change which branch runs.
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // A tag is the field number shifted left by three, ORed with the wire type. 8 is field
            // 1 with wire type 0 (varint), 16 is field 2, and so on up to 72 for field 9; the same
            // field sent with a different wire type falls to default.
            case 8: {
              bitField0_ |= 0x00000001;
              enable_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              mode_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              hpEnable_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              hiBitRate_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              inputGain_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              outputGain_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              bypassGain_ = input.readInt32();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              spaceLevel_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              centerLevel_ = input.readInt32();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception, so Builder.mergeFrom can keep
        // whatever fields were read before the failure.
        throw sneakyThrow(e.setUnfinishedMessage(this));
      } catch (java.io.IOException e) {
        // Any other I/O error is rewrapped as the protocol exception, carrying its message text
        // and the partial message, so callers handle a single exception type.
        throw sneakyThrow(new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this));
      } finally {
        try {
          // This runs on success and on failure alike, so even a partial message attached to an
          // exception holds the unknown fields buffered before the error.
          unknownFieldsCodedOutput.flush();
        } catch (java.io.IOException e) {
          // flush failures of the unknown-field buffer are ignored
        } finally {
          // Done in an inner finally so the final unknownFields field is assigned even if flush
          // throws; without it the constructor could not complete normally.
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Every static parseFrom and parseDelimitedFrom overload ends up here. parsePartialFrom simply
     * runs the parsing constructor; the library's AbstractParser supplies the input-source
     * handling around it and the check of isInitialized on the complete parse methods.
     */
    public static com.google.protobuf.Parser<Srs3d> PARSER =
        new com.google.protobuf.AbstractParser<Srs3d>() {
      public Srs3d parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
        return new Srs3d(input, extensionRegistry);
      }
    };

    /**
     * Lets library code that holds only the base type find the parser for this concrete message.
     */
    @Override
    public com.google.protobuf.Parser<Srs3d> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits for the nine fields, bit 0 for field 1 through 0x100 for field 9. writeTo and
     * getSerializedSize skip any field whose bit is clear, whatever its stored value.
     */
    private int bitField0_;
    /**
     * Each FIELD_NUMBER constant matches the number encoded in the tags of the parsing switch and
     * passed to writeInt32; changing one without the other would break round trips.
     */
    public static final int ENABLE_FIELD_NUMBER = 1;
    private int enable_;
    /**
     * Presence does not depend on the value: a field set to 0 reports true here, while an absent
     * field reports false and getEnable still gives 0.
     */
    public boolean hasEnable() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getEnable() {
      return enable_;
    }

    public static final int MODE_FIELD_NUMBER = 2;
    private int mode_;
    public boolean hasMode() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getMode() {
      return mode_;
    }

    public static final int HP_ENABLE_FIELD_NUMBER = 3;
    private int hpEnable_;
    public boolean hasHpEnable() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getHpEnable() {
      return hpEnable_;
    }

    public static final int HI_BIT_RATE_FIELD_NUMBER = 4;
    private int hiBitRate_;
    public boolean hasHiBitRate() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getHiBitRate() {
      return hiBitRate_;
    }

    public static final int INPUT_GAIN_FIELD_NUMBER = 5;
    private int inputGain_;
    public boolean hasInputGain() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getInputGain() {
      return inputGain_;
    }

    public static final int OUTPUT_GAIN_FIELD_NUMBER = 6;
    private int outputGain_;
    public boolean hasOutputGain() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getOutputGain() {
      return outputGain_;
    }

    public static final int BYPASS_GAIN_FIELD_NUMBER = 7;
    private int bypassGain_;
    public boolean hasBypassGain() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getBypassGain() {
      return bypassGain_;
    }

    public static final int SPACE_LEVEL_FIELD_NUMBER = 8;
    private int spaceLevel_;
    public boolean hasSpaceLevel() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getSpaceLevel() {
      return spaceLevel_;
    }

    public static final int CENTER_LEVEL_FIELD_NUMBER = 9;
    private int centerLevel_;
    public boolean hasCenterLevel() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getCenterLevel() {
      return centerLevel_;
    }

    /**
     * Zeroes every value without touching the presence bits. The parsing constructor calls it
     * before reading input, and the static block calls it for the default instance.
     */
    private void initFields() {
      enable_ = 0;
      mode_ = 0;
      hpEnable_ = 0;
      hiBitRate_ = 0;
      inputGain_ = 0;
      outputGain_ = 0;
      bypassGain_ = 0;
      spaceLevel_ = 0;
      centerLevel_ = 0;
    }
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 true, 0 false. Srs3d has no required
     * fields, so the first call stores 1 and every later call returns at the first test.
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
     * Writes the present fields in ascending field-number order, then the kept unknown bytes.
     * Output for the same message is the same on every call, since nothing here changes state
     * after construction.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Called for its side effect of filling memoizedSerializedSize; the returned value is not
      // needed here.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, enable_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, mode_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, hpEnable_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, hiBitRate_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, inputGain_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, outputGain_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, bypassGain_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, spaceLevel_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, centerLevel_);
      }
      // Unknown bytes always come after all known fields, so input that interleaved known and
      // unknown fields comes back in a different order, with the same content.
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means not yet computed. Caching is sound because neither the values, the presence bits
     * nor the unknown bytes change once the message is built or parsed.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Each present field adds the size of its tag plus the varint size of its value. Example:
     * enable_ = 1 and mode_ = 300 present, nothing else: field 1 costs 1 + 1 = 2 bytes, field 2
     * costs 1 + 2 = 3 bytes, since 300 needs two varint bytes, so the total is 5 plus
     * unknownFields.size(). A negative value always costs 10 bytes because int32 is sign-extended
     * to 64 bits on the wire.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, enable_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, mode_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, hpEnable_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, hiBitRate_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, inputGain_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, outputGain_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, bypassGain_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, spaceLevel_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, centerLevel_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization writes whatever object this returns in place of the message; the choice
     * of that object is left entirely to the base class.
     */
    @Override
    protected java.lang.Object writeReplace() {
      return super.writeReplace();
    }

    /**
     * The parseFrom overloads differ only in the input source and whether a registry is passed;
     * each delegates to PARSER, and malformed input surfaces as InvalidProtocolBufferException.
     */
    public static Srs3d parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Srs3d parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Srs3d parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Srs3d parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Srs3d parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static Srs3d parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then parses only that many bytes, so several messages
     * written one after another with a length prefix can be read back in sequence.
     */
    public static Srs3d parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Srs3d parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Srs3d parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static Srs3d parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Each call returns a new empty builder with all presence bits clear.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the prototype's present fields and its unknown bytes. Passing the default
     * instance yields an empty builder, because mergeFrom returns early for it.
     */
    public static Builder newBuilder(Srs3d prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The returned builder holds its own copies of the values, so changing it leaves this message
     * untouched.
     */
    public Builder toBuilder() { return newBuilder(this); }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // At each call site T is inferred as RuntimeException, so the cast is unchecked and erased
      // at run time and the original exception object propagates as it was. The RuntimeException
      // return type only lets callers write throw in front of the call, so the compiler sees that
      // path end.
      throw (T) thrown;
    }

    /**
     * Mutable accumulator with its own copy of every value and presence bit. A message built from
     * it does not share that state, so setting fields after buildPartial leaves the earlier result
     * unchanged.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Srs3d, Builder>
        implements Srs3dOrBuilder {
      /**
       * The init hook has an empty body, so a new builder has every value 0 and every presence bit
       * clear.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * super.clear() resets the base builder's own state; each value and its presence bit are
       * then reset in pairs, so afterwards every has-method returns false and every getter 0.
       */
      public Builder clear() {
        super.clear();
        enable_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        mode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        hpEnable_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        hiBitRate_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        inputGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        outputGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        bypassGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        spaceLevel_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        centerLevel_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }

      @Override
      public Builder clone() {
        // clone is routed through clone_2, which performs the copy.
        return clone_2();
      }

      /**
       * Snapshots the builder through buildPartial and merges that snapshot into a new builder.
       * The copy gets the same values, presence bits and unknown bytes without sharing any mutable
       * state with this builder.
       */
      public Builder clone_2() {
        return create().mergeFrom(buildPartial());
      }

      public Srs3d getDefaultInstanceForType() {
        return Srs3d.getDefaultInstance();
      }

      /**
       * Since isInitialized on Srs3d returns true every time, build never throws here and gives
       * the same result as buildPartial.
       */
      public Srs3d build() {
        Srs3d result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Every value is copied regardless of its presence bit, while the bits move one at a time
       * into to_bitField0_. Values of cleared fields are 0, so an absent field lands as 0 with its
       * bit clear.
       */
      public Srs3d buildPartial() {
        Srs3d result = new Srs3d(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.enable_ = enable_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.mode_ = mode_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.hpEnable_ = hpEnable_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.hiBitRate_ = hiBitRate_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.inputGain_ = inputGain_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.outputGain_ = outputGain_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.bypassGain_ = bypassGain_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.spaceLevel_ = spaceLevel_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.centerLevel_ = centerLevel_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Overwrites each field that is present in other and leaves the others as they were; other's
       * unknown bytes are appended after this builder's own. Example: the builder holds mode_ = 2
       * and other has only enable_ = 1 set; afterwards both are present and mode_ is still 2.
       */
      public Builder mergeFrom(Srs3d other) {
        // A reference test only: a separately built message with nothing set gets past it but
        // changes nothing apart from appending its unknown bytes.
        if (other == Srs3d.getDefaultInstance()) return this;
        if (other.hasEnable()) {
          setEnable(other.getEnable());
        }
        if (other.hasMode()) {
          setMode(other.getMode());
        }
        if (other.hasHpEnable()) {
          setHpEnable(other.getHpEnable());
        }
        if (other.hasHiBitRate()) {
          setHiBitRate(other.getHiBitRate());
        }
        if (other.hasInputGain()) {
          setInputGain(other.getInputGain());
        }
        if (other.hasOutputGain()) {
          setOutputGain(other.getOutputGain());
        }
        if (other.hasBypassGain()) {
          setBypassGain(other.getBypassGain());
        }
        if (other.hasSpaceLevel()) {
          setSpaceLevel(other.getSpaceLevel());
        }
        if (other.hasCenterLevel()) {
          setCenterLevel(other.getCenterLevel());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      /**
       * Srs3d declares no required fields, so a builder in any state can be built.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses one message from the stream and merges it into this builder. On
       * InvalidProtocolBufferException the partial message attached by the parsing constructor is
       * merged in the finally block before the exception is rethrown, so fields read before the
       * error stay here. Any other Throwable leaves parsedMessage null and the builder unchanged.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
        Srs3d parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable e) {
          // keep whatever was parsed before the failure
          if (e instanceof com.google.protobuf.InvalidProtocolBufferException) {
            parsedMessage = (Srs3d) ((com.google.protobuf.InvalidProtocolBufferException) e).getUnfinishedMessage();
          }
          throw sneakyThrow(e);
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's bitField0_; buildPartial depends on the two matching when
       * it copies bits across.
       */
      private int bitField0_;

      private int enable_ ;
      public boolean hasEnable() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getEnable() {
        return enable_;
      }
      /**
       * Sets the presence bit along with the value, so setEnable(0) is still written out as field
       * 1 holding 0. The other setters below follow the same pattern with their own bit.
       */
      public Builder setEnable(int value) {
        bitField0_ |= 0x00000001;
        enable_ = value;
        return this;
      }
      /**
       * Clears both bit and value, so the field looks exactly as if it had never been set.
       */
      public Builder clearEnable() {
        bitField0_ = (bitField0_ & ~0x00000001);
        enable_ = 0;
        return this;
      }

      private int mode_ ;
      public boolean hasMode() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getMode() {
        return mode_;
      }
      public Builder setMode(int value) {
        bitField0_ |= 0x00000002;
        mode_ = value;
        return this;
      }
      public Builder clearMode() {
        bitField0_ = (bitField0_ & ~0x00000002);
        mode_ = 0;
        return this;
      }

      private int hpEnable_ ;
      public boolean hasHpEnable() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getHpEnable() {
        return hpEnable_;
      }
      public Builder setHpEnable(int value) {
        bitField0_ |= 0x00000004;
        hpEnable_ = value;
        return this;
      }
      public Builder clearHpEnable() {
        bitField0_ = (bitField0_ & ~0x00000004);
        hpEnable_ = 0;
        return this;
      }

      private int hiBitRate_ ;
      public boolean hasHiBitRate() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getHiBitRate() {
        return hiBitRate_;
      }
      public Builder setHiBitRate(int value) {
        bitField0_ |= 0x00000008;
        hiBitRate_ = value;
        return this;
      }
      public Builder clearHiBitRate() {
        bitField0_ = (bitField0_ & ~0x00000008);
        hiBitRate_ = 0;
        return this;
      }

      private int inputGain_ ;
      public boolean hasInputGain() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getInputGain() {
        return inputGain_;
      }
      public Builder setInputGain(int value) {
        bitField0_ |= 0x00000010;
        inputGain_ = value;
        return this;
      }
      public Builder clearInputGain() {
        bitField0_ = (bitField0_ & ~0x00000010);
        inputGain_ = 0;
        return this;
      }

      private int outputGain_ ;
      public boolean hasOutputGain() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getOutputGain() {
        return outputGain_;
      }
      public Builder setOutputGain(int value) {
        bitField0_ |= 0x00000020;
        outputGain_ = value;
        return this;
      }
      public Builder clearOutputGain() {
        bitField0_ = (bitField0_ & ~0x00000020);
        outputGain_ = 0;
        return this;
      }

      private int bypassGain_ ;
      public boolean hasBypassGain() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getBypassGain() {
        return bypassGain_;
      }
      public Builder setBypassGain(int value) {
        bitField0_ |= 0x00000040;
        bypassGain_ = value;
        return this;
      }
      public Builder clearBypassGain() {
        bitField0_ = (bitField0_ & ~0x00000040);
        bypassGain_ = 0;
        return this;
      }

      private int spaceLevel_ ;
      public boolean hasSpaceLevel() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getSpaceLevel() {
        return spaceLevel_;
      }
      public Builder setSpaceLevel(int value) {
        bitField0_ |= 0x00000080;
        spaceLevel_ = value;
        return this;
      }
      public Builder clearSpaceLevel() {
        bitField0_ = (bitField0_ & ~0x00000080);
        spaceLevel_ = 0;
        return this;
      }

      private int centerLevel_ ;
      public boolean hasCenterLevel() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public int getCenterLevel() {
        return centerLevel_;
      }
      public Builder setCenterLevel(int value) {
        bitField0_ |= 0x00000100;
        centerLevel_ = value;
        return this;
      }
      public Builder clearCenterLevel() {
        bitField0_ = (bitField0_ & ~0x00000100);
        centerLevel_ = 0;
        return this;
      }
    }

    static {
      // Runs when the class is first loaded. The default instance has no presence bits and no
      // unknown bytes, so it serializes to zero bytes and every getter returns 0.
      defaultInstance = new Srs3d(true);
      defaultInstance.initFields();
    }

  }
  /**
   * Read-only view shared by WideSrd and its Builder, with a has-method and a getter for each of
   * the six int32 fields.
   */
  public interface WideSrdOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasEnable();
    int getEnable();

    boolean hasHsHpfEnable();
    int getHsHpfEnable();

    boolean hasInputGain();
    int getInputGain();

    boolean hasBypassGain();
    int getBypassGain();

    boolean hasCenterBoostLevel();
    int getCenterBoostLevel();

    boolean hasSpeakerSeparationLevel();
    int getSpeakerSeparationLevel();
  }
  /**
   * Same layout and life cycle as Srs3d, with six optional int32 fields numbered 1 to 6 and
   * presence bits 0x1 through 0x20.
   */
  public static final class WideSrd extends
      com.google.protobuf.GeneratedMessageLite
      implements WideSrdOrBuilder {
    /**
     * Only Builder.buildPartial calls this; the builder's unknown bytes are taken here and the six
     * values and bits are copied in afterwards.
     */
    private WideSrd(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Makes the default instance without parsing and with empty unknown bytes; initFields runs
     * right after in the static block.
     */
    private WideSrd(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }

    /**
     * The single shared empty WideSrd; mergeFrom and WowHdx's clear paths use it by identity.
     */
    private static final WideSrd defaultInstance;
    public static WideSrd getDefaultInstance() {
      return defaultInstance;
    }

    public WideSrd getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Encoded bytes of unrecognised fields, counted by getSerializedSize and written back by
     * writeTo after the known fields.
     */
    private final com.google.protobuf.ByteString unknownFields;
    /**
     * Reads tags until the input ends, storing the six known fields and buffering everything else.
     * A field that appears twice keeps only its last value, and its presence bit stays set.
     */
    private WideSrd(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
      initFields();
      com.google.protobuf.ByteString.Output unknownFieldsOutput =
          com.google.protobuf.ByteString.newOutput();
      com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
          com.google.protobuf.CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // A return of 0 signals the end of input and reaches case 0, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Unknown tags, including a known field number sent with an unexpected wire type, are
            // copied into the buffer; a false result means an end-group tag and stops reading.
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tags 8 to 48 are field numbers 1 to 6 shifted left by three with wire type 0; 48,
            // for example, is 6 << 3, field 6 read as a varint.
            case 8: {
              bitField0_ |= 0x00000001;
              enable_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              hsHpfEnable_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              inputGain_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              bypassGain_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              centerBoostLevel_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              speakerSeparationLevel_ = input.readInt32();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partly read message, so a Builder merging from a stream can keep the fields
        // that arrived before the error.
        throw sneakyThrow(e.setUnfinishedMessage(this));
      } catch (java.io.IOException e) {
        // Plain I/O failures become the protocol exception, carrying the same partial message.
        throw sneakyThrow(new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this));
      } finally {
        try {
          // Runs whether parsing succeeded or not, so the unknown bytes seen so far are never
          // lost.
          unknownFieldsCodedOutput.flush();
        } catch (java.io.IOException e) {
          // flush failures of the unknown-field buffer are ignored
        } finally {
          // The final field must be assigned on every path, so it is set in this inner finally
          // even if flush fails.
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Static entry point for all WideSrd parse overloads; each parse builds a new message through
     * the private constructor.
     */
    public static com.google.protobuf.Parser<WideSrd> PARSER =
        new com.google.protobuf.AbstractParser<WideSrd>() {
      public WideSrd parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
        return new WideSrd(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<WideSrd> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 enable_, 0x2 hsHpfEnable_, 0x4 inputGain_, 0x8 bypassGain_, 0x10
     * centerBoostLevel_, 0x20 speakerSeparationLevel_.
     */
    private int bitField0_;
    public static final int ENABLE_FIELD_NUMBER = 1;
    private int enable_;
    /**
     * Reports whether field 1 was set or parsed, independent of its value; getEnable returns 0
     * both for an absent field and for an explicit 0.
     */
    public boolean hasEnable() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getEnable() {
      return enable_;
    }

    public static final int HS_HPF_ENABLE_FIELD_NUMBER = 2;
    private int hsHpfEnable_;
    public boolean hasHsHpfEnable() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getHsHpfEnable() {
      return hsHpfEnable_;
    }

    public static final int INPUT_GAIN_FIELD_NUMBER = 3;
    private int inputGain_;
    public boolean hasInputGain() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getInputGain() {
      return inputGain_;
    }

    public static final int BYPASS_GAIN_FIELD_NUMBER = 4;
    private int bypassGain_;
    public boolean hasBypassGain() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getBypassGain() {
      return bypassGain_;
    }

    public static final int CENTER_BOOST_LEVEL_FIELD_NUMBER = 5;
    private int centerBoostLevel_;
    public boolean hasCenterBoostLevel() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getCenterBoostLevel() {
      return centerBoostLevel_;
    }

    public static final int SPEAKER_SEPARATION_LEVEL_FIELD_NUMBER = 6;
    private int speakerSeparationLevel_;
    public boolean hasSpeakerSeparationLevel() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getSpeakerSeparationLevel() {
      return speakerSeparationLevel_;
    }

    /**
     * Sets all six values to 0 before parsing and for the default instance; presence bits are left
     * alone.
     */
    private void initFields() {
      enable_ = 0;
      hsHpfEnable_ = 0;
      inputGain_ = 0;
      bypassGain_ = 0;
      centerBoostLevel_ = 0;
      speakerSeparationLevel_ = 0;
    }
    /**
     * -1 unchecked, 1 true; with no required fields the check stores 1 on first use and returns
     * true every time.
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
     * Emits fields 1 to 6 in order, each only if its bit is set, followed by the unknown bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache before writing; the returned number is not used.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, enable_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, hsHpfEnable_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, inputGain_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, bypassGain_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, centerBoostLevel_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, speakerSeparationLevel_);
      }
      output.writeRawBytes(unknownFields);
    }

    /**
     * Cached total size, or -1 before the first call.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Example: only hsHpfEnable_ = 1 and speakerSeparationLevel_ = 200 present. Field 2 costs 1 +
     * 1 = 2 bytes and field 6 costs 1 + 2 = 3 bytes, since 200 is above 127; the total is 5 plus
     * the unknown bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, enable_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, hsHpfEnable_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, inputGain_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, bypassGain_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, centerBoostLevel_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, speakerSeparationLevel_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected java.lang.Object writeReplace() {
      return super.writeReplace();
    }

    public static WideSrd parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WideSrd parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WideSrd parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WideSrd parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WideSrd parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static WideSrd parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads the varint length prefix first and then exactly that many bytes as one WideSrd.
     */
    public static WideSrd parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static WideSrd parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static WideSrd parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static WideSrd parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Only present fields and unknown bytes of the prototype are copied into the new builder.
     */
    public static Builder newBuilder(WideSrd prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The exception is rethrown unchanged; the generic cast only satisfies the compiler for
      // checked types.
      throw (T) thrown;
    }

    /**
     * Mutable builder for WideSrd with its own six values and presence bits.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          WideSrd, Builder>
        implements WideSrdOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets base state, then each of the six value-and-bit pairs, leaving the builder as new.
       */
      public Builder clear() {
        super.clear();
        enable_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        hsHpfEnable_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        inputGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        bypassGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        centerBoostLevel_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        speakerSeparationLevel_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      @Override
      public Builder clone() {
        return clone_2();
      }

      /**
       * Copies this builder by building a snapshot and merging it into a fresh builder, so the two
       * never share state.
       */
      public Builder clone_2() {
        return create().mergeFrom(buildPartial());
      }

      public WideSrd getDefaultInstanceForType() {
        return WideSrd.getDefaultInstance();
      }

      /**
       * WideSrd has no required fields, so the initialization check here always passes.
       */
      public WideSrd build() {
        WideSrd result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whatever their bits; only bits set in the builder are set in the result,
       * so an absent field reads as 0 with has false.
       */
      public WideSrd buildPartial() {
        WideSrd result = new WideSrd(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.enable_ = enable_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.hsHpfEnable_ = hsHpfEnable_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.inputGain_ = inputGain_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.bypassGain_ = bypassGain_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.centerBoostLevel_ = centerBoostLevel_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.speakerSeparationLevel_ = speakerSeparationLevel_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Field-by-field overwrite: a field present in other replaces this builder's value, an
       * absent one leaves it. Example: the builder has inputGain_ = 3 and other has inputGain_ =
       * 7; the result is 7.
       */
      public Builder mergeFrom(WideSrd other) {
        if (other == WideSrd.getDefaultInstance()) return this;
        if (other.hasEnable()) {
          setEnable(other.getEnable());
        }
        if (other.hasHsHpfEnable()) {
          setHsHpfEnable(other.getHsHpfEnable());
        }
        if (other.hasInputGain()) {
          setInputGain(other.getInputGain());
        }
        if (other.hasBypassGain()) {
          setBypassGain(other.getBypassGain());
        }
        if (other.hasCenterBoostLevel()) {
          setCenterBoostLevel(other.getCenterBoostLevel());
        }
        if (other.hasSpeakerSeparationLevel()) {
          setSpeakerSeparationLevel(other.getSpeakerSeparationLevel());
        }
        // Unknown bytes accumulate: other's bytes are appended after this builder's existing ones.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * The partial message carried by a parse exception is merged before rethrowing, so a failed
       * parse still leaves the fields read up to that point in this builder.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
        WideSrd parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable e) {
          // keep whatever was parsed before the failure
          if (e instanceof com.google.protobuf.InvalidProtocolBufferException) {
            parsedMessage = (WideSrd) ((com.google.protobuf.InvalidProtocolBufferException) e).getUnfinishedMessage();
          }
          throw sneakyThrow(e);
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Mirrors the message's bit layout so buildPartial can transfer bits one to one.
       */
      private int bitField0_;

      private int enable_ ;
      public boolean hasEnable() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getEnable() {
        return enable_;
      }
      public Builder setEnable(int value) {
        bitField0_ |= 0x00000001;
        enable_ = value;
        return this;
      }
      public Builder clearEnable() {
        bitField0_ = (bitField0_ & ~0x00000001);
        enable_ = 0;
        return this;
      }

      private int hsHpfEnable_ ;
      public boolean hasHsHpfEnable() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getHsHpfEnable() {
        return hsHpfEnable_;
      }
      /**
       * Sets bit 0x2 and the value together; the setters for the other fields follow the same rule
       * with their own bits.
       */
      public Builder setHsHpfEnable(int value) {
        bitField0_ |= 0x00000002;
        hsHpfEnable_ = value;
        return this;
      }
      /**
       * Clearing drops bit 0x2 and zeroes the value, so the field is no longer written.
       */
      public Builder clearHsHpfEnable() {
        bitField0_ = (bitField0_ & ~0x00000002);
        hsHpfEnable_ = 0;
        return this;
      }

      private int inputGain_ ;
      public boolean hasInputGain() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getInputGain() {
        return inputGain_;
      }
      public Builder setInputGain(int value) {
        bitField0_ |= 0x00000004;
        inputGain_ = value;
        return this;
      }
      public Builder clearInputGain() {
        bitField0_ = (bitField0_ & ~0x00000004);
        inputGain_ = 0;
        return this;
      }

      private int bypassGain_ ;
      public boolean hasBypassGain() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getBypassGain() {
        return bypassGain_;
      }
      public Builder setBypassGain(int value) {
        bitField0_ |= 0x00000008;
        bypassGain_ = value;
        return this;
      }
      public Builder clearBypassGain() {
        bitField0_ = (bitField0_ & ~0x00000008);
        bypassGain_ = 0;
        return this;
      }

      private int centerBoostLevel_ ;
      public boolean hasCenterBoostLevel() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getCenterBoostLevel() {
        return centerBoostLevel_;
      }
      public Builder setCenterBoostLevel(int value) {
        bitField0_ |= 0x00000010;
        centerBoostLevel_ = value;
        return this;
      }
      public Builder clearCenterBoostLevel() {
        bitField0_ = (bitField0_ & ~0x00000010);
        centerBoostLevel_ = 0;
        return this;
      }

      private int speakerSeparationLevel_ ;
      public boolean hasSpeakerSeparationLevel() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getSpeakerSeparationLevel() {
        return speakerSeparationLevel_;
      }
      public Builder setSpeakerSeparationLevel(int value) {
        bitField0_ |= 0x00000020;
        speakerSeparationLevel_ = value;
        return this;
      }
      public Builder clearSpeakerSeparationLevel() {
        bitField0_ = (bitField0_ & ~0x00000020);
        speakerSeparationLevel_ = 0;
        return this;
      }
    }

    static {
      // Class load creates the empty default WideSrd; it has no bits set and encodes to zero
      // bytes.
      defaultInstance = new WideSrd(true);
      defaultInstance.initFields();
    }

  }
  /**
   * Read-only view over Tbhd's fourteen int32 fields, shared by the message and its Builder.
   */
  public interface TbhdOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasEnable();
    int getEnable();

    boolean hasMode();
    int getMode();

    boolean hasLiEnable();
    int getLiEnable();

    boolean hasSaEnable();
    int getSaEnable();

    boolean hasSpeakerSize();
    int getSpeakerSize();

    boolean hasAnalysisSize();
    int getAnalysisSize();

    boolean hasOutputOption();
    int getOutputOption();

    boolean hasInputGain();
    int getInputGain();

    boolean hasOutputGain();
    int getOutputGain();

    boolean hasBypassGain();
    int getBypassGain();

    boolean hasLevel();
    int getLevel();

    boolean hasCompLevel();
    int getCompLevel();

    boolean hasRefGain();
    int getRefGain();

    boolean hasBassClarityLevel();
    int getBassClarityLevel();
  }
  /**
   * Immutable message with fourteen optional int32 fields numbered 1 to 14; field n uses presence
   * bit 1 << (n - 1), so field 14 uses 0x2000.
   */
  public static final class Tbhd extends
      com.google.protobuf.GeneratedMessageLite
      implements TbhdOrBuilder {
    /**
     * Builder path: unknown bytes come from the builder, and buildPartial assigns the fourteen
     * values and the bits afterwards.
     */
    private Tbhd(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Default-instance path with no parsing and empty unknown bytes; the static block zeroes the
     * values afterwards.
     */
    private Tbhd(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }

    /**
     * Shared empty Tbhd, set once at class load and compared by identity in mergeFrom.
     */
    private static final Tbhd defaultInstance;
    public static Tbhd getDefaultInstance() {
      return defaultInstance;
    }

    public Tbhd getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Unrecognised fields, kept as encoded bytes and written back after the known fields.
     */
    private final com.google.protobuf.ByteString unknownFields;
    private Tbhd(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
      initFields();
      com.google.protobuf.ByteString.Output unknownFieldsOutput =
          com.google.protobuf.ByteString.newOutput();
      com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
          com.google.protobuf.CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // A tag of 0 means no more input and ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Everything without its own case is preserved as unknown bytes, and an end-group tag
            // stops parsing.
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag values run 8, 16, ... 112, each field number times eight with wire type 0.
            case 8: {
              bitField0_ |= 0x00000001;
              enable_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              mode_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              liEnable_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              saEnable_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              speakerSize_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              analysisSize_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              outputOption_ = input.readInt32();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              inputGain_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              outputGain_ = input.readInt32();
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              bypassGain_ = input.readInt32();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              level_ = input.readInt32();
              break;
            }
            case 96: {
              bitField0_ |= 0x00000800;
              compLevel_ = input.readInt32();
              break;
            }
            case 104: {
              bitField0_ |= 0x00001000;
              refGain_ = input.readInt32();
              break;
            }
            // Tag 112 is 14 << 3, the highest tag here and still a single varint byte, since 112
            // is below 128.
            case 112: {
              bitField0_ |= 0x00002000;
              bassClarityLevel_ = input.readInt32();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partial Tbhd rides on the exception so a Builder can keep the fields read so far.
        throw sneakyThrow(e.setUnfinishedMessage(this));
      } catch (java.io.IOException e) {
        // Converts any other I/O failure into the protocol exception with the partial message
        // attached.
        throw sneakyThrow(new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this));
      } finally {
        try {
          // On every exit path the buffered unknown bytes are captured into the message.
          unknownFieldsCodedOutput.flush();
        } catch (java.io.IOException e) {
          // flush failures of the unknown-field buffer are ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Static parser shared by all Tbhd parse methods; each parse runs the private constructor on a
     * new object.
     */
    public static com.google.protobuf.Parser<Tbhd> PARSER =
        new com.google.protobuf.AbstractParser<Tbhd>() {
      public Tbhd parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
        return new Tbhd(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<Tbhd> getParserForType() {
      return PARSER;
    }

    /**
     * Fourteen presence bits, 0x1 for enable_ up to 0x2000 for bassClarityLevel_, in the same
     * order as the field numbers.
     */
    private int bitField0_;
    public static final int ENABLE_FIELD_NUMBER = 1;
    private int enable_;
    /**
     * True only when field 1 was set or parsed; the stored value alone cannot tell an explicit 0
     * from an absent field.
     */
    public boolean hasEnable() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getEnable() {
      return enable_;
    }

    public static final int MODE_FIELD_NUMBER = 2;
    private int mode_;
    public boolean hasMode() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getMode() {
      return mode_;
    }

    public static final int LI_ENABLE_FIELD_NUMBER = 3;
    private int liEnable_;
    public boolean hasLiEnable() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getLiEnable() {
      return liEnable_;
    }

    public static final int SA_ENABLE_FIELD_NUMBER = 4;
    private int saEnable_;
    public boolean hasSaEnable() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getSaEnable() {
      return saEnable_;
    }

    public static final int SPEAKER_SIZE_FIELD_NUMBER = 5;
    private int speakerSize_;
    public boolean hasSpeakerSize() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getSpeakerSize() {
      return speakerSize_;
    }

    public static final int ANALYSIS_SIZE_FIELD_NUMBER = 6;
    private int analysisSize_;
    public boolean hasAnalysisSize() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getAnalysisSize() {
      return analysisSize_;
    }

    public static final int OUTPUT_OPTION_FIELD_NUMBER = 7;
    private int outputOption_;
    public boolean hasOutputOption() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getOutputOption() {
      return outputOption_;
    }

    public static final int INPUT_GAIN_FIELD_NUMBER = 8;
    private int inputGain_;
    public boolean hasInputGain() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getInputGain() {
      return inputGain_;
    }

    public static final int OUTPUT_GAIN_FIELD_NUMBER = 9;
    private int outputGain_;
    public boolean hasOutputGain() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getOutputGain() {
      return outputGain_;
    }

    public static final int BYPASS_GAIN_FIELD_NUMBER = 10;
    private int bypassGain_;
    public boolean hasBypassGain() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public int getBypassGain() {
      return bypassGain_;
    }

    public static final int LEVEL_FIELD_NUMBER = 11;
    private int level_;
    public boolean hasLevel() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public int getLevel() {
      return level_;
    }

    public static final int COMP_LEVEL_FIELD_NUMBER = 12;
    private int compLevel_;
    public boolean hasCompLevel() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public int getCompLevel() {
      return compLevel_;
    }

    public static final int REF_GAIN_FIELD_NUMBER = 13;
    private int refGain_;
    public boolean hasRefGain() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public int getRefGain() {
      return refGain_;
    }

    public static final int BASS_CLARITY_LEVEL_FIELD_NUMBER = 14;
    private int bassClarityLevel_;
    public boolean hasBassClarityLevel() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public int getBassClarityLevel() {
      return bassClarityLevel_;
    }

    /**
     * Zeroes all fourteen values; presence bits are left as they are, which is 0 at that point on
     * both calling paths.
     */
    private void initFields() {
      enable_ = 0;
      mode_ = 0;
      liEnable_ = 0;
      saEnable_ = 0;
      speakerSize_ = 0;
      analysisSize_ = 0;
      outputOption_ = 0;
      inputGain_ = 0;
      outputGain_ = 0;
      bypassGain_ = 0;
      level_ = 0;
      compLevel_ = 0;
      refGain_ = 0;
      bassClarityLevel_ = 0;
    }
    /**
     * No required fields, so the cached result becomes 1 on the first call and stays true.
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
     * Writes the present fields from 1 to 14 in order, then the unknown bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache first; the result is discarded.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, enable_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, mode_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, liEnable_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, saEnable_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, speakerSize_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, analysisSize_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, outputOption_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, inputGain_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, outputGain_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(10, bypassGain_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(11, level_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(12, compLevel_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt32(13, refGain_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeInt32(14, bassClarityLevel_);
      }
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 until getSerializedSize runs once.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Example: only level_ = 127 and refGain_ = 128 present. Field 11 costs 1 + 1 = 2 bytes and
     * field 13 costs 1 + 2 = 3 bytes, because 128 is the first value needing two varint bytes; the
     * total is 5 plus the unknown bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, enable_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, mode_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, liEnable_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, saEnable_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, speakerSize_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, analysisSize_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, outputOption_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, inputGain_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, outputGain_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, bypassGain_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(11, level_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(12, compLevel_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(13, refGain_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(14, bassClarityLevel_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected java.lang.Object writeReplace() {
      return super.writeReplace();
    }

    public static Tbhd parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Tbhd parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Tbhd parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Tbhd parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Tbhd parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static Tbhd parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Length-prefixed read: a varint length, then one Tbhd of exactly that many bytes.
     */
    public static Tbhd parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Tbhd parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Tbhd parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static Tbhd parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Only the present fields and unknown bytes of the prototype reach the new builder.
     */
    public static Builder newBuilder(Tbhd prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Rethrows the given exception object as it is, whatever its checked status.
      throw (T) thrown;
    }

    /**
     * Mutable builder for Tbhd with its own fourteen values and presence bits.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Tbhd, Builder>
        implements TbhdOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets base state and all fourteen value-and-bit pairs, so afterwards every has-method
       * returns false.
       */
      public Builder clear() {
        super.clear();
        enable_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        mode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        liEnable_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        saEnable_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        speakerSize_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        analysisSize_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        outputOption_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        inputGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        outputGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        bypassGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        level_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        compLevel_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        refGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        bassClarityLevel_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
      }

      @Override
      public Builder clone() {
        return clone_2();
      }

      /**
       * Copy made through a snapshot message merged into a fresh builder; later changes to either
       * builder do not affect the other.
       */
      public Builder clone_2() {
        return create().mergeFrom(buildPartial());
      }

      public Tbhd getDefaultInstanceForType() {
        return Tbhd.getDefaultInstance();
      }

      /**
       * The check cannot fail for Tbhd, so build returns what buildPartial made.
       */
      public Tbhd build() {
        Tbhd result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies all fourteen values unconditionally and builds the result's bits from the builder's
       * set bits only.
       */
      public Tbhd buildPartial() {
        Tbhd result = new Tbhd(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.enable_ = enable_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.mode_ = mode_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.liEnable_ = liEnable_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.saEnable_ = saEnable_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.speakerSize_ = speakerSize_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.analysisSize_ = analysisSize_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.outputOption_ = outputOption_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.inputGain_ = inputGain_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.outputGain_ = outputGain_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.bypassGain_ = bypassGain_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.level_ = level_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.compLevel_ = compLevel_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.refGain_ = refGain_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.bassClarityLevel_ = bassClarityLevel_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Only fields present in other are copied over; fields other lacks keep this builder's
       * values. Example: the builder has level_ = 4 and compLevel_ = 2, other has only level_ = 9;
       * the result is level_ = 9 and compLevel_ = 2.
       */
      public Builder mergeFrom(Tbhd other) {
        if (other == Tbhd.getDefaultInstance()) return this;
        if (other.hasEnable()) {
          setEnable(other.getEnable());
        }
        if (other.hasMode()) {
          setMode(other.getMode());
        }
        if (other.hasLiEnable()) {
          setLiEnable(other.getLiEnable());
        }
        if (other.hasSaEnable()) {
          setSaEnable(other.getSaEnable());
        }
        if (other.hasSpeakerSize()) {
          setSpeakerSize(other.getSpeakerSize());
        }
        if (other.hasAnalysisSize()) {
          setAnalysisSize(other.getAnalysisSize());
        }
        if (other.hasOutputOption()) {
          setOutputOption(other.getOutputOption());
        }
        if (other.hasInputGain()) {
          setInputGain(other.getInputGain());
        }
        if (other.hasOutputGain()) {
          setOutputGain(other.getOutputGain());
        }
        if (other.hasBypassGain()) {
          setBypassGain(other.getBypassGain());
        }
        if (other.hasLevel()) {
          setLevel(other.getLevel());
        }
        if (other.hasCompLevel()) {
          setCompLevel(other.getCompLevel());
        }
        if (other.hasRefGain()) {
          setRefGain(other.getRefGain());
        }
        if (other.hasBassClarityLevel()) {
          setBassClarityLevel(other.getBassClarityLevel());
        }
        // Other's unknown bytes are appended, never deduplicated, so merging the same message
        // twice doubles them.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges whatever the parse produced, or the partial message from a parse exception, before
       * any error is rethrown.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
        Tbhd parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable e) {
          // keep whatever was parsed before the failure
          if (e instanceof com.google.protobuf.InvalidProtocolBufferException) {
            parsedMessage = (Tbhd) ((com.google.protobuf.InvalidProtocolBufferException) e).getUnfinishedMessage();
          }
          throw sneakyThrow(e);
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as Tbhd.bitField0_, as buildPartial requires.
       */
      private int bitField0_;

      private int enable_ ;
      public boolean hasEnable() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getEnable() {
        return enable_;
      }
      /**
       * Setting marks bit 0x1 even for 0, so the field is then written out; every setter in this
       * builder follows this rule with its own bit.
       */
      public Builder setEnable(int value) {
        bitField0_ |= 0x00000001;
        enable_ = value;
        return this;
      }
      /**
       * Clearing removes bit 0x1 and restores 0, so writeTo omits the field.
       */
      public Builder clearEnable() {
        bitField0_ = (bitField0_ & ~0x00000001);
        enable_ = 0;
        return this;
      }

      private int mode_ ;
      public boolean hasMode() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getMode() {
        return mode_;
      }
      public Builder setMode(int value) {
        bitField0_ |= 0x00000002;
        mode_ = value;
        return this;
      }
      public Builder clearMode() {
        bitField0_ = (bitField0_ & ~0x00000002);
        mode_ = 0;
        return this;
      }

      private int liEnable_ ;
      public boolean hasLiEnable() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getLiEnable() {
        return liEnable_;
      }
      public Builder setLiEnable(int value) {
        bitField0_ |= 0x00000004;
        liEnable_ = value;
        return this;
      }
      public Builder clearLiEnable() {
        bitField0_ = (bitField0_ & ~0x00000004);
        liEnable_ = 0;
        return this;
      }

      private int saEnable_ ;
      public boolean hasSaEnable() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getSaEnable() {
        return saEnable_;
      }
      public Builder setSaEnable(int value) {
        bitField0_ |= 0x00000008;
        saEnable_ = value;
        return this;
      }
      public Builder clearSaEnable() {
        bitField0_ = (bitField0_ & ~0x00000008);
        saEnable_ = 0;
        return this;
      }

      private int speakerSize_ ;
      public boolean hasSpeakerSize() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getSpeakerSize() {
        return speakerSize_;
      }
      public Builder setSpeakerSize(int value) {
        bitField0_ |= 0x00000010;
        speakerSize_ = value;
        return this;
      }
      public Builder clearSpeakerSize() {
        bitField0_ = (bitField0_ & ~0x00000010);
        speakerSize_ = 0;
        return this;
      }

      private int analysisSize_ ;
      public boolean hasAnalysisSize() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getAnalysisSize() {
        return analysisSize_;
      }
      public Builder setAnalysisSize(int value) {
        bitField0_ |= 0x00000020;
        analysisSize_ = value;
        return this;
      }
      public Builder clearAnalysisSize() {
        bitField0_ = (bitField0_ & ~0x00000020);
        analysisSize_ = 0;
        return this;
      }

      private int outputOption_ ;
      public boolean hasOutputOption() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getOutputOption() {
        return outputOption_;
      }
      public Builder setOutputOption(int value) {
        bitField0_ |= 0x00000040;
        outputOption_ = value;
        return this;
      }
      public Builder clearOutputOption() {
        bitField0_ = (bitField0_ & ~0x00000040);
        outputOption_ = 0;
        return this;
      }

      private int inputGain_ ;
      public boolean hasInputGain() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getInputGain() {
        return inputGain_;
      }
      public Builder setInputGain(int value) {
        bitField0_ |= 0x00000080;
        inputGain_ = value;
        return this;
      }
      public Builder clearInputGain() {
        bitField0_ = (bitField0_ & ~0x00000080);
        inputGain_ = 0;
        return this;
      }

      private int outputGain_ ;
      public boolean hasOutputGain() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public int getOutputGain() {
        return outputGain_;
      }
      public Builder setOutputGain(int value) {
        bitField0_ |= 0x00000100;
        outputGain_ = value;
        return this;
      }
      public Builder clearOutputGain() {
        bitField0_ = (bitField0_ & ~0x00000100);
        outputGain_ = 0;
        return this;
      }

      private int bypassGain_ ;
      public boolean hasBypassGain() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public int getBypassGain() {
        return bypassGain_;
      }
      public Builder setBypassGain(int value) {
        bitField0_ |= 0x00000200;
        bypassGain_ = value;
        return this;
      }
      public Builder clearBypassGain() {
        bitField0_ = (bitField0_ & ~0x00000200);
        bypassGain_ = 0;
        return this;
      }

      private int level_ ;
      public boolean hasLevel() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public int getLevel() {
        return level_;
      }
      public Builder setLevel(int value) {
        bitField0_ |= 0x00000400;
        level_ = value;
        return this;
      }
      public Builder clearLevel() {
        bitField0_ = (bitField0_ & ~0x00000400);
        level_ = 0;
        return this;
      }

      private int compLevel_ ;
      public boolean hasCompLevel() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public int getCompLevel() {
        return compLevel_;
      }
      public Builder setCompLevel(int value) {
        bitField0_ |= 0x00000800;
        compLevel_ = value;
        return this;
      }
      public Builder clearCompLevel() {
        bitField0_ = (bitField0_ & ~0x00000800);
        compLevel_ = 0;
        return this;
      }

      private int refGain_ ;
      public boolean hasRefGain() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public int getRefGain() {
        return refGain_;
      }
      public Builder setRefGain(int value) {
        bitField0_ |= 0x00001000;
        refGain_ = value;
        return this;
      }
      public Builder clearRefGain() {
        bitField0_ = (bitField0_ & ~0x00001000);
        refGain_ = 0;
        return this;
      }

      private int bassClarityLevel_ ;
      public boolean hasBassClarityLevel() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public int getBassClarityLevel() {
        return bassClarityLevel_;
      }
      public Builder setBassClarityLevel(int value) {
        bitField0_ |= 0x00002000;
        bassClarityLevel_ = value;
        return this;
      }
      public Builder clearBassClarityLevel() {
        bitField0_ = (bitField0_ & ~0x00002000);
        bassClarityLevel_ = 0;
        return this;
      }
    }

    static {
      // Creates the empty default Tbhd at class load; it has no bits set and serializes to
      // nothing.
      defaultInstance = new Tbhd(true);
      defaultInstance.initFields();
    }

  }
  /**
   * Read-only view over WowHdx: three submessage fields and eleven int32 fields, shared by the
   * message and its Builder.
   */
  public interface WowHdxOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasSrs3D();
    Srs3d getSrs3D();

    boolean hasWidesrd();
    WideSrd getWidesrd();

    boolean hasTbhd();
    Tbhd getTbhd();

    boolean hasEnable();
    int getEnable();

    boolean hasEnhanceMode();
    int getEnhanceMode();

    boolean hasCrossoverEnable();
    int getCrossoverEnable();

    boolean hasHpfEnable();
    int getHpfEnable();

    boolean hasDefEnable();
    int getDefEnable();

    boolean hasFocusEnable();
    int getFocusEnable();

    boolean hasInputGain();
    int getInputGain();

    boolean hasOutputGain();
    int getOutputGain();

    boolean hasBypassGain();
    int getBypassGain();

    boolean hasDefLevel();
    int getDefLevel();

    boolean hasFocusLevel();
    int getFocusLevel();
  }
  /**
   * Container message. Fields 1 to 3 hold optional Srs3d, WideSrd and Tbhd submessages, and fields
   * 10 to 20 hold int32 values. Presence bits follow declaration order rather than field number,
   * so srs3D_ uses 0x1, enable_ (field 10) uses 0x8 and focusLevel_ (field 20) uses 0x2000.
   */
  public static final class WowHdx extends
      com.google.protobuf.GeneratedMessageLite
      implements WowHdxOrBuilder {
    /**
     * Builder path: unknown bytes are taken here, and buildPartial then assigns the submessage
     * references, values and bits.
     */
    private WowHdx(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Default-instance path; initFields afterwards sets the three submessages to their own default
     * instances.
     */
    private WowHdx(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }

    /**
     * Shared empty WowHdx, assigned at class load and compared by identity in mergeFrom.
     */
    private static final WowHdx defaultInstance;
    public static WowHdx getDefaultInstance() {
      return defaultInstance;
    }

    public WowHdx getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Encoded bytes of unrecognised fields, including any with field numbers 4 to 9, which have no
     * case in the parsing switch.
     */
    private final com.google.protobuf.ByteString unknownFields;
    /**
     * Parses a WowHdx. initFields first points the three submessage fields at their default
     * instances, so an absent submessage reads as an empty message rather than null.
     */
    private WowHdx(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
      initFields();
      com.google.protobuf.ByteString.Output unknownFieldsOutput =
          com.google.protobuf.ByteString.newOutput();
      com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
          com.google.protobuf.CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // 0 marks the end of input and ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Unknown tags are buffered as raw bytes; an end-group tag stops the loop.
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2, length-delimited. If field 1 was already seen,
            // the new copy is merged into the earlier one instead of replacing it, so later values
            // win and fields only the first copy had are kept. Example: a first copy with mode 1
            // and a second with enable 1 give one Srs3d with both set.
            case 10: {
              Srs3d.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = srs3D_.toBuilder();
              }
              // readMessage reads the length prefix and parses exactly that many bytes with
              // Srs3d's parser, within a limit so the nested parse stops at the end of its bytes.
              srs3D_ = input.readMessage(Srs3d.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(srs3D_);
                // buildPartial turns the merged builder back into an immutable Srs3d; the earlier
                // copy itself is not changed.
                srs3D_ = subBuilder.buildPartial();
              }
              // The bit is set only after the value is stored, so if the nested parse throws, the
              // partial message does not report field 1 as present.
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 18 is field 2 with wire type 2; repeated occurrences merge the same way as for
            // field 1.
            case 18: {
              WideSrd.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = widesrd_.toBuilder();
              }
              widesrd_ = input.readMessage(WideSrd.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(widesrd_);
                widesrd_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 26 is field 3 with wire type 2, handled like the other two submessages.
            case 26: {
              Tbhd.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = tbhd_.toBuilder();
              }
              tbhd_ = input.readMessage(Tbhd.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(tbhd_);
                tbhd_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Tag 80 is field 10 (10 << 3) as a varint; the presence bit is 0x8 because three
            // submessage bits come first.
            case 80: {
              bitField0_ |= 0x00000008;
              enable_ = input.readInt32();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000010;
              enhanceMode_ = input.readInt32();
              break;
            }
            case 96: {
              bitField0_ |= 0x00000020;
              crossoverEnable_ = input.readInt32();
              break;
            }
            case 104: {
              bitField0_ |= 0x00000040;
              hpfEnable_ = input.readInt32();
              break;
            }
            case 112: {
              bitField0_ |= 0x00000080;
              defEnable_ = input.readInt32();
              break;
            }
            case 120: {
              bitField0_ |= 0x00000100;
              focusEnable_ = input.readInt32();
              break;
            }
            // Tag 128 is field 16 shifted left by three; from here on tags exceed 127, so fields
            // 16 to 20 carry two-byte tags on the wire.
            case 128: {
              bitField0_ |= 0x00000200;
              inputGain_ = input.readInt32();
              break;
            }
            case 136: {
              bitField0_ |= 0x00000400;
              outputGain_ = input.readInt32();
              break;
            }
            case 144: {
              bitField0_ |= 0x00000800;
              bypassGain_ = input.readInt32();
              break;
            }
            case 152: {
              bitField0_ |= 0x00001000;
              defLevel_ = input.readInt32();
              break;
            }
            case 160: {
              bitField0_ |= 0x00002000;
              focusLevel_ = input.readInt32();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partial WowHdx, including any submessages finished before the error, is attached for
        // Builder.mergeFrom to keep.
        throw sneakyThrow(e.setUnfinishedMessage(this));
      } catch (java.io.IOException e) {
        // Other I/O failures become the protocol exception carrying the same partial message.
        throw sneakyThrow(new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this));
      } finally {
        try {
          // Unknown bytes gathered so far are captured on every exit path.
          unknownFieldsCodedOutput.flush();
        } catch (java.io.IOException e) {
          // flush failures of the unknown-field buffer are ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Static parser for all WowHdx parse methods; submessages are parsed through their own types'
     * parsers during the same pass.
     */
    public static com.google.protobuf.Parser<WowHdx> PARSER =
        new com.google.protobuf.AbstractParser<WowHdx>() {
      public WowHdx parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
        return new WowHdx(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<WowHdx> getParserForType() {
      return PARSER;
    }

    /**
     * Fourteen presence bits: 0x1, 0x2 and 0x4 for the submessages, then 0x8 through 0x2000 for
     * fields 10 to 20 in order.
     */
    private int bitField0_;
    public static final int SRS3D_FIELD_NUMBER = 1;
    /**
     * Starts as Srs3d's default instance, so getSrs3D on a message without field 1 returns an
     * empty Srs3d; hasSrs3D is the only way to tell absent from empty.
     */
    private Srs3d srs3D_;
    /**
     * Presence is tracked separately from the reference, so a submessage explicitly set to an
     * empty Srs3d still reports true and is written as a zero-length field.
     */
    public boolean hasSrs3D() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public Srs3d getSrs3D() {
      return srs3D_;
    }

    public static final int WIDESRD_FIELD_NUMBER = 2;
    private WideSrd widesrd_;
    public boolean hasWidesrd() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public WideSrd getWidesrd() {
      return widesrd_;
    }

    public static final int TBHD_FIELD_NUMBER = 3;
    private Tbhd tbhd_;
    public boolean hasTbhd() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public Tbhd getTbhd() {
      return tbhd_;
    }

    /**
     * Field numbers jump from 3 to 10; the values 4 to 9 are not used by this type.
     */
    public static final int ENABLE_FIELD_NUMBER = 10;
    private int enable_;
    public boolean hasEnable() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getEnable() {
      return enable_;
    }

    public static final int ENHANCE_MODE_FIELD_NUMBER = 11;
    private int enhanceMode_;
    public boolean hasEnhanceMode() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getEnhanceMode() {
      return enhanceMode_;
    }

    public static final int CROSSOVER_ENABLE_FIELD_NUMBER = 12;
    private int crossoverEnable_;
    public boolean hasCrossoverEnable() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getCrossoverEnable() {
      return crossoverEnable_;
    }

    public static final int HPF_ENABLE_FIELD_NUMBER = 13;
    private int hpfEnable_;
    public boolean hasHpfEnable() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getHpfEnable() {
      return hpfEnable_;
    }

    public static final int DEF_ENABLE_FIELD_NUMBER = 14;
    private int defEnable_;
    public boolean hasDefEnable() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getDefEnable() {
      return defEnable_;
    }

    public static final int FOCUS_ENABLE_FIELD_NUMBER = 15;
    private int focusEnable_;
    public boolean hasFocusEnable() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getFocusEnable() {
      return focusEnable_;
    }

    public static final int INPUT_GAIN_FIELD_NUMBER = 16;
    private int inputGain_;
    public boolean hasInputGain() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public int getInputGain() {
      return inputGain_;
    }

    public static final int OUTPUT_GAIN_FIELD_NUMBER = 17;
    private int outputGain_;
    public boolean hasOutputGain() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public int getOutputGain() {
      return outputGain_;
    }

    public static final int BYPASS_GAIN_FIELD_NUMBER = 18;
    private int bypassGain_;
    public boolean hasBypassGain() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public int getBypassGain() {
      return bypassGain_;
    }

    public static final int DEF_LEVEL_FIELD_NUMBER = 19;
    private int defLevel_;
    public boolean hasDefLevel() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public int getDefLevel() {
      return defLevel_;
    }

    public static final int FOCUS_LEVEL_FIELD_NUMBER = 20;
    private int focusLevel_;
    public boolean hasFocusLevel() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public int getFocusLevel() {
      return focusLevel_;
    }

    /**
     * Resets the three submessages to their default instances and the eleven ints to 0, leaving
     * presence bits alone.
     */
    private void initFields() {
      srs3D_ = Srs3d.getDefaultInstance();
      widesrd_ = WideSrd.getDefaultInstance();
      tbhd_ = Tbhd.getDefaultInstance();
      enable_ = 0;
      enhanceMode_ = 0;
      crossoverEnable_ = 0;
      hpfEnable_ = 0;
      defEnable_ = 0;
      focusEnable_ = 0;
      inputGain_ = 0;
      outputGain_ = 0;
      bypassGain_ = 0;
      defLevel_ = 0;
      focusLevel_ = 0;
    }
    /**
     * With no required fields here or in the submessages, the cached result becomes 1 on the first
     * call and stays true.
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
     * Writes present submessages first (fields 1 to 3), then the present ints (10 to 20), then the
     * unknown bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Besides caching this message's size, this walks each present submessage's
      // getSerializedSize and fills its cache; writeMessage reads that size again for the length
      // prefix.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Writes tag 10, the nested message's size as a varint, then its bytes.
        output.writeMessage(1, srs3D_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, widesrd_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, tbhd_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(10, enable_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(11, enhanceMode_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(12, crossoverEnable_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(13, hpfEnable_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(14, defEnable_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(15, focusEnable_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(16, inputGain_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(17, outputGain_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(18, bypassGain_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt32(19, defLevel_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeInt32(20, focusLevel_);
      }
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 until the first getSerializedSize call; valid afterwards because neither this message nor
     * its submessages change.
     */
    private int memoizedSerializedSize = -1;
    /**
     * computeMessageSize adds the tag, a varint length prefix and the nested size. Example: srs3D_
     * holding only enable_ = 1 is 2 bytes, so field 1 costs 1 + 1 + 2 = 4; inputGain_ = 5 in field
     * 16 then costs 2 + 1 = 3, because its tag needs two bytes, giving 7 plus the unknown bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, srs3D_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, widesrd_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, tbhd_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, enable_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(11, enhanceMode_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(12, crossoverEnable_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(13, hpfEnable_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(14, defEnable_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(15, focusEnable_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(16, inputGain_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(17, outputGain_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(18, bypassGain_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(19, defLevel_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(20, focusLevel_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected java.lang.Object writeReplace() {
      return super.writeReplace();
    }

    public static WowHdx parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WowHdx parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WowHdx parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WowHdx parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WowHdx parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static WowHdx parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length and then one WowHdx, with its nested submessages, from exactly that
     * many bytes.
     */
    public static WowHdx parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static WowHdx parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static WowHdx parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static WowHdx parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's present fields; its submessages are merged into the new builder's
     * empty defaults and so are taken over as they are.
     */
    public static Builder newBuilder(WowHdx prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Rethrows the exception object unchanged despite its checked type.
      throw (T) thrown;
    }

    /**
     * Mutable builder for WowHdx. It holds submessage references, eleven ints and the presence
     * bits; submessages are immutable, so sharing references with built results is harmless.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          WowHdx, Builder>
        implements WowHdxOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets the three submessages to their default instances and the eleven ints to 0, clearing
       * every bit.
       */
      public Builder clear() {
        super.clear();
        srs3D_ = Srs3d.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        widesrd_ = WideSrd.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        tbhd_ = Tbhd.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        enable_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        enhanceMode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        crossoverEnable_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        hpfEnable_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        defEnable_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        focusEnable_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        inputGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        outputGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        bypassGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        defLevel_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        focusLevel_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
      }

      @Override
      public Builder clone() {
        return clone_2();
      }

      /**
       * Snapshot-and-merge copy: the new builder merges the snapshot's submessages into its empty
       * defaults, so it ends up with the same references without sharing the builder itself.
       */
      public Builder clone_2() {
        return create().mergeFrom(buildPartial());
      }

      public WowHdx getDefaultInstanceForType() {
        return WowHdx.getDefaultInstance();
      }

      /**
       * No required fields at any level, so build never throws here.
       */
      public WowHdx build() {
        WowHdx result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies submessage references and ints whatever their bits; absent submessages are the
       * default instances and absent ints are 0.
       */
      public WowHdx buildPartial() {
        WowHdx result = new WowHdx(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.srs3D_ = srs3D_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.widesrd_ = widesrd_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.tbhd_ = tbhd_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.enable_ = enable_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.enhanceMode_ = enhanceMode_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.crossoverEnable_ = crossoverEnable_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.hpfEnable_ = hpfEnable_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.defEnable_ = defEnable_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.focusEnable_ = focusEnable_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.inputGain_ = inputGain_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.outputGain_ = outputGain_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.bypassGain_ = bypassGain_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.defLevel_ = defLevel_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.focusLevel_ = focusLevel_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Int fields present in other overwrite this builder's values, while present submessages are
       * merged field by field through mergeSrs3D, mergeWidesrd and mergeTbhd instead of being
       * replaced.
       */
      public Builder mergeFrom(WowHdx other) {
        if (other == WowHdx.getDefaultInstance()) return this;
        if (other.hasSrs3D()) {
          mergeSrs3D(other.getSrs3D());
        }
        if (other.hasWidesrd()) {
          mergeWidesrd(other.getWidesrd());
        }
        if (other.hasTbhd()) {
          mergeTbhd(other.getTbhd());
        }
        if (other.hasEnable()) {
          setEnable(other.getEnable());
        }
        if (other.hasEnhanceMode()) {
          setEnhanceMode(other.getEnhanceMode());
        }
        if (other.hasCrossoverEnable()) {
          setCrossoverEnable(other.getCrossoverEnable());
        }
        if (other.hasHpfEnable()) {
          setHpfEnable(other.getHpfEnable());
        }
        if (other.hasDefEnable()) {
          setDefEnable(other.getDefEnable());
        }
        if (other.hasFocusEnable()) {
          setFocusEnable(other.getFocusEnable());
        }
        if (other.hasInputGain()) {
          setInputGain(other.getInputGain());
        }
        if (other.hasOutputGain()) {
          setOutputGain(other.getOutputGain());
        }
        if (other.hasBypassGain()) {
          setBypassGain(other.getBypassGain());
        }
        if (other.hasDefLevel()) {
          setDefLevel(other.getDefLevel());
        }
        if (other.hasFocusLevel()) {
          setFocusLevel(other.getFocusLevel());
        }
        // Other's unknown bytes are appended after this builder's own.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges the parsed or partially parsed message into this builder before any exception
       * propagates, so the fields and submessages read before an error are kept.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
        WowHdx parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable e) {
          // keep whatever was parsed before the failure
          if (e instanceof com.google.protobuf.InvalidProtocolBufferException) {
            parsedMessage = (WowHdx) ((com.google.protobuf.InvalidProtocolBufferException) e).getUnfinishedMessage();
          }
          throw sneakyThrow(e);
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same fourteen-bit layout as WowHdx.bitField0_, which buildPartial copies bit by bit.
       */
      private int bitField0_;

      /**
       * Starts at the default instance so getSrs3D gives an empty message before anything is set.
       */
      private Srs3d srs3D_ = Srs3d.getDefaultInstance();
      public boolean hasSrs3D() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public Srs3d getSrs3D() {
        return srs3D_;
      }
      /**
       * Rejects null with NullPointerException. The message is stored by reference, which is sound
       * because Srs3d offers no way to change it after it is built.
       */
      public Builder setSrs3D(Srs3d value) {
        if (value == null) {
          throw new NullPointerException();
        }
        srs3D_ = value;
        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder setSrs3D(
          Srs3d.Builder builderForValue) {
        // Builds right away, so later changes to that builder do not reach this one; build cannot
        // fail, since Srs3d has no required fields.
        srs3D_ = builderForValue.build();
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * If a non-default submessage is already present, value's present fields are merged over it
       * through a temporary builder; otherwise value replaces it outright. Example: current enable
       * = 1 and value mode = 2 give a new Srs3d with enable = 1 and mode = 2, while the old
       * instance is left as it was.
       */
      public Builder mergeSrs3D(Srs3d value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            srs3D_ != Srs3d.getDefaultInstance()) {
          srs3D_ =
            Srs3d.newBuilder(srs3D_).mergeFrom(value).buildPartial();
        } else {
          srs3D_ = value;
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Restores the empty default Srs3d and clears bit 0x1, so field 1 is no longer written.
       */
      public Builder clearSrs3D() {
        srs3D_ = Srs3d.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      private WideSrd widesrd_ = WideSrd.getDefaultInstance();
      public boolean hasWidesrd() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public WideSrd getWidesrd() {
        return widesrd_;
      }
      /**
       * Null is refused; otherwise the given WideSrd becomes field 2 with bit 0x2 set.
       */
      public Builder setWidesrd(WideSrd value) {
        if (value == null) {
          throw new NullPointerException();
        }
        widesrd_ = value;
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder setWidesrd(
          WideSrd.Builder builderForValue) {
        widesrd_ = builderForValue.build();
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Merges into an existing non-default WideSrd, otherwise stores value directly, and marks
       * field 2 present either way.
       */
      public Builder mergeWidesrd(WideSrd value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            widesrd_ != WideSrd.getDefaultInstance()) {
          widesrd_ =
            WideSrd.newBuilder(widesrd_).mergeFrom(value).buildPartial();
        } else {
          widesrd_ = value;
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearWidesrd() {
        widesrd_ = WideSrd.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      private Tbhd tbhd_ = Tbhd.getDefaultInstance();
      public boolean hasTbhd() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public Tbhd getTbhd() {
        return tbhd_;
      }
      /**
       * Null is refused; the given Tbhd becomes field 3 and bit 0x4 is set.
       */
      public Builder setTbhd(Tbhd value) {
        if (value == null) {
          throw new NullPointerException();
        }
        tbhd_ = value;
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder setTbhd(
          Tbhd.Builder builderForValue) {
        tbhd_ = builderForValue.build();
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Same merge rule as mergeSrs3D: field-by-field merge onto a present non-default Tbhd, plain
       * replacement otherwise.
       */
      public Builder mergeTbhd(Tbhd value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            tbhd_ != Tbhd.getDefaultInstance()) {
          tbhd_ =
            Tbhd.newBuilder(tbhd_).mergeFrom(value).buildPartial();
        } else {
          tbhd_ = value;
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearTbhd() {
        tbhd_ = Tbhd.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      private int enable_ ;
      public boolean hasEnable() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getEnable() {
        return enable_;
      }
      /**
       * Bit 0x8 belongs to field 10, not field 4, because the three submessages take the first
       * three bits.
       */
      public Builder setEnable(int value) {
        bitField0_ |= 0x00000008;
        enable_ = value;
        return this;
      }
      public Builder clearEnable() {
        bitField0_ = (bitField0_ & ~0x00000008);
        enable_ = 0;
        return this;
      }

      private int enhanceMode_ ;
      public boolean hasEnhanceMode() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getEnhanceMode() {
        return enhanceMode_;
      }
      public Builder setEnhanceMode(int value) {
        bitField0_ |= 0x00000010;
        enhanceMode_ = value;
        return this;
      }
      public Builder clearEnhanceMode() {
        bitField0_ = (bitField0_ & ~0x00000010);
        enhanceMode_ = 0;
        return this;
      }

      private int crossoverEnable_ ;
      public boolean hasCrossoverEnable() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getCrossoverEnable() {
        return crossoverEnable_;
      }
      public Builder setCrossoverEnable(int value) {
        bitField0_ |= 0x00000020;
        crossoverEnable_ = value;
        return this;
      }
      public Builder clearCrossoverEnable() {
        bitField0_ = (bitField0_ & ~0x00000020);
        crossoverEnable_ = 0;
        return this;
      }

      private int hpfEnable_ ;
      public boolean hasHpfEnable() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getHpfEnable() {
        return hpfEnable_;
      }
      public Builder setHpfEnable(int value) {
        bitField0_ |= 0x00000040;
        hpfEnable_ = value;
        return this;
      }
      public Builder clearHpfEnable() {
        bitField0_ = (bitField0_ & ~0x00000040);
        hpfEnable_ = 0;
        return this;
      }

      private int defEnable_ ;
      public boolean hasDefEnable() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getDefEnable() {
        return defEnable_;
      }
      public Builder setDefEnable(int value) {
        bitField0_ |= 0x00000080;
        defEnable_ = value;
        return this;
      }
      public Builder clearDefEnable() {
        bitField0_ = (bitField0_ & ~0x00000080);
        defEnable_ = 0;
        return this;
      }

      private int focusEnable_ ;
      public boolean hasFocusEnable() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public int getFocusEnable() {
        return focusEnable_;
      }
      public Builder setFocusEnable(int value) {
        bitField0_ |= 0x00000100;
        focusEnable_ = value;
        return this;
      }
      public Builder clearFocusEnable() {
        bitField0_ = (bitField0_ & ~0x00000100);
        focusEnable_ = 0;
        return this;
      }

      private int inputGain_ ;
      public boolean hasInputGain() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public int getInputGain() {
        return inputGain_;
      }
      /**
       * Field 16 uses bit 0x200; when set, it is written with a two-byte tag, 128.
       */
      public Builder setInputGain(int value) {
        bitField0_ |= 0x00000200;
        inputGain_ = value;
        return this;
      }
      public Builder clearInputGain() {
        bitField0_ = (bitField0_ & ~0x00000200);
        inputGain_ = 0;
        return this;
      }

      private int outputGain_ ;
      public boolean hasOutputGain() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public int getOutputGain() {
        return outputGain_;
      }
      public Builder setOutputGain(int value) {
        bitField0_ |= 0x00000400;
        outputGain_ = value;
        return this;
      }
      public Builder clearOutputGain() {
        bitField0_ = (bitField0_ & ~0x00000400);
        outputGain_ = 0;
        return this;
      }

      private int bypassGain_ ;
      public boolean hasBypassGain() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public int getBypassGain() {
        return bypassGain_;
      }
      public Builder setBypassGain(int value) {
        bitField0_ |= 0x00000800;
        bypassGain_ = value;
        return this;
      }
      public Builder clearBypassGain() {
        bitField0_ = (bitField0_ & ~0x00000800);
        bypassGain_ = 0;
        return this;
      }

      private int defLevel_ ;
      public boolean hasDefLevel() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public int getDefLevel() {
        return defLevel_;
      }
      public Builder setDefLevel(int value) {
        bitField0_ |= 0x00001000;
        defLevel_ = value;
        return this;
      }
      public Builder clearDefLevel() {
        bitField0_ = (bitField0_ & ~0x00001000);
        defLevel_ = 0;
        return this;
      }

      private int focusLevel_ ;
      public boolean hasFocusLevel() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public int getFocusLevel() {
        return focusLevel_;
      }
      public Builder setFocusLevel(int value) {
        bitField0_ |= 0x00002000;
        focusLevel_ = value;
        return this;
      }
      public Builder clearFocusLevel() {
        bitField0_ = (bitField0_ & ~0x00002000);
        focusLevel_ = 0;
        return this;
      }
    }

    static {
      // Creates the empty default WowHdx at class load. Its initFields refers to the three nested
      // default instances, so loading this class also loads those three classes.
      defaultInstance = new WowHdx(true);
      defaultInstance.initFields();
    }

  }

}
