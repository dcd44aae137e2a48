/*
 * Dialog holding a title, a content text and a pay button. The fields are filled by the
 * ButterKnife binding class, and the constructor only passes the context on.
 */
package com.evnetia.beenovel.ui.reader;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.evnetia.beenovel.R;

import butterknife.BindView;

public class LastChapterDialog extends Dialog {
    @BindView(R.id.tv_last_title)
    TextView tv_last_title;
    @BindView(R.id.tv_last_content)
    TextView tv_last_content;
    @BindView(R.id.btn_pay)
    Button mBtn_pay;
    protected LastChapterDialog(Context context) {
        super(context);
    }
}
