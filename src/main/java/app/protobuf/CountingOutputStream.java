package app.protobuf;

import androidx.annotation.NonNull;

import java.io.OutputStream;

/**
 * An {@link java.io.OutputStream} that simply counts the number of bytes written and doesn't write
 * anything to anywhere.
 */
public final class CountingOutputStream extends OutputStream {

  /**
   * Running byte total. This class never resets it.
   */
  public long count = 0;

  @Override
  public void write(int b) {
    count++;
  }

  @Override
  public void write(byte[] b) {
    count += b.length;
  }

  @Override
  public void write(@NonNull byte[] b, int off, int len) {
    // Same range checks as OutputStream.write, so an invalid range fails here as it would on a
    // real stream.
    if ((off < 0) || (off > b.length) || (len < 0) ||
            ((off + len) > b.length) || ((off + len) < 0)) {
      throw new IndexOutOfBoundsException();
    }
    count += len;
  }
}
