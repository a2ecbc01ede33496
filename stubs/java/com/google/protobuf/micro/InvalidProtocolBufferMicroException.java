// Stand-in for protobuf-micro (com.google.protobuf.micro): thrown when bytes do not form a valid message.
package com.google.protobuf.micro;

import java.io.IOException;

public class InvalidProtocolBufferMicroException extends IOException {
    private static final long serialVersionUID = 1L;

    public InvalidProtocolBufferMicroException(String description) {
        super(description);
    }
}
