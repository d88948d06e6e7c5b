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
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.util.Collections;
import java.util.List;

public final class Eagle_v1_1 {

    /**
     * Immutable message whose singular fields record presence in bitField0_. A field set to 0
     * therefore differs from one never set.
     */
    public static final class Postmix extends
            GeneratedMessageLite implements PostmixOrBuilder {
        /**
         * Has-bits for singular and message fields only, from 0x1 for outputDevice up to 0x40000
         * for wowhdxHpfCoef. Repeated fields have no presence bit.
         */
        private int bitField0_;
        private int outputDevice_;
        private int postmixGain_;
        private int hpfEnable_;
        private int limiter_;
        private int hpxStereoMode_;
        private int hpxMultiCh_;
        /**
         * Repeated fields. An empty list means absent; there is no has-bit for them.
         */
        private List<Integer> hpxInputGain_;
        private List<Integer> bypassHpeq_;
        private List<Integer> aeqEnable_;
        private int dcCutEnable_;
        private List<Integer> bypassMode_;
        private int limiterMasterVol_;
        private int bypassGain_;
        private TechWowHdx2.WowHdx wowhdx_;
        private TechGeq10B2.Geq10b geq10B_;
        private TechAeq2.Aeq aeq_;
        private TechEnhance22.Enhance2 enhance2_;
        private TechHpx2.Hpx hpx_;
        private CoefTbhd2.Tbhd tbhdCoef_;
        private CoefWowhdxXover2.WowhdxXover wowhdxXoverCoef_;
        private CoefHpf2.Hpf hpfCoef_;
        private Listeningmodel.listeningModel model_;
        private List<Locator.ResourceLocator> multichRoom_;
        private List<Locator.ResourceLocator> frontRoom_;
        private List<Locator.ResourceLocator> wideRoom_;
        private List<Locator.ResourceLocator> hpeqCoef_;
        private List<Locator.ResourceLocator> aeqCoef_;
        private CoefWowhdxHpf2.WowhdxHpf wowhdxHpfCoef_;
        /**
         * Bytes not recognised at parse time, kept so they can be carried through merges.
         */
        private final ByteString unknownFields;
        /**
         * Parsing happens in the stream constructor. parsePartialFrom does not enforce
         * initialization, which is left to callers such as build.
         */
        public static Parser<Postmix> PARSER =
                new AbstractParser<Postmix>() {
                    @Override
                    public Postmix parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new Postmix(input, extensionRegistry);
                    }
                };

