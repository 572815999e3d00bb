package org.ralvoto.dialer.tab;

/**
 * 
 * Listener to listen the change and reload data
 *
 */
public interface DataChangeListener {
    /**
     * Called after the data has been reloaded
     */
	void onDataChanged();
}
