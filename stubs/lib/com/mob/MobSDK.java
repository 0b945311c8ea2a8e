// Stand-in for MobSDK (com.mob, not served by any registry), written for this project. No Mob
// service is reached here, so init has nothing to set up.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
