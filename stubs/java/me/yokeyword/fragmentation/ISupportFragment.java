// Stand-in for Fragmentation (me.yokeyword.fragmentation): a fragment driven by SupportActivity, with
// support visibility and back handling.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();

    /** Answers true when the fragment consumed the back press. */
    boolean onBackPressedSupport();

    void onSupportVisible();

    void onSupportInvisible();
}
