/*
 * Guide page that shows the chat entry of the saved introduction data, either as an auto-playing
 * video or, when there is no video URL, as a still image, together with its title and description.
 * onFindView binds the views, onInitView fills them, and onDestroyView releases the player built
 * in onInitView, so each created view owns at most one player.
 */
package com.gartavik.banana.fragment;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.gartavik.banana.R;
import com.gartavik.banana.model.IntroductionModel;
import com.gartavik.banana.utils.SaveDataManager;
import com.peldelor.blind.library.base.BaseFragment;
import com.peldelor.blind.library.util.MfwTextUtils;

public class GuideContainer1Fragment extends BaseFragment {
    private SimpleDraweeView ivShow;
    private StyledPlayerView playerView;
    private ExoPlayer player;
    private TextView tips2,tips1;

    @Override
    protected void onCreateOnce() {

    }

    @Override
    public int onCreateView() {
        return R.layout.fragment_guide_container_1;
    }

    @Override
    protected void onFindView(View rootView) {
        ivShow = rootView.findViewById(R.id.iv_show);
        playerView = rootView.findViewById(R.id.player_view);
        tips2 = rootView.findViewById(R.id.tips2);
        tips1 = rootView.findViewById(R.id.tips1);
    }

    @Override
    protected void onInitView(View rootView) {
        // A null init bean, introduction or chat entry would throw here, so that data must be
        // loaded before this page is shown.
        final IntroductionModel introduction = SaveDataManager.getInstance().getInitBean().getIntroduction();
        String videoUrl = introduction.getChat().getVideo();
        // Without a video, show the still image instead of the player
        if (MfwTextUtils.isEmpty(videoUrl)) {
            playerView.setVisibility(View.GONE);
            ivShow.setImageURI(introduction.getChat().getImg());
        }else {
            playerView.setVisibility(View.VISIBLE);

            // Built with the fragment's context and kept in a field so onDestroyView can release
            // it.
            player = new ExoPlayer.Builder(context).build();
            playerView.setPlayer(player);
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
            player.setMediaItem(mediaItem);
            // prepare starts loading the media and play asks playback to begin as soon as it is
            // ready.
            player.prepare();
            player.play();
        }

        // tips2 gets the title and tips1 the description, whichever of image or video was chosen.
        tips2.setText(introduction.getChat().getTitle());
        tips1.setText(introduction.getChat().getDesc());
    }

    @Override
    protected void onSetListener(View rootView) {
    }

    @Override
    protected void onRequestData(boolean isViewCreated) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player belongs to this view; a rebuilt view builds its own.
        if (player != null) {
            player.release();
            player = null;
        }
    }

}