        /**
         * Mutable builder. It uses a separate 28-bit layout in which list fields also take a bit,
         * marking that the builder owns a mutable copy.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<Postmix, Builder>
                implements PostmixOrBuilder {
            /**
             * Instances come only through create, which keeps construction inside this class.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Every field returns to its default and its builder bit is cleared. Lists go back to
             * the shared empty list, not to an emptied copy, so lists already handed to built
             * messages are left alone.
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
                // For a list, clearing the bit drops ownership. Any later add must copy before
                // writing.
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
                // Message-typed fields return to their type's default instance, not null, so
                // getters never return null after clear.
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
             * The copy is made through buildPartial, which freezes this builder's mutable lists.
             * Afterwards the original and the clone share read-only lists.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Postmix getDefaultInstanceForType() {
                return Postmix.getDefaultInstance();
            }

            @Override
            public Postmix build() {
                Postmix result = buildPartial();
                // buildPartial skips this check. Only build refuses a message that isInitialized
                // reports as incomplete.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            // Builder bits of singular fields are packed into the message's own has-bits;
            // repeated fields only have their mutable-copy bit cleared once frozen.
            @Override
            public Postmix buildPartial() {
                // Builder and message bits do not line up. Every repeated field takes a builder
                // bit, but none takes a message has-bit, so singular fields after the first list
                // shift down. dcCutEnable is builder 0x200 but message 0x40, and wowhdxHpfCoef is
                // builder 0x08000000 but message 0x40000.
                Postmix result = new Postmix(this);
                // Singular has-bits are read from this snapshot, while the list blocks below test
                // and clear the live bitField0_. A list's bit is cleared mid-method, so the two
                // must not be swapped.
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
                // For a list, a set builder bit means the builder holds its own mutable copy. It
                // is wrapped read-only here and the bit is cleared, so the message and builder
                // share one list instance that neither may modify in place.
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
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    // The first singular field after hpxInputGain, bypassHpeq and aeqEnable lands
                    // on message bit 0x40, because those lists have no message has-bit.
                    to_bitField0_ |= 0x00000040;
                }
                result.dcCutEnable_ = dcCutEnable_;
                if (((bitField0_ & 0x00000400) == 0x00000400)) {
                    bypassMode_ = Collections.unmodifiableList(bypassMode_);
                    bitField0_ = (bitField0_ & ~0x00000400);
                }
                result.bypassMode_ = bypassMode_;
                // Each singular field after bypassMode is shifted down by four, e.g. 0x800 becomes
                // 0x80 and 0x1000 becomes 0x100.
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
                // Room and coefficient lists take builder bits 0x400000 to 0x4000000 but no
                // message bits. That is why wowhdxHpfCoef maps from 0x08000000 down to 0x40000.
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
                if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.wowhdxHpfCoef_ = wowhdxHpfCoef_;
                // The message gets only bits gathered from the snapshot. With 19 singular and
                // message fields, the highest message bit used is 0x40000.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            // Repeated fields take over the other message's immutable list while ours is empty.
            @Override
            public Builder mergeFrom(Postmix other) {
                // Merging the default instance would change nothing, so it returns early and
                // leaves bits and unknown fields untouched.
                if (other == Postmix.getDefaultInstance()) return this;
                // Singular fields are overwritten only when the other message has them set, so an
                // unset field in other never clears a value already in this builder.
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
                // A repeated field is skipped when the other list is empty, so merging never
                // clears our list, and duplicates from both sides are kept in order.
                if (!other.hpxInputGain_.isEmpty()) {
                    // An empty list is replaced by the other message's list itself, with no copy
                    // made.
                    if (hpxInputGain_.isEmpty()) {
                        hpxInputGain_ = other.hpxInputGain_;
                        // With the bit cleared, the adopted list is treated as not ours, and later
                        // additions go through ensureHpxInputGainIsMutable instead of writing into
                        // the other message's list.
                        bitField0_ = (bitField0_ & ~0x00000040);
                    } else {
                        // Both lists hold values, so ours is made mutable first and the other's
                        // elements are appended after our own.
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
                // Message-typed fields go through mergeWowhdx and its siblings instead of a
                // setter, so they are combined with what this builder holds rather than replaced.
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
                // Unknown fields from other are appended after ours, so bytes that were not
                // understood survive a merge.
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
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, whatever was read before the failure is kept. If there is
                    // no unfinished message this stays null and nothing is merged.
                    parsedMessage = (Postmix) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // The finally block runs on both paths, so a partial message is merged even
                    // when the exception is propagating.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Bits 0x1 to 0x08000000, one per field in declaration order. For list fields the bit
             * means the builder owns the list, not that the field is present.
             */
            private int bitField0_;
            private int hpxMultiCh_;
            /**
             * Lists start as the shared immutable empty list with their bit clear, so the first
             * addition must make a private copy.
             */
            private List<Integer> hpxInputGain_ = Collections.emptyList();
            private List<Integer> bypassHpeq_ = Collections.emptyList();
            private List<Integer> aeqEnable_ = Collections.emptyList();
            private int dcCutEnable_;
            private List<Integer> bypassMode_ = Collections.emptyList();
            private int limiterMasterVol_;
            private int bypassGain_;
            /**
             * Message fields start at their default instance, never null.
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

            /**
             * The field sits apart from the others but still uses builder bit 0x1.
             */
            private int outputDevice_;

            /**
             * True only after setOutputDevice, a merge or a parse set it. A value of 0 with this
             * false means the field was never set.
             */
            @Override
            public boolean hasOutputDevice() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public int getOutputDevice() {
                return outputDevice_;
            }

            /**
             * The has-bit is set even when value is 0, so an explicit 0 is kept through
             * buildPartial and merges.
             */
            public Builder setOutputDevice(int value) {
                bitField0_ |= 0x00000001;
                outputDevice_ = value;

                return this;
            }

            /**
             * Resets both value and bit, so the field reads as unset rather than as an explicit 0.
             */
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

            public Builder setHpxStereoMode(int value) {
                bitField0_ |= 0x00000010;
                hpxStereoMode_ = value;

                return this;
            }

        }
    }

}
