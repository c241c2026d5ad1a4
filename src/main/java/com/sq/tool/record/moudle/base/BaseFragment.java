/*
 * Builds the page's binding in onCreateView and returns its root. onViewCreated then makes the
 * view model and calls init, so init sees both binding() and getViewModel(). Each page has a
 * lazily made progress dialog and a main-thread handler that holds it weakly, and onDestroy drops
 * pending messages and the dialog. Messages from getHandler reach safeHandleMessage only while the
 * fragment is added.
 */
package com.sq.tool.record.moudle.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sq.tool.record.moudle.ui.dialog.XjProgressDialog;
import com.sq.tool.record.moudle.ui.util.DialogUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;

/**
 * Host of every tab and page: binds the layout from getLayoutId, makes this fragment's own view model
 * (the class's second type argument; several pages of one class keep apart), then calls init.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    private V binding;
    private VM viewModel;
    private final SafeHandler handler = new SafeHandler(this);
    private XjProgressDialog progressDialog;

    protected abstract int getLayoutId();

    public abstract void init();

    public abstract void safeHandleMessage(Message msg);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keyed to this fragment rather than its activity, so the view model lives as long as the
        // fragment and survives recreation of its view.
        viewModel = new ViewModelProvider(this).get(viewModelClass());
        init();
    }

    @SuppressWarnings("unchecked")
    private Class<VM> viewModelClass() {
        // Needs the subclass to extend BaseFragment directly with concrete type arguments. Index 1
        // is the view model class, e.g. HomeViewModel for BaseFragment<FragmentHomeBinding,
        // HomeViewModel>.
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

    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            // The dialog is built on the host activity, so this must be called while the fragment
            // is attached; getActivity returns null otherwise.
            progressDialog = new XjProgressDialog(getActivity());
        }
        progressDialog.setProgressVisible(false);
        progressDialog.setContent(msg);
        progressDialog.show();
    }

    public void hideProgress() {
        DialogUtil.safeDismissDialog(progressDialog);
        progressDialog = null;
    }

    @Override
    public void onDestroy() {
        // Clearing the queue first keeps handleMessage from running for a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        hideProgress();
        super.onDestroy();
    }

    private static class SafeHandler extends Handler {
        private final WeakReference<BaseFragment<?, ?>> fragment;

        SafeHandler(BaseFragment<?, ?> fragment) {
            super(Looper.getMainLooper());
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            BaseFragment<?, ?> host = fragment.get();
            // isAdded is false once the fragment is detached, so late messages are dropped instead
            // of reaching a page with no activity.
            if (host != null && host.isAdded()) {
                host.safeHandleMessage(msg);
            }
        }
    }
}
