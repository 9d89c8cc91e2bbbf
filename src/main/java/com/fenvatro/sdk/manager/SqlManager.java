/*
 * Manages locally saved login accounts through one shared instance that wraps a SQLite helper and
 * a user-account DAO. init must run before the other methods: it creates the helper and DAO once,
 * then moves any accounts found in an older comma-separated preference string into the database.
 * Each data method checks that both the helper and the DAO exist, and otherwise it only logs.
 * Exceptions are logged or printed, so callers get no error: getAccountInfo returns null and
 * loadAccountData returns an empty list.
 */
package com.fenvatro.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.fenvatro.sdk.models.account.LocalAccount;
import com.fenvatro.sdk.sql.SqlDataBaseHelper;
import com.fenvatro.sdk.sql.UserAccountDao;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.Base64;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SqlManager {
    private static volatile SqlManager instance;

    private SqlDataBaseHelper mHelper;
    private UserAccountDao mUserAccountDao;

    private SqlManager() {
        Logger.debug("Constructor");
    }

    public static SqlManager getInstance() {
        if (instance == null) {
            synchronized (SqlManager.class) {
                if (instance == null) {
                    instance = new SqlManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        try {
            // The null checks make repeated init calls keep the first helper and DAO, so only the
            // migration step repeats.
            if (mHelper == null) mHelper = new SqlDataBaseHelper(context);
            if (mUserAccountDao == null) mUserAccountDao = new UserAccountDao();
            // 获取本地缓存的数据
            Object oldCacheAccountData = SharedPreferencesUtils.loadCacheData(context,
                    "data_sdk_preferences_account", "qiqu_account_info_list", "");
            // The cast assumes loadCacheData returned a String or null. If any other type comes
            // back, the exception is caught by the outer handler and the migration is skipped.
            Logger.debug("oldCacheAccountData present : " + !TextUtils.isEmpty((CharSequence) oldCacheAccountData));

            // Moves accounts from the old preference string into the database. This runs on each
            // init, but the key is emptied once the entries are saved.
            if (oldCacheAccountData != null && !TextUtils.isEmpty((String) oldCacheAccountData)) {
                // 存在旧版本缓存的账号数据，需要转存到数据库
                String oldCacheData = (String) oldCacheAccountData;
                // account1:passwordBase64:autoLogin,account2:passwordBase64:autoLogin
                String[] accountDataArray = oldCacheData.split(",");
                if (accountDataArray.length > 0) {
                    for (String s : accountDataArray) {
                        String[] itemData = s.split(":");
                        // Each entry needs three colon-separated fields. Entries with fewer are
                        // skipped so the remaining entries are still migrated.
                        if (itemData.length < 3) {
                            continue;
                        }
                        String account = itemData[0];
                        // Auto-login is on unless the third field is exactly "2". For example,
                        // "bob::2" splits into three fields with an empty password, which is kept
                        // as-is without decoding, and autoLogin is false. "dave:pw:" loses its
                        // trailing empty field in split, ends up with two fields, and is skipped.
                        boolean autoLogin = !TextUtils.equals(itemData[2], "2");
                        String password = itemData[1];
                        if (!TextUtils.isEmpty(password)) {
                            // The decoded bytes become a String using the platform default
                            // charset.
                            password = new String(Base64.decode(password));
                        }
                        LocalAccount localAccount = new LocalAccount();
                        localAccount.setAccount(account);
                        localAccount.setPassword(password);
                        localAccount.setAutoLogin(autoLogin);
                        Logger.debug("old Cache --> Account : " + localAccount);
                        // Each entry is stored through the same checked path as a normal save, so
                        // entries are written one at a time as they are parsed.
                        saveAccountInfo(localAccount);
                    }
                    // The key is cleared once, after every entry has been handled.
                    SharedPreferencesUtils.saveCacheData(context, "data_sdk_preferences_account",
                            "qiqu_account_info_list", "");
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Passes the account straight to the DAO with the helper. When init has not run, the call only
     * logs and nothing is stored.
     */
    public void saveAccountInfo(LocalAccount localAccount) {
        try {
            if (mHelper != null) {
                if (mUserAccountDao != null) {
                    mUserAccountDao.saveAccountInfo(mHelper, localAccount);
                } else {
                    Logger.debug("数据库-用户表初始化失败");
                }
            } else {
                Logger.debug("数据库初始化失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the auto-login flag of the named account, under the same helper and DAO checks
     * as the other methods.
     */
    public void updateAccountAutoLoginState(String account, boolean autoLogin) {
        try {
            if (mHelper != null) {
                if (mUserAccountDao != null) {
                    mUserAccountDao.updateAccountAutoLoginState(mHelper, account, autoLogin);
                } else {
                    Logger.debug("数据库-用户表初始化失败");
                }
            } else {
                Logger.debug("数据库初始化失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates the whole LocalAccount to the DAO. How it is matched to an existing row is decided
     * there.
     */
    public void updateAccountInfo(LocalAccount localAccount) {
        try {
            if (mHelper != null) {
                if (mUserAccountDao != null) {
                    mUserAccountDao.updateAccountInfo(mHelper, localAccount);
                } else {
                    Logger.debug("数据库-用户表初始化失败");
                }
            } else {
                Logger.debug("数据库初始化失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the named account through the DAO. When init has not run, the call only logs.
     */
    public void deleteAccountInfo(String account) {
        try {
            if (mHelper != null) {
                if (mUserAccountDao != null) {
                    mUserAccountDao.deleteAccountInfo(mHelper, account);
                } else {
                    Logger.debug("数据库-用户表初始化失败");
                }
            } else {
                Logger.debug("数据库初始化失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null in three cases: when init has not run, when the lookup throws, and when the DAO
     * itself finds nothing.
     */
    public LocalAccount getAccountInfo(String account) {
        try {
            if (mHelper != null) {
                if (mUserAccountDao != null) {
                    return mUserAccountDao.getAccountInfo(mHelper, account);
                } else {
                    Logger.debug("数据库-用户表初始化失败");
                }
            } else {
                Logger.debug("数据库初始化失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always returns a new list, even on failure. A null DAO result makes addAll throw, which ends
     * in the catch and gives an empty list.
     */
    public List<LocalAccount> loadAccountData() {
        List<LocalAccount> localAccountList = new ArrayList<>();
        try {
            if (mHelper != null) {
                if (mUserAccountDao != null) {
                    List<LocalAccount> dbData = mUserAccountDao.loadAccountData(mHelper);
                    Logger.debug("loadAccountData --> " + dbData);
                    localAccountList.addAll(dbData);
                } else {
                    Logger.debug("数据库-用户表初始化失败");
                }
            } else {
                Logger.debug("数据库初始化失败");
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return localAccountList;
    }
}
