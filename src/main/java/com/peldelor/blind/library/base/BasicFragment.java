/*
 * Template fragment that inflates the layout id returned by the no-argument onCreateView and
 * drives the subclass hooks for each view it creates. For each view, onFindView, onInitView and
 * onSetListener run in turn. onCreateOnce runs between the first two, but only for the first view
 * of this instance. onRequestData follows 150 ms later on the main thread and is told whether this
 * was that first view. The isInitial flag lives on the fragment, so a view recreated from the back
 * stack repeats the per-view hooks but not onCreateOnce.
 */
package com.peldelor.blind.library.base;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public abstract class BasicFragment extends Fragment {
    protected final String TAG = getClass().getName();
    protected Context context;
    protected CompositeDisposable disposables = new CompositeDisposable();
    private boolean isInitial = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(onCreateView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();

        // With no subscribeOn, map runs synchronously on the subscribing thread, so the view hooks
        // finish before onViewCreated returns; any exception they throw goes to the error handler
        // and is logged as a warning instead of propagating.
        disposables.add(
                Observable
                        .just(view)
                        .map(v -> {
                            // The flag is captured before onCreateOnce clears it, so onRequestData
                            // receives true only for the first view.
                            boolean initial = isInitial;
                            onFindView(v);
                            if (isInitial) {
                                onCreateOnce();
                                isInitial = false;
                            }
                            onInitView(v);
                            onSetListener(v);
                            return initial;
                        })
                        .delay(150, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onRequestData,   // onNext
                                e -> Log.w("BasicFragment", e)      // onError
                        )
        );

    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimator(transit, enter, nextAnim);
    }

    @Override
    public void onDestroy() {
        // clear disposes the pending delayed request if the fragment is destroyed before it fires.
        disposables.clear();
        super.onDestroy();
    }

    public abstract int onCreateView();

    protected abstract void onCreateOnce();

    protected abstract void onFindView(View view);

    protected abstract void onInitView(View view);

    protected abstract void onSetListener(View view);

    /**
     * 请求数据
     * @param isInitialFirst 是否首次初始化
     */
    protected abstract void onRequestData(boolean isInitialFirst);
}
