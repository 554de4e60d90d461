package com.bumptech.glide.load.data

import app.bitmap.BufferedImageInputStream
import app.common.WrappedInputStream
import app.pool.ByteArrayPool

/** An image stream that can be rewound: [b] buffers it, marked at its start (up to 5 MB). */
class i_2(stream: WrappedInputStream?, pool: ByteArrayPool?) {
    @JvmField
    val b: BufferedImageInputStream = BufferedImageInputStream(stream).apply { mark(5 * 1024 * 1024) }
}
