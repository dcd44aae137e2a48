// Replacement for the pager2banner Indicator: a view that Banner tells the page count and the
// current page.
package com.to.aboomy.pager2banner;

import android.view.View;

public interface Indicator {
    View getView();

    void setPageCount(int count);

    void setCurrentPage(int position);
}
