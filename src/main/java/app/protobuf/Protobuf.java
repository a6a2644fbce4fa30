/*
 * Declares no elements of its own; its nested IntEncoding enum has a single constant.
 */
package app.protobuf;

/**
 * Marks a protobuf field. A FieldDescriptor carries its field number as a {@link ProtobufConfig}
 * under this type in its properties.
 */
public @interface Protobuf {

  /**
   * How an integer field is written. DEFAULT is a plain varint.
   */
  enum IntEncoding {
    DEFAULT
  }
}
