/*
 * Shows a language list together with the user's recently chosen languages, then records each
 * pick. The constructor reads the recent list from the sp_save_left preference as JSON, and
 * bindView gives the adapter both the recent list and the full list. Picking an item notifies the
 * listener, moves that language to the front of the recent list, trims the list and writes it back
 * before dismissing.
 */
package com.gartavik.banana.dialog;

import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.adapter.SelectLanguageAdapter;
import com.gartavik.banana.callback.SelectLanguageDialogClickListener;
import com.gartavik.banana.databinding.DialogSelectLanguageBinding;
import com.gartavik.banana.model.LanguageBean;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.peldelor.blind.library.recycler.LinearLayoutManager;
import com.peldelor.blind.library.recycler.OnItemClickListener;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectLanguageDialog extends BaseDialog<DialogSelectLanguageBinding, BaseIView, BasePresenter<BaseIView>> implements BaseIView{

    private List<LanguageBean> languageBeanList;
    /**
     * Most recent first; the click handler keeps a list of six entries at six.
     */
    private List<LanguageBean> saveLanguageList;
    private SelectLanguageDialogClickListener listener;
    private Gson gson = new Gson();


    public SelectLanguageDialog(SelectLanguageDialogClickListener listener, List<LanguageBean> list){
        this.languageBeanList = list;
        setGravity(Gravity.CENTER);
        getSaveLanguageLeft();
        this.listener = listener;
    }

    @Override
    protected BasePresenter<BaseIView> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected BaseIView getIView() {
        return this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {
        setLanguageAdapter();
    }
    @Override
    public int getHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_500);
    }
    @Override
    public int getWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_310);
    }
    private void setLanguageAdapter() {
        SelectLanguageAdapter adapter = new SelectLanguageAdapter();
        viewBinding.rvSaveLanguage.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.rvSaveLanguage.setAdapter(adapter);
        adapter.addSaveList(saveLanguageList);
        adapter.addAll(languageBeanList);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(viewBinding.rvSaveLanguage, new OnItemClickListener() {
            @Override
            public void onItemClick(int which, View itemView, int position) {
                LanguageBean languageBean = adapter.getItem(position);

                listener.OnItemClick(languageBean);

                // Drops an earlier entry with the same code, so a repeated pick moves to the front
                // instead of appearing twice. Only the first match is removed.
                for (int i = 0; i < saveLanguageList.size(); i++) {
                    if (saveLanguageList.get(i).getCode().equals(languageBean.getCode())){
                        saveLanguageList.remove(i);
                        break;
                    }
                }

                // With six or more entries, one is removed before the pick is added, so a list of
                // six stays at six. An entry with code auto at the end is kept there, and the one
                // before it goes instead: [a,b,c,d,e,auto] loses e, and then the pick x gives
                // [x,a,b,c,d,auto].
                if (saveLanguageList.size() > 5){
                    int remove;
                    if(!saveLanguageList.get(saveLanguageList.size() - 1).getCode().equals("auto"))
                        remove = saveLanguageList.size() - 1;
                    else
                        remove = saveLanguageList.size() - 2;
                    saveLanguageList.remove(remove);
                }

                saveLanguageList.add(0, languageBean);

                // Saved back as JSON under the same key that getSaveLanguageLeft reads, so the
                // next dialog shows the updated order.
                SharedPreferenceUtil.put(BananaiApplication.APP, "sp_save_left", gson.toJson(saveLanguageList));

                dismiss();
            }
        });
    }

    private void getSaveLanguageLeft(){
        String jsonLanguage = (String) SharedPreferenceUtil.get(BananaiApplication.APP, "sp_save_left","");
        // A TypeToken is needed because erasure drops the list's element type; without it Gson
        // would not build LanguageBean objects.
        Type listType = new TypeToken<ArrayList<LanguageBean>>(){}.getType();
        saveLanguageList = gson.fromJson(jsonLanguage, listType);
    }

}
