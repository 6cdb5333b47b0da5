/*
 * Supplies pages to the Banner library: onCreateHolder inflates one image item per page through
 * view binding, and onBindView points that item's image at the page's URL string. The context
 * given to the constructor is used only to get a LayoutInflater.
 */
package com.gartavik.banana.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.databinding.ItemAcgNeedToPayBannerBinding;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner pages of the pay screens, one image URL each.
 */
public class ACGNeedPayBannerAdapter extends BannerAdapter<String, ACGNeedPayBannerAdapter.BannerHolder> {

    private Context context;

    public ACGNeedPayBannerAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerHolder(ItemAcgNeedToPayBannerBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindView(BannerHolder holder, String data, int position, int size) {
        holder.binding.iv.setImageURI(data);
    }

    /**
     * Keeps the binding so onBindView reaches the image view directly on every bind instead of
     * looking it up again.
     */
    public static class BannerHolder extends RecyclerView.ViewHolder {

        private ItemAcgNeedToPayBannerBinding binding;

        public BannerHolder(ItemAcgNeedToPayBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
