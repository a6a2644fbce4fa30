/*
 * Writes protobuf wire-format bytes for the fields that ObjectEncoders pass in, choosing the
 * encoding by each value's runtime type. Strings and byte arrays are length-delimited, doubles and
 * floats are fixed little-endian, and other numbers, booleans and enums are varints. Collections
 * become repeated fields, maps become repeated key/value messages, and other objects go through a
 * registered object or value encoder or the fallback. Nested messages are encoded twice, first
 * into a CountingOutputStream to learn their length, with the stream field swapped for that pass.
 */
package app.protobuf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import encoderimpl.ReflectiveEncoder;
import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * An {@link ObjectEncoderContext} that can encode objects and primitives according the protobuf
 * spec.
 *
 * <p> This class is stateful, and not thread-safe.
 */
public final class ProtobufEncoder implements ObjectEncoderContext {

  public static final Charset UTF_8 = Charset.forName("UTF-8");
  public static final FieldDescriptor KEY_CONFIG;
  public static final FieldDescriptor VALUE_CONFIG;
  public static final ReflectiveEncoder MAP_ENTRY_ENCODER;

  public OutputStream stream;
  public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  public final ObjectEncoder<Object> fallbackEncoder;

  /**
   * Reused for every value-encoder call; encodeValue resets encoded, the field and skipDefault
   * before each use.
   */
  public final ValueEncoderContext valueContext = new ValueEncoderContext(this);

  static {
    // Map entries are encoded as nested messages with the key at tag 1 and the value at tag 2.
    Map<Class<?>, Object> keyProperties = Collections.singletonMap(Protobuf.class, new ProtobufConfig(1));
    KEY_CONFIG = new FieldDescriptor("key", Collections.unmodifiableMap(keyProperties));
    Map<Class<?>, Object> valueProperties = Collections.singletonMap(Protobuf.class, new ProtobufConfig(2));
    VALUE_CONFIG = new FieldDescriptor("value", Collections.unmodifiableMap(valueProperties));
    MAP_ENTRY_ENCODER = new ReflectiveEncoder(1);
  }


  public ProtobufEncoder(
          ByteArrayOutputStream output,
          Map<Class<?>, ObjectEncoder<?>> objectEncoders,
          Map<Class<?>, ValueEncoder<?>> valueEncoders,
          ObjectEncoder<Object> fallbackEncoder) {
    this.stream = output;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }


  public static int getTag(@NonNull FieldDescriptor field) {
    Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
    if (protobuf != null) {
      return ((ProtobufConfig) protobuf).tag;
    }

    throw new EncodingException("Field has no @Protobuf config");
  }


  @Override
  @NonNull
  public ObjectEncoderContext add(@NonNull FieldDescriptor field, int value) throws IOException {
    writeField(field, value, true);
    return this;
  }

  @NonNull
  @Override
  public ObjectEncoderContext add(@NonNull FieldDescriptor field, long value) throws IOException {
    // A zero long writes nothing. tag << 3 gives wire type 0: for tag 3 and value 150, the bytes
    // are 0x18, then 0x96 0x01.
    if (value == 0) {
      return this;
    }

    Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
    if (protobuf != null) {
      writeVarint32(((ProtobufConfig) protobuf).tag << 3);
      writeVarint64(value);
      return this;
    }

    throw new EncodingException("Field has no @Protobuf config");
  }

  @NonNull
  @Override
  public ObjectEncoderContext add(@NonNull FieldDescriptor field, boolean value) throws IOException {
    writeField(field, value ? 1 : 0, true);
    return this;
  }

  @NonNull
  @Override
  public ObjectEncoderContext add(@NonNull FieldDescriptor field, @Nullable Object value) throws IOException {
    encodeValue(field, value, true);
    return this;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public ProtobufEncoder encodeValue(@NonNull FieldDescriptor field, @Nullable Object value, boolean skipDefault) throws IOException {
    if (value == null) {
      return this;
    }

    if (value instanceof CharSequence) {
      CharSequence charSequence = (CharSequence) value;
      if (skipDefault && charSequence.length() == 0) {
        return this;
      }
      int tagVal = getTag(field);
      // Wire type 2 (length-delimited): tag 1 with "hi" writes 0x0A 0x02 followed by the two
      // bytes.
      writeVarint32((tagVal << 3) | 2);
      byte[] bytes = charSequence.toString().getBytes(UTF_8);
      // The length is the UTF-8 byte count, not the char count; "é" gives a length of 2.
      writeVarint32(bytes.length);
      stream.write(bytes);
      return this;
    }

    if (value instanceof Collection) {
      // Each element repeats the field's tag, and an empty collection writes nothing.
      for (Object element : (Collection<?>) value) {
        encodeValue(field, element, false);
      }
      return this;
    }

    if (value instanceof Map) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        // Each entry becomes a nested message on this field's tag, with the key at tag 1 and the
        // value at tag 2.
        writeNested(MAP_ENTRY_ENCODER, field, (Map.Entry<Object, Object>) entry, false);
      }
      return this;
    }

    if (value instanceof Double) {
      double doubleValue = (double) value;
      if (skipDefault && doubleValue == 0) {
        return this;
      }
      int tagVal = getTag(field);
      writeVarint32((tagVal << 3) | 1);
      stream.write(
              ByteBuffer.allocate(8)
                      .order(ByteOrder.LITTLE_ENDIAN)
                      .putDouble(doubleValue)
                      .array());
      return this;
    }

