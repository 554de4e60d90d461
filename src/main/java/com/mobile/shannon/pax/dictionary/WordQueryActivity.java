/*
 * Drives the dictionary search screen, which has an input field, a list of past searches and a
 * list of suggestions for the current text. WordQueryBindingProvider creates the view binding
 * lazily on the first getBinding call, and initView wires the listeners and both RecyclerViews to
 * it. Typing is handled by SearchTextWatcher, which fills a list the suggestion adapter shares.
 * Picking a suggestion calls queryWord, which stores the word in WordSearchHistoryConfig and opens
 * the lookup through DictionaryNavigator.
 */
package com.mobile.shannon.pax.dictionary;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.PaxBaseActivity;
import com.mobile.shannon.pax.PaxCallback;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityWordQueryBinding;
import com.mobile.shannon.pax.widget.PowerfulEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

import com.blankj.utilcode.util.KeyboardUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import ui.extensions.ViewExtensionsKtKt;

/**
 * 查词页
 */
public final class WordQueryActivity extends PaxBaseActivity {

  public static final int defaultMode;

  static {
    defaultMode = 0;
  }

  public final @NotNull String pageName;

  @NotNull
  @Override
  public final String getPageName() {
    return pageName;
  }

  /**
   * The layout is inflated on first access and reused afterwards, so every getBinding call,
   * including those in the listener classes, shares one binding.
   */
  public final @NotNull Lazy<Object> bindingLazy;
  public final ActivityWordQueryBinding getBinding() {
    return (ActivityWordQueryBinding) bindingLazy.getValue();
  }

  /** The binding, as PaxCallback's cases 13 and 14 name it. */
  public final ActivityWordQueryBinding getMBinding() {
    return getBinding();
  }

  public WordQueryActivity() {
    pageName = "查词页";
    WordQueryBindingProvider wordQueryBindingProvider = new WordQueryBindingProvider(this, 0);
    bindingLazy = LazyKt.lazy(wordQueryBindingProvider);
  }

  @Override
  public final void finish() {
    super.finish();
    // Runs after super.finish, so the fade animation replaces the default exit transition.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @Override
  public final ViewBinding getViewBinding() {
    return getBinding();
  }

  @Override
  public final void initData() {
  }

  @Override
  public final void initView() {
    // SearchTextWatcher, the suggestion adapter and its click lambda all share this one list
    // instance; replacing it would disconnect them from each other.
    final ArrayList<String> resultList = new ArrayList<>();

    // 取消按钮
    getBinding().mCancelBtn.setOnClickListener(new WordQueryClickListener(this, 0));

    // 输入框
    {
      PowerfulEditText searchEt = getBinding().mWordConsultEt;
      searchEt.setOnEditorActionListener(new EditorActionListener(searchEt, this));
      searchEt.addTextChangedListener(new SearchTextWatcher(this, resultList));
    }

    // 清空历史按钮
    getBinding().mClearHistoryBtn.setOnClickListener(new WordQueryClickListener(this, 1));

    // 搜索历史
    {
      RecyclerView wordHistoryList = getBinding().mWordHistoryList;
      wordHistoryList.setHasFixedSize(true);
      wordHistoryList.setLayoutManager(new LinearLayoutManager(this));
      DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
      // If the drawable cannot be loaded, the divider keeps its default drawable.
      Drawable shapeDrawable2 = getDrawable(R.drawable.shape_divider_light_gray);
      if (shapeDrawable2 != null) {
        divider.setDrawable(shapeDrawable2);
      }
      wordHistoryList.addItemDecoration(divider);
      // The history is copied into a CopyOnWriteArrayList, so clearing or removing items in the
      // adapter's data leaves the list from historyItems untouched.
      CopyOnWriteArrayList<String> historyList = new CopyOnWriteArrayList<>((Collection<String>) WordSearchHistoryConfig.instance.historyItems());
      WordConsultHistoryListAdapter historyAdapter = new WordConsultHistoryListAdapter(R.layout.item_word_consult_history_list, historyList);
      historyAdapter.itemClickCallback = new PaxCallback(13, this, historyAdapter);
      historyAdapter.itemChildClickCallback = new HistoryItemRemover(historyAdapter);
      // The container's starting visibility follows the copied data, so an empty history is hidden
      // before the adapter is attached.
      if (historyAdapter.getData().isEmpty()) {
        ViewExtensionsKtKt.setGoneIf(getBinding().mWordHistoryListContainer, true);
      } else {
        ViewExtensionsKtKt.setVisibleIf(getBinding().mWordHistoryListContainer, true);
      }
      wordHistoryList.setAdapter(historyAdapter);
    }

    // 联想词列表
    {
      RecyclerView inputSuggestionList = getBinding().mInputSuggestionList;
      inputSuggestionList.setHasFixedSize(true);
      inputSuggestionList.setLayoutManager(new LinearLayoutManager(this));
      DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
      Drawable shapeDrawable2 = getDrawable(R.drawable.shape_divider_light_gray);
      if (shapeDrawable2 != null) {
        divider.setDrawable(shapeDrawable2);
      }
      inputSuggestionList.addItemDecoration(divider);
      WordInputSuggestionListAdapter inputSuggestionListAdapter = new WordInputSuggestionListAdapter(R.layout.item_input_suggest_list, resultList);
      // The position indexes resultList directly, which relies on the adapter and the list holding
      // the same items in the same order.
      inputSuggestionListAdapter.setOnItemClickListener((adapter, view, position) -> queryWord(resultList.get(position)));
      inputSuggestionList.setAdapter(inputSuggestionListAdapter);
    }
  }

  /** Looks the word up (DictionaryNavigator's dialog) and records it in the search history; blank text is not looked up. */
  public final void queryWord(String word) {
    // A blank or whitespace-only word returns before anything is recorded or the keyboard is
    // touched.
    if (StringsKt.isBlank(word)) return;
    WordSearchHistoryConfig.instance.addHistory(word);
    // Focus is cleared and the keyboard hidden before the lookup opens, so the soft input does not
    // stay over it.
    getBinding().mWordConsultEt.clearFocus();
    KeyboardUtils.hideSoftInput(getBinding().mWordConsultEt);
    DictionaryNavigator.INSTANCE.lookUpWord(this, word, null);
  }
}
