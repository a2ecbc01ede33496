package app.message;

import com.google.protobuf.micro.MessageMicro;

/**
 * Message held by BubbleMessage fields 40, 41 and 42 (preview, anchor, frame). No field of it is
 * read here, so it declares none: its fields are skipped when read and nothing is written.
 */
public final class KeyValue extends MessageMicro {
}
