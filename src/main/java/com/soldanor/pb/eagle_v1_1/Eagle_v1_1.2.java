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
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class Eagle_v1_1 {

  /**
   * The Postmix message holds scalar settings, packed int lists, nested technology and coefficient
   * messages, and repeated resource locators. Presence is tracked in bitField0_ for singular
   * fields only.
   */
  public static final class Postmix extends GeneratedMessageLite
    implements Eagle_v1_1.PostmixOrBuilder
  {
    /**
     * Shared parser behind every parseFrom and parseDelimitedFrom overload below.
     */
    public static Parser<Postmix> PARSER = new AbstractParser<Postmix>()
    {
      @Override
      public Eagle_v1_1.Postmix parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        // Builds the message straight from the stream. The parse entry points reach this through
        // AbstractParser.
        return new Eagle_v1_1.Postmix(input, extensionRegistry);
      }
    };
    /**
     * Byte lengths of the packed int lists, cached by getSerializedSize and used as length
     * prefixes in writeTo. Each is -1 until the first size computation.
     */
    private int hpxInputGainMemoizedSerializedSize = -1;
    private int bypassHpeqMemoizedSerializedSize = -1;
    private int aeqEnableMemoizedSerializedSize = -1;
    private int bypassModeMemoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private CoefWowhdxHpf2.WowhdxHpf wowhdxHpfCoef_;
    private int bitField0_;
    private List<Locator.ResourceLocator> aeqCoef_;
    private List<Locator.ResourceLocator> hpeqCoef_;
    private List<Locator.ResourceLocator> wideRoom_;
    private List<Locator.ResourceLocator> frontRoom_;
    private List<Locator.ResourceLocator> multichRoom_;
    private Listeningmodel.listeningModel model_;
    private CoefHpf2.Hpf hpfCoef_;
    private CoefWowhdxXover2.WowhdxXover wowhdxXoverCoef_;
    private CoefTbhd2.Tbhd tbhdCoef_;
    private TechHpx2.Hpx hpx_;
    private TechEnhance22.Enhance2 enhance2_;
    private TechAeq2.Aeq aeq_;
    private TechGeq10B2.Geq10b geq10B_;
    private TechWowHdx2.WowHdx wowhdx_;
    private int bypassGain_;
    private int limiterMasterVol_;
    private List<Integer> bypassMode_;
    private int dcCutEnable_;
    private List<Integer> aeqEnable_;
    private List<Integer> bypassHpeq_;
    private List<Integer> hpxInputGain_;
    private int hpxMultiCh_;
    private int hpxStereoMode_;
    private int limiter_;
    private int hpfEnable_;
    private int postmixGain_;
    private int outputDevice_;
    /**
     * Bytes of fields not declared in this message, kept so they can be written back unchanged.
     */
    private final ByteString unknownFields;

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

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 to count minus 1.
     */
    @Override
    public int getBypassMode(int index) { return this.bypassMode_.get(index).intValue(); } 
    @Override
    public boolean hasLimiterMasterVol() {
      // Presence bits: 0x1 to 0x40 mark the scalars written as fields 1 to 6 and 10, and 0x80
      // (128) marks field 12. Each later bit up to 0x40000 marks the next singular field. Repeated
      // fields have no bit and are written only when non-empty.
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
     * Gives each field its default: zero for scalars, shared immutable empty lists for repeated
     * fields, and each nested type's default instance for message fields. Once this runs, an unset
     * field reads as that default rather than null.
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

    @Override
    public final boolean isInitialized() {
      // -1 means not yet checked, 1 means true and 0 means false. Nothing here ever sets 0, so the
      // result is always true and is cached on the first call.
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      this.memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutput)
      throws IOException {
      // The packed-list length prefixes below come from the *MemoizedSerializedSize fields, which
      // only getSerializedSize fills in. Without this call they would still be -1 on a fresh
      // message, and the written lengths would be wrong.
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        codedOutput.f(1, this.outputDevice_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        codedOutput.f(2, this.postmixGain_);
      }
      if ((this.bitField0_ & 0x4) == 4) {
        codedOutput.f(3, this.hpfEnable_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        codedOutput.f(4, this.limiter_);
      }
      if ((this.bitField0_ & 0x10) == 16) {
        codedOutput.f(5, this.hpxStereoMode_);
      }
      if ((this.bitField0_ & 0x20) == 32) {
        codedOutput.f(6, this.hpxMultiCh_);
      }
      if (getHpxInputGainList().size() > 0) {
        // 58 is (7 << 3) | 2, the protobuf tag for field 7 with the length-delimited wire type.
        // The packed values follow their byte length, and an empty list writes neither tag nor
        // length.
        codedOutput.p(58);
        codedOutput.p(this.hpxInputGainMemoizedSerializedSize);
      }
      int i;
      for (i = 0; i < this.hpxInputGain_.size(); i++) {
        codedOutput.g(this.hpxInputGain_.get(i).intValue());
      }
      if (getBypassHpeqList().size() > 0) {
        // 66 is (8 << 3) | 2: field 8, packed.
        codedOutput.p(66);
        codedOutput.p(this.bypassHpeqMemoizedSerializedSize);
      }
      for (i = 0; i < this.bypassHpeq_.size(); i++) {
        codedOutput.g(this.bypassHpeq_.get(i).intValue());
      }
      if (getAeqEnableList().size() > 0) {
        // 74 is (9 << 3) | 2: field 9, packed.
        codedOutput.p(74);
        codedOutput.p(this.aeqEnableMemoizedSerializedSize);
      }
      for (i = 0; i < this.aeqEnable_.size(); i++) {
        codedOutput.g(this.aeqEnable_.get(i).intValue());
      }
      if ((this.bitField0_ & 0x40) == 64) {
        codedOutput.f(10, this.dcCutEnable_);
      }
      if (getBypassModeList().size() > 0) {
        // 90 is (11 << 3) | 2: field 11, packed. Field 10 is written just before it to keep
        // field-number order.
        codedOutput.p(90);
        codedOutput.p(this.bypassModeMemoizedSerializedSize);
      }
      for (i = 0; i < this.bypassMode_.size(); i++) {
        codedOutput.g(this.bypassMode_.get(i).intValue());
      }
      if ((this.bitField0_ & 0x80) == 128) {
        codedOutput.f(12, this.limiterMasterVol_);
      }
      if ((this.bitField0_ & 0x100) == 256) {
        codedOutput.f(13, this.bypassGain_);
      }
      if ((this.bitField0_ & 0x200) == 512) {
        codedOutput.c(14, this.wowhdx_);
      }
      if ((this.bitField0_ & 0x400) == 1024) {
        codedOutput.c(15, this.geq10B_);
      }
      if ((this.bitField0_ & 0x800) == 2048) {
        codedOutput.c(16, this.aeq_);
      }
      if ((this.bitField0_ & 0x1000) == 4096) {
        codedOutput.c(17, this.enhance2_);
      }
      if ((this.bitField0_ & 0x2000) == 8192) {
        codedOutput.c(18, this.hpx_);
      }
      if ((this.bitField0_ & 0x4000) == 16384) {
        codedOutput.c(19, this.tbhdCoef_);
      }
      if ((this.bitField0_ & 0x8000) == 32768) {
        codedOutput.c(20, this.wowhdxXoverCoef_);
      }
      if ((this.bitField0_ & 0x10000) == 65536) {
        codedOutput.c(21, this.hpfCoef_);
      }
      if ((this.bitField0_ & 0x20000) == 131072) {
        // Field 23 follows 21, and 22 is not used. Fields 24 to 30 and 36 to 39 are also absent.
        codedOutput.c(23, this.model_);
      }
      // Each element of a repeated message field is written as its own field-31 entry. An empty
      // list writes nothing.
      for (i = 0; i < this.multichRoom_.size(); i++) {
        codedOutput.c(31, this.multichRoom_.get(i));
      }
      for (i = 0; i < this.frontRoom_.size(); i++) {
        codedOutput.c(32, this.frontRoom_.get(i));
      }
      for (i = 0; i < this.wideRoom_.size(); i++) {
        codedOutput.c(33, this.wideRoom_.get(i));
      }
      for (i = 0; i < this.hpeqCoef_.size(); i++) {
        codedOutput.c(34, this.hpeqCoef_.get(i));
      }
      for (i = 0; i < this.aeqCoef_.size(); i++) {
        codedOutput.c(35, this.aeqCoef_.get(i));
      }
      if ((this.bitField0_ & 0x40000) == 262144) {
        codedOutput.c(40, this.wowhdxHpfCoef_);
      }
      // Unknown fields kept from parsing are written last, so data under field numbers this
      // message does not declare survives a parse and re-serialize.
      codedOutput.c(this.unknownFields);
    }

    @Override
    public int getSerializedSize() {
      // -1 means not yet computed. The cached total is reused on every later call, so the fields
      // must not change after the first call, or writeTo would emit lengths that disagree with the
      // data.
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      // Each step must test the same condition as writeTo, in the same order, so the reported size
      // matches the bytes written.
      if ((this.bitField0_ & 0x1) == 1) {
        size += CodedOutputStream.l(1, this.outputDevice_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        size += CodedOutputStream.l(2, this.postmixGain_);
      }
      if ((this.bitField0_ & 0x4) == 4) {
        size += CodedOutputStream.l(3, this.hpfEnable_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        size += CodedOutputStream.l(4, this.limiter_);
      }
      if ((this.bitField0_ & 0x10) == 16) {
        size += CodedOutputStream.l(5, this.hpxStereoMode_);
      }
      if ((this.bitField0_ & 0x20) == 32) {
        size += CodedOutputStream.l(6, this.hpxMultiCh_);
      }
      int dataSize = 0;
      int i;
      for (i = 0; i < this.hpxInputGain_.size(); i++) {
        dataSize += CodedOutputStream.m(this.hpxInputGain_.get(i).intValue());
      }
      size += dataSize;
      if (!getHpxInputGainList().isEmpty()) {
        // One byte for the packed tag. Every packed tag here, from 58 to 90, is below 128, so it
        // fits in a single varint byte.
        size++;
        size += CodedOutputStream.h(dataSize);
      }
      // Saved for writeTo, which writes it as the length prefix of field 7. It is stored even when
      // zero, so a later write never sees -1.
      this.hpxInputGainMemoizedSerializedSize = dataSize;

      dataSize = 0;
      for (i = 0; i < this.bypassHpeq_.size(); i++) {
        dataSize += CodedOutputStream.m(this.bypassHpeq_.get(i).intValue());
      }
      size += dataSize;
      if (!getBypassHpeqList().isEmpty()) {
        size++;
        size += CodedOutputStream.h(dataSize);
      }
      this.bypassHpeqMemoizedSerializedSize = dataSize;

      dataSize = 0;
      for (i = 0; i < this.aeqEnable_.size(); i++) {
        dataSize += CodedOutputStream.m(this.aeqEnable_.get(i).intValue());
      }
      size += dataSize;
      if (!getAeqEnableList().isEmpty()) {
        size++;
        size += CodedOutputStream.h(dataSize);
      }
      this.aeqEnableMemoizedSerializedSize = dataSize;
      if ((this.bitField0_ & 0x40) == 64) {
        size += CodedOutputStream.l(10, this.dcCutEnable_);
      }

      dataSize = 0;
      for (i = 0; i < this.bypassMode_.size(); i++) {
        dataSize += CodedOutputStream.m(this.bypassMode_.get(i).intValue());
      }
      size += dataSize;
      if (!getBypassModeList().isEmpty()) {
        size++;
        size += CodedOutputStream.h(dataSize);
      }
      this.bypassModeMemoizedSerializedSize = dataSize;
      if ((this.bitField0_ & 0x80) == 128) {
        size += CodedOutputStream.l(12, this.limiterMasterVol_);
      }
      if ((this.bitField0_ & 0x100) == 256) {
        size += CodedOutputStream.l(13, this.bypassGain_);
      }
      if ((this.bitField0_ & 0x200) == 512) {
        size += CodedOutputStream.g(14, this.wowhdx_);
      }
      if ((this.bitField0_ & 0x400) == 1024) {
        size += CodedOutputStream.g(15, this.geq10B_);
      }
      if ((this.bitField0_ & 0x800) == 2048) {
        size += CodedOutputStream.g(16, this.aeq_);
      }
      if ((this.bitField0_ & 0x1000) == 4096) {
        size += CodedOutputStream.g(17, this.enhance2_);
      }
      if ((this.bitField0_ & 0x2000) == 8192) {
        size += CodedOutputStream.g(18, this.hpx_);
      }
      if ((this.bitField0_ & 0x4000) == 16384) {
        size += CodedOutputStream.g(19, this.tbhdCoef_);
      }
      if ((this.bitField0_ & 0x8000) == 32768) {
        size += CodedOutputStream.g(20, this.wowhdxXoverCoef_);
      }
      if ((this.bitField0_ & 0x10000) == 65536) {
        size += CodedOutputStream.g(21, this.hpfCoef_);
      }
      if ((this.bitField0_ & 0x20000) == 131072) {
        size += CodedOutputStream.g(23, this.model_);
      }
      for (i = 0; i < this.multichRoom_.size(); i++) {
        size += CodedOutputStream.g(31, this.multichRoom_.get(i));
      }
      for (i = 0; i < this.frontRoom_.size(); i++) {
        size += CodedOutputStream.g(32, this.frontRoom_.get(i));
      }
      for (i = 0; i < this.wideRoom_.size(); i++) {
        size += CodedOutputStream.g(33, this.wideRoom_.get(i));
      }
      for (i = 0; i < this.hpeqCoef_.size(); i++) {
        size += CodedOutputStream.g(34, this.hpeqCoef_.get(i));
      }
      for (i = 0; i < this.aeqCoef_.size(); i++) {
        size += CodedOutputStream.g(35, this.aeqCoef_.get(i));
      }
      if ((this.bitField0_ & 0x40000) == 262144) {
        size += CodedOutputStream.g(40, this.wowhdxHpfCoef_);
      }
      // Retained unknown fields count toward the total, matching the final write in writeTo.
      size += this.unknownFields.a();
      this.memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException { return super.writeReplace(); }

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

    public static Builder newBuilder() {
      return Builder.create(); } 
    @Override
    public Builder newBuilderForType() {
      return newBuilder(); } 
    public static Builder newBuilder(Postmix prototype) {
      // Starts from an empty builder and merges the prototype's fields into it.
      return newBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Mutable counterpart of Postmix. Its fields mirror the message's and start at the same
     * defaults.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Eagle_v1_1.Postmix, Builder>
      implements Eagle_v1_1.PostmixOrBuilder
    {
      /**
       * Tracks which fields have been set on this builder.
       */
      private int bitField0_;
      private int outputDevice_;
      private int postmixGain_;
      private int hpfEnable_;
      private int limiter_;
      private int hpxStereoMode_;
      private int hpxMultiCh_;
      private List<Integer> hpxInputGain_ = Collections.emptyList();

      private List<Integer> bypassHpeq_ = Collections.emptyList();

      private List<Integer> aeqEnable_ = Collections.emptyList();

      private int dcCutEnable_;
      private List<Integer> bypassMode_ = Collections.emptyList();

      private int limiterMasterVol_;
      private int bypassGain_;
      private TechWowHdx2.WowHdx wowhdx_ = TechWowHdx2.WowHdx.getDefaultInstance();

      private TechGeq10B2.Geq10b geq10B_ = TechGeq10B2.Geq10b.getDefaultInstance();
    }
  }
}
