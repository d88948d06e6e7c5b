package com.soldanor.pb.eagle_v1_1;

import com.google.d.a.ab;
import com.google.d.a.ae;
import com.google.d.a.c_2;
import com.google.d.a.g_2;
import com.google.d.a.h;
import com.google.d.a.i;
import com.google.d.a.o;
import com.google.d.a.r;
import com.google.d.a.s;
import com.google.d.a.t;

public final class Eagle_v1_1 {

  /**
   * Each constant carries a declaration index and a wire number; only the wire number is kept, and
   * it is what getNumber returns and what valueOf matches.
   */
  public enum EagleModeOrder
      implements s.a_2 {
    EMO_Multichannel(0, 0),
    EMO_Front(1, 1),
    EMO_Wide(2, 2),
    EMO_Stereo(3, 3),
    EMO_Bypass(4, 4),
    EMO_Downmix(5, 5),
    ;

    public static final int EMO_Multichannel_VALUE = 0;
    public static final int EMO_Front_VALUE = 1;
    public static final int EMO_Wide_VALUE = 2;
    public static final int EMO_Stereo_VALUE = 3;
    public static final int EMO_Bypass_VALUE = 4;
    public static final int EMO_Downmix_VALUE = 5;

    public final int getNumber() { return value; }

    /**
     * Returns null for any number outside 0 to 5, so callers must handle null for values this enum
     * does not list.
     */
    public static EagleModeOrder valueOf(int value) {
      switch (value) {
        case 0: return EMO_Multichannel;
        case 1: return EMO_Front;
        case 2: return EMO_Wide;
        case 3: return EMO_Stereo;
        case 4: return EMO_Bypass;
        case 5: return EMO_Downmix;
        default: return null;
      }
    }

    public static s.b_2<EagleModeOrder>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup through this map gives the same results as valueOf, including null for unlisted
     * numbers.
     */
    private static s.b_2<EagleModeOrder>
        internalValueMap =
          new s.b_2<EagleModeOrder>() {
            public EagleModeOrder findValueByNumber(int number) {
              return EagleModeOrder.valueOf(number);
            }
          };

    private final int value;

    private EagleModeOrder(int index, int value) {
      this.value = value;
    }

  }

