// Stand-in for the Pandora ad-exchange client. In the real app its answers come from its server;
// here they start as nothing ready, codes 0 and exchange ads off, and only a test sets them.
// Display calls are counted so a test can see that they were made.
package com.pandora;

public class Pandora {
    private static Pandora instance = new Pandora();

    public boolean exchangeAds;
    public int bannerCode, splashCode, applistCode;
    public boolean bannerCodeReady;
    public boolean rateAddressReady, shareAddressReady;
    public String rateAddress, shareAddress;
    public boolean applistStatusReady, applistStatus;
    public boolean spacialApplistReady, spacialApplist;
    public int endSplashDisplays, appListDisplays;

    public static Pandora get() {
        return instance;
    }

    public static void reset() {
        instance = new Pandora();
    }

    public boolean showExchangeAds() {
        return exchangeAds;
    }

    public boolean is_RateAddress_Ready() {
        return rateAddressReady;
    }

    public String get_RateAddress() {
        return rateAddress;
    }

    public boolean is_ShareAddress_Ready() {
        return shareAddressReady;
    }

    public String get_ShareAddress() {
        return shareAddress;
    }

    public int get_Applist_Code() {
        return applistCode;
    }

    public boolean is_ApplistStatus_Ready() {
        return applistStatusReady;
    }

    public boolean get_ApplistStatus() {
        return applistStatus;
    }

    public boolean is_SpacialApplist_Ready() {
        return spacialApplistReady;
    }

    public boolean get_spacialApplist() {
        return spacialApplist;
    }

    public int get_Banner_Code() {
        return bannerCode;
    }

    public boolean is_Banner_Code_Ready() {
        return bannerCodeReady;
    }

    public int get_Splash_Code() {
        return splashCode;
    }

    public void displayEndSplash() {
        endSplashDisplays++;
    }

    public void displayAppList() {
        appListDisplays++;
    }
}
