/*
 * Defines the Rotation protobuf message: a required uint32 angle (field 1) and an optional bool
 * persist (field 2, default false). Rotation instances are immutable and are made by the nested
 * Builder or read from bytes through PARSER. Both keep a bitField0_ in which bit 0x1 marks angle
 * as set and 0x2 marks persist, which separates an explicit 0 or false from an absent field. A
 * static block builds the file descriptor at class load and fills in the message descriptor and
 * accessor table used for reflective field access.
 */
package org.lorvetra.andy.protobuf;

public final class RotationCommand {
  /**
   * Holds nested types and descriptors only; it is never instantiated.
   */
  private RotationCommand() {}
  /**
   * Leaves the registry untouched because the message declares no extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by Rotation and its Builder, so code can inspect either one.
   */
  public interface RotationOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasAngle();
    int getAngle();
    
    boolean hasPersist();
    boolean getPersist();
  }
  public static final class Rotation extends
      com.google.protobuf.GeneratedMessage
      implements RotationOrBuilder {
    /**
     * Copies only the unknown fields; buildPartial sets the known fields and presence bits
     * afterwards.
     */
    private Rotation(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to make the default instance, with an empty unknown-field set.
     */
    private Rotation(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Has angle 0, persist false and no presence bits; Builder.mergeFrom returns early when handed
     * this exact object.
     */
    private static final Rotation defaultInstance;
    public static Rotation getDefaultInstance() {
      return defaultInstance;
    }
    
    public Rotation getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags until tag 0 at end of input, or until parseUnknownField returns false. A tag is
     * field number shifted left by 3, ORed with the wire type, so 8 is field 1 as a varint and 16
     * is field 2. A repeated field number overwrites the earlier value, so the last one wins.
     * Unrecognized tags are kept and written back out by writeTo.
     */
    private Rotation(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // Setting the presence bit is what makes hasAngle true, even when the value read is
              // 0.
              bitField0_ |= 0x00000001;
              angle_ = input.readUInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              persist_ = input.readBool();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly read message is attached so Builder.mergeFrom can recover the fields read
        // before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on failure too, so unknownFields is assigned on every path and the partial message
        // stays usable.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return RotationCommand.internal_static_andy_Rotation_descriptor;
    }
    
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return RotationCommand.internal_static_andy_Rotation_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Rotation.class, Builder.class);
    }
    
    /**
     * Every static parseFrom and parseDelimitedFrom overload below delegates to this object, which
     * calls the stream constructor.
     */
    public static com.google.protobuf.Parser<Rotation> PARSER =
        new com.google.protobuf.AbstractParser<Rotation>() {
      public Rotation parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Rotation(input, extensionRegistry);
      }
    };
    
    @Override
    public com.google.protobuf.Parser<Rotation> getParserForType() {
      return PARSER;
    }
    
    /**
     * Bit 0x1 records that angle was set and 0x2 that persist was; writeTo and getSerializedSize
     * emit only fields whose bits are set.
     */
    private int bitField0_;
    // required uint32 angle = 1;
    public static final int ANGLE_FIELD_NUMBER = 1;
    private int angle_;
    
    public boolean hasAngle() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public int getAngle() {
      return angle_;
    }
    
    // optional bool persist = 2 [default = false];
    public static final int PERSIST_FIELD_NUMBER = 2;
    private boolean persist_;
    
    public boolean hasPersist() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    public boolean getPersist() {
      return persist_;
    }
    
    private void initFields() {
      angle_ = 0;
      persist_ = false;
    }
    /**
     * -1 means not yet checked, 0 false, 1 true; the cache holds because a built message does not
     * change.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // Angle is the only required field, so persist has no effect on the result.
      if (!hasAngle()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Called first so the size cache is filled before any bytes are written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, angle_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(2, persist_);
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * For angle 90 and persist true, each field takes one tag byte and one value byte, so the size
     * is 4; an angle of 300 needs a two-byte varint, giving 5.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, angle_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(2, persist_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    public static Rotation parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Rotation parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Rotation parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Rotation parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Rotation parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static Rotation parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream.
     */
    public static Rotation parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Rotation parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Rotation parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static Rotation parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges the prototype, so its unset fields stay unset in the
     * copy.
     */
    public static Builder newBuilder(RotationCommand.Rotation prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    /**
     * Mutable counterpart of Rotation, with its own bitField0_ using the same bit layout.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements RotationCommand.RotationOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return RotationCommand.internal_static_andy_Rotation_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return RotationCommand.internal_static_andy_Rotation_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                RotationCommand.Rotation.class, RotationCommand.Rotation.Builder.class);
      }
      
      
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The branch holds no statements, since this message has no nested message fields that would
       * need field builders.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets both values and both presence bits, so has methods return false afterwards.
       */
      public Builder clear() {
        super.clear();
        angle_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        persist_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      
      /**
       * Snapshots the current state with buildPartial, so cloning works even while angle is unset.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return RotationCommand.internal_static_andy_Rotation_descriptor;
      }
      
      public RotationCommand.Rotation getDefaultInstanceForType() {
        return RotationCommand.Rotation.getDefaultInstance();
      }
      
      /**
       * Throws when angle is unset; for example, newBuilder().setPersist(true).build() fails,
       * whereas buildPartial would return it with angle 0.
       */
      public RotationCommand.Rotation build() {
        RotationCommand.Rotation result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Values are copied unconditionally, but presence bits only where set, so an unset angle
       * arrives as 0 with hasAngle false.
       */
      public RotationCommand.Rotation buildPartial() {
        RotationCommand.Rotation result = new RotationCommand.Rotation(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.angle_ = angle_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.persist_ = persist_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * A Rotation goes to the typed merge below; any other message type falls back to the
       * superclass's field-by-field merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof RotationCommand.Rotation) {
          return mergeFrom((RotationCommand.Rotation)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Only fields set in other overwrite this builder. A builder holding angle 90 and persist
       * true, merged with a message holding only angle 180, ends with angle 180 and persist true.
       */
      public Builder mergeFrom(RotationCommand.Rotation other) {
        if (other == RotationCommand.Rotation.getDefaultInstance()) return this;
        if (other.hasAngle()) {
          setAngle(other.getAngle());
        }
        if (other.hasPersist()) {
          setPersist(other.getPersist());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        if (!hasAngle()) {
          
          return false;
        }
        return true;
      }
      
      /**
       * When parsing fails partway, the fields read so far are merged before the exception is
       * rethrown, so the builder keeps them.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        RotationCommand.Rotation parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (RotationCommand.Rotation) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;
      
      
      private int angle_ ;
      
      public boolean hasAngle() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      public int getAngle() {
        return angle_;
      }
      
      /**
       * The uint32 is held in a Java int, so wire values above Integer.MAX_VALUE read back as
       * negative numbers.
       */
      public Builder setAngle(int value) {
        bitField0_ |= 0x00000001;
        angle_ = value;
        // Tells a parent builder, if there is one, that this builder changed.
        onChanged();
        return this;
      }
      
      /**
       * Clears the presence bit as well as the value, so build() will fail again until setAngle is
       * called.
       */
      public Builder clearAngle() {
        bitField0_ = (bitField0_ & ~0x00000001);
        angle_ = 0;
        onChanged();
        return this;
      }
      
      private boolean persist_ ;
      
      public boolean hasPersist() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      
      public boolean getPersist() {
        return persist_;
      }
      
      public Builder setPersist(boolean value) {
        bitField0_ |= 0x00000002;
        persist_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Returns persist to its declared default of false and marks it as unset.
       */
      public Builder clearPersist() {
        bitField0_ = (bitField0_ & ~0x00000002);
        persist_ = false;
        onChanged();
        return this;
      }
      
      
    }
    
    static {
      // The noInit constructor skips unknown-field copying; initFields then sets the declared
      // defaults.
      defaultInstance = new Rotation(true);
      defaultInstance.initFields();
    }
    
    
  }
  /**
   * Remain null until the assigner in the static block below runs during class loading.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_andy_Rotation_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_andy_Rotation_fieldAccessorTable;
  
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor of the message definition, split across string literals and parsed
    // once at class load.
    String[] descriptorData = {
      "\n\016rotation.proto\022\004andy\"1\n\010Rotation\022\r\n\005an" +
      "gle\030\001 \002(\r\022\026\n\007persist\030\002 \001(\010:\005falseB-\n\032org" +
      ".lorvetra.andy.protobufB\017RotationComma" +
      "nd"
    };
    // Callback that receives the built file descriptor, stores it, takes its first message type as
    // Rotation's descriptor, and names the accessors "Angle" and "Persist" for reflective get and
    // set. It returns null because no extensions need registering.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_andy_Rotation_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_andy_Rotation_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_andy_Rotation_descriptor,
              new java.lang.String[] { "Angle", "Persist", });
          return null;
        }
      };
    // The empty array means this definition depends on no other descriptor files.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
}
