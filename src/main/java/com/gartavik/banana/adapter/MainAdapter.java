/*
 * Binds HomeModel items to cards showing a cover image loaded from the model's image string, a
 * title and a description. Clicks are handed to the base adapter's onItemClick with the holder and
 * the clicked view.
 */
package com.gartavik.banana.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gartavik.banana.R;
import com.gartavik.banana.model.HomeModel;
import com.peldelor.blind.library.base.BaseAdapter;

import java.util.List;

public class MainAdapter extends BaseAdapter<HomeModel, MainAdapter.MaineHolder> {

    private Context context;

    public MainAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MaineHolder(LayoutInflater.from(context).inflate(R.layout.item_main_view, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(MaineHolder holder, int viewType, int position, List<Object> dataSource) {
        holder.bind(getItem(position), position);
    }

    public class MaineHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView cover;
        private TextView title,subTitle;

        public MaineHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.subTitle);

            // Set once when the holder is built, so a click reports the holder itself rather than
            // a position captured at bind time.
            itemView.setOnClickListener(view -> onItemClick(0, MaineHolder.this, view));
        }

        private void bind(HomeModel homeModel, int postion) {
            // SimpleDraweeView starts loading from the string given, replacing the previous cover
            // on a reused view.
            cover.setImageURI(homeModel.getImg());
            title.setText(homeModel.getTitle());
            subTitle.setText(homeModel.getDesc());
        }
    }
}
