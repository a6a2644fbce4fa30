/*
 * Both adds return a context, so calls can be chained; only string and boolean values are offered.
 */
package encoders;

import java.io.IOException;

/**
 * The context a {@link ValueEncoder} adds its one value to.
 */
public interface ValueContext {
  ValueContext addString(String value) throws IOException;

  ValueContext addBoolean(boolean value) throws IOException;
}
