/*
 * Wraps an IOException with a numeric status code, which is appended to the message and also kept
 * in a field.
 */
package image.codec;

import java.io.IOException;

/**
 * An {@link java.io.IOException} that includes a status code.
 */
public final class StatusCodeException extends IOException {
  private static final long serialVersionUID = 1L;

  private final int statusCode;

  public StatusCodeException(String message, int statusCode, IOException originalException) {
    super(message + ", status code: " + statusCode, originalException);
    this.statusCode = statusCode;
  }

}
