package app.protobuf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ValueContext;

import java.io.IOException;

/**
 * This {@link ValueContext} is used to keep track of whether a value has already been encoded using
 * it so that it could be encoded only one as it is a value encoder.
 */
public final class ValueEncoderContext implements ValueContext {

  /**
   * These three fields are set by ProtobufEncoder.encodeValue before every value-encoder call.
   */
  public FieldDescriptor fieldDescriptor;
  public boolean encoded = false;
  public boolean skipDefault = false;
  public final ProtobufEncoder parent;

  public ValueEncoderContext(ProtobufEncoder parent) {
    this.parent = parent;
  }

  @NonNull
  @Override
  public ValueContext addString(@Nullable String value) throws IOException {
    // One value per field: a second add of any kind throws.
    if (encoded) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    encoded = true;
    // Same path as a direct string field, so null adds nothing and an empty string is skipped
    // under skipDefault.
    parent.encodeValue(fieldDescriptor, value, skipDefault);
    return this;
  }

  @NonNull
  @Override
  public ValueContext addBoolean(boolean value) throws IOException {
    if (encoded) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    encoded = true;
    parent.writeField(fieldDescriptor, value ? 1 : 0, skipDefault);
    return this;
  }
}
