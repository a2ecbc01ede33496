// Stand-in for the TopOn (com.anythink) ad SDK: the win/loss notice a custom network may attach to
// its bid.
package com.anythink.core.api;

public interface ATBiddingNotice {
}
