/*
 * Pairs a field name with a property map keyed by class; ProtobufEncoder's KEY_CONFIG and
 * VALUE_CONFIG are descriptors of this kind. The map is held exactly as passed.
 */
package encoders;

import java.util.Map;

/**
 * Names a field of an encoded object and carries its properties, keyed by their type (such as
 * the field's Protobuf config).
 */
public final class FieldDescriptor {
  public final String name;
  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }
}
