/*
 * Renders a row per VoiceListItem with a title, a check mark, a round avatar and a VIP badge. An
 * item flagged as the add-header entry instead shows a fixed add icon and a count line built from
 * times. Selection is single: each item carries its own check flag, checkTag holds the position
 * last chosen, and a row click moves the flag from that position to the clicked one before passing
 * the click on. Callers set the count with setTimes and lower it with subtractionTimes.
 */
package com.gartavik.banana.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.gartavik.banana.R;
import com.gartavik.banana.model.VoiceListItem;
import com.peldelor.blind.library.base.BaseAdapter;

import java.util.List;

public class CloneHeaderAdapter extends BaseAdapter<VoiceListItem, CloneHeaderAdapter.CloneHeaderHolder> {

    private Context context;
    /**
     * Position of the selected item; it starts at 0 as an int field, so the first click clears the
     * check flag on item 0.
     */
    private int checkTag;//默认选中
    private boolean isChecked;//默认选中
    /**
     * Shown only in the add-header row's count text and read at bind time, so a change appears
     * only after that row is rebound.
     */
    private int    times;//支持克隆次数

    public CloneHeaderAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new CloneHeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_header, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(CloneHeaderHolder holder, int viewType, int position, List<Object> dataSource) {
        holder.bind(getItem(position), position);
    }

    public int getCheckTag() {
        return checkTag;
    }

    public void setCheckTag(int checkTag) {
        this.checkTag = checkTag;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * Only row 0 is redrawn, so the count text updates only when the add-header item sits at
     * position 0.
     */
    public void subtractionTimes() {
        this.times--;
        notifyItemChanged(0);
    }

    public class CloneHeaderHolder extends RecyclerView.ViewHolder {
        private ImageView ivHeader;
        private ImageView ivVip;
        private ImageView ivCheck;
        private TextView  tvTitle,tvTimes;
        private View      itemView;

        public CloneHeaderHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivHeader = itemView.findViewById(R.id.iv_header);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivVip = itemView.findViewById(R.id.iv_vip);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvTimes = itemView.findViewById(R.id.tv_times);
        }

        private void bind(final VoiceListItem item, int postion) {
            //判断是否被选中
            if (item.isCheck()) {
                ivCheck.setVisibility(View.VISIBLE);
            } else {
                ivCheck.setVisibility(View.GONE);
            }
            // An empty or null name leaves the text that the recycled view already had.
            if (!TextUtils.isEmpty(item.getName())) {
                tvTitle.setText(item.getName());
            }
            if (item.isAddHeader()) {//设置添加头像的model
                ivHeader.setImageResource(R.drawable.icon_add_header);
                ivVip.setVisibility(View.GONE);
                tvTimes.setVisibility(View.VISIBLE);
                tvTimes.setText(context.getString(R.string.upload_times, times));
            } else {
                // The image request runs only for a non-empty URL, with a cross-fade and a circle
                // crop; with no URL the view keeps its earlier image.
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
                    Glide.with(context).load(item.getImgUrl()).priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                         .apply(RequestOptions.bitmapTransform(new CircleCrop())).transition(DrawableTransitionOptions.with(factory)).into(ivHeader);
                }
                if (item.getIsVip() == 1) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.GONE);
                }
                tvTimes.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.isAddHeader()) {
                        // Add-header rows change no selection but still reach the listener below.
                        // Example: with checkTag 3, clicking row 5 clears item 3, redraws row 3,
                        // checks item 5 and sets checkTag to 5.
                        isChecked = true;
                        //因为选中item会改变，所以把上一个位置也要隐藏
                        getItem(checkTag).setCheck(false);
                        // Row 0 is not redrawn here, so its check mark changes only when row 0 is
                        // next rebound.
                        if (checkTag != 0) {
                            notifyItemChanged(checkTag);
                        }
                        getItem(postion).setCheck(true);
                        checkTag = postion;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(0, itemView, postion);
                    }
                }
            });
        }
    }
}
