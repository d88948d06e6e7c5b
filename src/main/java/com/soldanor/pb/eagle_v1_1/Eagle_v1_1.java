/*
 * Defines three protocol-buffer lite messages, Postmix, Premix and FaderInfo, plus the
 * EagleModeOrder enum that maps wire numbers to constants. Each message has a read-only OrBuilder
 * interface, an immutable message class and a mutable Builder. Bytes come in through each class's
 * static PARSER, whose private stream constructor reads tag by tag, sets a has-bit in bitField0_
 * for each singular field it meets, collects repeated values into lists and keeps unrecognized
 * tags as raw bytes. Builders keep values under their own, wider bit layout, and buildPartial
 * translates that layout into message has-bits while freezing any list it hands over. Messages
 * write themselves back with writeTo, which first calls getSerializedSize so that the cached
 * packed-list lengths it prints are filled in.
 */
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
import com.soldanor.pb.tech.TechTruVolHd2;
import com.soldanor.pb.tech.TechWowHdx2;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only nested types and declares no fields or methods of its own, so code reaches everything
 * as Eagle_v1_1.Postmix, Eagle_v1_1.Premix, Eagle_v1_1.FaderInfo and Eagle_v1_1.EagleModeOrder.
 */
public final class Eagle_v1_1 {

  /**
   * Read-only accessors shared by Postmix and its Builder. Repeated fields have no has method.
   */
  public interface PostmixOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * Each singular field comes as a has/get pair. The has method reports whether the value was
     * set on a builder or read from the wire. The get method returns the stored value, which is 0
     * or the default sub-message instance when the field was never set, so callers tell "absent"
     * from "zero" only through has.
     */
    boolean hasOutputDevice();
    int getOutputDevice();

    boolean hasPostmixGain();
    int getPostmixGain();

    boolean hasHpfEnable();
    int getHpfEnable();

    boolean hasLimiter();
    int getLimiter();

    boolean hasHpxStereoMode();
    int getHpxStereoMode();

    boolean hasHpxMultiCh();
    int getHpxMultiCh();

    /**
     * Each repeated int field comes as a List/Count/indexed trio. The indexed getter unboxes the
     * Integer at that position, and any index outside 0..Count-1 throws IndexOutOfBoundsException,
     * as List.get does.
     */
    List<Integer> getHpxInputGainList();
    int getHpxInputGainCount();
    int getHpxInputGain(int index);

    List<Integer> getBypassHpeqList();
    int getBypassHpeqCount();
    int getBypassHpeq(int index);

    List<Integer> getAeqEnableList();
    int getAeqEnableCount();
    int getAeqEnable(int index);

    boolean hasDcCutEnable();
    int getDcCutEnable();

    List<Integer> getBypassModeList();
    int getBypassModeCount();
    int getBypassMode(int index);

    boolean hasLimiterMasterVol();
    int getLimiterMasterVol();

    boolean hasBypassGain();
    int getBypassGain();

    boolean hasWowhdx();
    TechWowHdx2.WowHdx getWowhdx();

    boolean hasGeq10B();
    TechGeq10B2.Geq10b getGeq10B();

    boolean hasAeq();
    TechAeq2.Aeq getAeq();

    boolean hasEnhance2();
    TechEnhance22.Enhance2 getEnhance2();

    boolean hasHpx();
    TechHpx2.Hpx getHpx();

    boolean hasTbhdCoef();
    CoefTbhd2.Tbhd getTbhdCoef();

    boolean hasWowhdxXoverCoef();
    CoefWowhdxXover2.WowhdxXover getWowhdxXoverCoef();

    boolean hasHpfCoef();
    CoefHpf2.Hpf getHpfCoef();

    boolean hasModel();
    Listeningmodel.listeningModel getModel();

    /**
     * The five locator lists are repeated sub-messages rather than packed ints. On the wire each
     * element travels as its own length-delimited entry under the same field number.
     */
    List<Locator.ResourceLocator> getMultichRoomList();
    int getMultichRoomCount();
    Locator.ResourceLocator getMultichRoom(int index);

    List<Locator.ResourceLocator> getFrontRoomList();
    int getFrontRoomCount();
    Locator.ResourceLocator getFrontRoom(int index);

    List<Locator.ResourceLocator> getWideRoomList();
    int getWideRoomCount();
    Locator.ResourceLocator getWideRoom(int index);

    List<Locator.ResourceLocator> getHpeqCoefList();
    int getHpeqCoefCount();
    Locator.ResourceLocator getHpeqCoef(int index);

    List<Locator.ResourceLocator> getAeqCoefList();
    int getAeqCoefCount();
    Locator.ResourceLocator getAeqCoef(int index);

