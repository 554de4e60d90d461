/*
 * Configures CacheConfigBase for dictionary search history, shared through one static instance
 * that WordQueryActivity uses to add, read and clear entries.
 */
package com.mobile.shannon.pax.dictionary;

import com.mobile.shannon.pax.common.CacheConfigBase;

import org.jetbrains.annotations.NotNull;

public final class WordSearchHistoryConfig extends CacheConfigBase {

  public static final WordSearchHistoryConfig instance = new WordSearchHistoryConfig();

  @Override
  public final @NotNull String keySuffix() {
    return "_WORD_SEARCH_HISTORY";
  }

  @Override
  public final int maxSize() {
    return 10;
  }
}
