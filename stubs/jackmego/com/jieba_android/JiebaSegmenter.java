// Stands in for jieba-android (jackmego.com.jieba_android, Chinese word segmentation; no registry
// here serves it). init loads the segmenter's dictionary in the library; this stand-in has none,
// so process gives every character that is not white space as a token of its own.
package jackmego.com.jieba_android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JiebaSegmenter {
    public enum SegMode { INDEX, SEARCH }

    private static final JiebaSegmenter INSTANCE = new JiebaSegmenter();

    public static void init(Context context) {
    }

    public static JiebaSegmenter getJiebaSegmenterSingleton() {
        return INSTANCE;
    }

    public List<SegToken> process(String paragraph, SegMode mode) {
        List<SegToken> tokens = new ArrayList<>();
        for (int i = 0; i < paragraph.length(); i++) {
            if (!Character.isWhitespace(paragraph.charAt(i))) {
                tokens.add(new SegToken(paragraph.substring(i, i + 1), i, i + 1));
            }
        }
        return tokens;
    }
}
