package com.soldanor.pb.eagle_v1_1;

import com.soldanor.pb.coef.CoefHpf2;
import com.soldanor.pb.coef.CoefTbhd2;
import com.soldanor.pb.coef.CoefWowhdxXover2;
import com.soldanor.pb.model.Listeningmodel;
import com.soldanor.pb.tech.TechAeq2;
import com.soldanor.pb.tech.TechEnhance22;
import com.soldanor.pb.tech.TechGeq10B2;
import com.soldanor.pb.tech.TechHpx2;
import com.soldanor.pb.tech.TechWowHdx2;
import com.google.d.a.r;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Eagle_v1_1 {
  public static final class Postmix extends
      r
      implements PostmixOrBuilder {
    private int bitField0_;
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

    /**
     * Mutable builder for Postmix. Setters and mergers return this for chaining and record
     * presence in bitField0_.
     */
    public static final class Builder extends
        r.a_2<Postmix, Builder>
        implements PostmixOrBuilder {
      /**
       * Each bit records either the presence of a scalar or message field or, for the four
       * repeated fields, whether the builder owns a mutable copy of that list.
       */
      private int bitField0_;
      private int bypassGain_;
      private int dcCutEnable_;
      private int hpxMultiCh_;
      private int hpxStereoMode_;
      private int limiterMasterVol_;
      /**
       * Message fields start as their type's default instance rather than null, so getters can
       * always return a usable value.
       */
      private TechWowHdx2.WowHdx wowhdx_ = TechWowHdx2.WowHdx.getDefaultInstance();
      private TechGeq10B2.Geq10b geq10B_ = TechGeq10B2.Geq10b.getDefaultInstance();
      private TechAeq2.Aeq aeq_ = TechAeq2.Aeq.getDefaultInstance();
      private TechEnhance22.Enhance2 enhance2_ = TechEnhance22.Enhance2.getDefaultInstance();
      private TechHpx2.Hpx hpx_ = TechHpx2.Hpx.getDefaultInstance();
      private CoefTbhd2.Tbhd tbhdCoef_ = CoefTbhd2.Tbhd.getDefaultInstance();
      private CoefWowhdxXover2.WowhdxXover wowhdxXoverCoef_ =
        CoefWowhdxXover2.WowhdxXover.getDefaultInstance();
      private CoefHpf2.Hpf hpfCoef_ = CoefHpf2.Hpf.getDefaultInstance();
      private Listeningmodel.listeningModel model_ = Listeningmodel.listeningModel.getDefaultInstance();

      /**
       * Presence bits in bitField0_ run downward in field order: model 0x00200000, hpfCoef
       * 0x00100000, and so on down to hpxStereoMode 0x00000010. A new field needs an unused bit,
       * and its has, set and clear masks must all agree.
       */
      public boolean hasModel() { return ((bitField0_ & 0x00200000) == 0x00200000); }
      public Listeningmodel.listeningModel getModel() { return model_; }
      /**
       * Rejects null, so a set field never holds null. An unset message field holds its type's
       * default instance, never null, and getModel returns that instance when hasModel() is false.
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
       * Stores the result of builderForValue.build() at the time of the call. Changes made to
       * builderForValue afterwards are not seen by this builder. This overload has no explicit
       * null check.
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
       * Merges only when the field is already set and does not hold the default instance. The
       * existing value is copied into a new builder, value is merged into that copy, and
       * buildPartial() gives the result. Otherwise value simply replaces the field. Either way the
       * presence bit ends up set.
       */
      public Builder mergeHpfCoef(CoefHpf2.Hpf value) {
        // The comparison is by reference (!=), so the merge path is skipped only for the exact
        // default instance. An equal but separately built empty message still goes through the
        // merge.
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
      public Builder clearHpfCoef() {
        hpfCoef_ = CoefHpf2.Hpf.getDefaultInstance();
        // Clears only this field's bit. 0xffefffff is the complement of 0x00100000, so bit 20
        // drops and the other bits keep their values. Every clearX mask is the complement of that
        // field's has-mask in the same way.
        bitField0_ &= 0xffefffff;
        return this;
      }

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
      public Builder clearWowhdxXoverCoef() {
        wowhdxXoverCoef_ = CoefWowhdxXover2.WowhdxXover.getDefaultInstance();
        bitField0_ &= 0xfff7ffff;
        return this;
      }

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
      public Builder clearTbhdCoef() {
        tbhdCoef_ = CoefTbhd2.Tbhd.getDefaultInstance();
        bitField0_ &= 0xfffbffff;
        return this;
      }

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
      public Builder clearHpx() {
        hpx_ = TechHpx2.Hpx.getDefaultInstance();
        bitField0_ &= 0xfffdffff;
        return this;
      }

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
      public Builder clearEnhance2() {
        enhance2_ = TechEnhance22.Enhance2.getDefaultInstance();
        bitField0_ &= 0xfffeffff;
        return this;
      }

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
      public Builder clearAeq() {
        aeq_ = TechAeq2.Aeq.getDefaultInstance();
        bitField0_ &= 0xffff7fff;
        return this;
      }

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
      public Builder clearGeq10B() {
        geq10B_ = TechGeq10B2.Geq10b.getDefaultInstance();
        bitField0_ &= 0xffffbfff;
        return this;
      }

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
      public Builder clearWowhdx() {
        wowhdx_ = TechWowHdx2.WowHdx.getDefaultInstance();
        bitField0_ &= 0xffffdfff;
        return this;
      }

      /**
       * The presence bit lets callers tell an explicit 0 from an unset field, because
       * getBypassGain returns 0 in both cases.
       */
      public boolean hasBypassGain() { return ((bitField0_ & 0x00001000) == 0x00001000); }
      public int getBypassGain() { return bypassGain_; }
      public Builder setBypassGain(int value) {
        bitField0_ |= 0x00001000;
        bypassGain_ = value;
        return this;
      }
      /**
       * Resets both the bit and the value, so hasBypassGain() is false and getBypassGain() returns
       * 0, the same as a fresh builder.
       */
      public Builder clearBypassGain() {
        bitField0_ &= 0xffffefff;
        bypassGain_ = 0;
        return this;
      }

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

      private List<Integer> bypassMode_ =
        Collections.emptyList();
      /**
       * Copy-on-write guard for bypassMode_. Bit 0x00000400 means "bypassMode_ is this builder's
       * own ArrayList", not "field present". While the bit is clear the list may be the shared
       * Collections.emptyList(), whose add and set throw UnsupportedOperationException, so every
       * mutator must call this first.
       */
      private void ensureBypassModeIsMutable() {
        if ((bitField0_ & 0x00000400) != 0x00000400) {
          // Copies the current contents so that the first write never touches a list the builder
          // does not own. Later writes reuse the copy until clearBypassMode drops the bit again.
          bypassMode_ = new ArrayList<Integer>(bypassMode_);
          bitField0_ |= 0x00000400;
         }
      }
      /**
       * Collections.unmodifiableList returns a read-only view, not a copy. Adds or sets made later
       * on the same owned list show through a view obtained earlier.
       */
      public List<Integer> getBypassModeList() {
        return Collections.unmodifiableList(bypassMode_);
      }
      public int getBypassModeCount() { return bypassMode_.size(); }
      public int getBypassMode(int index) { return bypassMode_.get(index); }
      /**
       * The index must lie in [0, getBypassModeCount()), otherwise ArrayList.set throws
       * IndexOutOfBoundsException. On an empty list every index is out of range, so use
       * addBypassMode to grow the list.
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
      /**
       * The ownership copy is made before values are appended, so the new elements land in the
       * builder's own list.
       */
      public Builder addAllBypassMode(
          Iterable<? extends Integer> values) {
        ensureBypassModeIsMutable();
        com.google.d.a.b_2.a_2.addAll(
            values, bypassMode_);
        return this;
      }
      /**
       * Returns to the shared empty list and clears the ownership bit, so the next add makes a
       * fresh ArrayList instead of writing into the immutable empty one.
       */
      public Builder clearBypassMode() {
        bypassMode_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xfffffbff);
        return this;
      }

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
       * Same copy-on-write scheme as bypassMode_, using bit 0x00000100. ensureAeqEnableIsMutable
       * must run before any set or add.
       */
      private List<Integer> aeqEnable_ =
        Collections.emptyList();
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
        com.google.d.a.b_2.a_2.addAll(
            values, aeqEnable_);
        return this;
      }
      public Builder clearAeqEnable() {
        aeqEnable_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xfffffeff);
        return this;
      }

      /**
       * Same copy-on-write scheme, using bit 0x00000080.
       */
      private List<Integer> bypassHpeq_ =
        Collections.emptyList();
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
        com.google.d.a.b_2.a_2.addAll(
            values, bypassHpeq_);
        return this;
      }
      public Builder clearBypassHpeq() {
        bypassHpeq_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xffffff7f);
        return this;
      }

      /**
       * Same copy-on-write scheme, using bit 0x00000040.
       */
      private List<Integer> hpxInputGain_ =
        Collections.emptyList();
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
        com.google.d.a.b_2.a_2.addAll(
            values, hpxInputGain_);
        return this;
      }
      public Builder clearHpxInputGain() {
        hpxInputGain_ = Collections.emptyList();
        bitField0_ = (bitField0_ & 0xffffffbf);
        return this;
      }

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
       * Uses bit 0x00000010, the lowest presence bit in this builder. Clearing it resets
       * hpxStereoMode_ to 0.
       */
      public Builder clearHpxStereoMode() {
        bitField0_ &= 0xffffffef;
        hpxStereoMode_ = 0;
        return this;
      }

    }
  }
}
