/*
 * Implements the Protobuf annotation interface as a plain value holding a field tag, stored in
 * field descriptor properties; the int encoding is always DEFAULT.
 */
package app.protobuf;

import java.lang.annotation.Annotation;

public final class ProtobufConfig implements Protobuf {
  public final int tag;

  public ProtobufConfig(int tag) {
    this.tag = tag;
  }

  @Override
  public Class<? extends Annotation> annotationType() {
    return Protobuf.class;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) { return true; }
    if (!(o instanceof ProtobufConfig)) {
      return false;
    }
    ProtobufConfig other = (ProtobufConfig) o;
    // Equality and the hash depend only on tag, so two configs with tag 1 are interchangeable.
    return this.tag == other.tag &&
         Protobuf.IntEncoding.DEFAULT.equals(Protobuf.IntEncoding.DEFAULT);
  }

  @Override
  public int hashCode() {
    return (0x00de0d66 ^ tag) + (0x79ad669e ^ Protobuf.IntEncoding.DEFAULT.hashCode());
  }

  @Override
  public String toString() {
    return "@com.google.firebase.encoders.proto.Protobuf("
      + "tag=" + tag
      + ", intEncoding=" + Protobuf.IntEncoding.DEFAULT
      + ")";
  }
}
