/*
 * Previews a recorded WAV file and lets the user either record again or proceed. The listen button
 * starts the waveform animation and plays filePath through the WDAudio singleton. Re-record stops
 * playback and the wave, then calls complete(). The clone button stops playback, calls click() and
 * stops the wave. Both of these buttons then dismiss.
 */
package com.gartavik.banana.dialog;

import android.view.Gravity;
import android.view.View;

import com.gartavik.banana.R;
import com.gartavik.banana.callback.CompleteListener;
import com.gartavik.banana.databinding.DialogEditVoiceBinding;
import com.gartavik.banana.wav.WDAudio;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

import java.io.File;

public class EditVoiceDialog extends BaseDialog<DialogEditVoiceBinding, BaseIView, BasePresenter<BaseIView>> {

    private CompleteListener completeListener;
    /**
     * The recording that the listen button plays, fixed at construction.
     */
    private File filePath;
    public EditVoiceDialog(File path) {
        this.filePath = path;
        setGravity(Gravity.CENTER);
    }
    public EditVoiceDialog setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
    }
    @Override
    protected void bindView() {
        // Dialog.setCancelable(false) stops back press from closing the dialog while this setting
        // holds, which leaves the buttons as the way out.
        getDialog().setCancelable(false);
        addListener();
    }

    @Override
    protected BasePresenter<BaseIView> createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BaseIView getIView() {
        return null;
    }

    @Override
    public int getWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_343);
    }

    @Override
    public boolean getCancelBack() {
        return true;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    private void addListener(){

        viewBinding.tryListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBinding.waveView.startWave();
                // Each tap restarts the animation and asks WDAudio to play the same file again.
                WDAudio.getInstance().startPlayWAVFile(filePath);
            }
        });
        viewBinding.reRecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback and animation stop before the listener runs, so nothing keeps playing
                // once re-recording begins.
                WDAudio.getInstance().stopPlay();
                viewBinding.waveView.stopWave();

                if (completeListener != null){
                    completeListener.complete();
                }
                dismiss();
            }
        });
        viewBinding.cloneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is stopped before click() is delivered and before the wave stops.
                WDAudio.getInstance().stopPlay();
                if (completeListener != null){
                    completeListener.click();
                }
                viewBinding.waveView.stopWave();
                dismiss();
            }
        });

    }


}
