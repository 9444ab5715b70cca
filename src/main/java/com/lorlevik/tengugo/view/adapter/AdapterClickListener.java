/*
 * Callback through which a clicked list row passes its ID onward.
 */
package com.lorlevik.tengugo.view.adapter;

public interface AdapterClickListener {
    void pushScreen(String ID);
}