    if (value instanceof Float) {
      float floatValue = (float) value;
      if (skipDefault && floatValue == 0) {
        return this;
      }
      int tagVal = getTag(field);
      writeVarint32((tagVal << 3) | 5);
      stream.write(
              ByteBuffer.allocate(4)
                      .order(ByteOrder.LITTLE_ENDIAN)
                      .putFloat(floatValue)
                      .array());
      return this;
    }

    // Reached only after Double and Float are checked, so integral Number types are written as
    // varints here. A negative value such as -1 takes 10 bytes through writeVarint64.
    if (value instanceof Number) {
      long longValue = ((Number) value).longValue();
      if (skipDefault && longValue == 0) {
        return this;
      }

      Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
      if (protobuf != null) {
        writeVarint32(((ProtobufConfig) protobuf).tag << 3);
        writeVarint64(longValue);
        return this;
      }

      throw new EncodingException("Field has no @Protobuf config");
    }

    if (value instanceof Boolean) {
      writeField(field, (boolean) value ? 1 : 0, skipDefault);
      return this;
    }

    if (value instanceof byte[]) {
      byte[] bytes = (byte[]) value;
      if (skipDefault && bytes.length == 0) {
        return this;
      }
      int tagVal = getTag(field);
      writeVarint32((tagVal << 3) | 2);
      writeVarint32(bytes.length);
      stream.write(bytes);
      return this;
    }


    // Lookup order is exact-class object encoder, then value encoder, then enum handling, then the
    // fallback. A registered encoder for an enum class therefore takes precedence over its number
    // or ordinal.
    Class<?> valueClass = value.getClass();
    ObjectEncoder<?> objectEncoder = objectEncoders.get(valueClass);
    if (objectEncoder != null) {
      writeNested(objectEncoder, field, value, skipDefault);
      return this;
    }

    ValueEncoder valueEncoder = valueEncoders.get(valueClass);
    if (valueEncoder != null) {
      ValueEncoderContext context = valueContext;
      // With encoded cleared, ValueEncoderContext accepts exactly one value for this call.
      context.encoded = false;
      context.fieldDescriptor = field;
      context.skipDefault = skipDefault;
      valueEncoder.encode(value, context);
      return this;
    }


    // Both enum paths pass true rather than the caller's skipDefault, so the zero constant is
    // omitted even inside a collection.
    if (value instanceof ProtoEnum) {
      writeField(field, ((ProtoEnum) value).getNumber(), true);
      return this;
    }

    if (value instanceof Enum) {
      writeField(field, ((Enum<?>) value).ordinal(), true);
      return this;
    }

    writeNested(fallbackEncoder, field, value, skipDefault);
    return this;
  }

  /**
   * Writes a varint field with wire type 0. A negative int takes five bytes, because writeVarint32
   * shifts unsigned over 32 bits (-1 gives 0xFF 0xFF 0xFF 0xFF 0x0F).
   */
  public void writeField(@NonNull FieldDescriptor field, int value, boolean skipDefault) throws IOException {
    if (skipDefault && value == 0) {
      return;
    }

    Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
    if (protobuf != null) {
      final int tagVal = ((ProtobufConfig) protobuf).tag;
      writeVarint32(tagVal << 3);
      writeVarint32(value);
      return;
    }

    throw new EncodingException("Field has no @Protobuf config");
  }

  /**
   * Encodes the value once into a counting stream to learn its length, then writes the
   * length-delimited field and encodes the value again into the real stream.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void writeNested(
          ObjectEncoder encoder,
          FieldDescriptor field,
          Object value,
          boolean skipDefault) throws IOException {
    try (CountingOutputStream output = new CountingOutputStream()) {
      // The finally block restores the real stream even if the encoder throws during the measuring
      // pass.
      OutputStream originalOutput = this.stream;
      this.stream = output;
      try {
        encoder.encode(value, this);
      } finally {
        this.stream = originalOutput;
      }
      long size = output.count;

      // An empty nested message is omitted only when skipDefault is set; map entries and
      // collection elements still write a zero-length field.
      if (skipDefault && size == 0) {
        return;
      }
      int tagVal = getTag(field);
      writeVarint32((tagVal << 3) | 2);
      // The length comes from the first pass, so the encoder must write the same bytes on both
      // passes. Each nesting level doubles the work, since inner writeNested calls run in both
      // outer passes.
      writeVarint64(size);
      encoder.encode(value, this);
    }
  }

  // Base-128 varint: seven bits per byte, high bit set on all but the last byte.
  public void writeVarint32(int value) throws IOException {
    // Example: 300 is written as 0xAC 0x02, the low seven bits with the high bit set, then the
    // remaining bits.
    while ((value & ~0x7f) != 0) {
      stream.write((value & 0x7f) | 0x80);
      value >>>= 7;
    }
    stream.write(value & 0x7f);
  }

  public void writeVarint64(long value) throws IOException {
    while ((value & ~0x7fL) != 0) {
      stream.write((((int) value & 0x7f) | 0x80));
      value >>>= 7;
    }
    stream.write((int) (value & 0x7f));
  }
}
