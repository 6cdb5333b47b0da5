/*
 * Feeds an ExpandableListView with one group per LanguageBean and one child per TimbreBean in that
 * language's list. Group and child rows reuse recycled views through the binding stored as the
 * view's tag, and each child's play icon reports its language and voice to the
 * AuditionClickListener set through setAuditionClickListener.
 */
package com.gartavik.banana.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.gartavik.banana.callback.AuditionClickListener;
import com.gartavik.banana.databinding.ItemChooseLanguageBinding;
import com.gartavik.banana.databinding.ItemSelectChildLanguageBinding;
import com.gartavik.banana.model.LanguageBean;
import com.gartavik.banana.model.TimbreBean;

import java.util.List;

/**
 * Target languages as groups and their voices as children, each voice with an audition button.
 */
public class ChooseTimbreAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<LanguageBean> list;
    private AuditionClickListener auditionClickListener;

    public ChooseTimbreAdapter(Context context, List<LanguageBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Must be set before any play icon is tapped, because getChildView's click handler calls it
     * without a null check.
     */
    public void setAuditionClickListener(AuditionClickListener auditionClickListener) {
        this.auditionClickListener = auditionClickListener;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's voice list must be non-null; an empty list gives a group that expands to
        // nothing.
        return list.get(groupPosition).getTimbreBeanList().size();
    }

    @Override
    public LanguageBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public TimbreBean getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getTimbreBeanList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within a group only, so children of different groups share ids;
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemChooseLanguageBinding binding;
        if (convertView == null) {
            binding = ItemChooseLanguageBinding.inflate(LayoutInflater.from(context), parent, false);
            // The binding is kept as the tag so a recycled row skips inflation; the else branch
            // relies on every convertView here having come from this method.
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemChooseLanguageBinding) convertView.getTag();
        }
        binding.tv.setText(getGroup(groupPosition).getName());
        // The arrow turns 90 degrees while the group is open and back to 0 when closed, reset on
        // every bind.
        binding.iv.setRotation(isExpanded ? 90 : 0);
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemSelectChildLanguageBinding binding;
        if (convertView == null) {
            binding = ItemSelectChildLanguageBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemSelectChildLanguageBinding) convertView.getTag();
        }
        LanguageBean languageBean = getGroup(groupPosition);
        TimbreBean timbreBean = getChild(groupPosition, childPosition);
        // The title line shows only above the first voice of each group, acting as that language's
        // header.
        binding.tvTitle.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);
        binding.tv.setText(timbreBean.getDisplayName());
        // Rebound on each bind so a recycled row reports the language and voice it currently
        // shows, not the ones it was created for.
        binding.ivPlay.setOnClickListener(v -> auditionClickListener.audition(languageBean, timbreBean));
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
