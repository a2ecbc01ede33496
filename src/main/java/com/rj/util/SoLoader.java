package com.rj.util;

import app.init.AppContextHolder;

import com.getkeepsafe.relinker.ReLinker;

import java.util.HashSet;

public class SoLoader {

    public interface LoaderHandler {
        /**
         * @return return true to suppress, return false to pass to next error handler.
         */
        boolean onError(Throwable t);
    }

    /**
     * Remembers names it has allowed, so a repeated name returns true without asking
     * isLibraryAllowed again.
     */
    public static abstract class LibraryFilter {

        private HashSet<String> loadedLibraries = new HashSet<>();

        boolean shouldLoad(String libName) {
            if (loadedLibraries.contains(libName)) {
                return true;
            }
            boolean allowed = isLibraryAllowed(libName);
            if (allowed) {
                loadedLibraries.add(libName);
            }
            return allowed;
        }

        protected abstract boolean isLibraryAllowed(String libName);
    }

    private static LoaderHandler errorHandler;
    private static LibraryFilter libraryFilter;

    /**
     * Tries the per-call handler, then the global one; if neither returns true, the throwable is
     * rethrown wrapped in an Error.
     */
    private static void handleError(LoaderHandler handler, Throwable t) {
        if (null != handler && handler.onError(t)) {
            return;
        }
        if (null != errorHandler && errorHandler.onError(t)) {
            return;
        }
        throw new Error(t);
    }

    public static void loadLibrary(LibraryFilter filter, String libName, LoaderHandler errorHandler) {
        try {
            // A filter returning false means the library is not allowed and the ReLinker load is
            // skipped; the per-call filter is checked before the global one.
            if (null != filter && !filter.shouldLoad(libName)) {
                return;
            }
            if (null != libraryFilter && !libraryFilter.shouldLoad(libName)) {
                return;
            }
            ReLinker.loadLibrary(AppContextHolder.getContext(), libName);
        } catch (Throwable t) {
            handleError(errorHandler, t);
        }
    }

    /**
     * load a so library and catch all exceptions, if something goes wrong, handleError will be called.
     */
    public static void load(String libraryName) {
        loadWithHandler(libraryName, null);
    }

    /**
     * load a so library and catch all exceptions, if something goes wrong, handleError will be called.
     */
    public static void loadWithHandler(String libraryName, LoaderHandler errorHandler) {
        loadLibrary(null, libraryName, errorHandler);
    }

    public static void setErrorHandler(LoaderHandler handler) {
        errorHandler = handler;
    }

    public static void setLibraryFilter(LibraryFilter filter) {
        libraryFilter = filter;
    }
}