  public interface FaderInfoOrBuilder extends
      ab {

    boolean hasShadow();

    int getShadow();

    boolean hasOutLength();

    int getOutLength();

    boolean hasHoldLength();

    int getHoldLength();

    boolean hasInLength();

    int getInLength();

    boolean hasState();

    int getState();
  }
  /**
   * Each field has one presence bit in bitField0_: shadow is 0x01, outLength 0x02, holdLength
   * 0x04, inLength 0x08 and state 0x10. A field set to 0 is still present and is written, unlike
   * one that was never set.
   */
  public static final class FaderInfo extends
      r implements FaderInfoOrBuilder {
    private FaderInfo(r.a_2 builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to build the default instance, which has no unknown fields and no presence bits
     * set.
     */
    private FaderInfo(boolean noInit) { this.unknownFields = g_2.d; }

    private static final FaderInfo defaultInstance;
    public static FaderInfo getDefaultInstance() {
      return defaultInstance;
    }

    public FaderInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final g_2 unknownFields;
    private FaderInfo(
        h input,
        o extensionRegistry)
        throws t {
      // Zeros every field first, so a field missing from the input reads as 0 and its has method
      // returns false.
      initFields();
      g_2.c_2 unknownFields =
          g_2.l();
      i unknownFieldsCodedOutput =
          i.a(unknownFields);
      try {
        boolean done = false;
        // Reading stops at tag 0 or when parseUnknownField returns false. The default label sits
        // before the numbered cases, but that does not change which case a tag matches.
        while (!done) {
          int tag = input.a();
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
            // Each tag is its field number shifted left by three with the low three bits zero,
            // e.g. 8 is field 1 and 40 is field 5. If a tag repeats, the last value read replaces
            // the earlier one.
            case 8: {
              bitField0_ |= 0x00000001;
              shadow_ = input.u();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              outLength_ = input.u();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              holdLength_ = input.u();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              inLength_ = input.u();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              state_ = input.u();
              break;
            }
          }
        }
      } catch (t e) {
        // The partly built message goes with the exception. Builder.mergeFrom casts it back to
        // FaderInfo and merges it, so fields read before the failure are not lost.
        throw e.a(this);
      } catch (java.io.IOException e) {
        throw new t(e.getMessage()).a(this);
      } finally {
        // Runs on success and failure alike, so unknown fields collected before an error are still
        // attached to the message.
        try {
          unknownFieldsCodedOutput.a();
        } catch (java.io.IOException e) {
          // flush failures of the unknown-field buffer are ignored
        } finally {
          this.unknownFields = unknownFields.a();
        }
        makeExtensionsImmutable();
      }
    }
    public static ae<FaderInfo> PARSER =
        new c_2<FaderInfo>() {
      public FaderInfo parsePartialFrom(
          h input,
          o extensionRegistry)
          throws t {
        return new FaderInfo(input, extensionRegistry);
      }
    };

    @Override
    public ae<FaderInfo> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int SHADOW_FIELD_NUMBER = 1;
    private int shadow_;
    
    public boolean hasShadow() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public int getShadow() {
      return shadow_;
    }

    public static final int OUT_LENGTH_FIELD_NUMBER = 2;
    private int outLength_;
    
    public boolean hasOutLength() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    public int getOutLength() {
      return outLength_;
    }

    public static final int HOLD_LENGTH_FIELD_NUMBER = 3;
    private int holdLength_;
    
    public boolean hasHoldLength() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    
    public int getHoldLength() {
      return holdLength_;
    }

    public static final int IN_LENGTH_FIELD_NUMBER = 4;
    private int inLength_;
    
    public boolean hasInLength() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    
    public int getInLength() {
      return inLength_;
    }

    public static final int STATE_FIELD_NUMBER = 5;
    private int state_;
    
    public boolean hasState() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    
    public int getState() {
      return state_;
    }

    private void initFields() {
      shadow_ = 0;
      outLength_ = 0;
      holdLength_ = 0;
      inLength_ = 0;
      state_ = 0;
    }
    /**
     * Uses -1 for not yet computed, 0 for false and 1 for true. No field is required, so the
     * result is always true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(i output)
                        throws java.io.IOException {
      // Fills memoizedSerializedSize before any bytes are written. Fields are then written in
      // field-number order, and only those whose presence bit is set.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.f(1, shadow_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.f(2, outLength_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.f(3, holdLength_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.f(4, inLength_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.f(5, state_);
      }
      output.c(unknownFields);
    }

    /**
     * Uses -1 for not yet computed. The cached size is never reset, which relies on the message's
     * fields not changing after buildPartial returns it.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += i
          .l(1, shadow_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += i
          .l(2, outLength_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += i
          .l(3, holdLength_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += i
          .l(4, inLength_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += i
          .l(5, state_);
      }
      size += unknownFields.a();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static FaderInfo parseFrom(
        g_2 data)
        throws t {
      return PARSER.parseFrom(data);
    }
    public static FaderInfo parseFrom(
        g_2 data,
        o extensionRegistry)
        throws t {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FaderInfo parseFrom(byte[] data)
        throws t {
      return PARSER.parseFrom(data);
    }
    public static FaderInfo parseFrom(
        byte[] data,
        o extensionRegistry)
        throws t {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FaderInfo parseFrom(java.io.InputStream input)
        throws t {
      return PARSER.parseFrom(input);
    }
    public static FaderInfo parseFrom(
        java.io.InputStream input,
        o extensionRegistry)
        throws t {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static FaderInfo parseDelimitedFrom(java.io.InputStream input)
        throws t {
      return PARSER.parseDelimitedFrom(input);
    }
    public static FaderInfo parseDelimitedFrom(
        java.io.InputStream input,
        o extensionRegistry)
        throws t {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static FaderInfo parseFrom(h input)
        throws t {
      return PARSER.parseFrom(input);
    }
    public static FaderInfo parseFrom(
        h input,
        o extensionRegistry)
        throws t {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(FaderInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Keeps its own presence bits with the same layout as FaderInfo. Setters set a bit and clear
     * methods reset both the bit and the value to 0.
     */
    public static final class Builder extends
        r.a_2<FaderInfo, Builder>
       implements FaderInfoOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        shadow_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        outLength_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        holdLength_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        inLength_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        state_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      @Override
      public Object clone() {
        return clone_2();
      }

      @Override
      public Builder clone_2() {
        // Built with buildPartial, so cloning never fails the initialization check.
        return create().mergeFrom(buildPartial());
      }

      public FaderInfo getDefaultInstanceForType() {
        return FaderInfo.getDefaultInstance();
      }

      public FaderInfo build() {
        FaderInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whether or not their bit is set. A field that is not present is always 0
       * here, because clear and the clear methods reset it, so the copy does not change what the
       * message reports.
       */
      public FaderInfo buildPartial() {
        FaderInfo result = new FaderInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.shadow_ = shadow_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.outLength_ = outLength_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.holdLength_ = holdLength_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.inLength_ = inLength_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.state_ = state_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(FaderInfo other) {
        // Shortcut only: the default instance has no presence bits, so merging it would change
        // nothing.
        if (other == FaderInfo.getDefaultInstance()) return this;
        // Only fields present in other overwrite this builder. Absent fields keep their current
        // values, even if those are nonzero.
        if (other.hasShadow()) {
          setShadow(other.getShadow());
        }
        if (other.hasOutLength()) {
          setOutLength(other.getOutLength());
        }
        if (other.hasHoldLength()) {
          setHoldLength(other.getHoldLength());
        }
        if (other.hasInLength()) {
          setInLength(other.getInLength());
        }
        if (other.hasState()) {
          setState(other.getState());
        }
        this.setUnknownFields(this.getUnknownFields().c(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          h input,
          o extensionRegistry)
          throws java.io.IOException {
        FaderInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (t e) {
          parsedMessage = (FaderInfo) e.a();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int shadow_ ;
      
      public boolean hasShadow() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      public int getShadow() {
        return shadow_;
      }
      
      public Builder setShadow(int value) {
        bitField0_ |= 0x00000001;
        shadow_ = value;
        
        return this;
      }
      
      public Builder clearShadow() {
        bitField0_ = (bitField0_ & ~0x00000001);
        shadow_ = 0;
        
        return this;
      }

      private int outLength_ ;
      
      public boolean hasOutLength() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      
      public int getOutLength() {
        return outLength_;
      }
      
      public Builder setOutLength(int value) {
        bitField0_ |= 0x00000002;
        outLength_ = value;
        
        return this;
      }
      
      public Builder clearOutLength() {
        bitField0_ = (bitField0_ & ~0x00000002);
        outLength_ = 0;
        
        return this;
      }

      private int holdLength_ ;
      
      public boolean hasHoldLength() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      
      public int getHoldLength() {
        return holdLength_;
      }
      
      public Builder setHoldLength(int value) {
        bitField0_ |= 0x00000004;
        holdLength_ = value;
        
        return this;
      }
      
      public Builder clearHoldLength() {
        bitField0_ = (bitField0_ & ~0x00000004);
        holdLength_ = 0;
        
        return this;
      }

      private int inLength_ ;
      
      public boolean hasInLength() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      
      public int getInLength() {
        return inLength_;
      }
      
      public Builder setInLength(int value) {
        bitField0_ |= 0x00000008;
        inLength_ = value;
        
        return this;
      }
      
      public Builder clearInLength() {
        bitField0_ = (bitField0_ & ~0x00000008);
        inLength_ = 0;
        
        return this;
      }

      private int state_ ;
      
      public boolean hasState() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      
      public int getState() {
        return state_;
      }
      
      public Builder setState(int value) {
        bitField0_ |= 0x00000010;
        state_ = value;
        
        return this;
      }
      
      public Builder clearState() {
        bitField0_ = (bitField0_ & ~0x00000010);
        state_ = 0;
        
        return this;
      }

      // Throws any throwable without declaring it.
      private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }

    static {
      // Created with the constructor that takes no builder or input, then zeroed. Its presence
      // bits stay 0, so every has method returns false on it.
      defaultInstance = new FaderInfo(true);
      defaultInstance.initFields();
    }

  }


}
