// Stand-in for JPush's JPushInterface (cn.jpush, not served by any registry), written for this
// project. There is no push service here: calls are recorded, nothing leaves the machine.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static boolean sInited;
    private static boolean sDebugMode;
    private static String sAlias;
    private static Set<String> sTags = Collections.emptySet();

    public static void init(Context context) {
        sInited = true;
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        sAlias = alias;
        sTags = tags == null ? Collections.<String>emptySet() : new HashSet<>(tags);
    }

    /** The alias last set, or null before any. */
    public static String getAlias() {
        return sAlias;
    }

    /** The tags last set. */
    public static Set<String> getTags() {
        return Collections.unmodifiableSet(sTags);
    }
}
