// Stand-in for OkGo (com.lzy.okgo): a file could not be written.
package com.lzy.okgo.exception;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
