/*
 * Defines two immutable messages for the protocol buffers runtime: a Touch holds a Type, a pointer
 * index and an ordered list of Pointer entries, and each Pointer holds an int id and two floats.
 * Bytes come in through each class's static PARSER, whose private stream constructor reads tags in
 * a loop, keeps unrecognised fields and freezes the result. Bytes go out through writeTo, which
 * first caches sizes through getSerializedSize. Builders hold mutable state, record which fields
 * were set in bit masks, and copy values into a new message in buildPartial. The static block at
 * the end builds the file descriptor that every getDescriptor and reflection table reads, so it
 * runs before any descriptor-based access.
 */
package org.lorvetra.andy.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.ObjectStreamException;

/**
 * Serves only as a namespace: the private constructor stops instances, and the static fields below
 * hold the descriptors and reflection tables that the nested message classes read.
 */
public final class TouchCommand {
    private TouchCommand() {
    }

    /**
     * Leaves the registry unchanged because the body is empty, so calling it has no effect.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Read-only view shared by Touch and Touch.Builder, so code that only reads fields can accept
     * either a finished message or a builder still being filled.
     */
    public interface TouchOrBuilder extends MessageOrBuilder {

        /**
         * Needed alongside getType because an unset type reads back as UNKNOWN, the same value as
         * an explicit UNKNOWN; only this flag tells the two apart.
         */
        boolean hasType();

        org.lorvetra.andy.protobuf.TouchCommand.Touch.Type getType();

        /**
         * An unset index reads as 0 from getPointerIndex, so this flag is the only way to tell
         * "not sent" from an explicit 0.
         */
        boolean hasPointerIndex();

        int getPointerIndex();

        java.util.List<org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer>
        getPointersList();

        org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer getPointers(int index);

        int getPointersCount();

        /**
         * Lets callers read pointers without forcing a build; on a message the elements are the
         * Pointer messages themselves, on a builder they may be live Pointer builders.
         */
        java.util.List<? extends org.lorvetra.andy.protobuf.TouchCommand.Touch.PointerOrBuilder>
        getPointersOrBuilderList();

        org.lorvetra.andy.protobuf.TouchCommand.Touch.PointerOrBuilder getPointersOrBuilder(
                int index);
    }

