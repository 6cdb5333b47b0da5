/*
 * Forwards the orientation, start and end to the grid version, with 1 as its second argument.
 */
package com.peldelor.blind.library.recycler;

/**
 * Space before the first and after the last item of a linear list: the one-span case of
 * GridPaddingDecoration.
 */
public class PaddingDecoration extends GridPaddingDecoration {

    public PaddingDecoration(@Orientation int orientation, int start, int end) {
        super(orientation, 1, start, end);
    }
}
