package com.soldanor.pb.eagle_v1_1;
import com.soldanor.pb.tech.TechEnhance22;
import com.soldanor.pb.tech.TechTruVolHd2;
import com.google.d.a.ab;
import com.google.d.a.ae;
import com.google.d.a.h;
import com.google.d.a.o;
import com.google.d.a.r;
import com.google.d.a.t;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Generated-style message holder for premix settings; Premix carries the built values and Builder
 * the editable ones.
 */
public final class Eagle_v1_1 {

    public static final class Premix extends
            r implements PremixOrBuilder {
        public static ae<Premix> PARSER =
                new com.google.d.a.c_2<Premix>() {
                    @Override
                    public Premix parsePartialFrom(
                            h input,
                            o extensionRegistry) {
                        return new Premix(input, extensionRegistry);
                    }
                };

        /**
         * Presence bits of the built message: 0x01 tvolhd, 0x02 enhance2, 0x04 outputDevice, 0x08
         * streamGain, 0x10 streamGainDownstream, 0x20 headroomLimit, 0x40 headroomRatio.
         * bypassMode_ has no bit here.
         */
        private int bitField0_;
        private int headroomRatio_;
        private int headroomLimit_;
        private int streamGainDownstream_;
        /**
         * May be shared with the builder that produced this message or with another message, so it
         * must not be modified in place.
         */
        private List<Integer> bypassMode_;
        private int streamGain_;
        private int outputDevice_;
        private TechEnhance22.Enhance2 enhance2_;
        private TechTruVolHd2.TruVolHd tvolhd_;
        private final com.google.d.a.g_2 unknownFields;

        public static final class Builder extends
                r.a_2<Premix, Builder>
                implements PremixOrBuilder {
            /**
             * Deep enough copy: builds a partial message and merges it into a fresh builder, which
             * also freezes bypassMode_ as buildPartial does.
             */
            @Override
            public Object clone() {
                return clone_2();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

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

            @Override
            public Builder clone_2() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Premix getDefaultInstanceForType() {
                return Premix.getDefaultInstance();
            }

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
                // Freezes the list and drops the builder's ownership bit, so the message and
                // builder share one read-only list and the next builder edit copies it first.
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    bypassMode_ = Collections.unmodifiableList(bypassMode_);
                    bitField0_ = (bitField0_ & ~0x00000010);
                }
                result.bypassMode_ = bypassMode_;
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
                // Identity check only; merging the default instance would change nothing.
                if (other == Premix.getDefaultInstance()) return this;
                // Message fields merge into any value already present, and scalar fields overwrite
                // only when set in other.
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
                // Repeated values append rather than replace. An empty builder list adopts other's
                // read-only list without copying, and the cleared bit makes later edits copy it
                // rather than touch other's list.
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
                this.setUnknownFields(
                        this.getUnknownFields().c(other.unknownFields));
                return this;
            }

            @Override
            public Builder mergeFrom(
                    h input,
                    o extensionRegistry) {
                // Whatever was parsed is merged in the finally block even when parsing fails, and
                // the exception is then rethrown, so the builder can hold partial input
                // afterwards.
                try {
                    Premix parsedMessage = null;
                    try {
                        // Never runs; it only gives the compiler a statement in this try that can
                        // throw t.
                        if (false) {
                            throw (t) null;
                        }
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (t e) {
                        // keep whatever was parsed before the failure
                        parsedMessage = (Premix) e.a();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            /**
             * Bits 0x01-0x08 and 0x20-0x80 mark presence. 0x10 instead means bypassMode_ is a
             * private ArrayList this builder may modify.
             */
            private int bitField0_;

            private TechTruVolHd2.TruVolHd tvolhd_ = TechTruVolHd2.TruVolHd.getDefaultInstance();
            public boolean hasTvolhd() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public TechTruVolHd2.TruVolHd getTvolhd() {
                return tvolhd_;
            }
            /**
             * Rejects null so that getTvolhd never returns null.
             */
            public Builder setTvolhd(TechTruVolHd2.TruVolHd value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                tvolhd_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }
            public Builder setTvolhd(
                    TechTruVolHd2.TruVolHd.Builder builderForValue) {
                tvolhd_ = builderForValue.build();

                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * Merges field by field only when a non-default value is already set; otherwise value
             * simply replaces it. Either way the field is marked present.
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
            /**
             * The default instance comes back, not null, so getTvolhd is still usable.
             */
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
             * Same rule as mergeTvolhd: merge into a set, non-default value, else replace.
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
             * Any value, including 0, marks the field present. clearOutputDevice is the only way
             * to unset it.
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
             * Copy-on-write: the first edit after build, clear or an adopting merge copies the
             * shared list into a private ArrayList, and later edits skip the copy.
             */
            private void ensureBypassModeIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    bypassMode_ = new ArrayList<Integer>(bypassMode_);
                    bitField0_ |= 0x00000010;
                }
            }
            /**
             * Read-only view over the live list; later builder edits show through it.
             */
            public List<Integer> getBypassModeList() {
                return Collections.unmodifiableList(bypassMode_);
            }
            public int getBypassModeCount() {
                return bypassMode_.size();
            }
            /**
             * Throws IndexOutOfBoundsException when index is outside 0 to count - 1.
             */
            public int getBypassMode(int index) {
                return bypassMode_.get(index);
            }
            /**
             * Replaces an existing element only; the index must already exist.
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
                com.google.d.a.b_2.a_2.addAll(
                        values, bypassMode_);

                return this;
            }
            /**
             * Goes back to the shared empty list, so the next add copies before writing.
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

            @Override
            public final boolean isInitialized() {
                return true;
            }

            // rethrows a checked exception without declaring it
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Read-only accessors shared by Premix and its Builder. A has* method exists for each singular
     * field but not for the repeated bypassMode.
     */
    public interface PremixOrBuilder extends
            ab {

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

}
