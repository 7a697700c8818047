/*
 * Holds the Java classes for two protobuf messages, Device and its nested Geo, together with the
 * file descriptor both are read and written against. A caller fills a Builder through its setters,
 * each of which records a presence bit, and build or buildPartial copies the flagged values into
 * an immutable message. writeTo and getSerializedSize then emit only non-default fields, in
 * field-number order. Parsing runs the other way: PARSER makes a Builder,
 * Builder.mergeFrom(CodedInputStream) dispatches on each wire tag, and buildPartial returns the
 * message. Every descriptor and reflection lookup reads static fields that the outer class's last
 * static block fills when that class is first initialized.
 */
package com.bririvan.global.sdk.common.proto;

/**
 * Outer holder class that is never instantiated. Its static blocks run in source order: the
 * runtime version check comes first, and the block that builds the file descriptor comes last.
 * That order means the protobuf runtime is validated before any descriptor is parsed, and that the
 * descriptor fields hold values before Device or Geo read them through getDescriptor.
 */
public final class DMDevice {
  static {
    // Asks the protobuf runtime on the classpath to confirm it can serve classes written for the
    // 4.27.1 API in the public domain. If the runtime rejects that combination, the call throws
    // during class initialization, so the outer class, and everything that reads its descriptors,
    // fails to load instead of misbehaving later.
    com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
      com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 27,
      /* patch= */ 1,
      /* suffix= */ "",
      DMDevice.class.getName());
  }
  /**
   * Overload for the full ExtensionRegistry type. It casts the registry to ExtensionRegistryLite
   * and forwards it, so both overloads share one body and any future registration code needs to
   * live in only one place.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Left empty because the messages here declare no extensions, so there is nothing to add to the
   * registry. Callers can still invoke it without special-casing this file.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by the immutable Device and its Builder, so code that only reads fields
   * can take either one. Each string field has two getters, one returning a java String and one
   * returning the UTF-8 ByteString. The geo field is a message, so it has hasGeo for presence,
   * because proto3 scalars and strings carry no presence of their own.
   */
  public interface DeviceOrBuilder extends
      // @@protoc_insertion_point(interface_extends:dm_sdk.Device)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     * 设备 ip
     * </pre>
     *
     * <code>string ip = 1;</code>
     * @return The ip.
     */
    java.lang.String getIp();
    /**
     * <pre>
     * 设备 ip
     * </pre>
     *
     * <code>string ip = 1;</code>
     * @return The bytes for ip.
     */
    com.google.protobuf.ByteString
        getIpBytes();

    /**
     * <pre>
     * 浏览器标识
     * </pre>
     *
     * <code>string user_agent = 2;</code>
     * @return The userAgent.
     */
    java.lang.String getUserAgent();
    /**
     * <pre>
     * 浏览器标识
     * </pre>
     *
     * <code>string user_agent = 2;</code>
     * @return The bytes for userAgent.
     */
    com.google.protobuf.ByteString
        getUserAgentBytes();

    /**
     * <pre>
     * 安卓设备的 android id
     * </pre>
     *
     * <code>string android_id = 9;</code>
     * @return The androidId.
     */
    java.lang.String getAndroidId();
    /**
     * <pre>
     * 安卓设备的 android id
     * </pre>
     *
     * <code>string android_id = 9;</code>
     * @return The bytes for androidId.
     */
    com.google.protobuf.ByteString
        getAndroidIdBytes();

    /**
     * <pre>
     * 设备类型
     * </pre>
     *
     * <code>int32 device_type = 10;</code>
     * @return The deviceType.
     */
    int getDeviceType();

    /**
     * <pre>
     * 设备品牌
     * </pre>
     *
     * <code>string brand = 11;</code>
     * @return The brand.
     */
    java.lang.String getBrand();
    /**
     * <pre>
     * 设备品牌
     * </pre>
     *
     * <code>string brand = 11;</code>
     * @return The bytes for brand.
     */
    com.google.protobuf.ByteString
        getBrandBytes();

    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string model = 12;</code>
     * @return The model.
     */
    java.lang.String getModel();
    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string model = 12;</code>
     * @return The bytes for model.
     */
    com.google.protobuf.ByteString
        getModelBytes();

    /**
     * <pre>
     * 操作系统类型
     * </pre>
     *
     * <code>int32 os = 13;</code>
     * @return The os.
     */
    int getOs();

    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string osv = 14;</code>
     * @return The osv.
     */
    java.lang.String getOsv();
    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string osv = 14;</code>
     * @return The bytes for osv.
     */
    com.google.protobuf.ByteString
        getOsvBytes();

    /**
     * <code>int32 network = 15;</code>
     * @return The network.
     */
    int getNetwork();

    /**
     * <pre>
     * 运营商
     * </pre>
     *
     * <code>int32 operator = 16;</code>
     * @return The operator.
     */
    int getOperator();

    /**
     * <pre>
     * 宽度
     * </pre>
     *
     * <code>int32 width = 17;</code>
     * @return The width.
     */
    int getWidth();

    /**
     * <pre>
     * 高度
     * </pre>
     *
     * <code>int32 height = 18;</code>
     * @return The height.
     */
    int getHeight();

    /**
     * <pre>
     * 屏幕方向
     * </pre>
     *
     * <code>int32 orientation = 20;</code>
     * @return The orientation.
     */
    int getOrientation();

    /**
     * <pre>
     * 地理位置
     * </pre>
     *
     * <code>.dm_sdk.Device.Geo geo = 21;</code>
     * @return Whether the geo field is set.
     */
    boolean hasGeo();
    /**
     * <pre>
     * 地理位置
     * </pre>
     *
     * <code>.dm_sdk.Device.Geo geo = 21;</code>
     * @return The geo.
     */
    com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo getGeo();
    /**
     * <pre>
     * 地理位置
     * </pre>
     *
     * <code>.dm_sdk.Device.Geo geo = 21;</code>
     */
    com.bririvan.global.sdk.common.proto.DMDevice.Device.GeoOrBuilder getGeoOrBuilder();

    /**
     * <code>string boot_mark = 24;</code>
     * @return The bootMark.
     */
    java.lang.String getBootMark();
    /**
     * <code>string boot_mark = 24;</code>
     * @return The bytes for bootMark.
     */
    com.google.protobuf.ByteString
        getBootMarkBytes();

    /**
     * <code>string update_mark = 25;</code>
     * @return The updateMark.
     */
    java.lang.String getUpdateMark();
    /**
     * <code>string update_mark = 25;</code>
     * @return The bytes for updateMark.
     */
    com.google.protobuf.ByteString
        getUpdateMarkBytes();

    /**
     * <pre>
     * 设备 mac 地址
     * </pre>
     *
     * <code>string mac = 26;</code>
     * @return The mac.
     */
    java.lang.String getMac();
    /**
     * <pre>
     * 设备 mac 地址
     * </pre>
     *
     * <code>string mac = 26;</code>
     * @return The bytes for mac.
     */
    com.google.protobuf.ByteString
        getMacBytes();

    /**
     * <pre>
     * Android id的 md5 值
     * </pre>
     *
     * <code>string android_id_md5 = 27;</code>
     * @return The androidIdMd5.
     */
    java.lang.String getAndroidIdMd5();
    /**
     * <pre>
     * Android id的 md5 值
     * </pre>
     *
     * <code>string android_id_md5 = 27;</code>
     * @return The bytes for androidIdMd5.
     */
    com.google.protobuf.ByteString
        getAndroidIdMd5Bytes();

    /**
     * <pre>
     * ipv6格式 ip 地址
     * </pre>
     *
     * <code>string ipv6 = 28;</code>
     * @return The ipv6.
     */
    java.lang.String getIpv6();
    /**
     * <pre>
     * ipv6格式 ip 地址
     * </pre>
     *
     * <code>string ipv6 = 28;</code>
     * @return The bytes for ipv6.
     */
    com.google.protobuf.ByteString
        getIpv6Bytes();

    /**
     * <pre>
     * Google广告标识
     * </pre>
     *
     * <code>string gaid = 33;</code>
     * @return The gaid.
     */
    java.lang.String getGaid();
    /**
     * <pre>
     * Google广告标识
     * </pre>
     *
     * <code>string gaid = 33;</code>
     * @return The bytes for gaid.
     */
    com.google.protobuf.ByteString
        getGaidBytes();
  }
  /**
   * <pre>
   * 设备
   * </pre>
   *
   * Protobuf type {@code dm_sdk.Device}
   */
  public  static final class Device extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:dm_sdk.Device)
      DeviceOrBuilder {
  /**
   * Marks the serialized Java form of this message class; the value stays 0L, and it has no
   * bearing on the protobuf wire format.
   */
  public static final long serialVersionUID = 0L;
    static {
      // Repeats the runtime version check for the nested Device class itself, so loading Device
      // directly, without touching another member of the outer class first, still validates the
      // runtime.
      com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
        com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 27,
        /* patch= */ 1,
        /* suffix= */ "",
        Device.class.getName());
    }
    // Use Device.newBuilder() to construct.
    private Device(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Hands the builder to the runtime base class, which takes over its unknown fields. The
      // field values are copied afterwards by the Builder's buildPartial0, not here.
      super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE and by reflection. Every string field starts as the empty String,
     * never null, so the getters, isStringEmpty and equals can treat each field as non-null. The
     * int fields keep the language default of 0, and geo_ stays null, which reads as unset.
     */
    public Device() {
      ip_ = "";
      userAgent_ = "";
      androidId_ = "";
      brand_ = "";
      model_ = "";
      osv_ = "";
      bootMark_ = "";
      updateMark_ = "";
      mac_ = "";
      androidIdMd5_ = "";
      ipv6_ = "";
      gaid_ = "";
    }

    /**
     * Returns the Device descriptor taken from the outer class's static fields. Calling it forces
     * the outer class to initialize, which parses the file descriptor on first use.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.bririvan.global.sdk.common.proto.DMDevice.internal_static_dm_sdk_Device_descriptor;
    }

    /**
     * Supplies the reflection table the runtime uses for generic field access, such as getField
     * and setField. ensureFieldAccessorsInitialized binds the accessor names to this class and its
     * Builder lazily, the first time the table is requested.
     */
    @Override
    public com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.bririvan.global.sdk.common.proto.DMDevice.internal_static_dm_sdk_Device_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.bririvan.global.sdk.common.proto.DMDevice.Device.class, com.bririvan.global.sdk.common.proto.DMDevice.Device.Builder.class);
    }

    /**
     * Read-only view shared by Geo and Geo.Builder. Both fields are plain doubles with no presence
     * flag, so an unset lat or lon reads as 0.0.
     */
    public interface GeoOrBuilder extends
        // @@protoc_insertion_point(interface_extends:dm_sdk.Device.Geo)
        com.google.protobuf.MessageOrBuilder {

      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * <code>double lat = 1;</code>
       * @return The lat.
       */
      double getLat();

      /**
       * <pre>
       * 经度
       * </pre>
       *
       * <code>double lon = 2;</code>
       * @return The lon.
       */
      double getLon();
    }
    /**
     * <pre>
     * geo 位置信息
     * </pre>
     *
     * Protobuf type {@code dm_sdk.Device.Geo}
     */
    public  static final class Geo extends
        com.google.protobuf.GeneratedMessage implements
        // @@protoc_insertion_point(message_implements:dm_sdk.Device.Geo)
        GeoOrBuilder {
    public static final long serialVersionUID = 0L;
      static {
        // Runtime version check for the nested Geo class, run the first time Geo itself is
        // initialized.
        com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
          com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
          /* major= */ 4,
          /* minor= */ 27,
          /* patch= */ 1,
          /* suffix= */ "",
          Geo.class.getName());
      }
      // Use Geo.newBuilder() to construct.
      private Geo(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        // Passes the builder's unknown fields to the base class; buildPartial0 then copies lat_
        // and lon_ as flagged.
        super(builder);
      }
      /**
       * Leaves lat_ and lon_ at 0D. DEFAULT_INSTANCE is created through this constructor, so the
       * default Geo serializes to zero bytes.
       */
      public Geo() {
      }

      /**
       * Descriptor for Geo, which the outer static block takes as the first nested type of Device.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.bririvan.global.sdk.common.proto.DMDevice.internal_static_dm_sdk_Device_Geo_descriptor;
      }

      /**
       * Reflection table for Geo. The outer static block built it with the accessor names Lat and
       * Lon, which resolve to getLat/setLat and getLon/setLon on these classes.
       */
      @Override
      public com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.bririvan.global.sdk.common.proto.DMDevice.internal_static_dm_sdk_Device_Geo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.class, com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.Builder.class);
      }

      /**
       * Field number 1 combines with wire type 1 (64-bit) into tag 9, which is the value
       * Geo.Builder.mergeFrom switches on.
       */
      public static final int LAT_FIELD_NUMBER = 1;
      /**
       * Latitude value held by the message. The Builder sets it directly in buildPartial0, and it
       * is never modified after that.
       */
      public double lat_ = 0D;
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * <code>double lat = 1;</code>
       * @return The lat.
       */
      @java.lang.Override
      public double getLat() {
        return lat_;
      }

      /**
       * Field number 2 with wire type 1 gives tag 17, matched in Geo.Builder.mergeFrom.
       */
      public static final int LON_FIELD_NUMBER = 2;
      public double lon_ = 0D;
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * <code>double lon = 2;</code>
       * @return The lon.
       */
      @java.lang.Override
      public double getLon() {
        return lon_;
      }

      /**
       * Tri-state cache for isInitialized: -1 means not yet computed, 1 means initialized, 0 means
       * not. Geo has no required fields, so the first call stores 1 and returns true.
       */
      public byte memoizedIsInitialized = -1;
      @java.lang.Override
      public final boolean isInitialized() {
        // Reads the cached state once into a local, so the checks below see a single consistent
        // value.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Skips a double only when its raw bit pattern is all zero, which is exactly +0.0. For
       * example, -0.0 has raw bits 0x8000000000000000, so it is written, and a NaN is written as
       * well; only a true +0.0 is left off the wire as the proto3 default.
       */
      @java.lang.Override
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        if (java.lang.Double.doubleToRawLongBits(lat_) != 0) {
          output.writeDouble(1, lat_);
        }
        if (java.lang.Double.doubleToRawLongBits(lon_) != 0) {
          output.writeDouble(2, lon_);
        }
        // Unknown fields kept from parsing are appended after the known ones, so the bytes
        // round-trip even when they carry fields this class does not know.
        getUnknownFields().writeTo(output);
      }

      /**
       * Must apply the same non-zero tests as writeTo, or the length prefixes written for nested
       * or delimited messages would be wrong. Each double present costs one tag byte plus eight
       * value bytes, so a Geo with both lat and lon set and no unknown fields measures 18. The
       * result is stored in memoizedSize, since the message never changes after it is built.
       */
      @java.lang.Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (java.lang.Double.doubleToRawLongBits(lat_) != 0) {
          size += com.google.protobuf.CodedOutputStream
            .computeDoubleSize(1, lat_);
        }
        if (java.lang.Double.doubleToRawLongBits(lon_) != 0) {
          size += com.google.protobuf.CodedOutputStream
            .computeDoubleSize(2, lon_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
      }

      /**
       * Compares doubles through doubleToLongBits, so two NaN values count as equal, while 0.0 and
       * -0.0 count as different. An object that is not a Geo falls back to the base-class
       * comparison.
       */
      @java.lang.Override
      public boolean equals(final java.lang.Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo)) {
          return super.equals(obj);
        }
        com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo other = (com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo) obj;

        if (java.lang.Double.doubleToLongBits(getLat())
            != java.lang.Double.doubleToLongBits(
                other.getLat())) return false;
        if (java.lang.Double.doubleToLongBits(getLon())
            != java.lang.Double.doubleToLongBits(
                other.getLon())) return false;
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
      }

      /**
       * Cached in memoizedHashCode, with 0 meaning not yet computed. A hash that genuinely comes
       * out as 0 is therefore recomputed on every call, but it is still the same value each time.
       * The descriptor hash, each field number and each value are mixed in with fixed multipliers,
       * so two equal Geo objects hash alike.
       */
      @java.lang.Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + LAT_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            java.lang.Double.doubleToLongBits(getLat()));
        hash = (37 * hash) + LON_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            java.lang.Double.doubleToLongBits(getLon()));
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      public static com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // The parseFrom overloads over in-memory data all delegate to PARSER. The inherited parser
        // routine reports malformed bytes as InvalidProtocolBufferException, and it also rejects a
        // result that is not initialized, which for Geo never happens.
        return PARSER.parseFrom(data);
      }
      public static com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * Stream variants go through parseWithIOException, which turns an
       * InvalidProtocolBufferException that wraps a stream failure back into the underlying
       * IOException, so callers see the real I/O error.
       */
      public static com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessage
            .parseWithIOException(PARSER, input);
      }
      public static com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessage
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Reads a varint length prefix first and then parses exactly that many bytes as one Geo.
       * This lets several messages be read back to back from a single stream.
       */
      public static com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessage
            .parseDelimitedWithIOException(PARSER, input);
      }

      public static com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessage
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      public static com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessage
            .parseWithIOException(PARSER, input);
      }
      public static com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessage
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Lets the generic Message API get a fresh Geo.Builder without knowing the concrete type.
       */
      @java.lang.Override
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Starts from DEFAULT_INSTANCE.toBuilder(), which takes the cheap branch in toBuilder and
       * returns an empty Builder.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * Copies a prototype into a new Builder. Through mergeFrom, only the prototype's non-zero
       * doubles and its unknown fields are carried over.
       */
      public static Builder newBuilder(com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      /**
       * Avoids a pointless merge when called on the default instance. Any other message is copied
       * into a new Builder, so the Builder can change freely while this message stays the same.
       */
      @java.lang.Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      /**
       * Builder tied to a parent builder, used when Geo is edited in place inside Device.Builder;
       * its changes are then reported to that parent through onChanged.
       */
      @java.lang.Override
      public Builder newBuilderForType(
          com.google.protobuf.AbstractMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * <pre>
       * geo 位置信息
       * </pre>
       *
       * Protobuf type {@code dm_sdk.Device.Geo}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:dm_sdk.Device.Geo)
          com.bririvan.global.sdk.common.proto.DMDevice.Device.GeoOrBuilder {
        /**
         * Builder-side descriptor accessor, returning the same object as Geo.getDescriptor.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return com.bririvan.global.sdk.common.proto.DMDevice.internal_static_dm_sdk_Device_Geo_descriptor;
        }

        @Override
        public com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          // Same reflection table as the message uses, bound to the message and Builder classes on
          // first use.
          return com.bririvan.global.sdk.common.proto.DMDevice.internal_static_dm_sdk_Device_Geo_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.class, com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.Builder.class);
        }

        // Construct using com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.newBuilder()
        private Builder() {

        }

        /**
         * Records the parent so that onChanged calls from this builder propagate up to
         * Device.Builder.
         */
        private Builder(
            com.google.protobuf.AbstractMessage.BuilderParent parent) {
          super(parent);

        }
        /**
         * Resets both values to 0D and drops every presence bit, so a following buildPartial
         * copies nothing and yields a Geo equal to the default.
         */
        @java.lang.Override
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          lat_ = 0D;
          lon_ = 0D;
          return this;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return com.bririvan.global.sdk.common.proto.DMDevice.internal_static_dm_sdk_Device_Geo_descriptor;
        }

        @java.lang.Override
        public com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo getDefaultInstanceForType() {
          return com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.getDefaultInstance();
        }

        /**
         * Wraps buildPartial with the initialization check. Geo has no required fields, so
         * isInitialized is always true here and the exception branch is not reached.
         */
        @java.lang.Override
        public com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo build() {
          com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Creates the message from this Builder and copies fields only when at least one presence
         * bit is set. With bitField0_ at 0 the result keeps lat_ and lon_ at 0D. onBuilt lets the
         * runtime mark this builder as clean.
         */
        @java.lang.Override
        public com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo buildPartial() {
          com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo result = new com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo(this);
          if (bitField0_ != 0) {
            buildPartial0(result);
          }
          onBuilt();
          return result;
        }

        /**
         * Copies each value whose presence bit is set: bit 0x1 stands for lat and bit 0x2 for lon.
         * A bit can be set even when the value is 0D, for example after setLat(0), and the copied
         * zero is then simply not serialized.
         */
        private void buildPartial0(com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo result) {
          int from_bitField0_ = bitField0_;
          if (((from_bitField0_ & 0x00000001) != 0)) {
            result.lat_ = lat_;
          }
          if (((from_bitField0_ & 0x00000002) != 0)) {
            result.lon_ = lon_;
          }
        }

        /**
         * Generic merge entry point. Another Geo takes the typed fast path; any other message type
         * goes to the reflection-based base-class merge.
         */
        @java.lang.Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo) {
            return mergeFrom((com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Follows proto3 merge rules: only non-zero values from other overwrite this builder, so
         * merging a Geo with lat 0 into a builder holding lat 5 keeps 5. The test is a != 0D
         * comparison, so a -0.0 in other compares equal to 0D and is not copied. Merging the
         * default instance returns at once.
         */
        public Builder mergeFrom(com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo other) {
          if (other == com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.getDefaultInstance()) return this;
          if (other.getLat() != 0D) {
            setLat(other.getLat());
          }
          if (other.getLon() != 0D) {
            setLon(other.getLon());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          onChanged();
          return this;
        }

        /**
         * No required fields exist, so a Geo.Builder always counts as initialized.
         */
        @java.lang.Override
        public final boolean isInitialized() {
          return true;
        }

        /**
         * Reads tag after tag until the input ends, which readTag reports as 0. Known tags assign
         * the value and set the matching presence bit, and a repeated field simply lets the last
         * value win. Unknown tags are kept through parseUnknownField. The finally block calls
         * onChanged even when parsing fails, so a parent builder still learns of the partial
         * update.
         */
        @java.lang.Override
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          // The extension registry is required here, even though Geo itself has no extensions,
          // because it is passed on to the unknown-field parsing.
          if (extensionRegistry == null) {
            throw new java.lang.NullPointerException();
          }
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 9 decodes as field 1 (9 >> 3) with wire type 1 (9 & 7), the fixed 64-bit
                // encoding, so readDouble reads exactly eight bytes.
                case 9: {
                  lat_ = input.readDouble();
                  bitField0_ |= 0x00000001;
                  break;
                } // case 9
                // Tag 17 is field 2 with wire type 1; the bytes are read the same way as for lat.
                case 17: {
                  lon_ = input.readDouble();
                  bitField0_ |= 0x00000002;
                  break;
                } // case 17
                // Anything else, including a known field number with an unexpected wire type, is
                // stored as an unknown field. A false result means an end-group tag was reached,
                // which ends this message.
                default: {
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true; // was an endgroup tag
                  }
                  break;
                } // default:
              } // switch (tag)
            } // while (!done)
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Unwraps a protocol exception that only wraps an IOException and rethrows the
            // original, so I/O failures are not reported as malformed data.
            throw e.unwrapIOException();
          } finally {
            onChanged();
          } // finally
          return this;
        }
        /**
         * Presence bits for the builder's fields, with 0x1 for lat and 0x2 for lon. Setters set a
         * bit and clear methods remove it, and buildPartial0 reads the bits to decide which values
         * to copy into the message.
         */
        public int bitField0_;

        /**
         * Latitude held by the builder until buildPartial copies it into a message.
         */
        public double lat_ ;
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>double lat = 1;</code>
         * @return The lat.
         */
        @java.lang.Override
        public double getLat() {
          return lat_;
        }
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>double lat = 1;</code>
         * @param value The lat to set.
         * @return This builder for chaining.
         */
        public Builder setLat(double value) {

          // Any value is accepted, including 0, NaN and infinities. The bit is set even for 0, so
          // buildPartial0 copies it, but writeTo will still leave a +0.0 off the wire.
          lat_ = value;
          bitField0_ |= 0x00000001;
          onChanged();
          return this;
        }
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>double lat = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearLat() {
          // Drops the presence bit and restores 0D, matching what a freshly created builder holds.
          bitField0_ = (bitField0_ & ~0x00000001);
          lat_ = 0D;
          onChanged();
          return this;
        }

        /**
         * Longitude held by the builder; it follows the same rules as lat_ under bit 0x2.
         */
        public double lon_ ;
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>double lon = 2;</code>
         * @return The lon.
         */
        @java.lang.Override
        public double getLon() {
          return lon_;
        }
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>double lon = 2;</code>
         * @param value The lon to set.
         * @return This builder for chaining.
         */
        public Builder setLon(double value) {

          // Mirrors setLat for the lon field and bit 0x2.
          lon_ = value;
          bitField0_ |= 0x00000002;
          onChanged();
          return this;
        }
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>double lon = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearLon() {
          // Mirrors clearLat: removes bit 0x2 and puts lon back to 0D.
          bitField0_ = (bitField0_ & ~0x00000002);
          lon_ = 0D;
          onChanged();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:dm_sdk.Device.Geo)
      }

      // @@protoc_insertion_point(class_scope:dm_sdk.Device.Geo)
      public static final com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo DEFAULT_INSTANCE;
      static {
        // Single shared empty Geo. Device.getGeo returns it when no geo is held, and toBuilder
        // compares against it by reference.
        DEFAULT_INSTANCE = new com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo();
      }

      /**
       * Returns the shared empty Geo, never null.
       */
      public static com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Parses by merging the input into a fresh Builder. On any failure it attaches whatever was
       * read so far, as a partial message, to the InvalidProtocolBufferException, so callers can
       * inspect the partial data.
       */
      public static final com.google.protobuf.Parser<Geo>
          PARSER = new com.google.protobuf.AbstractParser<Geo>() {
        @java.lang.Override
        public Geo parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The exception already has the right type, so it is only given the partial message
            // before being rethrown.
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (com.google.protobuf.UninitializedMessageException e) {
            // An uninitialized-message error is converted into the protocol exception type that
            // the parser's signature allows.
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
          } catch (java.io.IOException e) {
            // Other I/O failures are wrapped so that this method only ever throws
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(e)
                .setUnfinishedMessage(builder.buildPartial());
          }
          // Returns buildPartial rather than build; the inherited parseFrom entry points perform
          // any initialization check themselves.
          return builder.buildPartial();
        }
      };

      /**
       * Static access to the shared stateless parser; the same instance is returned by
       * getParserForType.
       */
      public static com.google.protobuf.Parser<Geo> parser() {
        return PARSER;
      }

      @java.lang.Override
      public com.google.protobuf.Parser<Geo> getParserForType() {
        return PARSER;
      }

      @java.lang.Override
      public com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

    /**
     * Presence bits for the message itself. Only bit 0x1 is used, and it marks that geo was set;
     * scalar and string fields need no bit because proto3 treats their default value as absent.
     */
    public int bitField0_;
    /**
     * Field 1 with wire type 2 (length-delimited) forms tag 10, the first case in
     * Builder.mergeFrom.
     */
    public static final int IP_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString. Parsing and the *Bytes setters store a
     * ByteString, the String setters store a String, and each getter converts on demand and caches
     * the result. The field is volatile so a converted value written by one thread is seen by
     * others.
     */
    @SuppressWarnings("serial")
    public volatile java.lang.Object ip_ = "";
    /**
     * <pre>
     * 设备 ip
     * </pre>
     *
     * <code>string ip = 1;</code>
     * @return The ip.
     */
    @java.lang.Override
    public java.lang.String getIp() {
      // Returns a cached String directly; otherwise it decodes the ByteString once and replaces
      // the field with the String. Repeated calls then skip the decoding. The bytes were checked
      // as UTF-8 when they were parsed or set, so the decode does not lose data.
      java.lang.Object ref = ip_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        ip_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * 设备 ip
     * </pre>
     *
     * <code>string ip = 1;</code>
     * @return The bytes for ip.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIpBytes() {
      // The reverse conversion: a String is encoded to UTF-8 once and the ByteString is cached in
      // place of it. Whichever form was asked for last is the one kept in the field.
      java.lang.Object ref = ip_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        ip_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Field 2 with wire type 2 forms tag 18.
     */
    public static final int USER_AGENT_FIELD_NUMBER = 2;
    @SuppressWarnings("serial")
    public volatile java.lang.Object userAgent_ = "";
    /**
     * <pre>
     * 浏览器标识
     * </pre>
     *
     * <code>string user_agent = 2;</code>
     * @return The userAgent.
     */
    @java.lang.Override
    public java.lang.String getUserAgent() {
      java.lang.Object ref = userAgent_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        userAgent_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * 浏览器标识
     * </pre>
     *
     * <code>string user_agent = 2;</code>
     * @return The bytes for userAgent.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserAgentBytes() {
      java.lang.Object ref = userAgent_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        userAgent_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Field number 9 with wire type 2 gives tag 74 (9 × 8 + 2), which still fits in one varint
     * byte.
     */
    public static final int ANDROID_ID_FIELD_NUMBER = 9;
    @SuppressWarnings("serial")
    public volatile java.lang.Object androidId_ = "";
    /**
     * <pre>
     * 安卓设备的 android id
     * </pre>
     *
     * <code>string android_id = 9;</code>
     * @return The androidId.
     */
    @java.lang.Override
    public java.lang.String getAndroidId() {
      java.lang.Object ref = androidId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        androidId_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * 安卓设备的 android id
     * </pre>
     *
     * <code>string android_id = 9;</code>
     * @return The bytes for androidId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAndroidIdBytes() {
      java.lang.Object ref = androidId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        androidId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Field 10 with wire type 0 (varint) forms tag 80.
     */
    public static final int DEVICE_TYPE_FIELD_NUMBER = 10;
    /**
     * Stored as a plain int because int32 fields need no lazy conversion. A value of 0 is never
     * written, so 0 and an absent field read back the same.
     */
    public int deviceType_ = 0;
    /**
     * <pre>
     * 设备类型
     * </pre>
     *
     * <code>int32 device_type = 10;</code>
     * @return The deviceType.
     */
    @java.lang.Override
    public int getDeviceType() {
      return deviceType_;
    }

    /**
     * Field 11 with wire type 2 forms tag 90.
     */
    public static final int BRAND_FIELD_NUMBER = 11;
    @SuppressWarnings("serial")
    public volatile java.lang.Object brand_ = "";
    /**
     * <pre>
     * 设备品牌
     * </pre>
     *
     * <code>string brand = 11;</code>
     * @return The brand.
     */
    @java.lang.Override
    public java.lang.String getBrand() {
      java.lang.Object ref = brand_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        brand_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * 设备品牌
     * </pre>
     *
     * <code>string brand = 11;</code>
     * @return The bytes for brand.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getBrandBytes() {
      java.lang.Object ref = brand_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        brand_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Field 12 with wire type 2 forms tag 98.
     */
    public static final int MODEL_FIELD_NUMBER = 12;
    @SuppressWarnings("serial")
    public volatile java.lang.Object model_ = "";
    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string model = 12;</code>
     * @return The model.
     */
    @java.lang.Override
    public java.lang.String getModel() {
      java.lang.Object ref = model_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        model_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * 设备型号
     * </pre>
     *
     * <code>string model = 12;</code>
     * @return The bytes for model.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getModelBytes() {
      java.lang.Object ref = model_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        model_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Field 13 with wire type 0 forms tag 104.
     */
    public static final int OS_FIELD_NUMBER = 13;
    public int os_ = 0;
    /**
     * <pre>
     * 操作系统类型
     * </pre>
     *
     * <code>int32 os = 13;</code>
     * @return The os.
     */
    @java.lang.Override
    public int getOs() {
      return os_;
    }

    /**
     * Field 14 with wire type 2 forms tag 114.
     */
    public static final int OSV_FIELD_NUMBER = 14;
    @SuppressWarnings("serial")
    public volatile java.lang.Object osv_ = "";
    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string osv = 14;</code>
     * @return The osv.
     */
    @java.lang.Override
    public java.lang.String getOsv() {
      java.lang.Object ref = osv_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        osv_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * 操作系统版本
     * </pre>
     *
     * <code>string osv = 14;</code>
     * @return The bytes for osv.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getOsvBytes() {
      java.lang.Object ref = osv_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        osv_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Field 15 with wire type 0 forms tag 120, the last tag that fits in a single byte.
     */
    public static final int NETWORK_FIELD_NUMBER = 15;
    public int network_ = 0;
    /**
     * <code>int32 network = 15;</code>
     * @return The network.
     */
    @java.lang.Override
    public int getNetwork() {
      return network_;
    }

    /**
     * Field 16 with wire type 0 forms tag 128. From this field on every tag needs a two-byte
     * varint, which getSerializedSize counts through computeInt32Size.
     */
    public static final int OPERATOR_FIELD_NUMBER = 16;
    public int operator_ = 0;
    /**
     * <pre>
     * 运营商
     * </pre>
     *
     * <code>int32 operator = 16;</code>
     * @return The operator.
     */
    @java.lang.Override
    public int getOperator() {
      return operator_;
    }

    /**
     * Field 17 with wire type 0 forms tag 136.
     */
    public static final int WIDTH_FIELD_NUMBER = 17;
    public int width_ = 0;
    /**
     * <pre>
     * 宽度
     * </pre>
     *
     * <code>int32 width = 17;</code>
     * @return The width.
     */
    @java.lang.Override
    public int getWidth() {
      return width_;
    }

    /**
     * Field 18 with wire type 0 forms tag 144.
     */
    public static final int HEIGHT_FIELD_NUMBER = 18;
    public int height_ = 0;
    /**
     * <pre>
     * 高度
     * </pre>
     *
     * <code>int32 height = 18;</code>
     * @return The height.
     */
    @java.lang.Override
    public int getHeight() {
      return height_;
    }

    /**
     * Field 20 with wire type 0 forms tag 160; field number 19 is not used here.
     */
    public static final int ORIENTATION_FIELD_NUMBER = 20;
    public int orientation_ = 0;
    /**
     * <pre>
     * 屏幕方向
     * </pre>
     *
     * <code>int32 orientation = 20;</code>
     * @return The orientation.
     */
    @java.lang.Override
    public int getOrientation() {
      return orientation_;
    }

    /**
     * Field 21 with wire type 2 forms tag 170, which Builder.mergeFrom reads as a nested Geo.
     */
    public static final int GEO_FIELD_NUMBER = 21;
    /**
     * Null when geo was never set. The presence bit in bitField0_, not this reference, is what
     * hasGeo, writeTo, equals and hashCode test.
     */
    public com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo geo_;
    /**
     * <pre>
     * 地理位置
     * </pre>
     *
     * <code>.dm_sdk.Device.Geo geo = 21;</code>
     * @return Whether the geo field is set.
     */
    @java.lang.Override
    public boolean hasGeo() {
      // Reports presence only through bit 0x1. That bit is set in buildPartial0 when the builder
      // flagged geo, even if the Geo it holds is empty.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * 地理位置
     * </pre>
     *
     * <code>.dm_sdk.Device.Geo geo = 21;</code>
     * @return The geo.
     */
    @java.lang.Override
    public com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo getGeo() {
      // Never returns null: an absent geo reads as the shared default Geo, so callers can read lat
      // and lon without a null check and use hasGeo to tell unset from empty.
      return geo_ == null ? com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.getDefaultInstance() : geo_;
    }
    /**
     * <pre>
     * 地理位置
     * </pre>
     *
     * <code>.dm_sdk.Device.Geo geo = 21;</code>
     */
    @java.lang.Override
    public com.bririvan.global.sdk.common.proto.DMDevice.Device.GeoOrBuilder getGeoOrBuilder() {
      // Same fallback as getGeo; in the immutable message there is no builder form of geo to
      // return.
      return geo_ == null ? com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.getDefaultInstance() : geo_;
    }

    /**
     * Field 24 with wire type 2 forms tag 194; fields 22 and 23 are not used here.
     */
    public static final int BOOT_MARK_FIELD_NUMBER = 24;
    @SuppressWarnings("serial")
    public volatile java.lang.Object bootMark_ = "";
    /**
     * <code>string boot_mark = 24;</code>
     * @return The bootMark.
     */
    @java.lang.Override
    public java.lang.String getBootMark() {
      java.lang.Object ref = bootMark_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        bootMark_ = s;
        return s;
      }
    }
    /**
     * <code>string boot_mark = 24;</code>
     * @return The bytes for bootMark.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getBootMarkBytes() {
      java.lang.Object ref = bootMark_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        bootMark_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Field 25 with wire type 2 forms tag 202.
     */
    public static final int UPDATE_MARK_FIELD_NUMBER = 25;
    @SuppressWarnings("serial")
    public volatile java.lang.Object updateMark_ = "";
    /**
     * <code>string update_mark = 25;</code>
     * @return The updateMark.
     */
    @java.lang.Override
    public java.lang.String getUpdateMark() {
      java.lang.Object ref = updateMark_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        updateMark_ = s;
        return s;
      }
    }
    /**
     * <code>string update_mark = 25;</code>
     * @return The bytes for updateMark.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUpdateMarkBytes() {
      java.lang.Object ref = updateMark_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        updateMark_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Field 26 with wire type 2 forms tag 210.
     */
    public static final int MAC_FIELD_NUMBER = 26;
    @SuppressWarnings("serial")
    public volatile java.lang.Object mac_ = "";
    /**
     * <pre>
     * 设备 mac 地址
     * </pre>
     *
     * <code>string mac = 26;</code>
     * @return The mac.
     */
    @java.lang.Override
    public java.lang.String getMac() {
      java.lang.Object ref = mac_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        mac_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * 设备 mac 地址
     * </pre>
     *
     * <code>string mac = 26;</code>
     * @return The bytes for mac.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMacBytes() {
      java.lang.Object ref = mac_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        mac_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Field 27 with wire type 2 forms tag 218.
     */
    public static final int ANDROID_ID_MD5_FIELD_NUMBER = 27;
    @SuppressWarnings("serial")
    public volatile java.lang.Object androidIdMd5_ = "";
    /**
     * <pre>
     * Android id的 md5 值
     * </pre>
     *
     * <code>string android_id_md5 = 27;</code>
     * @return The androidIdMd5.
     */
    @java.lang.Override
    public java.lang.String getAndroidIdMd5() {
      java.lang.Object ref = androidIdMd5_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        androidIdMd5_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * Android id的 md5 值
     * </pre>
     *
     * <code>string android_id_md5 = 27;</code>
     * @return The bytes for androidIdMd5.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAndroidIdMd5Bytes() {
      java.lang.Object ref = androidIdMd5_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        androidIdMd5_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Field 28 with wire type 2 forms tag 226.
     */
    public static final int IPV6_FIELD_NUMBER = 28;
    @SuppressWarnings("serial")
    public volatile java.lang.Object ipv6_ = "";
    /**
     * <pre>
     * ipv6格式 ip 地址
     * </pre>
     *
     * <code>string ipv6 = 28;</code>
     * @return The ipv6.
     */
    @java.lang.Override
    public java.lang.String getIpv6() {
      java.lang.Object ref = ipv6_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        ipv6_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * ipv6格式 ip 地址
     * </pre>
     *
     * <code>string ipv6 = 28;</code>
     * @return The bytes for ipv6.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIpv6Bytes() {
      java.lang.Object ref = ipv6_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        ipv6_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Field 33 with wire type 2 forms tag 266 (33 × 8 + 2), the largest tag this message reads.
     */
    public static final int GAID_FIELD_NUMBER = 33;
    @SuppressWarnings("serial")
    public volatile java.lang.Object gaid_ = "";
    /**
     * <pre>
     * Google广告标识
     * </pre>
     *
     * <code>string gaid = 33;</code>
     * @return The gaid.
     */
    @java.lang.Override
    public java.lang.String getGaid() {
      java.lang.Object ref = gaid_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        gaid_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * Google广告标识
     * </pre>
     *
     * <code>string gaid = 33;</code>
     * @return The bytes for gaid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGaidBytes() {
      java.lang.Object ref = gaid_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        gaid_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Same tri-state cache as in Geo. Device has no required fields and its nested Geo has none
     * either, so the result is always true.
     */
    public byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in ascending field-number order with the proto3 rule that empty strings and
     * zero ints are left out. geo is written whenever its presence bit is set, even if empty; an
     * empty Geo then costs three bytes, a two-byte tag 170 and a length byte of 0.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // isStringEmpty accepts either stored form, String or ByteString, so the check needs no
      // conversion. writeString likewise writes whichever form is held.
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(ip_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 1, ip_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(userAgent_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 2, userAgent_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(androidId_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 9, androidId_);
      }
      // A negative int32 is sign-extended and takes ten varint bytes. For example, deviceType -1
      // costs 1 tag byte plus 10 value bytes, while deviceType 5 costs only 2.
      if (deviceType_ != 0) {
        output.writeInt32(10, deviceType_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(brand_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 11, brand_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(model_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 12, model_);
      }
      if (os_ != 0) {
        output.writeInt32(13, os_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(osv_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 14, osv_);
      }
      if (network_ != 0) {
        output.writeInt32(15, network_);
      }
      if (operator_ != 0) {
        output.writeInt32(16, operator_);
      }
      if (width_ != 0) {
        output.writeInt32(17, width_);
      }
      if (height_ != 0) {
        output.writeInt32(18, height_);
      }
      if (orientation_ != 0) {
        output.writeInt32(20, orientation_);
      }
      // Uses getGeo so that a set bit paired with a null reference still writes the default Geo
      // rather than failing.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(21, getGeo());
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(bootMark_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 24, bootMark_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(updateMark_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 25, updateMark_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(mac_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 26, mac_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(androidIdMd5_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 27, androidIdMd5_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(ipv6_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 28, ipv6_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(gaid_)) {
        com.google.protobuf.GeneratedMessage.writeString(output, 33, gaid_);
      }
      // Unknown fields go last, after every known field, exactly as they were kept.
      getUnknownFields().writeTo(output);
    }

    /**
     * Must mirror every condition in writeTo, since the nested-message and delimited writers use
     * this size as the length prefix. For example, an ip of eight ASCII characters adds 1 tag
     * byte, 1 length byte and 8 data bytes, 10 in all. The total is cached in memoizedSize after
     * the first call.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(ip_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(1, ip_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(userAgent_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(2, userAgent_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(androidId_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(9, androidId_);
      }
      if (deviceType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, deviceType_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(brand_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(11, brand_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(model_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(12, model_);
      }
      if (os_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(13, os_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(osv_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(14, osv_);
      }
      if (network_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(15, network_);
      }
      if (operator_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(16, operator_);
      }
      if (width_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(17, width_);
      }
      if (height_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(18, height_);
      }
      if (orientation_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(20, orientation_);
      }
      // Counts the geo field through the same presence bit that writeTo uses, so the prefix length
      // and the bytes written always agree.
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(21, getGeo());
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(bootMark_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(24, bootMark_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(updateMark_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(25, updateMark_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(mac_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(26, mac_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(androidIdMd5_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(27, androidIdMd5_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(ipv6_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(28, ipv6_);
      }
      if (!com.google.protobuf.GeneratedMessage.isStringEmpty(gaid_)) {
        size += com.google.protobuf.GeneratedMessage.computeStringSize(33, gaid_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares the decoded String values, so one message holding ByteStrings and one holding
     * Strings with the same text are equal. geo must agree in presence first and is compared by
     * content only when present. Unknown fields take part too, so two messages that differ only in
     * unrecognized data are not equal.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.bririvan.global.sdk.common.proto.DMDevice.Device)) {
        return super.equals(obj);
      }
      com.bririvan.global.sdk.common.proto.DMDevice.Device other = (com.bririvan.global.sdk.common.proto.DMDevice.Device) obj;

      if (!getIp()
          .equals(other.getIp())) return false;
      if (!getUserAgent()
          .equals(other.getUserAgent())) return false;
      if (!getAndroidId()
          .equals(other.getAndroidId())) return false;
      if (getDeviceType()
          != other.getDeviceType()) return false;
      if (!getBrand()
          .equals(other.getBrand())) return false;
      if (!getModel()
          .equals(other.getModel())) return false;
      if (getOs()
          != other.getOs()) return false;
      if (!getOsv()
          .equals(other.getOsv())) return false;
      if (getNetwork()
          != other.getNetwork()) return false;
      if (getOperator()
          != other.getOperator()) return false;
      if (getWidth()
          != other.getWidth()) return false;
      if (getHeight()
          != other.getHeight()) return false;
      if (getOrientation()
          != other.getOrientation()) return false;
      // Checking presence first keeps an unset geo apart from a set but empty one, even though
      // getGeo returns an equal default Geo for both.
      if (hasGeo() != other.hasGeo()) return false;
      if (hasGeo()) {
        if (!getGeo()
            .equals(other.getGeo())) return false;
      }
      if (!getBootMark()
          .equals(other.getBootMark())) return false;
      if (!getUpdateMark()
          .equals(other.getUpdateMark())) return false;
      if (!getMac()
          .equals(other.getMac())) return false;
      if (!getAndroidIdMd5()
          .equals(other.getAndroidIdMd5())) return false;
      if (!getIpv6()
          .equals(other.getIpv6())) return false;
      if (!getGaid()
          .equals(other.getGaid())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    /**
     * Cached in memoizedHashCode with 0 as the not-yet-computed marker. Each field number and
     * value are folded in with the multipliers 37 and 53. geo is mixed in only when present, which
     * keeps the hash consistent with equals.
     */
    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + IP_FIELD_NUMBER;
      hash = (53 * hash) + getIp().hashCode();
      hash = (37 * hash) + USER_AGENT_FIELD_NUMBER;
      hash = (53 * hash) + getUserAgent().hashCode();
      hash = (37 * hash) + ANDROID_ID_FIELD_NUMBER;
      hash = (53 * hash) + getAndroidId().hashCode();
      hash = (37 * hash) + DEVICE_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getDeviceType();
      hash = (37 * hash) + BRAND_FIELD_NUMBER;
      hash = (53 * hash) + getBrand().hashCode();
      hash = (37 * hash) + MODEL_FIELD_NUMBER;
      hash = (53 * hash) + getModel().hashCode();
      hash = (37 * hash) + OS_FIELD_NUMBER;
      hash = (53 * hash) + getOs();
      hash = (37 * hash) + OSV_FIELD_NUMBER;
      hash = (53 * hash) + getOsv().hashCode();
      hash = (37 * hash) + NETWORK_FIELD_NUMBER;
      hash = (53 * hash) + getNetwork();
      hash = (37 * hash) + OPERATOR_FIELD_NUMBER;
      hash = (53 * hash) + getOperator();
      hash = (37 * hash) + WIDTH_FIELD_NUMBER;
      hash = (53 * hash) + getWidth();
      hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
      hash = (53 * hash) + getHeight();
      hash = (37 * hash) + ORIENTATION_FIELD_NUMBER;
      hash = (53 * hash) + getOrientation();
      // Skipping absent geo matches equals, so a message without geo and one with geo differ in
      // both equality and hash.
      if (hasGeo()) {
        hash = (37 * hash) + GEO_FIELD_NUMBER;
        hash = (53 * hash) + getGeo().hashCode();
      }
      hash = (37 * hash) + BOOT_MARK_FIELD_NUMBER;
      hash = (53 * hash) + getBootMark().hashCode();
      hash = (37 * hash) + UPDATE_MARK_FIELD_NUMBER;
      hash = (53 * hash) + getUpdateMark().hashCode();
      hash = (37 * hash) + MAC_FIELD_NUMBER;
      hash = (53 * hash) + getMac().hashCode();
      hash = (37 * hash) + ANDROID_ID_MD5_FIELD_NUMBER;
      hash = (53 * hash) + getAndroidIdMd5().hashCode();
      hash = (37 * hash) + IPV6_FIELD_NUMBER;
      hash = (53 * hash) + getIpv6().hashCode();
      hash = (37 * hash) + GAID_FIELD_NUMBER;
      hash = (53 * hash) + getGaid().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.bririvan.global.sdk.common.proto.DMDevice.Device parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The in-memory parseFrom overloads delegate to PARSER, which throws
      // InvalidProtocolBufferException on malformed bytes or invalid UTF-8 in any string field.
      return PARSER.parseFrom(data);
    }
    public static com.bririvan.global.sdk.common.proto.DMDevice.Device parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.bririvan.global.sdk.common.proto.DMDevice.Device parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.bririvan.global.sdk.common.proto.DMDevice.Device parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.bririvan.global.sdk.common.proto.DMDevice.Device parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.bririvan.global.sdk.common.proto.DMDevice.Device parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream-based parseFrom overloads go through parseWithIOException, so genuine stream failures
     * reach the caller as their original IOException.
     */
    public static com.bririvan.global.sdk.common.proto.DMDevice.Device parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static com.bririvan.global.sdk.common.proto.DMDevice.Device parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly one Device, which suits streams that carry
     * several length-prefixed messages in a row.
     */
    public static com.bririvan.global.sdk.common.proto.DMDevice.Device parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static com.bririvan.global.sdk.common.proto.DMDevice.Device parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.bririvan.global.sdk.common.proto.DMDevice.Device parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static com.bririvan.global.sdk.common.proto.DMDevice.Device parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Creates an empty Builder through the default instance's toBuilder shortcut.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts a Builder from a prototype. Only its non-empty strings, non-zero ints, present geo
     * and unknown fields are copied over.
     */
    public static Builder newBuilder(com.bririvan.global.sdk.common.proto.DMDevice.Device prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * A Builder for any message other than the default instance is filled by mergeFrom, so later
     * edits never reach this immutable message.
     */
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Builder linked to a parent builder, for when Device itself is nested inside another
     * message's builder.
     */
    @java.lang.Override
    public Builder newBuilderForType(
        com.google.protobuf.AbstractMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * <pre>
     * 设备
     * </pre>
     *
     * Protobuf type {@code dm_sdk.Device}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:dm_sdk.Device)
        com.bririvan.global.sdk.common.proto.DMDevice.DeviceOrBuilder {
      /**
       * Builder-side descriptor accessor, returning the same object as Device.getDescriptor.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.bririvan.global.sdk.common.proto.DMDevice.internal_static_dm_sdk_Device_descriptor;
      }

      @Override
      public com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Same reflection table as the message, bound to the Device and Builder classes on first
        // use.
        return com.bririvan.global.sdk.common.proto.DMDevice.internal_static_dm_sdk_Device_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.bririvan.global.sdk.common.proto.DMDevice.Device.class, com.bririvan.global.sdk.common.proto.DMDevice.Device.Builder.class);
      }

      // Construct using com.bririvan.global.sdk.common.proto.DMDevice.Device.newBuilder()
      private Builder() {
        // With the runtime's alwaysUseFieldBuilders flag off this does nothing, and the geo field
        // builder is created only when first needed.
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.AbstractMessage.BuilderParent parent) {
        // Stores the parent so that onChanged from this builder, and from its geo child builder,
        // reaches the enclosing builder.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the runtime flag is on, the geo field builder is created eagerly, which moves any
        // existing geo_ into it.
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getGeoFieldBuilder();
        }
      }
      /**
       * Restores every field to its default and drops all presence bits. An existing geo field
       * builder is disposed so it no longer reports changes to this builder, and it is dropped so
       * the next use starts from scratch.
       */
      @java.lang.Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        ip_ = "";
        userAgent_ = "";
        androidId_ = "";
        deviceType_ = 0;
        brand_ = "";
        model_ = "";
        os_ = 0;
        osv_ = "";
        network_ = 0;
        operator_ = 0;
        width_ = 0;
        height_ = 0;
        orientation_ = 0;
        // geo_ must be cleared as well as geoBuilder_, since getGeo reads geo_ when no field
        // builder exists.
        geo_ = null;
        if (geoBuilder_ != null) {
          geoBuilder_.dispose();
          geoBuilder_ = null;
        }
        bootMark_ = "";
        updateMark_ = "";
        mac_ = "";
        androidIdMd5_ = "";
        ipv6_ = "";
        gaid_ = "";
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.bririvan.global.sdk.common.proto.DMDevice.internal_static_dm_sdk_Device_descriptor;
      }

      @java.lang.Override
      public com.bririvan.global.sdk.common.proto.DMDevice.Device getDefaultInstanceForType() {
        return com.bririvan.global.sdk.common.proto.DMDevice.Device.getDefaultInstance();
      }

      /**
       * Runs the initialization check after buildPartial. No field of Device or Geo is required,
       * so this never throws here.
       */
      @java.lang.Override
      public com.bririvan.global.sdk.common.proto.DMDevice.Device build() {
        com.bririvan.global.sdk.common.proto.DMDevice.Device result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Creates the message and copies values only when some presence bit is set. A builder with
       * no bits set yields a message holding the constructor defaults, which equals the default
       * instance.
       */
      @java.lang.Override
      public com.bririvan.global.sdk.common.proto.DMDevice.Device buildPartial() {
        com.bririvan.global.sdk.common.proto.DMDevice.Device result = new com.bririvan.global.sdk.common.proto.DMDevice.Device(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      /**
       * Builder bits run from 0x1 to 0x80000, one per field in declaration order, 20 in all; for
       * example bit 0x2000 is geo, the fourteenth field. Only flagged fields are copied, and
       * string fields are passed in whichever form, String or ByteString, the builder holds.
       */
      private void buildPartial0(com.bririvan.global.sdk.common.proto.DMDevice.Device result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.ip_ = ip_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.userAgent_ = userAgent_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.androidId_ = androidId_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.deviceType_ = deviceType_;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.brand_ = brand_;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.model_ = model_;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.os_ = os_;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          result.osv_ = osv_;
        }
        if (((from_bitField0_ & 0x00000100) != 0)) {
          result.network_ = network_;
        }
        if (((from_bitField0_ & 0x00000200) != 0)) {
          result.operator_ = operator_;
        }
        if (((from_bitField0_ & 0x00000400) != 0)) {
          result.width_ = width_;
        }
        if (((from_bitField0_ & 0x00000800) != 0)) {
          result.height_ = height_;
        }
        if (((from_bitField0_ & 0x00001000) != 0)) {
          result.orientation_ = orientation_;
        }
        // Collects the message's own presence bits. geo is the only field that needs one, so
        // builder bit 0x2000 becomes message bit 0x1.
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00002000) != 0)) {
          // Takes geo from the field builder when one exists, which builds the child Geo;
          // otherwise it takes the plain geo_ reference, which may be null.
          result.geo_ = geoBuilder_ == null
              ? geo_
              : geoBuilder_.build();
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00004000) != 0)) {
          result.bootMark_ = bootMark_;
        }
        if (((from_bitField0_ & 0x00008000) != 0)) {
          result.updateMark_ = updateMark_;
        }
        if (((from_bitField0_ & 0x00010000) != 0)) {
          result.mac_ = mac_;
        }
        if (((from_bitField0_ & 0x00020000) != 0)) {
          result.androidIdMd5_ = androidIdMd5_;
        }
        if (((from_bitField0_ & 0x00040000) != 0)) {
          result.ipv6_ = ipv6_;
        }
        if (((from_bitField0_ & 0x00080000) != 0)) {
          result.gaid_ = gaid_;
        }
        // ORed in instead of assigned, so a bit already present on the result is never erased
        // here.
        result.bitField0_ |= to_bitField0_;
      }

      /**
       * Typed fast path for another Device; any other message type goes through the
       * reflection-based base merge.
       */
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.bririvan.global.sdk.common.proto.DMDevice.Device) {
          return mergeFrom((com.bririvan.global.sdk.common.proto.DMDevice.Device)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Applies proto3 merge rules field by field: a non-empty string or non-zero int in other
       * replaces this builder's value, and empty or zero values leave it alone. Strings are copied
       * as the raw stored object, so no re-encoding happens. geo is merged recursively instead of
       * replaced. Merging the default instance returns at once.
       */
      public Builder mergeFrom(com.bririvan.global.sdk.common.proto.DMDevice.Device other) {
        if (other == com.bririvan.global.sdk.common.proto.DMDevice.Device.getDefaultInstance()) return this;
        // getIp decodes the value for the emptiness test, but the assignment below copies
        // other.ip_ directly, whether it holds a String or a ByteString.
        if (!other.getIp().isEmpty()) {
          ip_ = other.ip_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (!other.getUserAgent().isEmpty()) {
          userAgent_ = other.userAgent_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (!other.getAndroidId().isEmpty()) {
          androidId_ = other.androidId_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        if (other.getDeviceType() != 0) {
          setDeviceType(other.getDeviceType());
        }
        if (!other.getBrand().isEmpty()) {
          brand_ = other.brand_;
          bitField0_ |= 0x00000010;
          onChanged();
        }
        if (!other.getModel().isEmpty()) {
          model_ = other.model_;
          bitField0_ |= 0x00000020;
          onChanged();
        }
        if (other.getOs() != 0) {
          setOs(other.getOs());
        }
        if (!other.getOsv().isEmpty()) {
          osv_ = other.osv_;
          bitField0_ |= 0x00000080;
          onChanged();
        }
        if (other.getNetwork() != 0) {
          setNetwork(other.getNetwork());
        }
        if (other.getOperator() != 0) {
          setOperator(other.getOperator());
        }
        if (other.getWidth() != 0) {
          setWidth(other.getWidth());
        }
        if (other.getHeight() != 0) {
          setHeight(other.getHeight());
        }
        if (other.getOrientation() != 0) {
          setOrientation(other.getOrientation());
        }
        // A present geo is merged field by field into any geo already held, so a lat already in
        // the builder survives when the incoming Geo has lat 0.
        if (other.hasGeo()) {
          mergeGeo(other.getGeo());
        }
        if (!other.getBootMark().isEmpty()) {
          bootMark_ = other.bootMark_;
          bitField0_ |= 0x00004000;
          onChanged();
        }
        if (!other.getUpdateMark().isEmpty()) {
          updateMark_ = other.updateMark_;
          bitField0_ |= 0x00008000;
          onChanged();
        }
        if (!other.getMac().isEmpty()) {
          mac_ = other.mac_;
          bitField0_ |= 0x00010000;
          onChanged();
        }
        if (!other.getAndroidIdMd5().isEmpty()) {
          androidIdMd5_ = other.androidIdMd5_;
          bitField0_ |= 0x00020000;
          onChanged();
        }
        if (!other.getIpv6().isEmpty()) {
          ipv6_ = other.ipv6_;
          bitField0_ |= 0x00040000;
          onChanged();
        }
        if (!other.getGaid().isEmpty()) {
          gaid_ = other.gaid_;
          bitField0_ |= 0x00080000;
          onChanged();
        }
        // Unknown fields are concatenated rather than replaced, so data from both messages is
        // kept.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Reads tags until end of input, which readTag reports as 0. Each known tag reads its value
       * and sets the builder presence bit for that field. String fields use readStringRequireUtf8,
       * which throws on invalid UTF-8. A repeated scalar or string field keeps the last value; a
       * repeated geo merges. onChanged in the finally block runs even when parsing throws.
       */
      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Rejects a null registry up front, since it is passed on to nested and unknown-field
        // parsing.
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 10 decodes as field 1 (10 >> 3) with wire type 2 (10 & 7), a length-prefixed
              // UTF-8 string.
              case 10: {
                ip_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 18: {
                userAgent_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              // Tag 74 is field 9 (74 >> 3) with wire type 2 (74 & 7).
              case 74: {
                androidId_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000004;
                break;
              } // case 74
              // Tag 80 is field 10 with wire type 0; readInt32 reads a varint and keeps its low 32
              // bits, so a ten-byte negative value comes back as the same negative int.
              case 80: {
                deviceType_ = input.readInt32();
                bitField0_ |= 0x00000008;
                break;
              } // case 80
              case 90: {
                brand_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000010;
                break;
              } // case 90
              case 98: {
                model_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000020;
                break;
              } // case 98
              case 104: {
                os_ = input.readInt32();
                bitField0_ |= 0x00000040;
                break;
              } // case 104
              case 114: {
                osv_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000080;
                break;
              } // case 114
              case 120: {
                network_ = input.readInt32();
                bitField0_ |= 0x00000100;
                break;
              } // case 120
              // Tag 128 is field 16 with wire type 0, the first tag here that needs two bytes on
              // the wire.
              case 128: {
                operator_ = input.readInt32();
                bitField0_ |= 0x00000200;
                break;
              } // case 128
              case 136: {
                width_ = input.readInt32();
                bitField0_ |= 0x00000400;
                break;
              } // case 136
              case 144: {
                height_ = input.readInt32();
                bitField0_ |= 0x00000800;
                break;
              } // case 144
              case 160: {
                orientation_ = input.readInt32();
                bitField0_ |= 0x00001000;
                break;
              } // case 160
              // Tag 170 is field 21 with wire type 2. readMessage reads the length prefix and
              // merges the nested bytes into the geo builder, so two geo entries in one input are
              // merged rather than the later one replacing the earlier.
              case 170: {
                input.readMessage(
                    getGeoFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00002000;
                break;
              } // case 170
              case 194: {
                bootMark_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00004000;
                break;
              } // case 194
              case 202: {
                updateMark_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00008000;
                break;
              } // case 202
              case 210: {
                mac_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00010000;
                break;
              } // case 210
              case 218: {
                androidIdMd5_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00020000;
                break;
              } // case 218
              case 226: {
                ipv6_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00040000;
                break;
              } // case 226
              // Tag 266 is field 33 with wire type 2, the highest field number this message reads.
              case 266: {
                gaid_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00080000;
                break;
              } // case 266
              // Unrecognized tags, including a known field number sent with the wrong wire type,
              // are kept as unknown fields. A false result means an end-group tag, which stops the
              // loop.
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Rethrows the underlying IOException when the protocol exception only wraps one, so
          // stream errors keep their original type.
          throw e.unwrapIOException();
        } finally {
          // Runs whether or not parsing succeeded, so the parent builder is notified of whatever
          // was applied before a failure.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Builder presence bits, one per field from 0x1 (ip) to 0x80000 (gaid). buildPartial0 copies
       * only flagged fields; the clear methods remove a bit and the setters add one.
       */
      public int bitField0_;

      /**
       * Like the message field it holds a String or a ByteString, but it is not volatile, because
       * a builder is meant to be used by one thread at a time.
       */
      public java.lang.Object ip_ = "";
      /**
       * <pre>
       * 设备 ip
       * </pre>
       *
       * <code>string ip = 1;</code>
       * @return The ip.
       */
      public java.lang.String getIp() {
        // Decodes a ByteString left by parsing or setIpBytes into a String once and caches it, so
        // later calls return the String directly.
        java.lang.Object ref = ip_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          ip_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <pre>
       * 设备 ip
       * </pre>
       *
       * <code>string ip = 1;</code>
       * @return The bytes for ip.
       */
      public com.google.protobuf.ByteString
          getIpBytes() {
        // Encodes a held String as UTF-8 once and keeps the ByteString in its place for later
        // calls.
        java.lang.Object ref = ip_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          ip_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <pre>
       * 设备 ip
       * </pre>
       *
       * <code>string ip = 1;</code>
       * @param value The ip to set.
       * @return This builder for chaining.
       */
      public Builder setIp(
          java.lang.String value) {
        // Rejects null, so ip_ always holds a non-null value that isStringEmpty and writeString
        // can work with.
        if (value == null) { throw new NullPointerException(); }
        ip_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 设备 ip
       * </pre>
       *
       * <code>string ip = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearIp() {
        // Takes the default instance's value, the empty String, so a cleared field is left out of
        // serialization. Its presence bit is dropped as well.
        ip_ = getDefaultInstance().getIp();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 设备 ip
       * </pre>
       *
       * <code>string ip = 1;</code>
       * @param value The bytes for ip to set.
       * @return This builder for chaining.
       */
      public Builder setIpBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Throws if the bytes are not valid UTF-8. This keeps the String getters lossless and
        // keeps the message's serialized output valid for a proto3 string field.
        checkByteStringIsUtf8(value);
        ip_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      public java.lang.Object userAgent_ = "";
      /**
       * <pre>
       * 浏览器标识
       * </pre>
       *
       * <code>string user_agent = 2;</code>
       * @return The userAgent.
       */
      public java.lang.String getUserAgent() {
        java.lang.Object ref = userAgent_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          userAgent_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <pre>
       * 浏览器标识
       * </pre>
       *
       * <code>string user_agent = 2;</code>
       * @return The bytes for userAgent.
       */
      public com.google.protobuf.ByteString
          getUserAgentBytes() {
        java.lang.Object ref = userAgent_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          userAgent_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <pre>
       * 浏览器标识
       * </pre>
       *
       * <code>string user_agent = 2;</code>
       * @param value The userAgent to set.
       * @return This builder for chaining.
       */
      public Builder setUserAgent(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        userAgent_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 浏览器标识
       * </pre>
       *
       * <code>string user_agent = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserAgent() {
        userAgent_ = getDefaultInstance().getUserAgent();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 浏览器标识
       * </pre>
       *
       * <code>string user_agent = 2;</code>
       * @param value The bytes for userAgent to set.
       * @return This builder for chaining.
       */
      public Builder setUserAgentBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        userAgent_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      public java.lang.Object androidId_ = "";
      /**
       * <pre>
       * 安卓设备的 android id
       * </pre>
       *
       * <code>string android_id = 9;</code>
       * @return The androidId.
       */
      public java.lang.String getAndroidId() {
        java.lang.Object ref = androidId_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          androidId_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <pre>
       * 安卓设备的 android id
       * </pre>
       *
       * <code>string android_id = 9;</code>
       * @return The bytes for androidId.
       */
      public com.google.protobuf.ByteString
          getAndroidIdBytes() {
        java.lang.Object ref = androidId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          androidId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <pre>
       * 安卓设备的 android id
       * </pre>
       *
       * <code>string android_id = 9;</code>
       * @param value The androidId to set.
       * @return This builder for chaining.
       */
      public Builder setAndroidId(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        androidId_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 安卓设备的 android id
       * </pre>
       *
       * <code>string android_id = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearAndroidId() {
        androidId_ = getDefaultInstance().getAndroidId();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 安卓设备的 android id
       * </pre>
       *
       * <code>string android_id = 9;</code>
       * @param value The bytes for androidId to set.
       * @return This builder for chaining.
       */
      public Builder setAndroidIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        androidId_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      /**
       * Builder copy of deviceType; the field's default is 0, and with bit 0x8 clear buildPartial0
       * does not copy it.
       */
      public int deviceType_ ;
      /**
       * <pre>
       * 设备类型
       * </pre>
       *
       * <code>int32 device_type = 10;</code>
       * @return The deviceType.
       */
      @java.lang.Override
      public int getDeviceType() {
        return deviceType_;
      }
      /**
       * <pre>
       * 设备类型
       * </pre>
       *
       * <code>int32 device_type = 10;</code>
       * @param value The deviceType to set.
       * @return This builder for chaining.
       */
      public Builder setDeviceType(int value) {

        // Any int is accepted. Setting 0 still sets bit 0x8, but the value is then left off the
        // wire like any other zero.
        deviceType_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 设备类型
       * </pre>
       *
       * <code>int32 device_type = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearDeviceType() {
        // Drops bit 0x8 and restores 0, the value a new builder holds.
        bitField0_ = (bitField0_ & ~0x00000008);
        deviceType_ = 0;
        onChanged();
        return this;
      }

      public java.lang.Object brand_ = "";
      /**
       * <pre>
       * 设备品牌
       * </pre>
       *
       * <code>string brand = 11;</code>
       * @return The brand.
       */
      public java.lang.String getBrand() {
        java.lang.Object ref = brand_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          brand_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <pre>
       * 设备品牌
       * </pre>
       *
       * <code>string brand = 11;</code>
       * @return The bytes for brand.
       */
      public com.google.protobuf.ByteString
          getBrandBytes() {
        java.lang.Object ref = brand_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          brand_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <pre>
       * 设备品牌
       * </pre>
       *
       * <code>string brand = 11;</code>
       * @param value The brand to set.
       * @return This builder for chaining.
       */
      public Builder setBrand(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        brand_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 设备品牌
       * </pre>
       *
       * <code>string brand = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearBrand() {
        brand_ = getDefaultInstance().getBrand();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 设备品牌
       * </pre>
       *
       * <code>string brand = 11;</code>
       * @param value The bytes for brand to set.
       * @return This builder for chaining.
       */
      public Builder setBrandBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        brand_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }

      public java.lang.Object model_ = "";
      /**
       * <pre>
       * 设备型号
       * </pre>
       *
       * <code>string model = 12;</code>
       * @return The model.
       */
      public java.lang.String getModel() {
        java.lang.Object ref = model_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          model_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <pre>
       * 设备型号
       * </pre>
       *
       * <code>string model = 12;</code>
       * @return The bytes for model.
       */
      public com.google.protobuf.ByteString
          getModelBytes() {
        java.lang.Object ref = model_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          model_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <pre>
       * 设备型号
       * </pre>
       *
       * <code>string model = 12;</code>
       * @param value The model to set.
       * @return This builder for chaining.
       */
      public Builder setModel(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        model_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 设备型号
       * </pre>
       *
       * <code>string model = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearModel() {
        model_ = getDefaultInstance().getModel();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 设备型号
       * </pre>
       *
       * <code>string model = 12;</code>
       * @param value The bytes for model to set.
       * @return This builder for chaining.
       */
      public Builder setModelBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        model_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }

      /**
       * Builder copy of os, flagged by bit 0x40.
       */
      public int os_ ;
      /**
       * <pre>
       * 操作系统类型
       * </pre>
       *
       * <code>int32 os = 13;</code>
       * @return The os.
       */
      @java.lang.Override
      public int getOs() {
        return os_;
      }
      /**
       * <pre>
       * 操作系统类型
       * </pre>
       *
       * <code>int32 os = 13;</code>
       * @param value The os to set.
       * @return This builder for chaining.
       */
      public Builder setOs(int value) {

        os_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 操作系统类型
       * </pre>
       *
       * <code>int32 os = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearOs() {
        bitField0_ = (bitField0_ & ~0x00000040);
        os_ = 0;
        onChanged();
        return this;
      }

      public java.lang.Object osv_ = "";
      /**
       * <pre>
       * 操作系统版本
       * </pre>
       *
       * <code>string osv = 14;</code>
       * @return The osv.
       */
      public java.lang.String getOsv() {
        java.lang.Object ref = osv_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          osv_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <pre>
       * 操作系统版本
       * </pre>
       *
       * <code>string osv = 14;</code>
       * @return The bytes for osv.
       */
      public com.google.protobuf.ByteString
          getOsvBytes() {
        java.lang.Object ref = osv_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          osv_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <pre>
       * 操作系统版本
       * </pre>
       *
       * <code>string osv = 14;</code>
       * @param value The osv to set.
       * @return This builder for chaining.
       */
      public Builder setOsv(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        osv_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 操作系统版本
       * </pre>
       *
       * <code>string osv = 14;</code>
       * @return This builder for chaining.
       */
      public Builder clearOsv() {
        osv_ = getDefaultInstance().getOsv();
        bitField0_ = (bitField0_ & ~0x00000080);
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 操作系统版本
       * </pre>
       *
       * <code>string osv = 14;</code>
       * @param value The bytes for osv to set.
       * @return This builder for chaining.
       */
      public Builder setOsvBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        osv_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }

      /**
       * Builder copy of network, flagged by bit 0x100.
       */
      public int network_ ;
      /**
       * <code>int32 network = 15;</code>
       * @return The network.
       */
      @java.lang.Override
      public int getNetwork() {
        return network_;
      }
      /**
       * <code>int32 network = 15;</code>
       * @param value The network to set.
       * @return This builder for chaining.
       */
      public Builder setNetwork(int value) {

        network_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }
      /**
       * <code>int32 network = 15;</code>
       * @return This builder for chaining.
       */
      public Builder clearNetwork() {
        bitField0_ = (bitField0_ & ~0x00000100);
        network_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder copy of operator, flagged by bit 0x200.
       */
      public int operator_ ;
      /**
       * <pre>
       * 运营商
       * </pre>
       *
       * <code>int32 operator = 16;</code>
       * @return The operator.
       */
      @java.lang.Override
      public int getOperator() {
        return operator_;
      }
      /**
       * <pre>
       * 运营商
       * </pre>
       *
       * <code>int32 operator = 16;</code>
       * @param value The operator to set.
       * @return This builder for chaining.
       */
      public Builder setOperator(int value) {

        operator_ = value;
        bitField0_ |= 0x00000200;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 运营商
       * </pre>
       *
       * <code>int32 operator = 16;</code>
       * @return This builder for chaining.
       */
      public Builder clearOperator() {
        bitField0_ = (bitField0_ & ~0x00000200);
        operator_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder copy of width, flagged by bit 0x400.
       */
      public int width_ ;
      /**
       * <pre>
       * 宽度
       * </pre>
       *
       * <code>int32 width = 17;</code>
       * @return The width.
       */
      @java.lang.Override
      public int getWidth() {
        return width_;
      }
      /**
       * <pre>
       * 宽度
       * </pre>
       *
       * <code>int32 width = 17;</code>
       * @param value The width to set.
       * @return This builder for chaining.
       */
      public Builder setWidth(int value) {

        width_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 宽度
       * </pre>
       *
       * <code>int32 width = 17;</code>
       * @return This builder for chaining.
       */
      public Builder clearWidth() {
        bitField0_ = (bitField0_ & ~0x00000400);
        width_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder copy of height, flagged by bit 0x800.
       */
      public int height_ ;
      /**
       * <pre>
       * 高度
       * </pre>
       *
       * <code>int32 height = 18;</code>
       * @return The height.
       */
      @java.lang.Override
      public int getHeight() {
        return height_;
      }
      /**
       * <pre>
       * 高度
       * </pre>
       *
       * <code>int32 height = 18;</code>
       * @param value The height to set.
       * @return This builder for chaining.
       */
      public Builder setHeight(int value) {

        height_ = value;
        bitField0_ |= 0x00000800;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 高度
       * </pre>
       *
       * <code>int32 height = 18;</code>
       * @return This builder for chaining.
       */
      public Builder clearHeight() {
        bitField0_ = (bitField0_ & ~0x00000800);
        height_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder copy of orientation, flagged by bit 0x1000.
       */
      public int orientation_ ;
      /**
       * <pre>
       * 屏幕方向
       * </pre>
       *
       * <code>int32 orientation = 20;</code>
       * @return The orientation.
       */
      @java.lang.Override
      public int getOrientation() {
        return orientation_;
      }
      /**
       * <pre>
       * 屏幕方向
       * </pre>
       *
       * <code>int32 orientation = 20;</code>
       * @param value The orientation to set.
       * @return This builder for chaining.
       */
      public Builder setOrientation(int value) {

        orientation_ = value;
        bitField0_ |= 0x00001000;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 屏幕方向
       * </pre>
       *
       * <code>int32 orientation = 20;</code>
       * @return This builder for chaining.
       */
      public Builder clearOrientation() {
        bitField0_ = (bitField0_ & ~0x00001000);
        orientation_ = 0;
        onChanged();
        return this;
      }

      /**
       * Plain geo reference used until a field builder is created. Once getGeoFieldBuilder runs,
       * geo_ is set to null and geoBuilder_ holds the value instead.
       */
      public com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo geo_;
      /**
       * Created lazily, either when a caller asks for getGeoBuilder or when parsing meets a geo
       * field. It lets the nested Geo be edited in place and reports those edits to this builder.
       */
      public com.google.protobuf.SingleFieldBuilder<
          com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo, com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.Builder, com.bririvan.global.sdk.common.proto.DMDevice.Device.GeoOrBuilder> geoBuilder_;
      /**
       * <pre>
       * 地理位置
       * </pre>
       *
       * <code>.dm_sdk.Device.Geo geo = 21;</code>
       * @return Whether the geo field is set.
       */
      public boolean hasGeo() {
        // Presence comes from bit 0x2000, which setGeo, mergeGeo, getGeoBuilder and parsing set
        // and which clearGeo and clear remove.
        return ((bitField0_ & 0x00002000) != 0);
      }
      /**
       * <pre>
       * 地理位置
       * </pre>
       *
       * <code>.dm_sdk.Device.Geo geo = 21;</code>
       * @return The geo.
       */
      public com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo getGeo() {
        // Reads from whichever holder is active. With no field builder, a null geo_ reads as the
        // default Geo, so the result is never null.
        if (geoBuilder_ == null) {
          return geo_ == null ? com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.getDefaultInstance() : geo_;
        } else {
          return geoBuilder_.getMessage();
        }
      }
      /**
       * <pre>
       * 地理位置
       * </pre>
       *
       * <code>.dm_sdk.Device.Geo geo = 21;</code>
       */
      public Builder setGeo(com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo value) {
        // Replaces geo outright rather than merging into it. A null value is rejected in the
        // plain-reference branch; in the other branch the field builder's setMessage handles the
        // argument.
        if (geoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          geo_ = value;
        } else {
          geoBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00002000;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 地理位置
       * </pre>
       *
       * <code>.dm_sdk.Device.Geo geo = 21;</code>
       */
      public Builder setGeo(
          com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.Builder builderForValue) {
        // Builds the passed builder immediately and stores the result, so later changes to that
        // builder do not reach this one.
        if (geoBuilder_ == null) {
          geo_ = builderForValue.build();
        } else {
          geoBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00002000;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 地理位置
       * </pre>
       *
       * <code>.dm_sdk.Device.Geo geo = 21;</code>
       */
      @java.lang.SuppressWarnings("unchecked")
      public Builder mergeGeo(com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo value) {
        // Merges into an existing geo when one is set, present and not the shared default
        // instance, going through getGeoBuilder so the shared default is never modified. Otherwise
        // the incoming Geo is stored as is, with no copy needed because Geo is immutable.
        if (geoBuilder_ == null) {
          if (((bitField0_ & 0x00002000) != 0) &&
            geo_ != null &&
            geo_ != com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.getDefaultInstance()) {
            getGeoBuilder().mergeFrom(value);
          } else {
            geo_ = value;
          }
        } else {
          geoBuilder_.mergeFrom(value);
        }
        // The presence bit and change notice follow only when geo_ holds a value after the steps
        // above.
        if (geo_ != null) {
          bitField0_ |= 0x00002000;
          onChanged();
        }
        return this;
      }
      /**
       * <pre>
       * 地理位置
       * </pre>
       *
       * <code>.dm_sdk.Device.Geo geo = 21;</code>
       */
      public Builder clearGeo() {
        // Drops the presence bit and both holders. Disposing the field builder detaches it, so a
        // Geo.Builder handed out earlier no longer reports changes here.
        bitField0_ = (bitField0_ & ~0x00002000);
        geo_ = null;
        if (geoBuilder_ != null) {
          geoBuilder_.dispose();
          geoBuilder_ = null;
        }
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 地理位置
       * </pre>
       *
       * <code>.dm_sdk.Device.Geo geo = 21;</code>
       */
      public com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.Builder getGeoBuilder() {
        // Marks geo present before handing out the child builder, since the caller is expected to
        // edit it. An unmodified child therefore still serializes as an empty geo of three bytes.
        bitField0_ |= 0x00002000;
        onChanged();
        return getGeoFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * 地理位置
       * </pre>
       *
       * <code>.dm_sdk.Device.Geo geo = 21;</code>
       */
      public com.bririvan.global.sdk.common.proto.DMDevice.Device.GeoOrBuilder getGeoOrBuilder() {
        // Returns the live child builder's view when one exists, so reads reflect edits not yet
        // built. Otherwise it falls back to geo_ or to the default Geo.
        if (geoBuilder_ != null) {
          return geoBuilder_.getMessageOrBuilder();
        } else {
          return geo_ == null ?
              com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.getDefaultInstance() : geo_;
        }
      }
      /**
       * <pre>
       * 地理位置
       * </pre>
       *
       * <code>.dm_sdk.Device.Geo geo = 21;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo, com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.Builder, com.bririvan.global.sdk.common.proto.DMDevice.Device.GeoOrBuilder>
          getGeoFieldBuilder() {
        // Switches geo to field-builder mode the first time it is called. The current value,
        // possibly the default Geo, seeds the SingleFieldBuilder together with this builder as
        // parent and its clean state, and geo_ is cleared so the value has only one holder.
        if (geoBuilder_ == null) {
          geoBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo, com.bririvan.global.sdk.common.proto.DMDevice.Device.Geo.Builder, com.bririvan.global.sdk.common.proto.DMDevice.Device.GeoOrBuilder>(
                  getGeo(),
                  getParentForChildren(),
                  isClean());
          // After this point geo_ must stay null while geoBuilder_ exists; getGeo, getGeoOrBuilder
          // and buildPartial0 all check geoBuilder_ first.
          geo_ = null;
        }
        return geoBuilder_;
      }

      /**
       * Builder copy of boot_mark, flagged by bit 0x4000, which is cleared again by clearBootMark.
       */
      public java.lang.Object bootMark_ = "";
      /**
       * <code>string boot_mark = 24;</code>
       * @return The bootMark.
       */
      public java.lang.String getBootMark() {
        java.lang.Object ref = bootMark_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          bootMark_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string boot_mark = 24;</code>
       * @return The bytes for bootMark.
       */
      public com.google.protobuf.ByteString
          getBootMarkBytes() {
        java.lang.Object ref = bootMark_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          bootMark_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string boot_mark = 24;</code>
       * @param value The bootMark to set.
       * @return This builder for chaining.
       */
      public Builder setBootMark(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        bootMark_ = value;
        bitField0_ |= 0x00004000;
        onChanged();
        return this;
      }
      /**
       * <code>string boot_mark = 24;</code>
       * @return This builder for chaining.
       */
      public Builder clearBootMark() {
        bootMark_ = getDefaultInstance().getBootMark();
        bitField0_ = (bitField0_ & ~0x00004000);
        onChanged();
        return this;
      }
      /**
       * <code>string boot_mark = 24;</code>
       * @param value The bytes for bootMark to set.
       * @return This builder for chaining.
       */
      public Builder setBootMarkBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        bootMark_ = value;
        bitField0_ |= 0x00004000;
        onChanged();
        return this;
      }

      /**
       * Builder copy of update_mark, flagged by bit 0x8000.
       */
      public java.lang.Object updateMark_ = "";
      /**
       * <code>string update_mark = 25;</code>
       * @return The updateMark.
       */
      public java.lang.String getUpdateMark() {
        java.lang.Object ref = updateMark_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          updateMark_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string update_mark = 25;</code>
       * @return The bytes for updateMark.
       */
      public com.google.protobuf.ByteString
          getUpdateMarkBytes() {
        java.lang.Object ref = updateMark_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          updateMark_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string update_mark = 25;</code>
       * @param value The updateMark to set.
       * @return This builder for chaining.
       */
      public Builder setUpdateMark(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        updateMark_ = value;
        bitField0_ |= 0x00008000;
        onChanged();
        return this;
      }
      /**
       * <code>string update_mark = 25;</code>
       * @return This builder for chaining.
       */
      public Builder clearUpdateMark() {
        updateMark_ = getDefaultInstance().getUpdateMark();
        bitField0_ = (bitField0_ & ~0x00008000);
        onChanged();
        return this;
      }
      /**
       * <code>string update_mark = 25;</code>
       * @param value The bytes for updateMark to set.
       * @return This builder for chaining.
       */
      public Builder setUpdateMarkBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        updateMark_ = value;
        bitField0_ |= 0x00008000;
        onChanged();
        return this;
      }

      /**
       * Builder copy of mac, flagged by bit 0x10000.
       */
      public java.lang.Object mac_ = "";
      /**
       * <pre>
       * 设备 mac 地址
       * </pre>
       *
       * <code>string mac = 26;</code>
       * @return The mac.
       */
      public java.lang.String getMac() {
        java.lang.Object ref = mac_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          mac_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <pre>
       * 设备 mac 地址
       * </pre>
       *
       * <code>string mac = 26;</code>
       * @return The bytes for mac.
       */
      public com.google.protobuf.ByteString
          getMacBytes() {
        java.lang.Object ref = mac_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          mac_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <pre>
       * 设备 mac 地址
       * </pre>
       *
       * <code>string mac = 26;</code>
       * @param value The mac to set.
       * @return This builder for chaining.
       */
      public Builder setMac(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        mac_ = value;
        bitField0_ |= 0x00010000;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 设备 mac 地址
       * </pre>
       *
       * <code>string mac = 26;</code>
       * @return This builder for chaining.
       */
      public Builder clearMac() {
        mac_ = getDefaultInstance().getMac();
        bitField0_ = (bitField0_ & ~0x00010000);
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 设备 mac 地址
       * </pre>
       *
       * <code>string mac = 26;</code>
       * @param value The bytes for mac to set.
       * @return This builder for chaining.
       */
      public Builder setMacBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        mac_ = value;
        bitField0_ |= 0x00010000;
        onChanged();
        return this;
      }

      /**
       * Builder copy of android_id_md5, flagged by bit 0x20000.
       */
      public java.lang.Object androidIdMd5_ = "";
      /**
       * <pre>
       * Android id的 md5 值
       * </pre>
       *
       * <code>string android_id_md5 = 27;</code>
       * @return The androidIdMd5.
       */
      public java.lang.String getAndroidIdMd5() {
        java.lang.Object ref = androidIdMd5_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          androidIdMd5_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <pre>
       * Android id的 md5 值
       * </pre>
       *
       * <code>string android_id_md5 = 27;</code>
       * @return The bytes for androidIdMd5.
       */
      public com.google.protobuf.ByteString
          getAndroidIdMd5Bytes() {
        java.lang.Object ref = androidIdMd5_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          androidIdMd5_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <pre>
       * Android id的 md5 值
       * </pre>
       *
       * <code>string android_id_md5 = 27;</code>
       * @param value The androidIdMd5 to set.
       * @return This builder for chaining.
       */
      public Builder setAndroidIdMd5(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        androidIdMd5_ = value;
        bitField0_ |= 0x00020000;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Android id的 md5 值
       * </pre>
       *
       * <code>string android_id_md5 = 27;</code>
       * @return This builder for chaining.
       */
      public Builder clearAndroidIdMd5() {
        androidIdMd5_ = getDefaultInstance().getAndroidIdMd5();
        bitField0_ = (bitField0_ & ~0x00020000);
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Android id的 md5 值
       * </pre>
       *
       * <code>string android_id_md5 = 27;</code>
       * @param value The bytes for androidIdMd5 to set.
       * @return This builder for chaining.
       */
      public Builder setAndroidIdMd5Bytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        androidIdMd5_ = value;
        bitField0_ |= 0x00020000;
        onChanged();
        return this;
      }

      /**
       * Builder copy of ipv6, flagged by bit 0x40000.
       */
      public java.lang.Object ipv6_ = "";
      /**
       * <pre>
       * ipv6格式 ip 地址
       * </pre>
       *
       * <code>string ipv6 = 28;</code>
       * @return The ipv6.
       */
      public java.lang.String getIpv6() {
        java.lang.Object ref = ipv6_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          ipv6_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <pre>
       * ipv6格式 ip 地址
       * </pre>
       *
       * <code>string ipv6 = 28;</code>
       * @return The bytes for ipv6.
       */
      public com.google.protobuf.ByteString
          getIpv6Bytes() {
        java.lang.Object ref = ipv6_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          ipv6_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <pre>
       * ipv6格式 ip 地址
       * </pre>
       *
       * <code>string ipv6 = 28;</code>
       * @param value The ipv6 to set.
       * @return This builder for chaining.
       */
      public Builder setIpv6(
          java.lang.String value) {
        if (value == null) { throw new NullPointerException(); }
        ipv6_ = value;
        bitField0_ |= 0x00040000;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * ipv6格式 ip 地址
       * </pre>
       *
       * <code>string ipv6 = 28;</code>
       * @return This builder for chaining.
       */
      public Builder clearIpv6() {
        ipv6_ = getDefaultInstance().getIpv6();
        bitField0_ = (bitField0_ & ~0x00040000);
        onChanged();
        return this;
      }
      /**
       * <pre>
       * ipv6格式 ip 地址
       * </pre>
       *
       * <code>string ipv6 = 28;</code>
       * @param value The bytes for ipv6 to set.
       * @return This builder for chaining.
       */
      public Builder setIpv6Bytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        ipv6_ = value;
        bitField0_ |= 0x00040000;
        onChanged();
        return this;
      }

      /**
       * Builder copy of gaid, flagged by bit 0x80000, the highest bit this builder uses.
       */
      public java.lang.Object gaid_ = "";
      /**
       * <pre>
       * Google广告标识
       * </pre>
       *
       * <code>string gaid = 33;</code>
       * @return The gaid.
       */
      public java.lang.String getGaid() {
        java.lang.Object ref = gaid_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          gaid_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <pre>
       * Google广告标识
       * </pre>
       *
       * <code>string gaid = 33;</code>
       * @return The bytes for gaid.
       */
      public com.google.protobuf.ByteString
          getGaidBytes() {
        java.lang.Object ref = gaid_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          gaid_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <pre>
       * Google广告标识
       * </pre>
       *
       * <code>string gaid = 33;</code>
       * @param value The gaid to set.
       * @return This builder for chaining.
       */
      public Builder setGaid(
          java.lang.String value) {
        // Null is rejected so the value always stays non-null; an empty String is accepted, but
        // the field is then left out when serialized.
        if (value == null) { throw new NullPointerException(); }
        gaid_ = value;
        bitField0_ |= 0x00080000;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Google广告标识
       * </pre>
       *
       * <code>string gaid = 33;</code>
       * @return This builder for chaining.
       */
      public Builder clearGaid() {
        gaid_ = getDefaultInstance().getGaid();
        bitField0_ = (bitField0_ & ~0x00080000);
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Google广告标识
       * </pre>
       *
       * <code>string gaid = 33;</code>
       * @param value The bytes for gaid to set.
       * @return This builder for chaining.
       */
      public Builder setGaidBytes(
          com.google.protobuf.ByteString value) {
        // The UTF-8 check runs before the bytes are stored, so invalid input leaves the builder
        // unchanged.
        if (value == null) { throw new NullPointerException(); }
        checkByteStringIsUtf8(value);
        gaid_ = value;
        bitField0_ |= 0x00080000;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:dm_sdk.Device)
    }

    // @@protoc_insertion_point(class_scope:dm_sdk.Device)
    public static final com.bririvan.global.sdk.common.proto.DMDevice.Device DEFAULT_INSTANCE;
    static {
      // Shared empty Device with all strings empty, all ints 0 and geo unset. newBuilder,
      // toBuilder, mergeFrom and the clear methods compare against it or read defaults from it.
      DEFAULT_INSTANCE = new com.bririvan.global.sdk.common.proto.DMDevice.Device();
    }

    /**
     * Returns the shared empty Device, never null.
     */
    public static com.bririvan.global.sdk.common.proto.DMDevice.Device getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parses through a fresh Builder and returns buildPartial. Every failure is reported as
     * InvalidProtocolBufferException carrying the partially read message.
     */
    public static final com.google.protobuf.Parser<Device>
        PARSER = new com.google.protobuf.AbstractParser<Device>() {
      @java.lang.Override
      public Device parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // A new Builder per call keeps the parser stateless, so the single PARSER instance can be
        // shared across threads.
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Attaches the data read so far before rethrowing, for callers who want to inspect
          // partial input.
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.google.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        // No required fields exist, so buildPartial gives the same result build would.
        return builder.buildPartial();
      }
    };

    public static com.google.protobuf.Parser<Device> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<Device> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.bririvan.global.sdk.common.proto.DMDevice.Device getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * The static descriptor and accessor-table fields are filled only by the static block below. The
   * message classes read them through getDescriptor and internalGetFieldAccessorTable.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_dm_sdk_Device_descriptor;
  public static final
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_dm_sdk_Device_fieldAccessorTable;
  public static final com.google.protobuf.Descriptors.Descriptor
    internal_static_dm_sdk_Device_Geo_descriptor;
  public static final
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_dm_sdk_Device_Geo_fieldAccessorTable;

  /**
   * File-level descriptor, available once the outer class has finished its static initialization.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  public static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor, split into string pieces that are concatenated back into one
    // value. It is passed unchanged to internalBuildGeneratedFileFrom and must agree with the
    // field numbers and types used by the Java code above.
    java.lang.String[] descriptorData = {
      "\n\022device_types.proto\022\006dm_sdk\"\212\003\n\006Device" +
      "\022\n\n\002ip\030\001 \001(\t\022\022\n\nuser_agent\030\002 \001(\t\022\022\n\nandro" +
      "id_id\030\t \001(\t\022\023\n\013device_type\030\n \001(\005\022\r\n\005bran" +
      "d\030\013 \001(\t\022\r\n\005model\030\014 \001(\t\022\n\n\002os\030\r \001(\005\022\013\n\003os" +
      "v\030\016 \001(\t\022\017\n\007network\030\017 \001(\005\022\020\n\010operator\030\020 \001" +
      "(\005\022\r\n\005width\030\021 \001(\005\022\016\n\006height\030\022 \001(\005\022\023\n\013orie" +
      "ntation\030\024 \001(\005\022\037\n\003geo\030\025 \001(\0132\022.dm_sdk.Devi" +
      "ce.Geo\022\021\n\tboot_mark\030\030 \001(\t\022\023\n\013update_mark" +
      "\030\031 \001(\t\022\013\n\003mac\030\032 \001(\t\022\026\n\016android_id_md5\030\033 \001" +
      "(\t\022\f\n\004ipv6\030\034 \001(\t\022\f\n\004gaid\030! \001(\t\032\037\n\003Geo\022\013\n\003" +
      "lat\030\001 \001(\001\022\013\n\003lon\030\002 \001(\001B-\n!com.bririvan.glob" +
      "al.sdk.common.protoB\010DMDeviceb\006proto3"
    };
    // Builds the FileDescriptor from the serialized data with an empty dependency array, since no
    // other descriptor file is needed.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Device is taken as message type index 0 of the file, which is the descriptor
    // Device.getDescriptor returns.
    internal_static_dm_sdk_Device_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The accessor names are listed in field order and are turned into method names by prefixing
    // get, set, has and clear; for example Ip resolves to getIp and setIp. Renaming a Java
    // accessor without updating this list breaks reflection-based access at first use.
    internal_static_dm_sdk_Device_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_dm_sdk_Device_descriptor,
        new java.lang.String[] { "Ip", "UserAgent", "AndroidId", "DeviceType", "Brand", "Model", "Os", "Osv", "Network", "Operator", "Width", "Height", "Orientation", "Geo", "BootMark", "UpdateMark", "Mac", "AndroidIdMd5", "Ipv6", "Gaid", });
    // Geo is taken as nested type index 0 of Device; that descriptor is what Geo.getDescriptor and
    // Geo.Builder.getDescriptor return.
    internal_static_dm_sdk_Device_Geo_descriptor =
      internal_static_dm_sdk_Device_descriptor.getNestedTypes().get(0);
    // Reflection table for Geo, whose two names resolve to getLat/setLat and getLon/setLon.
    internal_static_dm_sdk_Device_Geo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_dm_sdk_Device_Geo_descriptor,
        new java.lang.String[] { "Lat", "Lon", });
    // Resolves the descriptor's feature settings last, after both message descriptors and accessor
    // tables have been set up from it.
    descriptor.resolveAllFeaturesImmutable();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
