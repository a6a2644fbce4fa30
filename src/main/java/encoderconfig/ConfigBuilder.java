package encoderconfig;

/**
 * Marks a builder of an encoder's configuration; T is the builder itself.
 */
public interface ConfigBuilder<T> {
}
