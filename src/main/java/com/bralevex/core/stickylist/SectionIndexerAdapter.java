/*
 * Wraps a StickyHeaderAdapter delegate that also implements SectionIndexer, and passes all three
 * section queries to it. Their results come back unchanged.
 */
package com.bralevex.core.stickylist;

import android.content.Context;
import android.widget.SectionIndexer;

class SectionIndexerAdapter extends HeaderAdapterBase implements SectionIndexer {

    SectionIndexerAdapter(Context context, StickyHeaderAdapter delegate) {
        super(context, delegate);
        // The cast throws ClassCastException at construction if the delegate is not a
        // SectionIndexer.
        indexer = (SectionIndexer)delegate;
    }

    SectionIndexer indexer;
    @Override
    public int getPositionForSection(int section) {
        return indexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return indexer.getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        return indexer.getSections();
    }
}
