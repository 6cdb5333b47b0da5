/*
 * Template activity: onCreate sets the layout from getContentView and calls onFindView. It then
 * runs onInitView, onSetListener and onRequestData, in that order, only if onInitData returns
 * true. RxJava subscriptions added to disposables are disposed in onDestroy.
 */
package com.peldelor.blind.library.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class BasicActivity extends AppCompatActivity {
    protected String TAG = getClass().getName();
    protected Activity context;
    /**
     * After dispose in onDestroy, the composite disposes anything added later straight away, so
     * late subscriptions do not outlive the activity.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getContentView());
        onFindView();
        if (onInitData()) {
            onInitView();
            onSetListener();
            onRequestData();
        }
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // The null must be written after super, which stores the fragment state under this key;
        // clearing it means fragments are not restored when the activity is recreated.
        super.onSaveInstanceState(bundle);
        // 防止fragment重叠
        bundle.putParcelable("android:support:fragments", null);
    }

    /**
     * 获取布局layout
     */
    protected abstract int getContentView();


    /**
     * 初始化view
     */
    protected abstract void onFindView();

    /**
     * 初始化数据
     */
    protected abstract boolean onInitData();

    /**
     * 初始化控件
     */
    protected abstract void onInitView();

    /**
     * 初始化监听器
     */
    protected abstract void onSetListener();

    /**
     * 请求数据
     */
    protected abstract void onRequestData();

    /**
     * 按钮点击监听
     */
    public abstract void onClick(View v);

}
