/*
 * Defines a protocol buffer lite message with an audio route enum (field 1), a string descriptor
 * (field 2) and a repeated list of technology messages (field 3), plus its builder and a read-only
 * interface that both implement. Bytes enter through the static parseFrom methods and PARSER,
 * which run the stream constructor to turn tags into fields and keep anything unrecognised as raw
 * unknown-field bytes. writeTo and getSerializedSize turn the fields back into wire format.
 * Builders collect values through setters and mergeFrom, and buildPartial hands them to a new
 * message. Presence of each optional field is tracked by bits in bitField0_, and the tech list is
 * frozen before a message shares it.
 */
package com.soldanor.pb.dcc;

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
 * Holder class for the nested message, its builder and its accessor interface; it carries no state
 * of its own.
 */
public   final class Routeconfiguration{
  /**
   * Private so the holder is never instantiated.
   */
  private Routeconfiguration() {}
  /**
   * The body is empty, so calling this leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Message instances are built only by a Builder, by the stream constructor or as the single
   * default instance. Their fields are not reassigned after construction, which is what lets the
   * size and isInitialized results be cached.
   */
  public static final class RouteConfiguration extends
      GeneratedMessageLite implements
      RouteConfigurationOrBuilder {
    // Use RouteConfiguration.newBuilder() to construct.
    private RouteConfiguration(GeneratedMessageLite.Builder<?, ?> builder) {
      // The superclass constructor runs first, then the unknown bytes the builder gathered are
      // adopted so they are written back out on serialization.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the shared default instance; fields are filled afterwards by the static
     * initializer calling initFields.
     */
    private RouteConfiguration(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    public static RouteConfiguration getDefaultInstance() {
      return defaultInstance;
    }

    public RouteConfiguration getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Raw bytes of fields this parser did not recognise, kept so that re-serializing does not drop
     * them.
     */
    private final ByteString unknownFields;
    private RouteConfiguration(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set first, so fields absent from the input keep their default values and
      // their presence bits stay clear.
      initFields();
      // Local bit 0x4 records whether tech_ has been replaced by a fresh ArrayList during this
      // parse, so the first tag-26 entry allocates the list and later ones append to it.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsCodedBuilder = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsCodedBuilder);
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by three, ORed with the wire type. readTag
          // returns 0 at the end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // parseUnknownField copies the unrecognised field into the unknown-field output, and
              // returns false only for an end-group tag, which also ends this message.
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 (1<<3) with wire type 0, a varint.
            case 8: {
              int rawValue = input.readEnum();
              Audioroute.AudioRoute value = Audioroute.AudioRoute.valueOf(rawValue);
              // A number with no matching AudioRoute constant is written back as tag plus varint
              // into the unknown fields. The route stays at its default and hasRoute stays false,
              // but the value survives re-serialization.
              if (value == null) {
                // unrecognised enum values are kept as unknown fields
                unknownFieldsCodedOutput.writeRawVarint32(tag);
                unknownFieldsCodedOutput.writeRawVarint32(rawValue);
              } else {
                bitField0_ |= 0x00000001;
                route_ = value;
              }
              break;
            }
            // Tag 18 is field 2 (2<<3 = 16) with wire type 2, length-delimited. The bytes are
            // stored undecoded; UTF-8 conversion waits until getCustomRouteDescriptor is called.
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              customRouteDescriptor_ = bs;
              break;
            }
            // Tag 26 is field 3 (3<<3 = 24) with wire type 2. Each occurrence adds one Technology
            // to the list, in input order.
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                tech_ = new ArrayList<Technologypb.Technology>();
                mutable_bitField0_ |= 0x00000004;
              }
              tech_.add(input.readMessage(Technologypb.Technology.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly parsed message to the exception so a caller such as
        // Builder.mergeFrom can still recover the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are rethrown as InvalidProtocolBufferException, so callers see a
        // single exception type carrying the partial message.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so any list built here is wrapped read-only before the
        // message can be seen.
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          tech_ = Collections.unmodifiableList(tech_);
        }
        try {
          // The coded output buffers its writes, so it must be flushed before the byte collector
          // is read, or trailing unknown bytes would be lost.
          unknownFieldsCodedOutput.flush();
        } catch (java.io.IOException e) {
        } finally {
          unknownFields = unknownFieldsCodedBuilder.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Shared parser whose partial parse simply runs the stream constructor. The static parseFrom
     * helpers all delegate to it.
     */
    public static Parser<RouteConfiguration> PARSER =
        new AbstractParser<RouteConfiguration>() {
      public RouteConfiguration parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RouteConfiguration(input, extensionRegistry);
      }
    };
    public Parser<RouteConfiguration> getParserForType() {
      return PARSER;
    }

    /**
     * Bit 0x1 marks that route was set and bit 0x2 marks that the descriptor was set. The repeated
     * tech field has no presence bit in the message.
     */
    private int bitField0_;
    public static final int ROUTE_FIELD_NUMBER = 1;
    private Audioroute.AudioRoute route_;
    public boolean hasRoute() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public Audioroute.AudioRoute getRoute() {
      return route_;
    }

    public static final int CUSTOMROUTEDESCRIPTOR_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. Each getter converts on demand and caches the form it
     * produced.
     */
    private Object customRouteDescriptor_;
    public boolean hasCustomRouteDescriptor() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes stored bytes as UTF-8. It caches the String only when the bytes are valid UTF-8, so
     * invalid input keeps its exact original bytes for writing back out.
     */
    public String getCustomRouteDescriptor() {
      Object ref = customRouteDescriptor_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          customRouteDescriptor_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a stored String once and caches the bytes, so repeated size and write calls do not
     * re-encode it.
     */
    public ByteString getCustomRouteDescriptorBytes() {
      Object ref = customRouteDescriptor_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        customRouteDescriptor_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TECH_FIELD_NUMBER = 3;
    private List<Technologypb.Technology> tech_;
    /**
     * Returns the list itself, which is either the empty list or a read-only wrapper set during
     * parsing or by buildPartial.
     */
    public List<Technologypb.Technology> getTechList() {
      return tech_;
    }
    public List<? extends Technologypb.TechnologyOrBuilder>
        getTechOrBuilderList() {
      return tech_;
    }
    public int getTechCount() {
      return tech_.size();
    }
    public Technologypb.Technology getTech(int index) {
      return tech_.get(index);
    }
    public Technologypb.TechnologyOrBuilder getTechOrBuilder(
        int index) {
      return tech_.get(index);
    }

    /**
     * Defaults: the AR_OUT_ATTACHED0 route, an empty descriptor and an empty tech list. A parsed
     * message starts from these values.
     */
    private void initFields() {
      route_ = Audioroute.AudioRoute.AR_OUT_ATTACHED0;
      customRouteDescriptor_ = "";
      tech_ = Collections.emptyList();
    }
    /**
     * Cache with -1 meaning not yet computed, 1 meaning true and 0 meaning false. No field is
     * required, so the first call stores 1.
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
                        throws IOException {
      // Computes and caches the total size first, so nested length-prefixed writes can reuse
      // cached sizes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, route_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getCustomRouteDescriptorBytes());
      }
      // Each Technology is written as its own field-3 entry with a length prefix, in list order.
      for (int i = 0; i < tech_.size(); i++) {
        output.writeMessage(3, tech_.get(i));
      }
      // Unrecognised bytes are appended after the known fields, exactly as they were read.
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means the size has not been computed yet. It is computed once and then reused, because
     * the fields do not change after construction.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeEnumSize(1, route_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getCustomRouteDescriptorBytes());
      }
      for (int i = 0; i < tech_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, tech_.get(i));
      }
      // Unknown bytes are already encoded, so their raw length is added as is.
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

    public static RouteConfiguration parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RouteConfiguration parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RouteConfiguration parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RouteConfiguration parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RouteConfiguration parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static RouteConfiguration parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then that many bytes, so several messages can be read
     * one after another from the same stream.
     */
    public static RouteConfiguration parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static RouteConfiguration parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RouteConfiguration parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static RouteConfiguration parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RouteConfiguration prototype) {
      // Starts from an empty builder and copies in every set field of the prototype, including its
      // tech entries and unknown bytes.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart of the message. Setters change its fields in place and return this for
     * chaining, and buildPartial copies the values into a new message.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<RouteConfiguration, Builder> implements
        RouteConfigurationOrBuilder {
      // Construct using Routeconfiguration.RouteConfiguration.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets each field to its default and clears the matching bit. Clearing bit 0x4 also drops
       * ownership of any mutable tech list.
       */
      public Builder clear() {
        super.clear();
        route_ = Audioroute.AudioRoute.AR_OUT_ATTACHED0;
        bitField0_ = (bitField0_ & ~0x00000001);
        customRouteDescriptor_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        tech_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        // Copies the state by building a message from it and merging that message into a fresh
        // builder.
        return create().mergeFrom(buildPartial());
      }

      public RouteConfiguration getDefaultInstanceForType() {
        return Routeconfiguration.RouteConfiguration.getDefaultInstance();
      }

      public RouteConfiguration build() {
        RouteConfiguration result = buildPartial();
        if (!result.isInitialized()) {
          // Never thrown in practice, because isInitialized always returns true for this message.
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public RouteConfiguration buildPartial() {
        RouteConfiguration result = new RouteConfiguration(this);
        // Only bits 0x1 and 0x2 are copied into the message. Route and descriptor values are
        // copied even when unset, in which case they are the defaults.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.route_ = route_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.customRouteDescriptor_ = customRouteDescriptor_;
        // Freezes the tech list and gives up ownership before sharing it with the message. The
        // next builder edit then copies the list in ensureTechIsMutable instead of changing the
        // message's list.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          tech_ = Collections.unmodifiableList(tech_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.tech_ = tech_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(RouteConfiguration other) {
        // Merging the default instance adds nothing, so it returns at once.
        if (other == RouteConfiguration.getDefaultInstance()) return this;
        if (other.hasRoute()) {
          setRoute(other.getRoute());
        }
        if (other.hasCustomRouteDescriptor()) {
          bitField0_ |= 0x00000002;
          // Copies the stored object directly, whether String or ByteString, without converting
          // it.
          customRouteDescriptor_ = other.customRouteDescriptor_;
        }
        if (!other.tech_.isEmpty()) {
          // When this builder has no tech entries, it takes the other message's read-only list
          // without copying and clears bit 0x4. The first later edit will then copy it. Otherwise
          // the entries are appended after the existing ones.
          if (tech_.isEmpty()) {
            tech_ = other.tech_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureTechIsMutable();
            tech_.addAll(other.tech_);
          }
        }
        // Appends the other message's unknown bytes after this builder's own.
        this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(CodedInputStream input,
                                   ExtensionRegistryLite extensionRegistry)
                                   throws IOException {
        // Example: if the input fails after field 1 has been read, the exception carries a partial
        // message with the route set. The finally block merges that route into this builder, and
        // the exception is still rethrown.
        RouteConfiguration parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RouteConfiguration) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bits 0x1 and 0x2 mirror the message presence bits. Bit 0x4 means tech_ is a mutable
       * ArrayList owned by this builder.
       */
      private int bitField0_;

      private Audioroute.AudioRoute route_ = Audioroute.AudioRoute.AR_OUT_ATTACHED0;
      public boolean hasRoute() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public Audioroute.AudioRoute getRoute() {
        return route_;
      }
      /**
       * Null is rejected because an unset route is expressed by clearRoute, not by a null value.
       */
      public Builder setRoute(Audioroute.AudioRoute value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        route_ = value;

        return this;
      }
      public Builder clearRoute() {
        bitField0_ = (bitField0_ & ~0x00000001);
        route_ = Audioroute.AudioRoute.AR_OUT_ATTACHED0;

        return this;
      }

      private Object customRouteDescriptor_ = "";
      public boolean hasCustomRouteDescriptor() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Same lazy conversion as in the message: the decoded String is cached only if the stored
       * bytes are valid UTF-8.
       */
      public String getCustomRouteDescriptor() {
        Object ref = customRouteDescriptor_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            customRouteDescriptor_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString getCustomRouteDescriptorBytes() {
        Object ref = customRouteDescriptor_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          customRouteDescriptor_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setCustomRouteDescriptor(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        customRouteDescriptor_ = value;

        return this;
      }
      public Builder clearCustomRouteDescriptor() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // The default instance's descriptor is the empty string set in initFields.
        customRouteDescriptor_ = getDefaultInstance().getCustomRouteDescriptor();

        return this;
      }
      /**
       * Stores the bytes as given, with no UTF-8 check. Validation is left to
       * getCustomRouteDescriptor.
       */
      public Builder setCustomRouteDescriptorBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        customRouteDescriptor_ = value;

        return this;
      }

      private List<Technologypb.Technology> tech_ =
        Collections.emptyList();
      /**
       * Copy-on-write step. When the list is shared or is the immutable empty list, it is copied
       * into a new ArrayList and bit 0x4 is set, so only lists this builder owns are ever changed.
       */
      private void ensureTechIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          tech_ = new ArrayList<Technologypb.Technology>(tech_);
           bitField0_ |= 0x00000004;
         }
      }

      /**
       * Returns a read-only wrapper, so callers cannot change the builder's list behind the
       * presence bits.
       */
      public List<Technologypb.Technology> getTechList() {
        return Collections.unmodifiableList(tech_);
      }
      public int getTechCount() {
        return tech_.size();
      }
      public Technologypb.Technology getTech(int index) {
        return tech_.get(index);
      }
      public Builder setTech(
          int index, Technologypb.Technology value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTechIsMutable();
        tech_.set(index, value);

        return this;
      }
            /**
             * Builds the value from the given builder at the time of the call. Later changes to
             * that builder do not affect the stored entry.
             */
            public Builder setTech(
          int index, Technologypb.Technology.Builder builderForValue) {
        ensureTechIsMutable();
        tech_.set(index, builderForValue.build());

        return this;
      }
      public Builder addTech(Technologypb.Technology value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTechIsMutable();
        tech_.add(value);

        return this;
      }
      public Builder addTech(
          int index, Technologypb.Technology value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTechIsMutable();
        tech_.add(index, value);

        return this;
      }
      public Builder addTech(
          Technologypb.Technology.Builder builderForValue) {
        ensureTechIsMutable();
        tech_.add(builderForValue.build());

        return this;
      }
      public Builder addTech(
          int index, Technologypb.Technology.Builder builderForValue) {
        ensureTechIsMutable();
        tech_.add(index, builderForValue.build());

        return this;
      }
      /**
       * The list is made mutable first, and then every value from the iterable is appended in
       * order.
       */
      public Builder addAllTech(
          Iterable<? extends Technologypb.Technology> values) {
        ensureTechIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, tech_);
        return this;
      }
      public Builder clearTech() {
        // Drops the current list instead of emptying it, because the list may be shared with a
        // built message.
        tech_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      public Builder removeTech(int index) {
        // The list is made mutable first, so removing an entry never changes a list shared with a
        // message.
        ensureTechIsMutable();
        tech_.remove(index);

        return this;
      }
    }

    /**
     * Shared empty message that getDefaultInstance returns. mergeFrom compares against it by
     * identity to skip work.
     */
    private static final RouteConfiguration defaultInstance = new RouteConfiguration(true);
    static {
      defaultInstance.initFields();
    }
  }

  /**
   * Read access shared by the message and its builder, so code can read either one through the
   * same type.
   */
  public interface RouteConfigurationOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasRoute();
    Audioroute.AudioRoute getRoute();
    boolean hasCustomRouteDescriptor();
    String getCustomRouteDescriptor();
    ByteString
        getCustomRouteDescriptorBytes();
    List<Technologypb.Technology> getTechList();
    Technologypb.Technology getTech(int index);
    int getTechCount();
  }

}
