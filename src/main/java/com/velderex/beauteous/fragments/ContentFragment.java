package com.velderex.beauteous.fragments;

/**
 * The list a NoteListActivity shows: notes or products, reloaded or told which rows were chosen.
 */
public abstract class ContentFragment extends ListBaseFragment2 {

    public String getFragmentTag() {
        return getClass().getName();
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }

    public void reloadData() {
        scrollToTop();
    }
}
