/*
 * Base adapter that holds the item list and the click listeners used by BasicAdapter. The first
 * add creates the list lazily as a synchronized ArrayList. setItems stores the caller's list
 * reference, and getItems returns the live list. Mutators only change the list and send no
 * RecyclerView notifications, so callers must notify after each change.
 */
package com.peldelor.blind.library.recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class DataAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<M> items;
    protected RecyclerView recyclerView;
    protected OnItemClickListener onItemClickListener;
    protected OnItemClickListener onItemLongClickListener;

    /**
     * 添加
     */
    public void add(M m) {
        if (items == null) items = Collections.synchronizedList(new ArrayList<>());
        items.add(m);
    }

    /**
     * 增加集合
     */
    public void add(M... mChilds) {
        // A null array is ignored; the varargs are wrapped by Arrays.asList and appended in order.
        if (mChilds == null) return;
        if (items == null) items = Collections.synchronizedList(new ArrayList<>());
        addAll(Arrays.asList(mChilds));
    }


    public void add(int position, M m) {
        if (items == null) items = Collections.synchronizedList(new ArrayList<>());
        // Unlike the other accessors, this does not check the index, so an out-of-range position
        // throws IndexOutOfBoundsException.
        items.add(position, m);
    }

    public void addAll(Collection<? extends M> items) {
        if (items == null) return;
        if (this.items == null) this.items = Collections.synchronizedList(new ArrayList<>());
        this.items.addAll(items);
    }

    public void clear() {
        if (items == null) return;
        items.clear();
    }

    public void remove(int position) {
        if (items == null) return;
        // Out-of-range indices are ignored instead of throwing.
        if (position >= 0 && position < items.size()) items.remove(position);
    }

    public void remove(M item) {
        if (items == null) return;
        // Removes only the first element equal to item.
        items.remove(item);
    }

    public void set(int position, M item) {
        if (items == null || position >= items.size()) return;
        items.set(position, item);
    }

    public M getItem(int position) {
        // Returns null for an out-of-range position, or before any item has been added.
        if (items == null || position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    public List<M> getItems() {
        return items;
    }

    public void setItems(List<M> items) {
        this.items = items;
    }

    public int size() {
        return items == null ? 0 : items.size();
    }

    /**
     * The RecyclerView is kept so that BasicAdapter can look up the adapter positions of clicked
     * holders; both setters share it.
     */
    public void setOnItemClickListener(RecyclerView recyclerView, OnItemClickListener listener) {
        this.recyclerView = recyclerView;
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(RecyclerView recyclerView, OnItemClickListener listener) {
        this.recyclerView = recyclerView;
        onItemLongClickListener = listener;
    }
}
