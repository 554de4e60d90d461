package s4;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * How a slider captcha draws its puzzle block (the program's own class under this name): c gives
 * the block's outline for a block size, b the paint of the hole the block leaves, and a decorates
 * the moving block drawn along that outline.
 */
public abstract class d_2 {
    public abstract void a(Canvas canvas, Path path);

    public abstract Paint b();

    public abstract Path c(int blockSize);
}
