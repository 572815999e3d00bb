/*
 * Closes the number-selection menu's inner menu window when run, so the close can be posted for
 * later.
 */
package org.ralvoto.dialer.widget;

 final class SelectNumCloseRunnable implements Runnable {

	private final SelectNumMenuWindow selectNumWindow;

    SelectNumCloseRunnable(SelectNumMenuWindow selectNumWindow)
    {
        this.selectNumWindow = selectNumWindow;
    }

    public void run()
    {
    	// Prints a trace line to standard output before closing.
    	System.out.println("SeletctNumMenuWindow"+"   close() "+"Runnable()  "+"run().............");
    	selectNumWindow.menuWindow.close();
    }

}
