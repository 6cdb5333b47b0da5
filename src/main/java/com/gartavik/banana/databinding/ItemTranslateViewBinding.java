/*
 * Binds the item_translate_view layout through fourteen public fields. These are cl, which is the
 * root itself, three plain views, two seek bars, two image views, five text views and a constraint
 * Group. Either inflate overload inflates the layout and hands the root to bind, which resolves
 * thirteen child ids one after another and casts the root for cl. Construction happens only when
 * all are found. The first unresolved id stops bind with a NullPointerException carrying its name,
 * so callers that get an instance can use every field without null checks.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class ItemTranslateViewBinding implements ViewBinding {
    /**
     * Backs getRoot; bind passes the same root both here and as cl.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final ConstraintLayout cl;

    @NonNull
    public final View line1;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final ImageView startIm;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView topTv;

    @NonNull
    public final View topView;

    /**
     * A ConstraintLayout Group is a helper that applies visibility to the views it references, so
     * changing this field's visibility can show or hide several views at once.
     */
    @NonNull
    public final Group topVoiceLayout;

    @NonNull
    public final SeekBar transSeekbar;

    @NonNull
    public final ImageView transStartIm;

    @NonNull
    public final TextView transVoiceDur;

    @NonNull
    public final TextView translateTv;

    @NonNull
    public final TextView voiceDur;

    /**
     * Private so that bind is the only way in; every argument has already been checked non-null
     * there.
     */
    private ItemTranslateViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
            @NonNull ConstraintLayout cl, @NonNull View line1, @NonNull SeekBar seekbar,
            @NonNull ImageView startIm, @NonNull TextView timeTv, @NonNull TextView topTv,
            @NonNull View topView, @NonNull Group topVoiceLayout, @NonNull SeekBar transSeekbar,
            @NonNull ImageView transStartIm, @NonNull TextView transVoiceDur,
            @NonNull TextView translateTv, @NonNull TextView voiceDur) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.cl = cl;
        this.line1 = line1;
        this.seekbar = seekbar;
        this.startIm = startIm;
        this.timeTv = timeTv;
        this.topTv = topTv;
        this.topView = topView;
        this.topVoiceLayout = topVoiceLayout;
        this.transSeekbar = transSeekbar;
        this.transStartIm = transStartIm;
        this.transVoiceDur = transVoiceDur;
        this.translateTv = translateTv;
        this.voiceDur = voiceDur;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTranslateViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, which leaves the root's layout_ attributes unapplied until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTranslateViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used only for layout params at inflation. The view is added
        // afterwards by addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_translate_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTranslateViewBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error below.
        int id;
        missingId: {
            // bottomView is checked before the root cast below, so a wrong-typed root that also
            // lacks bottomView reports the missing id rather than a ClassCastException.
            id = R.id.bottomView;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            // From here on, a root that is not a ConstraintLayout fails with ClassCastException,
            // even though later ids might be missing.
            ConstraintLayout cl = (ConstraintLayout) rootView;

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.seekbar;
            SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.startIm;
            ImageView startIm = ViewBindings.findChildViewById(rootView, id);
            if (startIm == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.topTv;
            TextView topTv = ViewBindings.findChildViewById(rootView, id);
            if (topTv == null) {
                break missingId;
            }

            id = R.id.topView;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // The Group is looked up by id like any other child, so it must exist in the layout
            // with this id for binding to succeed.
            id = R.id.topVoiceLayout;
            Group topVoiceLayout = ViewBindings.findChildViewById(rootView, id);
            if (topVoiceLayout == null) {
                break missingId;
            }

            id = R.id.transSeekbar;
            SeekBar transSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (transSeekbar == null) {
                break missingId;
            }

            id = R.id.transStartIm;
            ImageView transStartIm = ViewBindings.findChildViewById(rootView, id);
            if (transStartIm == null) {
                break missingId;
            }

            id = R.id.transVoiceDur;
            TextView transVoiceDur = ViewBindings.findChildViewById(rootView, id);
            if (transVoiceDur == null) {
                break missingId;
            }

            id = R.id.translateTv;
            TextView translateTv = ViewBindings.findChildViewById(rootView, id);
            if (translateTv == null) {
                break missingId;
            }

            id = R.id.voiceDur;
            TextView voiceDur = ViewBindings.findChildViewById(rootView, id);
            if (voiceDur == null) {
                break missingId;
            }

            // Arguments follow the same order as the lookups, sorted by name with capitals ahead
            // of lower case, so transVoiceDur comes before translateTv. cl and the first argument
            // are the same object.
            return new ItemTranslateViewBinding((ConstraintLayout) rootView, bottomView, cl, line1,
                    seekbar, startIm, timeTv, topTv, topView, topVoiceLayout, transSeekbar,
                    transStartIm, transVoiceDur, translateTv, voiceDur);
        }
        // getResourceName yields "package:type/entry", for example "com.gartavik.banana:id/voiceDur",
        // which names the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
