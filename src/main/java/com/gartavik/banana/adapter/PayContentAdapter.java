/*
 * Lists PromptBean entries, one text line each, in rows inflated from the pay content item layout
 * with the Context given to the constructor.
 */
package com.gartavik.banana.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.R;
import com.gartavik.banana.model.PromptBean;
import com.peldelor.blind.library.base.BaseAdapter;

import java.util.List;

public class PayContentAdapter extends BaseAdapter<PromptBean, PayContentAdapter.PayContentHolder> {

    private Context context;

    public PayContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new PayContentHolder(LayoutInflater.from(context).inflate(R.layout.activity_pay_content_item, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(PayContentHolder holder, int viewType, int position, List<Object> dataSource) {
        // Only the text is bound and the row gets no click handling here, so each bind just
        // overwrites tvTip on the reused view.
        PromptBean item = getItem(position);
        holder.tvTip.setText(item.getText());

    }

    public class PayContentHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private so onBindItemViewHolder writes to it directly.
         */
        TextView tvTip;

        public PayContentHolder(View itemView) {
            super(itemView);

            tvTip = itemView.findViewById(R.id.tv_tip);

        }
    }
}
