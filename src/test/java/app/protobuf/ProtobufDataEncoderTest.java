/*
 * Tests ProtobufDataEncoder against hand-written ObjectEncoders. A Person graph with a nested
 * object, a one-entry map, an enum with its own numbers and a default long is encoded and compared
 * byte for byte. Types with no encoder must raise EncodingException, both at the top level and
 * when nested.
 */
package app.protobuf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import encoderimpl.ReflectiveEncoder;
import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ProtobufDataEncoderTest {

  enum Color implements ProtoEnum {
    RED, BLUE;

    @Override
    public int getNumber() {
      // RED gives 3 and BLUE gives 7, so writing the ordinal 1 for BLUE would not match the
      // expected bytes.
      return ordinal() == 0 ? 3 : 7;
    }
  }

  static final class Address {
    String city;
  }

  static final class Person {
    int id;
    String name;
    Address address;
    Map<String, Object> scores;
    Color color;
    long visits;
  }

  static FieldDescriptor field(String name, int tag) {
    // The tag travels as a Protobuf annotation in the descriptor's property map, which is where
    // each field gets its number.
    return new FieldDescriptor(name, Collections.singletonMap(Protobuf.class, new ProtobufConfig(tag)));
  }

  static ProtobufDataEncoder encoder() {
    HashMap<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    // Fields are added in tag order 1 to 6, the order the expected bytes follow.
    objectEncoders.put(Person.class, (ObjectEncoder<Person>) (p, ctx) -> ctx
        .add(field("id", 1), p.id)
        .add(field("name", 2), p.name)
        .add(field("address", 3), p.address)
        .add(field("scores", 4), p.scores)
        .add(field("color", 5), p.color)
        .add(field("visits", 6), p.visits));
    objectEncoders.put(Address.class, (ObjectEncoder<Address>) (a, ctx) -> ctx.add(field("city", 1), a.city));
    // The value-encoder map is empty, and types with no object encoder go to the fallback given
    // last.
    return new ProtobufDataEncoder(objectEncoders, new HashMap<>(), ProtobufDataEncoder.Builder.ENCODER);
  }

  @Test
  public void encodesObjectGraphAsProtobufWireBytes() throws Exception {
    Person person = new Person();
    person.id = 150;
    person.name = "ab";
    person.address = new Address();
    person.address.city = "x";
    person.scores = Collections.singletonMap("k", 1);
    person.color = Color.BLUE;
    person.visits = 0; // the default, so omitted

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    encoder().encode(person, out);

    assertArrayEquals(new byte[] {
        0x08, (byte) 0x96, 0x01,                    // 1: varint 150
        0x12, 0x02, 'a', 'b',                       // 2: "ab"
        0x1A, 0x03, 0x0A, 0x01, 'x',                // 3: nested Address{1: "x"}
        0x22, 0x05, 0x0A, 0x01, 'k', 0x10, 0x01,    // 4: map entry {1: "k", 2: 1}
        0x28, 0x07,                                 // 5: ProtoEnum number, not ordinal
    }, out.toByteArray());
  }

  @Test
  public void typeWithNoEncoderFails() {
    ProtobufDataEncoder encoder = encoder();
    // At the top level, and nested (through the fallback encoder).
    assertThrows(EncodingException.class, () -> encoder.encode("text", new ByteArrayOutputStream()));
    Person person = new Person();
    // A bare Object as a map value has no encoder registered for it.
    person.scores = Collections.singletonMap("k", new Object());
    assertThrows(EncodingException.class, () -> encoder.encode(person, new ByteArrayOutputStream()));
  }
}
