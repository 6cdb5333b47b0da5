/*
 * Binds HomeModel items into rows from the voice clone item layout, hiding the divider under the
 * last row. A row click goes to the base adapter's onItemClick with the holder and view.
 */
package com.gartavik.banana.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.R;
import com.gartavik.banana.model.HomeModel;
import com.peldelor.blind.library.base.BaseAdapter;

import java.util.List;

public class VoiceCloneAdapter extends BaseAdapter<HomeModel, VoiceCloneAdapter.VoiceCloneHolder> {

    private Context context;

    public VoiceCloneAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new VoiceCloneHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_clone_view, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(VoiceCloneHolder holder, int viewType, int position, List<Object> dataSource) {
        holder.bind(getItem(position), position);
    }

    public class VoiceCloneHolder extends RecyclerView.ViewHolder {
        private TextView titleName;
        private ImageView startIm;
        private View line1;

        public VoiceCloneHolder(View itemView) {
            super(itemView);
            titleName = itemView.findViewById(R.id.titleName);
            startIm = itemView.findViewById(R.id.startIm);
            line1 = itemView.findViewById(R.id.line1);

            // Set once per holder, so the click reports the holder, not a position fixed at bind
            // time.
            itemView.setOnClickListener(view -> onItemClick(0, VoiceCloneHolder.this, view));
        }

        private void bind(HomeModel homeModel, int postion) {
            // Example: with four items, position 3 hides line1 and positions 0 to 2 show it.
            // Setting both states keeps a reused row from carrying an old one.
            if (postion == getItemCount()-1) {
                line1.setVisibility(View.GONE);
            } else {
                line1.setVisibility(View.VISIBLE);
            }
        }
    }
}
