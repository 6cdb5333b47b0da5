/*
 * Lists SaveRightLanguageBean entries as one text line each. The first row is marked with an icon
 * and a highlight background, and a trailing view shows only under the last row. Context is taken
 * from the parent when a holder is created, and each bind wires the row's layout to the base
 * adapter's item click listener with the bound position.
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
import com.gartavik.banana.model.SaveRightLanguageBean;
import com.peldelor.blind.library.base.BaseAdapter;

import java.util.List;

public class SaveSelectLanguageAdapter extends BaseAdapter<SaveRightLanguageBean, SaveSelectLanguageAdapter.SaveSelectLanguageHolder> {

    private Context context;
    public static int CHOOSE_POSITION = 0;

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_select_language, parent, false);
        return new SaveSelectLanguageHolder(inflate);
    }

    @Override
    protected void onBindItemViewHolder(SaveSelectLanguageHolder holder, int viewType, int position, List<Object> dataSource) {
        SaveRightLanguageBean item = getItem(position);
        // Example: name "A" and display name "B" give A, tab, by, tab, B.
        StringBuffer sb = new StringBuffer();
        sb.append(item.getName()).append("\tby\t").append(item.getDisplayName());
        holder.tv.setText(sb.toString());
        // The highlight depends only on position 0, not on CHOOSE_POSITION, so whichever item is
        // first is drawn as chosen.
        if (position == 0) {
            holder.iv.setVisibility(View.VISIBLE);
            holder.viewBg.setVisibility(View.VISIBLE);
        } else {
            holder.iv.setVisibility(View.GONE);
            holder.viewBg.setVisibility(View.GONE);
        }
        // With five items only position 4 shows the bottom view; both branches set it, so a reused
        // row never keeps an old state.
        if (position == getItems().size() - 1) {
            holder.view.setVisibility(View.VISIBLE);
        }else {
            holder.view.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and captures that bind's position.
        holder.cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(0, view, position);
            }
        });
    }

    public class SaveSelectLanguageHolder extends RecyclerView.ViewHolder {

        TextView tv;
        ConstraintLayout cl;
        ImageView iv;
        View view;
        View viewBg;

        public SaveSelectLanguageHolder(View itemView) {
            super(itemView);
            cl = itemView.findViewById(R.id.cl);
            tv = itemView.findViewById(R.id.tv);
            iv = itemView.findViewById(R.id.iv);
            view = itemView.findViewById(R.id.view);
            viewBg = itemView.findViewById(R.id.view_bg);
        }
    }
}
