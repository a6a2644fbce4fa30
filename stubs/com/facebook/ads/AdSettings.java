// Stand-in for the Facebook Audience Network SDK's AdSettings: no ad is ever requested here, so the data
// processing options are taken and have nothing to act on.
package com.facebook.ads;

public class AdSettings {
    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
    }
}
