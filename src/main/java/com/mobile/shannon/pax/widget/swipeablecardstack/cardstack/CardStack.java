package com.mobile.shannon.pax.widget.swipeablecardstack.cardstack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import java.util.ArrayDeque;

/**
 * A stack of cards, one an item of its adapter, each made from the content layout: the top card
 * (and, unless the adapter shows the first only, the next one behind it) shows. Dragging the top
 * card a quarter of the width to a side, or discardTop, takes it off; undo puts the last one back,
 * reset starts again from the first. With loop on (the stack's or its adapter's) the first card
 * follows the last.
 */
public class CardStack extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private int contentResource;
    private boolean enableLoop;
    private CardAdapter<?> adapter;
    private int index;
    private final ArrayDeque<Integer> discarded = new ArrayDeque<>();
    private float downX;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            show();
        }
    };

    public CardStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentResource(int layoutId) {
        contentResource = layoutId;
    }

    public void setEnableLoop(boolean enableLoop) {
        this.enableLoop = enableLoop;
    }

    public boolean getEnableLoop() {
        return enableLoop;
    }

    public void setAdapter(CardAdapter<?> adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reset();
    }

    /** The position of the top card; the adapter's count when none is left. */
    public int getTopIndex() {
        return index;
    }

    /** Takes the top card off to the side (LEFT or RIGHT). */
    public void discardTop(int direction) {
        if (adapter == null || index >= adapter.getCount()) return;
        discarded.push(index);
        index++;
        if (index >= adapter.getCount() && (enableLoop || adapter.getEnableLoop())) index = 0;
        show();
    }

    public void undo() {
        if (discarded.isEmpty()) return;
        index = discarded.pop();
        show();
    }

    public void reset() {
        discarded.clear();
        index = 0;
        show();
    }

    private void show() {
        removeAllViews();
        if (adapter == null) return;
        int shown = adapter.getShowFirstOnly() ? 1 : 2;
        // The card behind first, the top card last (drawn over it).
        for (int i = Math.min(index + shown, adapter.getCount()) - 1; i >= index; i--) {
            View card = adapter.getView(i, LayoutInflater.from(getContext()).inflate(contentResource, this, false), this);
            if (i > index) card.setTranslationY(24f);
            addView(card);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > getWidth() / 8f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View top = getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
        if (top == null) return false;
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
                top.setTranslationX(0f);
                if (Math.abs(dx) > getWidth() / 4f) discardTop(dx > 0 ? RIGHT : LEFT);
                return true;
            default:
                top.setTranslationX(0f);
                return true;
        }
    }

    /** The adapter of a card stack: the cards' items, and whether the stack loops and shows its first card only. */
    public abstract static class CardAdapter<T> extends ArrayAdapter<T> {
        private boolean enableLoop;
        private boolean showFirstOnly = true;

        public CardAdapter(Context context) {
            super(context, 0);
        }

        public boolean getEnableLoop() {
            return enableLoop;
        }

        public void setEnableLoop(boolean enableLoop) {
            this.enableLoop = enableLoop;
        }

        public boolean getShowFirstOnly() {
            return showFirstOnly;
        }

        public void setShowFirstOnly(boolean showFirstOnly) {
            this.showFirstOnly = showFirstOnly;
        }
    }
}
