/*
 * Supplies values for the writer home search activity, chosen by the type given at construction.
 * Type 0 inflates activity_writer_home_search, looks up thirteen child views, and builds an
 * ActivityWriterHomeSearchBinding, throwing if any of them is missing. Type 1 clears the stored
 * search history and the history list the activity shows. Every other type builds a new catalogue
 * of searchable functions, where each entry pairs a fixed key with an icon resource and a list of
 * matching keywords.
 */
package com.mobile.shannon.pax.home.writer.search;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityWriterHomeSearchBinding;
import com.mobile.shannon.pax.widget.PowerfulEditText;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

import kotlin.Triple;
import kotlin.Unit;

public final class WriterHomeSearchFactory implements kotlin.jvm.functions.Function0<Object> {
    public final int type;

    public final WriterHomeSearchActivity activity;

    public WriterHomeSearchFactory(WriterHomeSearchActivity writerHomeSearchActivity, int type) {
        this.type = type;
        this.activity = writerHomeSearchActivity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Activity activity = this.activity;

        // 0 builds the binding, 1 clears the history, and any other value, not just 2, returns the
        // function catalogue.
        switch (type) {
            case 0: {
                int defaultInt = WriterHomeSearchActivity.DEFAULT_INT;
                // Inflating without a parent and without attaching leaves the root detached, so it
                // can be handed back inside the binding.
                View inflate = ((WriterHomeSearchActivity) activity).getLayoutInflater().inflate(R.layout.activity_writer_home_search, null, false);
                // viewId is set before every lookup, so the exception after the nested checks
                // names the first view that was not found. The order runs from the back button
                // down to the search title container, and a missing mDocList, for example, leaves
                // viewId at R.id.mDocList.
                int viewId = R.id.mBackBtn;

                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, viewId);
                if (imageView != null) {
                    viewId = R.id.mCancelBtn;

                    QuickSandFontTextView quickSandFontTextView = (QuickSandFontTextView) ViewBindings.findChildViewById(inflate, viewId);
                    if (quickSandFontTextView != null) {
                        viewId = R.id.mClearHistoryBtn;

                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, viewId);
                        if (imageView2 != null) {
                            viewId = R.id.mDocContainer;

                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, viewId);

                            if (linearLayoutCompat != null) {
                                viewId = R.id.mDocList;

                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, viewId);

                                if (recyclerView != null) {
                                    viewId = R.id.mEmptyHintLayout;

                                    LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, viewId);

                                    if (linearLayoutCompat2 != null) {
                                        viewId = R.id.mEmptyHintTv;

                                        QuickSandFontTextView quickSandFontTextView2 = (QuickSandFontTextView) ViewBindings.findChildViewById(inflate, viewId);
                                        if (quickSandFontTextView2 != null) {
                                            viewId = R.id.mFunctionContainer;

                                            LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, viewId);
                                            if (linearLayoutCompat3 != null) {
                                                viewId = R.id.mFunctionList;

                                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, viewId);
                                                if (recyclerView2 != null) {
                                                    viewId = R.id.mHistoryContainer;

                                                    LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, viewId);

                                                    if (linearLayoutCompat4 != null) {
                                                        viewId = R.id.mHistoryList;

                                                        RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(inflate, viewId);

                                                        if (recyclerView3 != null) {
                                                            viewId = R.id.mSearchEt;

                                                            PowerfulEditText powerfulEditText = (PowerfulEditText) ViewBindings.findChildViewById(inflate, viewId);
                                                            if (powerfulEditText != null) {
                                                                viewId = R.id.mSearchTitleContainer;

                                                                // The title container must be present for the
                                                                // binding to be built, but the binding itself
                                                                // receives the root cast to LinearLayout plus the
                                                                // twelve views found before it.
                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, viewId);

                                                                if (linearLayout != null) {
                                                                    return new ActivityWriterHomeSearchBinding((LinearLayout) inflate, imageView, quickSandFontTextView, imageView2, linearLayoutCompat, recyclerView, linearLayoutCompat2, quickSandFontTextView2, linearLayoutCompat3, recyclerView2, linearLayoutCompat4, recyclerView3, powerfulEditText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only after a failed lookup; getResourceName turns the numeric id into a
                // readable resource name for the NullPointerException message.
                String resourceName = inflate.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                int defaultInt = WriterHomeSearchActivity.DEFAULT_INT;
                // The stored history is cleared first. When the activity holds no history adapter,
                // only that stored history is cleared and nothing on screen changes.
                WriterSearchHistory.instance.clearHistory();
                WriterHomeSearchActivity.WriterHomeSearchHistoryAdapter writerHomeSearchHistoryAdapter = ((WriterHomeSearchActivity) activity).searchHistoryAdapter;
                if (writerHomeSearchHistoryAdapter != null) {
                    // The adapter's list is emptied in place, which the adapter does not notice
                    // until notifyDataSetChanged asks it to redraw every row; skipping that call
                    // would leave old rows showing.
                    writerHomeSearchHistoryAdapter.getData().clear();
                    writerHomeSearchHistoryAdapter.notifyDataSetChanged();
                }
                // Returns Unit so this branch still fits the Object result of Function0.
                return Unit.INSTANCE;
            }
            default: {
                int defaultInt = WriterHomeSearchActivity.DEFAULT_INT;
                // Each Triple holds a fixed key, an icon id, and a keyword list. Six of the keys
                // have the same text as entries in WriterOptions.labels, while the removal label
                // there has no entry here. Every keyword list starts with the localized name from
                // the activity's resources, which follows the current locale, and then the key
                // itself and related terms. Some keywords appear in several entries; "论文" appears
                // in four. Two pairs of entries share an icon, and one entry uses a mipmap rather
                // than a drawable. Each call builds new lists and looks up the strings again.
                return kotlin.collections.CollectionsKt.arrayListOf(new Triple[]{
                        new Triple("生成", R.drawable.ic_inspire_blue, kotlin.collections.CollectionsKt.arrayListOf(new String[]{activity.getString(R.string.aigc_generation), "生成", "智能", "AI", "写作", "改写", "翻译"})),
                        new Triple("纠错校对", R.drawable.ic_yes_bold_green, kotlin.collections.CollectionsKt.arrayListOf(new String[]{activity.getString(R.string.proofread), "纠错校对", "论文", "智能", "AI"})),
                        new Triple("基础改写", R.drawable.ic_gaixie, kotlin.collections.CollectionsKt.arrayListOf(new String[]{activity.getString(R.string.basic_rewrite), "基础改写"})),
                        new Triple("学术改写", R.drawable.ic_xueshugaixie, kotlin.collections.CollectionsKt.arrayListOf(new String[]{activity.getString(R.string.academic_rewrite), "学术改写", "智能", "降重", "AI", "写作"})),
                        new Triple("强力改写", R.drawable.ic_gaixie1, kotlin.collections.CollectionsKt.arrayListOf(new String[]{activity.getString(R.string.max_rewrite), "强力改写", "降重"})),
                        new Triple("续写", R.drawable.ic_xuxie, kotlin.collections.CollectionsKt.arrayListOf(new String[]{activity.getString(R.string.autowrite), "续写", "生成", "写作"})),
                        new Triple("翻译", R.drawable.ic_translate1, kotlin.collections.CollectionsKt.arrayListOf(new String[]{activity.getString(R.string.translate), "翻译"})),
                        new Triple("万方查重", R.mipmap.ic_wanfang1, kotlin.collections.CollectionsKt.arrayListOf(new String[]{activity.getString(R.string.wanfangchachong), "万方查重", "论文"})),
                        new Triple("英文查重", R.drawable.ic_chachong, kotlin.collections.CollectionsKt.arrayListOf(new String[]{activity.getString(R.string.english_check), "英文查重", "论文"})),
                        new Triple("免费查重", R.drawable.ic_chachong, kotlin.collections.CollectionsKt.arrayListOf(new String[]{activity.getString(R.string.free_check), "免费查重", "论文"})),
                        new Triple("英文论文润色", R.drawable.ic_runse1, kotlin.collections.CollectionsKt.arrayListOf(new String[]{activity.getString(R.string.yingwenlunwenrunse), "英文论文润色"})),
                        new Triple("留学文书润色", R.drawable.ic_runse1, kotlin.collections.CollectionsKt.arrayListOf(new String[]{activity.getString(R.string.liuxuewenshurunse), "留学文书润色"}))});
            }
        }
    }
}
