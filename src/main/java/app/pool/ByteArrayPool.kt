package app.pool

/** The byte array pool the image readers borrow from: Glide's ArrayPool. */
typealias ByteArrayPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
