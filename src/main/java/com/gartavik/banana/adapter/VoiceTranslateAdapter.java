/*
 * Shows saved TranslateModel rows in a RecyclerView: bind writes the time, source and translated
 * text, reads each audio file's length, and wires the two play icons. Playback is left to the
 * OnVoiceItemListener, which gets a SeekBarListener that moves the tapped row's seek bar on the UI
 * thread.
 */
package com.gartavik.banana.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.banana.callback.OnVoiceItemListener;
import com.gartavik.banana.databinding.ItemTranslateViewBinding;
import com.gartavik.banana.room.TranslateModel;
import com.peldelor.blind.library.base.BaseAdapter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Translation history rows: the source text with its recording, and the translated text with its audio.
 */
public class VoiceTranslateAdapter extends BaseAdapter<TranslateModel, VoiceTranslateAdapter.VoiceTranslateHolder> {

    private Context context;
    private OnVoiceItemListener onVoiceItemListener;
    /**
     * One formatter shared by all rows, using the device locale for the date and time text.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public VoiceTranslateAdapter(Context context) {
        this.context = context;
    }

    public void setOnVoiceItemListener(OnVoiceItemListener onVoiceItemListener) {
        this.onVoiceItemListener = onVoiceItemListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new VoiceTranslateHolder(ItemTranslateViewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    protected void onBindItemViewHolder(VoiceTranslateHolder holder, int viewType, int position, List<Object> dataSource) {
        holder.bind(getItem(position), position);
    }

    /**
     * Returns the length as mm:ss, or an empty string when the file has no duration or cannot be
     * read; the retriever is released in every case.
     */
    private String getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) {
                return "";
            }
            // Milliseconds are rounded up to whole seconds, e.g. 61500 ms gives 62 s and "01:02",
            // and 1 ms gives "00:01".
            long seconds = (Long.parseLong(duration) + 999) / 1000;
            return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        } catch (RuntimeException e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Receives playback progress, possibly from a timer thread.
     */
    public interface SeekBarListener {
        void setBar(int max, int progress, int position);
    }

    public class VoiceTranslateHolder extends RecyclerView.ViewHolder {

        private ItemTranslateViewBinding binding;

        public VoiceTranslateHolder(ItemTranslateViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no regular click follows it.
                    onItemLongClick(0, VoiceTranslateHolder.this, v);
                    return true;
                }
            });
        }

        private void bind(TranslateModel model, int position) {
            binding.timeTv.setText(format.format(new Date(model.getRecodeTime())));
            binding.topTv.setText(model.getRecodeText());
            binding.translateTv.setText(model.getTranslateText());
            // Rows are recycled, so both seek bars are reset here to clear progress left from an
            // earlier item.
            binding.seekbar.setProgress(0);
            binding.transSeekbar.setProgress(0);

            // A row without a recording path hides the source player, but the translated audio's
            // duration is looked up in both cases.
            if (TextUtils.isEmpty(model.getRecodePath())) {
                binding.topVoiceLayout.setVisibility(View.GONE);
            } else {
                binding.topVoiceLayout.setVisibility(View.VISIBLE);
                binding.voiceDur.setText(getDuration(model.getRecodePath()));
            }
            binding.transVoiceDur.setText(getDuration(model.getTranslatePath()));

            // position is captured at bind time and passed with every progress callback for this
            // row.
            binding.startIm.setOnClickListener(v -> play(model.getRecodePath(), binding.seekbar, position, false));
            binding.transStartIm.setOnClickListener(v -> play(model.getTranslatePath(), binding.transSeekbar, position, true));
        }

        private void play(String path, SeekBar seekBar, int position, boolean isBot) {
            onVoiceItemListener.onVoiceClick(path, new SeekBarListener() {
                @Override
                public void setBar(int max, int progress, int itemPosition) {
                    // setBar may be called from a non-UI thread, so the update is posted through
                    // the seek bar to run on the UI thread.
                    seekBar.post(() -> {
                        seekBar.setMax(max);
                        seekBar.setProgress(progress);
                    });
                }
            }, position, isBot);
        }
    }
}
