package com.soldanor.pb.eagle_v1_1;

import com.soldanor.pb.coef.CoefHpf2;
import com.soldanor.pb.coef.CoefTbhd2;
import com.soldanor.pb.coef.CoefWowhdxHpf2;
import com.soldanor.pb.coef.CoefWowhdxXover2;
import com.soldanor.pb.dcc.Locator;
import com.soldanor.pb.model.Listeningmodel;
import com.soldanor.pb.tech.TechAeq2;
import com.soldanor.pb.tech.TechEnhance22;
import com.soldanor.pb.tech.TechGeq10B2;
import com.soldanor.pb.tech.TechHpx2;
import com.soldanor.pb.tech.TechWowHdx2;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Eagle_v1_1 {

  /**
   * Settings message whose parsing constructor fills singular fields, repeated fields and nested
   * messages from one encoded stream. Each field is read from a tag equal to field number times 8
   * plus the wire type, so field 7 comes as 56 (varint) or 58 (length-delimited), and field 40
   * comes as 322.
   */
  public static final class Postmix extends
      GeneratedMessageLite
      implements PostmixOrBuilder {
    private Postmix(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the shared default instance. The static block below runs after the
     * defaultInstance initializer, because it comes later in the class text, so initFields is
     * applied to that instance once it exists.
     */
    private Postmix(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }

    private static final Postmix defaultInstance = new Postmix(true);
    public static Postmix getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public Postmix getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.ByteString unknownFields;

    // Reads a Postmix from the wire; unrecognized fields are kept as raw bytes.
    private Postmix(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Bits in this local mask track which repeated lists were already replaced with a fresh
      // ArrayList during this parse. They are separate from bitField0_, so the same bit value can
      // mean different things in the two masks. For example, 0x40 here marks field 7, but in
      // bitField0_ it marks field 10.
      int mutable_bitField0_ = 0;
      com.google.protobuf.ByteString.Output unknownFields =
          com.google.protobuf.ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
              unknownFields);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // The case order inside the switch has no effect. Tag 0 always ends the loop, and a
          // false result from parseUnknownField ends it too.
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
              // Presence bits in bitField0_ go only to singular fields, counted in order and
              // skipping repeated ones. Fields 1 to 6 take 0x1 to 0x20, field 10 takes 0x40, field
              // 12 takes 0x80, and so on up to field 40 at 0x40000. The has methods test these
              // bits, so a value of 0 that was read still reports as present.
              bitField0_ |= 0x00000001;
              outputDevice_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              postmixGain_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              hpfEnable_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              limiter_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              hpxStereoMode_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              hpxMultiCh_ = input.readInt32();
              break;
            }
            case 56: {
              // The list is replaced at most once per parse. Later tag 56 entries and tag 58 runs
              // for field 7 append to the same list, so unpacked and packed encodings of one field
              // accumulate in order.
              if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                hpxInputGain_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000040;
              }
              hpxInputGain_.add(input.readInt32());
              break;
            }
            case 58: {
              // Packed form of field 7. The loop reads values until the inner length is used up,
              // then the saved limit is restored.
              int length = input.pushLimit(input.readRawVarint32());
              // The list is created only when the packed run has bytes. An empty run leaves the
              // field as initFields set it.
              if (!((mutable_bitField0_ & 0x00000040) == 0x00000040) && input.getBytesUntilLimit() > 0) {
                hpxInputGain_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000040;
              }
              while (input.getBytesUntilLimit() > 0) {
                hpxInputGain_.add(input.readInt32());
              }
              input.popLimit(length);
              break;
            }
            case 64: {
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                bypassHpeq_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000080;
              }
              bypassHpeq_.add(input.readInt32());
              break;
            }
            case 66: {
              int length = input.pushLimit(input.readRawVarint32());
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080) && input.getBytesUntilLimit() > 0) {
                bypassHpeq_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000080;
              }
              while (input.getBytesUntilLimit() > 0) {
                bypassHpeq_.add(input.readInt32());
              }
              input.popLimit(length);
              break;
            }
            case 72: {
              if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                aeqEnable_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000100;
              }
              aeqEnable_.add(input.readInt32());
              break;
            }
            case 74: {
              int length = input.pushLimit(input.readRawVarint32());
              if (!((mutable_bitField0_ & 0x00000100) == 0x00000100) && input.getBytesUntilLimit() > 0) {
                aeqEnable_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000100;
              }
              while (input.getBytesUntilLimit() > 0) {
                aeqEnable_.add(input.readInt32());
              }
              input.popLimit(length);
              break;
            }
            case 80: {
              bitField0_ |= 0x00000040;
              dcCutEnable_ = input.readInt32();
              break;
            }
            case 88: {
              if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                bypassMode_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000400;
              }
              bypassMode_.add(input.readInt32());
              break;
            }
            case 90: {
              int length = input.pushLimit(input.readRawVarint32());
              if (!((mutable_bitField0_ & 0x00000400) == 0x00000400) && input.getBytesUntilLimit() > 0) {
                bypassMode_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000400;
              }
              while (input.getBytesUntilLimit() > 0) {
                bypassMode_.add(input.readInt32());
              }
              input.popLimit(length);
              break;
            }
            case 96: {
              bitField0_ |= 0x00000080;
              limiterMasterVol_ = input.readInt32();
              break;
            }
            case 104: {
              bitField0_ |= 0x00000100;
              bypassGain_ = input.readInt32();
              break;
            }
            case 114: {
              TechWowHdx2.WowHdx.Builder subBuilder = null;
              // A message field that appears more than once is merged into the value read earlier
              // rather than replacing it. The bit check makes the first occurrence take the plain
              // parsed value.
              if (((bitField0_ & 0x00000200) == 0x00000200)) {
                subBuilder = wowhdx_.toBuilder();
              }
              wowhdx_ = input.readMessage(TechWowHdx2.WowHdx.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(wowhdx_);
                wowhdx_ = subBuilder.buildPartial();
              }
              // The bit is set after the merge so the next occurrence of tag 114 sees an earlier
              // value to merge into. The other nested-message cases follow the same order.
              bitField0_ |= 0x00000200;
              break;
            }
            case 122: {
              TechGeq10B2.Geq10b.Builder subBuilder = null;
              if (((bitField0_ & 0x00000400) == 0x00000400)) {
                subBuilder = geq10B_.toBuilder();
              }
              geq10B_ = input.a(TechGeq10B2.Geq10b.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(geq10B_);
                geq10B_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000400;
              break;
            }
            case 130: {
              TechAeq2.Aeq.Builder subBuilder = null;
              if (((bitField0_ & 0x00000800) == 0x00000800)) {
                subBuilder = aeq_.toBuilder();
              }
              aeq_ = input.a(TechAeq2.Aeq.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(aeq_);
                aeq_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000800;
              break;
            }
            case 138: {
              TechEnhance22.Enhance2.Builder subBuilder = null;
              if (((bitField0_ & 0x00001000) == 0x00001000)) {
                subBuilder = enhance2_.toBuilder();
              }
              enhance2_ = input.a(TechEnhance22.Enhance2.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(enhance2_);
                enhance2_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00001000;
              break;
            }
            case 146: {
              TechHpx2.Hpx.Builder subBuilder = null;
              if (((bitField0_ & 0x00002000) == 0x00002000)) {
                subBuilder = hpx_.toBuilder();
              }
              hpx_ = input.a(TechHpx2.Hpx.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(hpx_);
                hpx_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00002000;
              break;
            }
            case 154: {
              CoefTbhd2.Tbhd.Builder subBuilder = null;
              if (((bitField0_ & 0x00004000) == 0x00004000)) {
                subBuilder = tbhdCoef_.toBuilder();
              }
              tbhdCoef_ = input.readMessage(CoefTbhd2.Tbhd.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(tbhdCoef_);
                tbhdCoef_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00004000;
              break;
            }
            case 162: {
              CoefWowhdxXover2.WowhdxXover.Builder subBuilder = null;
              if (((bitField0_ & 0x00008000) == 0x00008000)) {
                subBuilder = wowhdxXoverCoef_.toBuilder();
              }
              wowhdxXoverCoef_ = input.readMessage(CoefWowhdxXover2.WowhdxXover.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(wowhdxXoverCoef_);
                wowhdxXoverCoef_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00008000;
              break;
            }
            case 170: {
              CoefHpf2.Hpf.Builder subBuilder = null;
              if (((bitField0_ & 0x00010000) == 0x00010000)) {
                subBuilder = hpfCoef_.toBuilder();
              }
              hpfCoef_ = input.readMessage(CoefHpf2.Hpf.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(hpfCoef_);
                hpfCoef_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00010000;
              break;
            }
            case 186: {
              Listeningmodel.listeningModel.Builder subBuilder = null;
              if (((bitField0_ & 0x00020000) == 0x00020000)) {
                subBuilder = model_.toBuilder();
              }
              model_ = input.readMessage(Listeningmodel.listeningModel.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(model_);
                model_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00020000;
              break;
            }
            case 250: {
              // Repeated locator lists take high bits in the local mask, 0x400000 to 0x4000000,
              // for fields 31 to 35. Each tag value is field times 8 plus 2, for example 31
              // becomes 250.
              if (!((mutable_bitField0_ & 0x00400000) == 0x00400000)) {
                multichRoom_ = new ArrayList<Locator.ResourceLocator>();
                mutable_bitField0_ |= 0x00400000;
              }
              multichRoom_.add(input.readMessage(Locator.ResourceLocator.PARSER, extensionRegistry));
              break;
            }
            case 258: {
              if (!((mutable_bitField0_ & 0x00800000) == 0x00800000)) {
                frontRoom_ = new ArrayList<Locator.ResourceLocator>();
                mutable_bitField0_ |= 0x00800000;
              }
              frontRoom_.add(input.readMessage(Locator.ResourceLocator.PARSER, extensionRegistry));
              break;
            }
            case 266: {
              if (!((mutable_bitField0_ & 0x01000000) == 0x01000000)) {
                wideRoom_ = new ArrayList<Locator.ResourceLocator>();
                mutable_bitField0_ |= 0x01000000;
              }
              wideRoom_.add(input.readMessage(Locator.ResourceLocator.PARSER, extensionRegistry));
              break;
            }
            case 274: {
              if (!((mutable_bitField0_ & 0x02000000) == 0x02000000)) {
                hpeqCoef_ = new ArrayList<Locator.ResourceLocator>();
                mutable_bitField0_ |= 0x02000000;
              }
              hpeqCoef_.add(input.readMessage(Locator.ResourceLocator.PARSER, extensionRegistry));
              break;
            }
            case 282: {
              if (!((mutable_bitField0_ & 0x04000000) == 0x04000000)) {
                aeqCoef_ = new ArrayList<Locator.ResourceLocator>();
                mutable_bitField0_ |= 0x04000000;
              }
              aeqCoef_.add(input.readMessage(Locator.ResourceLocator.PARSER, extensionRegistry));
              break;
            }
            case 322: {
              CoefWowhdxHpf2.WowhdxHpf.Builder subBuilder = null;
              if (((bitField0_ & 0x00040000) == 0x00040000)) {
                subBuilder = wowhdxHpfCoef_.toBuilder();
              }
              wowhdxHpfCoef_ = input.readMessage(CoefWowhdxHpf2.WowhdxHpf.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(wowhdxHpfCoef_);
                wowhdxHpfCoef_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00040000;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Both exceptions leave as t. An IOException's message is carried over into a new t.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
          hpxInputGain_ = Collections.unmodifiableList(hpxInputGain_);
        }
        if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
          bypassHpeq_ = Collections.unmodifiableList(bypassHpeq_);
        }
        if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
          aeqEnable_ = Collections.unmodifiableList(aeqEnable_);
        }
        if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
          bypassMode_ = Collections.unmodifiableList(bypassMode_);
        }
        if (((mutable_bitField0_ & 0x00400000) == 0x00400000)) {
          multichRoom_ = Collections.unmodifiableList(multichRoom_);
        }
        if (((mutable_bitField0_ & 0x00800000) == 0x00800000)) {
          frontRoom_ = Collections.unmodifiableList(frontRoom_);
        }
        if (((mutable_bitField0_ & 0x01000000) == 0x01000000)) {
          wideRoom_ = Collections.unmodifiableList(wideRoom_);
        }
        if (((mutable_bitField0_ & 0x02000000) == 0x02000000)) {
          hpeqCoef_ = Collections.unmodifiableList(hpeqCoef_);
        }
        if (((mutable_bitField0_ & 0x04000000) == 0x04000000)) {
          aeqCoef_ = Collections.unmodifiableList(aeqCoef_);
        }
        // A failure while flushing the unknown-field output is dropped. The inner finally still
        // builds and stores the unknown fields collected so far.
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        } finally {
          // The left side is the field and the right side is the local builder declared at the
          // start of the constructor.
          this.unknownFields = unknownFields.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Every call to parsePartialFrom builds a new instance through the parsing constructor above.
     */
    public static Parser<Postmix> PARSER =
        new com.google.protobuf.AbstractParser<Postmix>() {
      @Override
      public Postmix parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Postmix(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Postmix> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits for the singular fields. The bit layout is described in the parsing
     * constructor.
     */
    private int bitField0_;
    public static final int OUTPUT_DEVICE_FIELD_NUMBER = 1;
    private int outputDevice_;
    @Override
    public boolean hasOutputDevice() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public int getOutputDevice() {
      return outputDevice_;
    }

    public static final int POSTMIX_GAIN_FIELD_NUMBER = 2;
    private int postmixGain_;
    @Override
    public boolean hasPostmixGain() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public int getPostmixGain() {
      return postmixGain_;
    }

    public static final int HPF_ENABLE_FIELD_NUMBER = 3;
    private int hpfEnable_;
    @Override
    public boolean hasHpfEnable() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public int getHpfEnable() {
      return hpfEnable_;
    }

    public static final int LIMITER_FIELD_NUMBER = 4;
    private int limiter_;
    @Override
    public boolean hasLimiter() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public int getLimiter() {
      return limiter_;
    }

    public static final int HPX_STEREO_MODE_FIELD_NUMBER = 5;
    private int hpxStereoMode_;
    @Override
    public boolean hasHpxStereoMode() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @Override
    public int getHpxStereoMode() {
      return hpxStereoMode_;
    }

    public static final int HPX_MULTI_CH_FIELD_NUMBER = 6;
    private int hpxMultiCh_;
    @Override
    public boolean hasHpxMultiCh() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    @Override
    public int getHpxMultiCh() {
      return hpxMultiCh_;
    }

    public static final int HPX_INPUT_GAIN_FIELD_NUMBER = 7;
    private List<Integer> hpxInputGain_;
    public static final int BYPASS_HPEQ_FIELD_NUMBER = 8;
    private List<Integer> bypassHpeq_;
    public static final int AEQ_ENABLE_FIELD_NUMBER = 9;
    private List<Integer> aeqEnable_;
    public static final int DC_CUT_ENABLE_FIELD_NUMBER = 10;
    private int dcCutEnable_;
    @Override
    public boolean hasDcCutEnable() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    public static final int BYPASS_MODE_FIELD_NUMBER = 11;
    private List<Integer> bypassMode_;
    public static final int LIMITER_MASTER_VOL_FIELD_NUMBER = 12;
    private int limiterMasterVol_;

    public static final int BYPASS_GAIN_FIELD_NUMBER = 13;
    private int bypassGain_;

    public static final int WOWHDX_FIELD_NUMBER = 14;
    private TechWowHdx2.WowHdx wowhdx_;

    public static final int GEQ10B_FIELD_NUMBER = 15;
    private TechGeq10B2.Geq10b geq10B_;

    public static final int AEQ_FIELD_NUMBER = 16;
    private TechAeq2.Aeq aeq_;

    public static final int ENHANCE2_FIELD_NUMBER = 17;
    private TechEnhance22.Enhance2 enhance2_;

    public static final int HPX_FIELD_NUMBER = 18;
    private TechHpx2.Hpx hpx_;

    public static final int TBHD_COEF_FIELD_NUMBER = 19;
    private CoefTbhd2.Tbhd tbhdCoef_;

    public static final int WOWHDX_XOVER_COEF_FIELD_NUMBER = 20;
    private CoefWowhdxXover2.WowhdxXover wowhdxXoverCoef_;

    public static final int HPF_COEF_FIELD_NUMBER = 21;
    private CoefHpf2.Hpf hpfCoef_;

    /**
     * Field number 23 is read from tag 186, which is 23 times 8 plus 2. Numbers 22, 24 to 30 and
     * 36 to 39 have no case in the parser and end up in unknownFields.
     */
    public static final int MODEL_FIELD_NUMBER = 23;
    private Listeningmodel.listeningModel model_;

    public static final int MULTICHROOM_FIELD_NUMBER = 31;
    private List<Locator.ResourceLocator> multichRoom_;
    public static final int FRONTROOM_FIELD_NUMBER = 32;
    private List<Locator.ResourceLocator> frontRoom_;
    public static final int WIDEROOM_FIELD_NUMBER = 33;
    private List<Locator.ResourceLocator> wideRoom_;
    public static final int HPEQCOEF_FIELD_NUMBER = 34;
    private List<Locator.ResourceLocator> hpeqCoef_;
    public static final int AEQCOEF_FIELD_NUMBER = 35;
    private List<Locator.ResourceLocator> aeqCoef_;
    /**
     * Field 40 uses presence bit 0x40000 in bitField0_, the next free bit after field 23, even
     * though it is declared after the locator lists.
     */
    public static final int WOWHDX_HPF_COEF_FIELD_NUMBER = 40;
    private CoefWowhdxHpf2.WowhdxHpf wowhdxHpfCoef_;

    private int bypassHpeqMemoizedSerializedSize = -1;
    @Override
    public List<Integer>
        getBypassHpeqList() {
      // After parsing, a list built here is the unmodifiable wrapper from the finally block, so
      // adding to it throws UnsupportedOperationException.
      return bypassHpeq_;
    }
    @Override
    public int getBypassHpeqCount() {
      return bypassHpeq_.size();
    }
    @Override
    public int getBypassHpeq(int index) {
      // Unboxes the stored Integer. An index outside 0 to count minus 1 throws
      // IndexOutOfBoundsException.
      return bypassHpeq_.get(index);
    }

    private int aeqEnableMemoizedSerializedSize = -1;
    @Override
    public List<Integer>
        getAeqEnableList() {
      return aeqEnable_;
    }
    @Override
    public int getAeqEnableCount() {
      return aeqEnable_.size();
    }
    @Override
    public int getAeqEnable(int index) {
      return aeqEnable_.get(index);
    }

    private int bypassModeMemoizedSerializedSize = -1;

    private int hpxInputGainMemoizedSerializedSize = -1;
    @Override
    public List<Integer>
        getHpxInputGainList() {
      return hpxInputGain_;
    }
    @Override
    public int getHpxInputGainCount() {
      return hpxInputGain_.size();
    }
    @Override
    public int getHpxInputGain(int index) {
      return hpxInputGain_.get(index);
    }

    static {
      // Runs after defaultInstance is assigned, because the static initializers above come first
      // in the class text.
      defaultInstance.initFields();
    }

    private byte memoizedIsInitialized = -1;

    private int memoizedSerializedSize = -1;

    private static final long serialVersionUID = 0L;
  }
}
