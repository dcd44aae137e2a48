package com.evnetia.beenovel.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evnetia.beenovel.MainApplication;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's screens: the layout is set and bound, the toolbar's arrow (R.id.toolbar, when the
 * layout has one) finishes the screen; then setupComponent, initToolBar, initModelData and
 * initView run in that order. The toolbar is not made the action bar, so the title set on it
 * stays (an action bar would put the screen's label back).
 */
public abstract class ParentActivity extends AppCompatActivity {

    protected Context mContext;
    protected Toolbar toolbar;
    private Unbinder unbinder;

    protected abstract void setupComponent(AppComponent appComponent);

    public abstract int setupLayoutId();

    public abstract void initToolBar();

    public abstract void initModelData();

    public abstract void initView();

    /**
     * Runs right after the layout is set and bound.
     */
    public void initPreLocal() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(setupLayoutId());
        unbinder = ButterKnife.bind(this);
        initPreLocal();
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        setupComponent(MainApplication.getInstance().getAppComponent());
        initToolBar();
        initModelData();
        initView();
    }

    /**
     * Titles the toolbar and gives it the back arrow.
     */
    protected void setupToobar(String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_back);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Tells the user that a request failed: a network failure (0, 1001) or the server's code.
     */
    public static void handleDataFail(Context context, int code) {
        if (code == 0 || code == BookConstant.CODE_Network) {
            ToastUtils.showToast(context.getString(R.string.err_network));
        } else {
            ToastUtils.showToast(context.getString(R.string.err_request, code));
        }
    }
}
