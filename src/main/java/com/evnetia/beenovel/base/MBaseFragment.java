/*
 * Drives a fragment from inflating its layout to running the subclass hooks, and releases the view
 * bindings when the view is destroyed. onCreateView keeps the host activity as both activity and
 * mContext. onViewCreated then binds the views, passes the app-wide component in, and runs the
 * hooks. Every hook can therefore use the bound views, and injected fields are set before
 * attachView runs.
 */
package com.evnetia.beenovel.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnetia.beenovel.MainApplication;
import com.evnetia.beenovel.component.AppComponent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's fragments: the layout is inflated and bound, then setupComponent, attachView,
 * initObjectData and initView run in that order.
 */
public abstract class MBaseFragment extends Fragment {

    protected Context mContext;
    protected FragmentActivity activity;
    private Unbinder unbinder;

    public abstract int getLayoutResId();

    protected abstract void setupComponent(AppComponent appComponent);

    public abstract void attachView();

    public abstract void initObjectData();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getActivity is null if the fragment is not attached, and then mContext and activity stay
        // null for every later hook.
        activity = getActivity();
        mContext = activity;
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; true would add it twice.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so that view fields are non-null in all four hooks below.
        unbinder = ButterKnife.bind(this, view);
        // Component setup runs before attachView, so that a subclass injecting a presenter here
        // has it set when attachView attaches it.
        setupComponent(MainApplication.getInstance().getAppComponent());
        attachView();
        initObjectData();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound view fields. A second call throws, because the binder nulls its
        // target on the first call.
        unbinder.unbind();
    }

    public FragmentActivity getLifecycleActivity() {
        return activity;
    }

    public Activity getFragmentActivity() {
        return activity;
    }

    protected void visible(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE and GONE both count as not visible.
     */
    protected boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
