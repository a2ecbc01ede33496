/*
 * Bundles the SDK's settings: hosts for configuration, primary and backup RCS, and logging, plus
 * feature flags, a retry count and a log level. Instances are made only through the nested
 * Builder, which starts from the private constructor's defaults and overwrites one field per
 * setter. Those setters are package-private, so outside code can read values but not change them.
 */
package com.cmic.gen.sdk.config;

public class SdkConfig implements Cloneable {
	private int logLevel;
	private int maxRetries;
	private String logHost;
	private String configHost;
	private String backupRcsHost;
	private String primaryRcsHost;
	private boolean cacheEnabled;
	private boolean retryEnabled;
	private boolean encryptEnabled;
	private boolean httpsEnabled;
	private boolean verboseLogging;
	private boolean traceEnabled;

	/**
	 * Defaults are all flags off, three retries and log level 1; any field whose Builder setter is
	 * never called keeps them.
	 */
	private SdkConfig() {
		verboseLogging = false;
		httpsEnabled = false;
		encryptEnabled = false;
		cacheEnabled = false;
		traceEnabled = false;
		retryEnabled = false;
		maxRetries = 3;
		logLevel = 1;

		configHost = "config2.auth-service.example";
		primaryRcsHost = "rcs.auth-service.example";
		// Both RCS hosts start equal, so the backup differs from the primary only when
		// setBackupRcsHost is called.
		backupRcsHost = "rcs.auth-service.example";
		logHost = "log2.auth-service.example:9443";
	}

	public String getConfigHost() {
		return configHost;
	}

	public String getPrimaryRcsHost() {
		return primaryRcsHost;
	}

	public String getBackupRcsHost() {
		return backupRcsHost;
	}

	public String getLogHost() {
		return logHost;
	}

	public boolean isVerboseLogging() {
		return verboseLogging;
	}

	public boolean isHttpsEnabled() {
		return httpsEnabled;
	}

	public boolean isEncryptEnabled() {
		return encryptEnabled;
	}

	public int getLogLevel() {
		return logLevel;
	}

	public boolean isTraceEnabled() {
		return traceEnabled;
	}

	public boolean isCacheEnabled() {
		return cacheEnabled;
	}

	public boolean isRetryEnabled() {
		return retryEnabled;
	}

	public int getMaxRetries() {
		return maxRetries;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Object.clone copies every field; since each field is a primitive or a String, the copy
	 * shares no mutable state with the source.
	 */
	public SdkConfig copy() throws CloneNotSupportedException {
		return (SdkConfig) super.clone();
	}

	public static class Builder {
		private final SdkConfig config = new SdkConfig();

		/**
		 * Each setter returns this so calls can be chained before build.
		 */
		Builder setVerboseLogging(boolean verboseLogging) {
			config.verboseLogging = verboseLogging;
			return this;
		}

		Builder setMaxRetries(int maxRetries) {
			config.maxRetries = maxRetries;
			return this;
		}

		Builder setLogHost(String logHost) {
			config.logHost = logHost;
			return this;
		}

		Builder setEncryptEnabled(boolean encryptEnabled) {
			config.encryptEnabled = encryptEnabled;
			return this;
		}

		Builder setLogLevel(int logLevel) {
			config.logLevel = logLevel;
			return this;
		}

		Builder setPrimaryRcsHost(String rcsHost) {
			config.primaryRcsHost = rcsHost;
			return this;
		}

		Builder setHttpsEnabled(boolean httpsEnabled) {
			config.httpsEnabled = httpsEnabled;
			return this;
		}

		Builder setConfigHost(String configHost) {
			config.configHost = configHost;
			return this;
		}

		Builder setCacheEnabled(boolean cacheEnabled) {
			config.cacheEnabled = cacheEnabled;
			return this;
		}

		Builder setTraceEnabled(boolean traceEnabled) {
			config.traceEnabled = traceEnabled;
			return this;
		}

		Builder setBackupRcsHost(String rcsHost) {
			config.backupRcsHost = rcsHost;
			return this;
		}

		Builder setRetryEnabled(boolean retryEnabled) {
			config.retryEnabled = retryEnabled;
			return this;
		}

		/**
		 * The same instance is returned on every call, so setters used after build change an
		 * already returned config.
		 */
		public SdkConfig build() {
			return config;
		}
	}
}
