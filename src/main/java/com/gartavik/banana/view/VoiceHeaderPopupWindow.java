/*
 * Shows the given CloneHeaderAdapter in a four-column grid inside a full-screen popup inflated
 * from popup_voice_header. The constructor sets up the window (focusable, touchable outside,
 * animated) and then binds the views through initView. The close icon dismisses the popup; the
 * listener passed in is stored, and no shown code calls it.
 */
package com.gartavik.banana.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.R;
import com.gartavik.banana.adapter.CloneHeaderAdapter;
import com.gartavik.banana.model.VoiceListItem;

import java.util.List;

public class VoiceHeaderPopupWindow extends PopupWindow implements View.OnClickListener {
    private CloneHeaderAdapter adapter;
    private List<VoiceListItem> list;
    private View window;
    private RecyclerView recyclerView;
    private Context context;
    private ImageView ivClose;
    private PopupChangeSelectorListener listener;

    public VoiceHeaderPopupWindow(Context context, CloneHeaderAdapter adapter, PopupChangeSelectorListener listener) {
        super();
        this.adapter = adapter;
        this.context = context;
        this.listener = listener;
        window = LayoutInflater.from(context).inflate(R.layout.popup_voice_header, null);
        setContentView(window);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.popup_show_style);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        initView();
    }

    /**
     * Must run after the content view is inflated, because it looks up the grid and close icon
     * inside that view; the constructor calls it once. Calling it again attaches a new layout
     * manager and the same adapter.
     */
    public void initView() {
        recyclerView = window.findViewById(R.id.recyclerview);
        ivClose = window.findViewById(R.id.iv_close);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        ivClose.setOnClickListener(this);
    }

    public interface PopupChangeSelectorListener {
        void onChange();
    }


    @Override
    public void onClick(View view) {
        // Only the close icon has this popup as its click listener, so any other id is ignored.
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        }
    }
}
