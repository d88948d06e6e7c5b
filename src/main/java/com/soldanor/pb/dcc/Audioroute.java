/*
 * Defines a protocol-buffers lite schema for audio output routing. It has two enums of wire
 * numbers, a descriptor message holding four optional text labels, and an info message that
 * combines a route, a descriptor and a modifier. Each message gets its values from a nested
 * Builder, whose buildPartial copies values and presence bits into a fresh message. Parsing goes
 * from the static PARSER into a private stream constructor that reads tags until the input ends.
 * writeTo does the reverse: it emits only fields whose presence bit is set, then any unknown bytes
 * kept from parsing. Both messages keep a static default instance with no bits set, and merging
 * from it is treated as a no-op.
 */
package com.soldanor.pb.dcc;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holder class with a private constructor, so it is reached only through its static nested types.
 */
public final class Audioroute
{
  private Audioroute() {}
  
  /**
   * The schema declares no extensions, so registering adds nothing to the registry.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  
  /**
   * Output routes keyed by wire number. The numbers skip 5 and 6, and valueOf returns null for
   * those and for every number outside 1–4 and 7–10.
   */
  public enum AudioRoute
    implements Internal.EnumLite
  {
    AR_OUT_ATTACHED0(0, 1),
    AR_OUT_LINEOUT(1, 2),
    AR_OUT_BLUETOOTH(2, 3),
    AR_OUT_DIGITAL(3, 4),
    AR_OUT_ATTACHED1(4, 7),
    AR_OUT_ATTACHED2(5, 8),
    AR_OUT_COMBO(6, 9),
    AR_OUT_DEFAULT(7, 10);
    
    public static final int AR_OUT_ATTACHED0_VALUE = 1;
    public static final int AR_OUT_ATTACHED1_VALUE = 7;
    public static final int AR_OUT_ATTACHED2_VALUE = 8;
    public static final int AR_OUT_BLUETOOTH_VALUE = 3;
    public static final int AR_OUT_COMBO_VALUE = 9;
    public static final int AR_OUT_DEFAULT_VALUE = 10;
    public static final int AR_OUT_DIGITAL_VALUE = 4;
    public static final int AR_OUT_LINEOUT_VALUE = 2;
    /**
     * Lookup the protobuf runtime uses to map a wire number to a constant. It just delegates to
     * valueOf, so unmapped numbers give the same null.
     */
    private static Internal.EnumLiteMap<AudioRoute> internalValueMap;
    private final int value;
    
    static
    {
      internalValueMap = new Internal.EnumLiteMap<AudioRoute>()
      {
        public Audioroute.AudioRoute findValueByNumber(int number)
        {
          return Audioroute.AudioRoute.valueOf(number);
        }
      };
    }
    
    /**
     * The first argument is the declaration position and is not stored. Only the second, the wire
     * number, is kept and returned by getNumber; for example AR_OUT_ATTACHED1 has position 4 but
     * number 7.
     */
    private AudioRoute(int index, int value)
    {
      this.value = value;
    }
    
    /**
     * Maps a wire number, not an ordinal, to its constant. valueOf(4) gives AR_OUT_DIGITAL while
     * valueOf(5) gives null, so callers reading input must handle null, as the AudioRouteInfo
     * stream constructor does.
     */
    public static AudioRoute valueOf(int value)
    {
      switch (value)
      {
      default: 
        return null;
      case 1: 
        return AR_OUT_ATTACHED0;
      case 2: 
        return AR_OUT_LINEOUT;
      case 3: 
        return AR_OUT_BLUETOOTH;
      case 4: 
        return AR_OUT_DIGITAL;
      case 7: 
        return AR_OUT_ATTACHED1;
      case 8: 
        return AR_OUT_ATTACHED2;
      case 9: 
        return AR_OUT_COMBO;
      case 10: 
        return AR_OUT_DEFAULT;
      }
    }
    
    public static Internal.EnumLiteMap<AudioRoute> internalGetValueMap()
    {
      return internalValueMap;
    }
    
    public final int getNumber()
    {
      return this.value;
    }
  }
  
  /**
   * Message holding four optional string labels numbered 1 to 4. Each label field holds either a
   * String or a ByteString and is converted on demand by the getters.
   */
  public static final class AudioRouteDescriptor
    extends GeneratedMessageLite
    implements Audioroute.AudioRouteDescriptorOrBuilder
  {
    public static final int CAR_FIELD_NUMBER = 4;
    public static final int EXTERNAL_SPEAKERS_FIELD_NUMBER = 3;
    public static final int IN_EAR_FIELD_NUMBER = 2;
    public static final int OVER_EAR_FIELD_NUMBER = 1;
    public static Parser<AudioRouteDescriptor> PARSER = new AbstractParser<AudioRouteDescriptor>()
    {
      public AudioRouteDescriptor parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new AudioRouteDescriptor(input, extensionRegistry);
      }
    };
    /**
     * Shared instance with no presence bits set. Builders compare against it by identity to skip
     * empty merges, and clear methods take their default labels from it.
     */
    private static final AudioRouteDescriptor defaultInstance;
    private static final long serialVersionUID = 0L;
    /**
     * Presence flags: 0x1 overEar_, 0x2 inEar_, 0x4 externalSpeakers_, 0x8 car_. A field whose bit
     * is clear still returns its default text from the getter but is left out of serialization.
     */
    private int bitField0_;
    private Object car_;
    private Object externalSpeakers_;
    private Object inEar_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize, with -1 meaning not yet computed. It stays valid because the
     * getters only swap a field between equivalent String and valid-UTF-8 ByteString forms, which
     * encode to the same bytes.
     */
    private int memoizedSerializedSize = -1;
    private Object overEar_;
    /**
     * Bytes of fields this message did not recognise while parsing. writeTo puts them back
     * verbatim after the known fields, so they survive a round trip.
     */
    private final ByteString unknownFields;
    
