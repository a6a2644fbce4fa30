/*
 * Encodes an object into a byte stream in protobuf wire format. Each call builds a fresh
 * ProtobufEncoder around the stream and the two encoder maps, then hands the object to the
 * ObjectEncoder registered for its class. Nested values are then resolved by ProtobufEncoder using
 * the same maps and the fallback encoder.
 */
package app.protobuf;

import androidx.annotation.NonNull;

import encoderconfig.ConfigBuilder;
import encoderimpl.ReflectiveEncoder;
import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes objects to protobuf bytes using the registered object and value encoders.
 */

public final class ProtobufDataEncoder {

  public static final class Builder implements ConfigBuilder<Builder> {
    public static final ReflectiveEncoder ENCODER = new ReflectiveEncoder(2);
  }
  public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  public final ObjectEncoder<Object> fallbackEncoder;

  @SuppressWarnings("unchecked")
  public ProtobufDataEncoder(
          HashMap objectEncoders,
          HashMap valueEncoders,
          ReflectiveEncoder fallbackEncoder) {
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void encode(@NonNull Object object, @NonNull ByteArrayOutputStream stream) throws IOException {
    ProtobufEncoder encoder = new ProtobufEncoder(stream, objectEncoders, valueEncoders, fallbackEncoder);
    // The lookup uses the exact runtime class, so a subclass of a registered type is not found.
    // The fallback encoder is not used at this top level, and an unregistered class throws
    // EncodingException.
    ObjectEncoder objectEncoder = objectEncoders.get(object.getClass());
    if (objectEncoder == null) {
      throw new EncodingException("No encoder for " + String.valueOf(object.getClass()));
    }
    objectEncoder.encode(object, encoder);
  }
}
