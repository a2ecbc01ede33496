/*
 * Host callbacks the edit views use to close the form and show short messages.
 */
package com.bellerio.view;

public interface EditEventViewInterface {
    void notifyExit();
    void notifyToast(String text);
}
