/*
 * Shows a list of questions, each with an answer that a tap on the row hides or reveals. The open
 * state lives in each HelperCenterModel's rotate value rather than in the view.
 * onCreateItemViewHolder installs one toggle listener per holder, and setdata redraws the answer
 * and both arrows from that value whenever a recycled view is bound to another question.
 */
package com.gartavik.banana.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.R;
import com.gartavik.banana.model.HelperCenterModel;
import com.peldelor.blind.library.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class HelperCenterAdapter extends BaseAdapter<HelperCenterModel, HelperCenterAdapter.MineLootHolder> {

    private ArrayList<HelperCenterModel> dataList = new ArrayList<>();
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_helper_center, parent, false);
        final MineLootHolder myViewHolder = new MineLootHolder(view);
        // Registered once per holder, this listener reads the holder's current model at click
        // time, so it serves whichever question the view is later bound to.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each question keeps its own state in its model's rotate: 0 (as it comes) shows the
                // answer, and each click flips it.
                if (myViewHolder.helperCenterModel.getRotate() == 0) {
                    // rotate 0 means the answer is showing: hide it, swap the up arrow for the
                    // down arrow and record 1. The else branch reverses all three views and
                    // records 0.
                    myViewHolder.arrowImg.setVisibility(View.VISIBLE);
                    myViewHolder.qa_answer.setVisibility(View.GONE);
                    myViewHolder.arrowImgUp.setVisibility(View.GONE);
                    myViewHolder.helperCenterModel.setRotate(1);
                } else {
                    myViewHolder.arrowImg.setVisibility(View.GONE);
                    myViewHolder.arrowImgUp.setVisibility(View.VISIBLE);
                    myViewHolder.qa_answer.setVisibility(View.VISIBLE);
                    myViewHolder.helperCenterModel.setRotate(0);
                }
            }
        });
        return myViewHolder;


    }

    @Override
    protected void onBindItemViewHolder(MineLootHolder holder, int viewType, int position, List<Object> dataSource) {
        // The holder keeps the model so the click listener can read and flip its rotate.
        holder.setdata(getItem(position));
    }



    public class MineLootHolder extends RecyclerView.ViewHolder {


        private HelperCenterModel helperCenterModel;
        private TextView qa_question;
        private TextView qa_answer;
        private ImageView arrowImg,arrowImgUp;

        public MineLootHolder(View itemView) {
            super(itemView);
            qa_question = itemView.findViewById(R.id.qa_question);
            qa_answer = itemView.findViewById(R.id.qa_answer);
            arrowImg = itemView.findViewById(R.id.helper_qa_arrow);
            arrowImgUp = itemView.findViewById(R.id.helper_qa_arrow_up);
        }


        /**
         * Visibility of the answer and arrows follows the model, so a reused view shows this
         * question's state.
         */
        public void setdata(HelperCenterModel model) {
            helperCenterModel = model;
            dataList.add(model);

            qa_question.setText(model.getQuestion());
            qa_answer.setText(model.getAnswer());
            // Example: a model with rotate 1 binds with the answer and up arrow gone and the down
            // arrow shown.
            qa_answer.setVisibility(model.getRotate() == 0 ? View.VISIBLE : View.GONE);
            arrowImgUp.setVisibility(model.getRotate() == 0 ? View.VISIBLE : View.GONE);
            arrowImg.setVisibility(model.getRotate() == 0 ? View.GONE : View.VISIBLE);

        }

    }
}
