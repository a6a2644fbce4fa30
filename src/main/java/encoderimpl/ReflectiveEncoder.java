/*
 * An ObjectEncoder whose behaviour is fixed by mode at construction. Mode 1 treats the object as a
 * Map.Entry and adds its key and value under ProtobufEncoder's KEY_CONFIG and VALUE_CONFIG
 * descriptors. Every other mode, not only 2, throws EncodingException naming the object's class.
 */
package encoderimpl;

import app.protobuf.ProtobufEncoder;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

/**
 * An encoder body chosen by number: 1 writes a map entry (key at tag 1, value at tag 2); 2 is the
 * fallback for a type that has no registered encoder, and fails.
 */
public final class ReflectiveEncoder implements ObjectEncoder<Object> {
  public final int mode;

  public ReflectiveEncoder(int mode) {
    this.mode = mode;
  }

  @Override
  public void encode(Object object, ObjectEncoderContext context) throws IOException {
    if (mode == 1) {
      // In mode 1 an object that is not a Map.Entry fails this cast with ClassCastException.
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
      context.add(ProtobufEncoder.KEY_CONFIG, entry.getKey());
      context.add(ProtobufEncoder.VALUE_CONFIG, entry.getValue());
      return;
    }
    throw new EncodingException("No encoder for " + object.getClass().getName());
  }
}
