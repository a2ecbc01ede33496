package com.galdetix.epermission.callback;

/** Handed to a rationale: execute goes on with the request, cancel drops it. */
public interface PermissionExecutor {
    /**
     * Goes on with the request after the rationale was shown.
     */
    void execute();

    void cancel();
}
