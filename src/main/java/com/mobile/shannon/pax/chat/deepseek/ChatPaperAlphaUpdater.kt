package com.mobile.shannon.pax.chat.deepseek

class ChatPaperAlphaUpdater(private val fragment: ChatPaperFragment) : (CharSequence?, Int, Int, Int?) -> Unit {

    /**
     * 实现方法：根据输入内容更新发送按钮的透明度
     * @param text 文本内容，可能为null。
     * @param start 文本编辑开始的位置。
     * @param before 编辑前被替换的文本长度。
     * @param count 编辑后新文本的长度，可能为null。
     * @return 无返回值。
     */
    override fun invoke(text: CharSequence?, start: Int, before: Int, count: Int?) {
        // Input that is null or only whitespace dims the button to 0.2; it stays clickable, and
        // the click shows a hint instead.
        fragment.binding.sendButton.alpha = if (text.isNullOrBlank()) 0.2F else 1F
    }
}