    /**
     * Immutable message: the fields below are written only by the stream constructor or by
     * Builder.buildPartial, which lets isInitialized and getSerializedSize cache their results
     * safely.
     */
    public static final class Touch extends
         GeneratedMessage implements TouchOrBuilder {
         /**
          * Used by Builder.buildPartial, which assigns the field values and has bits directly
          * after this constructor returns; only the unknown fields are taken from the builder
          * here.
          */
         private Touch(GeneratedMessage.Builder<?> builder) {
             super(builder);
             this.unknownFields = builder.getUnknownFields();
         }

         /**
          * Used only by the static block to create the default instance; the flag argument is
          * ignored and initFields fills the field defaults afterwards.
          */
         private Touch(boolean noInit) {
             this.unknownFields = UnknownFieldSet.getDefaultInstance();
         }

         /**
          * Shared empty message with every field at its default; Builder.mergeFrom compares
          * against it by identity to skip merging.
          */
         private static final Touch defaultInstance;
         public static Touch getDefaultInstance() {
             return defaultInstance;
         }

         @Override
         public Touch getDefaultInstanceForType() {
             return defaultInstance;
         }

         /**
          * Holds fields whose tags this class does not recognise, plus enum numbers outside Type,
          * so they survive a parse and are written back out by writeTo.
          */
         private final UnknownFieldSet unknownFields;
         @Override
         public final UnknownFieldSet getUnknownFields() {
             return this.unknownFields;
         }

         /**
          * Parses one Touch from the stream; PARSER calls this, and field values are set directly
          * because the message has no setters.
          */
         private Touch(
                         CodedInputStream input,
                         ExtensionRegistryLite extensionRegistry)
                         throws InvalidProtocolBufferException {
                 // Sets defaults first so that any field absent from the input keeps its default
                 // value.
                 initFields();
                 // Local flag: bit 0x4 means pointers_ has already been swapped for a fresh
                 // ArrayList during this parse, so later pointer entries append to it instead of
                 // replacing it.
                 int mutable_bitField0_ = 0;
                 UnknownFieldSet.Builder unknownFields =
                         UnknownFieldSet.newBuilder();
                 try {
                     boolean done = false;
                     while (!done) {
                         // A tag of 0 means the input ended cleanly, which finishes the message.
                         int tag = input.readTag();
                         switch (tag) {
                             case 0:
                                 done = true;
                                 break;
                             default: {
                                 // Skips or stores any unrecognised tag; a false result means an
                                 // end-group tag was read, which also ends this message.
                                 if (!parseUnknownField(input, unknownFields,
                                                         extensionRegistry, tag)) {
                                     done = true;
                                 }
                                 break;
                             }
                             // Tag 8 is field 1 with varint wire type, computed as (1 << 3) | 0.
                             case 8: {
                                 int rawValue = input.readEnum();
                                 Type value = Type.valueOf(rawValue);
                                 // A number outside Type leaves hasType false and keeps the raw
                                 // number as unknown field 1; for example raw 9 makes valueOf
                                 // return null, so 9 is stored unchanged and later re-emitted by
                                 // writeTo.
                                 if (value == null) {
                                     unknownFields.mergeVarintField(1, rawValue);
                                 } else {
                                     bitField0_ |= 0x00000001;
                                     type_ = value;
                                 }
                                 break;
                             }
                             // Tag 16 is field 2 as a varint, (2 << 3) | 0; repeated occurrences
                             // overwrite, so the last value read wins.
                             case 16: {
                                 bitField0_ |= 0x00000002;
                                 pointerIndex_ = input.readUInt32();
                                 break;
                             }
                             // Tag 26 is field 3 with length-delimited wire type, (3 << 3) | 2;
                             // every occurrence appends one Pointer, keeping the order of the
                             // input.
                             case 26: {
                                 // On the first pointer, the shared empty list set by initFields
                                 // is replaced with a private ArrayList, since adding to the empty
                                 // list would throw.
                                 if ((mutable_bitField0_
                                                & 0x00000004) != 0x00000004) {
                                     pointers_ = new java.util.ArrayList
                                              <Pointer>();
                                     mutable_bitField0_ |= 0x00000004;
                                 }
                                 // Reads a length prefix and then the nested Pointer bytes through
                                 // Pointer's own parser; the outer isInitialized later checks that
                                 // each parsed pointer has all of its fields.
                                 pointers_.add(input.readMessage(Pointer.PARSER,
                                               extensionRegistry));
                                 break;
                             }
                         }
                     }
                 } catch (InvalidProtocolBufferException e) {
                     // Attaches the fields read so far, so Builder.mergeFrom can still merge the
                     // partial result before rethrowing.
                     throw e.setUnfinishedMessage(this);
                 } catch (java.io.IOException e) {
                     // Other I/O failures are turned into the protocol exception type, which also
                     // carries the partial message.
                     throw new InvalidProtocolBufferException(e.getMessage()).
                          setUnfinishedMessage(this);
                 } finally {
                     // Runs on success and on failure, so the list seen by readers can never be
                     // changed once the message exists.
                     if (((mutable_bitField0_ & 0x00000004)
                                == 0x00000004)) {
                          pointers_ = java.util.Collections.unmodifiableList(pointers_);
                     }
                     // Built in finally so that even a partial message handed out with an
                     // exception has a valid unknown-field set.
                     this.unknownFields = unknownFields.build();
                     makeExtensionsImmutable();
                 }
             }
         /**
          * Reads the descriptor assigned by the outer class's static block; accessing it triggers
          * that block if it has not run yet.
          */
         public static final com.google.protobuf.Descriptors.Descriptor
                          getDescriptor() {
                              return TouchCommand.internal_static_andy_Touch_descriptor;
                          }

         /**
          * Backs the reflection-based accessors of the base class; ensureFieldAccessorsInitialized
          * binds the accessors to the message and builder classes the first time it is needed.
          */
         @Override
         protected FieldAccessorTable
             internalGetFieldAccessorTable() {
                 return TouchCommand.internal_static_andy_Touch_fieldAccessorTable
                          .ensureFieldAccessorsInitialized(
                                  org.lorvetra.andy.protobuf.TouchCommand.Touch.class,
                                  org.lorvetra.andy.protobuf.TouchCommand.Touch.Builder.class);
             }

         /**
          * Every parseFrom and parseDelimitedFrom below delegates here. parsePartialFrom returns
          * whatever was read, while the AbstractParser parseFrom methods also check isInitialized,
          * so bytes holding only a pointer index parse partially but make parseFrom throw because
          * type is absent.
          */
         public static Parser<Touch> PARSER =
                          new AbstractParser<Touch>() {
                              @Override
                              public Touch parsePartialFrom(
                                      CodedInputStream input,
                                      ExtensionRegistryLite extensionRegistry)
                                      throws InvalidProtocolBufferException {
                                  return new Touch(input, extensionRegistry);
                              }
                          };

         @Override
         public Parser<Touch> getParserForType() {
             return PARSER;
         }
        /**
         * Touch kinds; each constant carries a position in the descriptor's value list (index) and
         * the number sent on the wire (value), which here happen to be equal.
         */
        public enum Type
                implements ProtocolMessageEnum {
            UNKNOWN(0, 0),
            DOWN(1, 1),
            UP(2, 2),
            MOVE(3, 3),
            PDOWN(4, 4),
            PUP(5, 5),
            CANCEL(6, 6),
            ;

            public static final int UNKNOWN_VALUE = 0;
            public static final int DOWN_VALUE = 1;
            public static final int UP_VALUE = 2;
            public static final int MOVE_VALUE = 3;
            public static final int PDOWN_VALUE = 4;
            public static final int PUP_VALUE = 5;
            public static final int CANCEL_VALUE = 6;

            /**
             * Returns the wire number, which writeTo and getSerializedSize encode as a varint.
             */
            @Override
            public final int getNumber() { return value; }

            /**
             * Maps a wire number to a constant and returns null for any number outside 0 to 6, so
             * callers must handle null, as the parse constructor does.
             */
            public static Type valueOf(int value) {
                switch (value) {
                    case 0: return UNKNOWN;
                    case 1: return DOWN;
                    case 2: return UP;
                    case 3: return MOVE;
                    case 4: return PDOWN;
                    case 5: return PUP;
                    case 6: return CANCEL;
                    default: return null;
                }
            }

            public static com.google.protobuf.Internal.EnumLiteMap<Type>
                       internalGetValueMap() {
                           return internalValueMap;
                       }
            /**
             * Lookup by number handed to the runtime; it defers to valueOf and so also yields null
             * for unknown numbers.
             */
            private static com.google.protobuf.Internal.EnumLiteMap<Type> internalValueMap =
                       new com.google.protobuf.Internal.EnumLiteMap<Type>() {
                           @Override
                           public Type findValueByNumber(int number) {
                               return Type.valueOf(number);
                           }
                       };

            /**
             * Uses index, the declaration position, rather than the wire number to pick the
             * descriptor entry.
             */
            @Override
            public final com.google.protobuf.Descriptors.EnumValueDescriptor
                       getValueDescriptor() {
                           return getDescriptor().getValues().get(index);
                       }
            @Override
            public final com.google.protobuf.Descriptors.EnumDescriptor
                       getDescriptorForType() {
                           return getDescriptor();
                       }
            /**
             * Type is the first enum declared inside Touch, so it is entry 0 of Touch's enum
             * types.
             */
            public static final com.google.protobuf.Descriptors.EnumDescriptor
                       getDescriptor() {
                           return org.lorvetra.andy.protobuf.TouchCommand.Touch.getDescriptor().getEnumTypes().get(0);
                       }

            /**
             * Cached because values() returns a new array copy on every call.
             */
            private static final Type[] VALUES = values();

            public static Type valueOf(
                              com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
                // Rejects a value descriptor that belongs to a different enum, since its index
                // could otherwise select the wrong constant.
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException(
                            "EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }

            private final int index;
            private final int value;

            private Type(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        /**
         * Read-only view shared by Pointer and Pointer.Builder.
         */
        public interface PointerOrBuilder extends
                MessageOrBuilder {

            boolean hasPointerId();

            int getPointerId();

            boolean hasX();

            float getX();

            boolean hasY();

            float getY();
        }

        /**
         * Immutable nested message; all three of its fields must be set for isInitialized to pass,
         * which Touch.isInitialized checks for every entry.
         */
        public static final class Pointer extends
                GeneratedMessage implements PointerOrBuilder {
                /**
                 * Used by Pointer.Builder.buildPartial, which assigns the values and has bits
                 * right after this returns.
                 */
                private Pointer(GeneratedMessage.Builder<?> builder) {
                    super(builder);
                    this.unknownFields = builder.getUnknownFields();
                }
                /**
                 * Used only by the static block below to create the default instance; the flag
                 * argument is ignored.
                 */
                private Pointer(boolean noInit) {
                    this.unknownFields = UnknownFieldSet.getDefaultInstance();
                }

                /**
                 * Shared empty Pointer; Builder.mergeFrom skips merging when handed this exact
                 * object.
                 */
                private static final Pointer defaultInstance;

                public static Pointer getDefaultInstance() {
                    return defaultInstance;
                }

                @Override
                public Pointer getDefaultInstanceForType() {
                    return defaultInstance;
                }

                /**
                 * Keeps unrecognised fields of this pointer so they are written back out
                 * unchanged.
                 */
                private final UnknownFieldSet unknownFields;
                @Override
                public final UnknownFieldSet getUnknownFields() {
                    return this.unknownFields;
                }
                /**
                 * Parses one Pointer; it has no repeated fields, so no mutable-list tracking is
                 * needed.
                 */
                private Pointer(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // Defaults first, so absent fields read as 0 while their has bits stay clear.
                    initFields();
                    UnknownFieldSet.Builder unknownFields =
                            UnknownFieldSet.newBuilder();
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // End of input (tag 0) finishes the pointer; when nested, the
                                // stream's length limit produces this.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // A false result means an end-group tag was read, which ends
                                    // this message as well.
                                    if (!parseUnknownField(input, unknownFields,
                                                extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 as a varint, (1 << 3) | 0.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    // Stored as a Java int, so wire values above 2147483647 read
                                    // back as negative; for example 4294967295 becomes -1.
                                    pointerId_ = input.readUInt32();
                                    break;
                                }
                                // Tag 21 is field 2 with 32-bit fixed wire type, (2 << 3) | 5,
                                // holding the four bytes of a float.
                                case 21: {
                                    bitField0_ |= 0x00000002;
                                    x_ = input.readFloat();
                                    break;
                                }
                                // Tag 29 is field 3, (3 << 3) | 5, also a four-byte float.
                                case 29: {
                                    bitField0_ |= 0x00000004;
                                    y_ = input.readFloat();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partial pointer so a builder merging from the stream keeps
                        // what was read.
                        throw e.setUnfinishedMessage(this);
                    } catch (java.io.IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).
                            setUnfinishedMessage(this);
                    } finally {
                        // Built in finally so a partial pointer carried by an exception still has
                        // a usable unknown-field set.
                        this.unknownFields = unknownFields.build();
                        makeExtensionsImmutable();
                    }
                }
                /**
                 * Reads the descriptor assigned by the outer static block.
                 */
                public static final com.google.protobuf.Descriptors.Descriptor
                    getDescriptor() {
                        return TouchCommand.internal_static_andy_Touch_Pointer_descriptor;
                    }

                @Override
                protected FieldAccessorTable
                    internalGetFieldAccessorTable() {
                        return TouchCommand.internal_static_andy_Touch_Pointer_fieldAccessorTable
                            .ensureFieldAccessorsInitialized(
                                    org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.class,
                                    org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.Builder.class);
                    }

                /**
                 * All Pointer parseFrom overloads delegate to this parser; parseFrom rejects a
                 * pointer missing any of its three fields, while parsePartialFrom does not.
                 */
                public static Parser<Pointer> PARSER =
                    new AbstractParser<Pointer>() {
                        @Override
                        public Pointer parsePartialFrom(
                                CodedInputStream input,
                                ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                                return new Pointer(input, extensionRegistry);
                        }
                    };

                @Override
                public Parser<Pointer> getParserForType() {
                    return PARSER;
                }

                /**
                 * Has bits: 0x1 pointer id, 0x2 x, 0x4 y; set only by parsing or buildPartial.
                 */
                private int bitField0_;
                public static final int POINTER_ID_FIELD_NUMBER = 1;
                private int pointerId_;
                public boolean hasPointerId() {
                    return ((bitField0_ & 0x00000001) == 0x00000001);
                }

                public int getPointerId() {
                    return pointerId_;
                }

                public static final int X_FIELD_NUMBER = 2;
                private float x_;
                public boolean hasX() {
                    return ((bitField0_ & 0x00000002) == 0x00000002);
                }

                public float getX() {
                    return x_;
                }

                public static final int Y_FIELD_NUMBER = 3;
                private float y_;
                public boolean hasY() {
                    return ((bitField0_ & 0x00000004) == 0x00000004);
                }

                public float getY() {
                    return y_;
                }

                /**
                 * Defaults used when a field is absent; the has bits stay clear, so hasX and hasY
                 * still report false.
                 */
                private void initFields() {
                    pointerId_ = 0;
                    x_ = 0F;
                    y_ = 0F;
                }
                /**
                 * Cached result: -1 not yet computed, 0 false, 1 true; caching is valid because
                 * the message never changes.
                 */
                private byte memoizedIsInitialized = -1;
                @Override
                public final boolean isInitialized() {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized != -1) {
                        return isInitialized == 1;
                    }

                    // Each of the three fields must be present; the first missing one caches
                    // false.
                    if (!hasPointerId()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }
                    if (!hasX()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }
                    if (!hasY()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }
                    memoizedIsInitialized = 1;
                    return true;
                }

                @Override
                public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
                    // Called first so the size is computed and cached before anything is written.
                    getSerializedSize();
                    // Only fields whose has bit is set are written, so a default value that was
                    // never set takes no bytes.
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        output.writeUInt32(1, pointerId_);
                    }
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        output.writeFloat(2, x_);
                    }
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        output.writeFloat(3, y_);
                    }
                    // Unknown fields go after the known ones, keeping data this class did not
                    // recognise.
                    getUnknownFields().writeTo(output);
                }

                /**
                 * Cached byte length; -1 means not yet computed.
                 */
                private int memoizedSerializedSize = -1;
                @Override
                public int getSerializedSize() {
                    int size = memoizedSerializedSize;
                    if (size != -1) return size;

                    // Example with all fields set and pointer id 5: field 1 takes 1 tag byte plus
                    // 1 varint byte, and each float takes 1 tag byte plus 4 data bytes, so the
                    // total is 2 + 5 + 5 = 12.
                    size = 0;
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        size += CodedOutputStream
                            .computeUInt32Size(1, pointerId_);
                    }
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        size += CodedOutputStream
                            .computeFloatSize(2, x_);
                    }
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        size += CodedOutputStream
                            .computeFloatSize(3, y_);
                    }
                    size += getUnknownFields().getSerializedSize();
                    memoizedSerializedSize = size;
                    return size;
                }

                /**
                 * Java serialization goes through writeReplace, which defers to the base class's
                 * replacement object.
                 */
                private static final long serialVersionUID = 0L;
                @Override
                protected Object writeReplace()
                        throws ObjectStreamException {
                    return super.writeReplace();
                }

                /**
                 * All of these overloads hand the input to PARSER, so they reject bytes whose
                 * pointer lacks an id, x or y.
                 */
                public static Pointer parseFrom(
                        com.google.protobuf.ByteString data)
                        throws InvalidProtocolBufferException {
                            return PARSER.parseFrom(data);
                        }
                public static Pointer parseFrom(
                        com.google.protobuf.ByteString data,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                            return PARSER.parseFrom(data, extensionRegistry);
                        }
                public static Pointer parseFrom(byte[] data)
                        throws InvalidProtocolBufferException {
                            return PARSER.parseFrom(data);
                        }
                public static Pointer parseFrom(
                        byte[] data,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                            return PARSER.parseFrom(data, extensionRegistry);
                        }
                public static Pointer parseFrom(java.io.InputStream input)
                        throws java.io.IOException {
                            return PARSER.parseFrom(input);
                        }
                public static Pointer parseFrom(
                        java.io.InputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws java.io.IOException {
                            return PARSER.parseFrom(input, extensionRegistry);
                        }
                /**
                 * Expects a varint length before the message bytes, so several pointers can be
                 * read one after another from a single stream.
                 */
                public static Pointer parseDelimitedFrom(java.io.InputStream input)
                        throws java.io.IOException {
                            return PARSER.parseDelimitedFrom(input);
                        }
                public static Pointer parseDelimitedFrom(
                        java.io.InputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws java.io.IOException {
                            return PARSER.parseDelimitedFrom(input, extensionRegistry);
                        }
                public static Pointer parseFrom(
                        CodedInputStream input)
                        throws java.io.IOException {
                            return PARSER.parseFrom(input);
                        }
                public static Pointer parseFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws java.io.IOException {
                            return PARSER.parseFrom(input, extensionRegistry);
                        }
                /**
                 * Each call returns a new, empty, independent builder.
                 */
                public static Builder newBuilder() { return Builder.create(); }

                @Override
                public Builder newBuilderForType() { return newBuilder(); }

                /**
                 * Starts from the prototype's set fields and unknown fields; unset fields stay
                 * cleared in the new builder.
                 */
                public static Builder newBuilder(org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer prototype) {
                    return newBuilder().mergeFrom(prototype);
                }

                @Override
                public Builder toBuilder() { return newBuilder(this); }

                /**
                 * Used when this pointer is edited inside a parent builder; the parent is passed
                 * on so that changes here can be reported to it.
                 */
                @Override
                protected Builder newBuilderForType(
                        BuilderParent parent) {
                    Builder builder = new Builder(parent);
                    return builder;
                }

                /**
                 * Mutable counterpart of Pointer; fields change through setters that record a has
                 * bit and call onChanged, and buildPartial copies them into a new Pointer.
                 */
                public static final class Builder extends
                        GeneratedMessage.Builder<Builder>
                        implements org.lorvetra.andy.protobuf.TouchCommand.Touch.PointerOrBuilder {
                    public static final com.google.protobuf.Descriptors.Descriptor
                        getDescriptor() {
                            return TouchCommand.internal_static_andy_Touch_Pointer_descriptor;
                        }

                    /**
                     * Same reflection table as the message, bound to both classes on first use.
                     */
                    @Override
                    protected FieldAccessorTable
                        internalGetFieldAccessorTable() {
                        return TouchCommand.internal_static_andy_Touch_Pointer_fieldAccessorTable
                            .ensureFieldAccessorsInitialized(
                                    org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.class,
                                    org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.Builder.class);
                    }

                    // Construct using org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.newBuilder()
                    private Builder() {
                        maybeForceBuilderInitialization();
                    }

                    private Builder(BuilderParent parent) {
                        super(parent);
                        maybeForceBuilderInitialization();
                    }
                    private void maybeForceBuilderInitialization() {
                        if (Pointer.alwaysUseFieldBuilders) {
                        }
                    }
                    private static Builder create() {
                        return new Builder();
                    }

                    /**
                     * Resets every value and clears its has bit, so hasX and the others report
                     * false afterwards.
                     */
                    @Override
                    public Builder clear() {
                        super.clear();
                        pointerId_ = 0;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        x_ = 0F;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        y_ = 0F;
                        bitField0_ = (bitField0_ & ~0x00000004);
                        return this;
                    }

                    @Override
                    public Builder clone() {
                        // Copies by building a partial Pointer and merging it into a fresh
                        // builder, so unset fields stay unset in the copy.
                        return create().mergeFrom(buildPartial());
                    }

                    @Override
                    public com.google.protobuf.Descriptors.Descriptor
                        getDescriptorForType() {
                            return TouchCommand.internal_static_andy_Touch_Pointer_descriptor;
                        }

                    @Override
                    public Pointer getDefaultInstanceForType() {
                        return org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.getDefaultInstance();
                    }

                    /**
                     * Rejects a pointer without all three fields, throwing instead of returning
                     * it; buildPartial skips that check.
                     */
                    @Override
                    public Pointer build() {
                        org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer result = buildPartial();
                        if (!result.isInitialized()) {
                            throw newUninitializedMessageException(result);
                        }
                        return result;
                    }

                    /**
                     * Copies the current values into a new Pointer without checking that they are
                     * complete.
                     */
                    @Override
                    public Pointer buildPartial() {
                        org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer result = new org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer(this);
                        // Copies has bits one by one into the message's own mask, so the builder's
                        // mask and the message's mask stay separate.
                        int from_bitField0_ = bitField0_;
                        int to_bitField0_ = 0;
                        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                            to_bitField0_ |= 0x00000001;
                        }
                        // Values are copied whether or not they were set; an unset value is still
                        // 0 and its has bit stays clear.
                        result.pointerId_ = pointerId_;
                        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                            to_bitField0_ |= 0x00000002;
                        }
                        result.x_ = x_;
                        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                            to_bitField0_ |= 0x00000004;
                        }
                        result.y_ = y_;
                        result.bitField0_ = to_bitField0_;
                        // Tells the base builder a message was built, so later edits can notify a
                        // parent again.
                        onBuilt();
                        return result;
                    }

                    @Override
                    public Builder mergeFrom(Message other) {
                        if (other instanceof org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer) {
                            return mergeFrom((org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer)other);
                        } else {
                            super.mergeFrom(other);
                            return this;
                        }
                    }
                    public Builder mergeFrom(
                            org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer other) {
                        // Merging the shared default would change nothing, so it returns early.
                        if (other == org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.getDefaultInstance()) return this;
                        // Only fields set in other overwrite this builder; with this builder at x
                        // = 1 and other setting only y = 2, the result holds x = 1 and y = 2.
                        if (other.hasPointerId()) {
                            setPointerId(other.getPointerId());
                        }
                        if (other.hasX()) {
                            setX(other.getX());
                        }
                        if (other.hasY()) {
                            setY(other.getY());
                        }
                        this.mergeUnknownFields(other.getUnknownFields());
                        return this;
                    }

                    /**
                     * Same rule as the message but not cached, because the builder can change
                     * between calls.
                     */
                    @Override
                    public final boolean isInitialized() {
                        if (!hasPointerId()) {
                            return false;
                        }
                        if (!hasX()) {
                            return false;
                        }
                        if (!hasY()) {
                            return false;
                        }
                        return true;
                    }
                    /**
                     * Parses a whole Pointer from the stream and merges it; on a parse error,
                     * whatever was read before the error is merged in finally before the exception
                     * goes on.
                     */
                    @Override
                    public Builder mergeFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws java.io.IOException {
                        org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer parsedMessage = null;
                        try {
                            parsedMessage = Pointer.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer) e.getUnfinishedMessage();
                            throw e;
                        } finally {
                            if (parsedMessage != null) {
                                mergeFrom(parsedMessage);
                            }
                        }
                        return this;
                    }
                    /**
                     * Builder has bits with the same layout as the message's: 0x1 id, 0x2 x, 0x4
                     * y.
                     */
                    private int bitField0_;
                    private int pointerId_ ;
                    public boolean hasPointerId() {
                        return ((bitField0_
                                    & 0x00000001) == 0x00000001);
                    }
                    public int getPointerId() {
                        return pointerId_;
                    }
                    /**
                     * Setting any value, 0 included, marks the field as present.
                     */
                    public Builder setPointerId(int value) {
                        bitField0_ |= 0x00000001;
                        pointerId_ = value;
                        onChanged();
                        return this;
                    }
                    /**
                     * Clearing drops both the value and the has bit, so build() fails until the id
                     * is set again.
                     */
                    public Builder clearPointerId() {
                        bitField0_ = (bitField0_ & ~0x00000001);
                        pointerId_ = 0;
                        onChanged();
                        return this;
                    }

                    private float x_ ;
                    public boolean hasX() {
                        return ((bitField0_
                                    & 0x00000002) == 0x00000002);
                    }
                    public float getX() {
                        return x_;
                    }
                    /**
                     * Any float is accepted, NaN included; only whether it was set matters to
                     * isInitialized.
                     */
                    public Builder setX(float value) {
                        bitField0_ |= 0x00000002;
                        x_ = value;
                        onChanged();
                        return this;
                    }
                    public Builder clearX() {
                        bitField0_ = (bitField0_ & ~0x00000002);
                        x_ = 0F;
                        onChanged();
                        return this;
                    }

                    private float y_ ;
                    public boolean hasY() {
                        return ((bitField0_
                                    & 0x00000004) == 0x00000004);
                    }
                    public float getY() {
                        return y_;
                    }
                    public Builder setY(float value) {
                        bitField0_ |= 0x00000004;
                        y_ = value;
                        onChanged();
                        return this;
                    }
                    public Builder clearY() {
                        bitField0_ = (bitField0_ & ~0x00000004);
                        y_ = 0F;
                        onChanged();
                        return this;
                    }
                }
                static {
                    defaultInstance = new Pointer(true);
                    defaultInstance.initFields();
                }
            }

        /**
         * Has bits for the message: 0x1 type, 0x2 pointer index; the pointer list has no has bit
         * because an empty list simply means no pointers.
         */
        private int bitField0_;
        public static final int TYPE_FIELD_NUMBER = 1;
        /**
         * Never null: initFields sets UNKNOWN and the parser and builder only assign non-null
         * constants.
         */
        private org.lorvetra.andy.protobuf.TouchCommand.Touch.Type type_;
        public boolean hasType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public org.lorvetra.andy.protobuf.TouchCommand.Touch.Type getType() {
            return type_;
        }

        public static final int POINTER_INDEX_FIELD_NUMBER = 2;
        private int pointerIndex_;
        public boolean hasPointerIndex() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getPointerIndex() {
            return pointerIndex_;
        }

        public static final int POINTERS_FIELD_NUMBER = 3;
        private java.util.List<org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer> pointers_;
        /**
         * Returns either the shared empty list or a list made unmodifiable when the message was
         * parsed or built, so callers cannot change the message through it.
         */
        public java.util.List<org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer> getPointersList() {
            return pointers_;
        }

        public java.util.List<? extends org.lorvetra.andy.protobuf.TouchCommand.Touch.PointerOrBuilder>
        getPointersOrBuilderList() {
            return pointers_;
        }

        public int getPointersCount() {
            return pointers_.size();
        }

        /**
         * An index outside 0 to getPointersCount() - 1 throws from the list.
         */
        public org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer getPointers(int index) {
            return pointers_.get(index);
        }

        public org.lorvetra.andy.protobuf.TouchCommand.Touch.PointerOrBuilder getPointersOrBuilder(
                int index) {
            return pointers_.get(index);
        }

        /**
         * Defaults applied before parsing and to the default instance; the empty list here is
         * shared and read-only.
         */
        private void initFields() {
            type_ = org.lorvetra.andy.protobuf.TouchCommand.Touch.Type.UNKNOWN;
            pointerIndex_ = 0;
            pointers_ = java.util.Collections.emptyList();
        }
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Type must be set; the pointer index is not checked, so a message without it still
            // passes.
            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Every pointer must be complete too; one pointer missing y makes the whole Touch
            // report false.
            for (int i = 0; i < getPointersCount(); i++) {
                if (!getPointers(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
                // Computes and caches sizes before writing, including those of the nested pointers
                // reached through computeMessageSize.
                getSerializedSize();
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    output.writeEnum(1, type_.getNumber());
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    output.writeUInt32(2, pointerIndex_);
                }
                // Each pointer is written as its own length-delimited field 3, in list order; an
                // empty list writes nothing.
                for (int i = 0; i < pointers_.size(); i++) {
                    output.writeMessage(3, pointers_.get(i));
                }
                getUnknownFields().writeTo(output);
            }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Example: type DOWN, pointer index 0 and one complete pointer of 12 bytes give 2 + 2
            // + (1 tag + 1 length + 12) = 18 bytes.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(1, type_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(2, pointerIndex_);
            }
            for (int i = 0; i < pointers_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, pointers_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Java serialization goes through writeReplace, which defers to the base class's
         * replacement object.
         */
        @Override
        protected Object writeReplace()
            throws ObjectStreamException {
                return super.writeReplace();
            }

        /**
         * These overloads all use PARSER, so they throw when type is missing or any pointer is
         * incomplete.
         */
        public static org.lorvetra.andy.protobuf.TouchCommand.Touch parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data);
                }
        public static org.lorvetra.andy.protobuf.TouchCommand.Touch parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data, extensionRegistry);
                }
        public static org.lorvetra.andy.protobuf.TouchCommand.Touch parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data);
                }
        public static org.lorvetra.andy.protobuf.TouchCommand.Touch parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data, extensionRegistry);
                }
        public static org.lorvetra.andy.protobuf.TouchCommand.Touch parseFrom(java.io.InputStream input)
                throws java.io.IOException {
                    return PARSER.parseFrom(input);
                }
        public static org.lorvetra.andy.protobuf.TouchCommand.Touch parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
                    return PARSER.parseFrom(input, extensionRegistry);
                }
        /**
         * Reads a varint length first, which lets a stream carry many Touch messages back to back.
         */
        public static org.lorvetra.andy.protobuf.TouchCommand.Touch parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
                    return PARSER.parseDelimitedFrom(input);
                }
        public static org.lorvetra.andy.protobuf.TouchCommand.Touch parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
                    return PARSER.parseDelimitedFrom(input, extensionRegistry);
                }
        public static org.lorvetra.andy.protobuf.TouchCommand.Touch parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
                    return PARSER.parseFrom(input);
                }
        public static org.lorvetra.andy.protobuf.TouchCommand.Touch parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
                    return PARSER.parseFrom(input, extensionRegistry);
                }

        public static Builder newBuilder() { return Builder.create(); }
        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies only the set fields of the prototype; its pointer list is shared as is, not
         * copied, since it cannot be changed.
         */
        public static Builder newBuilder(org.lorvetra.andy.protobuf.TouchCommand.Touch prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Used when a Touch is edited inside a parent builder, which then gets notified of
         * changes.
         */
        @Override
        protected Builder newBuilderForType(
                                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of Touch. Pointers live either in the plain pointers_ list or, once
         * getPointersFieldBuilder has run, in pointersBuilder_; every pointer method checks which
         * one is active.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements org.lorvetra.andy.protobuf.TouchCommand.TouchOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor
               getDescriptor() {
                   return TouchCommand.internal_static_andy_Touch_descriptor;
               }

            @Override
            protected FieldAccessorTable
               internalGetFieldAccessorTable() {
                   return TouchCommand.internal_static_andy_Touch_fieldAccessorTable
                       .ensureFieldAccessorsInitialized(
                               org.lorvetra.andy.protobuf.TouchCommand.Touch.class,
                               org.lorvetra.andy.protobuf.TouchCommand.Touch.Builder.class);
               }

            // Construct using org.lorvetra.andy.protobuf.TouchCommand.Touch.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                   BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * When the base class asks for field builders eagerly, the pointer field builder is
             * created at construction instead of on first use.
             */
            private void maybeForceBuilderInitialization() {
                if (Touch.alwaysUseFieldBuilders) {
                    getPointersFieldBuilder();
                }
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets type to UNKNOWN and pointerIndex to 0 and clears their has bits, then empties
             * whichever pointer store is active.
             */
            @Override
            public Builder clear() {
                super.clear();
                type_ = org.lorvetra.andy.protobuf.TouchCommand.Touch.Type.UNKNOWN;
                bitField0_ = (bitField0_ & ~0x00000001);
                pointerIndex_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                // In list mode the shared empty list is put back and the ownership bit cleared, so
                // the next add makes a fresh copy.
                if (pointersBuilder_ == null) {
                    pointers_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    pointersBuilder_.clear();
                }
                return this;
            }

            /**
             * Goes through buildPartial, which freezes the pointer list, so the clone and the
             * original can safely share it.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor
               getDescriptorForType() {
                   return TouchCommand.internal_static_andy_Touch_descriptor;
               }

            @Override
            public org.lorvetra.andy.protobuf.TouchCommand.Touch getDefaultInstanceForType() {
                return org.lorvetra.andy.protobuf.TouchCommand.Touch.getDefaultInstance();
            }

            /**
             * Throws when type is unset or any pointer is incomplete; use buildPartial to get an
             * incomplete message.
             */
            @Override
            public org.lorvetra.andy.protobuf.TouchCommand.Touch build() {
                org.lorvetra.andy.protobuf.TouchCommand.Touch result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Hands current state to a new Touch without validation; the pointer list is handed
             * over read-only rather than copied.
             */
            @Override
            public org.lorvetra.andy.protobuf.TouchCommand.Touch buildPartial() {
                org.lorvetra.andy.protobuf.TouchCommand.Touch result = new org.lorvetra.andy.protobuf.TouchCommand.Touch(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.pointerIndex_ = pointerIndex_;
                // In list mode, the list this builder owns is wrapped read-only and ownership is
                // dropped, so a later add copies it instead of changing the built message.
                if (pointersBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        pointers_ = java.util.Collections.unmodifiableList(pointers_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.pointers_ = pointers_;
                } else {
                    // In field-builder mode, the field builder produces the list of built
                    // pointers.
                    result.pointers_ = pointersBuilder_.build();
                }
                // Only type and pointer-index bits are carried over; bit 0x4 means list ownership
                // in the builder and has no meaning in the message.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * A Touch takes the typed path below; any other message is merged field by field by
             * the base class.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof org.lorvetra.andy.protobuf.TouchCommand.Touch) {
                    return mergeFrom((org.lorvetra.andy.protobuf.TouchCommand.Touch)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
            public Builder mergeFrom(
                    org.lorvetra.andy.protobuf.TouchCommand.Touch other) {
                // Merging the shared default would change nothing, so it returns early.
                if (other == org.lorvetra.andy.protobuf.TouchCommand.Touch.getDefaultInstance()) return this;
                // Set scalars in other overwrite this builder's values; unset ones leave them
                // alone.
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasPointerIndex()) {
                    setPointerIndex(other.getPointerIndex());
                }
                // Pointers are appended, never replaced: merging a message with 2 pointers into a
                // builder holding 1 leaves 3, in that order.
                if (pointersBuilder_ == null) {
                    if (!other.pointers_.isEmpty()) {
                        // When this builder has no pointers, it shares other's read-only list and
                        // clears ownership, avoiding a copy until the next change.
                        if (pointers_.isEmpty()) {
                            pointers_ = other.pointers_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            // Otherwise it copies into a list it owns before appending.
                            ensurePointersIsMutable();
                            pointers_.addAll(other.pointers_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.pointers_.isEmpty()) {
                        // An empty field builder is thrown away and replaced by other's list, then
                        // recreated only if field builders are always required.
                        if (pointersBuilder_.isEmpty()) {
                            pointersBuilder_.dispose();
                            pointersBuilder_ = null;
                            pointers_ = other.pointers_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            pointersBuilder_ =
                                Touch.alwaysUseFieldBuilders ?
                                getPointersFieldBuilder() : null;
                        } else {
                            pointersBuilder_.addAllMessages(other.pointers_);
                        }
                    }
                }
                // Unknown fields from other are added as well, so data this class does not
                // recognise survives the merge.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Same rule as the message, type set and each pointer complete, but recomputed each
             * call because the builder changes.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasType()) {
                    return false;
                }
                for (int i = 0; i < getPointersCount(); i++) {
                    if (!getPointers(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses a full Touch from the stream and merges it; on failure, the part read so far
             * is merged in finally and the exception is rethrown.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                org.lorvetra.andy.protobuf.TouchCommand.Touch parsedMessage = null;
                try {
                    parsedMessage = Touch.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (org.lorvetra.andy.protobuf.TouchCommand.Touch) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder bits: 0x1 type set, 0x2 pointer index set, 0x4 pointers_ is an ArrayList
             * owned by this builder and safe to change.
             */
            private int bitField0_;
            private org.lorvetra.andy.protobuf.TouchCommand.Touch.Type type_ = org.lorvetra.andy.protobuf.TouchCommand.Touch.Type.UNKNOWN;
            public boolean hasType() {
                return ((bitField0_
                            & 0x00000001) == 0x00000001);
            }
            public org.lorvetra.andy.protobuf.TouchCommand.Touch.Type getType() {
                return type_;
            }
            /**
             * Null is rejected, which keeps type_ non-null in every message built from this
             * builder.
             */
            public Builder setType(org.lorvetra.andy.protobuf.TouchCommand.Touch.Type value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                type_ = value;
                onChanged();
                return this;
            }
            /**
             * Puts back UNKNOWN and clears the bit, so build() fails until a type is set again.
             */
            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = org.lorvetra.andy.protobuf.TouchCommand.Touch.Type.UNKNOWN;
                onChanged();
                return this;
            }

            private int pointerIndex_ ;
            public boolean hasPointerIndex() {
                return ((bitField0_
                            & 0x00000002) == 0x00000002);
            }
            public int getPointerIndex() {
                return pointerIndex_;
            }
            /**
             * Any int is accepted, including negatives, which are written as large unsigned
             * values.
             */
            public Builder setPointerIndex(int value) {
                bitField0_ |= 0x00000002;
                pointerIndex_ = value;
                onChanged();
                return this;
            }
            public Builder clearPointerIndex() {
                bitField0_ = (bitField0_ & ~0x00000002);
                pointerIndex_ = 0;
                onChanged();
                return this;
            }

            /**
             * Used only while pointersBuilder_ is null; set to null once the field builder takes
             * over.
             */
            private java.util.List<org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer> pointers_ =
                java.util.Collections.emptyList();
            /**
             * Copy-on-write: a list shared with a message or the default is copied once, after
             * which bit 0x4 lets further edits go straight to it.
             */
            private void ensurePointersIsMutable() {
                if (!((bitField0_
                            & 0x00000004) == 0x00000004)) {
                    pointers_ = new java.util.ArrayList<Pointer>(pointers_);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * Created lazily by getPointersFieldBuilder; once present it holds all pointer state
             * until cleared by a merge into an empty builder.
             */
            private RepeatedFieldBuilder<
                org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer, org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.Builder, org.lorvetra.andy.protobuf.TouchCommand.Touch.PointerOrBuilder> pointersBuilder_;
            /**
             * In list mode it returns a read-only view, so callers must use the builder's methods
             * to change pointers.
             */
            public java.util.List<org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer> getPointersList() {
                if (pointersBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(pointers_);
                } else {
                    return pointersBuilder_.getMessageList();
                }
            }

            public int getPointersCount() {
                if (pointersBuilder_ == null) {
                    return pointers_.size();
                } else {
                    return pointersBuilder_.getCount();
                }
            }

            public org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer getPointers(int index) {
                if (pointersBuilder_ == null) {
                    return pointers_.get(index);
                } else {
                    return pointersBuilder_.getMessage(index);
                }
            }

            /**
             * An index outside the current range throws from the list or field builder.
             */
            public Builder setPointers(
                    int index, org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer value) {
                if (pointersBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePointersIsMutable();
                    pointers_.set(index, value);
                    onChanged();
                } else {
                    pointersBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * Builds the given pointer builder first, so an incomplete pointer builder makes this
             * call throw.
             */
            public Builder setPointers(
                    int index, org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.Builder builderForValue) {
                if (pointersBuilder_ == null) {
                    ensurePointersIsMutable();
                    pointers_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    pointersBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Null is rejected in list mode; in field-builder mode the check is left to the field
             * builder.
             */
            public Builder addPointers(org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer value) {
                if (pointersBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePointersIsMutable();
                    pointers_.add(value);
                    onChanged();
                } else {
                    pointersBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addPointers(
                    int index, org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer value) {
                if (pointersBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePointersIsMutable();
                    pointers_.add(index, value);
                    onChanged();
                } else {
                    pointersBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * Builds the argument at call time, so later edits to that pointer builder do not
             * affect the stored pointer.
             */
            public Builder addPointers(
                    org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.Builder builderForValue) {
                if (pointersBuilder_ == null) {
                    ensurePointersIsMutable();
                    pointers_.add(builderForValue.build());
                    onChanged();
                } else {
                    pointersBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addPointers(
                    int index, org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.Builder builderForValue) {
                if (pointersBuilder_ == null) {
                    ensurePointersIsMutable();
                    pointers_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    pointersBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends every element in the order the iterable yields them.
             */
            public Builder addAllPointers(
                    Iterable<? extends org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer> values) {
                if (pointersBuilder_ == null) {
                    ensurePointersIsMutable();
                    super.addAll(values, pointers_);
                    onChanged();
                } else {
                    pointersBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Clearing in list mode puts back the shared empty list and drops ownership instead of
             * emptying the owned list.
             */
            public Builder clearPointers() {
                if (pointersBuilder_ == null) {
                    pointers_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    pointersBuilder_.clear();
                }
                return this;
            }

            /**
             * Elements after index shift down by one; an index out of range throws.
             */
            public Builder removePointers(int index) {
                if (pointersBuilder_ == null) {
                    ensurePointersIsMutable();
                    pointers_.remove(index);
                    onChanged();
                } else {
                    pointersBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Switches this builder into field-builder mode for good, so pointer edits from then
             * on go through pointersBuilder_.
             */
            public org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.Builder getPointersBuilder(
                    int index) {
                return getPointersFieldBuilder().getBuilder(index);
            }

            public org.lorvetra.andy.protobuf.TouchCommand.Touch.PointerOrBuilder getPointersOrBuilder(
                    int index) {
                if (pointersBuilder_ == null) {
                    return pointers_.get(index);
                } else {
                    return pointersBuilder_.getMessageOrBuilder(index);
                }
            }

            public java.util.List<? extends org.lorvetra.andy.protobuf.TouchCommand.Touch.PointerOrBuilder>
            getPointersOrBuilderList() {
                if (pointersBuilder_ != null) {
                    return pointersBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(pointers_);
                }
            }

            /**
             * Appends a builder started from the default Pointer, which is empty; its id, x and y
             * must all be set before Touch.build succeeds.
             */
            public org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.Builder addPointersBuilder() {
                return getPointersFieldBuilder().addBuilder(
                        org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.getDefaultInstance());
            }

            public org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.Builder addPointersBuilder(
                    int index) {
                return getPointersFieldBuilder().addBuilder(
                        index, org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.getDefaultInstance());
            }

            public java.util.List<org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.Builder>
            getPointersBuilderList() {
                return getPointersFieldBuilder().getBuilderList();
            }

            /**
             * On the first call, moves the current list into a new field builder, passing whether
             * this builder owns the list, the parent for change notices and the current clean
             * state.
             */
            private RepeatedFieldBuilder<
                org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer, org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.Builder, org.lorvetra.andy.protobuf.TouchCommand.Touch.PointerOrBuilder>
            getPointersFieldBuilder() {
                if (pointersBuilder_ == null) {
                    pointersBuilder_ = new RepeatedFieldBuilder<
                        org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer, org.lorvetra.andy.protobuf.TouchCommand.Touch.Pointer.Builder, org.lorvetra.andy.protobuf.TouchCommand.Touch.PointerOrBuilder>(
                            pointers_,
                            ((bitField0_ & 0x00000004) == 0x00000004),
                            getParentForChildren(),
                            isClean());
                    // Cleared so that no code path reads the old list after the field builder
                    // takes it over.
                    pointers_ = null;
                }
                return pointersBuilder_;
            }
        }
        static {
            // Creates the shared default Touch: type UNKNOWN, index 0, empty pointer list, no has
            // bits set.
            defaultInstance = new Touch(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Assigned once by the static block below; read by Touch and Pointer getDescriptor and their
     * reflection tables.
     */
    private static com.google.protobuf.Descriptors.Descriptor
        internal_static_andy_Touch_descriptor;
    private static
       com.google.protobuf.GeneratedMessage.FieldAccessorTable
       internal_static_andy_Touch_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor
        internal_static_andy_Touch_Pointer_descriptor;
    private static
       com.google.protobuf.GeneratedMessage.FieldAccessorTable
       internal_static_andy_Touch_Pointer_fieldAccessorTable;

    /**
     * Gives access to the whole file descriptor, for example to look up message types by name
     * through reflection.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
        getDescriptor() {
            return descriptor;
        }

    private static com.google.protobuf.Descriptors.FileDescriptor
        descriptor;
    static {
        // Holds the serialized file descriptor split into string pieces; its field numbers and
        // types have to agree with the tags, has bits and accessor names used throughout this
        // class.
        String[] descriptorData = {
            "\n\013touch.proto\022\004andy\"\353\001\n\005Touch\022\036\n\004type\030\001" +
            " \002(\0162\020.andy.Touch.Type\022\025\n\rpointer_index" +
            "\030\002 \001(\r\022%\n\010pointers\030\003 \003(\0132\023.andy.Touch." +
            "Pointer\0323\n\007Pointer\022\022\n\npointer_id\030\001 \002(\r" +
            "\022\t\n\001x\030\002 \002(\002\022\t\n\001y\030\003 \002(\002\"O\n\004Type\022\013\n\007UNKN" +
            "OWN\020\000\022\010\n\004DOWN\020\001\022\006\n\002UP\020\002\022\010\n\004MOVE\020\003\022\t\n\005P" +
            "DOWN\020\004\022\007\n\003PUP\020\005\022\n\n\006CANCEL\020\006B,\n\034org.gre" +
            "atfruit.andy.protobufB\014TouchCommand"
        };
        // Called back by the runtime once the descriptor is built, to fill in the static fields
        // above.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                public com.google.protobuf.ExtensionRegistry assignDescriptors(
                        com.google.protobuf.Descriptors.FileDescriptor root) {
                    descriptor = root;
                    // Touch is the first top-level message, and Pointer below is the first type
                    // nested in Touch.
                    internal_static_andy_Touch_descriptor =
                        getDescriptor().getMessageTypes().get(0);
                    // Each name becomes the base of reflected accessor methods, for example
                    // "PointerIndex" maps to getPointerIndex, setPointerIndex and hasPointerIndex;
                    // the order follows field numbers 1, 2 and 3.
                    internal_static_andy_Touch_fieldAccessorTable = new
                        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                internal_static_andy_Touch_descriptor,
                                new String[] { "Type", "PointerIndex", "Pointers" });
                    internal_static_andy_Touch_Pointer_descriptor =
                        internal_static_andy_Touch_descriptor.getNestedTypes().get(0);
                    internal_static_andy_Touch_Pointer_fieldAccessorTable = new
                        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                internal_static_andy_Touch_Pointer_descriptor,
                                new String[] { "PointerId", "X", "Y" });
                    // Returning null means there is no extension registry to fill in.
                    return null;
                }
            };
        // Builds the descriptor from the data with no dependencies, then calls the assigner; until
        // this returns, the descriptor fields above are still null.
        com.google.protobuf.Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                    new com.google.protobuf.Descriptors.FileDescriptor[] {
                    }, assigner);
    }
}
