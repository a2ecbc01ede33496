package com.bellerio.app;

import android.content.Context;

import com.github.moduth.blockcanary.OooO0O0;
import com.github.moduth.blockcanary.OooO0Oo.OooO00o;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Settings supplied to the block monitor through overrides of the library's hooks.
 */
public class BlockCanaryConfig extends OooO0O0 {

    @Override
    public int OooOO0() {
        // Returns the same value as OooO0oo, which is 1000.
        return OooO0oo();
    }

    @Override
    public boolean OooO0O0() {
        return true;
    }

    @Override
    public String OooOO0o() {
        return "unknown";
    }

    @Override
    public String OooOOOO() {
        return "uid";
    }

    @Override
    public String OooOOO() {
        return "unknown";
    }

    @Override
    public int OooOO0O() {
        return -1;
    }

    @Override
    public boolean OooO0Oo() {
        return false;
    }

    @Override
    public boolean OooO0OO() {
        return true;
    }

    @Override
    public boolean OooOOoo(File[] files, File file) {
        return false;
    }

    @Override
    public void OooO0oO(Context context, OooO00o blockInfo) {
    }

    @Override
    public void OooOOo(File zippedFile) {
        // Any call to this hook fails with an exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public String OooOOO0() {
        return "/blockcanary/";
    }

    @Override
    public List<String> OooOOOo() {
        LinkedList<String> whiteList = new LinkedList<>();
        // A list holding one package-name prefix.
        whiteList.add("org.chromium");
        return whiteList;
    }

    @Override
    public List<String> OooO00o() {
        // Returns null rather than an empty list.
        return null;
    }

    @Override
    public int OooO0oo() {
        return 1000;
    }

}
