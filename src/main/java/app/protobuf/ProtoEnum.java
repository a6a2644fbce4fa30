/*
 * getNumber gives the value written on the wire for each enum constant.
 */
package app.protobuf;

/**
 * An enum that carries its own protobuf number, written in place of its ordinal.
 */
public interface ProtoEnum {
  int getNumber();
}
