package app.common

import java.io.FilterInputStream
import java.io.InputStream

/** An image's source stream, as handed to the image reader. */
class WrappedInputStream(input: InputStream) : FilterInputStream(input)
