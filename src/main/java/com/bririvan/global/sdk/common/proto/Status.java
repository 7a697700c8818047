/*
 * Protobuf Java binding for a status-code enum, in which StatusCode maps wire numbers 0 to 4 to
 * named results and UNRECOGNIZED stands for values the binding does not know. The file descriptor
 * is built in a static block from embedded serialized descriptor data. StatusCode's descriptor
 * methods index into that descriptor by ordinal, so the enum's declaration order must match it.
 * The static version checks make class initialization fail if the protobuf runtime does not accept
 * this binding.
 */
package com.bririvan.global.sdk.common.proto;

public final class Status {

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        // Hands the full registry to the lite overload, which has nothing to register.
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public enum StatusCode
            implements com.google.protobuf.ProtocolMessageEnum {

        OK(0),

        HTTP_RECEIVE_FAILED(1),

        CONTENT_PARSE_FAILED(2),

        REQUIRED_FILED_MISS_ERROR(3),

        INTERNAL_ERROR(4),

        /**
         * UNRECOGNIZED holds -1 but forNumber never returns it; only valueOf(EnumValueDescriptor)
         * returns it, for a descriptor index of -1.
         */
        UNRECOGNIZED(-1),

        ;

        public static final int OK_VALUE = 0;

        public static final int HTTP_RECEIVE_FAILED_VALUE = 1;

        public static final int CONTENT_PARSE_FAILED_VALUE = 2;

        public static final int REQUIRED_FILED_MISS_ERROR_VALUE = 3;

        public static final int INTERNAL_ERROR_VALUE = 4;

        static {
            // Throws during class initialization if the linked protobuf runtime is not compatible
            // with this enum's code.
            com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
                    com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
                    /* major= */ 4,
                    /* minor= */ 27,
                    /* patch= */ 1,
                    /* suffix= */ "",
                    StatusCode.class.getName());
        }

        @java.lang.Override
        public final int getNumber() {
            // An unknown value has no number, so asking for one throws instead of returning -1.
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @java.lang.Deprecated
        public static StatusCode valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Numbers outside 0 to 4 return null, not UNRECOGNIZED; for example, forNumber(7) gives
         * null, so callers must check for null.
         */
        public static StatusCode forNumber(int value) {
            switch (value) {
                case 0:
                    return OK;
                case 1:
                    return HTTP_RECEIVE_FAILED;
                case 2:
                    return CONTENT_PARSE_FAILED;
                case 3:
                    return REQUIRED_FILED_MISS_ERROR;
                case 4:
                    return INTERNAL_ERROR;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<StatusCode>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Lookup table the protobuf runtime uses to turn wire numbers into constants; it delegates
         * to forNumber, so unknown numbers give null here too.
         */
        public static final com.google.protobuf.Internal.EnumLiteMap<
                StatusCode> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<StatusCode>() {
                    @java.lang.Override
                    public StatusCode findValueByNumber(int number) {
                        return StatusCode.forNumber(number);
                    }
                };

        @java.lang.Override
        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            // Relies on descriptor value order matching ordinal order; for example, OK at ordinal
            // 0 maps to the descriptor's first value.
            return getDescriptor().getValues().get(ordinal());
        }

        @java.lang.Override
        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            // StatusCode is the first enum type in the file descriptor, hence index 0.
            return com.bririvan.global.sdk.common.proto.Status.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached once because values() returns a new array copy on each call.
         */
        public static final StatusCode[] VALUES = values();

        public static StatusCode valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new java.lang.IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // Index -1 marks an unknown value descriptor, which maps to UNRECOGNIZED instead of
            // indexing VALUES.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        public final int value;

        StatusCode(int value) {
            this.value = value;
        }
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Set once by the static block below during class initialization and read by every descriptor
     * lookup in this file.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
                com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
                /* major= */ 4,
                /* minor= */ 27,
                /* patch= */ 1,
                /* suffix= */ "",
                Status.class.getName());
    }

    static {
        String[] descriptorData = {
                "\n\022status_types.proto\022\006dm_sdk*z\n\nStatusCo" +
                        "de\022\006\n\002OK\020\000\022\027\n\023HTTP_RECEIVE_FAILED\020\001\022\030\n\024" +
                        "CONTENT_PARSE_FAILED\020\002\022\035\n\031REQUIRED_FILED" +
                        "_MISS_ERROR\020\003\022\022\n\016INTERNAL_ERROR\020\004B+\n!co" +
                        "m.domob.global.sdk.common.protoB\006Status" +
                        "b\006proto3"
        };
        // Parses the embedded descriptor data with no dependency files, then resolves its features
        // up front.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                        });
        descriptor.resolveAllFeaturesImmutable();
    }
}
