package com.soldanor.pb.dcc;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.soldanor.pb.tech.TechGeq10B2.Geq10b;

import java.util.Objects;

/**
 * The graphic equalizer preset message, on the protobuf lite runtime. The field numbers are this
 * build's own: name 1, uuid 2, type 3, geq_settings 4.
 */
public final class Geqpreset {
    private Geqpreset() {
    }

    /** A named equalizer preset with its band gains. */
    public static final class GeqPreset extends GeneratedMessageLite<GeqPreset, GeqPreset.Builder> {
        /** Three UTF-8 string fields and one message field, in the lite runtime's message info. */
        private static final String INFO = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000"
                + "\u0001\u0208\u0002\u0208\u0003\u0208\u0004\t";
        private static final GeqPreset DEFAULT_INSTANCE;
        private static volatile Parser<GeqPreset> PARSER;

        private String name_ = "";
        private String uuid_ = "";
        private String type_ = "";
        private Geq10b geqSettings_;

        private GeqPreset() {
        }

        public String getName() {
            return name_;
        }

        public String getUuid() {
            return uuid_;
        }

        public Geq10b getGeqSettings() {
            return geqSettings_ == null ? Geq10b.getDefaultInstance() : geqSettings_;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<GeqPreset, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setName(String value) {
                copyOnWrite();
                instance.name_ = Objects.requireNonNull(value);
                return this;
            }

            public Builder setUuid(String value) {
                copyOnWrite();
                instance.uuid_ = Objects.requireNonNull(value);
                return this;
            }

            public Builder setType(String value) {
                copyOnWrite();
                instance.type_ = Objects.requireNonNull(value);
                return this;
            }

            public Builder setGeqSettings(Geq10b value) {
                copyOnWrite();
                instance.geqSettings_ = Objects.requireNonNull(value);
                return this;
            }
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GeqPreset();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, INFO, new Object[] {"name_", "uuid_", "type_", "geqSettings_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<GeqPreset> parser = PARSER;
                    if (parser == null) {
                        synchronized (GeqPreset.class) {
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
            DEFAULT_INSTANCE = new GeqPreset();
            registerDefaultInstance(GeqPreset.class, DEFAULT_INSTANCE);
        }
    }
}
