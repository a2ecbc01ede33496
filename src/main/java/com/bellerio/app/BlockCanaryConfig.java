/*
 * Configures BlockCanary's main-thread block monitor by overriding its context callbacks. A stall
 * over 1000 ms counts as a block, stack dumps are sampled at the same interval, logs go under
 * /blockcanary/, and a notification is shown. Zipping and uploading are not done: zip returns
 * false and upload throws.
 */
package com.bellerio.app;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.internal.BlockInfo;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class BlockCanaryConfig extends BlockCanaryContext {

    @Override
    public int provideDumpInterval() {
        // Returns the same value as provideBlockThreshold, which is 1000.
        return provideBlockThreshold();
    }

    @Override
    public boolean deleteFilesInWhiteList() {
        return true;
    }

    @Override
    public String provideNetworkType() {
        return "unknown";
    }

    @Override
    public String provideUid() {
        return "uid";
    }

    @Override
    public String provideQualifier() {
        return "unknown";
    }

    @Override
    public int provideMonitorDuration() {
        return -1;
    }

    @Override
    public boolean filterNonConcernStack() {
        return false;
    }

    @Override
    public boolean displayNotification() {
        return true;
    }

    @Override
    public boolean zip(File[] files, File file) {
        // Returning false reports that no archive was made.
        return false;
    }

    @Override
    public void onBlock(Context context, BlockInfo blockInfo) {
    }

    @Override
    public void upload(File zippedFile) {
        // Any call here throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public String providePath() {
        return "/blockcanary/";
    }

    /**
     * Block stacks from org.chromium are whitelisted, and because deleteFilesInWhiteList returns
     * true, their log files are deleted.
     */
    @Override
    public List<String> provideWhiteList() {
        LinkedList<String> whiteList = new LinkedList<>();
        whiteList.add("org.chromium");
        return whiteList;
    }

    @Override
    public List<String> concernPackages() {
        // With null here and filterNonConcernStack returning false, stack traces are not filtered
        // by package.
        return null;
    }

    @Override
    public int provideBlockThreshold() {
        // The block threshold in milliseconds, which provideDumpInterval also returns.
        return 1000;
    }

}
