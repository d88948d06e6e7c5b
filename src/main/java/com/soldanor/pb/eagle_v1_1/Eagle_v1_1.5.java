package com.soldanor.pb.eagle_v1_1;
import com.soldanor.pb.tech.TechEnhance22;
import com.soldanor.pb.tech.TechTruVolHd2;
import com.google.d.a.ab;
import com.google.d.a.ae;
import com.google.d.a.h;
import com.google.d.a.i;
import com.google.d.a.o;
import com.google.d.a.r;
import com.google.d.a.t;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the Premix message type. Field numbers used on the wire run from 1 to 8: 1 is tvolhd,
 * 2 is enhance2, 3 is outputDevice, 4 is streamGain, 5 is bypassMode, 6 is streamGainDownstream, 7
 * is headroomLimit and 8 is headroomRatio.
 */
public final class Eagle_v1_1 {
    /**
     * Read-only view of a Premix. For each singular field, the has method tells an absent field
     * apart from one that was sent with its default value.
     */
    public interface PremixOrBuilder
            extends ab
    {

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

        int getBypassMode(int i);

        boolean hasStreamGainDownstream();

        int getStreamGainDownstream();

        boolean hasHeadroomLimit();

        int getHeadroomLimit();

        boolean hasHeadroomRatio();

        int getHeadroomRatio();
    }

