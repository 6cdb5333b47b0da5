/*
 * Lists LanguageBean names in the same row layout as the saved-language list. The first row is
 * marked with an icon and a highlight background, and a trailing view shows under the last row.
 * The list is filled through addSaveList, which keeps the list for the last-row check and also
 * adds its items to the base adapter. Clicks go to the item click listener only when one is set.
 */
package com.gartavik.banana.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.R;
import com.gartavik.banana.model.LanguageBean;
import com.peldelor.blind.library.base.BaseAdapter;

import java.util.List;

public class SelectLanguageAdapter extends BaseAdapter<LanguageBean, SelectLanguageAdapter.SelectLanguageHolder> {

    private Context context;
    public static int CHOOSE_POSITION = 0;
    /**
     * Held by reference. Its size, not the adapter's item count, decides which row is last, so
     * addSaveList has to set it before rows bind.
     */
    private List<LanguageBean> saveList;

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_select_language, parent, false);
        return new SelectLanguageHolder(inflate);
    }

    @Override
    protected void onBindItemViewHolder(SelectLanguageHolder holder, int viewType, int position, List<Object> dataSource) {
        LanguageBean item = getItem(position);
        holder.tv.setText(item.getName());
        // The highlight follows position 0, not CHOOSE_POSITION.
        if (position == 0) {
            holder.iv.setVisibility(View.VISIBLE);
            holder.viewBg.setVisibility(View.VISIBLE);
        } else {
            holder.iv.setVisibility(View.GONE);
            holder.viewBg.setVisibility(View.GONE);
        }
        if (position == saveList.size() - 1) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
        }
        holder.cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each bind replaces the row's listener with one holding that bind's position;
                // with no listener set, a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(0, view, position);
                }
            }
        });
    }


    public void addSaveList(List<LanguageBean> saveList) {
        this.saveList = saveList;
        addAll(saveList);
    }

    public class SelectLanguageHolder extends RecyclerView.ViewHolder {

        TextView tv;
        ConstraintLayout cl;
        ImageView iv;
        View view;
        View viewBg;

        public SelectLanguageHolder(View itemView) {
            super(itemView);
            cl = itemView.findViewById(R.id.cl);
            tv = itemView.findViewById(R.id.tv);
            iv = itemView.findViewById(R.id.iv);
            view = itemView.findViewById(R.id.view);
            viewBg = itemView.findViewById(R.id.view_bg);
        }
    }
}
