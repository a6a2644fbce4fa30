/*
 * Unlike ObjectEncoder, it writes no named fields, only one value through a ValueContext.
 */
package encoders;

import java.io.IOException;

/**
 * Writes a value of type T as one plain value of the field it stands in.
 */
public interface ValueEncoder<T> {
  void encode(T value, ValueContext context) throws IOException;
}
