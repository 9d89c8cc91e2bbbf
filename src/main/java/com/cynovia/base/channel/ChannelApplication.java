/*
 * Channel application that opens the local account database, runs the base startup, then tags
 * reports with a channel and extension version.
 */
package com.cynovia.base.channel;

import com.cynovia.base.BaseApplication;
import com.cynovia.base.channel.manager.SqlManager;
import com.cynovia.base.channel.utils.Logger;
import com.cynovia.base.manager.ReportManager;

public class ChannelApplication extends BaseApplication {

    @Override
    public void onCreate() {
        Logger.log("Application ==> Channel");
        // Placed before super.onCreate so the database is set up ahead of the HTTP and API
        // managers.
        SqlManager.getInstance().init(getApplicationContext());
        super.onCreate();
        ReportManager.getInstance().setAppChannel("5aw");
        ReportManager.getInstance().uploadExtInfo("BaseChannel","3.0.0");
    }
}
