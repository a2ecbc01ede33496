/*
 * Collects device, power, screen, storage, CPU and build facts as small ints or strings. Each
 * getter first checks whether its key appears in the tags set held by
 * LocationInfo.InstanceHolder.INSTANCE. If the tag is missing, int getters return -1 and string
 * getters return "", before any system call. Values that stay fixed while the process runs are
 * read once and stored in the CacheManager singleton under the same key, so later calls return the
 * stored value. Battery, screen, keyguard, free space and foreground state are read fresh on every
 * call. getMachineType depends on isEmulator, and getHardwareVersion on getManufacturer, so those
 * tags also shape their results.
 */
package ad.location;

import app.cache.store.CacheManager;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.text.format.Formatter;

import app.settings.PrivateControllerHolder;
import com.jd.ad.sdk.util.HardwareInfo;
import com.jd.ad.sdk.util.BrandUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class DeviceInfo {

	/**
	 * Each key string serves twice: as the tag that must be present for its getter to run, and as
	 * the cache key its value is stored under.
	 */
	private static final String KEY_MACHINE_TYPE = "machineType";
	// power
	private static final String KEY_RC_STATUS = "rc";
	private static final String KEY_BATTERY_LEVEL = "remainingBatteryLevel";
	private static final String KEY_PLUGGED = "plugged";
	// screen
	private static final String KEY_SCREEN_IS_ON_2 = "sof";
	private static final String KEY_KEY_GUARD_IS_LOCK = "sl";
	// disk
	private static final String KEY_SYSTEM_DISK_SIZE = "sysDiskSize";
	private static final String KEY_FREE_DISK_SPACE = "freeDiskSpace";

	private static final String KEY_IS_FOREGROUND = "af";
	// CPU
	private static final String KEY_CPU_ABI = "cpuType";
	private static final String KEY_CPU_PID = "physicalCpu";
	private static final String KEY_CPU_MAX_FREQUENCY = "maxCpuFrequency";
	private static final String KEY_CPU_MIN_FREQUENCY = "minCpuFrequency";

	private static final String KEY_SYSTEM_MEMORY = "sysMemory";

	private static final String KEY_MODEL = "model";
	private static final String KEY_MAKE = "make";
	private static final String KEY_HARDWARE = "hardware";
	private static final String KEY_BOARD = "board";

	private static final String KEY_BUILD_ID = "hwMachine";
	private static final String KEY_DEVICE = "hwModel";
	private static final String KEY_BOOTLOADER = "bootloader";
	private static final String KEY_HWV = "hwv";
	private static final String KEY_IS_EMULATOR = "em";

	/**
	 * Gets the sticky battery broadcast by registering a null receiver, so no receiver is kept.
	 * Returns 1 when the status is charging or full, 0 for any other status including the -1
	 * default when the extra is absent, and -1 when the tag is missing or the context is null.
	 */
	public static int getChargeStatus(Context context) {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_RC_STATUS);
		if (!status) {
			return -1;
		}
		if (context == null) {
			return -1;
		}
		int chargeStatus = -1;
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		Intent batteryStatus = context.registerReceiver(null, ifilter, null, null);
		int batteryChargeStatus = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		boolean isCharging = batteryChargeStatus == BatteryManager.BATTERY_STATUS_CHARGING
				|| batteryChargeStatus == BatteryManager.BATTERY_STATUS_FULL;
		if (isCharging) {
			chargeStatus = 1;
		} else {
			chargeStatus = 0;
		}
		return chargeStatus;
	}

	public static int getBatteryLevel(Context context) {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_BATTERY_LEVEL);
		if (!status) {
			return -1;
		}
		if (context == null) {
			return -1;
		}
		// The level comes from the battery data built by HardwareInfo.getBatteryInfo and is not
		// cached, since it changes between calls.
		return HardwareInfo.getBatteryInfo(context).optInt("level");
	}

	public static int getPluggedType(Context context) {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_PLUGGED);
		if (!status) {
			return -1;
		}
		if (context == null) {
			return -1;
		}
		// Read from the same battery data as getBatteryLevel, under the "plugged" entry, and
		// likewise never cached.
		return HardwareInfo.getBatteryInfo(context).optInt("plugged");
	}

	/**
	 * Returns 1 when PowerManager reports the screen on and 0 when it is off; -1 comes only from a
	 * missing tag or a null context.
	 */
	public static int isScreenOn2(Context context) {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_SCREEN_IS_ON_2);
		if (!status) {
			return -1;
		}
		if (context == null) {
			return -1;
		}
		int screenIsOn = 0;
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (pm.isScreenOn()) {
			screenIsOn = 1;
		} else {
			screenIsOn = 0;
		}
		return screenIsOn;
	}

	public static int isKeyguardLocked(Context context) {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_KEY_GUARD_IS_LOCK);
		if (!status) {
			return -1;
		}
		if (context == null) {
			return -1;
		}
		// Becomes 1 while the keyguard restricts input and 0 otherwise; the -1 start value is
		// always overwritten once the service call returns.
		int isLocked = -1;
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		if (keyguardManager.inKeyguardRestrictedInputMode()) {
			isLocked = 1;
		} else {
			isLocked = 0;
		}
		return isLocked;
	}

	/**
	 * Total size of the data partition, formatted for display and cached after the first
	 * computation.
	 */
	public static String getSystemDiskSize(Context context) {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_SYSTEM_DISK_SIZE);
		if (!status) {
			return "";
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		String systemDiskSize = "";
		if (cm.contains(KEY_SYSTEM_DISK_SIZE, true)) {
			systemDiskSize = cm.getString(KEY_SYSTEM_DISK_SIZE);
		} else {
			// With a null context nothing is computed or cached, so a later call that has a
			// context still fills the cache.
			if (context != null) {
				File root = Environment.getDataDirectory();
				StatFs sf = new StatFs(root.getPath());
				long blockSize = sf.getBlockSize();
				long totalBlocks = sf.getBlockCount();
				// The product is computed in long. For example, 4096-byte blocks times 2,000,000
				// blocks gives 8,192,000,000 bytes, beyond int range; formatFileSize then renders
				// it with a unit suffix.
				systemDiskSize = Formatter.formatFileSize(context, blockSize * totalBlocks);

				cm.putCached(KEY_SYSTEM_DISK_SIZE, systemDiskSize);
			}
		}
		return systemDiskSize;
	}

	/**
	 * Same StatFs read as getSystemDiskSize, but counts only the blocks available to the app, and
	 * is never cached because free space changes.
	 */
	public static String getFreeDiskSpace(Context context) {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_FREE_DISK_SPACE);
		if (!status) {
			return "";
		}
		String freeDiskSpace = "";
		if (context != null) {
			File root = Environment.getDataDirectory();
			StatFs sf = new StatFs(root.getPath());
			long blockSize = sf.getBlockSize();
			long freeBlocks = sf.getAvailableBlocks();
			freeDiskSpace = Formatter.formatFileSize(context, freeBlocks * blockSize);
		}
		return freeDiskSpace;
	}

	/**
	 * Uses the context from PrivateControllerHolder rather than a parameter. Returns 0 when that
	 * context or the process list is null, when no process carries the package name, or when the
	 * matching process has any importance other than foreground.
	 */
	public static int isAppInForeground() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_IS_FOREGROUND);
		if (!status) {
			return -1;
		}
		Context c = PrivateControllerHolder.getContext();
		boolean appStatus = false;
		if (c != null) {
			ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
			// only the first process carrying the package name is checked
			if (runningAppProcessInfoList != null)
			for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {
				if (appProcess.processName.equals(c.getPackageName())) {
					if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						appStatus = true;
					}
					break;
				}
			}
		}
		if (appStatus) {
			return 1;
		} else {
			return 0;
		}
	}

	public static int getPhysicalCpuCount() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_CPU_PID);
		if (!status) {
			return -1;
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		int processorNum = -1;
		if (cm.contains(KEY_CPU_PID, true)) {
			processorNum = cm.getInt(KEY_CPU_PID);
		} else {
			// availableProcessors is sampled once and cached, so a later change in the number of
			// cores available is not seen.
			processorNum = Runtime.getRuntime().availableProcessors();
			cm.putCached(KEY_CPU_PID, processorNum);
		}
		return processorNum;
	}

	public static String getMaxCpuFrequency() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_CPU_MAX_FREQUENCY);
		if (!status) {
			return "";
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		String MaxCpuFrequency = "";
		if (cm.contains(KEY_CPU_MAX_FREQUENCY, true)) {
			MaxCpuFrequency = cm.getString(KEY_CPU_MAX_FREQUENCY);
		} else {
			// Reads cpu0's maximum frequency from sysfs through HardwareInfo; whatever string
			// comes back, including an empty one, is cached and returned on later calls.
			MaxCpuFrequency = HardwareInfo.readCpuFrequency("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
			cm.putCached(KEY_CPU_MAX_FREQUENCY, MaxCpuFrequency);
		}
		return MaxCpuFrequency;
	}

	public static String getMinCpuFrequency() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_CPU_MIN_FREQUENCY);
		if (!status) {
			return "";
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		String MinCpuFrequency = "";
		if (cm.contains(KEY_CPU_MIN_FREQUENCY, true)) {
			MinCpuFrequency = cm.getString(KEY_CPU_MIN_FREQUENCY);
		} else {
			// Same as getMaxCpuFrequency, but for cpu0's minimum frequency file.
			MinCpuFrequency = HardwareInfo.readCpuFrequency("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
			cm.putCached(KEY_CPU_MIN_FREQUENCY, MinCpuFrequency);
		}
		return MinCpuFrequency;
	}

	public static String getCpuType() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_CPU_ABI);
		if (!status) {
			return "";
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		String cpuType = "";
		if (cm.contains(KEY_CPU_ABI, true)) {
			cpuType = cm.getString(KEY_CPU_ABI);
		} else {
			try {
				// SUPPORTED_ABIS exists from Lollipop on and lists ABIs in preference order, so
				// the first entry is the primary one; older releases fall back to CPU_ABI.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					String[] abis = Build.SUPPORTED_ABIS;
					if (abis != null && abis.length > 0) {
						cpuType = abis[0];
					}
				} else {
					cpuType = Build.CPU_ABI;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cached even when cpuType is still "" after an exception or an empty ABI list, so the
			// lookup is not retried.
			CacheManager.CacheManagerHolder.instance.putCached(KEY_CPU_ABI, cpuType);
		}
		return cpuType;
	}

	public static String getSysMemory() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_SYSTEM_MEMORY);
		if (!status) {
			return "";
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		String systemMemory = "";
		if (cm.contains(KEY_SYSTEM_MEMORY, true)) {
			systemMemory = cm.getString(KEY_SYSTEM_MEMORY);
		} else {
			FileReader fr = null;
			BufferedReader br = null;
			try {
				fr = new FileReader("/proc/meminfo");
				double memSize = 0.0;
				br = new BufferedReader(fr, 4096);
				// Only the first line of /proc/meminfo is read, and that line holds the total;
				// splitting on runs of whitespace puts the number at index 1.
				String text = br.readLine();
				String[] array = text.split("\\s+");
				// 630724kB
				String memAvail = array[1];
				if (memAvail != null) {
					// kB to GB
					float result = Float.valueOf(memAvail) / 1048576.0f;
					double r = new Float(result).doubleValue();
					// Rounding to two places with US symbols keeps the decimal point a dot, so
					// parseDouble accepts the text. For example, 630724 / 1048576 = 0.6015, which
					// becomes "0.60", then 0.6, then "0.6 GB", since turning the double back into
					// text drops the trailing zero.
					DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
					String tmp = df.format(r);
					memSize = Double.parseDouble(tmp);
				}
				systemMemory = memSize + " GB";
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException ie) {
				ie.printStackTrace();
			} catch (Exception error) {
				error.printStackTrace();
			} finally {

				// Each reader is closed in its own try, so a failure closing one does not skip
				// closing the other.
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fr != null) {
					try {
						fr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// Stored in every case, including "" after a failed read, so /proc/meminfo is read at
			// most once while the cache holds the key.
			cm.putCached(KEY_SYSTEM_MEMORY, systemMemory);
		}
		return systemMemory;
	}

	public static int isEmulator() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_IS_EMULATOR);
		if (!status) {
			return -1;
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		// Starts at 1 and is then set from heuristics over the fingerprint, model, manufacturer,
		// brand, device and product build strings. Any single match yields 1, no match yields 0,
		// and the result is cached.
		int isEmulator = 1;
		if (cm.contains(KEY_IS_EMULATOR, true)) {
			isEmulator = cm.getInt(KEY_IS_EMULATOR);
		} else {
			String fp = Build.FINGERPRINT;
			String model = Build.MODEL;
			String manufacturer = Build.MANUFACTURER;
			String brand = Build.BRAND;
			String device = Build.DEVICE;
			String product = Build.PRODUCT;
			// The "vbox" and "test-keys" checks on the fingerprint ignore case, while the model
			// and manufacturer checks are case-sensitive; brand and device must both start with
			// "generic" to count.
			if (fp.startsWith("generic") || fp.toLowerCase().contains("vbox") || fp.toLowerCase().contains("test-keys")
					|| model.contains("sdk") || model.contains("Emulator") || model.contains("Android SDK built for x86")
					|| manufacturer.contains("Genymotion") || (brand.startsWith("generic") && device.startsWith("generic"))
					|| "sdk".equals(product)) {
				isEmulator = 1;
			} else {
				isEmulator = 0;
			}
			cm.putCached(KEY_IS_EMULATOR, isEmulator);
		}
		return isEmulator;
	}

	public static String getMachineType() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_MACHINE_TYPE);
		if (!status) {
			return "";
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		String machineType = "";
		if (cm.contains(KEY_MACHINE_TYPE, true)) {
			machineType = cm.getString(KEY_MACHINE_TYPE);
		} else {
			// isEmulator checks its own "em" tag. If that tag is missing it returns -1, which is
			// not 1, so the label becomes "phone" and that label is cached.
			if (isEmulator() == 1) {
				machineType = "模拟器";
			} else {
				machineType = "phone";
			}

			cm.putCached(KEY_MACHINE_TYPE, machineType);
		}
		return machineType;
	}

	public static String getModel() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_MODEL);
		if (!status) {
			return "";
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		String model = "";
		if (cm.contains(KEY_MODEL, true)) {
			model = cm.getString(KEY_MODEL);
		} else {
			model = Build.MODEL;
			cm.putCached(KEY_MODEL, model);
		}
		return model;
	}

	public static String getManufacturer() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_MAKE);
		if (!status) {
			return "";
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		String manufacturer = "";
		if (cm.contains(KEY_MAKE, true)) {
			manufacturer = cm.getString(KEY_MAKE);
		} else {
			manufacturer = Build.MANUFACTURER;
			cm.putCached(KEY_MAKE, manufacturer);
		}
		return manufacturer;
	}

	public static String getHardware() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_HARDWARE);
		if (!status) {
			return "";
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		String hardware = "";
		if (cm.contains(KEY_HARDWARE, true)) {
			hardware = cm.getString(KEY_HARDWARE);
		} else {
			hardware = Build.HARDWARE;
			cm.putCached(KEY_HARDWARE, hardware);
		}
		return hardware;
	}

	public static String getBoard() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_BOARD);
		if (!status) {
			return "";
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		String board = "";
		if (cm.contains(KEY_BOARD, true)) {
			// getBoard, getBuildId and getBootloader read back through getCached with a String
			// cast, while the other string getters use getString; each reads the entry stored by
			// putCached under the same key.
			board = (String) cm.getCached(KEY_BOARD);
		} else {
			board = Build.BOARD;
			cm.putCached(KEY_BOARD, board);
		}
		return board;
	}

	public static String getBuildId() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_BUILD_ID);
		if (!status) {
			return "";
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		String buildId = "";
		if (cm.contains(KEY_BUILD_ID, true)) {
			buildId = (String) cm.getCached(KEY_BUILD_ID);
		} else {
			buildId = Build.ID;
			cm.putCached(KEY_BUILD_ID, buildId);
		}
		return buildId;
	}

	public static String getDevice() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_DEVICE);
		if (!status) {
			return "";
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		String device = "";
		if (cm.contains(KEY_DEVICE, true)) {
			device = cm.getString(KEY_DEVICE);
		} else {
			device = Build.DEVICE;
			cm.putCached(KEY_DEVICE, device);
		}
		return device;
	}

	public static String getBootloader() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_BOOTLOADER);
		if (!status) {
			return "";
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		String bootLoader = "";
		if (cm.contains(KEY_BOOTLOADER, true)) {
			bootLoader = (String) cm.getCached(KEY_BOOTLOADER);
		} else {
			bootLoader = Build.BOOTLOADER;
			cm.putCached(KEY_BOOTLOADER, bootLoader);
		}
		return bootLoader;
	}

	/**
	 * Chooses a system property name from the manufacturer and reads it through the hidden
	 * SystemProperties.get via reflection; the result is cached.
	 */
	public static String getHardwareVersion() {
		boolean status = LocationInfo.InstanceHolder.INSTANCE.tags.contains(KEY_HWV);
		if (!status) {
			return "";
		}
		CacheManager cm = CacheManager.CacheManagerHolder.instance;
		String hwv = "";
		if (cm.contains(KEY_HWV, true)) {
			hwv = cm.getString(KEY_HWV);
		} else {
			// getManufacturer applies its own "make" tag and returns "" when that tag is missing,
			// so no manufacturer matches and the default revision property is used.
			String manufacturer = getManufacturer();
			String key = "ro.boot.hardware.revision";
			// Each comparison ignores case and uses the first entry of a BrandUtil array; a
			// manufacturer that matches none keeps ro.boot.hardware.revision.
			if (manufacturer.equalsIgnoreCase(BrandUtil.MEIZU[0])) {
				key = "ro.meizu.hardware.version";
			} else if (manufacturer.equalsIgnoreCase(BrandUtil.HUAWEI[0])) {
				key = "ro.product.hardwareversion";
			} else if (manufacturer.equalsIgnoreCase(BrandUtil.XIAOMI[0])) {
				key = "ro.build.hardware.version";
			} else if (manufacturer.equalsIgnoreCase(BrandUtil.ONEPLUS[0])) {
				key = "ro.rom.version";
			} else if (manufacturer.equalsIgnoreCase(BrandUtil.OPPO[0])) {
				key = "ro.build.version.opporom";
			}
			try {
				Class<?> c = Class.forName("android.os.SystemProperties");
				Method m = c.getMethod("get", String.class, String.class);
				// get is static, so the Class object passed as receiver is ignored. The "" default
				// comes back when the property is unset, and any reflection failure also yields
				// "", which is cached like a real value.
				hwv = (String) m.invoke(c, key, "");
			} catch (Exception e) {
				hwv = "";
			}

			cm.putCached(KEY_HWV, hwv);
		}
		return hwv;
	}
}
