/*
 * Shows a help-center list fetched from the backend and offers a contact-by-email button.
 * onFindView looks up the list and button, onInitView adds the title bar, builds a vertical list
 * with spacing and padding decorations and attaches the adapter, and onSetListener then wires the
 * back button and the contact button. onRequestData fetches the entries on an io thread and hands
 * a non-empty result to the adapter on the main thread.
 */
package com.gartavik.banana.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.gartavik.banana.BuildConfig;
import com.gartavik.banana.R;
import com.gartavik.banana.adapter.HelperCenterAdapter;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.model.HelperCenterListModel;
import com.gartavik.banana.model.HelperCenterModel;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.ResultObserver;
import com.peldelor.blind.library.base.BaseActivity;
import com.peldelor.blind.library.recycler.PaddingDecoration;
import com.peldelor.blind.library.recycler.SpacesDecoration;
import com.peldelor.blind.library.util.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HelperCenterActivity extends BaseActivity implements OnTitleBarListener {

    /**
     * Launches the screen with a plain explicit intent and no extras, so the screen needs no input
     * from the caller.
     */
    public static void startHelperCenterActivity(Context context) {
        context.startActivity(new Intent(context, HelperCenterActivity.class));
    }

    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private TextView chatTv;

    /**
     * Holds the last non-empty list received from the server; it stays null when the request fails
     * or returns nothing.
     */
    private List<HelperCenterModel> list;
    private HelperCenterAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_helper_center;
    }

    @Override
    protected boolean onInitData() {
        return true;
    }

    @Override
    protected void onFindView() {
        recyclerView = findViewById(R.id.recycler_view);
        chatTv = findViewById(R.id.chatTv);
    }

    @Override
    protected void onInitView() {
        // The title bar is looked up here rather than in onFindView, so this method must run
        // before onSetListener registers on it; recyclerView must already have been found by
        // onFindView.
        titleBar = findViewById(R.id.title_bar);
        adapter = new HelperCenterAdapter();
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 添加分割线
        recyclerView.addItemDecoration(new SpacesDecoration(1, UIUtils.dp2px(context, 15)));
        recyclerView.addItemDecoration(new PaddingDecoration(1, UIUtils.dp2px(context, 12), UIUtils.dp2px(context, 15)));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onSetListener() {
        titleBar.setOnTitleBarListener(this);
        chatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact button only acts in builds where BuildConfig.IS_CN is false; in the
                // other build a tap does nothing.
                if(!BuildConfig.IS_CN){
                    sendEmail("Title", "Content", "support@mail.example");
                }
            }
        });
    }

    /**
     * A mailto URI with ACTION_SENDTO limits the handlers to email apps; the address is also
     * passed in EXTRA_EMAIL, and the chooser asks the user to pick an app each time, titled with a
     * localized string.
     */
    public void sendEmail(String subject, String text, String toEmail) {
        Uri uri = Uri.parse("mailto:" + toEmail);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{toEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getString(R.string.choose_email)));
    }

    @Override
    protected void onRequestData() {
        ApiManager.getDefault()
                .getQaList(Constant.BASE_URL + "fqa/data/api/get_list")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<HelperCenterListModel>() {
                    @Override
                    protected void onSuccess(HelperCenterListModel helperCenterListModel) throws Exception {
                        // A missing or empty list is ignored and the adapter is left untouched; a
                        // failure below is only logged, so in both cases this request adds no
                        // entries and shows no message.
                        if(helperCenterListModel.getList() != null && helperCenterListModel.getList().size()>0){
                            list=helperCenterListModel.getList();
                            adapter.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // The title bar's left button simply closes the screen.
        finish();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {

    }
}
