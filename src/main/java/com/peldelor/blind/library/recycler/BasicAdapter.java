/*
 * Extends the list adapter with synthetic rows: an optional header at position 0 and one trailing
 * row after the data, which is either a loading row or a no-more row. getItemViewType and
 * getItemCount share the headView, canLoading and canShowNone state to map adapter positions onto
 * data indices, and data rows are handed to subclasses with the header offset removed. Binding the
 * loading row calls doLoading, which fires the OnLoadingListener once until setCanLoading clears
 * the loading flag. The click helpers debounce repeats and report header-adjusted positions.
 */
package com.peldelor.blind.library.recycler;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelor.blind.library.recycler.view.LoadingView;
import com.peldelor.blind.library.recycler.view.NoMoreView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class BasicAdapter<M, VH extends RecyclerView.ViewHolder> extends DataAdapter<M, RecyclerView.ViewHolder> {

    /**
     * A second click on the same view within this many milliseconds of the last accepted click is
     * dropped by onItemClick.
     */
    private static final long TIME_INTERVAL = 500;                  // 连续点击时间间隔, 单位毫秒

    private View headView;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the adapter; the deferred notifications from setCanLoading and setCanShowNone run there.
     */
    private Handler handler = new Handler();
    private OnLoadingListener loadingListener;

    /**
     * Called for every view type except the header, loading and none types, so types returned by
     * getChildViewType must avoid the values 1 to 3.
     */
    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int viewType, int position, List<Object> payloads);

    private boolean canLoading = false;
    private boolean canShowNone = false;
    /**
     * Set when doLoading fires the listener and cleared by setCanLoading, so rebinding the loading
     * row does not request more data twice.
     */
    private boolean loading = false;

    /**
     * 过滤快速点击
     */
    private long mLastClickTime = 0;
    private View mLastClickView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE.ITEM_TYPE_HEAD_VIEW:
                return new CommonViewHolder(headView);

            case ITEM_TYPE.ITEM_TYPE_LOADING:
                return new CommonViewHolder(onCreateLoadingView(parent));

            case ITEM_TYPE.ITEM_TYPE_NONE:
                return new CommonViewHolder(onCreateNoneView(parent));

            default:
                return onCreateItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView calls this payload overload for every bind, and it does not delegate to the
        // two-argument overload.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM_TYPE.ITEM_TYPE_HEAD_VIEW:

                break;

            case ITEM_TYPE.ITEM_TYPE_LOADING:
                // 执行加载逻辑
                if (!loading) doLoading();
                break;

            case ITEM_TYPE.ITEM_TYPE_NONE:

                break;

            default:
                // Data rows receive the data index: with a header, adapter position 3 becomes
                // index 2.
                onBindItemViewHolder((VH) holder, viewType, headView != null ? position - 1 : position, payloads);
                break;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // 有头部, 调整下标, 头部下标为0
        if (headView != null) {
            // The position is decremented so that the rest of the method works in data indices.
            if (position == 0) {
                return ITEM_TYPE.ITEM_TYPE_HEAD_VIEW;
            } else position--;
        }

        // 显示加载
        if (canLoading && position == size())
            return ITEM_TYPE.ITEM_TYPE_LOADING;
        // 显示到头
        if (canShowNone && position == size())
            return ITEM_TYPE.ITEM_TYPE_NONE;
        // Only data indices below size() reach here. For example, with a header and 5 items,
        // position 6 maps to index 5, which was returned above as the trailing row if canLoading
        // or canShowNone is set. Loading wins when both flags are set, because it is checked
        // first.
        return getChildViewType(position);
    }

    /**
     * Subclasses override this to return their own type for a data index; by default every row is
     * type 0.
     */
    protected int getChildViewType(int position) {
        return ITEM_TYPE.ITEM_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Example: 5 items, a header and a trailing row give a count of 7.
        int count = size();
        // 如果有头部
        if(headView != null) count ++;
        // 可以加载更多时获取更多元素
        return canLoading || canShowNone ? count + 1 : count;
    }

    protected void onItemClick(int position, RecyclerView.ViewHolder holder, View itemView) {
        long currentTime = System.currentTimeMillis();

        // Only repeats on the same view are filtered, so a different view is accepted at once. A
        // dropped click does not update the timestamp, so the window runs from the last accepted
        // click: clicks at 1000 and 1300 drop the second, and a third at 1550 passes.
        if (currentTime - mLastClickTime < TIME_INTERVAL && itemView == mLastClickView) {
            return;
        }

        mLastClickTime = currentTime;
        mLastClickView = itemView;

        // Nothing is reported until setOnItemClickListener has supplied the RecyclerView.
        if (recyclerView != null && onItemClickListener != null) {
            int adapterPosition = recyclerView.getChildAdapterPosition(holder.itemView);
            // The first argument is the caller's position passed through unchanged; the last is
            // the holder's adapter position, minus one when a header exists.
            onItemClickListener.onItemClick(position, itemView, headView != null ? adapterPosition - 1 : adapterPosition);
        }
    }

    /**
     * Unlike onItemClick, this is not debounced.
     */
    protected void onItemLongClick(int position, RecyclerView.ViewHolder holder, View itemView) {
        if (recyclerView != null && onItemLongClickListener != null) {
            int adapterPosition = recyclerView.getChildAdapterPosition(holder.itemView);
            onItemLongClickListener.onItemClick(position, itemView, headView != null ? adapterPosition - 1 : adapterPosition);
        }
    }

    /**
     * 构建加载刷新 View
     *
     * @param parent parent
     * @return 加载 View
     */
    protected View onCreateLoadingView(ViewGroup parent) {
        return new LoadingView(parent.getContext());
    }

    /**
     * 构建到头啦视图
     *
     * @param parent parent
     * @return 空 View
     */
    protected View onCreateNoneView(ViewGroup parent) {
        return new NoMoreView(parent.getContext());
    }

    /**
     * 设置可加载更多
     * @param canLoading 可加载更多
     */
    public void setCanLoading(boolean canLoading) {
        // Also clears loading so that the next bind of the loading row can request data again; no
        // notification is sent, so the caller must refresh the list.
        this.canLoading = canLoading;
        this.loading = false;
    }

    /**
     * 设置可加载更多
     * @param canLoading 可加载更多
     * @param animation 是否播放动画
     */
    public synchronized void setCanLoading(boolean canLoading, boolean animation) {
        // The posted notification path runs only when the flag actually changes; otherwise this
        // behaves like the one-argument overload.
        boolean changed = this.canLoading != canLoading;

        if (animation && changed) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loading = false;
                    if (canLoading) {
                        BasicAdapter.this.canLoading = true;
                        // canLoading is set before notifying so that getItemCount already includes
                        // the new row.
                        notifyDataSetChanged();
                    } else {
                        // getItemCount still counts the loading row here, because canLoading is
                        // cleared after the notification: the row is its last position.
                        notifyItemRemoved(getItemCount() - 1);
                        BasicAdapter.this.canLoading = false;
                    }
                }
            });
        } else {
            this.canLoading = canLoading;
            this.loading = false;
        }
    }

    /**
     * 设置加载重新加载监听器
     * @param listener 监听器
     */
    public void setLoadingListener(OnLoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * 执行加载数据逻辑
     */
    protected void doLoading() {
        // Guards against repeated calls; only setCanLoading resets the flag.
        if (loading) return;
        loading = true;

        if (loadingListener != null) loadingListener.onLoadMore();
    }

    /**
     * 设置是否到头啦, 到头啦后显示没有更多数据
     * @param canBottom 是否到头啦
     */
    public void setCanShowNone(boolean canBottom) {
        // Returning early when nothing changes stops the posted insert or remove notifications
        // from firing twice for one row.
        if (canShowNone == canBottom)
            return;
        canShowNone = canBottom;
        // 需要显示到头啦
        if (canBottom) {
            // getItemCount is read when the runnable runs, not when this method is called; it
            // already counts the new row as its last position.
            handler.post(() -> {
                notifyItemInserted(getItemCount() - 1);
            });
        } else {
            // 不需要显示到头啦
            handler.post(() -> {
                // canShowNone is already false, so when canLoading is false getItemCount no longer
                // counts the row and equals its old index: 5 items and no header give 5.
                notifyItemRemoved(getItemCount());
            });
        }
    }

    public void setHeadView(View view) {
        // No notification is sent; once the list is refreshed, every adapter position shifts by
        // one.
        headView = view;
    }

    public boolean canLoadMore() {
        return canLoading;
    }

    /**
     * onCreateViewHolder and onBindViewHolder intercept values 1 to 3; 0 and any other value go to
     * the subclass.
     */
    @IntDef(flag = true, value = {
            ITEM_TYPE.ITEM_TYPE_NORMAL,
            ITEM_TYPE.ITEM_TYPE_HEAD_VIEW,
            ITEM_TYPE.ITEM_TYPE_LOADING,
            ITEM_TYPE.ITEM_TYPE_NONE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int ITEM_TYPE_NORMAL = 0;
        int ITEM_TYPE_HEAD_VIEW = 1;
        int ITEM_TYPE_LOADING = 2;
        int ITEM_TYPE_NONE = 3;
    }

    /**
     * Plain holder for the header, loading and none rows, which need no binding.
     */
    private static class CommonViewHolder extends RecyclerView.ViewHolder {
        CommonViewHolder(View itemView) {
            super(itemView);
        }
    }
}
