// Stand-in for the channel platform's lifecycle listener (host SDK): the activity callbacks, which
// the platform stand-in registers with the application, and the three the host forwards itself.
package com.weltania.android.event;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

public interface BRLifecycleListener extends Application.ActivityLifecycleCallbacks {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfiguration(Configuration newConfig);
}
