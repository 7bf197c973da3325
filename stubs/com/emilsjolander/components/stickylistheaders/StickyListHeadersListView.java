/*
 * Stand-in for StickyListHeaders' com.emilsjolander.components.stickylistheaders.StickyListHeadersListView
 * (Emil Sjolander, Apache-2.0; the old package name is not served as a jar, see gaps-other.md 2.9).
 * A plain ListView: the rows, adapter and item clicks work, the pinned section headers are not drawn.
 */
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class StickyListHeadersListView extends ListView {
    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
