/*
 * Base for dialogs that inflate their view binding by reflection and pair it with an optional
 * presenter. onCreateView builds the binding. onViewCreated attaches the presenter to getIView,
 * sets how the dialog may be cancelled, then calls the subclass hooks. onStart styles the window,
 * and onDestroyView detaches the presenter, so the presenter sees its view only while this
 * dialog's view exists.
 */
package com.peldelor.blind.library.vbding;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * Dialog whose view is the binding named by the first type argument. The binding is inflated here,
 * then bindView and initData run once per created view; gravity and size are applied in onStart.
 */
public abstract class BaseDialog<VB extends ViewBinding, V extends BaseIView, P extends BasePresenter<V>> extends DialogFragment {

    protected VB viewBinding;
    protected P presenter;
    /**
     * Read only in onStart, so a setGravity call takes effect from the next start of the dialog.
     */
    private int gravity = Gravity.BOTTOM;

    public BaseDialog() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    protected abstract void bindView();

    protected abstract void initData();

    protected abstract P createPresenter();

    protected abstract V getIView();

    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public boolean getCancelBack() {
        return true;
    }

    public boolean getCancelOutside() {
        return true;
    }

    protected void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void show(FragmentManager manager) {
        // Skips a second show while this instance is already added; the simple class name becomes
        // the fragment tag.
        if (isAdded()) {
            return;
        }
        show(manager, getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding class is the first type argument of the direct superclass, so a subclass
        // must extend BaseDialog directly and name a concrete binding type there.
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // attachToParent is false because the fragment adds the returned root to the dialog
            // itself.
            viewBinding = (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null presenter is allowed; both the attach here and the detach in onDestroyView skip
        // it.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(getIView());
        }
        // Outside taps are set before bindView, so a setCancelable(false) there still wins;
        // getCancelBack is asked only when Back is released.
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes only the Back release. Other keys, and Back when
                // getCancelBack is true, get the dialog's normal handling.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !getCancelBack();
            }
        });
        bindView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window background leaves only the binding's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        // Reapplied on every start: full width and wrapped height unless a subclass overrides the
        // getters.
        window.setLayout(getWidth(), getHeight());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
