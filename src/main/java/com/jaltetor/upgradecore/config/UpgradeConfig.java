package com.jaltetor.upgradecore.config;

import com.jaltetor.commonlib.interfacz.IAleartToastMaker;
import com.jaltetor.commonlib.interfacz.IDownloadingDialogMaker;
import com.jaltetor.commonlib.interfacz.IForcedInstallationTipDialogMaker;
import com.jaltetor.commonlib.interfacz.ILoadingDialogMaker;
import com.jaltetor.commonlib.interfacz.INotWifiDialogMaker;
import com.jaltetor.commonlib.interfacz.IUpgradeDialogMaker;
import com.jaltetor.upgradeui.widget.dialog.DefaultAlertToastMaker;
import com.jaltetor.upgradeui.widget.dialog.DefaultDownloadingDialogMaker;
import com.jaltetor.upgradeui.widget.dialog.DefaultLoadingDialogMaker;
import com.jaltetor.upgradeui.widget.dialog.DefaultNotWifiDialogMaker;
import com.jaltetor.upgradeui.widget.dialog.DefaultUpgradeDialogForcedInstallationTipMaker;
import com.jaltetor.upgradeui.widget.dialog.DefaultUpgradeDialogMaker;
import com.jaltetor.upgradeui.widget.theme.RedUpgradeDialogForcedInstallationTipMaker;

import java.util.ArrayList;

/**
 * The host's settings of the upgrade library, given to UpgradeManager.init. Makers left unset get
 * the default look (theme 1 = red).
 */
public class UpgradeConfig {
    /**
     * The text settings start as empty strings rather than null. They stay that way unless a
     * setter is passed null.
     */
    private String appkey = "";
    private String ext = "";
    private String channel = "";
    /**
     * Theme 1 selects the red forced-install tip. 0 (the default) and every other value select the
     * plain one.
     */
    private int theme;
    private boolean needReportIgnoreTime;
    private boolean ignoreForceUpgradeFirstTime;
    private boolean ignoreNormalUpgradeFirstTime;
    /**
     * Both dialog switches default to on, and staticDownloadSwitch defaults to off.
     */
    private boolean upgradeDialogShowSwitch = true;
    private boolean staticDownloadSwitch;
    private boolean staticDownloadUpgradeDialogShowSwitch = true;
    /**
     * Both lists start empty. The list setters keep the list object they are given, so the
     * caller's later changes show here.
     */
    private ArrayList<String> popWhiteList = new ArrayList<>();
    private ArrayList<String> popBlackList = new ArrayList<>();
    private IUpgradeDialogMaker upgradeDialogMaker;
    private ILoadingDialogMaker loadingDialogMaker;
    private IDownloadingDialogMaker downloadingDialogMaker;
    private INotWifiDialogMaker notWifiDialogMaker;
    private IForcedInstallationTipDialogMaker forcedInstallationTipDialogMaker;
    private IAleartToastMaker alertToastMaker;

    public String getAppkey() { return appkey; }
    public UpgradeConfig setAppkey(String appkey) { this.appkey = appkey; return this; }
    public String getExt() { return ext; }
    public UpgradeConfig setExt(String ext) { this.ext = ext; return this; }
    public String getChannel() { return channel; }
    public UpgradeConfig setChannel(String channel) { this.channel = channel; return this; }
    public int getTheme() { return theme; }
    public UpgradeConfig setTheme(int theme) { this.theme = theme; return this; }
    public boolean isNeedReportIgnoreTime() { return needReportIgnoreTime; }
    public UpgradeConfig setNeedReportIgnoreTime(boolean b) { needReportIgnoreTime = b; return this; }
    public boolean isIgnoreForceUpgradeFirstTime() { return ignoreForceUpgradeFirstTime; }
    public UpgradeConfig setIgnoreForceUpgradeFirstTime(boolean b) { ignoreForceUpgradeFirstTime = b; return this; }
    public boolean isIgnoreNormalUpgradeFirstTime() { return ignoreNormalUpgradeFirstTime; }
    public UpgradeConfig setIgnoreNormalUpgradeFirstTime(boolean b) { ignoreNormalUpgradeFirstTime = b; return this; }
    public boolean isUpgradeDialogShowSwitch() { return upgradeDialogShowSwitch; }
    public UpgradeConfig setUpgradeDialogShowSwitch(boolean b) { upgradeDialogShowSwitch = b; return this; }
    public boolean isStaticDownloadSwitch() { return staticDownloadSwitch; }
    public UpgradeConfig setStaticDownloadSwitch(boolean b) { staticDownloadSwitch = b; return this; }
    public boolean isStaticDownloadUpgradeDialogShowSwitch() { return staticDownloadUpgradeDialogShowSwitch; }
    public UpgradeConfig setStaticDownloadUpgradeDialogShowSwitch(boolean b) { staticDownloadUpgradeDialogShowSwitch = b; return this; }
    public ArrayList<String> getPopWhiteList() { return popWhiteList; }
    public UpgradeConfig setPopWhiteList(ArrayList<String> list) { popWhiteList = list; return this; }
    public ArrayList<String> getPopBlackList() { return popBlackList; }
    public UpgradeConfig setPopBlackList(ArrayList<String> list) { popBlackList = list; return this; }

    /**
     * Makers are created on the first get and then kept, so every later get returns the same
     * instance.
     */
    public IUpgradeDialogMaker getUpgradeDialogMaker() {
        if (upgradeDialogMaker == null) upgradeDialogMaker = new DefaultUpgradeDialogMaker();
        return upgradeDialogMaker;
    }

    /**
     * Passing null makes the next get create the default maker again.
     */
    public UpgradeConfig setUpgradeDialogMaker(IUpgradeDialogMaker maker) { upgradeDialogMaker = maker; return this; }

    public ILoadingDialogMaker getLoadingDialogMaker() {
        if (loadingDialogMaker == null) loadingDialogMaker = new DefaultLoadingDialogMaker();
        return loadingDialogMaker;
    }

    public IDownloadingDialogMaker getDownloadingDialogMaker() {
        if (downloadingDialogMaker == null) downloadingDialogMaker = new DefaultDownloadingDialogMaker();
        return downloadingDialogMaker;
    }

    public INotWifiDialogMaker getNotWifiDialogMaker() {
        if (notWifiDialogMaker == null) notWifiDialogMaker = new DefaultNotWifiDialogMaker();
        return notWifiDialogMaker;
    }

    /**
     * theme is read only on the first get. A later setTheme does not replace the maker already
     * created.
     */
    public IForcedInstallationTipDialogMaker getForcedInstallationTipDialogMaker() {
        if (forcedInstallationTipDialogMaker == null) {
            // For example, theme 1 gives the red maker and theme 0 gives the default one.
            forcedInstallationTipDialogMaker = theme == 1 ? new RedUpgradeDialogForcedInstallationTipMaker()
                    : new DefaultUpgradeDialogForcedInstallationTipMaker();
        }
        return forcedInstallationTipDialogMaker;
    }

    public IAleartToastMaker getAlertToastMaker() {
        if (alertToastMaker == null) alertToastMaker = new DefaultAlertToastMaker();
        return alertToastMaker;
    }
}
