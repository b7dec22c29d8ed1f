package com.jalrorel.game.majesty;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

/**
 * MIDP MIDlet over the Activity that AppCtrl holds. AppCtrl creates it and drives its state.
 */
public abstract class MIDlet {

    protected abstract void startApp();

    protected abstract void pauseApp();

    protected abstract void destroyApp(boolean unconditional);

    /**
     * AppCtrl's state codes: 1 = active -> startApp, 2 = paused -> pauseApp.
     */
    public final void setState(int state) {
        if (state == 1) {
            startApp();
        } else if (state == 2) {
            pauseApp();
        }
    }

    /**
     * The MIDlet has finished: the Activity is closed.
     */
    public final void notifyDestroyed() {
        if (AppCtrl.appcontrol != null) {
            AppCtrl.appcontrol.destroy();
        }
    }

    /**
     * Hands the URL to the platform as an ACTION_VIEW intent. Returns false: the MIDlet need not
     * exit for the request to be served.
     */
    public final boolean platformRequest(String url) throws ConnectionNotFoundException {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppCtrl.context.startActivity(intent);
        } catch (ActivityNotFoundException exc) {
            throw new ConnectionNotFoundException();
        }
        return false;
    }

    /**
     * The application properties (a MIDlet's JAD attributes) are the meta-data entries of the
     * manifest's application element; null when there is none of that name.
     */
    public final String getAppProperty(String key) {
        try {
            ApplicationInfo info = AppCtrl.context.getPackageManager().getApplicationInfo(
                    AppCtrl.context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException exc) {
        }
        return null;
    }
}
