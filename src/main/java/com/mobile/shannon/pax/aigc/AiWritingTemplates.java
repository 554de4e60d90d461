/*
 * Static holder for the fixed list of AI writing functions, built once when the class is first
 * initialised. The class is abstract and holds only static state.
 */
package com.mobile.shannon.pax.aigc;

import android.graphics.Color;

import com.bumptech.glide.e;
import com.mobile.shannon.pax.R;

import java.util.ArrayList;


public abstract class AiWritingTemplates {
    /**
     * Raw, mutable ArrayList shared by every reader. Positions follow the array order below, and
     * any change made through this field is seen by all callers.
     */
    public static final ArrayList templates;

    static {
        // Each entry passes a Chinese name, an id string, a title and a description (each as
        // Chinese and English text through e.h), a drawable or -1, two colours and a
        // one-character label. The two entries with a drawable give white and no label.
        AIGCFunction[] aIGCFunctionArr = new AIGCFunction[]{new AIGCFunction("降低重复", "reduce_repitition", e.h("超级改写\uD83D\uDD25", "Super Rephrase\uD83D\uDD25"), e.h("降低与原文的内容重复度\n注：超级改写字数消耗 ≈ 输入字数*4", "Restate ideas.\nPS: Super Rephrase's words cost ≈ Input words *4"), -1, Color.parseColor("#22bfbfbf"), Color.WHITE, "改"), new AIGCFunction("长篇", "research_paper_body", e.h("长篇", "Article"), e.h("从主题到大纲/全文", "Create articles on a subject."), -1, Color.parseColor("#1FBB6BD9"), Color.parseColor("#BB6BD9"), "长"), new AIGCFunction("短篇", "short_inspiration", e.h("短篇", "Essay"), e.h("输入题目，获得800字内的短文", "Create articles on a subject within 800 words."), -1, Color.parseColor("#1F1D6FE7"), Color.parseColor("#1D6FE7"), "短"), new AIGCFunction("超级翻译", "super_translator", e.h("超级翻译\uD83D\uDD25", "Super Translator\uD83D\uDD25"), e.h("强大的智能翻译，效果耳目一新\n注：超级翻译字数消耗 ≈ 输入字数*2", "Super translator can produce some seriously awesome results!\nPS: Super Translator's words cost ≈ Input words *2"), -1, Color.parseColor("#22bfbfbf"), Color.WHITE, "译"), new AIGCFunction("风格润色", "tone_convert", e.h("风格润色", "Style Converter"), e.h("将内容润色为指定风格", "Convert the writing style."), -1, Color.parseColor("#1FEB3471"), Color.parseColor("#EB3471"), "润"), new AIGCFunction("单句扩写", "multi_language_expand", e.h("单句扩写", "Sentence Expander"), e.h("输入主题句，扩写为一整段", "Expand an idea into paragraphs."), -1, Color.parseColor("#1F76164D"), Color.parseColor("#76164D"), "扩"), new AIGCFunction("摘要生成", "gen_summary", e.h("摘要", "Summary"), e.h("获得原文的摘要", "Briefly summarise the content."), -1, Color.parseColor("#1F1D6FE7"), Color.parseColor("#1D6FE7"), "摘"), new AIGCFunction("小红书标题", "xiaohongshu_title", e.h("小红书标题", "Red Title"), e.h("小红书爆款笔记标题", "Create attractive Red Titles."), R.drawable.ic_xiaohongshu_text, Color.parseColor("#F85861"), Color.WHITE, null), new AIGCFunction("小红书笔记", "xiaohongshu_content", e.h("小红书正文", "Red Text"), e.h("小红书爆款笔记正文", "Create appealing RED Text."), R.drawable.ic_xiaohongshu_text, Color.parseColor("#F85861"), Color.WHITE, null), new AIGCFunction("指令生成", "command_generate", e.h("指令生成", "Command"), e.h("输入个性化需求，一键获取内容", "Create customized content based on your input."), -1, Color.parseColor("#1FFEA463"), Color.parseColor("#FEA463"), "令")};
        // The ten entries are placed into the list in array order. Colours such as #1FBB6BD9 use
        // the eight-digit ARGB form: alpha 0x1F is 31 of 255, about 12% opacity, over the same RGB
        // as the paired #BB6BD9. parseColor throws IllegalArgumentException on a malformed string,
        // which would fail class initialisation.
        ArrayList list = kotlin.collections.CollectionsKt.arrayListOf(aIGCFunctionArr);

        // The field is assigned last, so it is only set once the whole list is built. If an
        // exception is thrown above, the first access fails with ExceptionInInitializerError and
        // later accesses throw NoClassDefFoundError.
        templates = list;
    }
}
