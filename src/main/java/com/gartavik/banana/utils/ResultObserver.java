/*
 * Adapts an RxJava observer of BaseEntity replies into success and failure hooks for subclasses.
 * onNext sends the data of a code 200 reply to onSuccess and sends any other code to onCodeError,
 * and it toasts any exception either of them throws. Stream errors go to onFailure, and exceptions
 * thrown there are only printed.
 */
package com.gartavik.banana.utils;

import com.gartavik.banana.model.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 自定义观察者
 */
public abstract class ResultObserver<T> implements Observer<BaseEntity<T>> {

    @Override
    public void onNext(BaseEntity<T> tBaseEntity) {
        try {
            if (tBaseEntity.getCode() == 200) {
                onSuccess(tBaseEntity.getData());
            } else {
                onCodeError(tBaseEntity);
            }
        } catch (Exception e) {
            ToastUtil.showToast(e.toString());
        }
    }


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        try {
            onFailure(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 业务处理 成功回调
     */
    protected abstract void onSuccess(T t) throws Exception;

    /**
     * 异常处理 失败回调
     */
    protected abstract void onFailure(Throwable t) throws Exception;

    /**
     * Codes in the silent list return without a toast. Code 412 first reports a failure through
     * onError and so onFailure, then still toasts the message, as every other code does.
     */
    protected void onCodeError(BaseEntity<T> t) throws Exception {
        switch (t.getCode()) {
            // 这些错误码不提示
            case 1001:
            case 1002:
            case 1003:
            case 1005:
            case 1007:
            case 2002:
            case 4001:
                return;
            case 412:
                onError(new RuntimeException());
                break;
            default:
                break;
        }
        ToastUtil.showToast(t.getMsg());
    }
}
