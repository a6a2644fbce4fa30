/*
 * ReflectiveEncoder is one implementation, and it can throw EncodingException as well as
 * IOException.
 */
package encoders;

import java.io.IOException;

/**
 * Writes the fields of an object of type T to a context.
 */
public interface ObjectEncoder<T> {
  void encode(T object, ObjectEncoderContext context) throws IOException;
}
