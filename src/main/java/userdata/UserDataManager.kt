package userdata

import android.app.Application

/**
 * The browser state builds one on the application; nothing reads it yet.
 */
class UserDataManager(app: Application)
