// Stand-in for AppBrain's ad placement ids.
package com.appbrain;

public final class AdId {
    public static final AdId HOME_SCREEN = new AdId();
}
