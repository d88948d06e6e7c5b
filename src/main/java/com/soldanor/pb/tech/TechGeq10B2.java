package com.soldanor.pb.tech;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * The messages of the ten-band graphic equalizer, on the protobuf lite runtime. The field numbers
 * are this build's own: band N is field N + 1.
 */
public final class TechGeq10B2 {
    private TechGeq10B2() {
    }

    /** The gain of each band, on a linear scale where 4096 is 0 dB. */
    public static final class Geq10b extends GeneratedMessageLite<Geq10b, Geq10b.Builder> {
        /** Ten int32 fields, numbered 1 to 10, in the layout of the lite runtime's message info. */
        private static final String INFO = "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000"
                + "\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004"
                + "\u0006\u0004\u0007\u0004\u0008\u0004\t\u0004\n\u0004";
        private static final Geq10b DEFAULT_INSTANCE;
        private static volatile Parser<Geq10b> PARSER;

        private int band0Gain_;
        private int band1Gain_;
        private int band2Gain_;
        private int band3Gain_;
        private int band4Gain_;
        private int band5Gain_;
        private int band6Gain_;
        private int band7Gain_;
        private int band8Gain_;
        private int band9Gain_;

        private Geq10b() {
        }

        public int getBand0Gain() {
            return band0Gain_;
        }

        public int getBand1Gain() {
            return band1Gain_;
        }

        public int getBand2Gain() {
            return band2Gain_;
        }

        public int getBand3Gain() {
            return band3Gain_;
        }

        public int getBand4Gain() {
            return band4Gain_;
        }

        public int getBand5Gain() {
            return band5Gain_;
        }

        public int getBand6Gain() {
            return band6Gain_;
        }

        public int getBand7Gain() {
            return band7Gain_;
        }

        public int getBand8Gain() {
            return band8Gain_;
        }

        public int getBand9Gain() {
            return band9Gain_;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Geq10b getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Geq10b, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setBand0Gain(int value) {
                copyOnWrite();
                instance.band0Gain_ = value;
                return this;
            }

            public Builder setBand1Gain(int value) {
                copyOnWrite();
                instance.band1Gain_ = value;
                return this;
            }

            public Builder setBand2Gain(int value) {
                copyOnWrite();
                instance.band2Gain_ = value;
                return this;
            }

            public Builder setBand3Gain(int value) {
                copyOnWrite();
                instance.band3Gain_ = value;
                return this;
            }

            public Builder setBand4Gain(int value) {
                copyOnWrite();
                instance.band4Gain_ = value;
                return this;
            }

            public Builder setBand5Gain(int value) {
                copyOnWrite();
                instance.band5Gain_ = value;
                return this;
            }

            public Builder setBand6Gain(int value) {
                copyOnWrite();
                instance.band6Gain_ = value;
                return this;
            }

            public Builder setBand7Gain(int value) {
                copyOnWrite();
                instance.band7Gain_ = value;
                return this;
            }

            public Builder setBand8Gain(int value) {
                copyOnWrite();
                instance.band8Gain_ = value;
                return this;
            }

            public Builder setBand9Gain(int value) {
                copyOnWrite();
                instance.band9Gain_ = value;
                return this;
            }
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Geq10b();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, INFO, new Object[] {"band0Gain_", "band1Gain_", "band2Gain_", "band3Gain_", "band4Gain_", "band5Gain_", "band6Gain_", "band7Gain_", "band8Gain_", "band9Gain_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Geq10b> parser = PARSER;
                    if (parser == null) {
                        synchronized (Geq10b.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            DEFAULT_INSTANCE = new Geq10b();
            registerDefaultInstance(Geq10b.class, DEFAULT_INSTANCE);
        }
    }
}
