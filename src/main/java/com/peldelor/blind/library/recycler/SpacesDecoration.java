/*
 * Forwards the orientation and space to the grid version, with 1 as its second argument.
 */
package com.peldelor.blind.library.recycler;

/**
 * Space between the items of a linear list: the one-span case of GridSpacesDecoration.
 */
public class SpacesDecoration extends GridSpacesDecoration {

    public SpacesDecoration(@Orientation int orientation, int space) {
        super(orientation, 1, space);
    }
}