    public static final class Premix extends r
            implements PremixOrBuilder
    {
        private static final Premix defaultInstance;
        private final com.google.d.a.g_2 unknownFields;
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
         * Presence bits: 0x1 tvolhd, 0x2 enhance2, 0x4 outputDevice, 0x8 streamGain, 0x10
         * streamGainDownstream, 0x20 headroomLimit, 0x40 headroomRatio. bypassMode is repeated and
         * has no bit; an empty list means it is absent.
         */
        private int bitField0_;
        private TechTruVolHd2.TruVolHd tvolhd_;
        private TechEnhance22.Enhance2 enhance2_;
        private int outputDevice_;
        private int streamGain_;
        private List<Integer> bypassMode_;
        /**
         * Byte length of the packed bypassMode payload. It stays -1 until getSerializedSize runs,
         * and writeTo reads it as the length prefix.
         */
        private int bypassModeMemoizedSerializedSize = -1;
        private int streamGainDownstream_;
        private int headroomLimit_;
        private int headroomRatio_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private Premix(r.a_2 builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private Premix(boolean noInit) {
            this.unknownFields = com.google.d.a.g_2.d;
        }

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
         * Reads tags until tag 0 or an unparsable unknown tag. Each tag is the field number
         * shifted left by 3, ORed with the wire type, so 10 is field 1 length-delimited and 40 is
         * field 5 as a varint.
         */
        private Premix(h input,
                       o extensionRegistry) {
            try {
                boolean done;
                initFields();
                // Bit 0x10 here only records that bypassMode_ was replaced by a fresh mutable
                // list. It is separate from the 0x10 presence bit of streamGainDownstream_ in
                // bitField0_.
                int mutable_bitField0_ = 0;
                com.google.d.a.g_2.c_2 unknownFields =
                        com.google.d.a.g_2.l();

                i output =
                        i.a(unknownFields);
                done = false;
                try {
                    while (!done) {
                        int tag = 0;
                        tag = input.a();
                        TechTruVolHd2.TruVolHd.Builder subBuilder1 = null;

                        TechEnhance22.Enhance2.Builder subBuilder2 = null;

                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // A repeated occurrence of a message field merges into the earlier
                            // value instead of replacing it. Scalar fields below simply keep the
                            // last value read.
                            case 10:
                                subBuilder1 = null;
                                if ((this.bitField0_ & 0x1) == 1) {
                                    subBuilder1 = this.tvolhd_.toBuilder();
                                }
                                this.tvolhd_ =
                                        input.a(
                                                TechTruVolHd2.TruVolHd.PARSER, extensionRegistry);
                                if (subBuilder1 != null) {
                                    subBuilder1.mergeFrom(this.tvolhd_);
                                    this.tvolhd_ = subBuilder1.buildPartial();
                                }
                                this.bitField0_ |= 1;
                                break;
                            case 18:
                                subBuilder2 = null;
                                if ((this.bitField0_ & 0x2) == 2) {
                                    subBuilder2 = this.enhance2_.toBuilder();
                                }
                                this.enhance2_ =
                                        input.a(
                                                TechEnhance22.Enhance2.PARSER, extensionRegistry);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(this.enhance2_);
                                    this.enhance2_ = subBuilder2.buildPartial();
                                }
                                this.bitField0_ |= 2;
                                break;
                            case 24:
                                this.bitField0_ |= 4;
                                this.outputDevice_ = input.u();
                                break;
                            case 32:
                                this.bitField0_ |= 8;
                                this.streamGain_ = input.u();
                                break;
                            // Unpacked form of field 5; each occurrence appends one value. The
                            // list is created once, so mixed unpacked and packed input accumulates
                            // into the same list.
                            case 40:
                                if ((mutable_bitField0_ & 0x10) != 16) {
                                    this.bypassMode_ = new ArrayList<>();
                                    mutable_bitField0_ |= 16;
                                }
                                this.bypassMode_.add(Integer.valueOf(input.u()));
                                break;
                            // Packed form of field 5: one length-delimited run of values, appended
                            // after any values read earlier.
                            case 42:
                                int length = input.f(input.w());
                                if (((mutable_bitField0_ & 0x10) != 16) && (input.C() > 0)) {
                                    this.bypassMode_ = new ArrayList<>();
                                    mutable_bitField0_ |= 16;
                                }
                                while (input.C() > 0) {
                                    this.bypassMode_.add(Integer.valueOf(input.u()));
                                }
                                input.g(length);
                                break;
                            case 48:
                                this.bitField0_ |= 16;
                                this.streamGainDownstream_ = input.u();
                                break;
                            case 56:
                                this.bitField0_ |= 32;
                                this.headroomLimit_ = input.u();
                                break;
                            case 64:
                                this.bitField0_ |= 64;
                                this.headroomRatio_ = input.u();
                                break;
                            default:
                                // Unknown tags are kept; stop when they cannot be parsed
                                if (!parseUnknownField(input, output, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (t e) {
                    throw e.a(this);
                } catch (IOException e) {
                    throw new t(
                            e.getMessage()).a(this);
                } finally {
                    // This runs even when parsing throws, so a partially parsed message also
                    // exposes a read-only list. With no bypass entries the shared empty list from
                    // initFields is kept.
                    if ((mutable_bitField0_ & 0x10) == 16) {
                        this.bypassMode_ = Collections.unmodifiableList(this.bypassMode_);
                    }
                    try {
                        output.a();
                    } catch (IOException e) {
                    } finally {
                        this.unknownFields = unknownFields.a();
                    }
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        public ae<Premix> getParserForType() {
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
         * Premix has no required fields, so the cached result only ever becomes 1 and this always
         * returns true.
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

        public void writeTo(i output)
                throws IOException {
            // This call must come first: it fills bypassModeMemoizedSerializedSize, which the
            // packed length prefix below depends on.
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 1) {
                output.c(1, this.tvolhd_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                output.c(2, this.enhance2_);
            }
            if ((this.bitField0_ & 0x4) == 4) {
                output.f(3, this.outputDevice_);
            }
            if ((this.bitField0_ & 0x8) == 8) {
                output.f(4, this.streamGain_);
            }
            // 42 is the packed tag of field 5. No tag or length is written for an empty list, and
            // the loop below then writes nothing.
            if (getBypassModeList().size() > 0) {
                output.p(42);
                output.p(this.bypassModeMemoizedSerializedSize);
            }
            for (int i = 0; i < this.bypassMode_.size(); i++) {
                output.g(this.bypassMode_.get(i).intValue());
            }
            if ((this.bitField0_ & 0x10) == 16) {
                output.f(6, this.streamGainDownstream_);
            }
            if ((this.bitField0_ & 0x20) == 32) {
                output.f(7, this.headroomLimit_);
            }
            if ((this.bitField0_ & 0x40) == 64) {
                output.f(8, this.headroomRatio_);
            }
            output.c(this.unknownFields);
        }

        /**
         * Computed once and cached; this is correct because the message does not change after it
         * is built. It also records the packed bypassMode payload size needed by writeTo.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                size += i.g(1, this.tvolhd_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                size += i.g(2, this.enhance2_);
            }
            if ((this.bitField0_ & 0x4) == 4) {
                size += i.l(3, this.outputDevice_);
            }
            if ((this.bitField0_ & 0x8) == 8) {
                size += i.l(4, this.streamGain_);
            }
            // Under protobuf varint encoding, the values 1 and 300 take 1 and 2 bytes, so dataSize
            // is 3. Adding one tag byte and one length byte gives 5 bytes for the whole field. A
            // negative int32 takes 10 bytes.
            int dataSize = 0;
            for (int index = 0; index < this.bypassMode_.size(); index++) {
                dataSize += i.m(this.bypassMode_.get(index).intValue());
            }
            size += dataSize;
            if (!getBypassModeList().isEmpty()) {
                // One byte for tag 42, which fits in a single varint byte.
                size++;
                size += i.h(dataSize);
            }
            this.bypassModeMemoizedSerializedSize = dataSize;
            if ((this.bitField0_ & 0x10) == 16) {
                size += i.l(6, this.streamGainDownstream_);
            }
            if ((this.bitField0_ & 0x20) == 32) {
                size += i.l(7, this.headroomLimit_);
            }
            if ((this.bitField0_ & 0x40) == 64) {
                size += i.l(8, this.headroomRatio_);
            }
            size += this.unknownFields.a();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static Premix parseFrom(com.google.d.a.g_2 data)
                throws t {
            return PARSER.parseFrom(data);
        }

        public static Premix parseFrom(com.google.d.a.g_2 data,
                                       o extensionRegistry)
                throws t {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Premix parseFrom(byte[] data)
                throws t {
            return PARSER.parseFrom(data);
        }

        public static Premix parseFrom(byte[] data,
                                       o extensionRegistry)
                throws t {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Premix parseFrom(InputStream input)
                throws t {
            return PARSER.parseFrom(input);
        }

        public static Premix parseFrom(InputStream input,
                                       o extensionRegistry)
                throws t {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Premix parseDelimitedFrom(InputStream input)
                throws t {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Premix parseDelimitedFrom(InputStream input,
                                                o extensionRegistry)
                throws t {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Premix parseFrom(h input)
                throws t {
            return PARSER.parseFrom(input);
        }

        public static Premix parseFrom(h input,
                                       o extensionRegistry)
                throws t {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Premix prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            defaultInstance = new Premix(true);
            defaultInstance.initFields();
        }

    }

}
