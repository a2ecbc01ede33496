// Stand-in for the QuMeng ad SDK (internal loader qm.qm.qma.OooO0o_2): the real SDK downloads its
// remote code and binds the host's types to it. No remote code is loaded here, so init answers false.
package qm.qm.qma;

import com.qumeng.advlib.core.QMConfig;

public class OooO0o_2 {
    public static boolean OooO(QMConfig config, c host) {
        return false;
    }
}
