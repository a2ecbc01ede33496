// Stand-in for the China Mobile quick-login SDK (com.cmic.gen.sdk): tracks the open login page; the
// stand-in never opens one.
package com.cmic.gen.sdk.view;

public class AuthPageController {
    private static final AuthPageController INSTANCE = new AuthPageController();

    /** 0 when no login page is shown. */
    public int pageState;
    private Page page;

    public interface Page {
        void finishPage();
    }

    public static AuthPageController getInstance() {
        return INSTANCE;
    }

    public Page getPage() {
        return page;
    }
}
