/*
 * A bottom popup that collects a name and an optional avatar for a new voice, then posts them to
 * the create-voice endpoint. The constructor inflates and configures the popup, asks for storage,
 * camera and image permissions at once, and sets up the keyboard mode. Tapping the avatar starts a
 * gallery crop through PicCrop. The chosen image does not come back through this class; setHeader
 * is the only way a bitmap and URL reach it. Submit checks the name, and createVoice then sends
 * the request off the main thread and reports the result on it.
 */
package com.gartavik.banana.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gartavik.banana.R;
import com.gartavik.banana.config.Constant;
import com.gartavik.banana.model.CreateVoiceBean;
import com.gartavik.banana.network.ApiManager;
import com.gartavik.banana.utils.BaseUtil;
import com.gartavik.banana.utils.DataUtil;
import com.gartavik.banana.utils.PicCrop;
import com.gartavik.banana.utils.ResultObserver;
import com.gartavik.banana.utils.ToastUtil;
import com.peldelor.blind.library.util.MfwTextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FinishRecordingPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions, so the activity's permission-result callback can
     * tell this request apart.
     */
    public static final int RECORDING_HEADER_RESULT = 200;
    private Activity activity;
    private View window;
    private ImageView ivHeader, ivClose;
    private Button btnSubmit;
    private EditText edVoiceName;
    private CreateVoiceListener listener;

    /**
     * Requested together in the constructor, each time a popup is built.
     */
    private String[] permissionsList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            , Manifest.permission.READ_MEDIA_IMAGES};

    /**
     * Avatar URL set only by setHeader; while it is null or empty, createVoice leaves img_url out
     * of the request.
     */
    private String imgUrl;

    public FinishRecordingPopupWindow(Activity activity, CreateVoiceListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Inflated with a null parent because the popup has no parent yet; its size comes from
        // setWidth and setHeight instead.
        window = LayoutInflater.from(activity).inflate(R.layout.popup_finish_recording, null);
        setContentView(window);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popup_show_style);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        initView();
        // Runs before the popup is shown and does not wait for an answer, so the popup works
        // whatever the user decides.
        ActivityCompat.requestPermissions(activity, permissionsList, RECORDING_HEADER_RESULT);
        // ADJUST_PAN together with INPUT_METHOD_NEEDED lets the keyboard open over the popup and
        // pans the content so the name field stays in view; the second update() applies these.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        update();
    }

    public void initView() {
        ivHeader = window.findViewById(R.id.iv_header);
        ivClose = window.findViewById(R.id.iv_close);
        btnSubmit = window.findViewById(R.id.btn_submit);
        edVoiceName = window.findViewById(R.id.ed_voice_name);
        ivHeader.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        edVoiceName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the keyboard only when a key event came with the action, its action code
                // equals actionId, and the field is not empty. For example, actionId 0 with a
                // key-down event (action 0) passes. With a null event it returns false and default
                // handling runs.
                if (event != null && actionId == event.getAction() && MfwTextUtils.isNotEmpty(edVoiceName.getText().toString())) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edVoiceName.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_header) {
            PicCrop.cropAvatarFromGallery(activity);
        } else if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.btn_submit) {
            // Trimming makes a name of only spaces count as empty.
            if (edVoiceName.getText().toString().trim().isEmpty()) {
                ToastUtil.showToast("请填写音色名称");
            } else if (BaseUtil.getZhTextLength(edVoiceName.getText().toString().trim()) > 10) {
                ToastUtil.showToast("音色名称过长");
            } else {
                createVoice();
            }
        }
    }

    public void setHeader(Bitmap bitmap, String imgUrl) {
        // The URL is stored before the image loads, so a submit made right after this call already
        // includes img_url.
        this.imgUrl = imgUrl;
        // Only the bitmap is shown, cropped to a circle; the URL is what the server receives.
        Glide.with(activity).load(bitmap).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeader);
    }

    private void createVoice() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("name", edVoiceName.getText().toString().trim());
        if (!TextUtils.isEmpty(imgUrl)) {
            paramsMap.put("img_url", imgUrl);
        }
        // The same path is used for the request URL and for DataUtil.getPOSTbody. Work runs on the
        // io scheduler and callbacks on the main thread, so the listener and toasts can touch
        // views.
        ApiManager.getDefault().createVoice(Constant.BASE_URL + "user/voice/api/create_voice", DataUtil.getPOSTbody(paramsMap, "user/voice/api/create_voice"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CreateVoiceBean>() {
                    @Override
                    protected void onSuccess(CreateVoiceBean data) throws Exception {
                        // The popup is not dismissed here; the listener decides what happens next.
                        if (listener != null) {
                            listener.createVoice(data);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t) throws Exception {
                        // The popup stays open after a failure, so the user can submit again with
                        // the same name.
                        t.printStackTrace();
                        ToastUtil.showToast(activity.getString(R.string.net_fail_trans_tip));
                    }
                });
    }

    /**
     * Gets the server's CreateVoiceBean after a successful create, on the main thread.
     */
    public interface CreateVoiceListener {
        void createVoice(CreateVoiceBean createVoiceBean);
    }
}
