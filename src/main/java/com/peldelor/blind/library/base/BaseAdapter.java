/*
 * Supplies BasicAdapter with the two special item views it asks for, a loading row and a "none"
 * row, each inflated from a library layout at full list width.
 */
package com.peldelor.blind.library.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelor.blind.library.R;
import com.peldelor.blind.library.recycler.BasicAdapter;

public abstract class BaseAdapter<M, VH extends RecyclerView.ViewHolder> extends BasicAdapter<M, VH> {

    @Override
    protected View onCreateLoadingView(@NonNull ViewGroup parent) {
        // With a null parent, the layout root's own layout params are not applied, so explicit
        // RecyclerView params are set below: the full width of the list and the height of the
        // content.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_loading, null, true);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    protected View onCreateNoneView(@NonNull ViewGroup parent) {
        // Same inflation and params as the loading view, but using the view_item_more layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_more, null, true);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

}
