// Stand-in for the Baidu map entity messages (com.baidu.entity.pb): a protobuf-micro message whose
// fields are not known here; reading skips them and writing writes none (MessageMicro's defaults).
package com.baidu.entity.pb;

import com.google.protobuf.micro.MessageMicro;

public final class yellow_tip_point extends MessageMicro {
}
