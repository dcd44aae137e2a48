/*
 * Gives dialog fragments the same flow as the plain fragment base. The host activity is kept as
 * the context, views are bound once the view exists, and the app component goes to setupComponent.
 * Then attachView, initObjectData and initView run in that order, and the bindings are released
 * with the view.
 */
package com.evnetia.beenovel.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evnetia.beenovel.MainApplication;
import com.evnetia.beenovel.component.AppComponent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's dialogs: as MBaseFragment, shown in a dialog window.
 */
public abstract class MBaseFragmentDialog extends DialogFragment {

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
        activity = getActivity();
        mContext = activity;
        // container is used only for layout parameters. With false, the dialog machinery adds the
        // view itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before the hooks, so they all see the view fields set.
        unbinder = ButterKnife.bind(this, view);
        setupComponent(MainApplication.getInstance().getAppComponent());
        attachView();
        initObjectData();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so no reference to the destroyed view is kept; calling it
        // twice throws.
        unbinder.unbind();
    }

    public FragmentActivity getLifecycleActivity() {
        return activity;
    }
}
