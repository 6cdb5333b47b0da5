package com.peldelor.blind.library.recycler;

import android.view.View;

/**
 * BasicAdapter passes its subclass's position as itemId and the header-adjusted adapter position
 * as position.
 */
public interface OnItemClickListener {

    /**
     * item 点击回调
     *
     * @param itemId  item vid
     * @param itemView view
     * @param position position
     */
    void onItemClick(int itemId, View itemView, int position);
}
