/*
 * Sets up each screen in a fixed order in onCreate: layout binding first, then the view model,
 * then initData. Subclasses can therefore use binding() and getViewModel() from initData onward.
 * The screen owns one progress dialog, made lazily and dropped on hide, and one main-thread
 * handler that holds the screen only weakly. onDestroy clears queued messages and closes the
 * dialog before the superclass tears down.
 */
package com.sq.tool.record.moudle.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.sq.tool.record.moudle.ui.dialog.XjProgressDialog;
import com.sq.tool.record.moudle.ui.util.DialogUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;

/**
 * Host of every screen: binds the layout from getLayoutId, makes the screen's view model (the class's
 * second type argument), then calls initData. Messages sent through getHandler reach safeHandleMessage
 * only while the screen is alive.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    private V binding;
    private VM viewModel;
    private final SafeHandler handler = new SafeHandler(this);
    private XjProgressDialog progressDialog;

    protected abstract int getLayoutId();

    public abstract void initData();

    public abstract void safeHandleMessage(Message msg);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // A ViewModelProvider keyed to this activity returns the same view model after a
        // configuration change instead of making a new one.
        viewModel = new ViewModelProvider(this).get(viewModelClass());
        initData();
    }

    @SuppressWarnings("unchecked")
    private Class<VM> viewModelClass() {
        // Works only when the runtime class extends BaseActivity directly with concrete type
        // arguments. For example, a subclass declared as BaseActivity<ActivityMainBinding,
        // MainViewModel> yields MainViewModel at index 1.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return (Class<VM>) type.getActualTypeArguments()[1];
    }

    public V binding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public Handler getHandler() {
        return handler;
    }

    public Activity getActivity() {
        return this;
    }

    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new XjProgressDialog(this);
        }
        // The dialog is reused, so each call resets it to a plain message with the progress bar
        // hidden.
        progressDialog.setProgressVisible(false);
        progressDialog.setContent(msg);
        progressDialog.show();
    }

    public void hideProgress() {
        DialogUtil.safeDismissDialog(progressDialog);
        // Dropping the reference means the next showProgressDialog builds a fresh dialog.
        progressDialog = null;
    }

    public void _exit() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes queued messages and callbacks first, so none is delivered after destruction.
        handler.removeCallbacksAndMessages(null);
        hideProgress();
        super.onDestroy();
    }

    private static class SafeHandler extends Handler {
        /**
         * The weak reference keeps a delayed message from holding a finished screen in memory.
         */
        private final WeakReference<BaseActivity<?, ?>> activity;

        SafeHandler(BaseActivity<?, ?> activity) {
            super(Looper.getMainLooper());
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            BaseActivity<?, ?> host = activity.get();
            if (host != null && !host.isFinishing() && !host.isDestroyed()) {
                host.safeHandleMessage(msg);
            }
        }
    }
}
