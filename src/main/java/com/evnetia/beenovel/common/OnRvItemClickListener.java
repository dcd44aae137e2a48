/*
 * Callback receiving the clicked view, its position and the item of type T.
 */
package com.evnetia.beenovel.common;

import android.view.View;

public interface OnRvItemClickListener<T> {

    void onItemClick(View view, int position, T data);
}