    /**
     * The default instance is built with the no-init constructor and only then given its default
     * labels, so its presence bits are all clear.
     */
    static
    {
      AudioRouteDescriptor instance = new AudioRouteDescriptor(true);
      defaultInstance = instance;
      instance.initFields();
    }
    
    /**
     * Parses one message from the stream, setting defaults first so absent fields read as their
     * default labels. Each tag is the field number shifted left three bits, joined with wire type
     * 2 (length-delimited), so 10, 18, 26 and 34 are fields 1 to 4. A field that appears twice
     * overwrites its earlier value.
     */
    private AudioRouteDescriptor(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      boolean done = false;
      try
      {
        while (!done)
        {
          int tag = input.readTag();
          // readTag returns 0 at the end of the input, which ends the message.
          if (tag == 0)
          {
            done = true;
          }
          else if (tag == 10)
          {
            // The raw bytes are stored undecoded; UTF-8 decoding waits until getOverEar is called.
            ByteString bytes = input.readBytes();
            this.bitField0_ |= 1;
            this.overEar_ = bytes;
          }
          else if (tag == 18)
          {
            ByteString bytes = input.readBytes();
            this.bitField0_ |= 2;
            this.inEar_ = bytes;
          }
          else if (tag == 26)
          {
            ByteString bytes = input.readBytes();
            this.bitField0_ |= 4;
            this.externalSpeakers_ = bytes;
          }
          else if (tag == 34)
          {
            ByteString bytes = input.readBytes();
            this.bitField0_ |= 8;
            this.car_ = bytes;
          }
          else
          {
            // Any other tag is copied into the unknown-field buffer. A false result marks an
            // end-group tag, which also ends this message.
            boolean handled = parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag);
            if (!handled) {
              done = true;
            }
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // The partly filled message travels with the exception, so Builder.mergeFrom can still
        // merge what was read before the failure.
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        // Plain I/O errors are rewrapped so callers see only InvalidProtocolBufferException, again
        // carrying the partial message.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        // Runs on success and on failure, so the final unknownFields field is always assigned. A
        // flush error is ignored, and whatever bytes were buffered are kept.
        try
        {
          unknownFieldsCodedOutput.flush();
        }
        catch (IOException e) {}finally
        {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Used by buildPartial. It takes over the builder's unknown bytes, and buildPartial then
     * copies the field values and bits in afterwards.
     */
    private AudioRouteDescriptor(GeneratedMessageLite.Builder builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Only for the static default instance: the flag is ignored and no field defaults are set
     * here.
     */
    private AudioRouteDescriptor(boolean noInit)
    {
      this.unknownFields = ByteString.EMPTY;
    }
    
    public static AudioRouteDescriptor getDefaultInstance()
    {
      return defaultInstance;
    }
    
    public static Builder newBuilder()
    {
      return Builder.create();
    }
    
    /**
     * Starts a builder holding the prototype's set fields and unknown bytes. Passing the default
     * instance leaves the builder at its defaults.
     */
    public static Builder newBuilder(AudioRouteDescriptor prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }
    
    public Builder toBuilder()
    {
      return newBuilder(this);
    }
    
    /**
     * The delimited form first reads a varint length, then exactly that many bytes, so several
     * messages can sit back to back on one stream.
     */
    public static AudioRouteDescriptor parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input);
    }
    
    public static AudioRouteDescriptor parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    /**
     * Like the other parseFrom overloads, this reads the input through PARSER as a single message
     * and throws InvalidProtocolBufferException on malformed data.
     */
    public static AudioRouteDescriptor parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static AudioRouteDescriptor parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static AudioRouteDescriptor parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }
    
    public static AudioRouteDescriptor parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static AudioRouteDescriptor parseFrom(InputStream input)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }
    
    public static AudioRouteDescriptor parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static AudioRouteDescriptor parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static AudioRouteDescriptor parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    /**
     * Default labels the getters return whenever a field was never set. Serialization checks the
     * presence bits, so these values never reach the wire unless a setter stored them explicitly.
     */
    private void initFields()
    {
      this.overEar_ = "over-ear";
      this.inEar_ = "in-ear";
      this.externalSpeakers_ = "external";
      this.car_ = "car";
    }
    
    public AudioRouteDescriptor getDefaultInstanceForType()
    {
      return defaultInstance;
    }
    
    /**
     * Returns the label as a String, decoding stored bytes as UTF-8 if needed. The decoded String
     * replaces the bytes only when they are valid UTF-8; invalid bytes stay in place, so each call
     * decodes again and the original bytes are what gets serialized.
     */
    public String getCar()
    {
      Object ref = this.car_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      if (bytes.isValidUtf8()) {
        this.car_ = s;
      }
      return s;
    }
    
    /**
     * Returns the label as UTF-8 bytes. A stored String is encoded once and replaced by the
     * result, so getSerializedSize and writeTo skip the encoding afterwards.
     */
    public ByteString getCarBytes()
    {
      Object ref = this.car_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.car_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }
    
    /**
     * Same String/ByteString conversion and caching as getCar, for field 3.
     */
    public String getExternalSpeakers()
    {
      Object ref = this.externalSpeakers_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      if (bytes.isValidUtf8()) {
        this.externalSpeakers_ = s;
      }
      return s;
    }
    
    /**
     * Same lazy encoding as getCarBytes, for field 3.
     */
    public ByteString getExternalSpeakersBytes()
    {
      Object ref = this.externalSpeakers_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.externalSpeakers_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }
    
    /**
     * Same conversion as getCar, for field 2.
     */
    public String getInEar()
    {
      Object ref = this.inEar_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      if (bytes.isValidUtf8()) {
        this.inEar_ = s;
      }
      return s;
    }
    
    /**
     * Same lazy encoding as getCarBytes, for field 2.
     */
    public ByteString getInEarBytes()
    {
      Object ref = this.inEar_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.inEar_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }
    
    /**
     * Same conversion as getCar, for field 1.
     */
    public String getOverEar()
    {
      Object ref = this.overEar_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      if (bytes.isValidUtf8()) {
        this.overEar_ = s;
      }
      return s;
    }
    
    /**
     * Same lazy encoding as getCarBytes, for field 1.
     */
    public ByteString getOverEarBytes()
    {
      Object ref = this.overEar_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.overEar_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }
    
    public Parser<AudioRouteDescriptor> getParserForType()
    {
      return PARSER;
    }
    
    /**
     * Adds up the encoded size of each set field plus the unknown bytes, then stores the total.
     * For example, with only car set to "car", computeBytesSize(4, …) is one tag byte, one length
     * byte and three data bytes, giving 5.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        size += CodedOutputStream.computeBytesSize(1, getOverEarBytes());
      }
      if ((this.bitField0_ & 0x2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, getInEarBytes());
      }
      if ((this.bitField0_ & 0x4) == 4) {
        size += CodedOutputStream.computeBytesSize(3, getExternalSpeakersBytes());
      }
      if ((this.bitField0_ & 0x8) == 8) {
        size += CodedOutputStream.computeBytesSize(4, getCarBytes());
      }
      size += this.unknownFields.size();
      this.memoizedSerializedSize = size;
      return size;
    }
    
    public boolean hasCar()
    {
      return (this.bitField0_ & 0x8) == 8;
    }
    
    public boolean hasExternalSpeakers()
    {
      return (this.bitField0_ & 0x4) == 4;
    }
    
    public boolean hasInEar()
    {
      return (this.bitField0_ & 0x2) == 2;
    }
    
    public boolean hasOverEar()
    {
      return (this.bitField0_ & 0x1) == 1;
    }
    
    /**
     * This message has no required fields, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized()
    {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }
    
    public Builder newBuilderForType()
    {
      return newBuilder();
    }
    
    protected Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }
    
    /**
     * Calls getSerializedSize first so the size is computed and cached before any bytes are
     * written. Fields go out in field-number order, only when their presence bit is set, and the
     * unknown bytes are appended last, unchanged.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        output.writeBytes(1, getOverEarBytes());
      }
      if ((this.bitField0_ & 0x2) == 2) {
        output.writeBytes(2, getInEarBytes());
      }
      if ((this.bitField0_ & 0x4) == 4) {
        output.writeBytes(3, getExternalSpeakersBytes());
      }
      if ((this.bitField0_ & 0x8) == 8) {
        output.writeBytes(4, getCarBytes());
      }
      output.writeRawBytes(this.unknownFields);
    }
    
    /**
     * Mutable accumulator for AudioRouteDescriptor. It keeps its own four label fields and
     * presence bits, starting from the same default labels as the message.
     */
    public static final class Builder
      extends GeneratedMessageLite.Builder<AudioRouteDescriptor, Builder>
      implements Audioroute.AudioRouteDescriptorOrBuilder
    {
      /**
       * Same bit layout as the message's bitField0_, from 0x1 for over-ear to 0x8 for car.
       */
      private int bitField0_;
      private Object car_ = "car";
      private Object externalSpeakers_ = "external";
      private Object inEar_ = "in-ear";
      private Object overEar_ = "over-ear";
      
      private Builder()
      {
        maybeForceBuilderInitialization();
      }
      
      private static Builder create()
      {
        return new Builder();
      }
      
      private void maybeForceBuilderInitialization() {}
      
      /**
       * Resets every label to its default and clears its presence bit. Each mask has exactly one
       * bit off: 0xFFFFFFFD applied to 0b1011 gives 0b1001, removing only in-ear.
       */
      public Builder clear()
      {
        super.clear();
        this.overEar_ = "over-ear";
        this.bitField0_ &= 0xFFFFFFFE;
        this.inEar_ = "in-ear";
        this.bitField0_ &= 0xFFFFFFFD;
        this.externalSpeakers_ = "external";
        this.bitField0_ &= 0xFFFFFFFB;
        this.car_ = "car";
        this.bitField0_ &= 0xFFFFFFF7;
        return this;
      }
      
      /**
       * Clears the presence bit and restores the default text from the default instance, so hasCar
       * becomes false and getCar returns the default label.
       */
      public Builder clearCar()
      {
        this.bitField0_ &= 0xFFFFFFF7;
        this.car_ = AudioRouteDescriptor.getDefaultInstance().getCar();
        return this;
      }
      
      public Builder clearExternalSpeakers()
      {
        this.bitField0_ &= 0xFFFFFFFB;
        this.externalSpeakers_ = AudioRouteDescriptor.getDefaultInstance().getExternalSpeakers();
        return this;
      }
      
      public Builder clearInEar()
      {
        this.bitField0_ &= 0xFFFFFFFD;
        this.inEar_ = AudioRouteDescriptor.getDefaultInstance().getInEar();
        return this;
      }
      
      public Builder clearOverEar()
      {
        this.bitField0_ &= 0xFFFFFFFE;
        this.overEar_ = AudioRouteDescriptor.getDefaultInstance().getOverEar();
        return this;
      }
      
      /**
       * Copies the current state by building a partial message and merging it into a new builder.
       * Later setter calls on either builder reassign only that builder's own fields.
       */
      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }
      
      public AudioRouteDescriptor getDefaultInstanceForType()
      {
        return AudioRouteDescriptor.getDefaultInstance();
      }
      
      /**
       * Builds and checks isInitialized, which is true for this message, so the check never throws
       * here.
       */
      public AudioRouteDescriptor build()
      {
        AudioRouteDescriptor result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies each label reference into the new message whether or not its bit is set, but copies
       * only the set bits. Unset fields therefore carry their defaults and stay off the wire, and
       * the builder remains usable afterwards.
       */
      public AudioRouteDescriptor buildPartial()
      {
        AudioRouteDescriptor result = new AudioRouteDescriptor(this);
        int fromBitField0_ = this.bitField0_;
        int toBitField0_ = 0;
        if ((fromBitField0_ & 0x1) == 1) {
          toBitField0_ |= 0x1;
        }
        result.overEar_ = this.overEar_;
        if ((fromBitField0_ & 0x2) == 2) {
          toBitField0_ |= 0x2;
        }
        result.inEar_ = this.inEar_;
        if ((fromBitField0_ & 0x4) == 4) {
          toBitField0_ |= 0x4;
        }
        result.externalSpeakers_ = this.externalSpeakers_;
        if ((fromBitField0_ & 0x8) == 8) {
          toBitField0_ |= 0x8;
        }
        result.car_ = this.car_;
        result.bitField0_ = toBitField0_;
        return result;
      }
      
      /**
       * Builder-side copy of the decode-and-cache logic in the message getter, acting on the
       * builder's own field.
       */
      public String getCar()
      {
        Object ref = this.car_;
        if (!(ref instanceof String))
        {
          ByteString bytes = (ByteString)ref;
          String s = bytes.toStringUtf8();
          if (bytes.isValidUtf8()) {
            this.car_ = s;
          }
          return s;
        }
        return (String)ref;
      }
      
      public ByteString getCarBytes()
      {
        Object ref = this.car_;
        if ((ref instanceof String))
        {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.car_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }
      
      public String getExternalSpeakers()
      {
        Object ref = this.externalSpeakers_;
        if (!(ref instanceof String))
        {
          ByteString bytes = (ByteString)ref;
          String s = bytes.toStringUtf8();
          if (bytes.isValidUtf8()) {
            this.externalSpeakers_ = s;
          }
          return s;
        }
        return (String)ref;
      }
      
      public ByteString getExternalSpeakersBytes()
      {
        Object ref = this.externalSpeakers_;
        if ((ref instanceof String))
        {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.externalSpeakers_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }
      
      public String getInEar()
      {
        Object ref = this.inEar_;
        if (!(ref instanceof String))
        {
          ByteString bytes = (ByteString)ref;
          String s = bytes.toStringUtf8();
          if (bytes.isValidUtf8()) {
            this.inEar_ = s;
          }
          return s;
        }
        return (String)ref;
      }
      
      public ByteString getInEarBytes()
      {
        Object ref = this.inEar_;
        if ((ref instanceof String))
        {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.inEar_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }
      
      public String getOverEar()
      {
        Object ref = this.overEar_;
        if (!(ref instanceof String))
        {
          ByteString bytes = (ByteString)ref;
          String s = bytes.toStringUtf8();
          if (bytes.isValidUtf8()) {
            this.overEar_ = s;
          }
          return s;
        }
        return (String)ref;
      }
      
      public ByteString getOverEarBytes()
      {
        Object ref = this.overEar_;
        if ((ref instanceof String))
        {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.overEar_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }
      
      public boolean hasCar()
      {
        return (this.bitField0_ & 0x8) == 8;
      }
      
      public boolean hasExternalSpeakers()
      {
        return (this.bitField0_ & 0x4) == 4;
      }
      
      public boolean hasInEar()
      {
        return (this.bitField0_ & 0x2) == 2;
      }
      
      public boolean hasOverEar()
      {
        return (this.bitField0_ & 0x1) == 1;
      }
      
      public final boolean isInitialized()
      {
        return true;
      }
      
      /**
       * Overwrites only the fields other has set, and appends other's unknown bytes after the
       * builder's. The identity check skips the default instance, which has nothing set. For
       * example, merging a message with only car set changes car and its bit and leaves the other
       * three labels as they were.
       */
      public Builder mergeFrom(AudioRouteDescriptor other)
      {
        if (other == AudioRouteDescriptor.getDefaultInstance()) {
          return this;
        }
        if (other.hasOverEar())
        {
          this.bitField0_ |= 0x1;
          this.overEar_ = other.overEar_;
        }
        if (other.hasInEar())
        {
          this.bitField0_ |= 0x2;
          this.inEar_ = other.inEar_;
        }
        if (other.hasExternalSpeakers())
        {
          this.bitField0_ |= 0x4;
          this.externalSpeakers_ = other.externalSpeakers_;
        }
        if (other.hasCar())
        {
          this.bitField0_ |= 0x8;
          this.car_ = other.car_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      
      /**
       * Parses a message from the stream and merges it in. If parsing fails, the finally block
       * still merges the partial message carried by the exception before the exception propagates,
       * so the builder keeps the fields read before the error.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        AudioRouteDescriptor parsedMessage = null;
        try
        {
          parsedMessage = AudioRouteDescriptor.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
          parsedMessage = (AudioRouteDescriptor)e.getUnfinishedMessage();
          throw e;
        }
        finally
        {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      
      /**
       * Null is rejected before any state changes, so a failed call leaves the builder as it was.
       * The String is stored as given and encoded only when getCarBytes needs it.
       */
      public Builder setCar(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x8;
        this.car_ = value;
        return this;
      }
      
      /**
       * Stores the raw bytes without UTF-8 validation; getCar later returns a decoded copy.
       */
      public Builder setCarBytes(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x8;
        this.car_ = value;
        return this;
      }
      
      public Builder setExternalSpeakers(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x4;
        this.externalSpeakers_ = value;
        return this;
      }
      
      public Builder setExternalSpeakersBytes(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x4;
        this.externalSpeakers_ = value;
        return this;
      }
      
      public Builder setInEar(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x2;
        this.inEar_ = value;
        return this;
      }
      
      public Builder setInEarBytes(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x2;
        this.inEar_ = value;
        return this;
      }
      
      public Builder setOverEar(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x1;
        this.overEar_ = value;
        return this;
      }
      
      public Builder setOverEarBytes(ByteString value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x1;
        this.overEar_ = value;
        return this;
      }
    }
  }
  
  /**
   * Read-only view shared by AudioRouteDescriptor and its Builder, so code can read labels and
   * presence from either one.
   */
  public static abstract interface AudioRouteDescriptorOrBuilder
    extends MessageLiteOrBuilder
  {
    public abstract String getCar();
    
    public abstract ByteString getCarBytes();
    
    public abstract String getExternalSpeakers();
    
    public abstract ByteString getExternalSpeakersBytes();
    
    public abstract String getInEar();
    
    public abstract ByteString getInEarBytes();
    
    public abstract String getOverEar();
    
    public abstract ByteString getOverEarBytes();
    
    public abstract boolean hasCar();
    
    public abstract boolean hasExternalSpeakers();
    
    public abstract boolean hasInEar();
    
    public abstract boolean hasOverEar();
  }
  
  /**
   * Message combining a route (field 1, enum), a descriptor (field 2, nested message) and a
   * modifier (field 3, enum). Presence bits are 0x1 route, 0x2 descriptor and 0x4 modifier. Unset
   * fields read as AR_OUT_ATTACHED0, the default descriptor and
   * AR_MOD_NOISE_CANCELLING_HP_PASSIVE.
   */
  public static final class AudioRouteInfo
    extends GeneratedMessageLite
    implements Audioroute.AudioRouteInfoOrBuilder
  {
    public static final int ROUTE_DESCRIPTOR_FIELD_NUMBER = 2;
    public static final int ROUTE_FIELD_NUMBER = 1;
    public static final int ROUTE_MODIFIER_FIELD_NUMBER = 3;
    public static Parser<AudioRouteInfo> PARSER = new AbstractParser<AudioRouteInfo>()
    {
      public AudioRouteInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new AudioRouteInfo(input, extensionRegistry);
      }
    };
    private static final AudioRouteInfo defaultInstance;
    private static final long serialVersionUID = 0L;
    private int bitField0_;
    private Audioroute.AudioRouteDescriptor routeDescriptor_;
    private Audioroute.AudioRouteModifier routeModifier_;
    private Audioroute.AudioRoute route_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final ByteString unknownFields;
    
    static
    {
      AudioRouteInfo instance = new AudioRouteInfo(true);
      defaultInstance = instance;
      instance.initFields();
    }
    
    /**
     * Parses one message. Tags 8 and 24 are fields 1 and 3 with the varint wire type, and tag 18
     * is field 2, length-delimited.
     */
    private AudioRouteInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      boolean done = false;
      try
      {
        while (!done)
        {
          int tag = input.readTag();
          if (tag == 0)
          {
            done = true;
          }
          else if (tag == 8)
          {
            int rawValue = input.readEnum();
            Audioroute.AudioRoute route = Audioroute.AudioRoute.valueOf(rawValue);
            // In this branch route_ and its presence bit keep their defaults, so hasRoute stays
            // false, and writeTo later replays the raw pair after the known fields. For example,
            // raw number 5 has no constant and ends up in the unknown bytes.
            if (route == null)
            {
              // unknown enum numbers are kept as unknown fields
              unknownFieldsCodedOutput.writeRawVarint32(tag);
              unknownFieldsCodedOutput.writeRawVarint32(rawValue);
            }
            else
            {
              this.bitField0_ |= 0x1;
              this.route_ = route;
            }
          }
          else if (tag == 18)
          {
            Audioroute.AudioRouteDescriptor.Builder subBuilder = null;
            // If a descriptor already appeared earlier in the stream, the new occurrence is merged
            // field by field into the old one instead of replacing it.
            if ((this.bitField0_ & 0x2) == 2) {
              subBuilder = this.routeDescriptor_.toBuilder();
            }
            // The nested parser reads its own length prefix and stops at that boundary, so the
            // descriptor's fields cannot run into this message's.
            this.routeDescriptor_ = input.readMessage(Audioroute.AudioRouteDescriptor.PARSER, extensionRegistry);
            if (subBuilder != null)
            {
              subBuilder.mergeFrom(this.routeDescriptor_);
              this.routeDescriptor_ = subBuilder.buildPartial();
            }
            this.bitField0_ |= 0x2;
          }
          else if (tag == 24)
          {
            int rawValue = input.readEnum();
            Audioroute.AudioRouteModifier modifier = Audioroute.AudioRouteModifier.valueOf(rawValue);
            if (modifier == null)
            {
              unknownFieldsCodedOutput.writeRawVarint32(tag);
              unknownFieldsCodedOutput.writeRawVarint32(rawValue);
            }
            else
            {
              this.bitField0_ |= 0x4;
              this.routeModifier_ = modifier;
            }
          }
          else
          {
            boolean handled = parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag);
            if (!handled) {
              done = true;
            }
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        // As in the descriptor constructor, unknownFields is assigned even when parsing fails, and
        // flush errors are ignored.
        try
        {
          unknownFieldsCodedOutput.flush();
        }
        catch (IOException e) {}finally
        {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Used by buildPartial, which copies values and bits in after this constructor returns.
     */
    private AudioRouteInfo(GeneratedMessageLite.Builder builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Only for the static default instance; field defaults are applied afterwards by initFields.
     */
    private AudioRouteInfo(boolean noInit)
    {
      this.unknownFields = ByteString.EMPTY;
    }
    
    public static AudioRouteInfo getDefaultInstance()
    {
      return defaultInstance;
    }
    
    public static Builder newBuilder()
    {
      return Builder.create();
    }
    
    public static Builder newBuilder(AudioRouteInfo prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }
    
    public Builder toBuilder()
    {
      return newBuilder(this);
    }
    
    public static AudioRouteInfo parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input);
    }
    
    public static AudioRouteInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static AudioRouteInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static AudioRouteInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static AudioRouteInfo parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }
    
    public static AudioRouteInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static AudioRouteInfo parseFrom(InputStream input)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }
    
    public static AudioRouteInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static AudioRouteInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static AudioRouteInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    /**
     * Both the parsing constructor and the default instance start from these values. The
     * descriptor default is the shared AudioRouteDescriptor default instance.
     */
    private void initFields()
    {
      this.route_ = Audioroute.AudioRoute.AR_OUT_ATTACHED0;
      this.routeDescriptor_ = Audioroute.AudioRouteDescriptor.getDefaultInstance();
      this.routeModifier_ = Audioroute.AudioRouteModifier.AR_MOD_NOISE_CANCELLING_HP_PASSIVE;
    }
    
    public AudioRouteInfo getDefaultInstanceForType()
    {
      return defaultInstance;
    }
    
    public Parser<AudioRouteInfo> getParserForType()
    {
      return PARSER;
    }
    
    /**
     * Enums are sized by their wire number, not their ordinal. Route AR_OUT_ATTACHED1 (number 7)
     * costs two bytes, and a descriptor whose own size is 5 costs 7: one tag byte, one length byte
     * and the five nested bytes.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        size += CodedOutputStream.computeEnumSize(1, this.route_.getNumber());
      }
      if ((this.bitField0_ & 0x2) == 2) {
        size += CodedOutputStream.computeMessageSize(2, this.routeDescriptor_);
      }
      if ((this.bitField0_ & 0x4) == 4) {
        size += CodedOutputStream.computeEnumSize(3, this.routeModifier_.getNumber());
      }
      size += this.unknownFields.size();
      this.memoizedSerializedSize = size;
      return size;
    }
    
    public Audioroute.AudioRoute getRoute()
    {
      return this.route_;
    }
    
    public Audioroute.AudioRouteDescriptor getRouteDescriptor()
    {
      return this.routeDescriptor_;
    }
    
    public Audioroute.AudioRouteModifier getRouteModifier()
    {
      return this.routeModifier_;
    }
    
    public boolean hasRoute()
    {
      return (this.bitField0_ & 0x1) == 1;
    }
    
    public boolean hasRouteDescriptor()
    {
      return (this.bitField0_ & 0x2) == 2;
    }
    
    public boolean hasRouteModifier()
    {
      return (this.bitField0_ & 0x4) == 4;
    }
    
    /**
     * No required fields, including inside the descriptor, so this stores 1 and returns true.
     */
    public final boolean isInitialized()
    {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }
    
    public Builder newBuilderForType()
    {
      return newBuilder();
    }
    
    protected Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }
    
    /**
     * Follows the same order and presence rules as getSerializedSize. writeMessage puts the nested
     * descriptor's length before its bytes, using the descriptor's own cached size.
     */
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        output.writeEnum(1, this.route_.getNumber());
      }
      if ((this.bitField0_ & 0x2) == 2) {
        output.writeMessage(2, this.routeDescriptor_);
      }
      if ((this.bitField0_ & 0x4) == 4) {
        output.writeEnum(3, this.routeModifier_.getNumber());
      }
      output.writeRawBytes(this.unknownFields);
    }
    
    /**
     * Mutable accumulator for AudioRouteInfo. Unlike the descriptor builder, its mergeFrom
     * combines the nested descriptor instead of replacing it.
     */
    public static final class Builder
      extends GeneratedMessageLite.Builder<AudioRouteInfo, Builder>
      implements Audioroute.AudioRouteInfoOrBuilder
    {
      private int bitField0_;
      private Audioroute.AudioRouteDescriptor routeDescriptor_ = Audioroute.AudioRouteDescriptor.getDefaultInstance();
      private Audioroute.AudioRouteModifier routeModifier_ = Audioroute.AudioRouteModifier.AR_MOD_NOISE_CANCELLING_HP_PASSIVE;
      private Audioroute.AudioRoute route_ = Audioroute.AudioRoute.AR_OUT_ATTACHED0;
      
      private Builder()
      {
        maybeForceBuilderInitialization();
      }
      
      private static Builder create()
      {
        return new Builder();
      }
      
      private void maybeForceBuilderInitialization() {}
      
      public Builder clear()
      {
        super.clear();
        this.route_ = Audioroute.AudioRoute.AR_OUT_ATTACHED0;
        this.bitField0_ &= 0xFFFFFFFE;
        this.routeDescriptor_ = Audioroute.AudioRouteDescriptor.getDefaultInstance();
        this.bitField0_ &= 0xFFFFFFFD;
        this.routeModifier_ = Audioroute.AudioRouteModifier.AR_MOD_NOISE_CANCELLING_HP_PASSIVE;
        this.bitField0_ &= 0xFFFFFFFB;
        return this;
      }
      
      public Builder clearRoute()
      {
        this.bitField0_ &= 0xFFFFFFFE;
        this.route_ = Audioroute.AudioRoute.AR_OUT_ATTACHED0;
        return this;
      }
      
      /**
       * Restores the shared default descriptor and clears bit 0x2, so the next
       * mergeRouteDescriptor stores its argument instead of merging.
       */
      public Builder clearRouteDescriptor()
      {
        this.routeDescriptor_ = Audioroute.AudioRouteDescriptor.getDefaultInstance();
        this.bitField0_ &= 0xFFFFFFFD;
        return this;
      }
      
      public Builder clearRouteModifier()
      {
        this.bitField0_ &= 0xFFFFFFFB;
        this.routeModifier_ = Audioroute.AudioRouteModifier.AR_MOD_NOISE_CANCELLING_HP_PASSIVE;
        return this;
      }
      
      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }
      
      public AudioRouteInfo getDefaultInstanceForType()
      {
        return AudioRouteInfo.getDefaultInstance();
      }
      
      public AudioRouteInfo build()
      {
        AudioRouteInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * As in the descriptor builder, values are copied unconditionally and presence bits only
       * when set. The nested descriptor instance is shared by reference between builder and
       * result.
       */
      public AudioRouteInfo buildPartial()
      {
        AudioRouteInfo result = new AudioRouteInfo(this);
        int fromBitField0_ = this.bitField0_;
        int toBitField0_ = 0;
        if ((fromBitField0_ & 0x1) == 1) {
          toBitField0_ |= 0x1;
        }
        result.route_ = this.route_;
        if ((fromBitField0_ & 0x2) == 2) {
          toBitField0_ |= 0x2;
        }
        result.routeDescriptor_ = this.routeDescriptor_;
        if ((fromBitField0_ & 0x4) == 4) {
          toBitField0_ |= 0x4;
        }
        result.routeModifier_ = this.routeModifier_;
        result.bitField0_ = toBitField0_;
        return result;
      }
      
      public Audioroute.AudioRoute getRoute()
      {
        return this.route_;
      }
      
      public Audioroute.AudioRouteDescriptor getRouteDescriptor()
      {
        return this.routeDescriptor_;
      }
      
      public Audioroute.AudioRouteModifier getRouteModifier()
      {
        return this.routeModifier_;
      }
      
      public boolean hasRoute()
      {
        return (this.bitField0_ & 0x1) == 1;
      }
      
      public boolean hasRouteDescriptor()
      {
        return (this.bitField0_ & 0x2) == 2;
      }
      
      public boolean hasRouteModifier()
      {
        return (this.bitField0_ & 0x4) == 4;
      }
      
      public final boolean isInitialized()
      {
        return true;
      }
      
      /**
       * Route and modifier are overwritten when other has them set. A set descriptor goes through
       * mergeRouteDescriptor and is combined with the one already held.
       */
      public Builder mergeFrom(AudioRouteInfo other)
      {
        if (other == AudioRouteInfo.getDefaultInstance()) {
          return this;
        }
        if (other.hasRoute()) {
          setRoute(other.getRoute());
        }
        if (other.hasRouteDescriptor()) {
          mergeRouteDescriptor(other.getRouteDescriptor());
        }
        if (other.hasRouteModifier()) {
          setRouteModifier(other.getRouteModifier());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      
      /**
       * On a parse failure the partial message is merged in the finally block before the exception
       * leaves, so the fields read before the error are kept.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        AudioRouteInfo parsedMessage = null;
        try
        {
          parsedMessage = AudioRouteInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
          parsedMessage = (AudioRouteInfo)e.getUnfinishedMessage();
          throw e;
        }
        finally
        {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      
      /**
       * Merges only when a non-default descriptor is already present; otherwise value is stored as
       * it is. For example, a held descriptor with over-ear "A" merged with a value that has car
       * "B" gives a descriptor with both set.
       */
      public Builder mergeRouteDescriptor(Audioroute.AudioRouteDescriptor value)
      {
        if (((this.bitField0_ & 0x2) == 2) && (this.routeDescriptor_ != Audioroute.AudioRouteDescriptor.getDefaultInstance())) {
          this.routeDescriptor_ = Audioroute.AudioRouteDescriptor.newBuilder(this.routeDescriptor_).mergeFrom(value).buildPartial();
        } else {
          this.routeDescriptor_ = value;
        }
        this.bitField0_ |= 0x2;
        return this;
      }
      
      /**
       * Rejects null before setting the presence bit, so a failed call changes nothing.
       */
      public Builder setRoute(Audioroute.AudioRoute value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x1;
        this.route_ = value;
        return this;
      }
      
      /**
       * Calls build on the given builder right away, so the stored descriptor is a snapshot and
       * later changes to that builder are not seen.
       */
      public Builder setRouteDescriptor(Audioroute.AudioRouteDescriptor.Builder builderForValue)
      {
        this.routeDescriptor_ = builderForValue.build();
        this.bitField0_ |= 0x2;
        return this;
      }
      
      public Builder setRouteDescriptor(Audioroute.AudioRouteDescriptor value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.routeDescriptor_ = value;
        this.bitField0_ |= 0x2;
        return this;
      }
      
      public Builder setRouteModifier(Audioroute.AudioRouteModifier value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 0x4;
        this.routeModifier_ = value;
        return this;
      }
    }
  }
  
  /**
   * Read-only view shared by AudioRouteInfo and its Builder.
   */
  public static abstract interface AudioRouteInfoOrBuilder
    extends MessageLiteOrBuilder
  {
    public abstract Audioroute.AudioRoute getRoute();
    
    public abstract Audioroute.AudioRouteDescriptor getRouteDescriptor();
    
    public abstract Audioroute.AudioRouteModifier getRouteModifier();
    
    public abstract boolean hasRoute();
    
    public abstract boolean hasRouteDescriptor();
    
    public abstract boolean hasRouteModifier();
  }
  
  /**
   * Modifier keyed by wire number: 1 is passive and 2 is active. valueOf returns null for any
   * other number, and the AudioRouteInfo parser then keeps that number as unknown bytes.
   */
  public enum AudioRouteModifier
    implements Internal.EnumLite
  {
    AR_MOD_NOISE_CANCELLING_HP_PASSIVE(0, 1),
    AR_MOD_NOISE_CANCELLING_HP_ACTIVE(1, 2);
    
    public static final int AR_MOD_NOISE_CANCELLING_HP_ACTIVE_VALUE = 2;
    public static final int AR_MOD_NOISE_CANCELLING_HP_PASSIVE_VALUE = 1;
    private static Internal.EnumLiteMap<AudioRouteModifier> internalValueMap;
    private final int value;
    
    static
    {
      internalValueMap = new Internal.EnumLiteMap<AudioRouteModifier>()
      {
        public Audioroute.AudioRouteModifier findValueByNumber(int number)
        {
          return Audioroute.AudioRouteModifier.valueOf(number);
        }
      };
    }
    
    /**
     * As in AudioRoute, only the second argument, the wire number, is stored.
     */
    private AudioRouteModifier(int index, int value)
    {
      this.value = value;
    }
    
    /**
     * The nested checks work out to: 1 gives passive, 2 gives active, anything else gives null.
     * For example, valueOf(0) returns null, so zero is not a valid modifier on the wire.
     */
    public static AudioRouteModifier valueOf(int value)
    {
      if (value != 1)
      {
        if (value != 2) {
          return null;
        }
        return AR_MOD_NOISE_CANCELLING_HP_ACTIVE;
      }
      return AR_MOD_NOISE_CANCELLING_HP_PASSIVE;
    }
    
    /**
     * Delegates to valueOf, as AudioRoute.internalGetValueMap does.
     */
    public static Internal.EnumLiteMap<AudioRouteModifier> internalGetValueMap()
    {
      return internalValueMap;
    }
    
    public final int getNumber()
    {
      return this.value;
    }
  }
}
