/*
 * Defines protobuf-lite message classes for a personalization record. PersonalizationSettings
 * holds an optional User message in field 1 and an optional Hardware message in field 2. User
 * holds an int32, two repeated int32 lists and two booleans, and Hardware declares no fields of
 * its own. Each message has no setters and is produced either by its private parsing constructor,
 * reached through the static PARSER, or by its Builder's buildPartial. Presence of optional fields
 * is tracked in a bitField0_ int, and fields the parser does not recognise are kept as raw bytes
 * and written back out unchanged.
 */
package com.soldanor.pb.dcc;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Namespace for the nested message types; the private constructor means it is never instantiated.
 */
public final class Personalization {
  private Personalization() {}
  /**
   * Does nothing, because none of the messages here declare extensions, so there is nothing to add
   * to the registry.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Read-only view shared by PersonalizationSettings and its Builder, so code can read either one
   * through the same getters.
   */
  public interface PersonalizationSettingsOrBuilder extends MessageLiteOrBuilder {

    boolean hasUser();
    Personalization.User getUser();

    boolean hasHardware();
    Personalization.Hardware getHardware();
  }
  /**
   * Message with two optional sub-messages, User under field number 1 and Hardware under field
   * number 2. Bits 0x1 and 0x2 of bitField0_ record which of them were present.
   */
  public static final class PersonalizationSettings extends GeneratedMessageLite implements PersonalizationSettingsOrBuilder {
    /**
     * Used by Builder.buildPartial, which copies the field values and presence bits in afterwards;
     * only the builder's unknown bytes are taken here.
     */
    private PersonalizationSettings(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static initializer to create the default instance without parsing;
     * initFields is called right after it to put the default sub-messages in place.
     */
    private PersonalizationSettings(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    /**
     * Shared empty message returned by getDefaultInstance; Builder.mergeFrom compares against it
     * by identity to skip work.
     */
    private static final PersonalizationSettings defaultInstance;
    public static PersonalizationSettings getDefaultInstance() {
      return defaultInstance;
    }

    public PersonalizationSettings getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Raw bytes of every field the parser did not recognise, kept so writeTo can emit them
     * unchanged; ByteString.EMPTY when there were none.
     */
    private final ByteString unknownFields;
    /**
     * Parsing constructor: reads tags until end of input (tag 0) or an end-group tag. A tag is
     * (field number << 3) | wire type, so 10 is field 1 length-delimited and 18 is field 2
     * length-delimited.
     */
    private PersonalizationSettings(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sub-message fields start as their default instances so the getters return a value even
      // when the field is absent from the input.
      initFields();
      ByteString.Output unknownFields =
          ByteString.newOutput();
      // Unknown fields are re-encoded through this stream into the ByteString.Output buffer, which
      // becomes unknownFields in the finally block.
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
              // parseUnknownField copies the field into output and returns false on an end-group
              // tag, which ends this message.
              if (!parseUnknownField(input, output,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // If field 1 appears more than once, the new copy is merged into the earlier one
            // instead of replacing it: the existing User becomes a builder, the newly read User is
            // merged over it, and the result is stored.
            case 10: {
              Personalization.User.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = user_.toBuilder();
              }
              user_ = input.readMessage(Personalization.User.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(user_);
                user_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Same merge-on-repeat handling as field 1, for the Hardware sub-message under field
            // 2.
            case 18: {
              Personalization.Hardware.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = hardware_.toBuilder();
              }
              hardware_ = input.readMessage(Personalization.Hardware.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(hardware_);
                hardware_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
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
        try {
          output.flush();
        } catch (IOException e) {
        } finally {
          this.unknownFields = unknownFields.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Entry point for every parseFrom and parseDelimitedFrom overload; parsePartialFrom simply
     * runs the parsing constructor, and AbstractParser's parseFrom variants add the isInitialized
     * check on top.
     */
    public static Parser<PersonalizationSettings> PARSER =
        new AbstractParser<PersonalizationSettings>() {
      public PersonalizationSettings parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PersonalizationSettings(input, extensionRegistry);
      }
    };

    @Override
    public Parser<PersonalizationSettings> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 means user_ was set, 0x2 means hardware_ was set.
     */
    private int bitField0_;

    public static final int USER_FIELD_NUMBER = 1;
    private Personalization.User user_;

    public boolean hasUser() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Returns the default User when hasUser is false, because initFields put it there.
     */
    public Personalization.User getUser() {
      return user_;
    }

    public static final int HARDWARE_FIELD_NUMBER = 2;
    private Personalization.Hardware hardware_;

    public boolean hasHardware() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public Personalization.Hardware getHardware() {
      return hardware_;
    }

    /**
     * Resets both sub-messages to their defaults; called first in the parsing constructor and in
     * the static block for the default instance.
     */
    private void initFields() {
      user_ = Personalization.User.getDefaultInstance();
      hardware_ = Personalization.Hardware.getDefaultInstance();
    }
    /**
     * Cache for isInitialized: -1 not yet computed, 0 false, 1 true. No field here is required, so
     * the computed answer is always true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Only fields whose presence bit is set are written, in field-number order, followed by the
     * unknown bytes exactly as parsed. getSerializedSize is called first so the memoized sizes are
     * filled before any bytes are emitted.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, user_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, hardware_);
      }
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means not computed yet; caching is valid because the message's fields do not change after
     * construction.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums each present field's tag, length prefix and body plus the unknown bytes. For example, a
     * User whose own size is 3 adds 1 tag byte, 1 length byte and 3 body bytes, 5 in all.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, user_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, hardware_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Delegates to GeneratedMessageLite's handling of Java serialization.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each of these overloads forwards to PARSER with the given source and optional extension
     * registry.
     */
    public static PersonalizationSettings parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PersonalizationSettings parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PersonalizationSettings parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PersonalizationSettings parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PersonalizationSettings parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static PersonalizationSettings parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from the same stream.
     */
    public static PersonalizationSettings parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PersonalizationSettings parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PersonalizationSettings parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static PersonalizationSettings parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilder(prototype) and toBuilder start from an empty builder and merge every set field of
     * the message in, so edits to the builder leave the original message unchanged.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Personalization.PersonalizationSettings prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart of the message; its bitField0_ uses the same 0x1 and 0x2 bits as the
     * message, so buildPartial copies them one for one.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PersonalizationSettings, Builder>
        implements PersonalizationSettingsOrBuilder {

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Returns both sub-messages to their defaults and drops both presence bits, so a following
       * build writes neither field.
       */
      public Builder clear() {
        super.clear();
        user_ = Personalization.User.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        hardware_ = Personalization.Hardware.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Copies by building a partial message and merging it into a fresh builder; the sub-messages
       * are shared, not deep-copied, which works because they have no setters.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Personalization.PersonalizationSettings getDefaultInstanceForType() {
        return Personalization.PersonalizationSettings.getDefaultInstance();
      }

      /**
       * The message's isInitialized always returns true here, so build never throws and returns
       * the same result as buildPartial.
       */
      public Personalization.PersonalizationSettings build() {
        Personalization.PersonalizationSettings result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the current field values and presence bits into a new message; the builder keeps
       * its values and can go on being used.
       */
      public Personalization.PersonalizationSettings buildPartial() {
        Personalization.PersonalizationSettings result = new Personalization.PersonalizationSettings(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.user_ = user_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.hardware_ = hardware_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Returns at once when other is the shared default instance. Sub-messages present in other
       * are merged through mergeUser and mergeHardware rather than replacing the current ones, and
       * other's unknown bytes are appended after this builder's.
       */
      public Builder mergeFrom(Personalization.PersonalizationSettings other) {
        if (other == Personalization.PersonalizationSettings.getDefaultInstance()) return this;
        if (other.hasUser()) {
          mergeUser(other.getUser());
        }
        if (other.hasHardware()) {
          mergeHardware(other.getHardware());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses into a temporary message and merges it. If parsing fails, the partial message from
       * the exception is still merged in the finally block before the error propagates, so the
       * builder keeps the fields read so far.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Personalization.PersonalizationSettings parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Personalization.PersonalizationSettings) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 marks user_ as set, bit 0x2 marks hardware_ as set.
       */
      private int bitField0_;

      private Personalization.User user_ = Personalization.User.getDefaultInstance();

      public boolean hasUser() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public Personalization.User getUser() {
        return user_;
      }

      /**
       * Rejects null so that getUser keeps returning a User object.
       */
      public Builder setUser(Personalization.User value) {
        if (value == null) {
          throw new NullPointerException();
        }
        user_ = value;
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Builds the given builder immediately; later changes to that builder do not reach this one.
       */
      public Builder setUser(
          Personalization.User.Builder builderForValue) {
        user_ = builderForValue.build();
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Merges only when a non-default User is already set; otherwise value is taken as it is. For
       * example, if user_ has emailSwitch set and value has geqSwitch set, the result has both,
       * and a field set in both takes value's setting.
       */
      public Builder mergeUser(Personalization.User value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            user_ != Personalization.User.getDefaultInstance()) {
          user_ =
            Personalization.User.newBuilder(user_).mergeFrom(value).buildPartial();
        } else {
          user_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Restores the default User and drops the presence bit, so hasUser becomes false and writeTo
       * skips field 1.
       */
      public Builder clearUser() {
        user_ = Personalization.User.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      private Personalization.Hardware hardware_ = Personalization.Hardware.getDefaultInstance();

      public boolean hasHardware() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public Personalization.Hardware getHardware() {
        return hardware_;
      }

      /**
       * Rejects null so that getHardware keeps returning a Hardware object.
       */
      public Builder setHardware(Personalization.Hardware value) {
        if (value == null) {
          throw new NullPointerException();
        }
        hardware_ = value;
        bitField0_ |= 0x00000002;
        return this;
      }

      public Builder setHardware(
          Personalization.Hardware.Builder builderForValue) {
        hardware_ = builderForValue.build();
        bitField0_ |= 0x00000002;
        return this;
      }

      /**
       * Same rule as mergeUser: merges into a non-default Hardware already set, otherwise takes
       * value as it is.
       */
      public Builder mergeHardware(Personalization.Hardware value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            hardware_ != Personalization.Hardware.getDefaultInstance()) {
          hardware_ =
            Personalization.Hardware.newBuilder(hardware_).mergeFrom(value).buildPartial();
        } else {
          hardware_ = value;
        }

        bitField0_ |= 0x00000002;
        return this;
      }

      /**
       * Restores the default Hardware and drops bit 0x2, so writeTo skips field 2.
       */
      public Builder clearHardware() {
        hardware_ = Personalization.Hardware.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

    }

    static {
      // Built without parsing, then initFields fills in default sub-messages; this shared instance
      // has no presence bits set.
      defaultInstance = new PersonalizationSettings(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Empty view, because Hardware declares no fields.
   */
  public interface HardwareOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Message with no declared fields: whatever bytes a parsed instance holds are all kept in
   * unknownFields and written back by writeTo, so it passes data through without interpreting it.
   */
  public static final class Hardware extends GeneratedMessageLite implements HardwareOrBuilder {
    private Hardware(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Hardware(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final Hardware defaultInstance;
    public static Hardware getDefaultInstance() {
      return defaultInstance;
    }

    public Hardware getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Every tag other than 0 goes to the default branch, so each field is copied into the
     * unknown-field buffer until input ends or an end-group tag is met.
     */
    private Hardware(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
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
              if (!parseUnknownField(input, output,
                                     extensionRegistry, tag)) {
                done = true;
              }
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
        // Flushes so every copied byte is in the buffer before it becomes unknownFields, on
        // success and on failure.
        try {
          output.flush();
        } catch (IOException e) {
        } finally {
          this.unknownFields = unknownFields.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<Hardware> PARSER =
        new AbstractParser<Hardware>() {
      public Hardware parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Hardware(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Hardware> getParserForType() {
      return PARSER;
    }

    /**
     * Nothing to reset, since there are no declared fields.
     */
    private void initFields() {
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes only the preserved unknown bytes, so a default Hardware writes nothing.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * The size equals the unknown byte count, so an empty Hardware is 0 bytes; inside
     * PersonalizationSettings it still costs 2 bytes when present, a tag and a zero length.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static Hardware parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Hardware parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Hardware parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Hardware parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Hardware parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static Hardware parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Hardware parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Hardware parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Hardware parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static Hardware parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Personalization.Hardware prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Hardware, Builder>
        implements HardwareOrBuilder {

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Nothing of this class's own to reset.
       */
      public Builder clear() {
        super.clear();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Personalization.Hardware getDefaultInstanceForType() {
        return Personalization.Hardware.getDefaultInstance();
      }

      public Personalization.Hardware build() {
        Personalization.Hardware result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * The message receives only the builder's unknown bytes, through the constructor.
       */
      public Personalization.Hardware buildPartial() {
        Personalization.Hardware result = new Personalization.Hardware(this);
        return result;
      }

      /**
       * Merging concatenates the unknown bytes and does nothing else, since there are no fields.
       */
      public Builder mergeFrom(Personalization.Hardware other) {
        if (other == Personalization.Hardware.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Same partial-merge-on-failure behaviour as PersonalizationSettings.Builder.mergeFrom.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Personalization.Hardware parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Personalization.Hardware) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

    }

    static {
      // The default Hardware, with no unknown bytes.
      defaultInstance = new Hardware(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view of User shared by the message and its builder; list getters give the repeated
   * int32 values in the order they were read or added.
   */
  public interface UserOrBuilder extends MessageLiteOrBuilder {

    boolean hasHpxStereoMode();
    int getHpxStereoMode();

    List<java.lang.Integer> getEnh2HearingTestList();
    int getEnh2HearingTestCount();
    int getEnh2HearingTest(int index);

    List<java.lang.Integer> getEnh2RefHearingTestList();
    int getEnh2RefHearingTestCount();
    int getEnh2RefHearingTest(int index);

    boolean hasEmailSwitch();
    boolean getEmailSwitch();

    boolean hasGeqSwitch();
    boolean getGeqSwitch();
  }
  /**
   * Message with int32 field 1, repeated int32 fields 2 and 3, and boolean fields 4 and 5.
   * Singular fields use presence bits 0x1, 0x2 and 0x4; repeated fields have no presence bit and
   * are simply empty when absent.
   */
  public static final class User extends GeneratedMessageLite implements UserOrBuilder {
    private User(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private User(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final User defaultInstance;
    public static User getDefaultInstance() {
      return defaultInstance;
    }

    public User getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Parsing constructor; each tag below is (field number << 3) | wire type, with wire type 0 for
     * varints and 2 for length-delimited data.
     */
    private User(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local flags saying the parser has replaced a list with its own ArrayList, 0x2 for field 2
      // and 0x4 for field 3; they make the list be created once, on its first element, and tell
      // the finally block which lists to wrap.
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
              if (!parseUnknownField(input, output,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 as a varint.
            case 8: {
              bitField0_ |= 0x00000001;
              hpxStereoMode_ = input.readInt32();
              break;
            }
            // Tag 16 is field 2 unpacked, one varint per tag; the first element swaps the shared
            // empty list for a fresh ArrayList.
            case 16: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                enh2HearingTest_ = new ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000002;
              }
              enh2HearingTest_.add(input.readInt32());
              break;
            }
            // Tag 18 is field 2 packed: a varint byte length followed by the values back to back.
            // pushLimit confines reading to that length so the loop stops at the end of the run,
            // and popLimit restores the outer limit. Example: bytes 03 01 AC 02 give length 3 and
            // values 1 and 300.
            case 18: {
              // packed encoding
              int length = input.pushLimit(input.readRawVarint32());
              // The list is created only when the run is non-empty, so a zero-length packed run
              // leaves the empty list in place.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002) && input.getBytesUntilLimit() > 0) {
                enh2HearingTest_ = new ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000002;
              }
              while (input.getBytesUntilLimit() > 0) {
                enh2HearingTest_.add(input.readInt32());
              }
              input.popLimit(length);
              break;
            }
            // Tags 24 and 26 are the unpacked and packed forms of field 3, handled the same way as
            // field 2 but with ownership flag 0x4.
            case 24: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                enh2RefHearingTest_ = new ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000004;
              }
              enh2RefHearingTest_.add(input.readInt32());
              break;
            }
            case 26: {
              // packed encoding
              int length = input.pushLimit(input.readRawVarint32());
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004) && input.getBytesUntilLimit() > 0) {
                enh2RefHearingTest_ = new ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000004;
              }
              while (input.getBytesUntilLimit() > 0) {
                enh2RefHearingTest_.add(input.readInt32());
              }
              input.popLimit(length);
              break;
            }
            // Tag 32 is field 4 and tag 40 is field 5, both varint booleans; their presence bits
            // are 0x2 and 0x4, which do not match their field numbers.
            case 32: {
              bitField0_ |= 0x00000002;
              emailSwitch_ = input.readBool();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000004;
              geqSwitch_ = input.readBool();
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
        // Wraps the lists the parser created so they cannot be changed through the getters; lists
        // never touched stay as the immutable empty list. This also runs after a failure, so a
        // partial message handed back is read-only too.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          enh2HearingTest_ = Collections.unmodifiableList(enh2HearingTest_);
        }
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          enh2RefHearingTest_ = Collections.unmodifiableList(enh2RefHearingTest_);
        }
        try {
          output.flush();
        } catch (IOException e) {
        } finally {
          this.unknownFields = unknownFields.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<User> PARSER =
        new AbstractParser<User>() {
      public User parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new User(input, extensionRegistry);
      }
    };

    @Override
    public Parser<User> getParserForType() {
      return PARSER;
    }

    /**
     * Message presence bits: 0x1 hpxStereoMode, 0x2 emailSwitch, 0x4 geqSwitch; the Builder uses a
     * different layout.
     */
    private int bitField0_;

    public static final int HPXSTEREOMODE_FIELD_NUMBER = 1;
    private int hpxStereoMode_;

    public boolean hasHpxStereoMode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getHpxStereoMode() {
      return hpxStereoMode_;
    }

    public static final int ENH2HEARINGTEST_FIELD_NUMBER = 2;
    private List<java.lang.Integer> enh2HearingTest_;

    /**
     * Returns the internal list without copying; lists put here by the parser and by buildPartial
     * are wrapped as unmodifiable.
     */
    public List<java.lang.Integer>
        getEnh2HearingTestList() {
      return enh2HearingTest_;
    }

    public int getEnh2HearingTestCount() {
      return enh2HearingTest_.size();
    }

    /**
     * Unboxes the stored Integer; an index outside 0 to count minus 1 throws
     * IndexOutOfBoundsException from the list.
     */
    public int getEnh2HearingTest(int index) {
      return enh2HearingTest_.get(index);
    }

    public static final int ENH2REFHEARINGTEST_FIELD_NUMBER = 3;
    private List<java.lang.Integer> enh2RefHearingTest_;

    public List<java.lang.Integer>
        getEnh2RefHearingTestList() {
      return enh2RefHearingTest_;
    }

    public int getEnh2RefHearingTestCount() {
      return enh2RefHearingTest_.size();
    }

    public int getEnh2RefHearingTest(int index) {
      return enh2RefHearingTest_.get(index);
    }

    public static final int EMAILSWITCH_FIELD_NUMBER = 4;
    private boolean emailSwitch_;

    public boolean hasEmailSwitch() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public boolean getEmailSwitch() {
      return emailSwitch_;
    }

    public static final int GEQSWITCH_FIELD_NUMBER = 5;
    private boolean geqSwitch_;

    public boolean hasGeqSwitch() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public boolean getGeqSwitch() {
      return geqSwitch_;
    }

    /**
     * Values reported when a field is absent: 0, empty lists and false.
     */
    private void initFields() {
      hpxStereoMode_ = 0;
      enh2HearingTest_ = Collections.emptyList();
      enh2RefHearingTest_ = Collections.emptyList();
      emailSwitch_ = false;
      geqSwitch_ = false;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Repeated values are written unpacked, one tag per element, even if they were read packed;
     * the parser accepts both forms. Singular fields are written only when their presence bit is
     * set, so an explicitly set 0 or false still appears on the wire.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, hpxStereoMode_);
      }
      for (int i = 0; i < enh2HearingTest_.size(); i++) {
        output.writeInt32(2, enh2HearingTest_.get(i));
      }
      for (int i = 0; i < enh2RefHearingTest_.size(); i++) {
        output.writeInt32(3, enh2RefHearingTest_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(4, emailSwitch_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBool(5, geqSwitch_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: hpxStereoMode 5 costs 2 bytes, a tag and the value; enh2HearingTest [1, 300] costs
     * 3 data bytes plus one tag byte each, 5 in all; emailSwitch true costs 2; total 9 plus
     * unknown bytes. A negative int32 takes 10 bytes as a varint.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, hpxStereoMode_);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < enh2HearingTest_.size(); i++) {
          dataSize += CodedOutputStream
            .computeInt32SizeNoTag(enh2HearingTest_.get(i));
        }
        size += dataSize;
        // Each element carries its own tag, and tags 16 and 24 fit in one byte, hence one byte per
        // element.
        size += 1 * getEnh2HearingTestList().size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < enh2RefHearingTest_.size(); i++) {
          dataSize += CodedOutputStream
            .computeInt32SizeNoTag(enh2RefHearingTest_.get(i));
        }
        size += dataSize;
        size += 1 * getEnh2RefHearingTestList().size();
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBoolSize(4, emailSwitch_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBoolSize(5, geqSwitch_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static User parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static User parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static User parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static User parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static User parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static User parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static User parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static User parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static User parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static User parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Personalization.User prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder bits: 0x1 hpxStereoMode set, 0x2 enh2HearingTest_ is a private ArrayList this
     * builder may change, 0x4 the same for enh2RefHearingTest_, 0x8 emailSwitch set, 0x10
     * geqSwitch set.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          User, Builder>
        implements UserOrBuilder {

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Clearing bits 0x2 and 0x4 marks the lists as shared again, so the next add makes a copy
       * first.
       */
      public Builder clear() {
        super.clear();
        hpxStereoMode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        enh2HearingTest_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        enh2RefHearingTest_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        emailSwitch_ = false;
        bitField0_ = (bitField0_ & ~0x00000008);
        geqSwitch_ = false;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Personalization.User getDefaultInstanceForType() {
        return Personalization.User.getDefaultInstance();
      }

      public Personalization.User build() {
        Personalization.User result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * The lists are handed to the message, not copied: each owned list is wrapped unmodifiable
       * and its ownership bit cleared, so the next change through this builder makes a fresh copy
       * and the built message is left as it is.
       */
      public Personalization.User buildPartial() {
        Personalization.User result = new Personalization.User(this);
        // builder bits 0x1, 0x8, 0x10 map to message bits 0x1, 0x2, 0x4
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.hpxStereoMode_ = hpxStereoMode_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          enh2HearingTest_ = Collections.unmodifiableList(enh2HearingTest_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.enh2HearingTest_ = enh2HearingTest_;
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          enh2RefHearingTest_ = Collections.unmodifiableList(enh2RefHearingTest_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.enh2RefHearingTest_ = enh2RefHearingTest_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000002;
        }
        result.emailSwitch_ = emailSwitch_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000004;
        }
        result.geqSwitch_ = geqSwitch_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Singular fields set in other overwrite this builder's values. For lists, an empty list
       * here takes other's list by reference; otherwise this builder makes its own list mutable
       * and appends, so [1, 2] merged with [3] becomes [1, 2, 3].
       */
      public Builder mergeFrom(Personalization.User other) {
        if (other == Personalization.User.getDefaultInstance()) return this;
        if (other.hasHpxStereoMode()) {
          setHpxStereoMode(other.getHpxStereoMode());
        }
        if (!other.enh2HearingTest_.isEmpty()) {
          if (enh2HearingTest_.isEmpty()) {
            enh2HearingTest_ = other.enh2HearingTest_;
            // Clearing the ownership bit marks the borrowed list as shared, so a later add copies
            // it instead of changing other's list.
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureEnh2HearingTestIsMutable();
            enh2HearingTest_.addAll(other.enh2HearingTest_);
          }
        }
        if (!other.enh2RefHearingTest_.isEmpty()) {
          if (enh2RefHearingTest_.isEmpty()) {
            enh2RefHearingTest_ = other.enh2RefHearingTest_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureEnh2RefHearingTestIsMutable();
            enh2RefHearingTest_.addAll(other.enh2RefHearingTest_);
          }
        }
        if (other.hasEmailSwitch()) {
          setEmailSwitch(other.getEmailSwitch());
        }
        if (other.hasGeqSwitch()) {
          setGeqSwitch(other.getGeqSwitch());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Personalization.User parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Personalization.User) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int hpxStereoMode_ ;

      public boolean hasHpxStereoMode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public int getHpxStereoMode() {
        return hpxStereoMode_;
      }

      public Builder setHpxStereoMode(int value) {
        bitField0_ |= 0x00000001;
        hpxStereoMode_ = value;
        return this;
      }

      public Builder clearHpxStereoMode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        hpxStereoMode_ = 0;
        return this;
      }

      private List<java.lang.Integer> enh2HearingTest_ = Collections.emptyList();
      /**
       * Copy-on-write: when the list is shared (bit 0x2 clear) it is replaced with a private
       * ArrayList copy and marked owned. Every mutator for this field calls it first.
       */
      private void ensureEnh2HearingTestIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          enh2HearingTest_ = new ArrayList<java.lang.Integer>(enh2HearingTest_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Returns a read-only view of the live list, so later adds through this builder show up in
       * it.
       */
      public List<java.lang.Integer>
          getEnh2HearingTestList() {
        return Collections.unmodifiableList(enh2HearingTest_);
      }

      public int getEnh2HearingTestCount() {
        return enh2HearingTest_.size();
      }

      public int getEnh2HearingTest(int index) {
        return enh2HearingTest_.get(index);
      }

      public Builder setEnh2HearingTest(
          int index, int value) {
        ensureEnh2HearingTestIsMutable();
        enh2HearingTest_.set(index, value);
        return this;
      }

      public Builder addEnh2HearingTest(int value) {
        ensureEnh2HearingTestIsMutable();
        enh2HearingTest_.add(value);
        return this;
      }

      /**
       * Makes the list owned, then appends values in iteration order.
       */
      public Builder addAllEnh2HearingTest(
          Iterable<? extends java.lang.Integer> values) {
        ensureEnh2HearingTestIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, enh2HearingTest_);
        return this;
      }

      /**
       * Goes back to the shared empty list instead of clearing in place, because the current list
       * may be shared with a built message.
       */
      public Builder clearEnh2HearingTest() {
        enh2HearingTest_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      private List<java.lang.Integer> enh2RefHearingTest_ = Collections.emptyList();
      /**
       * Same copy-on-write rule as field 2, using ownership bit 0x4.
       */
      private void ensureEnh2RefHearingTestIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          enh2RefHearingTest_ = new ArrayList<java.lang.Integer>(enh2RefHearingTest_);
          bitField0_ |= 0x00000004;
         }
      }

      public List<java.lang.Integer>
          getEnh2RefHearingTestList() {
        return Collections.unmodifiableList(enh2RefHearingTest_);
      }

      public int getEnh2RefHearingTestCount() {
        return enh2RefHearingTest_.size();
      }

      public int getEnh2RefHearingTest(int index) {
        return enh2RefHearingTest_.get(index);
      }

      public Builder setEnh2RefHearingTest(
          int index, int value) {
        ensureEnh2RefHearingTestIsMutable();
        enh2RefHearingTest_.set(index, value);
        return this;
      }

      public Builder addEnh2RefHearingTest(int value) {
        ensureEnh2RefHearingTestIsMutable();
        enh2RefHearingTest_.add(value);
        return this;
      }

      public Builder addAllEnh2RefHearingTest(
          Iterable<? extends java.lang.Integer> values) {
        ensureEnh2RefHearingTestIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, enh2RefHearingTest_);
        return this;
      }

      public Builder clearEnh2RefHearingTest() {
        enh2RefHearingTest_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      private boolean emailSwitch_ ;

      /**
       * Uses builder bit 0x8, which buildPartial maps to message bit 0x2.
       */
      public boolean hasEmailSwitch() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }

      public boolean getEmailSwitch() {
        return emailSwitch_;
      }

      public Builder setEmailSwitch(boolean value) {
        bitField0_ |= 0x00000008;
        emailSwitch_ = value;
        return this;
      }

      /**
       * Drops bit 0x8 so the built message reports hasEmailSwitch false and writeTo skips field 4.
       */
      public Builder clearEmailSwitch() {
        bitField0_ = (bitField0_ & ~0x00000008);
        emailSwitch_ = false;
        return this;
      }

      private boolean geqSwitch_ ;

      /**
       * Uses builder bit 0x10, which buildPartial maps to message bit 0x4.
       */
      public boolean hasGeqSwitch() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }

      public boolean getGeqSwitch() {
        return geqSwitch_;
      }

      public Builder setGeqSwitch(boolean value) {
        bitField0_ |= 0x00000010;
        geqSwitch_ = value;
        return this;
      }

      /**
       * Drops bit 0x10 so the built message reports hasGeqSwitch false and writeTo skips field 5.
       */
      public Builder clearGeqSwitch() {
        bitField0_ = (bitField0_ & ~0x00000010);
        geqSwitch_ = false;
        return this;
      }

    }

    static {
      // The default User: no presence bits, both lists empty and immutable.
      defaultInstance = new User(true);
      defaultInstance.initFields();
    }
  }

}
