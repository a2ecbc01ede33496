/*
 * Rewrites production host names into per-environment host names whenever the environment is not
 * online. A subclass supplies the accepted hosts once, at construction. For a matching host,
 * convertHost strips a known domain ending, turns the remaining dots into dashes and appends
 * ".<env>.vendor-cn.example". A host outside the list, an unknown ending or any exception during
 * rewriting leaves the host unchanged.
 */
package com.galdetix.env.network;

import jalvavex.util.Logger;

import android.text.TextUtils;

import com.galdetix.env.JalvaVex;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：发布环境切换接口 <br>
 */
public abstract class BaseHostTransformer implements IHostTransform {

    /**
     * Filled once in the constructor and scanned by support() on every call.
     */
    public final List<String> mSupportHost = new ArrayList<>();

    public BaseHostTransformer() {
        mSupportHost.clear();
        // supportHostList() runs inside this constructor, before any subclass field initializers,
        // so an implementation must not depend on its own instance fields.
        mSupportHost.addAll(supportHostList());
    }

    @Override
    public String convertHost(String originalHost, String env) {
        Logger.info("originalHost:" + originalHost);
        Logger.info("env:" + env);
        // Both conditions must hold, so the online environment and unsupported hosts always pass
        // through untouched.
        if (!JalvaVex.isOnline(env) && support(originalHost)) {
            return convertInternalHost(originalHost, env);
        } else {
            return originalHost;
        }
    }

    public abstract List<String> supportHostList();

    private String convertInternalHost(String originalHost, String env) {
        if (TextUtils.isEmpty(originalHost)) {
            return "";
        }
        if (TextUtils.isEmpty(env)) {
            return originalHost;
        }
        String internalHost;
        try {
            // Endings are tried in this order and the first match wins; a host with any other
            // ending is returned as it is.
            if (originalHost.endsWith(".vendor.example")) {
                internalHost = getNormalHost(originalHost, ".vendor.example", env);
            } else if (originalHost.endsWith(".vendor-cn.example")) {
                internalHost = getNormalHost(originalHost, ".vendor-cn.example", env);
            } else if (originalHost.endsWith(".com")) {
                internalHost = getNormalHost(originalHost, ".com", env);
            } else if (originalHost.endsWith(".cn")) {
                internalHost = getNormalHost(originalHost, ".cn", env);
            } else if (originalHost.endsWith(".org")) {
                internalHost = getNormalHost(originalHost, ".org", env);
            } else {
                internalHost = originalHost;
            }
        } catch (Exception e) {
            e.printStackTrace();
            internalHost = originalHost;
        }
        return internalHost;
    }

    /**
     * 去掉原域名后缀，再拼接环境域名
     */
    private String get2345Host(String originalHost, String originalDomainEnding, String env) {
        if (TextUtils.isEmpty(originalHost)) {
            return "";
        }
        if (TextUtils.isEmpty(originalDomainEnding) || TextUtils.isEmpty(env)) {
            return originalHost;
        } else {
            String sub = originalHost.replace(originalDomainEnding, "");
            return sub + getEnvDomainName(env);
        }
    }

    private String getNormalHost(String originalHost, String originalDomainEnding, String env) {
        if (TextUtils.isEmpty(originalHost)) {
            return "";
        }
        if (TextUtils.isEmpty(originalDomainEnding) || TextUtils.isEmpty(env)) {
            return originalHost;
        } else {
            // 去掉域名后缀，剩余部分的点替换为横线，再拼接环境域名
            String sub = originalHost.replace(originalDomainEnding, "");
            // Example: "api.shop.com" with the ending ".com" and env "test" becomes "api.shop",
            // then "api-shop", then "api-shop.test.vendor-cn.example". replace removes every
            // occurrence of the ending, not only the trailing one.
            sub = sub.replace(".", "-");
            return sub + getEnvDomainName(env);
        }
    }

    private String getEnvDomainName(String env) {
        if (TextUtils.isEmpty(env)) {
            return "";
        } else {
            return "." + env + ".vendor-cn.example";
        }
    }

    public boolean support(String originalHost) {
        for (String host : mSupportHost) {
            // A host counts as supported when it is a substring of any listed entry, so a listed
            // "api.shop.com" also accepts "shop.com". A null host throws NullPointerException once
            // the list is non-empty.
            if (host.contains(originalHost)) {
                return true;
            }
        }
        return false;
    }
}
