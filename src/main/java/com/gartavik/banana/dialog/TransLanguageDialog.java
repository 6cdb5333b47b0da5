/*
 * Shows a list of TransNationModel entries in a vertical RecyclerView inside a dialog window sized
 * to most of the screen width. The list is kept from construction and handed to
 * TransLanguageAdapter only in onCreate. Back press or a touch outside cancels the dialog.
 */
package com.gartavik.banana.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.R;
import com.gartavik.banana.adapter.TransLanguageAdapter;
import com.gartavik.banana.model.TransNationModel;

import java.util.List;

public class TransLanguageDialog extends Dialog {

    private TransLanguageAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Kept to reach the window service for the display size and to build the layout manager.
     */
    private Context context;
    private List<TransNationModel> nationList;
    public TransLanguageDialog(Context context, List<TransNationModel> nationList) {
        super(context);
        this.context = context;
        this.nationList = nationList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_trans_language_view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        WindowManager wm = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        // Width is 80% of the display width, truncated by the int cast: a 1080 px wide display
        // gives 864 px.
        lp.width = (int)(d.getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Replaces the default dialog window background with the transparent color, so only the
        // layout's own views are drawn.
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        // Changes made to lp apply only once the attributes are written back to the window here.
        dialogWindow.setAttributes(lp);

        recyclerView =  findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TransLanguageAdapter(nationList);
        recyclerView.setAdapter(adapter);
    }
}
