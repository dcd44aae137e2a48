/*
 * Binds EditShelfFragment's three view fields and connects the delete button and select-all label
 * to delete() and selectAll(). Clicks go through DebouncingOnClickListener, which suppresses rapid
 * repeated clicks. The base recycler bindings are handled by the parent class, which binds first
 * and unbinds last.
 */
package com.evnetia.beenovel.ui.bookshelf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVFragment_ViewBinding;

public class EditShelfFragment_ViewBinding extends MBaseRVFragment_ViewBinding {
  private EditShelfFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners. Those listeners are anonymous
   * classes that hold the target.
   */
  private View llBatchManagementClickView;

  private View selectAllClickView;

  @UiThread
  public EditShelfFragment_ViewBinding(final EditShelfFragment target, View source) {
    // The parent binding runs first, so the base recycler fields are bound before this class's own
    // views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The same view is then checked as a Button and
    // reused as the click target.
    view = Utils.findRequiredView(source, R.id.llBatchManagement, "field 'llBatchManagement' and method 'delete'");
    target.llBatchManagement = Utils.castView(view, R.id.llBatchManagement, "field 'llBatchManagement'", Button.class);
    llBatchManagementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'selectAll'");
    target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    selectAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    target.tv_close_select_all = Utils.findRequiredViewAsType(source, R.id.tv_close_select_all, "field 'tv_close_select_all'", TextView.class);
  }

  @Override
  public void unbind() {
    EditShelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBatchManagement = null;
    target.tv_select_all = null;
    target.tv_close_select_all = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous click classes.
    llBatchManagementClickView.setOnClickListener(null);
    llBatchManagementClickView = null;
    selectAllClickView.setOnClickListener(null);
    selectAllClickView = null;

    // The parent bindings are cleared last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
