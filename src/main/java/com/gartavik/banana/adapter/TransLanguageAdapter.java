/*
 * Shows TransNationModel names in pressable rows and reports a tap to a caller-supplied
 * OnClickListener with the view, position and model. It extends RecyclerView.Adapter directly and
 * owns its list, which setNationList refills in place.
 */
package com.gartavik.banana.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.R;
import com.gartavik.banana.model.TransNationModel;

import java.util.List;

public class TransLanguageAdapter extends RecyclerView.Adapter<TransLanguageAdapter.Item1ViewHolder> {

    private List<TransNationModel> nationList;
    private OnClickListener onClickListener;

    /**
     * The list is kept by reference, so setNationList clears and refills the caller's own list
     * object.
     */
    public TransLanguageAdapter(List<TransNationModel> nationList) {
        this.nationList = nationList;
    }

    public void setNationList(List<TransNationModel> nationList) {
        this.nationList.clear();
        this.nationList.addAll(nationList);
        notifyDataSetChanged();
    }

    @Override
    public Item1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trans_langage_view, parent, false);
        // The press drawable and clickable flag give rows touch feedback even before a listener is
        // attached.
        view.setBackgroundResource(R.drawable.item_press);
        view.setClickable(true);
        return new Item1ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Item1ViewHolder holder, final int position) {
        holder.text.setText(nationList.get(position).getName());
        // The listener is attached only at bind time, so rows bound before setOnClickListener stay
        // without one until they are rebound.
        if (onClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v, position, nationList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows.
        return nationList == null ? 0 : nationList.size();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnClickListener {
        void onClick(View v, int position, TransNationModel model);
    }


    public class Item1ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;


        public Item1ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);


        }
    }

}
