/*
 * Plain tree node that pairs a title with a list of child nodes of the same type.
 */
package me.yokeyword.fragmentation.debug;

import java.util.List;

public class OooO00o {
    public CharSequence OooO00o; // 标题
    public List<OooO00o> OooO0O0; // 子节点

    public OooO00o(CharSequence title, List<OooO00o> children) {
        this.OooO00o = title;
        this.OooO0O0 = children;
    }
}
