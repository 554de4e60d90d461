/*
 * Forwards a click on a word book view to the adapter's onWordListClick callback, passing the
 * WordListInfo captured at construction.
 */
package com.mobile.shannon.pax.study.home;

import android.view.View;

import com.mobile.shannon.pax.entity.word.WordListInfo;

public final class WordBookClickListener implements View.OnClickListener {
    public final int kind;
    public final WordBookHorizontalAdapter adapter;
    public final WordListInfo info;

    public WordBookClickListener(WordBookHorizontalAdapter wordBookHorizontalAdapter, WordListInfo wordListInfo, int i) {
        this.kind = i;
        this.adapter = wordBookHorizontalAdapter;
        this.info = wordListInfo;
    }

    @Override
    public final void onClick(View view) {
        // Both branches run the same steps, so kind does not change what a click does.
        switch (this.kind) {
            case 0: {
                // The callback is read from the adapter at click time, so setting or clearing it
                // later takes effect. A null callback makes the click do nothing.
                WordListClickAction callback = this.adapter.onWordListClick;
                if (callback != null) {
                    callback.invoke(this.info);
                }
                return;
            }
            default: {
                WordListClickAction callback = this.adapter.onWordListClick;
                if (callback != null) {
                    callback.invoke(this.info);
                }
                return;
            }
        }
    }
}
