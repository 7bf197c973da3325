/*
 * Stand-in for StickyListHeaders' com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter
 * (Emil Sjolander, Apache-2.0; the old package name is not served as a jar, see gaps-other.md 2.9).
 * An adapter whose rows are grouped under headers: rows with the same header id share a header.
 */
package com.emilsjolander.components.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {
    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
