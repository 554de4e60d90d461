// Stands in for jieba-android's SegToken (jackmego.com.jieba_android): a word and its offsets.
package jackmego.com.jieba_android;

public class SegToken {
    public String word;
    public int startOffset;
    public int endOffset;

    public SegToken(String word, int startOffset, int endOffset) {
        this.word = word;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
