/*
 * Runs a voice-cloning screen. The user types sample text or picks it from server-supplied tabs,
 * chooses a voice in a horizontal list whose first entry is an "add" header, and submits the text
 * and voice id. The server returns a task, which opens a waiting screen. When the fragment is
 * prepared, three requests run in parallel: user info, prompt texts and the voice list. Because
 * their results arrive in any order, click handlers check userBean and voiceBean for null.
 * Membership, a bound mobile number and remaining gold gate submission through pay, VIP, time and
 * phone-binding dialogs. EventBus codes from other screens move the selection and report usage or
 * purchases. A payment code schedules a delayed reload through MyHandler.
 */
package com.gartavik.banana.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.gartavik.banana.BananaiApplication;
import com.gartavik.banana.R;
import com.gartavik.banana.activity.Login2Activity;
import com.gartavik.banana.activity.MakeVoiceActivity;
import com.gartavik.banana.activity.OpenKeyboardActivity;
import com.gartavik.banana.activity.PayActivity;
import com.gartavik.banana.activity.PayVoiceActivity;
import com.gartavik.banana.activity.VoiceWaitingActivity;
import com.gartavik.banana.activity.WebViewActivity;
import com.gartavik.banana.adapter.CloneHeaderAdapter;
import com.gartavik.banana.callback.AliPayCallBack;
import com.gartavik.banana.callback.PayListener;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.dialog.BindingPhoneDialog;
import com.gartavik.banana.dialog.PayDialog;
import com.gartavik.banana.dialog.TimeEnoughDialog;
import com.gartavik.banana.dialog.VIPDialog;
import com.gartavik.banana.model.BaseMessageBean;
import com.gartavik.banana.model.CloneVoiceBean;
import com.gartavik.banana.model.ModelPrepareBean;
import com.gartavik.banana.model.ModelPrepareItem;
import com.gartavik.banana.model.PayBean;
import com.gartavik.banana.model.PayRuleBean;
import com.gartavik.banana.model.SubmitBean;
import com.gartavik.banana.model.UserBean;
import com.gartavik.banana.model.VoiceListBean;
import com.gartavik.banana.model.VoiceListItem;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.AppUtils;
import com.gartavik.banana.utils.BaseUtil;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.EventRsp;
import com.gartavik.banana.utils.NameLengthFilter;
import com.gartavik.banana.utils.PayUtils;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.SaveDataManager;
import com.gartavik.banana.utils.SharedPreferenceUtil;
import com.gartavik.banana.utils.ToastUtil;
import com.gartavik.banana.view.VoiceHeaderPopupWindow;
import com.peldelor.blind.library.base.BaseFragment;
import com.peldelor.blind.library.recycler.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance handles clicks for every button, selection changes from the voice popup, and the
 * plan chosen in PayDialog, which arrives through pay().
 */
public class CloneFragment extends BaseFragment implements View.OnClickListener, VoiceHeaderPopupWindow.PopupChangeSelectorListener, PayListener {

    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private EditText edInput;
    private Button btnClear;
    private TextView tvNum;
    private Button btnSubmit;
    private TextView tvContinue;
    private ImageView ivContinue;
    private ConstraintLayout clParent;
    private TextView tvAll;
    private ImageView ivFloatingWindow;
    private ImageView vipIm;

