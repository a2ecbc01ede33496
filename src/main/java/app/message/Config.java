package app.message;

import com.google.protobuf.micro.MessageMicro;

/**
 * Element of Audit's repeated field 1. No field of it is read here, so it declares none: its fields
 * are skipped when read and nothing is written. With no required fields it is always initialized.
 */
public final class Config extends MessageMicro {

    /**
     * The method is final, so a subclass cannot change this answer.
     */
    public final boolean isInitialized() {
        return true;
    }
}
