/*
 * Lazily created, process-wide singleton that holds a SQLite helper and a user-account DAO, and
 * passes each account save, update, delete and lookup to the DAO together with the helper. init
 * must run first; until both fields are set, every operation only logs a message, and the lookups
 * return null or an empty list. Exceptions from the DAO are caught and logged or printed, never
 * thrown to callers.
 */
package com.cynovia.base.channel.manager;

import android.content.Context;

import com.cynovia.base.channel.sql.SqlDataBaseHelper;
import com.cynovia.base.channel.sql.UserAccountDao;
import com.cynovia.base.channel.utils.Logger;
import com.cynovia.base.models.account.LocalAccount;

import java.util.ArrayList;
import java.util.List;

public class SqlManager {
    /**
     * volatile so that the double-checked locking in getInstance cannot hand another thread a
     * partly constructed instance.
     */
    private static volatile SqlManager instance;
    private SqlDataBaseHelper mHelper;
    private UserAccountDao mUserAccountDao;

    private SqlManager() {
        Logger.log("SqlManager ==> Constructor");
    }

    public static SqlManager getInstance() {
        if (instance == null) {
            synchronized (SqlManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new SqlManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        try {
            // Repeated calls keep existing objects. If the helper constructor throws, the DAO line
            // is skipped too, so the manager stays unusable until init is called again.
            if (mHelper == null) {
                mHelper = new SqlDataBaseHelper(context);
            }
            if (mUserAccountDao == null){
                mUserAccountDao =  new UserAccountDao();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Write methods return nothing and swallow errors via printStackTrace, so a caller cannot tell
     * whether the change reached the database.
     */
    public void saveAccountInfo(LocalAccount localAccount) {
        try {
            if (mHelper != null) {
                if (mUserAccountDao != null){
                    mUserAccountDao.saveAccountInfo(mHelper, localAccount);
                }  else {
                    Logger.log("数据库-用户表初始化失败");
                }
            } else {
                Logger.log("数据库初始化失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateAccountAutoLoginState(String account, boolean auto_login) {
        try {
            if (mHelper != null) {
                if (mUserAccountDao != null){
                    mUserAccountDao.updateAccountAutoLoginState(mHelper, account, auto_login);
                }  else {
                    Logger.log("数据库-用户表初始化失败");
                }
            } else {
                Logger.log("数据库初始化失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateAccountInfo(LocalAccount localAccount) {
        try {
            if (mHelper != null) {
                if (mUserAccountDao != null){
                    mUserAccountDao.updateAccountInfo(mHelper, localAccount);
                }  else {
                    Logger.log("数据库-用户表初始化失败");
                }
            } else {
                Logger.log("数据库初始化失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAccountInfo(String account) {
        try {
            if (mHelper != null) {
                if (mUserAccountDao != null){
                    mUserAccountDao.deleteAccountInfo(mHelper,account);
                }  else {
                    Logger.log("数据库-用户表初始化失败");
                }
            } else {
                Logger.log("数据库初始化失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null result can come from the DAO itself, from an uninitialised manager or from a thrown
     * exception; callers cannot tell these apart.
     */
    public LocalAccount getAccountInfo(String account) {
        try{
            if(mHelper != null) {
                if(mUserAccountDao != null) {
                    return  mUserAccountDao.getAccountInfo(mHelper,account);
                } else {
                    Logger.log("数据库-用户表初始化失败");
                }
            } else {
                Logger.log("数据库初始化失败");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public List<LocalAccount> loadAccountData() {
        // A new list is always returned, so on any failure, including a null list from the DAO
        // making addAll throw, the caller gets an empty list rather than null.
        List<LocalAccount> cacheList = new ArrayList<>();
        try {
            if(mHelper != null) {
                if(mUserAccountDao != null) {
                    List<LocalAccount> list = mUserAccountDao.loadAccountData(mHelper);
                    Logger.log("loadAccountData --> " + list);
                    cacheList.addAll(list);
                } else {
                    Logger.log("数据库-用户表初始化失败");
                }
            } else {
                Logger.log("数据库初始化失败");
            }
        } catch (Exception e){
            Logger.error(e);
        }
        return cacheList;
    }
}
