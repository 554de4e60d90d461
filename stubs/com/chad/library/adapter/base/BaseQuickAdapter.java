// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), which no registry here
// serves: a RecyclerView adapter over a list, each row inflated from one layout and filled by
// convert, with row-click and row-long-press listeners, expandable rows and the next page asked for at the last row. Rows are plain BaseViewHolders.
// A header view may stand above the rows (positions given to listeners are those of the rows).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private final int mLayoutResId;
    private List<T> mData;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /** The footer shown while a next page loads (this stand-in shows no footer, so it is only kept). */
    private LoadMoreView mLoadMoreView;
    /** The context of the list the rows are shown in (set once rows are created). */
    protected Context mContext;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Returns true when it consumed the long press. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** A tap on a view of a row that the row registered (BaseViewHolder.addOnClickListener). */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** Asked for the next page when the last row is shown. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private RequestLoadMoreListener mLoadMoreListener;
    /** A next page was asked for and has not come; no more pages will come. */
    private boolean mLoadingMore, mLoadMoreEnded;

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Rows whose layouts the adapter picks by type (onCreateDefViewHolder). */
    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** Makes this the adapter of recyclerView. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public List<T> getData() {
        return mData;
    }

    /** Shows data instead of the rows so far (null: no rows); its next page may be asked for again. */
    @SuppressWarnings("unchecked")
    public void setNewData(List<? extends T> data) {
        mData = data == null ? new ArrayList<>() : (List<T>) data;
        mLoadingMore = false;
        mLoadMoreEnded = false;
        notifyDataSetChanged();
    }

    /** The row at position, or null outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * The view shown while the list has no rows: as in the library, the list's one row (header and
     * footer hide). A view already placed in the screen's layout stays there, shown or hidden.
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyView == null) registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (mEmptyInLayout) mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        mEmptyView = emptyView;
        mEmptyInLayout = emptyView != null && emptyView.getParent() != null;
        notifyDataSetChanged();
    }

    private boolean mEmptyInLayout;
    protected static final int EMPTY_VIEW = 0x00000555;

    private boolean showsEmpty() {
        return mUseEmpty && mEmptyView != null && !mEmptyInLayout && mData.isEmpty();
    }

    private boolean mUseEmpty = true;

    /** Whether the empty view stands in the list while it has no rows. */
    public void isUseEmpty(boolean isUseEmpty) {
        mUseEmpty = isUseEmpty;
    }

    /** As the library: when the rows go from none to some (or back), the whole list is shown anew. */
    private void sizeChanged(int size) {
        if (mData.size() == size) notifyDataSetChanged();
    }

    private View mEmptyView;

    public View getEmptyView() {
        return mEmptyView;
    }

    /** Adds a row at the end. */
    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(headerCount() + mData.size() - 1);
        sizeChanged(1);
    }

    /** Inserts a row at position. */
    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(headerCount() + position);
        sizeChanged(1);
    }

    /** Adds rows at the end. */
    public void addData(java.util.Collection<? extends T> data) {
        mData.addAll(data);
        notifyItemRangeInserted(headerCount() + mData.size() - data.size(), data.size());
        sizeChanged(data.size());
    }

    /** Inserts rows at position. */
    public void addData(int position, java.util.Collection<? extends T> data) {
        mData.addAll(position, data);
        notifyItemRangeInserted(headerCount() + position, data.size());
        sizeChanged(data.size());
    }

    /** Replaces the row at index. */
    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(headerCount() + index);
    }

    /** The empty view inflated from layoutResId in parent. */
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        setEmptyView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** How many rows before the end the next page is asked for (this stand-in asks at the last row). */
    public void setPreLoadNumber(int preLoadNumber) {
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public final OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    /** A next page was asked for and has not come yet. */
    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /** A page has arrived: the next is asked for when the last row shows again. */
    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    /** No more pages will come (gone: hide the footer; this stand-in has no footer). */
    public void loadMoreEnd(boolean gone) {
        mLoadingMore = false;
        mLoadMoreEnded = true;
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** The view above the rows, or null. */
    private View mHeaderView;
    protected static final int HEADER_VIEW = 0x10000111;

    public void addHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    protected int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) return EMPTY_VIEW;
        if (mFooterView != null && position == headerCount() + mData.size()) return FOOTER_VIEW;
        return position < headerCount() ? HEADER_VIEW : getDefItemViewType(position - headerCount());
    }

    /** The type of the row at position (of the data); one type unless a subclass tells them apart. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** A holder for a row of viewType: by default the adapter's one layout. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) return (K) new BaseViewHolder(mHeaderView);
        if (viewType == FOOTER_VIEW) return (K) new BaseViewHolder(mFooterView);
        if (viewType == EMPTY_VIEW) return (K) new BaseViewHolder(mEmptyView);
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int adapterPosition) {
        if (holder.getItemViewType() == HEADER_VIEW || holder.getItemViewType() == FOOTER_VIEW || holder.getItemViewType() == EMPTY_VIEW) return;
        int position = adapterPosition - headerCount();
        // As in the library, the row listeners are set before convert, which may set its own.
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition() - headerCount();
            if (mOnItemClickListener != null && current >= 0) {
                mOnItemClickListener.onItemClick(this, v, current);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int current = holder.getAdapterPosition() - headerCount();
            return mOnItemLongClickListener != null && current >= 0
                    && mOnItemLongClickListener.onItemLongClick(this, v, current);
        });
        holder.adapter = this;
        convert(holder, mData.get(position));
        if (position == mData.size() - 1 && mLoadMoreListener != null && !mLoadingMore && !mLoadMoreEnded) {
            mLoadingMore = true;
            holder.itemView.post(mLoadMoreListener::onLoadMoreRequested);
        }
    }

    /** Shows the sub-items of the IExpandable row at position below it. */
    @SuppressWarnings("unchecked")
    public void expand(int position) {
        T item = getItem(position);
        if (!(item instanceof com.chad.library.adapter.base.entity.IExpandable)) return;
        com.chad.library.adapter.base.entity.IExpandable<T> expandable = (com.chad.library.adapter.base.entity.IExpandable<T>) item;
        if (expandable.isExpanded() || expandable.getSubItems() == null) return;
        expandable.setExpanded(true);
        mData.addAll(position + 1, expandable.getSubItems());
        notifyDataSetChanged();
    }

    /** Hides the sub-items (and theirs) of the IExpandable row at position. */
    @SuppressWarnings("unchecked")
    public void collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof com.chad.library.adapter.base.entity.IExpandable)) return;
        com.chad.library.adapter.base.entity.IExpandable<T> expandable = (com.chad.library.adapter.base.entity.IExpandable<T>) item;
        if (!expandable.isExpanded() || expandable.getSubItems() == null) return;
        for (T sub : expandable.getSubItems()) {
            int at = mData.indexOf(sub);
            if (at >= 0) {
                collapse(at);
                mData.remove(at);
            }
        }
        expandable.setExpanded(false);
        notifyDataSetChanged();
    }

    /** Row animations: this stand-in plays none, so the type is only accepted. */
    public static final int SLIDEIN_LEFT = 0x00000004;

    public void openLoadAnimation(int animationType) {
    }

    public void isFirstOnly(boolean firstOnly) {
    }

    /** The view below the rows. */
    private View mFooterView;
    protected static final int FOOTER_VIEW = 0x10000333;

    public void addFooterView(View footer) {
        mFooterView = footer;
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        mHeaderView = null;
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        mFooterView = null;
        notifyDataSetChanged();
    }

    /** Removes the row at position (an index out of range throws, as in the library). */
    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + headerCount());
        sizeChanged(0);
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) return 1;
        return headerCount() + mData.size() + (mFooterView == null ? 0 : 1);
    }
}
