// Stand-in for the TopOn (com.anythink) ad SDK: extra facts passed when a splash ad closes.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
