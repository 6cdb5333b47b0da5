/*
 * Int annotation that restricts orientation arguments to RecyclerView's HORIZONTAL and VERTICAL
 * constants; with source retention, it is checked only by lint and the compiler tools.
 */
package com.peldelor.blind.library.recycler;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(flag = true, value = {
        Orientation.HORIZONTAL,
        Orientation.VERTICAL
})
@Retention(RetentionPolicy.SOURCE)
public @interface Orientation {
    int HORIZONTAL = RecyclerView.HORIZONTAL;
    int VERTICAL = RecyclerView.VERTICAL;
}