    /**
     * Set only when prepare_txt returns a non-empty list. Its items map one-to-one, in order, to
     * the tabs, so setInputText can index it by tab position.
     */
    private ModelPrepareBean modelBean;
    private PayDialog payDialog;
    private VIPDialog vipDialog;
    /**
     * Stays null until voice_list first succeeds, and is replaced on every reload. The header
     * click reads its voice count.
     */
    private VoiceListBean voiceBean;
    /**
     * This is the same list object handed to the adapter, including the header inserted at index
     * 0. Adapter positions and the check tag therefore index it directly.
     */
    private List<VoiceListItem> voiceListItems;
    private CloneHeaderAdapter adapter;
    /**
     * Holds "2" when the last edit came from a tab's sample text and "1" when the user typed. It
     * is only sent with the clone click event.
     */
    private String descriptors_type;
    private boolean isVip;
    private boolean toMakeVoice;
    private UserBean userBean;
    private TimeEnoughDialog enoughDialog;
    /**
     * Source label for analytics and for VoiceWaitingActivity. It defaults to "lunch" and can be
     * replaced through setEventFrom.
     */
    private String eventFrom = "lunch";
    private BindingPhoneDialog dialog;
    /**
     * setInputText sets this just before it calls setText, beforeTextChanged reads it, and
     * afterTextChanged clears it. Only the programmatic edit is therefore tagged as a descriptor.
     */
    private boolean isDescriptors;
    private VoiceHeaderPopupWindow voiceHeaderPopupWindow;
    private MyHandler handler;
    /**
     * Read from preferences when the view is set up, and read again after each successful
     * user-info response.
     */
    private boolean isLogin;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration follows the view's lifetime and is undone in onDestroyView, because onEvent
        // touches views and the handler.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onCreateView() {
        return R.layout.fragment_clone;
    }

    @Override
    protected void onFindView(View v) {
        EventRsp.CloneHomeViewed("lunch");
        handler = new MyHandler(this);
        isVip = SaveDataManager.getInstance().getInitBean().isMemberValidity();

        // The preference helper returns an Object, which is cast here with false as the default
        // when no login flag is stored.
        isLogin = (boolean) SharedPreferenceUtil.get(BananaiApplication.APP, "is_login", false);

        adapter = new CloneHeaderAdapter(getContext());
        tabLayout = v.findViewById(R.id.tab_layout);
        recyclerView = v.findViewById(R.id.recyclerview);
        edInput = v.findViewById(R.id.ed_input);
        btnClear = v.findViewById(R.id.btn_clear);
        tvNum = v.findViewById(R.id.tv_num);
        btnSubmit = v.findViewById(R.id.btn_submit);
        tvContinue = v.findViewById(R.id.tv_continue);
        ivContinue = v.findViewById(R.id.iv_continue);
        clParent = v.findViewById(R.id.cl_parent);
        tvAll= v.findViewById(R.id.tv_all);
        ivFloatingWindow = v.findViewById(R.id.iv_floating_window);
        vipIm = v.findViewById(R.id.vipIm);

        // Submit stays disabled until setCheckStates sees non-blank text and a selected voice
        // other than the header.
        btnSubmit.setEnabled(false);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onInitView(View v) {
        InputFilter[] inputFilters = new InputFilter[1];
        // Limits input with the same 100 bound that the counter in afterTextChanged displays.
        inputFilters[0] = new NameLengthFilter(100);
        edInput.setFilters(inputFilters);
    }

    @Override
    protected void onSetListener(View v) {
        btnClear.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        ivFloatingWindow.setOnClickListener(this);
        vipIm.setOnClickListener(this);
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // beforeTextChanged runs before the new text is applied, while isDescriptors still
                // holds the value set by setInputText.
                if (isDescriptors) {
                    descriptors_type = "2";
                } else {
                    descriptors_type = "1";
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                StringBuffer mBuffer = new StringBuffer();
                // Weighted counter over the trimmed text. Each character that isChineseUsingRegex
                // accepts counts 2, every other character counts 1. For "ab" plus one Chinese
                // character the total is 1 + 1 + 2 = 4, shown as "4/100". The loop stops at the
                // first character that takes the total above 100, so a total of 99 followed by a
                // Chinese character shows 101.
                char[] chars = edInput.getText().toString().trim().toCharArray();
                int length = 0;
                for (char c : chars) {
                    if (AppUtils.isChineseUsingRegex(c)) {
                        length = length + 2;
                    } else {
                        length = length + 1;
                    }
                    if (length > 100) {
                        break;
                    }
                    mBuffer.append(c);
                }

                StringBuffer  buffer = new StringBuffer().append(length)
                        .append("/100");
                tvNum.setText(buffer);
                // The submit state is recomputed on every edit, including clearing and tab-filled
                // text.
                setCheckStates();
                // Reset here so that the next keystroke by the user is tagged "1" again.
                isDescriptors = false;
            }
        });
        //item点击制作克隆音色
        adapter.setOnItemClickListener(recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(int itemId, View view, int position) {
                // The header item starts the cloning flow. Non-members, or a user not yet loaded,
                // get the pay dialog, and members without a mobile number stop at mobileIsEmpty.
                // Otherwise a voice count of 0 goes to the purchase page and a positive count goes
                // to MakeVoiceActivity. A negative count opens nothing.
                if (adapter.getItem(position).isAddHeader()) {
                    if (userBean == null || "n".equals(userBean.getIsMember())) {
                        showPayDialog();
                        return;
                    }

                    if (mobileIsEmpty())
                    {
                        return;
                    }

                    //免费次数用完，去付费页面
                    if (voiceBean.getVoiceCount() == 0) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), PayVoiceActivity.class);
                        startActivity(intent);
                    } else if (voiceBean.getVoiceCount()>0) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), MakeVoiceActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // For a voice item, this redraws the tapped position and recomputes the submit
                    // state from the adapter's current check tag.
                    adapter.notifyItemChanged(position);
                    setCheckStates();
                }
            }
        });
    }

    private void showVipDialog() {
        // Created on first use and then reused. The text is set again before each show.
        if (vipDialog == null) {
            vipDialog = new VIPDialog("make_vioce_window");
        }
        vipDialog.setTvText("即可增加免费音色");
        vipDialog.show(getChildFragmentManager());
    }

    private void showPayDialog() {
        if (payDialog == null) {
            // The dialog is built with this fragment as its PayListener, so a chosen plan comes
            // back through pay().
            payDialog = new PayDialog(this);
        }
        payDialog.show(getChildFragmentManager());
    }


    //计算克隆按钮是否可以点击
    private void setCheckStates() {
        boolean isEnable = false;
        // Check tag 0 is the header position, so selecting the header counts as having no voice
        // chosen.
        if (!TextUtils.isEmpty(edInput.getText().toString().trim()) && adapter.getCheckTag() != 0) {
            isEnable = true;
        }
        //无输入|无选音色
        btnSubmit.setBackgroundResource(isEnable ? R.drawable.shape_1261ff_4 : R.drawable.shape_f2f3f6_4);
        tvContinue.setSelected(isEnable);
        ivContinue.setSelected(isEnable);
        btnSubmit.setEnabled(isEnable);
    }

    @Override
    protected void onCreateOnce() {

    }

    @Override
    protected void onRequestData(boolean isPrepared) {
        // Nothing is requested until the base class reports the fragment as prepared. The three
        // calls are independent and can complete in any order.
        if (isPrepared) {
            //刷新当前次数，克隆音色会用掉次数
            userInfo();
            modelPrepareTask();
            voiceList();
        }
    }

    private void modelPrepareTask() {
        HashMap<String, Object> maps = new HashMap<>();
        ApiManager.getDefault().modelPrepareTask(Constant.BASE_URL + "user/voice/api/prepare_txt", DataUtil.getPOSTbody(maps, "user/voice/api/prepare_txt")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<ModelPrepareBean>() {
            @Override
            protected void onSuccess(ModelPrepareBean data) throws Exception {
                // A null or empty list leaves the tabs hidden and modelBean null, so no tab can
                // trigger setInputText.
                if (data.getList() != null && data.getList().size() > 0) {
                    modelBean = data;
                    tabLayout.setVisibility(View.VISIBLE);
                    for (ModelPrepareItem item : data.getList()) {
                        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_style_paint_item, null);
                        TextView tvTitle = view.findViewById(R.id.tv_title);
                        tvTitle.setText(item.getName());
                        // Passing false keeps every new tab unselected, so no sample text is
                        // filled in until the user taps a tab.
                        tabLayout.addTab(tabLayout.newTab().setCustomView(view), false);

                    }

                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            setInputText(tab.getPosition());
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                            // Tapping the already selected tab draws another random sample from
                            // the same group.
                            setInputText(tab.getPosition());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(Throwable t) throws Exception {
                t.printStackTrace();
            }
        });
    }

    private void setInputText(int pos) {
        isDescriptors = true;
        // Tab position equals list index because the tabs were added in list order. nextInt(size)
        // picks uniformly from 0 to size - 1, so a group of 3 samples yields index 0, 1 or 2.
        ModelPrepareItem item = modelBean.getList().get(pos);
        Random random = new Random();
        edInput.setText(item.getValue().get(random.nextInt(item.getValue().size())));
    }

    private void voiceList() {
        HashMap<String, Object> maps = new HashMap<>();
        ApiManager.getDefault().voiceList(Constant.BASE_URL + "user/voice/api/voice_list", DataUtil.getPOSTbody(maps, "user/voice/api/voice_list")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<VoiceListBean>() {
            @Override
            protected void onSuccess(VoiceListBean data) throws Exception {
                voiceBean = data;
                // The adapter receives the server's remaining voice count for its own display and
                // for later local decrements.
                adapter.setTimes(data.getVoiceCount());
                tvAll.setVisibility(View.VISIBLE);
                voiceListItems = data.getList();

                VoiceListItem addHeader = new VoiceListItem();
                addHeader.setAddHeader(true);
                addHeader.setName("制作克隆音色");
                // The header is inserted into the server's own list. A voice at server index i
                // therefore sits at position i + 1, which is why code 9 in onEvent adds one.
                data.getList().add(0, addHeader);

                // The count includes the header. Six server voices plus the header make 7 entries,
                // shown as two horizontal rows. Five voices plus the header make 6 entries, shown
                // as one row.
                if (data.getList().size() > 6) {
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
                } else {
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                }
                // The adapter is cleared first so that each reload replaces the entries instead of
                // appending to them.
                adapter.clear();
                adapter.addAll(data.getList());
                adapter.notifyDataSetChanged();
                // Auto-open requested through the activity intent. It only acts if userInfo has
                // already returned, since userBean is loaded by a parallel request, and only once.
                if (getActivity().getIntent().getBooleanExtra("toMakeVoice", false)) {
                    if (userBean != null) {
                        // When userBean is still null, the extra is left in place, so a later
                        // voice-list reload can act on it.
                        getActivity().getIntent().removeExtra("toMakeVoice");

                        if (mobileIsEmpty())
                        {
                            return;
                        }

                        // In this path a count of 0 or below goes to the purchase page, whereas
                        // the header click opens nothing for a negative count.
                        if (data.getVoiceCount() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), MakeVoiceActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), PayVoiceActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            protected void onFailure(Throwable t) throws Exception {
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_clear) {
            // Clearing fires the text watcher, which resets the counter to 0/100 and disables
            // submit.
            edInput.getText().clear();
        } else if (view.getId() == R.id.tv_all) {
            //显示配音列表
            if(voiceHeaderPopupWindow==null){
                // The popup is built once around the shared adapter, so a selection made there
                // changes the same items. This fragment is the listener that redraws the list in
                // onChange.
                voiceHeaderPopupWindow = new VoiceHeaderPopupWindow(getContext(),adapter,this);
            }
            voiceHeaderPopupWindow.showAtLocation(clParent,Gravity.BOTTOM,0,0);
            return;
        }

        //上屏按钮
        else if (view.getId() == R.id.iv_floating_window)
        {
            if (userBean != null && "y".equals(userBean.getIsMember()))
            {
                // DEFAULT_INPUT_METHOD holds the component id of the current keyboard. If it
                // contains the app's package, the app's keyboard is active and the course page
                // opens. Otherwise the user is sent to the screen for enabling the keyboard.
                String defaultIME = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
                if (defaultIME != null && defaultIME.contains("com.gartavik.banana")) {
                    //课程链接
                    String courseUrl = SaveDataManager.getInstance().getInitBean().getCourseUrl();
                    WebViewActivity.gotoWebView(getContext(), courseUrl,true,true);
                }
                else
                {
                    startActivity(new Intent(getContext(), OpenKeyboardActivity.class));
                }

            }
            else
            {
                Intent intent = new Intent(getContext(), PayActivity.class);
                intent.putExtra("eventFrom","home_vip_button");
                startActivity(intent);
            }
            return;
        }
        //点击克隆
        else if (view.getId() == R.id.btn_submit) {
            //先判断非会员
            if (userBean == null || !userBean.getIsMember().equals("y")) {
                // Membership is checked before time and text, so non-members, or a user not yet
                // loaded, always see the pay dialog first.
                showPayDialog();
                return;
            }

            //音色时长判断
            if (getDurationIsEnough()) {
                return;
            }

            // The enabled button guarantees a check tag other than 0. Because voiceListItems
            // contains the header, the tag indexes the chosen voice without any offset.
            int id = voiceListItems.get(adapter.getCheckTag()).getId();
            VoiceListItem item = voiceListItems.get(adapter.getCheckTag());
            cloneVoice(id, item);
        }
        else if (view.getId() == R.id.vipIm)
        {
            //去登录
            if (!isLogin)
            {
                startActivity(new Intent(getContext(), Login2Activity.class));
            }
            //去开通
            else
            {

                Intent intent = new Intent(getContext(), PayActivity.class);
                intent.putExtra("eventFrom","home_vip_button");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onChange() {
        // Called when the popup changes the selection. The whole list is redrawn so that the row
        // and the popup show the same checked voice.
        adapter.notifyDataSetChanged();
    }

    //制作克隆音色
    private void cloneVoice(int voiceId, VoiceListItem item) {
        // Text is measured with BaseUtil.getZhTextLength, and anything below 4 is rejected with a
        // toast before any event or request.
        if (BaseUtil.getZhTextLength(edInput.getText().toString().trim()) < 4) {
            ToastUtil.showToast("至少输入两个汉字");
            return;
        }

        // The click is logged before the request, whatever the result turns out to be.
        EventRsp.CloneLowButtonClicked(eventFrom, String.valueOf(voiceId), descriptors_type);

        // Both outcomes of the request dismiss the loading view.
        showLoading();
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("voice_id", String.valueOf(voiceId));
        // The content is trimmed, as in the counter, so surrounding spaces are never sent.
        maps.put("content", edInput.getText().toString().trim());
        ApiManager.getDefault().cloneVoice(Constant.BASE_URL + "user/voice/api/clone_voice", DataUtil.getPOSTbody(maps, "user/voice/api/clone_voice")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<CloneVoiceBean>() {
            @Override
            protected void onSuccess(CloneVoiceBean data) throws Exception {
                dismissLoading();
                // The waiting screen receives the task id and refresh time from the response, the
                // image of the chosen voice and the event source.
                Intent intent = new Intent(getContext(), VoiceWaitingActivity.class);
                intent.putExtra("taskId", data.getTaskId());
                intent.putExtra("imgUrl", item.getImgUrl());
                intent.putExtra("refreshTime", data.getRefreshTime());
                intent.putExtra("eventFrom", eventFrom);
                startActivity(intent);
            }

            @Override
            protected void onFailure(Throwable t) throws Exception {
                dismissLoading();
                ToastUtil.showToast("请求失败");
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // A reload still pending after a payment would outlive the view (and the fragment).
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMessageBean<Object> messageBean) {
        //制作音色更新流程
        if (messageBean.getCode() == 9) {
            // Code 9 carries the index of the voice picked on CloneVoiceActivity, whose list has
            // no "add" header; one more is that voice here, and it becomes the one cloned next.
            int tag = (int) messageBean.getObj();
            // Example: picking the third voice there posts tag 2, which selects adapter position
            // 3.
            int curTag = tag + 1;
            //是否是最后一个
            if (curTag < adapter.size()) {
                // The previously checked item is cleared before the new one is checked, so only
                // one voice stays checked, and the check tag follows it.
                adapter.getItem(adapter.getCheckTag()).setCheck(false);
                adapter.getItem(curTag).setCheck(true);
                adapter.setCheckTag(curTag);
                adapter.notifyDataSetChanged();
            }
        }
        //次数扣减
        else if (messageBean.getCode() == 10) {
            // Code 10: a voice was made (type "1") or its upload failed (type "2"). A made one drops
            // the local count first; either way the server is told, and the list reloads on success.
            if ("1".equals(((SubmitBean) messageBean.getObj()).getType())) {
                ToastUtil.showToast("制作音色成功");
                // The local count drops at once, before the server confirms the usage.
                adapter.subtractionTimes();
            }
            voiceTimesSubmit((SubmitBean) messageBean.getObj());
        }
        //购买次数提交
        else if (messageBean.getCode() == 11) {
            // Code 11 reports a purchase of voice uses. The server is told, and a successful reply
            // reloads the list with the new count.
            voiceTimesSubmit((SubmitBean) messageBean.getObj());
        }else if (messageBean.getCode()==3)
        {
            // Code 3 is posted by rechargeSuccess after payment. After 2000 ms, MyHandler reloads
            // the voice list and the user info, and the pay dialog is closed now if it is showing.
            handler.sendEmptyMessageDelayed(0,2000);

            if (payDialog != null && payDialog.getShowsDialog()) {
                payDialog.dismiss();
            }
        }
        else if (messageBean.getCode() == 13)
        {
            // Code 13 puts a newly bound number into the cached user, so mobileIsEmpty passes
            // without refetching.
            userBean.setMobile((String) messageBean.getObj());
        }
        else if (messageBean.getCode() == 14)
        {
            // Code 14 replaces the cached user with the copy held by SaveDataManager.
            userBean = SaveDataManager.getInstance().getUserBean();
        } else if (messageBean.getCode() == 4) {
            // Code 4 only closes the pay dialog. No reload is scheduled.
            if (payDialog != null && payDialog.getShowsDialog()) {
                payDialog.dismiss();
            }
        }
    }

    @Override
    public void pay(PayRuleBean payRuleBean, String way) {
        // The loading view stays up until the order response arrives. Only "wechat" and "alipay"
        // have branches, so any other way just dismisses loading.
        showLoading();

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("rule_id", payRuleBean.getId());
        maps.put("isp", way);
        // Each device identifier is added only when a non-empty value is stored, so the server
        // never receives empty keys.
        String oaid = SharedPreferenceUtil.getString(getContext(), "oaid");
        if(!TextUtils.isEmpty(oaid))maps.put("oaid", oaid);
        String vaid = SharedPreferenceUtil.getString(getContext(), "vaid");
        if(!TextUtils.isEmpty(vaid))maps.put("vaid", vaid);
        String aaid = SharedPreferenceUtil.getString(getContext(), "aaid");
        if(!TextUtils.isEmpty(aaid))maps.put("aaid", aaid);


        ApiManager.getDefault().createOrder(Constant.BASE_URL + "payment/order/u/create", DataUtil.getPOSTbody(maps, "payment/order/u/create")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<PayBean>() {
            @Override
            protected void onSuccess(PayBean data) throws Exception {
                dismissLoading();
                switch (way) {
                    case "wechat":
                        // The WeChat branch hands the order to PayUtils and does nothing more
                        // here.
                        PayUtils.getWXPay(data.getWxpay());
                        break;
                    case "alipay":
                        PayUtils.aliPay(getActivity(), data.getAlipay(), new AliPayCallBack() {
                            @Override
                            public void paySuccess() {
                                rechargeSuccess();
                                EventRsp.BuySucWindowResult();
                            }

                            @Override
                            public void payFail() {
                                // The failure toast is posted to the UI thread because the
                                // callback is not assumed to run there.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast("失败");

                                    }
                                });
                            }
                        });
                        break;
                }

            }

            @Override
            protected void onFailure(Throwable t) throws Exception {
                dismissLoading();
                t.printStackTrace();
            }
        });
    }

    /**
     * Shows the success toast on the UI thread and posts code 3, which this fragment's own onEvent
     * turns into a delayed reload and a dialog dismissal. A user who is not logged in is then sent
     * to the login screen.
     */
    private void rechargeSuccess() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getString(R.string.pay_success));
                EventBus.getDefault().post(new BaseMessageBean<>().setCode(3));
                if (!isLogin)
                {
                    startActivity(new Intent(getContext(), Login2Activity.class));
                }
            }
        });
    }

    /**
     * Reports a use or purchase identified by uniqid and type. A successful reply reloads the
     * voice list so that the count and items match the server.
     */
    private void voiceTimesSubmit(SubmitBean bean) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("uniqid", bean.getUniqid());
        maps.put("type", bean.getType());

        ApiManager.getDefault().voiceTimesSubmit(Constant.BASE_URL + "user/voice/api/voice_times_submit", DataUtil.getPOSTbody(maps, "user/voice/api/voice_times_submit")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver() {
            @Override
            protected void onSuccess(Object data) throws Exception {
                //调用音色列表接口
                voiceList();
            }

            @Override
            protected void onFailure(Throwable t) throws Exception {
                dismissLoading();
                t.printStackTrace();
            }
        });
    }

    /**
     * 获取用户信息
     */

    private void userInfo() {
        // The user is stored both here and in SaveDataManager, which code 14 later reads back.
        ApiManager.getDefault().getUserBean(Constant.BASE_URL + "user/mobile/api/user_info").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<UserBean>() {
            @Override
            protected void onSuccess(UserBean data) throws Exception {
                userBean = data;
                SaveDataManager.getInstance().setUserBean(data);

                isLogin = (boolean) SharedPreferenceUtil.get(BananaiApplication.APP, "is_login", false);
                // The result is ignored. The call shows the binding dialog right after load to a
                // member without a mobile number.
                mobileIsEmpty();
            }

            @Override
            protected void onFailure(Throwable t) throws Exception {
                t.printStackTrace();
            }
        });
    }

    /**
     * Returns false only when a user is loaded and has a non-empty mobile, and true otherwise. The
     * binding dialog, created once and reused, is shown only to members flagged "y".
     */
    private boolean mobileIsEmpty()
    {

        if (userBean != null && !TextUtils.isEmpty(userBean.getMobile())) {
            return false;
        }

        if ("y".equals(userBean.getIsMember()))
        {
            if (dialog == null)
            {
                dialog = new BindingPhoneDialog();
            }
            dialog.show(getChildFragmentManager());
        }

        return true;
    }


    /**
     * 时长是否足够
     *
     * @return true 需要充值
     */
    private boolean getDurationIsEnough() {
        // Only a gold value of exactly 0 blocks submission. The init bean's membership validity
        // decides between the time dialog and the VIP dialog.
        if (userBean.getGold() == 0) {
            if (SaveDataManager.getInstance().getInitBean().isMemberValidity()) {
                if (enoughDialog == null) {
                    enoughDialog = new TimeEnoughDialog("vioce_time_window");
                }
                enoughDialog.show(getChildFragmentManager());
            } else {
                if (vipDialog == null) {
                    vipDialog = new VIPDialog("make_vioce_window");
                }
                vipDialog.show(getChildFragmentManager());
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces the source label used by analytics and passed to VoiceWaitingActivity.
     */
    public void setEventFrom(String from) {
        this.eventFrom = from;
    }

    /**
     * The weak reference keeps a pending delayed message from holding the fragment alive; onDestroyView
     * drops the pending messages.
     */
    static class MyHandler extends Handler
    {
        /**
         * The reference is weak so that a delayed message does not keep the fragment reachable.
         */
        WeakReference<CloneFragment> fragment;

        private MyHandler(CloneFragment fragment)
        {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Every message reloads the voice list and then the user info. The only message sent
            // is the one scheduled after code 3.
            fragment.get().voiceList();
            fragment.get().userInfo();
        }
    }

}
