/*
 * Unchecked, so encoders can throw it through methods that declare only IOException.
 */
package encoders;

/**
 * Thrown when a value cannot be encoded, such as a type with no encoder or a field with no tag.
 */
public class EncodingException extends RuntimeException {
  public EncodingException(String message) {
    super(message);
  }
}
