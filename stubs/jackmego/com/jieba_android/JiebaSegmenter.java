// Stands in for jieba-android (jackmego.com.jieba_android, Chinese word segmentation; no registry
// here serves it). init loads the segmenter's dictionary in the library; this stand-in has none.
package jackmego.com.jieba_android;

import android.content.Context;

public class JiebaSegmenter {
    public static void init(Context context) {
    }
}
