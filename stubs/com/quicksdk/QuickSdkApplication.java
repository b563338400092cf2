// Stand-in of the QuickSDK sign-in and billing service, not the real SDK.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
