/*
 * Plays a video from a URL on loop inside a centered dialog that has a "use" button and a close
 * button. bindView builds an ExoPlayer from the context passed to the constructor, attaches it to
 * playerView, loads the URL, then prepares and starts playback. Both buttons release the player
 * and clear the field before dismissing, and onDismiss releases it only if the field is still set.
 * As a result, release runs once whichever way the dialog closes. Only the "use" button notifies
 * completeListener.
 */
package com.gartavik.banana.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.gartavik.banana.R;
import com.gartavik.banana.callback.CompleteListener;
import com.gartavik.banana.databinding.DialogCrossLanguageChatBinding;
import com.peldelor.blind.library.vbding.BaseDialog;
import com.peldelor.blind.library.vbding.BaseIView;
import com.peldelor.blind.library.vbding.BasePresenter;

public class CrossLanguageChatDialog extends BaseDialog<DialogCrossLanguageChatBinding,BaseIView, BasePresenter<BaseIView>> {
    private CompleteListener completeListener;
    private String videoCourseUrl;
    private ExoPlayer player;
    private Context context;

    public CrossLanguageChatDialog(Context context,String videoCourseUrl){
       setGravity(Gravity.CENTER);
       this.videoCourseUrl = videoCourseUrl;
       this.context = context;
        }

    public CrossLanguageChatDialog setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
    }

    @Override
    protected void bindView() {
        // A new player is built on each bind, and the ones already released cannot be reused.
        player = new ExoPlayer.Builder(context).build();
        viewBinding.playerView.setPlayer(player);
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoCourseUrl));
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();
        // Repeat-one is set after play() starts and still applies to the current item, so the clip
        // loops until it is released.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        addListener();
    }

    @Override
    public int getWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.qb_px_343);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Back press also dismisses the dialog; stop the video there too
        if (player != null){
            player.release();
            player = null;
        }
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
    public boolean getCancelBack() {
        return true;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    private void addListener(){
        viewBinding.useTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (completeListener != null) {
                    // The listener is called while the player still exists, before it is released.
                    completeListener.click();
                }
                if (player != null){
                    player.release();
                    // Clearing the field makes the later onDismiss skip a second release.
                    player = null;
                }
                dismiss();
            }
        });
        viewBinding.closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player != null){
                    player.release();
                    player = null;
                }
                dismiss();
            }
        });
    }

}
