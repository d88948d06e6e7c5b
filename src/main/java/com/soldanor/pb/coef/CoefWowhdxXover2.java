/*
 * Defines a read-only protocol buffer lite message, WowhdxXover, holding a uuid string, two int
 * fields named cutoff and order, and two repeated lists of Coefs.CoefTable messages (lpfCoeffs and
 * hpfCoeffs), together with its mutable Builder. Bytes enter through PARSER, whose
 * parsePartialFrom calls the stream constructor that reads tags until end of input; the static
 * parseFrom and parseDelimitedFrom methods and Builder.mergeFrom(CodedInputStream, ...) reach it
 * that way. Objects made in code go through Builder setters and then buildPartial, which hands
 * field values and list references to the private builder constructor. Presence of the three
 * singular fields is kept in bit flags, and writeTo and getSerializedSize emit only fields whose
 * bit is set, followed by any unknown fields kept from parsing.
 */
package com.soldanor.pb.coef;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Holder class only: the private constructor blocks instances, and the nested interface and
 * message class carry all behavior.
 */
public final class CoefWowhdxXover2 {
    private CoefWowhdxXover2() {}
    /**
     * Has an empty body, so calling it adds nothing to the registry.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
    /**
     * Read-only accessor contract shared by WowhdxXover and its Builder, so code can read either
     * one the same way; in both implementations the list getters return an empty list when no
     * element was set.
     */
    public interface WowhdxXoverOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
      boolean hasUuid();
      String getUuid();
      com.google.protobuf.ByteString
          getUuidBytes();
      boolean hasCutoff();
      int getCutoff();
      boolean hasOrder();
      int getOrder();
      java.util.List<Coefs.CoefTable>
          getLpfCoeffsList();
      Coefs.CoefTable getLpfCoeffs(int index);
      int getLpfCoeffsCount();
      java.util.List<Coefs.CoefTable>
          getHpfCoeffsList();
      Coefs.CoefTable getHpfCoeffs(int index);
      int getHpfCoeffsCount();
    }
    
    /**
     * Instances come only from the private constructors: from a Builder, from a CodedInputStream,
     * or as the single default instance made in the static initializer. The two lists are never
     * null and are either empty or wrapped unmodifiable, so readers cannot change them.
     */
    public static final class WowhdxXover extends
            com.google.protobuf.GeneratedMessageLite
            implements WowhdxXoverOrBuilder {
        /**
         * Takes unknown fields from the builder so bytes kept by earlier merges survive into the
         * built message; buildPartial fills in every other field right after this returns.
         */
        private WowhdxXover(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Called only for the default instance; fields keep Java defaults until the static
         * initializer calls initFields, and there are no unknown fields.
         */
        private WowhdxXover(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }
        
        /**
         * Shared instance with every field at its default; Builder.mergeFrom compares against it
         * by identity to skip work.
         */
        private static final WowhdxXover defaultInstance;
        public static WowhdxXover getDefaultInstance() {
          return defaultInstance;
        }
        
        public WowhdxXover getDefaultInstanceForType() {
          return defaultInstance;
        }
        
        /**
         * Raw bytes of fields this class does not recognize, kept so writeTo can append them
         * unchanged.
         */
        private final com.google.protobuf.ByteString unknownFields;
        private WowhdxXover(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
          try {
          initFields();
          // Tracks which repeated lists this parse has already replaced with a fresh ArrayList, so
          // the first element of each list allocates and later ones append; bit 0x8 is lpfCoeffs
          // and 0x10 is hpfCoeffs.
          int mutable_bitField0_ = 0;
          // Unknown fields are copied into this buffer as they are met and turned into a
          // ByteString in the finally block.
          com.google.protobuf.ByteString.Output unknownFields =
              com.google.protobuf.ByteString.newOutput();
          com.google.protobuf.CodedOutputStream unknownFieldOutput =
              com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at end of input; each tag packs field number and wire type as
              // (number << 3) | type, so 34 = (4 << 3) | 2 is length-delimited field 4 and 16 = (2
              // << 3) | 0 is varint field 2.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // parseUnknownField copies the field into unknownFieldOutput and returns false
                  // only for an end-group tag, which ends this message.
                  if (!parseUnknownField(input, unknownFieldOutput,
                                         extensionRegistry, tag)) {
                    done = true;
                  }
                  break;
                }
                // Field 1 is stored as raw bytes and decoded on first getUuid; if field 1 appears
                // twice, the later value overwrites the earlier one.
                case 10: {
                  bitField0_ |= 0x00000001;
                  uuid_ = input.readBytes();
                  break;
                }
                // Varint int32; as with every singular field here, a later duplicate replaces the
                // earlier value and sets the same presence bit.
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
                // Each occurrence of tag 34 appends one nested table, so lpfCoeffs_ keeps wire
                // order; an error inside the nested parse reaches the catch blocks below.
                case 34: {
                  if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                    lpfCoeffs_ = new java.util.ArrayList<Coefs.CoefTable>();
                    mutable_bitField0_ |= 0x00000008;
                  }
                  lpfCoeffs_.add(input.readMessage(Coefs.CoefTable.PARSER, extensionRegistry));
                  break;
                }
                // Same pattern as field 4, but for hpfCoeffs_ with allocation bit 0x10.
                case 42: {
                  if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    hpfCoeffs_ = new java.util.ArrayList<Coefs.CoefTable>();
                    mutable_bitField0_ |= 0x00000010;
                  }
                  hpfCoeffs_.add(input.readMessage(Coefs.CoefTable.PARSER, extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets Builder.mergeFrom keep the fields read
            // before the failure.
            throw e.setUnfinishedMessage(this);
          } catch (java.io.IOException e) {
            // Any other I/O failure is rewrapped as InvalidProtocolBufferException with the same
            // message and the partial message attached.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
          } finally {
            // Runs on success and failure alike, so even a partial message exposes read-only
            // lists; lists never allocated keep the emptyList from initFields.
            if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
              lpfCoeffs_ = java.util.Collections.unmodifiableList(lpfCoeffs_);
            }
            if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
              hpfCoeffs_ = java.util.Collections.unmodifiableList(hpfCoeffs_);
            }
            // A flush failure is ignored, and the inner finally still stores whatever reached the
            // buffer as this.unknownFields (the local of the same name shadows the field).
            try {
              unknownFieldOutput.flush();
            } catch (java.io.IOException e) {
            } finally {
              this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
          }
          } catch (Throwable thrown) {
            // The constructor declares no checked exceptions, so sneakyThrow rethrows
            // InvalidProtocolBufferException and anything else unchanged instead of wrapping it.
            throw sneakyThrow(thrown);
          }
        }
        /**
         * Stateless parser used by every static parseFrom; parsePartialFrom returns the message
         * built by the stream constructor.
         */
        public static Parser<WowhdxXover> PARSER =
            new com.google.protobuf.AbstractParser<WowhdxXover>() {
          public WowhdxXover parsePartialFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
            return new WowhdxXover(input, extensionRegistry);
          }
        };
        
        @Override
        public Parser<WowhdxXover> getParserForType() {
          return PARSER;
        }
        
        /**
         * Presence bits for uuid (0x1), cutoff (0x2) and order (0x4); the lists have no presence
         * bit and are written whenever non-empty.
         */
        private int bitField0_;
        public static final int UUID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString; the getters below convert between the two forms
         * and store the converted one back.
         */
        private Object uuid_;
        public boolean hasUuid() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * uuid_ holds either a String or the byte form. The decoded string replaces the bytes only
         * when bs.isValidUtf8() returns true; otherwise every call decodes again.
         */
        public String getUuid() {
          // An absent uuid reads back as the initFields default, so hasUuid is the only way to
          // tell absent from set-to-default.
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
        public com.google.protobuf.ByteString
            getUuidBytes() {
          // Encodes a cached String as UTF-8 and stores the ByteString back, so getSerializedSize
          // and writeTo encode it only once; a later getUuid converts it back to a String.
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
        public boolean hasCutoff() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Returns 0 when absent; hasCutoff tells absent from an explicit 0.
         */
        public int getCutoff() {
          return cutoff_;
        }
        
        public static final int ORDER_FIELD_NUMBER = 3;
        private int order_;
        public boolean hasOrder() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * Returns 0 when absent; hasOrder tells absent from an explicit 0.
         */
        public int getOrder() {
          return order_;
        }
        
        public static final int LPF_COEFFS_FIELD_NUMBER = 4;
        private java.util.List<Coefs.CoefTable> lpfCoeffs_;
        /**
         * Returns the stored list itself, which is empty or unmodifiable, so callers cannot change
         * the message through it.
         */
        public java.util.List<Coefs.CoefTable> getLpfCoeffsList() {
          return lpfCoeffs_;
        }
        /**
         * Same list object under the OrBuilder element type; no copy is made.
         */
        public java.util.List<? extends Coefs.CoefTableOrBuilder>
            getLpfCoeffsOrBuilderList() {
          return lpfCoeffs_;
        }
        public int getLpfCoeffsCount() {
          return lpfCoeffs_.size();
        }
        /**
         * An index outside 0 to count minus 1 throws IndexOutOfBoundsException from the list.
         */
        public Coefs.CoefTable getLpfCoeffs(int index) {
          return lpfCoeffs_.get(index);
        }
        public Coefs.CoefTableOrBuilder getLpfCoeffsOrBuilder(
            int index) {
          return lpfCoeffs_.get(index);
        }
        
        public static final int HPF_COEFFS_FIELD_NUMBER = 5;
        private java.util.List<Coefs.CoefTable> hpfCoeffs_;
        public java.util.List<Coefs.CoefTable> getHpfCoeffsList() {
          return hpfCoeffs_;
        }
        public java.util.List<? extends Coefs.CoefTableOrBuilder>
            getHpfCoeffsOrBuilderList() {
          return hpfCoeffs_;
        }
        public int getHpfCoeffsCount() {
          return hpfCoeffs_.size();
        }
        public Coefs.CoefTable getHpfCoeffs(int index) {
          return hpfCoeffs_.get(index);
        }
        public Coefs.CoefTableOrBuilder getHpfCoeffsOrBuilder(
            int index) {
          return hpfCoeffs_.get(index);
        }
        
        /**
         * Sets every field to its default; the parsing constructor and the static initializer call
         * it before anything reads the fields, and it leaves bitField0_ untouched so no field
         * counts as present.
         */
        private void initFields() {
          uuid_ = "";
          cutoff_ = 0;
          order_ = 0;
          lpfCoeffs_ = java.util.Collections.emptyList();
          hpfCoeffs_ = java.util.Collections.emptyList();
        }
        /**
         * Cache for isInitialized: -1 not yet checked, 1 true, 0 false; with no required fields
         * the check stores and returns true.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return true;
          if (isInitialized == 0) return false;
          
          memoizedIsInitialized = 1;
          return true;
        }
        
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
          // Called first so this message's size cache is filled before any bytes are written.
          getSerializedSize();
          // Fields go out in field-number order, singular ones only when their presence bit is
          // set; each list element gets its own tag and length prefix.
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getUuidBytes());
          }
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, cutoff_);
          }
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, order_);
          }
          for (int i = 0; i < lpfCoeffs_.size(); i++) {
            output.writeMessage(4, lpfCoeffs_.get(i));
          }
          for (int i = 0; i < hpfCoeffs_.size(); i++) {
            output.writeMessage(5, hpfCoeffs_.get(i));
          }
          // Unknown fields from parsing go last, byte for byte as read.
          output.writeRawBytes(unknownFields);
        }
        
        /**
         * Cached total from getSerializedSize, -1 meaning not yet computed; caching holds because
         * no method of the message changes a field value after construction, getUuidBytes only
         * swapping uuid_ between equal forms.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
          int size = memoizedSerializedSize;
          if (size != -1) return size;
        
          size = 0;
          // Each term is tag size plus payload: a 36-byte uuid costs 1 tag byte + 1 length byte +
          // 36 = 38.
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
              .computeBytesSize(1, getUuidBytes());
          }
          // int32 is a varint, so cutoff_ = 1000 costs 1 + 2 = 3 bytes, while a negative value
          // such as -1 is sign-extended to 10 bytes, giving 11.
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
              .computeInt32Size(2, cutoff_);
          }
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += com.google.protobuf.CodedOutputStream
              .computeInt32Size(3, order_);
          }
          // Each element adds its tag, a length varint and the element's own serialized size.
          for (int i = 0; i < lpfCoeffs_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
              .computeMessageSize(4, lpfCoeffs_.get(i));
          }
          for (int i = 0; i < hpfCoeffs_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
              .computeMessageSize(5, hpfCoeffs_.get(i));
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
         * Every parseFrom overload delegates to PARSER; the ExtensionRegistryLite variants pass
         * the registry down to nested CoefTable parsing.
         */
        public static WowhdxXover parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
        }
        public static WowhdxXover parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
        }
        public static WowhdxXover parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
        }
        public static WowhdxXover parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
        }
        public static WowhdxXover parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return PARSER.parseFrom(input);
        }
        public static WowhdxXover parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first, then parses exactly that many bytes as one message,
         * so several messages can follow each other on one stream.
         */
        public static WowhdxXover parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return PARSER.parseDelimitedFrom(input);
        }
        public static WowhdxXover parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static WowhdxXover parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return PARSER.parseFrom(input);
        }
        public static WowhdxXover parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return PARSER.parseFrom(input, extensionRegistry);
        }
        
        /**
         * A fresh Builder starts with every field at its default and no bits set.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies only the fields present in prototype, plus its non-empty lists and its unknown
         * fields, through mergeFrom.
         */
        public static Builder newBuilder(WowhdxXover prototype) {
          return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
          throw (T) thrown;
        }
        
        /**
         * Mutable counterpart of WowhdxXover. Bits 0x1 to 0x4 of bitField0_ mark presence as in
         * the message, while 0x8 and 0x10 mean the builder owns a private ArrayList for lpfCoeffs_
         * or hpfCoeffs_; when such a bit is clear the list may be shared with a message and is
         * copied before any change.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                  WowhdxXover, Builder>
                implements WowhdxXoverOrBuilder {
        
            private int bitField0_;
            private Builder() {
              maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
              return new Builder();
            }
            /**
             * Resets every field to its default and clears all five bits, giving up ownership of
             * the lists so the next change starts from a new copy.
             */
            public Builder clear() {
              super.clear();
              uuid_ = "";
              bitField0_ = (bitField0_ & ~0x00000001);
              cutoff_ = 0;
              bitField0_ = (bitField0_ & ~0x00000002);
              order_ = 0;
              bitField0_ = (bitField0_ & ~0x00000004);
              lpfCoeffs_ = java.util.Collections.emptyList();
              bitField0_ = (bitField0_ & ~0x00000008);
              hpfCoeffs_ = java.util.Collections.emptyList();
              bitField0_ = (bitField0_ & ~0x00000010);
              return this;
            }
        
            public Builder clone() {
              return clone_2();
            }

            /**
             * Goes through buildPartial, which freezes the current lists, so the clone and this
             * builder share them until either one copies on its next change.
             */
            public Builder clone_2() {
              return create().mergeFrom(buildPartial());
            }
        
            public WowhdxXover getDefaultInstanceForType() {
              return WowhdxXover.getDefaultInstance();
            }
        
            /**
             * isInitialized on the result returns true here, so build gives the same result as
             * buildPartial.
             */
            public WowhdxXover build() {
              WowhdxXover result = buildPartial();
              if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
              }
              return result;
            }

            /**
             * Copies presence bits 0x1 to 0x4 only, because 0x8 and 0x10 mean list ownership in
             * the builder and nothing in the message; uuid_, cutoff_ and order_ are copied even
             * when absent, which carries their defaults over.
             */
            public WowhdxXover buildPartial() {
              WowhdxXover result = new WowhdxXover(this);
              int from_bitField0_ = bitField0_;
              int to_bitField0_ = 0;
              if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
              }
              result.uuid_ = uuid_;
              if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                to_bitField0_ |= 0x00000002;
              }
              result.cutoff_ = cutoff_;
              if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                to_bitField0_ |= 0x00000004;
              }
              result.order_ = order_;
              // Wraps an owned list as unmodifiable and gives up ownership, so message and builder
              // share one list; the next builder change copies it first. Example: add two tables,
              // call buildPartial, add a third, and the built message still holds two.
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                lpfCoeffs_ = java.util.Collections.unmodifiableList(lpfCoeffs_);
                bitField0_ = (bitField0_ & ~0x00000008);
              }
              result.lpfCoeffs_ = lpfCoeffs_;
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                hpfCoeffs_ = java.util.Collections.unmodifiableList(hpfCoeffs_);
                bitField0_ = (bitField0_ & ~0x00000010);
              }
              result.hpfCoeffs_ = hpfCoeffs_;
              result.bitField0_ = to_bitField0_;
              return result;
            }
        
            public Builder mergeFrom(WowhdxXover other) {
              // Merging the shared default instance is a no-op.
              if (other == WowhdxXover.getDefaultInstance()) return this;
              if (other.hasUuid()) {
                bitField0_ |= 0x00000001;
                // uuid_ is copied in whichever form other holds, String or ByteString, without
                // decoding.
                uuid_ = other.uuid_;
                
              }
              if (other.hasCutoff()) {
                setCutoff(other.getCutoff());
              }
              if (other.hasOrder()) {
                setOrder(other.getOrder());
              }
              // An empty list here adopts other's read-only list without copying and clears
              // ownership, so a later change copies it first; otherwise the list is made owned and
              // other's elements are appended after this builder's own.
              if (!other.lpfCoeffs_.isEmpty()) {
                if (lpfCoeffs_.isEmpty()) {
                  lpfCoeffs_ = other.lpfCoeffs_;
                  bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                  ensureLpfCoeffsIsMutable();
                  lpfCoeffs_.addAll(other.lpfCoeffs_);
                }
                
              }
              if (!other.hpfCoeffs_.isEmpty()) {
                if (hpfCoeffs_.isEmpty()) {
                  hpfCoeffs_ = other.hpfCoeffs_;
                  bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                  ensureHpfCoeffsIsMutable();
                  hpfCoeffs_.addAll(other.hpfCoeffs_);
                }
                
              }
              // Unknown field bytes are joined with this builder's first and other's after.
              this.setUnknownFields(
                  this.getUnknownFields().concat(other.unknownFields));
              return this;
            }
        
            public final boolean isInitialized() {
              // There are no required fields to check.
              return true;
            }
        
            /**
             * Parses a whole message and merges it in; on a parse error the partial message
             * attached to the exception is merged before the exception is rethrown, so fields read
             * before the failure still land in this builder.
             */
            public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
              try {
              WowhdxXover parsedMessage = null;
              try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
              } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                parsedMessage = (WowhdxXover) e.getUnfinishedMessage();
                throw e;
              } finally {
                if (parsedMessage != null) {
                  mergeFrom(parsedMessage);
                }
              }
              return this;
              } catch (Throwable thrown) {
                // Lets the checked InvalidProtocolBufferException leave a method that declares no
                // checked exceptions.
                throw sneakyThrow(thrown);
              }
            }
        
            /**
             * Like the message field, holds a String or a ByteString: setUuid stores a String,
             * setUuidBytes a ByteString, and the getters convert and store back on demand.
             */
            private Object uuid_ = "";
            public boolean hasUuid() {
              return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public String getUuid() {
              // The decoded String replaces the bytes only when they are valid UTF-8, matching the
              // message getter.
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
            public Builder setUuid(
                String value) {
              // Null is rejected before any state changes; any other value sets the presence bit,
              // even one equal to the default.
              if (value == null) {
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000001;
              uuid_ = value;
              
              return this;
            }
            public Builder clearUuid() {
              bitField0_ = (bitField0_ & ~0x00000001);
              // Restores the default taken from the shared default instance, which initFields set.
              uuid_ = getDefaultInstance().getUuid();
              return this;
            }
            public Builder setUuidBytes(
                com.google.protobuf.ByteString value) {
              // The bytes are stored as given with no UTF-8 check; getUuid decodes them when read.
              if (value == null) {
                throw new NullPointerException();
              }
              bitField0_ |= 0x00000001;
              uuid_ = value;
              
              return this;
            }
            
            private int cutoff_ ;
            public boolean hasCutoff() {
              return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public int getCutoff() {
              return cutoff_;
            }
            /**
             * Any int is accepted, including 0, and marks cutoff present; clearCutoff is the way
             * to make it absent again.
             */
            public Builder setCutoff(int value) {
              bitField0_ |= 0x00000002;
              cutoff_ = value;
              
              return this;
            }
            public Builder clearCutoff() {
              bitField0_ = (bitField0_ & ~0x00000002);
              cutoff_ = 0;
              
              return this;
            }
            
            private int order_ ;
            public boolean hasOrder() {
              return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public int getOrder() {
              return order_;
            }
            /**
             * Any int is accepted, including 0, and marks order present until clearOrder.
             */
            public Builder setOrder(int value) {
              bitField0_ |= 0x00000004;
              order_ = value;
              
              return this;
            }
            public Builder clearOrder() {
              bitField0_ = (bitField0_ & ~0x00000004);
              order_ = 0;
              
              return this;
            }
            
            private java.util.List<Coefs.CoefTable> lpfCoeffs_ =
              java.util.Collections.emptyList();
            /**
             * Copy-on-write guard: the first change after buildPartial, an adopting merge or a
             * clear copies the current list into a new ArrayList owned by this builder, and later
             * changes reuse it.
             */
            private void ensureLpfCoeffsIsMutable() {
              if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                lpfCoeffs_ = new java.util.ArrayList<Coefs.CoefTable>(lpfCoeffs_);
                bitField0_ |= 0x00000008;
               }
            }
        
            /**
             * A read-only view of the builder's current list, not a copy.
             */
            public java.util.List<Coefs.CoefTable> getLpfCoeffsList() {
              return java.util.Collections.unmodifiableList(lpfCoeffs_);
            }
            public int getLpfCoeffsCount() {
              return lpfCoeffs_.size();
            }
            public Coefs.CoefTable getLpfCoeffs(int index) {
              return lpfCoeffs_.get(index);
            }
            /**
             * Replaces the element at index; an index outside the list throws
             * IndexOutOfBoundsException after the list has been made owned.
             */
            public Builder setLpfCoeffs(
                int index, Coefs.CoefTable value) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureLpfCoeffsIsMutable();
              lpfCoeffs_.set(index, value);
              
              return this;
            }
            /**
             * builderForValue is built at call time, so later changes to it do not reach this
             * list.
             */
            public Builder setLpfCoeffs(
                int index, Coefs.CoefTable.Builder builderForValue) {
              ensureLpfCoeffsIsMutable();
              lpfCoeffs_.set(index, builderForValue.build());
              
              return this;
            }
            /**
             * Appends at the end; null is rejected before the list is copied.
             */
            public Builder addLpfCoeffs(Coefs.CoefTable value) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureLpfCoeffsIsMutable();
              lpfCoeffs_.add(value);
              
              return this;
            }
            /**
             * Inserts at index and shifts later elements right; index may equal the count, which
             * appends.
             */
            public Builder addLpfCoeffs(
                int index, Coefs.CoefTable value) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureLpfCoeffsIsMutable();
              lpfCoeffs_.add(index, value);
              
              return this;
            }
            public Builder addLpfCoeffs(
                Coefs.CoefTable.Builder builderForValue) {
              ensureLpfCoeffsIsMutable();
              lpfCoeffs_.add(builderForValue.build());
              
              return this;
            }
            public Builder addLpfCoeffs(
                int index, Coefs.CoefTable.Builder builderForValue) {
              ensureLpfCoeffsIsMutable();
              lpfCoeffs_.add(index, builderForValue.build());
              
              return this;
            }
            /**
             * Appends each element of values in iteration order after making the list owned.
             */
            public Builder addAllLpfCoeffs(
                Iterable<? extends Coefs.CoefTable> values) {
              ensureLpfCoeffsIsMutable();
              com.google.protobuf.AbstractMessageLite.Builder.addAll(
                      values, lpfCoeffs_);
              
              return this;
            }
            public Builder clearLpfCoeffs() {
              // Replaces the list rather than emptying it, because it may be shared with a built
              // message.
              lpfCoeffs_ = java.util.Collections.emptyList();
              bitField0_ = (bitField0_ & ~0x00000008);
              
              return this;
            }
            /**
             * Removes the element and shifts later ones left; a bad index throws
             * IndexOutOfBoundsException.
             */
            public Builder removeLpfCoeffs(int index) {
              ensureLpfCoeffsIsMutable();
              lpfCoeffs_.remove(index);
              
              return this;
            }
            
            private java.util.List<Coefs.CoefTable> hpfCoeffs_ =
              java.util.Collections.emptyList();
            /**
             * Same copy-on-write guard as ensureLpfCoeffsIsMutable, for hpfCoeffs_ and bit 0x10.
             */
            private void ensureHpfCoeffsIsMutable() {
              if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                hpfCoeffs_ = new java.util.ArrayList<Coefs.CoefTable>(hpfCoeffs_);
                bitField0_ |= 0x00000010;
               }
            }
        
            /**
             * A read-only view of the builder's current list, not a copy.
             */
            public java.util.List<Coefs.CoefTable> getHpfCoeffsList() {
              return java.util.Collections.unmodifiableList(hpfCoeffs_);
            }
            public int getHpfCoeffsCount() {
              return hpfCoeffs_.size();
            }
            public Coefs.CoefTable getHpfCoeffs(int index) {
              return hpfCoeffs_.get(index);
            }
            /**
             * Mirrors setLpfCoeffs; each hpfCoeffs_ change first calls ensureHpfCoeffsIsMutable so
             * a list shared with a built message is never altered.
             */
            public Builder setHpfCoeffs(
                int index, Coefs.CoefTable value) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureHpfCoeffsIsMutable();
              hpfCoeffs_.set(index, value);
              
              return this;
            }
            /**
             * builderForValue is built at call time, so later changes to it do not reach this
             * list.
             */
            public Builder setHpfCoeffs(
                int index, Coefs.CoefTable.Builder builderForValue) {
              ensureHpfCoeffsIsMutable();
              hpfCoeffs_.set(index, builderForValue.build());
              
              return this;
            }
            public Builder addHpfCoeffs(Coefs.CoefTable value) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureHpfCoeffsIsMutable();
              hpfCoeffs_.add(value);
              
              return this;
            }
            public Builder addHpfCoeffs(
                int index, Coefs.CoefTable value) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureHpfCoeffsIsMutable();
              hpfCoeffs_.add(index, value);
              
              return this;
            }
            public Builder addHpfCoeffs(
                Coefs.CoefTable.Builder builderForValue) {
              ensureHpfCoeffsIsMutable();
              hpfCoeffs_.add(builderForValue.build());
              
              return this;
            }
            public Builder addHpfCoeffs(
                int index, Coefs.CoefTable.Builder builderForValue) {
              ensureHpfCoeffsIsMutable();
              hpfCoeffs_.add(index, builderForValue.build());
              
              return this;
            }
            /**
             * Appends each element of values in iteration order after making the list owned.
             */
            public Builder addAllHpfCoeffs(
                Iterable<? extends Coefs.CoefTable> values) {
              ensureHpfCoeffsIsMutable();
              com.google.protobuf.AbstractMessageLite.Builder.addAll(
                      values, hpfCoeffs_);
              
              return this;
            }
            public Builder clearHpfCoeffs() {
              // Replaces the list rather than emptying it, because it may be shared with a built
              // message.
              hpfCoeffs_ = java.util.Collections.emptyList();
              bitField0_ = (bitField0_ & ~0x00000010);
              
              return this;
            }
            public Builder removeHpfCoeffs(int index) {
              ensureHpfCoeffsIsMutable();
              hpfCoeffs_.remove(index);
              
              return this;
            }

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
              throw (T) thrown;
            }
          }
        static {
          // Builds the default instance once at class load with the no-init constructor and then
          // sets its defaults; getDefaultInstance, clearUuid and mergeFrom all rely on it being
          // ready.
          defaultInstance = new WowhdxXover(true);
          defaultInstance.initFields();
        }
      }
}
