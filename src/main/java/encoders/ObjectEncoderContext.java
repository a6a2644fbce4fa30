/*
 * Each add writes one field and returns a context, so calls can be chained. The primitive
 * overloads avoid boxing, and the Object overload covers everything else, such as
 * ReflectiveEncoder's entry key and value.
 */
package encoders;

import java.io.IOException;

/**
 * The context an {@link ObjectEncoder} adds an object's fields to.
 */
public interface ObjectEncoderContext {
  ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

  ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

  ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;

  ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
