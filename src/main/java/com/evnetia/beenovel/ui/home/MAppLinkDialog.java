/*
 * Presents one recommended book, passed in the fragment arguments under "applinkBook", as a dialog
 * with its cover, title, scrollable description, a read button and a close button. Views are bound
 * to the annotated fields from the layout named by getLayoutResId. attachView wires the close
 * button, initObjectData fills the views and wires the read button, and initView makes the
 * description scroll. Showing the dialog, closing it and opening the book are each logged as an
 * event.
 */
package com.evnetia.beenovel.ui.home;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseFragmentDialog;
import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.model.BookPictureManager;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.ScreenUtils;

public class MAppLinkDialog extends MBaseFragmentDialog {
    @BindView(R.id.iv_close_dialog)
    ImageView iv_close_dialog;

    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_go_read)
    TextView tv_go_read;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.iv_subcate_cover)
    ImageView ivSubCateCover;

    /**
     * Makes the dialog impossible to dismiss with back or an outside tap and removes the default
     * window background, so only the layout is drawn. The width is the screen width less 42 dp;
     * for example, if 42 dp converts to 126 px on a 1080 px screen, the window is 954 px wide.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowparams = window.getAttributes();
        int px = ScreenUtils.dpToPx(42);
        windowparams.width = ScreenUtils.getScreenWidth() - px;
        window.setAttributes(windowparams);

        // Key events are not consumed by the dialog
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    /**
     * Left empty because this dialog has no injected fields.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void attachView() {
        setCancelable(false);
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MEventUtils.logEvent(MEventEnums.AppLinkDialogClose);
                MAppLinkDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The show event is logged whenever arguments exist, even if the book is missing. In that case
     * the views keep their layout defaults and the read button gets no listener. Without arguments
     * nothing is filled or logged.
     */
    @Override
    public void initObjectData() {
        if(getArguments()!=null){
            DRecommend.RecommendBooks applinkBook = (DRecommend.RecommendBooks) getArguments().getSerializable("applinkBook");
            if(applinkBook!=null) {
                BookPictureManager.display(mContext, applinkBook.cover, R.drawable.applink_cover_placeholder,ivSubCateCover);
                tv_book_name.setText(applinkBook.title);
                tv_des.setText(applinkBook.shortIntro);
                tv_go_read.setOnClickListener(v -> {
                    MEventUtils.logEvent(MEventEnums.AppLinkDialogOpenBook);
                    ReadViewActivity.startActivity(activity, applinkBook);
                    MAppLinkDialog.this.dismiss();
                });
            }
            MEventUtils.logEvent(MEventEnums.AppLinkDialogShow);
        }
    }

    @Override
    public void initView() {
        // Starts the description at its top, and the movement method lets a long intro scroll
        // inside the fixed-size text view.
        tv_des.scrollTo(0, 0);
        tv_des.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_app_link;
    }
}