    boolean hasWowhdxHpfCoef();
    CoefWowhdxHpf2.WowhdxHpf getWowhdxHpfCoef();
  }

  /**
   * Immutable once parsed or built. Fields are assigned only by the stream constructor, by
   * initFields, or by Builder.buildPartial right after construction. From then on only the memo
   * fields change: memoizedSerializedSize, memoizedIsInitialized and the four packed-length
   * caches.
   */
  public static final class Postmix extends
      GeneratedMessageLite
      implements PostmixOrBuilder {
    /**
     * Used by Builder.buildPartial, which assigns every field and the has-bits right after this
     * returns; here only the builder's collected unknown bytes are taken over.
     */
    private Postmix(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Builds the bare default instance without touching any field, so its lists and sub-messages
     * stay null until the static block at the end of the class calls initFields on it.
     */
    private Postmix(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }

    /**
     * Java runs static initializers in text order, so this object exists before the static block
     * that fills it. getDefaultInstance hands the same object to every caller, and mergeFrom
     * compares against it by identity to skip a no-op merge.
     */
    private static final Postmix defaultInstance = new Postmix(true);
    public static Postmix getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public Postmix getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Raw bytes of every tag the parser did not recognize, in the order they arrived. writeTo
     * emits them unchanged after all known fields, and Builder.mergeFrom concatenates them, so
     * unknown data survives a parse, merge and write cycle.
     */
    private final com.google.protobuf.ByteString unknownFields;

    // Reads a Postmix from the wire; unrecognized fields are kept as raw bytes.
    private Postmix(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Fields start from their defaults so that anything absent from the input reads as 0, the
      // shared empty list or a default sub-message, never null.
      initFields();
      // Records which repeated lists have been allocated during this parse. It is kept apart from
      // bitField0_, and its bit positions (0x40, 0x80, 0x100, 0x400 and 0x00400000 to 0x04000000)
      // match the Builder's list bits, not the message has-bits.
      int mutable_bitField0_ = 0;
      // Unknown tags are copied into this in-memory buffer through unknownFieldsCodedOutput, and
      // the finally block turns the buffer into the final unknownFields ByteString.
      com.google.protobuf.ByteString.Output unknownFields =
          com.google.protobuf.ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
              unknownFields);
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs (field number << 3) | wire type, with wire type 0 for varints and 2 for
          // length-delimited data. readTag returns 0 at the end of input, which the case below
          // turns into loop exit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Any tag without its own case goes to parseUnknownField, which copies it into the
            // unknown buffer. That includes a known field number sent with an unexpected wire
            // type, such as tag 10 for field 1. A false return ends the loop.
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 as a varint. A scalar simply overwrites, so if the field appears
            // twice the later value wins, and has-bit 0x1 is set either way.
            case 8: {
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
            // Tag 56 = 7 << 3 | 0 is field 7 sent unpacked, one varint per tag. The list is
            // allocated on the first element and grows with each further tag.
            case 56: {
              if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                hpxInputGain_ = new ArrayList<Integer>();
                mutable_bitField0_ |= 0x00000040;
              }
              hpxInputGain_.add(input.readInt32());
              break;
            }
            // Tag 58 = 7 << 3 | 2 is the packed form of field 7: a byte length, then back-to-back
            // varints. Both forms may appear in the same input and feed the same list in arrival
            // order.
            case 58: {
              // pushLimit caps reading at the stated length and returns the old limit, which
              // popLimit restores. For example, a length of 3 lets the loop read 1 (one byte) and
              // 300 (two bytes) and then stop at the limit.
              int length = input.pushLimit(input.readRawVarint32());
              // The list is allocated only when the packed run holds at least one byte, so a
              // zero-length run leaves the shared empty list from initFields in place.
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
            // Fields 8, 9 and 11 repeat the field 7 pattern with unpacked/packed tag pairs 64/66,
            // 72/74 and 88/90. Each uses its own allocation bit: 0x80, 0x100 and 0x400.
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
            // Tag 80 is field 10. Its has-bit is 0x40, the next free bit after fields 1 to 6,
            // because the repeated fields 7 to 9 take no has-bits in the message. The 0x40 in
            // mutable_bitField0_ is a different variable.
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
            // Fields 12 and 13 (tags 96 and 104) take the message has-bits 0x80 and 0x100.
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
            // Tag 114 = 14 << 3 | 2 is a length-delimited sub-message. If field 14 was seen
            // before, the earlier value becomes a builder and the new one is merged into it, so
            // repeated occurrences combine instead of the last one replacing the rest.
            case 114: {
              TechWowHdx2.WowHdx.Builder subBuilder = null;
              if (((bitField0_ & 0x00000200) == 0x00000200)) {
                subBuilder = wowhdx_.toBuilder();
              }
              wowhdx_ = input.readMessage(TechWowHdx2.WowHdx.PARSER, extensionRegistry);
              // The merged result is made with buildPartial, so no initialization check is run on
              // the sub-message at this point.
              if (subBuilder != null) {
                subBuilder.mergeFrom(wowhdx_);
                wowhdx_ = subBuilder.buildPartial();
              }
              // The has-bit is set only after the read, so the test at the top of this case sees
              // earlier occurrences only.
              bitField0_ |= 0x00000200;
              break;
            }
            // Fields 15 to 21 and 23 follow the same merge-on-repeat pattern, with tags 122, 130,
            // 138, 146, 154, 162, 170 and 186 and has-bits 0x400 up to 0x20000. Field 22 has no
            // case, so its bytes land in unknownFields if present.
            case 122: {
              TechGeq10B2.Geq10b.Builder subBuilder = null;
              if (((bitField0_ & 0x00000400) == 0x00000400)) {
                subBuilder = geq10B_.toBuilder();
              }
              geq10B_ = input.readMessage(TechGeq10B2.Geq10b.PARSER, extensionRegistry);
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
              aeq_ = input.readMessage(TechAeq2.Aeq.PARSER, extensionRegistry);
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
              enhance2_ = input.readMessage(TechEnhance22.Enhance2.PARSER, extensionRegistry);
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
              hpx_ = input.readMessage(TechHpx2.Hpx.PARSER, extensionRegistry);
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
            // Tag 250 = 31 << 3 | 2. Each occurrence appends one parsed locator. Unlike the
            // singular message fields nothing is merged, so two identical entries stay as two list
            // elements.
            case 250: {
              if (!((mutable_bitField0_ & 0x00400000) == 0x00400000)) {
                multichRoom_ = new ArrayList<Locator.ResourceLocator>();
                mutable_bitField0_ |= 0x00400000;
              }
              multichRoom_.add(input.readMessage(Locator.ResourceLocator.PARSER, extensionRegistry));
              break;
            }
            // Fields 32 to 35 use tags 258, 266, 274 and 282 and allocation bits 0x00800000,
            // 0x01000000, 0x02000000 and 0x04000000, in the same way as field 31.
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
            // Tag 322 = 40 << 3 | 2 is the highest field handled. Its has-bit is 0x40000, the slot
            // after field 23's 0x20000, and it merges on repeat like the other singular messages.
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
        // Both exceptions leave as InvalidProtocolBufferException. An IOException's message is
        // carried over into a new one.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // setUnfinishedMessage(this) attaches the partly filled object to the exception, which is
        // how Builder.mergeFrom can still merge the fields read before the failure.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike. Only lists allocated during this parse are wrapped
        // read-only, so getters never expose a changeable ArrayList, while untouched lists keep
        // the shared empty list.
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
        // The flush pushes pending unknown bytes into the buffer. A flush error is swallowed, and
        // whatever reached the buffer is still captured by the inner finally.
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        } finally {
          this.unknownFields = unknownFields.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Entry point for every static parseFrom and parseDelimitedFrom below. parsePartialFrom runs
     * the stream constructor, and the AbstractParser base builds the byte-array, ByteString and
     * stream variants on top of it.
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
     * Has-bits for the 19 singular fields in field-number order: fields 1 to 6 at 0x1 to 0x20,
     * field 10 at 0x40, fields 12 and 13 at 0x80 and 0x100, fields 14 to 21 at 0x200 to 0x10000,
     * field 23 at 0x20000 and field 40 at 0x40000.
     */
    private int bitField0_;
    /**
     * The *_FIELD_NUMBER constants are the numbers shifted into the parse tags and passed to
     * writeInt32 and writeMessage in writeTo. For example 1 gives tag 8 and 14 gives tag 114.
     */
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

    /**
     * The repeated int fields 7, 8, 9 and 11 have no has-bits, so an empty list is their only way
     * of being absent, and an empty list is never written.
     */
    public static final int HPX_INPUT_GAIN_FIELD_NUMBER = 7;
    private List<Integer> hpxInputGain_;
    public static final int BYPASS_HPEQ_FIELD_NUMBER = 8;
    private List<Integer> bypassHpeq_;
    public static final int AEQ_ENABLE_FIELD_NUMBER = 9;
    private List<Integer> aeqEnable_;
    public static final int DC_CUT_ENABLE_FIELD_NUMBER = 10;
    private int dcCutEnable_;
    /**
     * Field 10's has-bit is 0x40 in this class. In the parse constructor's mutable_bitField0_ and
     * in the Builder, the same bit marks the field 7 list instead.
     */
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
    public static final int WOWHDX_HPF_COEF_FIELD_NUMBER = 40;
    private CoefWowhdxHpf2.WowhdxHpf wowhdxHpfCoef_;

    /**
     * Byte length of field 8's packed body, without tag or length prefix. getSerializedSize stores
     * it and writeTo prints it as the length prefix; -1 until the first size computation.
     */
    private int bypassHpeqMemoizedSerializedSize = -1;
    /**
     * Returns the stored list itself: read-only after parsing or buildPartial, or the shared empty
     * list. Callers cannot change the message through it.
     */
    @Override
    public List<Integer>
        getBypassHpeqList() {
      return bypassHpeq_;
    }
    @Override
    public int getBypassHpeqCount() {
      return bypassHpeq_.size();
    }
    @Override
    public int getBypassHpeq(int index) {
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

    /**
     * Same packed-length cache for field 11, read by writeTo after getSerializedSize has set it.
     */
    private int bypassModeMemoizedSerializedSize = -1;

    /**
     * Same packed-length cache for field 7, refreshed on each uncached getSerializedSize call.
     */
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

    @Override
    public int getDcCutEnable()
    {
      return this.dcCutEnable_; } 
    @Override
    public List<Integer> getBypassModeList() { return this.bypassMode_; } 
    @Override
    public int getBypassModeCount() {
      return this.bypassMode_.size();
    }

    @Override
    public int getBypassMode(int index) { return this.bypassMode_.get(index).intValue(); } 
    /**
     * From here on, each has-test compares the masked value with its decimal equal. For example
     * (bitField0_ & 0x80) is either 0 or 128, so comparing with 128 gives the same answer as
     * comparing with 0x80.
     */
    @Override
    public boolean hasLimiterMasterVol() {
      return (this.bitField0_ & 0x80) == 128;
    }

    @Override
    public int getLimiterMasterVol() {
      return this.limiterMasterVol_; } 
    @Override
    public boolean hasBypassGain() { return (this.bitField0_ & 0x100) == 256; } 
    @Override
    public int getBypassGain() {
      return this.bypassGain_;
    }

    @Override
    public boolean hasWowhdx() {
      return (this.bitField0_ & 0x200) == 512;
    }

    @Override
    public TechWowHdx2.WowHdx getWowhdx() {
      return this.wowhdx_;
    }

    @Override
    public boolean hasGeq10B() {
      return (this.bitField0_ & 0x400) == 1024;
    }

    @Override
    public TechGeq10B2.Geq10b getGeq10B() {
      return this.geq10B_;
    }

    @Override
    public boolean hasAeq() {
      return (this.bitField0_ & 0x800) == 2048;
    }

    @Override
    public TechAeq2.Aeq getAeq() {
      return this.aeq_;
    }

    @Override
    public boolean hasEnhance2() {
      return (this.bitField0_ & 0x1000) == 4096;
    }

    @Override
    public TechEnhance22.Enhance2 getEnhance2() {
      return this.enhance2_;
    }

    @Override
    public boolean hasHpx() {
      return (this.bitField0_ & 0x2000) == 8192;
    }

    @Override
    public TechHpx2.Hpx getHpx() {
      return this.hpx_;
    }

    @Override
    public boolean hasTbhdCoef() {
      return (this.bitField0_ & 0x4000) == 16384;
    }

    @Override
    public CoefTbhd2.Tbhd getTbhdCoef() {
      return this.tbhdCoef_;
    }

    @Override
    public boolean hasWowhdxXoverCoef() {
      return (this.bitField0_ & 0x8000) == 32768;
    }

    @Override
    public CoefWowhdxXover2.WowhdxXover getWowhdxXoverCoef() {
      return this.wowhdxXoverCoef_;
    }

    @Override
    public boolean hasHpfCoef() {
      return (this.bitField0_ & 0x10000) == 65536;
    }

    @Override
    public CoefHpf2.Hpf getHpfCoef() {
      return this.hpfCoef_;
    }

    @Override
    public boolean hasModel() {
      return (this.bitField0_ & 0x20000) == 131072;
    }

    @Override
    public Listeningmodel.listeningModel getModel() {
      return this.model_;
    }

    @Override
    public List<Locator.ResourceLocator> getMultichRoomList() {
      return this.multichRoom_;
    }
    /**
     * Returns the same list typed as OrBuilder views, without wrapping or copying. The indexed
     * OrBuilder getters below likewise return the stored element.
     */
    public List<? extends Locator.ResourceLocatorOrBuilder> getMultichRoomOrBuilderList() {
      return this.multichRoom_;
    }
    @Override
    public int getMultichRoomCount() {
      return this.multichRoom_.size();
    }
    @Override
    public Locator.ResourceLocator getMultichRoom(int i) {
      return this.multichRoom_.get(i);
    }
    public Locator.ResourceLocatorOrBuilder getMultichRoomOrBuilder(int i) {
      return this.multichRoom_.get(i);
    }

    @Override
    public List<Locator.ResourceLocator> getFrontRoomList() {
      return this.frontRoom_;
    }
    public List<? extends Locator.ResourceLocatorOrBuilder> getFrontRoomOrBuilderList() {
      return this.frontRoom_;
    }
    @Override
    public int getFrontRoomCount() {
      return this.frontRoom_.size();
    }
    @Override
    public Locator.ResourceLocator getFrontRoom(int i) {
      return this.frontRoom_.get(i);
    }
    public Locator.ResourceLocatorOrBuilder getFrontRoomOrBuilder(int i) {
      return this.frontRoom_.get(i);
    }

    @Override
    public List<Locator.ResourceLocator> getWideRoomList() {
      return this.wideRoom_;
    }
    public List<? extends Locator.ResourceLocatorOrBuilder> getWideRoomOrBuilderList() {
      return this.wideRoom_;
    }
    @Override
    public int getWideRoomCount() {
      return this.wideRoom_.size();
    }
    @Override
    public Locator.ResourceLocator getWideRoom(int i) {
      return this.wideRoom_.get(i);
    }
    public Locator.ResourceLocatorOrBuilder getWideRoomOrBuilder(int i) {
      return this.wideRoom_.get(i);
    }

    @Override
    public List<Locator.ResourceLocator> getHpeqCoefList() {
      return this.hpeqCoef_;
    }
    public List<? extends Locator.ResourceLocatorOrBuilder> getHpeqCoefOrBuilderList() {
      return this.hpeqCoef_;
    }
    @Override
    public int getHpeqCoefCount() {
      return this.hpeqCoef_.size();
    }
    @Override
    public Locator.ResourceLocator getHpeqCoef(int i) {
      return this.hpeqCoef_.get(i);
    }
    public Locator.ResourceLocatorOrBuilder getHpeqCoefOrBuilder(int i) {
      return this.hpeqCoef_.get(i);
    }

    @Override
    public List<Locator.ResourceLocator> getAeqCoefList() {
      return this.aeqCoef_;
    }
    public List<? extends Locator.ResourceLocatorOrBuilder> getAeqCoefOrBuilderList() {
      return this.aeqCoef_;
    }
    @Override
    public int getAeqCoefCount() {
      return this.aeqCoef_.size();
    }
    @Override
    public Locator.ResourceLocator getAeqCoef(int i) {
      return this.aeqCoef_.get(i);
    }
    public Locator.ResourceLocatorOrBuilder getAeqCoefOrBuilder(int i) {
      return this.aeqCoef_.get(i);
    }

    @Override
    public boolean hasWowhdxHpfCoef() {
      return (this.bitField0_ & 0x40000) == 262144;
    }

    @Override
    public CoefWowhdxHpf2.WowhdxHpf getWowhdxHpfCoef() {
      return this.wowhdxHpfCoef_;
    }

    /**
     * Sets every field to its proto default. It runs in the stream constructor before reading and
     * once on the default instance. It leaves bitField0_ untouched, so all has-tests stay false
     * until a field is actually read.
     */
    private void initFields() {
      this.outputDevice_ = 0;
      this.postmixGain_ = 0;
      this.hpfEnable_ = 0;
      this.limiter_ = 0;
      this.hpxStereoMode_ = 0;
      this.hpxMultiCh_ = 0;
      this.hpxInputGain_ = Collections.emptyList();
      this.bypassHpeq_ = Collections.emptyList();
      this.aeqEnable_ = Collections.emptyList();
      this.dcCutEnable_ = 0;
      this.bypassMode_ = Collections.emptyList();
      this.limiterMasterVol_ = 0;
      this.bypassGain_ = 0;
      this.wowhdx_ = TechWowHdx2.WowHdx.getDefaultInstance();
      this.geq10B_ = TechGeq10B2.Geq10b.getDefaultInstance();
      this.aeq_ = TechAeq2.Aeq.getDefaultInstance();
      this.enhance2_ = TechEnhance22.Enhance2.getDefaultInstance();
      this.hpx_ = TechHpx2.Hpx.getDefaultInstance();
      this.tbhdCoef_ = CoefTbhd2.Tbhd.getDefaultInstance();
      this.wowhdxXoverCoef_ = CoefWowhdxXover2.WowhdxXover.getDefaultInstance();
      this.hpfCoef_ = CoefHpf2.Hpf.getDefaultInstance();
      this.model_ = Listeningmodel.listeningModel.getDefaultInstance();
      this.multichRoom_ = Collections.emptyList();
      this.frontRoom_ = Collections.emptyList();
      this.wideRoom_ = Collections.emptyList();
      this.hpeqCoef_ = Collections.emptyList();
      this.aeqCoef_ = Collections.emptyList();
      this.wowhdxHpfCoef_ = CoefWowhdxHpf2.WowhdxHpf.getDefaultInstance();
    }

    /**
     * The check tests no fields. The memo starts at -1, the first call stores 1, and every call
     * returns true.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      this.memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutput)
      throws IOException {
      // Called for its side effect: it fills the four packed-length caches that the length
      // prefixes below print. Without it, the first writeTo on a fresh message would print their
      // starting value -1 as lengths.
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        codedOutput.writeInt32(1, this.outputDevice_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        codedOutput.writeInt32(2, this.postmixGain_);
      }
      if ((this.bitField0_ & 0x4) == 4) {
        codedOutput.writeInt32(3, this.hpfEnable_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        codedOutput.writeInt32(4, this.limiter_);
      }
      if ((this.bitField0_ & 0x10) == 16) {
        codedOutput.writeInt32(5, this.hpxStereoMode_);
      }
      if ((this.bitField0_ & 0x20) == 32) {
        codedOutput.writeInt32(6, this.hpxMultiCh_);
      }
      // Packed field 7 goes out as tag 58, the cached body length, then each value with no tag.
      // For an empty list neither tag nor length is written, and the loop below runs zero times.
      if (getHpxInputGainList().size() > 0) {
        codedOutput.writeRawVarint32(58);
        codedOutput.writeRawVarint32(this.hpxInputGainMemoizedSerializedSize);
      }
      int i;
      for (i = 0; i < this.hpxInputGain_.size(); i++) {
        codedOutput.writeInt32NoTag(this.hpxInputGain_.get(i).intValue());
      }
      if (getBypassHpeqList().size() > 0) {
        codedOutput.writeRawVarint32(66);
        codedOutput.writeRawVarint32(this.bypassHpeqMemoizedSerializedSize);
      }
      for (i = 0; i < this.bypassHpeq_.size(); i++) {
        codedOutput.writeInt32NoTag(this.bypassHpeq_.get(i).intValue());
      }
      if (getAeqEnableList().size() > 0) {
        codedOutput.writeRawVarint32(74);
        codedOutput.writeRawVarint32(this.aeqEnableMemoizedSerializedSize);
      }
      for (i = 0; i < this.aeqEnable_.size(); i++) {
        codedOutput.writeInt32NoTag(this.aeqEnable_.get(i).intValue());
      }
      // Field 10 is written after fields 7 to 9, so the output stays in ascending field-number
      // order. The rest of the method keeps that order through field 40.
      if ((this.bitField0_ & 0x40) == 64) {
        codedOutput.writeInt32(10, this.dcCutEnable_);
      }
      if (getBypassModeList().size() > 0) {
        codedOutput.writeRawVarint32(90);
        codedOutput.writeRawVarint32(this.bypassModeMemoizedSerializedSize);
      }
      for (i = 0; i < this.bypassMode_.size(); i++) {
        codedOutput.writeInt32NoTag(this.bypassMode_.get(i).intValue());
      }
      if ((this.bitField0_ & 0x80) == 128) {
        codedOutput.writeInt32(12, this.limiterMasterVol_);
      }
      if ((this.bitField0_ & 0x100) == 256) {
        codedOutput.writeInt32(13, this.bypassGain_);
      }
      if ((this.bitField0_ & 0x200) == 512) {
        codedOutput.writeMessage(14, this.wowhdx_);
      }
      if ((this.bitField0_ & 0x400) == 1024) {
        codedOutput.writeMessage(15, this.geq10B_);
      }
      if ((this.bitField0_ & 0x800) == 2048) {
        codedOutput.writeMessage(16, this.aeq_);
      }
      if ((this.bitField0_ & 0x1000) == 4096) {
        codedOutput.writeMessage(17, this.enhance2_);
      }
      if ((this.bitField0_ & 0x2000) == 8192) {
        codedOutput.writeMessage(18, this.hpx_);
      }
      if ((this.bitField0_ & 0x4000) == 16384) {
        codedOutput.writeMessage(19, this.tbhdCoef_);
      }
      if ((this.bitField0_ & 0x8000) == 32768) {
        codedOutput.writeMessage(20, this.wowhdxXoverCoef_);
      }
      if ((this.bitField0_ & 0x10000) == 65536) {
        codedOutput.writeMessage(21, this.hpfCoef_);
      }
      if ((this.bitField0_ & 0x20000) == 131072) {
        codedOutput.writeMessage(23, this.model_);
      }
      // Each locator is written as its own field 31 entry; writeMessage adds tag and length prefix
      // for every element.
      for (i = 0; i < this.multichRoom_.size(); i++) {
        codedOutput.writeMessage(31, this.multichRoom_.get(i));
      }
      for (i = 0; i < this.frontRoom_.size(); i++) {
        codedOutput.writeMessage(32, this.frontRoom_.get(i));
      }
      for (i = 0; i < this.wideRoom_.size(); i++) {
        codedOutput.writeMessage(33, this.wideRoom_.get(i));
      }
      for (i = 0; i < this.hpeqCoef_.size(); i++) {
        codedOutput.writeMessage(34, this.hpeqCoef_.get(i));
      }
      for (i = 0; i < this.aeqCoef_.size(); i++) {
        codedOutput.writeMessage(35, this.aeqCoef_.get(i));
      }
      if ((this.bitField0_ & 0x40000) == 262144) {
        codedOutput.writeMessage(40, this.wowhdxHpfCoef_);
      }
      // Unknown bytes kept from parsing or merging always go last, after every known field,
      // whatever their original position in the input.
      codedOutput.writeRawBytes(this.unknownFields);
    }

    /**
     * The result is memoized in memoizedSerializedSize, where -1 means not yet computed. The memo
     * stays valid because fields never change after construction.
     */
    @Override
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      // Each present int32 costs its tag byte plus its varint. A negative value always takes 10
      // bytes because int32 is sign-extended to 64 bits on the wire, so -1 in field 1 costs 11
      // bytes.
      if ((this.bitField0_ & 0x1) == 1) {
        size += CodedOutputStream.computeInt32Size(1, this.outputDevice_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        size += CodedOutputStream.computeInt32Size(2, this.postmixGain_);
      }
      if ((this.bitField0_ & 0x4) == 4) {
        size += CodedOutputStream.computeInt32Size(3, this.hpfEnable_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        size += CodedOutputStream.computeInt32Size(4, this.limiter_);
      }
      if ((this.bitField0_ & 0x10) == 16) {
        size += CodedOutputStream.computeInt32Size(5, this.hpxStereoMode_);
      }
      if ((this.bitField0_ & 0x20) == 32) {
        size += CodedOutputStream.computeInt32Size(6, this.hpxMultiCh_);
      }
      // Packed field 7: dataSize sums the untagged varint lengths. For example, [1, 300] gives 1 +
      // 2 = 3, and adding the tag 58 and the length 3, one byte each, makes 5 bytes in all.
      int dataSize = 0;
      int i;
      for (i = 0; i < this.hpxInputGain_.size(); i++) {
        dataSize += CodedOutputStream.computeInt32SizeNoTag(this.hpxInputGain_.get(i).intValue());
      }
      size += dataSize;
      // Tag and length are counted only for a non-empty list, matching writeTo, which writes
      // neither for an empty one. size++ counts the tag as one byte, which holds because 58 is
      // below 128.
      if (!getHpxInputGainList().isEmpty()) {
        size++;
        size += CodedOutputStream.computeRawVarint32Size(dataSize);
      }
      // Stored even when 0, so writeTo always finds a value computed from the current list.
      this.hpxInputGainMemoizedSerializedSize = dataSize;

      // Field 8 repeats the same computation with tag 66, also a one-byte tag.
      dataSize = 0;
      for (i = 0; i < this.bypassHpeq_.size(); i++) {
        dataSize += CodedOutputStream.computeInt32SizeNoTag(this.bypassHpeq_.get(i).intValue());
      }
      size += dataSize;
      if (!getBypassHpeqList().isEmpty()) {
        size++;
        size += CodedOutputStream.computeRawVarint32Size(dataSize);
      }
      this.bypassHpeqMemoizedSerializedSize = dataSize;

      // Field 9 does the same with tag 74.
      dataSize = 0;
      for (i = 0; i < this.aeqEnable_.size(); i++) {
        dataSize += CodedOutputStream.computeInt32SizeNoTag(this.aeqEnable_.get(i).intValue());
      }
      size += dataSize;
      if (!getAeqEnableList().isEmpty()) {
        size++;
        size += CodedOutputStream.computeRawVarint32Size(dataSize);
      }
      this.aeqEnableMemoizedSerializedSize = dataSize;
      if ((this.bitField0_ & 0x40) == 64) {
        size += CodedOutputStream.computeInt32Size(10, this.dcCutEnable_);
      }

      // Field 11 does the same with tag 90, the last packed field and still a one-byte tag.
      dataSize = 0;
      for (i = 0; i < this.bypassMode_.size(); i++) {
        dataSize += CodedOutputStream.computeInt32SizeNoTag(this.bypassMode_.get(i).intValue());
      }
      size += dataSize;
      if (!getBypassModeList().isEmpty()) {
        size++;
        size += CodedOutputStream.computeRawVarint32Size(dataSize);
      }
      this.bypassModeMemoizedSerializedSize = dataSize;
      if ((this.bitField0_ & 0x80) == 128) {
        size += CodedOutputStream.computeInt32Size(12, this.limiterMasterVol_);
      }
      if ((this.bitField0_ & 0x100) == 256) {
        size += CodedOutputStream.computeInt32Size(13, this.bypassGain_);
      }
      // computeMessageSize counts the tag, the length prefix and the sub-message's own serialized
      // size.
      if ((this.bitField0_ & 0x200) == 512) {
        size += CodedOutputStream.computeMessageSize(14, this.wowhdx_);
      }
      if ((this.bitField0_ & 0x400) == 1024) {
        size += CodedOutputStream.computeMessageSize(15, this.geq10B_);
      }
      if ((this.bitField0_ & 0x800) == 2048) {
        size += CodedOutputStream.computeMessageSize(16, this.aeq_);
      }
      if ((this.bitField0_ & 0x1000) == 4096) {
        size += CodedOutputStream.computeMessageSize(17, this.enhance2_);
      }
      if ((this.bitField0_ & 0x2000) == 8192) {
        size += CodedOutputStream.computeMessageSize(18, this.hpx_);
      }
      if ((this.bitField0_ & 0x4000) == 16384) {
        size += CodedOutputStream.computeMessageSize(19, this.tbhdCoef_);
      }
      if ((this.bitField0_ & 0x8000) == 32768) {
        size += CodedOutputStream.computeMessageSize(20, this.wowhdxXoverCoef_);
      }
      if ((this.bitField0_ & 0x10000) == 65536) {
        size += CodedOutputStream.computeMessageSize(21, this.hpfCoef_);
      }
      if ((this.bitField0_ & 0x20000) == 131072) {
        size += CodedOutputStream.computeMessageSize(23, this.model_);
      }
      // Repeated messages cost tag, length and body once per element; an empty list adds nothing.
      for (i = 0; i < this.multichRoom_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(31, this.multichRoom_.get(i));
      }
      for (i = 0; i < this.frontRoom_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(32, this.frontRoom_.get(i));
      }
      for (i = 0; i < this.wideRoom_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(33, this.wideRoom_.get(i));
      }
      for (i = 0; i < this.hpeqCoef_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(34, this.hpeqCoef_.get(i));
      }
      for (i = 0; i < this.aeqCoef_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(35, this.aeqCoef_.get(i));
      }
      if ((this.bitField0_ & 0x40000) == 262144) {
        size += CodedOutputStream.computeMessageSize(40, this.wowhdxHpfCoef_);
      }
      // Unknown bytes count at their raw length because writeTo copies them unchanged.
      size += this.unknownFields.size();
      this.memoizedSerializedSize = size;
      return size;
    }

    /**
     * Delegates Java serialization to the base class's writeReplace, so the object stream receives
     * whatever that method returns instead of this object's fields.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException { return super.writeReplace(); }

    /**
     * All static parse helpers delegate to PARSER. The overloads differ only in input form and
     * optional extension registry, and the delimited forms first read a varint length prefix to
     * know where the message ends.
     */
    public static Postmix parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Postmix parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return PARSER.parseFrom(data, extensionRegistry); } 
    public static Postmix parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data); } 
    public static Postmix parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return PARSER.parseFrom(data, extensionRegistry); } 
    public static Postmix parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input); } 
    public static Postmix parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return PARSER.parseFrom(input, extensionRegistry); } 
    public static Postmix parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input); } 
    public static Postmix parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return PARSER.parseDelimitedFrom(input, extensionRegistry); } 
    public static Postmix parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input); } 
    public static Postmix parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Every builder starts empty, with all fields at their defaults and no bits set.
     */
    public static Builder newBuilder() {
      return Builder.create(); } 
    @Override
    public Builder newBuilderForType() {
      return newBuilder(); } 
    /**
     * Starts a fresh builder and merges the prototype into it, so the builder begins with the
     * prototype's set fields, its lists taken over and its unknown bytes.
     */
    public static Builder newBuilder(Postmix prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * The builder shares the message's lists until its first list edit copies them, so the message
     * itself is never changed.
     */
    @Override
    public Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Mutable counterpart used to assemble a Postmix. Its bitField0_ uses a wider layout than the
     * message: singular fields keep has-bits, and each repeated list also owns a bit saying
     * whether the builder holds a private ArrayList it may change in place.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<Postmix, Builder>
        implements PostmixOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets each field to its default and clears its builder bit. For a list this also drops
       * the owned mark, so the next add starts from a fresh copy. For example, ~0x00100000 removes
       * only hpfCoef_'s has-bit.
       */
      @Override
      public Builder clear() {
        super.clear();
        outputDevice_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        postmixGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        hpfEnable_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        limiter_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        hpxStereoMode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        hpxMultiCh_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        hpxInputGain_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
        bypassHpeq_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
        aeqEnable_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000100);
        dcCutEnable_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        bypassMode_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000400);
        limiterMasterVol_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        bypassGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        wowhdx_ = TechWowHdx2.WowHdx.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00002000);
        geq10B_ = TechGeq10B2.Geq10b.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00004000);
        aeq_ = TechAeq2.Aeq.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00008000);
        enhance2_ = TechEnhance22.Enhance2.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00010000);
        hpx_ = TechHpx2.Hpx.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00020000);
        tbhdCoef_ = CoefTbhd2.Tbhd.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00040000);
        wowhdxXoverCoef_ = CoefWowhdxXover2.WowhdxXover.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00080000);
        hpfCoef_ = CoefHpf2.Hpf.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00100000);
        model_ = Listeningmodel.listeningModel.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00200000);
        multichRoom_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00400000);
        frontRoom_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00800000);
        wideRoom_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x01000000);
        hpeqCoef_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x02000000);
        aeqCoef_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x04000000);
        wowhdxHpfCoef_ = CoefWowhdxHpf2.WowhdxHpf.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x08000000);
        return this;
      }

      /**
       * Copies by building a partial message and merging it into a new builder. As a side effect
       * this builder's owned lists are frozen, as buildPartial always does, so its next list edit
       * copies first.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Postmix getDefaultInstanceForType() {
        return Postmix.getDefaultInstance();
      }

      /**
       * Same as buildPartial plus the initialization check. For Postmix that check returns true on
       * a fresh message, so the exception branch is not taken here.
       */
      @Override
      public Postmix build() {
        Postmix result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      // Builder bits of singular fields are packed into the message's own has-bits;
      // repeated fields only have their mutable-copy bit cleared once frozen.
      @Override
      public Postmix buildPartial() {
        // The constructor takes the unknown bytes; the fields are copied in one by one below.
        Postmix result = new Postmix(this);
        // from_bitField0_ is a snapshot of the builder bits and to_bitField0_ collects the message
        // has-bits. For example, builder 0x200 (field 10) becomes message 0x40, and builder
        // 0x08000000 (field 40) becomes 0x40000.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.outputDevice_ = outputDevice_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.postmixGain_ = postmixGain_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.hpfEnable_ = hpfEnable_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.limiter_ = limiter_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.hpxStereoMode_ = hpxStereoMode_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.hpxMultiCh_ = hpxMultiCh_;
        // For a list the live bitField0_ is tested, not the snapshot. An owned ArrayList is
        // wrapped read-only and handed to the message, and the bit is cleared so the builder's
        // next add copies instead of changing the message's list.
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          hpxInputGain_ = Collections.unmodifiableList(hpxInputGain_);
          bitField0_ = (bitField0_ & ~0x00000040);
        }
        result.hpxInputGain_ = hpxInputGain_;
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          bypassHpeq_ = Collections.unmodifiableList(bypassHpeq_);
          bitField0_ = (bitField0_ & ~0x00000080);
        }
        result.bypassHpeq_ = bypassHpeq_;
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          aeqEnable_ = Collections.unmodifiableList(aeqEnable_);
          bitField0_ = (bitField0_ & ~0x00000100);
        }
        result.aeqEnable_ = aeqEnable_;
        // Field 10 moves from builder bit 0x200 to message bit 0x40, three places right, because
        // the message has no bits for lists 7 to 9.
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000040;
        }
        result.dcCutEnable_ = dcCutEnable_;
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
          bypassMode_ = Collections.unmodifiableList(bypassMode_);
          bitField0_ = (bitField0_ & ~0x00000400);
        }
        result.bypassMode_ = bypassMode_;
        // Builder bits 0x800 to 0x200000 land four places lower, at message bits 0x80 to 0x20000.
        // For example, 0x800 >> 4 = 0x80 for field 12 and 0x200000 >> 4 = 0x20000 for field 23.
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000080;
        }
        result.limiterMasterVol_ = limiterMasterVol_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000100;
        }
        result.bypassGain_ = bypassGain_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00000200;
        }
        // Sub-messages are handed over by reference; they are immutable messages, so sharing them
        // with the builder is harmless.
        result.wowhdx_ = wowhdx_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00000400;
        }
        result.geq10B_ = geq10B_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.aeq_ = aeq_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.enhance2_ = enhance2_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.hpx_ = hpx_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.tbhdCoef_ = tbhdCoef_;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.wowhdxXoverCoef_ = wowhdxXoverCoef_;
        if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.hpfCoef_ = hpfCoef_;
        if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.model_ = model_;
        // The five locator lists are frozen and handed over in the same way as the int lists, each
        // under its own owned mark.
        if (((bitField0_ & 0x00400000) == 0x00400000)) {
          multichRoom_ = Collections.unmodifiableList(multichRoom_);
          bitField0_ = (bitField0_ & ~0x00400000);
        }
        result.multichRoom_ = multichRoom_;
        if (((bitField0_ & 0x00800000) == 0x00800000)) {
          frontRoom_ = Collections.unmodifiableList(frontRoom_);
          bitField0_ = (bitField0_ & ~0x00800000);
        }
        result.frontRoom_ = frontRoom_;
        if (((bitField0_ & 0x01000000) == 0x01000000)) {
          wideRoom_ = Collections.unmodifiableList(wideRoom_);
          bitField0_ = (bitField0_ & ~0x01000000);
        }
        result.wideRoom_ = wideRoom_;
        if (((bitField0_ & 0x02000000) == 0x02000000)) {
          hpeqCoef_ = Collections.unmodifiableList(hpeqCoef_);
          bitField0_ = (bitField0_ & ~0x02000000);
        }
        result.hpeqCoef_ = hpeqCoef_;
        if (((bitField0_ & 0x04000000) == 0x04000000)) {
          aeqCoef_ = Collections.unmodifiableList(aeqCoef_);
          bitField0_ = (bitField0_ & ~0x04000000);
        }
        result.aeqCoef_ = aeqCoef_;
        // Builder bit 0x08000000 for field 40 maps to message bit 0x40000, the highest has-bit the
        // message uses.
        if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.wowhdxHpfCoef_ = wowhdxHpfCoef_;
        // Assigned last, replacing the 0 the builder constructor left, so the message's has-tests
        // reflect exactly the bits collected above.
        result.bitField0_ = to_bitField0_;
        return result;
      }

      // Repeated fields take over the other message's immutable list while ours is empty.
      @Override
      public Builder mergeFrom(Postmix other) {
        // Identity test with the default instance: merging it would change nothing, so the builder
        // is returned at once.
        if (other == Postmix.getDefaultInstance()) return this;
        // Scalars present in other overwrite ours; scalars absent there leave ours untouched, even
        // when ours are unset.
        if (other.hasOutputDevice()) {
          setOutputDevice(other.getOutputDevice());
        }
        if (other.hasPostmixGain()) {
          setPostmixGain(other.getPostmixGain());
        }
        if (other.hasHpfEnable()) {
          setHpfEnable(other.getHpfEnable());
        }
        if (other.hasLimiter()) {
          setLimiter(other.getLimiter());
        }
        if (other.hasHpxStereoMode()) {
          setHpxStereoMode(other.getHpxStereoMode());
        }
        if (other.hasHpxMultiCh()) {
          setHpxMultiCh(other.getHpxMultiCh());
        }
        if (!other.hpxInputGain_.isEmpty()) {
          if (hpxInputGain_.isEmpty()) {
            hpxInputGain_ = other.hpxInputGain_;
            // Clearing the owned mark protects other's list: the next add on this builder copies
            // it into a new ArrayList before writing.
            bitField0_ = (bitField0_ & ~0x00000040);
          } else {
            // When both sides hold entries, ours is made a private ArrayList and other's entries
            // are appended after ours. For example, [1, 2] merged with [3] gives [1, 2, 3].
            ensureHpxInputGainIsMutable();
            hpxInputGain_.addAll(other.hpxInputGain_);
          }

        }
        if (!other.bypassHpeq_.isEmpty()) {
          if (bypassHpeq_.isEmpty()) {
            bypassHpeq_ = other.bypassHpeq_;
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            ensureBypassHpeqIsMutable();
            bypassHpeq_.addAll(other.bypassHpeq_);
          }

        }
        if (!other.aeqEnable_.isEmpty()) {
          if (aeqEnable_.isEmpty()) {
            aeqEnable_ = other.aeqEnable_;
            bitField0_ = (bitField0_ & ~0x00000100);
          } else {
            ensureAeqEnableIsMutable();
            aeqEnable_.addAll(other.aeqEnable_);
          }

        }
        if (other.hasDcCutEnable()) {
          setDcCutEnable(other.getDcCutEnable());
        }
        if (!other.bypassMode_.isEmpty()) {
          if (bypassMode_.isEmpty()) {
            bypassMode_ = other.bypassMode_;
            bitField0_ = (bitField0_ & ~0x00000400);
          } else {
            ensureBypassModeIsMutable();
            bypassMode_.addAll(other.bypassMode_);
          }

        }
        if (other.hasLimiterMasterVol()) {
          setLimiterMasterVol(other.getLimiterMasterVol());
        }
        if (other.hasBypassGain()) {
          setBypassGain(other.getBypassGain());
        }
        // Sub-messages present in other are combined through the merge helpers rather than
        // replaced outright.
        if (other.hasWowhdx()) {
          mergeWowhdx(other.getWowhdx());
        }
        if (other.hasGeq10B()) {
          mergeGeq10B(other.getGeq10B());
        }
        if (other.hasAeq()) {
          mergeAeq(other.getAeq());
        }
        if (other.hasEnhance2()) {
          mergeEnhance2(other.getEnhance2());
        }
        if (other.hasHpx()) {
          mergeHpx(other.getHpx());
        }
        if (other.hasTbhdCoef()) {
          mergeTbhdCoef(other.getTbhdCoef());
        }
        if (other.hasWowhdxXoverCoef()) {
          mergeWowhdxXoverCoef(other.getWowhdxXoverCoef());
        }
        if (other.hasHpfCoef()) {
          mergeHpfCoef(other.getHpfCoef());
        }
        if (other.hasModel()) {
          mergeModel(other.getModel());
        }
        if (!other.multichRoom_.isEmpty()) {
          if (multichRoom_.isEmpty()) {
            multichRoom_ = other.multichRoom_;
            bitField0_ = (bitField0_ & ~0x00400000);
          } else {
            ensureMultichRoomIsMutable();
            multichRoom_.addAll(other.multichRoom_);
          }

        }
        if (!other.frontRoom_.isEmpty()) {
          if (frontRoom_.isEmpty()) {
            frontRoom_ = other.frontRoom_;
            bitField0_ = (bitField0_ & ~0x00800000);
          } else {
            ensureFrontRoomIsMutable();
            frontRoom_.addAll(other.frontRoom_);
          }

        }
        if (!other.wideRoom_.isEmpty()) {
          if (wideRoom_.isEmpty()) {
            wideRoom_ = other.wideRoom_;
            bitField0_ = (bitField0_ & ~0x01000000);
          } else {
            ensureWideRoomIsMutable();
            wideRoom_.addAll(other.wideRoom_);
          }

        }
        if (!other.hpeqCoef_.isEmpty()) {
          if (hpeqCoef_.isEmpty()) {
            hpeqCoef_ = other.hpeqCoef_;
            bitField0_ = (bitField0_ & ~0x02000000);
          } else {
            ensureHpeqCoefIsMutable();
            hpeqCoef_.addAll(other.hpeqCoef_);
          }

        }
        if (!other.aeqCoef_.isEmpty()) {
          if (aeqCoef_.isEmpty()) {
            aeqCoef_ = other.aeqCoef_;
            bitField0_ = (bitField0_ & ~0x04000000);
          } else {
            ensureAeqCoefIsMutable();
            aeqCoef_.addAll(other.aeqCoef_);
          }

        }
        if (other.hasWowhdxHpfCoef()) {
          mergeWowhdxHpfCoef(other.getWowhdxHpfCoef());
        }
        // Unknown bytes accumulate, ours first and then other's, so repeated merges keep every
        // unrecognized field from every source.
        this.setUnknownFields(
            this.getUnknownFields().concat(other.unknownFields));
        return this;
      }

      // A partially parsed message is still merged before the parse error is rethrown.
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Postmix parsedMessage = null;
        try {
          // The stream constructor already turns any IOException into
          // InvalidProtocolBufferException, so this single catch covers I/O failures too. The
          // finally block merges what was read either way before the error reaches the caller.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Postmix) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder bit layout: 0x1 to 0x20 for fields 1 to 6; 0x40, 0x80, 0x100 and 0x400 as owned
       * marks of lists 7, 8, 9 and 11; 0x200 for field 10; 0x800 to 0x200000 for fields 12 to 23;
       * 0x00400000 to 0x04000000 as owned marks of lists 31 to 35; 0x08000000 for field 40.
       */
      private int bitField0_;
      private int hpxMultiCh_;
      /**
       * Lists start as the shared immutable empty list and are copied into an ArrayList on their
       * first change.
       */
      private List<Integer> hpxInputGain_ = Collections.emptyList();
      private List<Integer> bypassHpeq_ = Collections.emptyList();
      private List<Integer> aeqEnable_ = Collections.emptyList();
      private int dcCutEnable_;
      private List<Integer> bypassMode_ = Collections.emptyList();
      private int limiterMasterVol_;
      private int bypassGain_;
      /**
       * Sub-message fields start at their default instances, never null, so getters work before
       * anything is set.
       */
      private TechWowHdx2.WowHdx wowhdx_ = TechWowHdx2.WowHdx.getDefaultInstance();
      private TechGeq10B2.Geq10b geq10B_ = TechGeq10B2.Geq10b.getDefaultInstance();
      private TechAeq2.Aeq aeq_ = TechAeq2.Aeq.getDefaultInstance();
      private TechEnhance22.Enhance2 enhance2_ = TechEnhance22.Enhance2.getDefaultInstance();
      private TechHpx2.Hpx hpx_ = TechHpx2.Hpx.getDefaultInstance();
      private CoefTbhd2.Tbhd tbhdCoef_ = CoefTbhd2.Tbhd.getDefaultInstance();
      private CoefWowhdxXover2.WowhdxXover wowhdxXoverCoef_ = CoefWowhdxXover2.WowhdxXover.getDefaultInstance();
      private CoefHpf2.Hpf hpfCoef_ = CoefHpf2.Hpf.getDefaultInstance();
      private Listeningmodel.listeningModel model_ = Listeningmodel.listeningModel.getDefaultInstance();
      private List<Locator.ResourceLocator> multichRoom_ = Collections.emptyList();
      private List<Locator.ResourceLocator> frontRoom_ = Collections.emptyList();
      private List<Locator.ResourceLocator> wideRoom_ = Collections.emptyList();
      private List<Locator.ResourceLocator> hpeqCoef_ = Collections.emptyList();
      private List<Locator.ResourceLocator> aeqCoef_ = Collections.emptyList();
      private CoefWowhdxHpf2.WowhdxHpf wowhdxHpfCoef_ = CoefWowhdxHpf2.WowhdxHpf.getDefaultInstance();

      private int outputDevice_;

      @Override
      public boolean hasOutputDevice() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      @Override
      public int getOutputDevice() {
        return outputDevice_;
      }

      /**
       * Stores the value and sets its has-bit. Setting 0 still marks the field present, so it is
       * written out, unlike after clearOutputDevice, which drops both value and bit.
       */
      public Builder setOutputDevice(int value) {
        bitField0_ |= 0x00000001;
        outputDevice_ = value;

        return this;
      }

      public Builder clearOutputDevice() {
        bitField0_ = (bitField0_ & ~0x00000001);
        outputDevice_ = 0;

        return this;
      }

      private int postmixGain_;

      @Override
      public boolean hasPostmixGain() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      @Override
      public int getPostmixGain() {
        return postmixGain_;
      }

      /**
       * Same pattern for field 2 at builder bit 0x2.
       */
      public Builder setPostmixGain(int value) {
        bitField0_ |= 0x00000002;
        postmixGain_ = value;

        return this;
      }

      public Builder clearPostmixGain() {
        bitField0_ = (bitField0_ & ~0x00000002);
        postmixGain_ = 0;

        return this;
      }

      private int hpfEnable_;

      @Override
      public boolean hasHpfEnable() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      @Override
      public int getHpfEnable() {
        return hpfEnable_;
      }

      /**
       * Same pattern for field 3 at builder bit 0x4.
       */
      public Builder setHpfEnable(int value) {
        bitField0_ |= 0x00000004;
        hpfEnable_ = value;

        return this;
      }

      public Builder clearHpfEnable() {
        bitField0_ = (bitField0_ & ~0x00000004);
        hpfEnable_ = 0;

        return this;
      }

      private int limiter_;

      @Override
      public boolean hasLimiter() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }

      @Override
      public int getLimiter() {
        return limiter_;
      }

      /**
       * Same pattern for field 4 at builder bit 0x8.
       */
      public Builder setLimiter(int value) {
        bitField0_ |= 0x00000008;
        limiter_ = value;

        return this;
      }

      public Builder clearLimiter() {
        bitField0_ = (bitField0_ & ~0x00000008);
        limiter_ = 0;

        return this;
      }

      private int hpxStereoMode_;

      @Override
      public boolean hasHpxStereoMode() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }

      @Override
      public int getHpxStereoMode() {
        return hpxStereoMode_;
      }

      /**
       * Same pattern for field 5 at builder bit 0x10; clearHpxStereoMode appears further down.
       */
      public Builder setHpxStereoMode(int value) {
        bitField0_ |= 0x00000010;
        hpxStereoMode_ = value;

        return this;
      }

      /**
       * Field 23 lives at builder bit 0x200000, which buildPartial maps to message bit 0x20000.
       */
      public boolean hasModel() { return ((bitField0_ & 0x00200000) == 0x00200000); }
      public Listeningmodel.listeningModel getModel() { return model_; }
      /**
       * Rejects null explicitly, then stores the value and sets the has-bit. Unless the value is
       * the default instance itself, a later mergeModel will merge into it rather than replace it.
       */
      public Builder setModel(Listeningmodel.listeningModel value) {
        if (value == null) {
          throw new NullPointerException();
        }
        model_ = value;
        bitField0_ |= 0x00200000;
        return this;
      }
      /**
       * Builds the given builder at call time and stores the result; the has-bit is set as in the
       * message overload.
       */
      public Builder setModel(
          Listeningmodel.listeningModel.Builder builderForValue) {
        model_ = builderForValue.build();
        bitField0_ |= 0x00200000;
        return this;
      }

      public boolean hasHpfCoef() { return ((bitField0_ & 0x00100000) == 0x00100000); }
      public CoefHpf2.Hpf getHpfCoef() { return hpfCoef_; }
      public Builder setHpfCoef(CoefHpf2.Hpf value) {
        if (value == null) {
          throw new NullPointerException();
        }
        hpfCoef_ = value;
        bitField0_ |= 0x00100000;
        return this;
      }
      public Builder setHpfCoef(
          CoefHpf2.Hpf.Builder builderForValue) {
        hpfCoef_ = builderForValue.build();
        bitField0_ |= 0x00100000;
        return this;
      }
      /**
       * Merges only when a value other than the default instance is already present, and otherwise
       * stores the incoming value as is. For example, with nothing set, merging X stores X;
       * merging Y next overlays Y's set fields onto X.
       */
      public Builder mergeHpfCoef(CoefHpf2.Hpf value) {
        if (((bitField0_ & 0x00100000) == 0x00100000) &&
            hpfCoef_ != CoefHpf2.Hpf.getDefaultInstance()) {
          hpfCoef_ =
            CoefHpf2.Hpf.newBuilder(hpfCoef_).mergeFrom(value).buildPartial();
        } else {
          hpfCoef_ = value;
        }
        bitField0_ |= 0x00100000;
        return this;
      }
      /**
       * 0xffefffff is ~0x00100000, so only hpfCoef_'s bit is dropped and the field returns to the
       * default instance.
       */
      public Builder clearHpfCoef() {
        hpfCoef_ = CoefHpf2.Hpf.getDefaultInstance();
        bitField0_ &= 0xffefffff;
        return this;
      }

      /**
       * Field 20 lives at builder bit 0x80000 and becomes message bit 0x8000 in buildPartial.
       */
      public boolean hasWowhdxXoverCoef() { return ((bitField0_ & 0x00080000) == 0x00080000); }
      public CoefWowhdxXover2.WowhdxXover getWowhdxXoverCoef() { return wowhdxXoverCoef_; }
      public Builder setWowhdxXoverCoef(CoefWowhdxXover2.WowhdxXover value) {
        if (value == null) {
          throw new NullPointerException();
        }
        wowhdxXoverCoef_ = value;
        bitField0_ |= 0x00080000;
        return this;
      }
      public Builder setWowhdxXoverCoef(
          CoefWowhdxXover2.WowhdxXover.Builder builderForValue) {
        wowhdxXoverCoef_ = builderForValue.build();
        bitField0_ |= 0x00080000;
        return this;
      }
      public Builder mergeWowhdxXoverCoef(CoefWowhdxXover2.WowhdxXover value) {
        if (((bitField0_ & 0x00080000) == 0x00080000) &&
            wowhdxXoverCoef_ != CoefWowhdxXover2.WowhdxXover.getDefaultInstance()) {
          wowhdxXoverCoef_ =
            CoefWowhdxXover2.WowhdxXover.newBuilder(wowhdxXoverCoef_).mergeFrom(value).buildPartial();
        } else {
          wowhdxXoverCoef_ = value;
        }
        bitField0_ |= 0x00080000;
        return this;
      }
      /**
       * 0xfff7ffff is ~0x00080000, which clears only field 20's bit.
       */
      public Builder clearWowhdxXoverCoef() {
        wowhdxXoverCoef_ = CoefWowhdxXover2.WowhdxXover.getDefaultInstance();
        bitField0_ &= 0xfff7ffff;
        return this;
      }

      /**
       * Field 19 lives at builder bit 0x40000, message bit 0x4000.
       */
      public boolean hasTbhdCoef() { return ((bitField0_ & 0x00040000) == 0x00040000); }
      public CoefTbhd2.Tbhd getTbhdCoef() { return tbhdCoef_; }
      public Builder setTbhdCoef(CoefTbhd2.Tbhd value) {
        if (value == null) {
          throw new NullPointerException();
        }
        tbhdCoef_ = value;
        bitField0_ |= 0x00040000;
        return this;
      }
      public Builder setTbhdCoef(
          CoefTbhd2.Tbhd.Builder builderForValue) {
        tbhdCoef_ = builderForValue.build();
        bitField0_ |= 0x00040000;
        return this;
      }
      public Builder mergeTbhdCoef(CoefTbhd2.Tbhd value) {
        if (((bitField0_ & 0x00040000) == 0x00040000) &&
            tbhdCoef_ != CoefTbhd2.Tbhd.getDefaultInstance()) {
          tbhdCoef_ =
            CoefTbhd2.Tbhd.newBuilder(tbhdCoef_).mergeFrom(value).buildPartial();
        } else {
          tbhdCoef_ = value;
        }
        bitField0_ |= 0x00040000;
        return this;
      }
      /**
       * 0xfffbffff is ~0x00040000, which clears only field 19's bit.
       */
      public Builder clearTbhdCoef() {
        tbhdCoef_ = CoefTbhd2.Tbhd.getDefaultInstance();
        bitField0_ &= 0xfffbffff;
        return this;
      }

      /**
       * Field 18 lives at builder bit 0x20000, message bit 0x2000.
       */
      public boolean hasHpx() { return ((bitField0_ & 0x00020000) == 0x00020000); }
      public TechHpx2.Hpx getHpx() { return hpx_; }
      public Builder setHpx(TechHpx2.Hpx value) {
        if (value == null) {
          throw new NullPointerException();
        }
        hpx_ = value;
        bitField0_ |= 0x00020000;
        return this;
      }
      public Builder setHpx(
          TechHpx2.Hpx.Builder builderForValue) {
        hpx_ = builderForValue.build();
        bitField0_ |= 0x00020000;
        return this;
      }
      public Builder mergeHpx(TechHpx2.Hpx value) {
        if (((bitField0_ & 0x00020000) == 0x00020000) &&
            hpx_ != TechHpx2.Hpx.getDefaultInstance()) {
          hpx_ =
            TechHpx2.Hpx.newBuilder(hpx_).mergeFrom(value).buildPartial();
        } else {
          hpx_ = value;
        }
        bitField0_ |= 0x00020000;
        return this;
      }
      /**
       * 0xfffdffff is ~0x00020000, which clears only field 18's bit.
       */
      public Builder clearHpx() {
        hpx_ = TechHpx2.Hpx.getDefaultInstance();
        bitField0_ &= 0xfffdffff;
        return this;
      }

      /**
       * Field 17 lives at builder bit 0x10000, message bit 0x1000.
       */
      public boolean hasEnhance2() { return ((bitField0_ & 0x00010000) == 0x00010000); }
      public TechEnhance22.Enhance2 getEnhance2() { return enhance2_; }
      public Builder setEnhance2(TechEnhance22.Enhance2 value) {
        if (value == null) {
          throw new NullPointerException();
        }
        enhance2_ = value;
        bitField0_ |= 0x00010000;
        return this;
      }
      public Builder setEnhance2(
          TechEnhance22.Enhance2.Builder builderForValue) {
        enhance2_ = builderForValue.build();
        bitField0_ |= 0x00010000;
        return this;
      }
      public Builder mergeEnhance2(TechEnhance22.Enhance2 value) {
        if (((bitField0_ & 0x00010000) == 0x00010000) &&
            enhance2_ != TechEnhance22.Enhance2.getDefaultInstance()) {
          enhance2_ =
            TechEnhance22.Enhance2.newBuilder(enhance2_).mergeFrom(value).buildPartial();
        } else {
          enhance2_ = value;
        }
        bitField0_ |= 0x00010000;
        return this;
      }
      /**
       * 0xfffeffff is ~0x00010000, which clears only field 17's bit.
       */
      public Builder clearEnhance2() {
        enhance2_ = TechEnhance22.Enhance2.getDefaultInstance();
        bitField0_ &= 0xfffeffff;
        return this;
      }

      /**
       * Field 16 lives at builder bit 0x8000, message bit 0x800.
       */
      public boolean hasAeq() { return ((bitField0_ & 0x00008000) == 0x00008000); }
      public TechAeq2.Aeq getAeq() { return aeq_; }
      public Builder setAeq(TechAeq2.Aeq value) {
        if (value == null) {
          throw new NullPointerException();
        }
        aeq_ = value;
        bitField0_ |= 0x00008000;
        return this;
      }
      public Builder setAeq(
          TechAeq2.Aeq.Builder builderForValue) {
        aeq_ = builderForValue.build();
        bitField0_ |= 0x00008000;
        return this;
      }
      public Builder mergeAeq(TechAeq2.Aeq value) {
        if (((bitField0_ & 0x00008000) == 0x00008000) &&
            aeq_ != TechAeq2.Aeq.getDefaultInstance()) {
          aeq_ =
            TechAeq2.Aeq.newBuilder(aeq_).mergeFrom(value).buildPartial();
        } else {
          aeq_ = value;
        }
        bitField0_ |= 0x00008000;
        return this;
      }
      /**
       * 0xffff7fff is ~0x00008000, which clears only field 16's bit.
       */
      public Builder clearAeq() {
        aeq_ = TechAeq2.Aeq.getDefaultInstance();
        bitField0_ &= 0xffff7fff;
        return this;
      }

      /**
       * Field 15 lives at builder bit 0x4000, message bit 0x400.
       */
      public boolean hasGeq10B() { return ((bitField0_ & 0x00004000) == 0x00004000); }
      public TechGeq10B2.Geq10b getGeq10B() { return geq10B_; }
      public Builder setGeq10B(TechGeq10B2.Geq10b value) {
        if (value == null) {
          throw new NullPointerException();
        }
        geq10B_ = value;
        bitField0_ |= 0x00004000;
        return this;
      }
      public Builder setGeq10B(
          TechGeq10B2.Geq10b.Builder builderForValue) {
        geq10B_ = builderForValue.build();
        bitField0_ |= 0x00004000;
        return this;
      }
      public Builder mergeGeq10B(TechGeq10B2.Geq10b value) {
        if (((bitField0_ & 0x00004000) == 0x00004000) &&
            geq10B_ != TechGeq10B2.Geq10b.getDefaultInstance()) {
          geq10B_ =
            TechGeq10B2.Geq10b.newBuilder(geq10B_).mergeFrom(value).buildPartial();
        } else {
          geq10B_ = value;
        }
        bitField0_ |= 0x00004000;
        return this;
      }
      /**
       * 0xffffbfff is ~0x00004000, which clears only field 15's bit.
       */
      public Builder clearGeq10B() {
        geq10B_ = TechGeq10B2.Geq10b.getDefaultInstance();
        bitField0_ &= 0xffffbfff;
        return this;
      }

      /**
       * Field 14 lives at builder bit 0x2000, message bit 0x200.
       */
      public boolean hasWowhdx() { return ((bitField0_ & 0x00002000) == 0x00002000); }
      public TechWowHdx2.WowHdx getWowhdx() { return wowhdx_; }
      public Builder setWowhdx(TechWowHdx2.WowHdx value) {
        if (value == null) {
          throw new NullPointerException();
        }
        wowhdx_ = value;
        bitField0_ |= 0x00002000;
        return this;
      }
      public Builder setWowhdx(
          TechWowHdx2.WowHdx.Builder builderForValue) {
        wowhdx_ = builderForValue.build();
        bitField0_ |= 0x00002000;
        return this;
      }
      public Builder mergeWowhdx(TechWowHdx2.WowHdx value) {
        if (((bitField0_ & 0x00002000) == 0x00002000) &&
            wowhdx_ != TechWowHdx2.WowHdx.getDefaultInstance()) {
          wowhdx_ =
            TechWowHdx2.WowHdx.newBuilder(wowhdx_).mergeFrom(value).buildPartial();
        } else {
          wowhdx_ = value;
        }
        bitField0_ |= 0x00002000;
        return this;
      }
      /**
       * 0xffffdfff is ~0x00002000, which clears only field 14's bit.
       */
      public Builder clearWowhdx() {
        wowhdx_ = TechWowHdx2.WowHdx.getDefaultInstance();
        bitField0_ &= 0xffffdfff;
        return this;
      }

      /**
       * Field 13 sits at builder bit 0x1000, message bit 0x100; clearBypassGain masks it off with
       * 0xffffefff.
       */
      public boolean hasBypassGain() { return ((bitField0_ & 0x00001000) == 0x00001000); }
      public int getBypassGain() { return bypassGain_; }
      public Builder setBypassGain(int value) {
        bitField0_ |= 0x00001000;
        bypassGain_ = value;
        return this;
      }
      public Builder clearBypassGain() {
        bitField0_ &= 0xffffefff;
        bypassGain_ = 0;
        return this;
      }

      /**
       * Field 12 sits at builder bit 0x800, message bit 0x80; clearLimiterMasterVol masks it off
       * with 0xfffff7ff.
       */
      public boolean hasLimiterMasterVol() { return ((bitField0_ & 0x00000800) == 0x00000800); }
      public int getLimiterMasterVol() { return limiterMasterVol_; }
      public Builder setLimiterMasterVol(int value) {
        bitField0_ |= 0x00000800;
        limiterMasterVol_ = value;
        return this;
      }
      public Builder clearLimiterMasterVol() {
        bitField0_ &= 0xfffff7ff;
        limiterMasterVol_ = 0;
        return this;
      }

      /**
       * Copy-on-write guard. If this builder does not yet own the list, because it is the shared
       * empty list, was taken from a message, or was frozen by buildPartial, the list is copied
       * into a new ArrayList and marked owned; later calls do nothing.
       */
      private void ensureBypassModeIsMutable() {
        if ((bitField0_ & 0x00000400) != 0x00000400) {
          bypassMode_ = new ArrayList<Integer>(bypassMode_);
          bitField0_ |= 0x00000400;
         }
      }
      /**
       * Returns a read-only view of the current list object. Once a copy-on-write replaces that
       * object, a view obtained earlier stops following this builder.
       */
      public List<Integer> getBypassModeList() {
        return Collections.unmodifiableList(bypassMode_);
      }
      public int getBypassModeCount() { return bypassMode_.size(); }
      public int getBypassMode(int index) { return bypassMode_.get(index); }
      /**
       * Replaces one element after the copy-on-write. An index outside 0..count-1 throws
       * IndexOutOfBoundsException from the ArrayList, after the copy has already been made.
       */
      public Builder setBypassMode(
          int index, int value) {
        ensureBypassModeIsMutable();
        bypassMode_.set(index, value);
        return this;
      }
      /**
       * Appends to the owned copy. A message built earlier keeps its frozen list because the copy
       * was taken first.
       */
      public Builder addBypassMode(int value) {
        ensureBypassModeIsMutable();
        bypassMode_.add(value);
        return this;
      }
      /**
       * Appends every value from the iterable into the owned copy, in iteration order.
       */
      public Builder addAllBypassMode(
          Iterable<? extends Integer> values) {
        ensureBypassModeIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, bypassMode_);
        return this;
      }
      /**
       * Drops the list and its owned mark, so a message built earlier keeps its own list and this
       * builder starts over from the shared empty list.
       */
      public Builder clearBypassMode() {
        bypassMode_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xfffffbff);
        return this;
      }

      /**
       * Field 10 uses builder bit 0x200, not the 0x40 it has in the message; buildPartial
       * translates between the two.
       */
      public boolean hasDcCutEnable() { return ((bitField0_ & 0x00000200) == 0x00000200); }
      public int getDcCutEnable() { return dcCutEnable_; }
      public Builder setDcCutEnable(int value) {
        bitField0_ |= 0x00000200;
        dcCutEnable_ = value;
        return this;
      }
      public Builder clearDcCutEnable() {
        bitField0_ &= 0xfffffdff;
        dcCutEnable_ = 0;
        return this;
      }

      /**
       * Same copy-on-write guard for field 9, under owned mark 0x100.
       */
      private void ensureAeqEnableIsMutable() {
        if ((bitField0_ & 0x00000100) != 0x00000100) {
          aeqEnable_ = new ArrayList<Integer>(aeqEnable_);
          bitField0_ |= 0x00000100;
         }
      }
      public List<Integer> getAeqEnableList() {
        return Collections.unmodifiableList(aeqEnable_);
      }
      public int getAeqEnableCount() { return aeqEnable_.size(); }
      public int getAeqEnable(int index) { return aeqEnable_.get(index); }
      public Builder setAeqEnable(
          int index, int value) {
        ensureAeqEnableIsMutable();
        aeqEnable_.set(index, value);
        return this;
      }
      public Builder addAeqEnable(int value) {
        ensureAeqEnableIsMutable();
        aeqEnable_.add(value);
        return this;
      }
      public Builder addAllAeqEnable(
          Iterable<? extends Integer> values) {
        ensureAeqEnableIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, aeqEnable_);
        return this;
      }
      /**
       * 0xfffffeff is ~0x100, which drops only field 9's owned mark.
       */
      public Builder clearAeqEnable() {
        aeqEnable_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xfffffeff);
        return this;
      }

      /**
       * Same copy-on-write guard for field 8, under owned mark 0x80.
       */
      private void ensureBypassHpeqIsMutable() {
        if ((bitField0_ & 0x00000080) != 0x00000080) {
          bypassHpeq_ = new ArrayList<Integer>(bypassHpeq_);
          bitField0_ |= 0x00000080;
         }
      }
      public List<Integer> getBypassHpeqList() {
        return Collections.unmodifiableList(bypassHpeq_);
      }
      public int getBypassHpeqCount() { return bypassHpeq_.size(); }
      public int getBypassHpeq(int index) { return bypassHpeq_.get(index); }
      public Builder setBypassHpeq(
          int index, int value) {
        ensureBypassHpeqIsMutable();
        bypassHpeq_.set(index, value);
        return this;
      }
      public Builder addBypassHpeq(int value) {
        ensureBypassHpeqIsMutable();
        bypassHpeq_.add(value);
        return this;
      }
      public Builder addAllBypassHpeq(
          Iterable<? extends Integer> values) {
        ensureBypassHpeqIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, bypassHpeq_);
        return this;
      }
      /**
       * 0xffffff7f is ~0x80, which drops only field 8's owned mark.
       */
      public Builder clearBypassHpeq() {
        bypassHpeq_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xffffff7f);
        return this;
      }

      /**
       * Same copy-on-write guard for field 7, under owned mark 0x40, the bit the message uses for
       * field 10.
       */
      private void ensureHpxInputGainIsMutable() {
        if ((bitField0_ & 0x00000040) != 0x00000040) {
          hpxInputGain_ = new ArrayList<Integer>(hpxInputGain_);
          bitField0_ |= 0x00000040;
         }
      }
      public List<Integer> getHpxInputGainList() {
        return Collections.unmodifiableList(hpxInputGain_);
      }
      public int getHpxInputGainCount() { return hpxInputGain_.size(); }
      public int getHpxInputGain(int index) { return hpxInputGain_.get(index); }
      public Builder setHpxInputGain(
          int index, int value) {
        ensureHpxInputGainIsMutable();
        hpxInputGain_.set(index, value);
        return this;
      }
      public Builder addHpxInputGain(int value) {
        ensureHpxInputGainIsMutable();
        hpxInputGain_.add(value);
        return this;
      }
      public Builder addAllHpxInputGain(
          Iterable<? extends Integer> values) {
        ensureHpxInputGainIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, hpxInputGain_);
        return this;
      }
      /**
       * 0xffffffbf is ~0x40, which drops only field 7's owned mark.
       */
      public Builder clearHpxInputGain() {
        hpxInputGain_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xffffffbf);
        return this;
      }

      /**
       * Field 6 sits at bit 0x20 in both builder and message; clearHpxMultiCh masks it off with
       * 0xffffffdf.
       */
      public boolean hasHpxMultiCh() { return ((bitField0_ & 0x00000020) == 0x00000020); }
      public int getHpxMultiCh() { return hpxMultiCh_; }
      public Builder setHpxMultiCh(int value) {
        bitField0_ |= 0x00000020;
        hpxMultiCh_ = value;
        return this;
      }
      public Builder clearHpxMultiCh() {
        bitField0_ &= 0xffffffdf;
        hpxMultiCh_ = 0;
        return this;
      }

      /**
       * 0xffffffef is ~0x10, which clears field 5's has-bit, the same bit in both layouts.
       */
      public Builder clearHpxStereoMode() {
        bitField0_ &= 0xffffffef;
        hpxStereoMode_ = 0;
        return this;
      }

      /**
       * Merges into a set, non-default value, else replaces it, as the other message fields do.
       */
      public Builder mergeModel(Listeningmodel.listeningModel value) {
        if (((bitField0_ & 0x00200000) == 0x00200000) &&
            model_ != Listeningmodel.listeningModel.getDefaultInstance()) {
          model_ =
            Listeningmodel.listeningModel.newBuilder(model_).mergeFrom(value).buildPartial();
        } else {
          model_ = value;
        }
        // The has-bit is set on both branches, so merging the default instance into an unset field
        // still marks model present and gets it written.
        bitField0_ |= 0x00200000;
        return this;
      }

      /**
       * The locator lists use the same copy-on-write scheme as the int lists, on bits 0x00400000
       * to 0x04000000.
       */
      private void ensureMultichRoomIsMutable() {
        if ((bitField0_ & 0x00400000) != 0x00400000) {
          multichRoom_ = new ArrayList<Locator.ResourceLocator>(multichRoom_);
          bitField0_ |= 0x00400000;
        }
      }
      /**
       * Read-only view of the current list object, subject to the same copy-on-write caveat as the
       * int list views.
       */
      public List<Locator.ResourceLocator> getMultichRoomList() {
        return Collections.unmodifiableList(multichRoom_);
      }
      public int getMultichRoomCount() { return multichRoom_.size(); }
      public Locator.ResourceLocator getMultichRoom(int index) { return multichRoom_.get(index); }

      /**
       * Owned mark 0x00800000 for field 32.
       */
      private void ensureFrontRoomIsMutable() {
        if ((bitField0_ & 0x00800000) != 0x00800000) {
          frontRoom_ = new ArrayList<Locator.ResourceLocator>(frontRoom_);
          bitField0_ |= 0x00800000;
        }
      }
      public List<Locator.ResourceLocator> getFrontRoomList() {
        return Collections.unmodifiableList(frontRoom_);
      }
      public int getFrontRoomCount() { return frontRoom_.size(); }
      public Locator.ResourceLocator getFrontRoom(int index) { return frontRoom_.get(index); }

      /**
       * Owned mark 0x01000000 for field 33.
       */
      private void ensureWideRoomIsMutable() {
        if ((bitField0_ & 0x01000000) != 0x01000000) {
          wideRoom_ = new ArrayList<Locator.ResourceLocator>(wideRoom_);
          bitField0_ |= 0x01000000;
        }
      }
      public List<Locator.ResourceLocator> getWideRoomList() {
        return Collections.unmodifiableList(wideRoom_);
      }
      public int getWideRoomCount() { return wideRoom_.size(); }
      public Locator.ResourceLocator getWideRoom(int index) { return wideRoom_.get(index); }

      /**
       * Owned mark 0x02000000 for field 34.
       */
      private void ensureHpeqCoefIsMutable() {
        if ((bitField0_ & 0x02000000) != 0x02000000) {
          hpeqCoef_ = new ArrayList<Locator.ResourceLocator>(hpeqCoef_);
          bitField0_ |= 0x02000000;
        }
      }
      public List<Locator.ResourceLocator> getHpeqCoefList() {
        return Collections.unmodifiableList(hpeqCoef_);
      }
      public int getHpeqCoefCount() { return hpeqCoef_.size(); }
      public Locator.ResourceLocator getHpeqCoef(int index) { return hpeqCoef_.get(index); }

      /**
       * Owned mark 0x04000000 for field 35, the last list mark.
       */
      private void ensureAeqCoefIsMutable() {
        if ((bitField0_ & 0x04000000) != 0x04000000) {
          aeqCoef_ = new ArrayList<Locator.ResourceLocator>(aeqCoef_);
          bitField0_ |= 0x04000000;
        }
      }
      public List<Locator.ResourceLocator> getAeqCoefList() {
        return Collections.unmodifiableList(aeqCoef_);
      }
      public int getAeqCoefCount() { return aeqCoef_.size(); }
      public Locator.ResourceLocator getAeqCoef(int index) { return aeqCoef_.get(index); }

      /**
       * Field 40 uses 0x08000000, the highest builder bit in use, which buildPartial maps to
       * message bit 0x40000.
       */
      public boolean hasWowhdxHpfCoef() { return ((bitField0_ & 0x08000000) == 0x08000000); }
      public CoefWowhdxHpf2.WowhdxHpf getWowhdxHpfCoef() { return wowhdxHpfCoef_; }
      /**
       * Same rule as the other merge helpers: merge into a present value other than the default
       * instance, otherwise store the incoming value; the has-bit is set either way.
       */
      public Builder mergeWowhdxHpfCoef(CoefWowhdxHpf2.WowhdxHpf value) {
        if (((bitField0_ & 0x08000000) == 0x08000000) &&
            wowhdxHpfCoef_ != CoefWowhdxHpf2.WowhdxHpf.getDefaultInstance()) {
          wowhdxHpfCoef_ =
            CoefWowhdxHpf2.WowhdxHpf.newBuilder(wowhdxHpfCoef_).mergeFrom(value).buildPartial();
        } else {
          wowhdxHpfCoef_ = value;
        }
        bitField0_ |= 0x08000000;
        return this;
      }

      /**
       * Has nothing to prepare in this lite builder, so the constructor's call has no effect.
       */
      private void maybeForceBuilderInitialization() {
      }

      /**
       * Reports the builder as complete regardless of its fields; build() relies on the message's
       * own check instead.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }
    }

    static {
      // Fills the default instance created at class load. Without this its list fields would be
      // null and its sub-message getters would return null.
      defaultInstance.initFields();
    }

    /**
     * Holds -1 before the first isInitialized call and 1 after it.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Set by getSerializedSize and stays valid because the fields do not change after
     * construction.
     */
    private int memoizedSerializedSize = -1;

    private static final long serialVersionUID = 0L;
  }

  /**
   * Read side shared by Premix and its Builder: two sub-message fields, five int32 fields and the
   * repeated bypassMode list, which has no has method.
   */
  public interface PremixOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasTvolhd();
    TechTruVolHd2.TruVolHd getTvolhd();

    boolean hasEnhance2();
    TechEnhance22.Enhance2 getEnhance2();

    boolean hasOutputDevice();
    int getOutputDevice();

    boolean hasStreamGain();
    int getStreamGain();

    List<Integer> getBypassModeList();
    int getBypassModeCount();
    int getBypassMode(int index);

    boolean hasStreamGainDownstream();
    int getStreamGainDownstream();

    boolean hasHeadroomLimit();
    int getHeadroomLimit();

    boolean hasHeadroomRatio();
    int getHeadroomRatio();
  }

  /**
   * Same design as Postmix on a smaller field set, fields 1 to 8. The message uses has-bits 0x1 to
   * 0x40, and the builder adds one owned mark for the list.
   */
  public static final class Premix extends GeneratedMessageLite
      implements PremixOrBuilder
  {
    /**
     * Assigned in the static block at the end of the class, after PARSER and the other static
     * fields have been initialized.
     */
    private static final Premix defaultInstance;
    private final ByteString unknownFields;
    /**
     * parsePartialFrom runs the stream constructor; the static parseFrom helpers below all go
     * through this object.
     */
    public static Parser<Premix> PARSER =
        new AbstractParser<Premix>() {
          @Override
          public Premix parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new Premix(input, extensionRegistry);
          }
        };
    /**
     * Message has-bits: tvolhd_ 0x1, enhance2_ 0x2, outputDevice_ 0x4, streamGain_ 0x8,
     * streamGainDownstream_ 0x10, headroomLimit_ 0x20 and headroomRatio_ 0x40; bypassMode_ has
     * none.
     */
    private int bitField0_;
    private TechTruVolHd2.TruVolHd tvolhd_;
    private TechEnhance22.Enhance2 enhance2_;
    private int outputDevice_;
    private int streamGain_;
    private List<Integer> bypassMode_;
    /**
     * Byte length of bypassMode_'s packed body, set by getSerializedSize and printed by writeTo as
     * the length prefix; -1 until then.
     */
    private int bypassModeMemoizedSerializedSize = -1;
    private int streamGainDownstream_;
    private int headroomLimit_;
    private int headroomRatio_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    /**
     * Used by Builder.buildPartial, which assigns the fields and has-bits right after; only the
     * unknown bytes come from here.
     */
    private Premix(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Creates the bare default instance; the static block fills its fields through initFields.
     */
    private Premix(boolean noInit) {
      this.unknownFields = ByteString.EMPTY;
    }

    /**
     * Resets every field to its default; bitField0_ is left alone, so nothing counts as present
     * afterwards.
     */
    private void initFields() {
      tvolhd_ = TechTruVolHd2.TruVolHd.getDefaultInstance();
      enhance2_ = TechEnhance22.Enhance2.getDefaultInstance();
      outputDevice_ = 0;
      streamGain_ = 0;
      bypassMode_ = Collections.emptyList();
      streamGainDownstream_ = 0;
      headroomLimit_ = 0;
      headroomRatio_ = 0;
    }

    public static Premix getDefaultInstance() {
      return defaultInstance;
    }

    public Premix getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads a Premix tag by tag, like the Postmix stream constructor. A failure leaves through
     * InvalidProtocolBufferException carrying the partly filled object.
     */
    private Premix(CodedInputStream input,
                   ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      boolean done;
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFields =
          ByteString.newOutput();

      CodedOutputStream output =
          CodedOutputStream.newInstance(unknownFields);
      done = false;
      try {
        while (!done) {
          int tag = 0;
          tag = input.readTag();
          // Declared fresh on each pass, so a builder from an earlier tag is never reused for a
          // later one.
          TechTruVolHd2.TruVolHd.Builder subBuilder1 = null;

          TechEnhance22.Enhance2.Builder subBuilder2 = null;

          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 = 1 << 3 | 2 is field 1. A repeat merges into the earlier value instead of
            // replacing it, as with Postmix's sub-messages.
            case 10:
              subBuilder1 = null;
              if ((this.bitField0_ & 0x1) == 1) {
                subBuilder1 = this.tvolhd_.toBuilder();
              }
              this.tvolhd_ =
                  input.readMessage(
                      TechTruVolHd2.TruVolHd.PARSER, extensionRegistry);
              if (subBuilder1 != null) {
                subBuilder1.mergeFrom(this.tvolhd_);
                this.tvolhd_ = subBuilder1.buildPartial();
              }
              this.bitField0_ |= 1;
              break;
            // Tag 18 = 2 << 3 | 2 is field 2, handled the same way under has-bit 0x2.
            case 18:
              subBuilder2 = null;
              if ((this.bitField0_ & 0x2) == 2) {
                subBuilder2 = this.enhance2_.toBuilder();
              }
              this.enhance2_ =
                  input.readMessage(
                      TechEnhance22.Enhance2.PARSER, extensionRegistry);
              if (subBuilder2 != null) {
                subBuilder2.mergeFrom(this.enhance2_);
                this.enhance2_ = subBuilder2.buildPartial();
              }
              this.bitField0_ |= 2;
              break;
            // Tags 24 and 32 are fields 3 and 4 as varints; a later occurrence overwrites an
            // earlier one.
            case 24:
              this.bitField0_ |= 4;
              this.outputDevice_ = input.readInt32();
              break;
            case 32:
              this.bitField0_ |= 8;
              this.streamGain_ = input.readInt32();
              break;
            // Tag 40 is field 5 unpacked and tag 42 its packed form. Both fill the same list,
            // allocated on first use under bit 0x10 of mutable_bitField0_.
            case 40:
              if ((mutable_bitField0_ & 0x10) != 16) {
                this.bypassMode_ = new ArrayList<>();
                mutable_bitField0_ |= 16;
              }
              this.bypassMode_.add(Integer.valueOf(input.readInt32()));
              break;
            case 42:
              // For example, a packed run of length 2 holding two one-byte varints adds two
              // entries, while a run of length 0 allocates nothing and leaves the empty list.
              int length = input.pushLimit(input.readRawVarint32());
              if (((mutable_bitField0_ & 0x10) != 16) && (input.getBytesUntilLimit() > 0)) {
                this.bypassMode_ = new ArrayList<>();
                mutable_bitField0_ |= 16;
              }
              while (input.getBytesUntilLimit() > 0) {
                this.bypassMode_.add(Integer.valueOf(input.readInt32()));
              }
              input.popLimit(length);
              break;
            // Fields 6, 7 and 8 (tags 48, 56 and 64) take has-bits 0x10, 0x20 and 0x40, one bit
            // below their builder bits because field 5 has no has-bit in the message.
            case 48:
              this.bitField0_ |= 16;
              this.streamGainDownstream_ = input.readInt32();
              break;
            case 56:
              this.bitField0_ |= 32;
              this.headroomLimit_ = input.readInt32();
              break;
            case 64:
              this.bitField0_ |= 64;
              this.headroomRatio_ = input.readInt32();
              break;
            // Unlisted tags, including field 5 with a wire type other than 0 or 2, go to the
            // unknown buffer.
            default:
              // Unknown tags are kept; stop when they cannot be parsed
              if (!parseUnknownField(input, output, extensionRegistry, tag)) {
                done = true;
              }
              break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike: the list is wrapped read-only only if this parse
        // allocated it.
        if ((mutable_bitField0_ & 0x10) == 16) {
          this.bypassMode_ = Collections.unmodifiableList(this.bypassMode_);
        }
        // Flush errors of the unknown buffer are swallowed, and whatever reached it becomes
        // unknownFields.
        try {
          output.flush();
        } catch (IOException e) {
        } finally {
          this.unknownFields = unknownFields.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    public Parser<Premix> getParserForType() {
      return PARSER;
    }

    public boolean hasTvolhd() {
      return (this.bitField0_ & 0x1) == 1;
    }

    public TechTruVolHd2.TruVolHd getTvolhd() {
      return this.tvolhd_;
    }

    public boolean hasEnhance2() {
      return (this.bitField0_ & 0x2) == 2;
    }

    public TechEnhance22.Enhance2 getEnhance2() {
      return this.enhance2_;
    }

    public boolean hasOutputDevice() {
      return (this.bitField0_ & 0x4) == 4;
    }

    public int getOutputDevice() {
      return this.outputDevice_;
    }

    public boolean hasStreamGain() {
      return (this.bitField0_ & 0x8) == 8;
    }

    public int getStreamGain() {
      return this.streamGain_;
    }

    /**
     * Returns the stored list itself, read-only after parsing or buildPartial.
     */
    public List<Integer> getBypassModeList() {
      return this.bypassMode_;
    }

    public int getBypassModeCount() {
      return this.bypassMode_.size();
    }

    public int getBypassMode(int index) {
      return this.bypassMode_.get(index).intValue();
    }

    public boolean hasStreamGainDownstream() {
      return (this.bitField0_ & 0x10) == 16;
    }

    public int getStreamGainDownstream() {
      return this.streamGainDownstream_;
    }

    public boolean hasHeadroomLimit() {
      return (this.bitField0_ & 0x20) == 32;
    }

    public int getHeadroomLimit() {
      return this.headroomLimit_;
    }

    public boolean hasHeadroomRatio() {
      return (this.bitField0_ & 0x40) == 64;
    }

    public int getHeadroomRatio() {
      return this.headroomRatio_;
    }

    /**
     * Tests no fields: the memo goes from -1 to 1 on the first call and true is returned.
     */
    public final boolean isInitialized() {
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

    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Fills bypassModeMemoizedSerializedSize, which the length prefix below prints; without this
      // call a fresh message would print -1 there.
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        output.writeMessage(1, this.tvolhd_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        output.writeMessage(2, this.enhance2_);
      }
      if ((this.bitField0_ & 0x4) == 4) {
        output.writeInt32(3, this.outputDevice_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        output.writeInt32(4, this.streamGain_);
      }
      // Tag 42 = 5 << 3 | 2, then the cached body length, then each value without a tag; an empty
      // list writes nothing.
      if (getBypassModeList().size() > 0) {
        output.writeRawVarint32(42);
        output.writeRawVarint32(this.bypassModeMemoizedSerializedSize);
      }
      for (int i = 0; i < this.bypassMode_.size(); i++) {
        output.writeInt32NoTag(this.bypassMode_.get(i).intValue());
      }
      if ((this.bitField0_ & 0x10) == 16) {
        output.writeInt32(6, this.streamGainDownstream_);
      }
      if ((this.bitField0_ & 0x20) == 32) {
        output.writeInt32(7, this.headroomLimit_);
      }
      if ((this.bitField0_ & 0x40) == 64) {
        output.writeInt32(8, this.headroomRatio_);
      }
      // Unknown bytes always go last, after field 8.
      output.writeRawBytes(this.unknownFields);
    }

    /**
     * Memoized like Postmix's size; the packed cache is refreshed whenever the full size is
     * computed.
     */
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        size += CodedOutputStream.computeMessageSize(1, this.tvolhd_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        size += CodedOutputStream.computeMessageSize(2, this.enhance2_);
      }
      if ((this.bitField0_ & 0x4) == 4) {
        size += CodedOutputStream.computeInt32Size(3, this.outputDevice_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        size += CodedOutputStream.computeInt32Size(4, this.streamGain_);
      }
      // For example, bypassMode_ = [0, 2] gives dataSize 2. Adding the one-byte tag 42 and the
      // one-byte length 2, the field adds 4 bytes.
      int dataSize = 0;
      for (int index = 0; index < this.bypassMode_.size(); index++) {
        dataSize += CodedOutputStream.computeInt32SizeNoTag(this.bypassMode_.get(index).intValue());
      }
      size += dataSize;
      if (!getBypassModeList().isEmpty()) {
        size++;
        size += CodedOutputStream.computeRawVarint32Size(dataSize);
      }
      this.bypassModeMemoizedSerializedSize = dataSize;
      // Fields 6 to 8 are counted as tag plus varint, matching what writeTo emits under the same
      // has-bits.
      if ((this.bitField0_ & 0x10) == 16) {
        size += CodedOutputStream.computeInt32Size(6, this.streamGainDownstream_);
      }
      if ((this.bitField0_ & 0x20) == 32) {
        size += CodedOutputStream.computeInt32Size(7, this.headroomLimit_);
      }
      if ((this.bitField0_ & 0x40) == 64) {
        size += CodedOutputStream.computeInt32Size(8, this.headroomRatio_);
      }
      size += this.unknownFields.size();
      this.memoizedSerializedSize = size;
      return size;
    }

    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Same static delegation to PARSER as in Postmix; the delimited forms read a varint length
     * prefix first.
     */
    public static Premix parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Premix parseFrom(ByteString data,
                   ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Premix parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Premix parseFrom(byte[] data,
                   ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Premix parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }

    public static Premix parseFrom(InputStream input,
                   ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Premix parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Premix parseDelimitedFrom(InputStream input,
                        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Premix parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }

    public static Premix parseFrom(CodedInputStream input,
                   ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return Builder.create();
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Starts a fresh builder holding the prototype's fields, list and unknown bytes.
     */
    public static Builder newBuilder(Premix prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
      return newBuilder(this);
    }


    /**
     * Builder layout: 0x1 to 0x8 for fields 1 to 4 as in the message, 0x10 as bypassMode_'s owned
     * mark, and 0x20 to 0x80 for fields 6 to 8, which buildPartial moves down one place to 0x10 to
     * 0x40.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<Premix, Builder>
        implements PremixOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears every field and bit, including the list's owned mark, so the next add starts from a
       * new copy.
       */
      @Override
      public Builder clear() {
        super.clear();
        tvolhd_ = TechTruVolHd2.TruVolHd.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        enhance2_ = TechEnhance22.Enhance2.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        outputDevice_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        streamGain_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        bypassMode_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        streamGainDownstream_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        headroomLimit_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        headroomRatio_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }

      /**
       * Building a partial message freezes this builder's list, so its next list edit copies
       * first.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Premix getDefaultInstanceForType() {
        return Premix.getDefaultInstance();
      }

      /**
       * Premix's check returns true on a fresh message, so build gives the same result as
       * buildPartial.
       */
      @Override
      public Premix build() {
        Premix result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public Premix buildPartial() {
        // Fields 1 to 4 keep the same bits, the list is frozen and handed over, and fields 6 to 8
        // move down one bit.
        Premix result = new Premix(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.tvolhd_ = tvolhd_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.enhance2_ = enhance2_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.outputDevice_ = outputDevice_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.streamGain_ = streamGain_;
        // The live bits are tested for the list; freezing it here makes the builder's next add
        // copy instead of changing the message's list.
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          bypassMode_ = Collections.unmodifiableList(bypassMode_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.bypassMode_ = bypassMode_;
        // Builder 0x20 becomes message 0x10, that is 0x20 >> 1; the next two fields shift the same
        // way.
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.streamGainDownstream_ = streamGainDownstream_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.headroomLimit_ = headroomLimit_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000040;
        }
        result.headroomRatio_ = headroomRatio_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(Premix other) {
        // Merging the default instance changes nothing, so the identity test returns early.
        if (other == Premix.getDefaultInstance()) return this;
        // Present sub-messages merge into ours; present scalars overwrite ours.
        if (other.hasTvolhd()) {
          mergeTvolhd(other.getTvolhd());
        }
        if (other.hasEnhance2()) {
          mergeEnhance2(other.getEnhance2());
        }
        if (other.hasOutputDevice()) {
          setOutputDevice(other.getOutputDevice());
        }
        if (other.hasStreamGain()) {
          setStreamGain(other.getStreamGain());
        }
        // Same take-over-or-append handling as Postmix. For example, ours [] with other's [4]
        // shares other's list and drops the owned mark, while ours [1] with other's [4] becomes
        // [1, 4] in a private ArrayList.
        if (!other.bypassMode_.isEmpty()) {
          if (bypassMode_.isEmpty()) {
            bypassMode_ = other.bypassMode_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureBypassModeIsMutable();
            bypassMode_.addAll(other.bypassMode_);
          }
        }
        if (other.hasStreamGainDownstream()) {
          setStreamGainDownstream(other.getStreamGainDownstream());
        }
        if (other.hasHeadroomLimit()) {
          setHeadroomLimit(other.getHeadroomLimit());
        }
        if (other.hasHeadroomRatio()) {
          setHeadroomRatio(other.getHeadroomRatio());
        }
        // Our unknown bytes come first, then other's.
        this.setUnknownFields(
            this.getUnknownFields().concat(other.unknownFields));
        return this;
      }

      /**
       * Merges any partially parsed fields before the error propagates, as the Postmix version
       * does; this one declares IOException in its signature.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Premix parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // keep whatever was parsed before the failure
          parsedMessage = (Premix) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;

      private TechTruVolHd2.TruVolHd tvolhd_ = TechTruVolHd2.TruVolHd.getDefaultInstance();
      public boolean hasTvolhd() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public TechTruVolHd2.TruVolHd getTvolhd() {
        return tvolhd_;
      }
      /**
       * Null is rejected before anything changes, so a failed call leaves both value and has-bit
       * as they were.
       */
      public Builder setTvolhd(TechTruVolHd2.TruVolHd value) {
        if (value == null) {
          throw new NullPointerException();
        }
        tvolhd_ = value;

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Stores the result of building the given builder at call time and sets bit 0x1.
       */
      public Builder setTvolhd(
          TechTruVolHd2.TruVolHd.Builder builderForValue) {
        tvolhd_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Merges only into a present value other than the default instance, and otherwise stores the
       * incoming value; bit 0x1 is set on both paths.
       */
      public Builder mergeTvolhd(TechTruVolHd2.TruVolHd value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            tvolhd_ != TechTruVolHd2.TruVolHd.getDefaultInstance()) {
          tvolhd_ =
              TechTruVolHd2.TruVolHd.newBuilder(tvolhd_).mergeFrom(value).buildPartial();
        } else {
          tvolhd_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearTvolhd() {
        tvolhd_ = TechTruVolHd2.TruVolHd.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      private TechEnhance22.Enhance2 enhance2_ = TechEnhance22.Enhance2.getDefaultInstance();
      public boolean hasEnhance2() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public TechEnhance22.Enhance2 getEnhance2() {
        return enhance2_;
      }
      public Builder setEnhance2(TechEnhance22.Enhance2 value) {
        if (value == null) {
          throw new NullPointerException();
        }
        enhance2_ = value;

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder setEnhance2(
          TechEnhance22.Enhance2.Builder builderForValue) {
        enhance2_ = builderForValue.build();

        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Same merge rule for field 2 under bit 0x2.
       */
      public Builder mergeEnhance2(TechEnhance22.Enhance2 value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            enhance2_ != TechEnhance22.Enhance2.getDefaultInstance()) {
          enhance2_ =
              TechEnhance22.Enhance2.newBuilder(enhance2_).mergeFrom(value).buildPartial();
        } else {
          enhance2_ = value;
        }

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearEnhance2() {
        enhance2_ = TechEnhance22.Enhance2.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      private int outputDevice_ ;
      public boolean hasOutputDevice() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getOutputDevice() {
        return outputDevice_;
      }
      /**
       * Setting 0 still sets has-bit 0x4, so the field is written; clearOutputDevice removes both.
       */
      public Builder setOutputDevice(int value) {
        bitField0_ |= 0x00000004;
        outputDevice_ = value;

        return this;
      }
      public Builder clearOutputDevice() {
        bitField0_ = (bitField0_ & ~0x00000004);
        outputDevice_ = 0;

        return this;
      }

      private int streamGain_ ;
      public boolean hasStreamGain() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getStreamGain() {
        return streamGain_;
      }
      public Builder setStreamGain(int value) {
        bitField0_ |= 0x00000008;
        streamGain_ = value;

        return this;
      }
      public Builder clearStreamGain() {
        bitField0_ = (bitField0_ & ~0x00000008);
        streamGain_ = 0;

        return this;
      }

      private List<Integer> bypassMode_ = Collections.emptyList();
      /**
       * Copy-on-write guard for the list under owned mark 0x10; it copies only when the builder
       * does not yet own the list.
       */
      private void ensureBypassModeIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          bypassMode_ = new ArrayList<Integer>(bypassMode_);
          bitField0_ |= 0x00000010;
        }
      }
      /**
       * Read-only view of the current list object; after a copy-on-write, a view taken earlier no
       * longer follows the builder.
       */
      public List<Integer> getBypassModeList() {
        return Collections.unmodifiableList(bypassMode_);
      }
      public int getBypassModeCount() {
        return bypassMode_.size();
      }
      public int getBypassMode(int index) {
        return bypassMode_.get(index);
      }
      /**
       * Copies first if needed, then replaces the element; an index outside 0..count-1 throws
       * IndexOutOfBoundsException.
       */
      public Builder setBypassMode(
          int index, int value) {
        ensureBypassModeIsMutable();
        bypassMode_.set(index, value);

        return this;
      }
      public Builder addBypassMode(int value) {
        ensureBypassModeIsMutable();
        bypassMode_.add(value);

        return this;
      }
      public Builder addAllBypassMode(
          Iterable<? extends Integer> values) {
        ensureBypassModeIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, bypassMode_);

        return this;
      }
      /**
       * Returns to the shared empty list and drops the owned mark; a message built earlier keeps
       * its own list.
       */
      public Builder clearBypassMode() {
        bypassMode_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);

        return this;
      }

      private int streamGainDownstream_ ;
      public boolean hasStreamGainDownstream() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getStreamGainDownstream() {
        return streamGainDownstream_;
      }
      /**
       * Field 6 sits at builder bit 0x20, which buildPartial maps to message bit 0x10.
       */
      public Builder setStreamGainDownstream(int value) {
        bitField0_ |= 0x00000020;
        streamGainDownstream_ = value;

        return this;
      }
      public Builder clearStreamGainDownstream() {
        bitField0_ = (bitField0_ & ~0x00000020);
        streamGainDownstream_ = 0;

        return this;
      }

      private int headroomLimit_ ;
      public boolean hasHeadroomLimit() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getHeadroomLimit() {
        return headroomLimit_;
      }
      /**
       * Field 7 sits at builder bit 0x40, which maps to message bit 0x20.
       */
      public Builder setHeadroomLimit(int value) {
        bitField0_ |= 0x00000040;
        headroomLimit_ = value;

        return this;
      }
      public Builder clearHeadroomLimit() {
        bitField0_ = (bitField0_ & ~0x00000040);
        headroomLimit_ = 0;

        return this;
      }

      private int headroomRatio_ ;
      public boolean hasHeadroomRatio() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getHeadroomRatio() {
        return headroomRatio_;
      }
      /**
       * Field 8 sits at builder bit 0x80, which maps to message bit 0x40.
       */
      public Builder setHeadroomRatio(int value) {
        bitField0_ |= 0x00000080;
        headroomRatio_ = value;

        return this;
      }
      public Builder clearHeadroomRatio() {
        bitField0_ = (bitField0_ & ~0x00000080);
        headroomRatio_ = 0;

        return this;
      }

      private void maybeForceBuilderInitialization() {
      }

      /**
       * Reports the builder as complete regardless of its fields.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

    }

    static {
      // Built with the no-init constructor and then filled by initFields, so getters on the
      // default instance return defaults rather than null.
      defaultInstance = new Premix(true);
      defaultInstance.initFields();
    }

  }

  /**
   * Maps wire numbers 0 to 5 to constants. Each constant's number equals its position in the
   * declaration, and getNumber returns it.
   */
  public enum EagleModeOrder
      implements Internal.EnumLite {
    EMO_Multichannel(0, 0),
    EMO_Front(1, 1),
    EMO_Wide(2, 2),
    EMO_Stereo(3, 3),
    EMO_Bypass(4, 4),
    EMO_Downmix(5, 5),
    ;

    /**
     * The _VALUE constants repeat the numbers as compile-time ints, usable as switch labels, which
     * getNumber() calls are not.
     */
    public static final int EMO_Multichannel_VALUE = 0;
    public static final int EMO_Front_VALUE = 1;
    public static final int EMO_Wide_VALUE = 2;
    public static final int EMO_Stereo_VALUE = 3;
    public static final int EMO_Bypass_VALUE = 4;
    public static final int EMO_Downmix_VALUE = 5;

    public final int getNumber() { return value; }

    /**
     * Returns null, not an exception, for any number outside 0..5. For example valueOf(6) is null,
     * while valueOf(3) is EMO_Stereo.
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

    /**
     * Exposes the number lookup as an EnumLiteMap for the protobuf runtime; findValueByNumber
     * simply calls valueOf(int), null results included.
     */
    public static Internal.EnumLiteMap<EagleModeOrder>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static Internal.EnumLiteMap<EagleModeOrder>
        internalValueMap =
          new Internal.EnumLiteMap<EagleModeOrder>() {
            public EagleModeOrder findValueByNumber(int number) {
              return EagleModeOrder.valueOf(number);
            }
          };

    private final int value;

    /**
     * The value argument is what getNumber returns.
     */
    private EagleModeOrder(int index, int value) {
      this.value = value;
    }

  }

  /**
   * Read side of FaderInfo: five int32 fields, each a has/get pair.
   */
  public interface FaderInfoOrBuilder extends
      MessageLiteOrBuilder {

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
   * Smallest message here: fields 1 to 5, all int32, with has-bits 0x1 to 0x10 laid out the same
   * way in message and builder, and no repeated fields.
   */
  public static final class FaderInfo extends
      GeneratedMessageLite implements FaderInfoOrBuilder {
    /**
     * Used by Builder.buildPartial, which assigns the five fields and has-bits right after.
     */
    private FaderInfo(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Creates the bare default instance that the static block fills through initFields.
     */
    private FaderInfo(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final FaderInfo defaultInstance;
    public static FaderInfo getDefaultInstance() {
      return defaultInstance;
    }

    public FaderInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Reads tags 8, 16, 24, 32 and 40, which are fields 1 to 5 as varints, since n << 3 | 0 gives
     * them, for example 5 << 3 = 40. A later occurrence of a field overwrites an earlier one.
     */
    private FaderInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      ByteString.Output unknownFields =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFields);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Any other tag, including fields 1 to 5 with a non-varint wire type, is kept as
            // unknown bytes; a false return ends the loop.
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              shadow_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              outLength_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              holdLength_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              inLength_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              state_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled object travels with the exception so Builder.mergeFrom can still merge
        // it.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (java.io.IOException e) {
          // flush failures of the unknown-field buffer are ignored
        } finally {
          this.unknownFields = unknownFields.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * The static parseFrom helpers below all go through this object, which runs the stream
     * constructor.
     */
    public static Parser<FaderInfo> PARSER =
        new AbstractParser<FaderInfo>() {
      public FaderInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new FaderInfo(input, extensionRegistry);
      }
    };

    @Override
    public Parser<FaderInfo> getParserForType() {
      return PARSER;
    }

    /**
     * Has-bits: shadow_ 0x1, outLength_ 0x2, holdLength_ 0x4, inLength_ 0x8, state_ 0x10.
     */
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

    /**
     * Resets all five fields to 0 without touching bitField0_, so none counts as present.
     */
    private void initFields() {
      shadow_ = 0;
      outLength_ = 0;
      holdLength_ = 0;
      inLength_ = 0;
      state_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Tests no fields: the memo goes from -1 to 1 and true is returned.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // There are no packed caches here, so the call only computes and stores
      // memoizedSerializedSize.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, shadow_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, outLength_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, holdLength_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, inLength_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, state_);
      }
      // Unknown bytes go after field 5.
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * For example, with only shadow_ = 1 and state_ = -1 set, field 1 costs 2 bytes and field 5
     * costs 1 + 10, giving 13 plus any unknown bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeInt32Size(1, shadow_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeInt32Size(2, outLength_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.computeInt32Size(3, holdLength_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream.computeInt32Size(4, inLength_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream.computeInt32Size(5, state_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Delegates Java serialization to the base class's writeReplace.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Same static delegation to PARSER as the other messages; the delimited forms read a varint
     * length prefix first.
     */
    public static FaderInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FaderInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FaderInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FaderInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FaderInfo parseFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static FaderInfo parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static FaderInfo parseDelimitedFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static FaderInfo parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static FaderInfo parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static FaderInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a fresh builder that holds the prototype's set fields and unknown bytes.
     */
    public static Builder newBuilder(FaderInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }


    /**
     * Builder bits match the message bits one for one, so buildPartial copies them without
     * remapping.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<FaderInfo, Builder>
       implements FaderInfoOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Zeroes each field and clears its bit.
       */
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
      public Builder clone() {
        // Copies by building a partial message and merging it into a new builder.
        return create().mergeFrom(buildPartial());
      }

      public FaderInfo getDefaultInstanceForType() {
        return FaderInfo.getDefaultInstance();
      }

      /**
       * FaderInfo's check returns true on a fresh message, so build gives the same result as
       * buildPartial.
       */
      public FaderInfo build() {
        FaderInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Each set bit is copied into the same position of the message's bitField0_.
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

      /**
       * Present fields overwrite ours. For example, ours with shadow 3 merged with other's shadow
       * 7 and state 1 gives shadow 7 and state 1, and any other field of ours stays as it was.
       */
      public Builder mergeFrom(FaderInfo other) {
        if (other == FaderInfo.getDefaultInstance()) return this;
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
        // Our unknown bytes come first, then other's.
        this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges whatever was parsed before an error and then rethrows it, as in the other two
       * builders.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        FaderInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (FaderInfo) e.getUnfinishedMessage();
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
      
      /**
       * Setting 0 still sets bit 0x1, so the field is written; clearShadow removes both value and
       * bit.
       */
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
      
      /**
       * Same set/clear pattern for field 2 at bit 0x2.
       */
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
      
      /**
       * Same set/clear pattern for field 3 at bit 0x4.
       */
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
      
      /**
       * Same set/clear pattern for field 4 at bit 0x8.
       */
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
      
      /**
       * Same set/clear pattern for field 5 at bit 0x10.
       */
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

    }

    static {
      // Built with the no-init constructor and then filled by initFields, so the default instance
      // reports 0 for every field and has no has-bits.
      defaultInstance = new FaderInfo(true);
      defaultInstance.initFields();
    }

  }
}
