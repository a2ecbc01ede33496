// Stand-in for the OneWay ad SDK (mobi.oneway.export): error kinds.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    INITIALIZE_FAILED, LOAD_ERROR, SHOW_ERROR
}
