/*
 * Defines three protocol buffer message types, each with a builder and a parser:
 * ConfigEffectiveInfo (a version string and a 64-bit time), Configuration (a version, a list of
 * MediaOption, an int-to-string map and an endPort string) and MediaOption (a render type enum, a
 * template id, a packed list of tag ids, adpId and a playSounds flag). Bytes enter through each
 * type's static PARSER, which runs Builder.mergeFrom over the tagged fields; buildPartial then
 * copies the builder's flagged fields into a new message. writeTo and getSerializedSize turn a
 * message back into bytes and skip fields still at their default value. Builders record their
 * state in bitField0_ and share lists and maps with built messages by freezing them and copying
 * them on the next edit. The outer class's static initializer parses an embedded schema into a
 * file descriptor and derives the per-message descriptors and field accessor tables that
 * reflection, the enum and the map entries rely on.
 */
package com.bririvan.global.sdk.common.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.MapFieldReflectionAccessor;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Outer holder class with no instance members; it holds the three nested message types plus the
 * static descriptors and accessor tables, which its static initializer fills before any nested
 * type reads them.
 */
public final class Config {
  static {
    // Runs when the class is first loaded and makes initialization fail if the protobuf runtime on
    // the classpath cannot serve code targeting 4.27.1, so an incompatible runtime is reported at
    // startup instead of as odd parse errors later.
    RuntimeVersion.validateProtobufGencodeVersion(
      RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 27,
      /* patch= */ 1,
      /* suffix= */ "",
      Config.class.getName());
  }
  /**
   * The full ExtensionRegistry is a subtype of the lite one, so this overload only widens the type
   * and forwards to the lite overload.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * The body is empty because none of the messages here declares extensions, so callers can pass
   * any registry and it stays unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by ConfigEffectiveInfo and its Builder, so code that only reads
   * configVersion and effectiveTime can take either a finished message or a builder still being
   * filled.
   */
  public interface ConfigEffectiveInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:dm_sdk.ConfigEffectiveInfo)
      MessageOrBuilder {
    String getConfigVersion();
    ByteString
        getConfigVersionBytes();
    long getEffectiveTime();
  }
  /**
   * Message with two scalar fields: configVersion (field 1, string) and effectiveTime (field 2,
   * int64). Instances come from the builder or the parser, and DEFAULT_INSTANCE stands for the
   * all-default value.
   */
  public static final class ConfigEffectiveInfo extends
      GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:dm_sdk.ConfigEffectiveInfo)
      ConfigEffectiveInfoOrBuilder {
    public static final long serialVersionUID = 0L;
    static {
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 27,
        /* patch= */ 1,
        /* suffix= */ "",
        ConfigEffectiveInfo.class.getName());
    }
    /**
     * Called only from Builder.buildPartial; the super constructor takes over the builder's
     * unknown fields, and buildPartial0 then assigns the field values that the builder flagged as
     * set.
     */
    private ConfigEffectiveInfo(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    /**
     * Produces the all-default message; DEFAULT_INSTANCE below is made with it, so configVersion_
     * is the empty string and effectiveTime_ is 0.
     */
    public ConfigEffectiveInfo() {
      configVersion_ = "";
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      // Reads the static descriptor filled in by Config's static block; Java class initialization
      // guarantees that the block has run before this field is read.
      return Config.internal_static_dm_sdk_ConfigEffectiveInfo_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the accessor table to this class and its Builder on
      // first use, so that reflective get/set by field name finds methods such as
      // getConfigVersion.
      return Config.internal_static_dm_sdk_ConfigEffectiveInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ConfigEffectiveInfo.class, Builder.class);
    }

    public static final int CONFIG_VERSION_FIELD_NUMBER = 1;
    @SuppressWarnings("serial")
    public volatile Object configVersion_ = "";
    @Override
    public String getConfigVersion() {
      Object ref = configVersion_;
      // Fast path: the field already holds decoded text, so nothing is converted.
      if (ref instanceof String) {
        return (String) ref;
      } else {
        // The ByteString form comes from the builder (setConfigVersionBytes or
        // getConfigVersionBytes there) or from an earlier getConfigVersionBytes call here.
        // Decoding once and storing the String lets later calls take the fast path.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        configVersion_ = s;
        return s;
      }
    }
    @Override
    public ByteString
        getConfigVersionBytes() {
      Object ref = configVersion_;
      // Encodes the String to UTF-8 and caches the ByteString in its place, so repeated
      // serialization does not re-encode. Alternating calls to the two getters convert back and
      // forth each time.
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        configVersion_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int EFFECTIVE_TIME_FIELD_NUMBER = 2;
    /**
     * Zero is the proto3 default and means the field is not written, so a time of 0 cannot be told
     * apart from an absent one.
     */
    public long effectiveTime_ = 0L;
    @Override
    public long getEffectiveTime() {
      return effectiveTime_;
    }

    /**
     * Tri-state cache: -1 means not yet checked, 1 initialized, 0 not initialized. This message
     * has no required fields, so the first call stores 1 and every call returns true.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Proto3 rule: an empty string is the default and is not written, so a message with "" and 0
      // serializes to nothing beyond its unknown fields.
      if (!GeneratedMessage.isStringEmpty(configVersion_)) {
        GeneratedMessage.writeString(output, 1, configVersion_);
      }
      if (effectiveTime_ != 0L) {
        // Written as a varint after the one-byte tag 16. For example 300 takes 2 varint bytes, so
        // 3 bytes in all; a negative value always takes 10 varint bytes.
        output.writeInt64(2, effectiveTime_);
      }
      // Unknown fields kept from parsing are written last, so that bytes from a newer schema
      // survive a parse-and-write round trip.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until the first computation; caching it is valid because a built
      // message's fields are not changed by the shown code after buildPartial.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!GeneratedMessage.isStringEmpty(configVersion_)) {
        // computeStringSize counts the tag, the length prefix and the UTF-8 bytes; for "v1" that
        // is 1 + 1 + 2 = 4 bytes.
        size += GeneratedMessage.computeStringSize(1, configVersion_);
      }
      if (effectiveTime_ != 0L) {
        size += CodedOutputStream.computeInt64Size(2, effectiveTime_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // For any other object the library's reflective comparison decides, which compares
      // descriptors and field values instead of assuming inequality.
      if (!(obj instanceof ConfigEffectiveInfo)) {
        return super.equals(obj);
      }
      ConfigEffectiveInfo other = (ConfigEffectiveInfo) obj;

      // Comparing through the getters compares decoded text, so two messages are equal even if one
      // caches a String and the other a ByteString.
      if (!getConfigVersion()
          .equals(other.getConfigVersion())) return false;
      if (getEffectiveTime()
          != other.getEffectiveTime()) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 means not computed; a hash that genuinely comes out as 0 is simply recomputed on each
      // call, with the same result.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // The descriptor, each field number and each value are mixed in with different prime
      // multipliers, so swapping values between fields changes the hash. The same fields are
      // compared in equals, which keeps equal messages hashing equal.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + CONFIG_VERSION_FIELD_NUMBER;
      hash = (53 * hash) + getConfigVersion().hashCode();
      hash = (37 * hash) + EFFECTIVE_TIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getEffectiveTime());
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER, which throws InvalidProtocolBufferException on
     * malformed bytes or invalid UTF-8 and attaches whatever had been read so far.
     */
    public static ConfigEffectiveInfo parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ConfigEffectiveInfo parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ConfigEffectiveInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ConfigEffectiveInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ConfigEffectiveInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ConfigEffectiveInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ConfigEffectiveInfo parseFrom(InputStream input)
        throws IOException {
      // The stream-based overloads pass through parseWithIOException so that read failures on the
      // stream surface as IOException, not wrapped in a protocol buffer exception.
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static ConfigEffectiveInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ConfigEffectiveInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix and then exactly that many bytes, which lets several messages
      // be written back to back on one stream.
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static ConfigEffectiveInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ConfigEffectiveInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static ConfigEffectiveInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // toBuilder on DEFAULT_INSTANCE takes the shortcut below and yields a fresh empty builder
      // without any merge.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ConfigEffectiveInfo prototype) {
      // Copies the prototype's non-default fields and unknown fields into a fresh builder; the
      // prototype itself is not changed.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so it skips mergeFrom; any other message is
      // merged into a new builder, and the builder then owns independent state.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // A builder created with a parent reports its changes to that parent builder through
      // onChanged, which is how nested builders keep the outer builder up to date.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of ConfigEffectiveInfo. bitField0_ bit 0x1 marks configVersion_ as set
     * and bit 0x2 marks effectiveTime_; buildPartial copies only the flagged fields, and the
     * others keep the message defaults.
     */
    @SuppressWarnings("ProtoInterfaceJavaDocSuggester")
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:dm_sdk.ConfigEffectiveInfo)
        ConfigEffectiveInfoOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Config.internal_static_dm_sdk_ConfigEffectiveInfo_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Config.internal_static_dm_sdk_ConfigEffectiveInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ConfigEffectiveInfo.class, Builder.class);
      }

      // Construct using Config.ConfigEffectiveInfo.newBuilder()
      private Builder() {

      }

      private Builder(
          BuilderParent parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        // The super call drops unknown fields; resetting the bits and values afterwards returns
        // the builder to the same state as a new one.
        super.clear();
        bitField0_ = 0;
        configVersion_ = "";
        effectiveTime_ = 0L;
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Config.internal_static_dm_sdk_ConfigEffectiveInfo_descriptor;
      }

      @Override
      public ConfigEffectiveInfo getDefaultInstanceForType() {
        return ConfigEffectiveInfo.getDefaultInstance();
      }

      @Override
      public ConfigEffectiveInfo build() {
        // isInitialized on the built message always returns true here because there are no
        // required fields, so this never throws in practice.
        ConfigEffectiveInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public ConfigEffectiveInfo buildPartial() {
        // The constructor copies unknown fields and leaves both values at their defaults; the
        // flagged values are copied in afterwards.
        ConfigEffectiveInfo result = new ConfigEffectiveInfo(this);
        // Skipping the copy when no bit is set is enough because the new message already holds the
        // defaults.
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      /**
       * Reads bitField0_ into a local once; for example bits 0x3 copy both fields, and 0x2 copies
       * only effectiveTime_ and leaves configVersion_ as "".
       */
      private void buildPartial0(ConfigEffectiveInfo result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.configVersion_ = configVersion_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.effectiveTime_ = effectiveTime_;
        }
      }

      @Override
      public Builder mergeFrom(Message other) {
        // A message of the same class takes the typed path; any other Message is merged
        // reflectively by the library, field by field through descriptors.
        if (other instanceof ConfigEffectiveInfo) {
          return mergeFrom((ConfigEffectiveInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merge rule: only non-default values overwrite. For example, with this builder holding "a"
       * and 5, merging another message holding "" and 7 gives "a" and 7, so merging can never
       * reset a field to its default.
       */
      public Builder mergeFrom(ConfigEffectiveInfo other) {
        if (other == ConfigEffectiveInfo.getDefaultInstance()) return this;
        if (!other.getConfigVersion().isEmpty()) {
          // Copies the stored object (String or ByteString) without decoding; both messages can
          // refer to it because neither form is changed once stored.
          configVersion_ = other.configVersion_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (other.getEffectiveTime() != 0L) {
          setEffectiveTime(other.getEffectiveTime());
        }
        // Unknown fields from the other message are merged with those already held, not replaced.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is rejected before any byte is read, so a failure never leaves a
        // half-read stream.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at the end of the input. Any other tag is (field number << 3) |
            // wire type, and the switch dispatches on that combined value.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited string.
              case 10: {
                // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8, so
                // a bad configVersion fails the whole parse.
                configVersion_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              // 16 is field 2 with wire type 0 (2 << 3 | 0), a varint; if the field repeats in the
              // input, the last occurrence wins.
              case 16: {
                effectiveTime_ = input.readInt64();
                bitField0_ |= 0x00000002;
                break;
              } // case 16
              default: {
                // Unrecognized tags are stored as unknown fields. A false return means an
                // end-group tag was met, which ends this message when it was read as a group.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // unwrapIOException rethrows an underlying stream failure as a plain IOException; a
          // format error keeps its own type.
          throw e.unwrapIOException();
        } finally {
          // Runs on success and on failure alike, so a parent builder learns about every field
          // already merged before the error.
          onChanged();
        } // finally
        return this;
      }
      public int bitField0_;

      /**
       * Builder copy of the String-or-ByteString field. It is a plain field, unlike the message's
       * volatile one, and is shared with the message by buildPartial0.
       */
      public Object configVersion_ = "";
      @Override
      public String getConfigVersion() {
        Object ref = configVersion_;
        // Same lazy conversion as in the message, written with the test reversed: a ByteString is
        // decoded once and the String is cached.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          configVersion_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getConfigVersionBytes() {
        Object ref = configVersion_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          configVersion_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setConfigVersion(
          String value) {
        // Null is rejected with NullPointerException; use clearConfigVersion to return to the
        // empty default.
        if (value == null) { throw new NullPointerException(); }
        configVersion_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      public Builder clearConfigVersion() {
        // Takes the default instance's value, the empty string, and clears bit 0x1 so that
        // buildPartial does not copy this field.
        configVersion_ = getDefaultInstance().getConfigVersion();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      public Builder setConfigVersionBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Rejects bytes that are not valid UTF-8 with IllegalArgumentException before storing
        // them, so the message never holds text it cannot decode.
        checkByteStringIsUtf8(value);
        configVersion_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      public long effectiveTime_ ;
      @Override
      public long getEffectiveTime() {
        return effectiveTime_;
      }
      /**
       * Sets bit 0x2 even for 0; the built message then holds 0, which writeTo still omits, so the
       * bit does not change the serialized bytes.
       */
      public Builder setEffectiveTime(long value) {

        effectiveTime_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      public Builder clearEffectiveTime() {
        // Clearing the bit alone would be enough for buildPartial, but the value is reset too so
        // that the builder's own getter reports 0.
        bitField0_ = (bitField0_ & ~0x00000002);
        effectiveTime_ = 0L;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:dm_sdk.ConfigEffectiveInfo)
    }

    // @@protoc_insertion_point(class_scope:dm_sdk.ConfigEffectiveInfo)
    public static final ConfigEffectiveInfo DEFAULT_INSTANCE;
    static {
      // Shared all-default instance that the builders, getDefaultInstance and the toBuilder
      // shortcut compare against by identity.
      DEFAULT_INSTANCE = new ConfigEffectiveInfo();
    }

    public static ConfigEffectiveInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Parser<ConfigEffectiveInfo>
        PARSER = new AbstractParser<ConfigEffectiveInfo>() {
      @Override
      public ConfigEffectiveInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // setUnfinishedMessage attaches the fields read before the error, so a caller catching
          // the exception can still inspect the partial result.
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          // The typed merge path never throws this exception itself, since there are no required
          // fields; the branch turns it into the parser's declared exception type if a merge ever
          // raises it.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // Any other I/O failure is wrapped so that parsePartialFrom only ever throws
          // InvalidProtocolBufferException, still carrying the partial message.
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<ConfigEffectiveInfo> parser() {
      return PARSER;
    }

    @Override
    public Parser<ConfigEffectiveInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public ConfigEffectiveInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }
  /**
   * Read-only view shared by Configuration and its Builder, covering the version string, the
   * MediaOption list, the closeButtons map and endPort.
   */
  public interface ConfigurationOrBuilder extends
      // @@protoc_insertion_point(interface_extends:dm_sdk.Configuration)
      MessageOrBuilder {
    String getVersion();
    ByteString
        getVersionBytes();
    List<MediaOption>
        getMediaOptionList();
    MediaOption getMediaOption(int index);
    int getMediaOptionCount();
    List<? extends MediaOptionOrBuilder>
        getMediaOptionOrBuilderList();
    MediaOptionOrBuilder getMediaOptionOrBuilder(
        int index);
    int getCloseButtonsCount();
    boolean containsCloseButtons(
        int key);

    @Deprecated
    Map<Integer, String>
    getCloseButtons();
    Map<Integer, String>
    getCloseButtonsMap();
    String getCloseButtonsOrDefault(
        int key,
        String defaultValue);
    String getCloseButtonsOrThrow(
        int key);

    String getEndPort();
    ByteString
        getEndPortBytes();
  }
  /**
   * Message with version (field 1), a repeated MediaOption list (field 9), an int-to-string map
   * closeButtons (field 13) and endPort (field 15). The list and the map are handed over from the
   * builder already frozen.
   */
  public static final class Configuration extends
      GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:dm_sdk.Configuration)
      ConfigurationOrBuilder {
    public static final long serialVersionUID = 0L;
    static {
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 27,
        /* patch= */ 1,
        /* suffix= */ "",
        Configuration.class.getName());
    }
    private Configuration(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    /**
     * The default instance uses the shared immutable empty list. closeButtons_ stays null, and the
     * map getters treat null as an empty map.
     */
    public Configuration() {
      version_ = "";
      mediaOption_ = Collections.emptyList();
      endPort_ = "";
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return Config.internal_static_dm_sdk_Configuration_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public MapFieldReflectionAccessor internalGetMapFieldReflection(
        int number) {
      // Reflection looks up map fields by number; 13 is the only map field here, and any other
      // number throws RuntimeException.
      switch (number) {
        case 13:
          return internalGetCloseButtons();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Config.internal_static_dm_sdk_Configuration_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Configuration.class, Builder.class);
    }

    public static final int VERSION_FIELD_NUMBER = 1;
    @SuppressWarnings("serial")
    public volatile Object version_ = "";
    @Override
    public String getVersion() {
      Object ref = version_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        version_ = s;
        return s;
      }
    }
    @Override
    public ByteString
        getVersionBytes() {
      Object ref = version_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        version_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MEDIA_OPTION_FIELD_NUMBER = 9;
    @SuppressWarnings("serial")
    public List<MediaOption> mediaOption_;
    @Override
    public List<MediaOption> getMediaOptionList() {
      return mediaOption_;
    }
    @Override
    public List<? extends MediaOptionOrBuilder>
        getMediaOptionOrBuilderList() {
      return mediaOption_;
    }
    @Override
    public int getMediaOptionCount() {
      return mediaOption_.size();
    }
    @Override
    public MediaOption getMediaOption(int index) {
      return mediaOption_.get(index);
    }
    @Override
    public MediaOptionOrBuilder getMediaOptionOrBuilder(
        int index) {
      return mediaOption_.get(index);
    }

    public static final int CLOSE_BUTTONS_FIELD_NUMBER = 13;
    /**
     * Holds the template MapEntry that describes how map entries are encoded (int32 key default 0,
     * string value default ""); the nested holder class is only initialized when it is first used.
     */
    public static final class CloseButtonsDefaultEntryHolder {
      public static final MapEntry<
          Integer, String> defaultEntry =
              MapEntry.<Integer, String>newDefaultInstance(
                  Config.internal_static_dm_sdk_Configuration_CloseButtonsEntry_descriptor, 
                  WireFormat.FieldType.INT32,
                  Integer.valueOf(0),
                  WireFormat.FieldType.STRING,
                  "");
    }
    @SuppressWarnings("serial")
    public MapField<
        Integer, String> closeButtons_;
    private MapField<Integer, String>
    internalGetCloseButtons() {
      // Null stands for an empty map; a new empty MapField built from the default entry is
      // returned, and closeButtons_ stays null.
      if (closeButtons_ == null) {
        return MapField.emptyMapField(
            CloseButtonsDefaultEntryHolder.defaultEntry);
      }
      return closeButtons_;
    }
    @Override
    public int getCloseButtonsCount() {
      return internalGetCloseButtons().getMap().size();
    }
    @Override
    public boolean containsCloseButtons(
        int key) {
      
      return internalGetCloseButtons().getMap().containsKey(key);
    }
    @Override
    @Deprecated
    public Map<Integer, String> getCloseButtons() {
      return getCloseButtonsMap();
    }
    @Override
    public Map<Integer, String> getCloseButtonsMap() {
      return internalGetCloseButtons().getMap();
    }
    @Override
    public String getCloseButtonsOrDefault(
        int key,
        String defaultValue) {
      
      Map<Integer, String> map =
          internalGetCloseButtons().getMap();
      // Values can never be null (putCloseButtons rejects null and the parser always produces a
      // string), so the containsKey test and get agree.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public String getCloseButtonsOrThrow(
        int key) {
      
      Map<Integer, String> map =
          internalGetCloseButtons().getMap();
      if (!map.containsKey(key)) {
        // A missing key throws IllegalArgumentException without a message; use
        // getCloseButtonsOrDefault when a key may be absent.
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public static final int END_PORT_FIELD_NUMBER = 15;
    @SuppressWarnings("serial")
    public volatile Object endPort_ = "";
    @Override
    public String getEndPort() {
      Object ref = endPort_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        endPort_ = s;
        return s;
      }
    }
    @Override
    public ByteString
        getEndPortBytes() {
      Object ref = endPort_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        endPort_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in field-number order (1, 9, 13, 15), with empty strings skipped as
      // proto3 defaults.
      if (!GeneratedMessage.isStringEmpty(version_)) {
        GeneratedMessage.writeString(output, 1, version_);
      }
      // Each option is written as its own length-delimited record under tag 74, and an empty list
      // writes nothing.
      for (int i = 0; i < mediaOption_.size(); i++) {
        output.writeMessage(9, mediaOption_.get(i));
      }
      // Each map entry is written as a nested message under field 13, with the key as its field 1
      // and the value as its field 2; an empty map writes nothing.
      GeneratedMessage
        .serializeIntegerMapTo(
          output,
          internalGetCloseButtons(),
          CloseButtonsDefaultEntryHolder.defaultEntry,
          13);
      if (!GeneratedMessage.isStringEmpty(endPort_)) {
        GeneratedMessage.writeString(output, 15, endPort_);
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!GeneratedMessage.isStringEmpty(version_)) {
        size += GeneratedMessage.computeStringSize(1, version_);
      }
      for (int i = 0; i < mediaOption_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(9, mediaOption_.get(i));
      }
      // The size of each entry is measured by building a MapEntry for it. For example key 1 with
      // value "x" gives an entry of 2 + 3 = 5 bytes, and adding the tag and length bytes makes 7.
      for (Map.Entry<Integer, String> entry
           : internalGetCloseButtons().getMap().entrySet()) {
        MapEntry<Integer, String>
        closeButtons__ = CloseButtonsDefaultEntryHolder.defaultEntry.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        size += CodedOutputStream.computeMessageSize(13, closeButtons__);
      }
      if (!GeneratedMessage.isStringEmpty(endPort_)) {
        size += GeneratedMessage.computeStringSize(15, endPort_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Configuration)) {
        return super.equals(obj);
      }
      Configuration other = (Configuration) obj;

      // Compares decoded text, so String and ByteString storage of the same version compare equal.
      if (!getVersion()
          .equals(other.getVersion())) return false;
      if (!getMediaOptionList()
          .equals(other.getMediaOptionList())) return false;
      // Compares the MapField contents, so a null map and an empty one count as equal in both
      // directions, since both go through internalGetCloseButtons.
      if (!internalGetCloseButtons().equals(
          other.internalGetCloseButtons())) return false;
      if (!getEndPort()
          .equals(other.getEndPort())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + VERSION_FIELD_NUMBER;
      hash = (53 * hash) + getVersion().hashCode();
      // The list and the map are mixed in only when non-empty, while the strings always are; empty
      // collections therefore leave the hash unchanged.
      if (getMediaOptionCount() > 0) {
        hash = (37 * hash) + MEDIA_OPTION_FIELD_NUMBER;
        hash = (53 * hash) + getMediaOptionList().hashCode();
      }
      if (!internalGetCloseButtons().getMap().isEmpty()) {
        hash = (37 * hash) + CLOSE_BUTTONS_FIELD_NUMBER;
        hash = (53 * hash) + internalGetCloseButtons().hashCode();
      }
      hash = (37 * hash) + END_PORT_FIELD_NUMBER;
      hash = (53 * hash) + getEndPort().hashCode();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static Configuration parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Configuration parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Configuration parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Configuration parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Configuration parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Configuration parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Configuration parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static Configuration parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Configuration parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static Configuration parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static Configuration parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static Configuration parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Configuration prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of Configuration. In bitField0_, 0x1 marks version_, 0x4 closeButtons_
     * and 0x8 endPort_ as set, but 0x2 means that mediaOption_ is this builder's own mutable
     * ArrayList, not that the field was set.
     */
    @SuppressWarnings("ProtoInterfaceJavaDocSuggester")
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:dm_sdk.Configuration)
        ConfigurationOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Config.internal_static_dm_sdk_Configuration_descriptor;
      }

      @SuppressWarnings({"rawtypes"})
      @Override
      public MapFieldReflectionAccessor internalGetMapFieldReflection(
          int number) {
        // Same field-number dispatch as the message's reflection accessor, read-only.
        switch (number) {
        case 13:
          return internalGetCloseButtons();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
        }
      }
      @SuppressWarnings({"rawtypes"})
      @Override
      public MapFieldReflectionAccessor internalGetMutableMapFieldReflection(
          int number) {
        switch (number) {
        case 13:
          // The mutable accessor goes through internalGetMutableCloseButtons, which creates or
          // copies the map so that reflective writes never touch a map shared with a built
          // message.
          return internalGetMutableCloseButtons();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
        }
      }
      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Config.internal_static_dm_sdk_Configuration_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Configuration.class, Builder.class);
      }

      // Construct using Config.Configuration.newBuilder()
      private Builder() {

      }

      private Builder(
          BuilderParent parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        version_ = "";
        // The list lives in one of two places: the plain list when mediaOptionBuilder_ is null,
        // otherwise the field builder, with mediaOption_ set to null. clear must reset whichever
        // one is active.
        if (mediaOptionBuilder_ == null) {
          mediaOption_ = Collections.emptyList();
        } else {
          mediaOption_ = null;
          mediaOptionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        // clear zeroed bitField0_ above, but this call sets bit 0x4 again as a side effect, so a
        // message built right after clear gets an empty, frozen map instead of null.
        internalGetMutableCloseButtons().clear();
        endPort_ = "";
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Config.internal_static_dm_sdk_Configuration_descriptor;
      }

      @Override
      public Configuration getDefaultInstanceForType() {
        return Configuration.getDefaultInstance();
      }

      @Override
      public Configuration build() {
        // isInitialized always returns true here, so build never throws for this type.
        Configuration result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public Configuration buildPartial() {
        Configuration result = new Configuration(this);
        // Runs regardless of bitField0_ because the list is always copied; bit 0x2 is an ownership
        // flag, not a set flag.
        buildPartialRepeatedFields(result);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      /**
       * Hands the list to the message. An owned list is wrapped unmodifiable and bit 0x2 cleared,
       * so the next builder edit copies it first. For example, build after adding two options,
       * then add a third: the built message still sees two.
       */
      private void buildPartialRepeatedFields(Configuration result) {
        if (mediaOptionBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            mediaOption_ = Collections.unmodifiableList(mediaOption_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.mediaOption_ = mediaOption_;
        } else {
          // In field-builder mode the field builder produces the finished list of messages itself.
          result.mediaOption_ = mediaOptionBuilder_.build();
        }
      }

      private void buildPartial0(Configuration result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.version_ = version_;
        }
        // The MapField is frozen and shared with the result; a later builder edit goes through
        // internalGetMutableCloseButtons, which sees it is not mutable and works on a copy.
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.closeButtons_ = internalGetCloseButtons();
          result.closeButtons_.makeImmutable();
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.endPort_ = endPort_;
        }
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof Configuration) {
          return mergeFrom((Configuration)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Configuration other) {
        if (other == Configuration.getDefaultInstance()) return this;
        if (!other.getVersion().isEmpty()) {
          // Copies the stored String or ByteString object as is; an empty version in the other
          // message leaves this builder's version alone.
          version_ = other.version_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (mediaOptionBuilder_ == null) {
          if (!other.mediaOption_.isEmpty()) {
            // When this builder's list is empty it adopts the other message's list without copying
            // and clears bit 0x2, so the first later edit copies it. Otherwise the list is made
            // owned and the other's options are appended.
            if (mediaOption_.isEmpty()) {
              mediaOption_ = other.mediaOption_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureMediaOptionIsMutable();
              mediaOption_.addAll(other.mediaOption_);
            }
            onChanged();
          }
        } else {
          if (!other.mediaOption_.isEmpty()) {
            // An empty field builder is discarded so that the other's list can be adopted without
            // copying; a field builder is recreated right away only when the library's
            // alwaysUseFieldBuilders switch is on.
            if (mediaOptionBuilder_.isEmpty()) {
              mediaOptionBuilder_.dispose();
              mediaOptionBuilder_ = null;
              mediaOption_ = other.mediaOption_;
              bitField0_ = (bitField0_ & ~0x00000002);
              mediaOptionBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getMediaOptionFieldBuilder() : null;
            } else {
              mediaOptionBuilder_.addAllMessages(other.mediaOption_);
            }
          }
        }
        // Entries from the other map are added and overwrite equal keys. For example {1:"a",
        // 2:"b"} merged with {2:"c"} gives {1:"a", 2:"c"}. Bit 0x4 ends up set even when the other
        // map is empty.
        internalGetMutableCloseButtons().mergeFrom(
            other.internalGetCloseButtons());
        bitField0_ |= 0x00000004;
        if (!other.getEndPort().isEmpty()) {
          endPort_ = other.endPort_;
          bitField0_ |= 0x00000008;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                version_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              // 74 is field 9 with wire type 2 (9 << 3 | 2); each option is parsed in full by
              // MediaOption's parser with the same registry and appended to whichever store is
              // active.
              case 74: {
                MediaOption m =
                    input.readMessage(
                        MediaOption.parser(),
                        extensionRegistry);
                if (mediaOptionBuilder_ == null) {
                  ensureMediaOptionIsMutable();
                  mediaOption_.add(m);
                } else {
                  mediaOptionBuilder_.addMessage(m);
                }
                break;
              } // case 74
              // 106 is field 13 with wire type 2 (13 << 3 | 2); each entry is parsed as a small
              // key/value message and put into the map, so a repeated key keeps the last value
              // read.
              case 106: {
                MapEntry<Integer, String>
                closeButtons__ = input.readMessage(
                    CloseButtonsDefaultEntryHolder.defaultEntry.getParserForType(),
                    extensionRegistry);
                internalGetMutableCloseButtons().getMutableMap().put(
                    closeButtons__.getKey(), closeButtons__.getValue());
                bitField0_ |= 0x00000004;
                break;
              } // case 106
              // 122 is field 15 with wire type 2 (15 << 3 | 2), the endPort string; invalid UTF-8
              // fails the parse.
              case 122: {
                endPort_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000008;
                break;
              } // case 122
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }
      public int bitField0_;

      /**
       * Same String-or-ByteString storage as the message field, converted lazily by the two
       * getters below.
       */
      public Object version_ = "";
      @Override
      public String getVersion() {
        Object ref = version_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          version_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getVersionBytes() {
        Object ref = version_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          version_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setVersion(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        version_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      public Builder clearVersion() {
        // Resets to the default instance's empty string and clears bit 0x1, so the built message
        // keeps its own default.
        version_ = getDefaultInstance().getVersion();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      public Builder setVersionBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Invalid UTF-8 is rejected with IllegalArgumentException before anything is stored.
        checkByteStringIsUtf8(value);
        version_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list with bit 0x2 clear, so the first add copies it
       * into an owned ArrayList.
       */
      public List<MediaOption> mediaOption_ =
        Collections.emptyList();
      /**
       * Copy-on-write guard: copies the current list into a new ArrayList once and sets bit 0x2,
       * so lists shared with built messages or other messages are never changed.
       */
      private void ensureMediaOptionIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          mediaOption_ = new ArrayList<MediaOption>(mediaOption_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Null until a nested builder is requested (or always created when alwaysUseFieldBuilders is
       * on); once non-null it holds the elements and mediaOption_ is null.
       */
      public RepeatedFieldBuilder<
          MediaOption, MediaOption.Builder, MediaOptionOrBuilder> mediaOptionBuilder_;

      @Override
      public List<MediaOption> getMediaOptionList() {
        if (mediaOptionBuilder_ == null) {
          // The builder's list is returned wrapped, so callers cannot change it behind the
          // bookkeeping in bitField0_.
          return Collections.unmodifiableList(mediaOption_);
        } else {
          return mediaOptionBuilder_.getMessageList();
        }
      }
      @Override
      public int getMediaOptionCount() {
        if (mediaOptionBuilder_ == null) {
          return mediaOption_.size();
        } else {
          return mediaOptionBuilder_.getCount();
        }
      }
      @Override
      public MediaOption getMediaOption(int index) {
        if (mediaOptionBuilder_ == null) {
          return mediaOption_.get(index);
        } else {
          return mediaOptionBuilder_.getMessage(index);
        }
      }
      public Builder setMediaOption(
          int index, MediaOption value) {
        if (mediaOptionBuilder_ == null) {
          // In list mode a null option is rejected here before the list is copied or changed.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMediaOptionIsMutable();
          mediaOption_.set(index, value);
          onChanged();
        } else {
          mediaOptionBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setMediaOption(
          int index, MediaOption.Builder builderForValue) {
        if (mediaOptionBuilder_ == null) {
          ensureMediaOptionIsMutable();
          // builderForValue is built at call time, so later changes to that builder do not reach
          // this list.
          mediaOption_.set(index, builderForValue.build());
          onChanged();
        } else {
          mediaOptionBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addMediaOption(MediaOption value) {
        if (mediaOptionBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMediaOptionIsMutable();
          mediaOption_.add(value);
          onChanged();
        } else {
          mediaOptionBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addMediaOption(
          int index, MediaOption value) {
        if (mediaOptionBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMediaOptionIsMutable();
          mediaOption_.add(index, value);
          onChanged();
        } else {
          mediaOptionBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addMediaOption(
          MediaOption.Builder builderForValue) {
        if (mediaOptionBuilder_ == null) {
          ensureMediaOptionIsMutable();
          mediaOption_.add(builderForValue.build());
          onChanged();
        } else {
          mediaOptionBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addMediaOption(
          int index, MediaOption.Builder builderForValue) {
        if (mediaOptionBuilder_ == null) {
          ensureMediaOptionIsMutable();
          mediaOption_.add(index, builderForValue.build());
          onChanged();
        } else {
          mediaOptionBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllMediaOption(
          Iterable<? extends MediaOption> values) {
        if (mediaOptionBuilder_ == null) {
          ensureMediaOptionIsMutable();
          // The library's addAll rejects null elements with NullPointerException instead of
          // storing them.
          AbstractMessageLite.Builder.addAll(
              values, mediaOption_);
          onChanged();
        } else {
          mediaOptionBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearMediaOption() {
        if (mediaOptionBuilder_ == null) {
          // Goes back to the shared empty list and clears the ownership bit, so the next add makes
          // a fresh copy.
          mediaOption_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          mediaOptionBuilder_.clear();
        }
        return this;
      }
      public Builder removeMediaOption(int index) {
        if (mediaOptionBuilder_ == null) {
          ensureMediaOptionIsMutable();
          mediaOption_.remove(index);
          onChanged();
        } else {
          mediaOptionBuilder_.remove(index);
        }
        return this;
      }
      public MediaOption.Builder getMediaOptionBuilder(
          int index) {
        // Asking for an element builder switches this builder into field-builder mode for good, so
        // that edits made through the returned builder show up in later builds.
        return getMediaOptionFieldBuilder().getBuilder(index);
      }
      @Override
      public MediaOptionOrBuilder getMediaOptionOrBuilder(
          int index) {
        if (mediaOptionBuilder_ == null) {
          return mediaOption_.get(index);  } else {
          return mediaOptionBuilder_.getMessageOrBuilder(index);
        }
      }
      @Override
      public List<? extends MediaOptionOrBuilder>
           getMediaOptionOrBuilderList() {
        if (mediaOptionBuilder_ != null) {
          return mediaOptionBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(mediaOption_);
        }
      }
      public MediaOption.Builder addMediaOptionBuilder() {
        // Appends an element builder started from the default MediaOption and returns it, so the
        // caller fills the new element in place.
        return getMediaOptionFieldBuilder().addBuilder(
            MediaOption.getDefaultInstance());
      }
      public MediaOption.Builder addMediaOptionBuilder(
          int index) {
        return getMediaOptionFieldBuilder().addBuilder(
            index, MediaOption.getDefaultInstance());
      }
      public List<MediaOption.Builder>
           getMediaOptionBuilderList() {
        return getMediaOptionFieldBuilder().getBuilderList();
      }
      /**
       * Converts from list mode: the field builder takes over the current list, told through bit
       * 0x2 whether it already owns it, and mediaOption_ is set to null, so every access
       * afterwards must check mediaOptionBuilder_ first.
       */
      private RepeatedFieldBuilder<
          MediaOption, MediaOption.Builder, MediaOptionOrBuilder>
          getMediaOptionFieldBuilder() {
        if (mediaOptionBuilder_ == null) {
          mediaOptionBuilder_ = new RepeatedFieldBuilder<
              MediaOption, MediaOption.Builder, MediaOptionOrBuilder>(
                  mediaOption_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          mediaOption_ = null;
        }
        return mediaOptionBuilder_;
      }

      public MapField<
          Integer, String> closeButtons_;
      private MapField<Integer, String>
          internalGetCloseButtons() {
        if (closeButtons_ == null) {
          return MapField.emptyMapField(
              CloseButtonsDefaultEntryHolder.defaultEntry);
        }
        return closeButtons_;
      }
      /**
       * Lazily creates the map, copies it if a previous build froze it, then sets bit 0x4 and
       * notifies the parent; every write path goes through here.
       */
      private MapField<Integer, String>
          internalGetMutableCloseButtons() {
        if (closeButtons_ == null) {
          closeButtons_ = MapField.newMapField(
              CloseButtonsDefaultEntryHolder.defaultEntry);
        }
        if (!closeButtons_.isMutable()) {
          closeButtons_ = closeButtons_.copy();
        }
        bitField0_ |= 0x00000004;
        onChanged();
        return closeButtons_;
      }
      @Override
      public int getCloseButtonsCount() {
        return internalGetCloseButtons().getMap().size();
      }
      @Override
      public boolean containsCloseButtons(
          int key) {
        
        return internalGetCloseButtons().getMap().containsKey(key);
      }
      @Override
      @Deprecated
      public Map<Integer, String> getCloseButtons() {
        return getCloseButtonsMap();
      }
      @Override
      public Map<Integer, String> getCloseButtonsMap() {
        return internalGetCloseButtons().getMap();
      }
      @Override
      public String getCloseButtonsOrDefault(
          int key,
          String defaultValue) {
        
        Map<Integer, String> map =
            internalGetCloseButtons().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      @Override
      public String getCloseButtonsOrThrow(
          int key) {
        
        Map<Integer, String> map =
            internalGetCloseButtons().getMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }
      public Builder clearCloseButtons() {
        // The bit is cleared first, but the mutable accessor on the next line sets it again, so
        // the next build still copies the now empty map.
        bitField0_ = (bitField0_ & ~0x00000004);
        internalGetMutableCloseButtons().getMutableMap()
            .clear();
        return this;
      }
      public Builder removeCloseButtons(
          int key) {
        
        internalGetMutableCloseButtons().getMutableMap()
            .remove(key);
        return this;
      }
      @Deprecated
      public Map<Integer, String>
      getMutableCloseButtons() {
        // Returns the live map, so the caller's later puts and removes change this builder
        // directly.
        bitField0_ |= 0x00000004;
        return internalGetMutableCloseButtons().getMutableMap();
      }
      public Builder putCloseButtons(
          int key,
          String value) {
        // Null values are rejected with the message "map value"; keys are primitive ints and
        // cannot be null.
        if (value == null) { throw new NullPointerException("map value"); }
        
        internalGetMutableCloseButtons().getMutableMap()
            .put(key, value);
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder putAllCloseButtons(
          Map<Integer, String> values) {
        // Later entries overwrite earlier ones with the same key, exactly as Map.putAll does.
        internalGetMutableCloseButtons().getMutableMap()
            .putAll(values);
        bitField0_ |= 0x00000004;
        return this;
      }

      /**
       * Same String-or-ByteString storage as version_, flagged by bit 0x8.
       */
      public Object endPort_ = "";
      @Override
      public String getEndPort() {
        Object ref = endPort_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          endPort_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getEndPortBytes() {
        Object ref = endPort_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          endPort_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setEndPort(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        endPort_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      public Builder clearEndPort() {
        endPort_ = getDefaultInstance().getEndPort();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }
      public Builder setEndPortBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Invalid UTF-8 is rejected with IllegalArgumentException before anything is stored.
        checkByteStringIsUtf8(value);
        endPort_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:dm_sdk.Configuration)
    }

    // @@protoc_insertion_point(class_scope:dm_sdk.Configuration)
    public static final Configuration DEFAULT_INSTANCE;
    static {
      // Shared all-default Configuration, used by the builders and compared by identity in the
      // merge shortcut.
      DEFAULT_INSTANCE = new Configuration();
    }

    public static Configuration getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Parser<Configuration>
        PARSER = new AbstractParser<Configuration>() {
      @Override
      public Configuration parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<Configuration> parser() {
      return PARSER;
    }

    @Override
    public Parser<Configuration> getParserForType() {
      return PARSER;
    }

    @Override
    public Configuration getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }
  /**
   * Read-only view shared by MediaOption and its Builder; the render type is exposed both as the
   * raw wire number and as the enum.
   */
  public interface MediaOptionOrBuilder extends
      // @@protoc_insertion_point(interface_extends:dm_sdk.MediaOption)
      MessageOrBuilder {
    int getRenderTypeValue();
    MediaOption.RenderType getRenderType();
    long getTemplateId();
    List<Long> getTagIdList();
    int getTagIdCount();
    long getTagId(int index);
    String getAdpId();
    ByteString
        getAdpIdBytes();
    boolean getPlaySounds();
  }
  /**
   * Message with renderType (field 1, enum), templateId (field 2, int64), tagId (field 3, repeated
   * int64 written packed), adpId (field 4, string) and playSounds (field 7, bool).
   */
  public static final class MediaOption extends
      GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:dm_sdk.MediaOption)
      MediaOptionOrBuilder {
    public static final long serialVersionUID = 0L;
    static {
      RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 27,
        /* patch= */ 1,
        /* suffix= */ "",
        MediaOption.class.getName());
    }
    private MediaOption(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    public MediaOption() {
      // 0 is the wire number of TEMPLATE_RENDERING, which is therefore the default render type.
      renderType_ = 0;
      tagId_ =
          GeneratedMessage.emptyLongList();
      adpId_ = "";
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return Config.internal_static_dm_sdk_MediaOption_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Config.internal_static_dm_sdk_MediaOption_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MediaOption.class, Builder.class);
    }

    /**
     * TEMPLATE_RENDERING is 0 and SELF_RENDERING is 1; UNRECOGNIZED (-1) is a placeholder used for
     * any wire number outside that set and is never written.
     */
    public enum RenderType
        implements ProtocolMessageEnum {
      TEMPLATE_RENDERING(0),
      SELF_RENDERING(1),
      UNRECOGNIZED(-1),
      ;

      public static final int TEMPLATE_RENDERING_VALUE = 0;
      public static final int SELF_RENDERING_VALUE = 1;

      static {
        RuntimeVersion.validateProtobufGencodeVersion(
          RuntimeVersion.RuntimeDomain.PUBLIC,
          /* major= */ 4,
          /* minor= */ 27,
          /* patch= */ 1,
          /* suffix= */ "",
          RenderType.class.getName());
      }

      @Override
      public final int getNumber() {
        // UNRECOGNIZED has no real wire number, so asking for one throws instead of returning -1.
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static RenderType valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static RenderType forNumber(int value) {
        // Maps a wire number to the constant, or to null for an unknown number; for example 5
        // gives null, which the getters then turn into UNRECOGNIZED.
        switch (value) {
          case 0: return TEMPLATE_RENDERING;
          case 1: return SELF_RENDERING;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<RenderType>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lookup table the protobuf runtime uses to turn wire numbers into constants; it forwards to
       * forNumber.
       */
      public static final Internal.EnumLiteMap<
          RenderType> internalValueMap =
            new Internal.EnumLiteMap<RenderType>() {
              @Override
              public RenderType findValueByNumber(int number) {
                return RenderType.forNumber(number);
              }
            };

      @Override
      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        if (this == UNRECOGNIZED) {
          throw new IllegalStateException(
              "Can't get the descriptor of an unrecognized enum value.");
        }
        // Relies on the declaration order matching the schema order: ordinal 0 is
        // TEMPLATE_RENDERING and picks value descriptor 0.
        return getDescriptor().getValues().get(ordinal());
      }
      @Override
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        // The render type enum is the first enum type declared inside the MediaOption descriptor,
        // hence index 0.
        return MediaOption.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached once because values() returns a new array on each call.
       */
      public static final RenderType[] VALUES = values();

      public static RenderType valueOf(
          Descriptors.EnumValueDescriptor desc) {
        // A value descriptor from another enum type is rejected with IllegalArgumentException.
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // An index of -1 marks a value descriptor for an unknown number, which maps to
        // UNRECOGNIZED.
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
      }

      public final int value;

      RenderType(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:dm_sdk.MediaOption.RenderType)
    }

    public static final int RENDER_TYPE_FIELD_NUMBER = 1;
    /**
     * Kept as the raw int so that unknown numbers survive: a parsed 5 gives getRenderTypeValue() =
     * 5 and getRenderType() = UNRECOGNIZED, and is written back as 5.
     */
    public int renderType_ = 0;
    @Override public int getRenderTypeValue() {
      return renderType_;
    }
    @Override public MediaOption.RenderType getRenderType() {
      MediaOption.RenderType result = MediaOption.RenderType.forNumber(renderType_);
      return result == null ? MediaOption.RenderType.UNRECOGNIZED : result;
    }

    public static final int TEMPLATE_ID_FIELD_NUMBER = 2;
    public long templateId_ = 0L;
    @Override
    public long getTemplateId() {
      return templateId_;
    }

    public static final int TAG_ID_FIELD_NUMBER = 3;
    @SuppressWarnings("serial")
    public Internal.LongList tagId_ =
        emptyLongList();
    @Override
    public List<Long>
        getTagIdList() {
      return tagId_;
    }
    @Override
    public int getTagIdCount() {
      return tagId_.size();
    }
    @Override
    public long getTagId(int index) {
      return tagId_.getLong(index);
    }
    /**
     * Byte length of the packed tag id payload. It is filled by getSerializedSize and read by
     * writeTo for the length prefix, with -1 until the first size computation.
     */
    public int tagIdMemoizedSerializedSize = -1;

    public static final int ADP_ID_FIELD_NUMBER = 4;
    @SuppressWarnings("serial")
    public volatile Object adpId_ = "";
    @Override
    public String getAdpId() {
      Object ref = adpId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        adpId_ = s;
        return s;
      }
    }
    @Override
    public ByteString
        getAdpIdBytes() {
      Object ref = adpId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        adpId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PLAY_SOUNDS_FIELD_NUMBER = 7;
    public boolean playSounds_ = false;
    @Override
    public boolean getPlaySounds() {
      return playSounds_;
    }

    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Called for its side effect: it fills tagIdMemoizedSerializedSize. Without it writeTo could
      // emit a length prefix of -1 for the packed list.
      getSerializedSize();
      // The default render type (0) is not written, in line with proto3 default handling.
      if (renderType_ != MediaOption.RenderType.TEMPLATE_RENDERING.getNumber()) {
        output.writeEnum(1, renderType_);
      }
      if (templateId_ != 0L) {
        output.writeInt64(2, templateId_);
      }
      if (getTagIdList().size() > 0) {
        // 26 is field 3 with wire type 2 (3 << 3 | 2). Packed form writes one tag, one length,
        // then bare varints; for example [1, 300] gives the bytes 26, 3, 0x01, 0xAC, 0x02.
        output.writeUInt32NoTag(26);
        output.writeUInt32NoTag(tagIdMemoizedSerializedSize);
      }
      // Values follow the length prefix without their own tags; an empty list writes nothing, so
      // the tag and length above are also skipped.
      for (int i = 0; i < tagId_.size(); i++) {
        output.writeInt64NoTag(tagId_.getLong(i));
      }
      if (!GeneratedMessage.isStringEmpty(adpId_)) {
        GeneratedMessage.writeString(output, 4, adpId_);
      }
      if (playSounds_ != false) {
        output.writeBool(7, playSounds_);
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (renderType_ != MediaOption.RenderType.TEMPLATE_RENDERING.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(1, renderType_);
      }
      if (templateId_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(2, templateId_);
      }
      {
        // Sums the varint sizes; for [1, 300] that is 1 + 2 = 3 bytes of payload.
        int dataSize = 0;
        for (int i = 0; i < tagId_.size(); i++) {
          dataSize += CodedOutputStream
            .computeInt64SizeNoTag(tagId_.getLong(i));
        }
        size += dataSize;
        if (!getTagIdList().isEmpty()) {
          // One byte for tag 26, which is below 128 and fits in a single varint byte; the length
          // prefix follows, so [1, 300] costs 1 + 1 + 3 = 5 bytes.
          size += 1;
          size += CodedOutputStream
              .computeInt32SizeNoTag(dataSize);
        }
        // Stored even for an empty list (0), so writeTo never reads a stale value after the size
        // is computed.
        tagIdMemoizedSerializedSize = dataSize;
      }
      if (!GeneratedMessage.isStringEmpty(adpId_)) {
        size += GeneratedMessage.computeStringSize(4, adpId_);
      }
      if (playSounds_ != false) {
        size += CodedOutputStream
          .computeBoolSize(7, playSounds_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof MediaOption)) {
        return super.equals(obj);
      }
      MediaOption other = (MediaOption) obj;

      // The raw numbers are compared, so two different unknown render types stay unequal even
      // though both read as UNRECOGNIZED.
      if (renderType_ != other.renderType_) return false;
      if (getTemplateId()
          != other.getTemplateId()) return false;
      if (!getTagIdList()
          .equals(other.getTagIdList())) return false;
      if (!getAdpId()
          .equals(other.getAdpId())) return false;
      if (getPlaySounds()
          != other.getPlaySounds()) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + RENDER_TYPE_FIELD_NUMBER;
      // Mixes in the raw number, for the same reason as equals, so unknown render types also hash
      // differently.
      hash = (53 * hash) + renderType_;
      hash = (37 * hash) + TEMPLATE_ID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getTemplateId());
      if (getTagIdCount() > 0) {
        hash = (37 * hash) + TAG_ID_FIELD_NUMBER;
        hash = (53 * hash) + getTagIdList().hashCode();
      }
      hash = (37 * hash) + ADP_ID_FIELD_NUMBER;
      hash = (53 * hash) + getAdpId().hashCode();
      hash = (37 * hash) + PLAY_SOUNDS_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getPlaySounds());
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static MediaOption parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MediaOption parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MediaOption parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MediaOption parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MediaOption parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MediaOption parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MediaOption parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static MediaOption parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static MediaOption parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static MediaOption parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static MediaOption parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static MediaOption parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(MediaOption prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of MediaOption. In bitField0_, 0x1 marks renderType_, 0x2 templateId_,
     * 0x4 tagId_, 0x8 adpId_ and 0x10 playSounds_ as set; buildPartial0 copies only the flagged
     * ones.
     */
    @SuppressWarnings("ProtoInterfaceJavaDocSuggester")
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:dm_sdk.MediaOption)
        MediaOptionOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Config.internal_static_dm_sdk_MediaOption_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Config.internal_static_dm_sdk_MediaOption_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                MediaOption.class, Builder.class);
      }

      // Construct using Config.MediaOption.newBuilder()
      private Builder() {

      }

      private Builder(
          BuilderParent parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        // 0 is the TEMPLATE_RENDERING default; clearing also resets tagId_ to the shared empty
        // list, which the next add copies.
        renderType_ = 0;
        templateId_ = 0L;
        tagId_ = emptyLongList();
        adpId_ = "";
        playSounds_ = false;
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Config.internal_static_dm_sdk_MediaOption_descriptor;
      }

      @Override
      public MediaOption getDefaultInstanceForType() {
        return MediaOption.getDefaultInstance();
      }

      @Override
      public MediaOption build() {
        // isInitialized always returns true here, so build behaves like buildPartial.
        MediaOption result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public MediaOption buildPartial() {
        MediaOption result = new MediaOption(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(MediaOption result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.renderType_ = renderType_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.templateId_ = templateId_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          // The list is frozen and then shared with the result; the next builder edit sees it is
          // no longer modifiable and copies it, so the built message never changes.
          tagId_.makeImmutable();
          result.tagId_ = tagId_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.adpId_ = adpId_;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.playSounds_ = playSounds_;
        }
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof MediaOption) {
          return mergeFrom((MediaOption)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(MediaOption other) {
        if (other == MediaOption.getDefaultInstance()) return this;
        // Tests the raw value instead of the enum, so an unknown render type number is merged too.
        if (other.renderType_ != 0) {
          setRenderTypeValue(other.getRenderTypeValue());
        }
        if (other.getTemplateId() != 0L) {
          setTemplateId(other.getTemplateId());
        }
        if (!other.tagId_.isEmpty()) {
          // An empty builder list adopts the other's list after freezing it, with no copy;
          // otherwise the list is made owned and the values appended. For example [1] merged with
          // [2, 3] gives [1, 2, 3].
          if (tagId_.isEmpty()) {
            tagId_ = other.tagId_;
            tagId_.makeImmutable();
            bitField0_ |= 0x00000004;
          } else {
            ensureTagIdIsMutable();
            tagId_.addAll(other.tagId_);
          }
          onChanged();
        }
        if (!other.getAdpId().isEmpty()) {
          // Copies the stored String or ByteString object; an empty adpId in the other message
          // leaves this builder's adpId alone.
          adpId_ = other.adpId_;
          bitField0_ |= 0x00000008;
          onChanged();
        }
        // A false playSounds is the default and never overwrites a true already in the builder.
        if (other.getPlaySounds() != false) {
          setPlaySounds(other.getPlaySounds());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 8 is field 1 with wire type 0 (1 << 3 | 0); readEnum returns the raw number,
              // unknown values included, and the getters resolve it later.
              case 8: {
                renderType_ = input.readEnum();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              // 16 is field 2 with wire type 0 (2 << 3 | 0), the templateId varint.
              case 16: {
                templateId_ = input.readInt64();
                bitField0_ |= 0x00000002;
                break;
              } // case 16
              // 24 is field 3 with wire type 0 (3 << 3 | 0), a single unpacked value; accepting it
              // lets input written in either form parse.
              case 24: {
                long v = input.readInt64();
                ensureTagIdIsMutable();
                tagId_.addLong(v);
                break;
              } // case 24
              // 26 is the packed form. pushLimit bounds the reads to the length prefix, the loop
              // reads varints until it is used up, and popLimit restores the outer limit. For
              // example a length of 3 over 0x01, 0xAC, 0x02 yields 1 and 300.
              case 26: {
                int limit = input.pushLimit(input.readRawVarint32());
                ensureTagIdIsMutable();
                while (input.getBytesUntilLimit() > 0) {
                  tagId_.addLong(input.readInt64());
                }
                input.popLimit(limit);
                break;
              } // case 26
              case 34: {
                adpId_ = input.readStringRequireUtf8();
                bitField0_ |= 0x00000008;
                break;
              } // case 34
              // 56 is field 7 with wire type 0 (7 << 3 | 0), the playSounds bool.
              case 56: {
                playSounds_ = input.readBool();
                bitField0_ |= 0x00000010;
                break;
              } // case 56
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }
      public int bitField0_;

      public int renderType_ = 0;
      @Override public int getRenderTypeValue() {
        return renderType_;
      }
      /**
       * Any int is accepted, unknown numbers included, and the built message keeps it as is.
       */
      public Builder setRenderTypeValue(int value) {
        renderType_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      @Override
      public MediaOption.RenderType getRenderType() {
        MediaOption.RenderType result = MediaOption.RenderType.forNumber(renderType_);
        return result == null ? MediaOption.RenderType.UNRECOGNIZED : result;
      }
      public Builder setRenderType(MediaOption.RenderType value) {
        if (value == null) { throw new NullPointerException(); }
        bitField0_ |= 0x00000001;
        // Passing UNRECOGNIZED makes getNumber throw IllegalArgumentException, because that
        // constant has no wire number.
        renderType_ = value.getNumber();
        onChanged();
        return this;
      }
      public Builder clearRenderType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        renderType_ = 0;
        onChanged();
        return this;
      }

      public long templateId_ ;
      @Override
      public long getTemplateId() {
        return templateId_;
      }
      public Builder setTemplateId(long value) {

        templateId_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      public Builder clearTemplateId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        templateId_ = 0L;
        onChanged();
        return this;
      }

      public Internal.LongList tagId_ = emptyLongList();
      /**
       * Copies a frozen or shared list into a modifiable one before any edit and always sets bit
       * 0x4, so the list is copied into the built message.
       */
      private void ensureTagIdIsMutable() {
        if (!tagId_.isModifiable()) {
          tagId_ = makeMutableCopy(tagId_);
        }
        bitField0_ |= 0x00000004;
      }
      @Override
      public List<Long>
          getTagIdList() {
        // Freezes the list before handing it out, so the caller cannot change it; the next add
        // then triggers a copy through ensureTagIdIsMutable.
        tagId_.makeImmutable();
        return tagId_;
      }
      @Override
      public int getTagIdCount() {
        return tagId_.size();
      }
      @Override
      public long getTagId(int index) {
        return tagId_.getLong(index);
      }
      public Builder setTagId(
          int index, long value) {

        ensureTagIdIsMutable();
        tagId_.setLong(index, value);
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      public Builder addTagId(long value) {

        ensureTagIdIsMutable();
        tagId_.addLong(value);
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      public Builder addAllTagId(
          Iterable<? extends Long> values) {
        ensureTagIdIsMutable();
        // The library's addAll rejects null elements with NullPointerException, since a LongList
        // cannot hold null.
        AbstractMessageLite.Builder.addAll(
            values, tagId_);
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      public Builder clearTagId() {
        // Goes back to the shared empty list and clears bit 0x4, so buildPartial leaves the
        // message's empty default in place.
        tagId_ = emptyLongList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }

      public Object adpId_ = "";
      @Override
      public String getAdpId() {
        Object ref = adpId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          adpId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getAdpIdBytes() {
        Object ref = adpId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          adpId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAdpId(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        adpId_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      public Builder clearAdpId() {
        // Resets to the default instance's empty string and clears bit 0x8.
        adpId_ = getDefaultInstance().getAdpId();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }
      public Builder setAdpIdBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Invalid UTF-8 is rejected with IllegalArgumentException before anything is stored.
        checkByteStringIsUtf8(value);
        adpId_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      public boolean playSounds_ ;
      @Override
      public boolean getPlaySounds() {
        return playSounds_;
      }
      public Builder setPlaySounds(boolean value) {

        // Sets bit 0x10 even for false; the built message then holds false, which writeTo omits.
        playSounds_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      public Builder clearPlaySounds() {
        bitField0_ = (bitField0_ & ~0x00000010);
        playSounds_ = false;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:dm_sdk.MediaOption)
    }

    // @@protoc_insertion_point(class_scope:dm_sdk.MediaOption)
    public static final MediaOption DEFAULT_INSTANCE;
    static {
      // Shared all-default MediaOption, used as the starting point for newBuilder and as a
      // placeholder for element builders.
      DEFAULT_INSTANCE = new MediaOption();
    }

    public static MediaOption getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Parser<MediaOption>
        PARSER = new AbstractParser<MediaOption>() {
      @Override
      public MediaOption parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<MediaOption> parser() {
      return PARSER;
    }

    @Override
    public Parser<MediaOption> getParserForType() {
      return PARSER;
    }

    @Override
    public MediaOption getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * These descriptors and accessor tables are assigned once in the static block below and read by
   * the nested classes through getDescriptor and internalGetFieldAccessorTable.
   */
  public static final Descriptors.Descriptor
    internal_static_dm_sdk_ConfigEffectiveInfo_descriptor;
  public static final 
    GeneratedMessage.FieldAccessorTable
      internal_static_dm_sdk_ConfigEffectiveInfo_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_dm_sdk_Configuration_descriptor;
  public static final 
    GeneratedMessage.FieldAccessorTable
      internal_static_dm_sdk_Configuration_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_dm_sdk_Configuration_CloseButtonsEntry_descriptor;
  public static final 
    GeneratedMessage.FieldAccessorTable
      internal_static_dm_sdk_Configuration_CloseButtonsEntry_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_dm_sdk_MediaOption_descriptor;
  public static final 
    GeneratedMessage.FieldAccessorTable
      internal_static_dm_sdk_MediaOption_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, but assigned only in the static block below; getDescriptor returns it.
   */
  public static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema split into concatenated literals; internalBuildGeneratedFileFrom parses it
    // into the file descriptor that the index lookups below read.
    String[] descriptorData = {
      "\n\022config_types.proto\022\006dm_sdk\"E\n\023ConfigEf" +
      "fectiveInfo\022\026\n\016config_version\030\001 \001(\t\022\026\n\016e" +
      "ffective_time\030\002 \001(\003\"\322\001\n\rConfiguration\022\017\n\007" +
      "version\030\001 \001(\t\022)\n\014media_option\030\t \003(\0132\023.dm" +
      "_sdk.MediaOption\022>\n\rclose_buttons\030\r \003(\0132" +
      "\'.dm_sdk.Configuration.CloseButtonsEntry\022" +
      "\020\n\010end_port\030\017 \001(\t\0323\n\021CloseButtonsEntry\022\013\n" +
      "\003key\030\001 \001(\005\022\r\n\005value\030\002 \001(\t:\0028\001\"\306\001\n\013MediaO" +
      "ption\0223\n\013render_type\030\001 \001(\0162\036.dm_sdk.Medi" +
      "aOption.RenderType\022\023\n\013template_id\030\002 \001(\003\022" +
      "\016\n\006tag_id\030\003 \003(\003\022\016\n\006adp_id\030\004 \001(\t\022\023\n\013play_" +
      "sounds\030\007 \001(\b\"8\n\nRenderType\022\026\n\022TEMPLATE_R" +
      "ENDERING\020\000\022\022\n\016SELF_RENDERING\020\001B+\n!com.do" +
      "mob.global.sdk.common.protoB\006Configb\006prot" +
      "o3"
    };
    // The empty array means the schema imports no other descriptor files.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });
    // Message types are looked up by position, so the order ConfigEffectiveInfo (0), Configuration
    // (1), MediaOption (2) must match the embedded schema.
    internal_static_dm_sdk_ConfigEffectiveInfo_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names give the accessor method stems in field order, so reflection resolves
    // "ConfigVersion" to getConfigVersion and setConfigVersion.
    internal_static_dm_sdk_ConfigEffectiveInfo_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_dm_sdk_ConfigEffectiveInfo_descriptor,
        new String[] { "ConfigVersion", "EffectiveTime", });
    internal_static_dm_sdk_Configuration_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Order follows the fields 1, 9, 13 and 15; "CloseButtons" is resolved through
    // internalGetMapFieldReflection, since it is a map.
    internal_static_dm_sdk_Configuration_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_dm_sdk_Configuration_descriptor,
        new String[] { "Version", "MediaOption", "CloseButtons", "EndPort", });
    // The map entry type is the first nested type of Configuration; CloseButtonsDefaultEntryHolder
    // builds its default entry from this descriptor.
    internal_static_dm_sdk_Configuration_CloseButtonsEntry_descriptor =
      internal_static_dm_sdk_Configuration_descriptor.getNestedTypes().get(0);
    internal_static_dm_sdk_Configuration_CloseButtonsEntry_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_dm_sdk_Configuration_CloseButtonsEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_dm_sdk_MediaOption_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Names follow fields 1, 2, 3, 4 and 7 in order, matching the getters of MediaOption and its
    // Builder.
    internal_static_dm_sdk_MediaOption_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_dm_sdk_MediaOption_descriptor,
        new String[] { "RenderType", "TemplateId", "TagId", "AdpId", "PlaySounds", });
    // Resolves the schema's feature settings after all lookups above, which completes the
    // descriptor before any message uses it.
    descriptor.resolveAllFeaturesImmutable();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
