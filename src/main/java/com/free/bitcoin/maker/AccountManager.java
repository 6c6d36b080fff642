/*
 * Holds the signed-in account in memory as a process-wide singleton and writes field changes
 * through to AccountDbHelper. The current email is kept in NotificationPrefs, and the first
 * getInstance looks that email up in the database to restore the account. Each setter changes one
 * field and then saves the whole record again, relying on the table to replace the row with the
 * same email. While no account is set, the getters return 0 or an empty string.
 */
package com.free.bitcoin.maker;

import android.content.Context;

import java.lang.ref.WeakReference;

public class AccountManager {
    /**
     * Created lazily by getInstance without locking; once it exists, the Context passed to later
     * calls is ignored.
     */
    private static AccountManager instance;
    private WeakReference<Context> context;
    private AccountInfo account;

    private AccountManager(Context context) {
        // Only the application context is kept, and only weakly, so the singleton never holds an
        // Activity.
        this.context=new WeakReference<Context>(context.getApplicationContext());
        String savedEmail = NotificationPrefs.getAccountEmail(this.context.get());
        if (savedEmail != null) {
            AccountDbHelper helper = new AccountDbHelper(context);
            account = helper.findAccount(savedEmail);
        }
    }

    public static AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager(context);
        }
        return instance;
    }

    private void saveAccount() {
        new AccountDbHelper(context.get()).saveAccount(account);
    }

    /**
     * setSatoshi, setWallet and setNickname dereference account, so hasAccount() must be true
     * first or they throw NullPointerException.
     */
    public void setSatoshi(long satoshi) {
        account.satoshi = satoshi;
        saveAccount();
    }

    /**
     * A stored row for the email wins over the passed object: for a returning email, the stored
     * satoshi, wallet and nickname are kept and the passed values are dropped.
     */
    public void setAccount(AccountInfo account) {
        AccountDbHelper dbHelper = new AccountDbHelper(context.get());
        AccountInfo savedInfo = dbHelper.findAccount(account.email);
        if (savedInfo != null) {
            this.account = savedInfo;
        } else {
            this.account = account;
            dbHelper.saveAccount(account);
        }
        NotificationPrefs.setAccountEmail(context.get(), this.account.email);
    }

    public void setWallet(String wallet) {
        account.wallet = wallet;
        saveAccount();
    }

    public boolean hasAccount() {
        return account != null;
    }

    /**
     * Only memory and preferences are cleared and the database row stays, so a later setAccount
     * with the same email restores the old balance. The last-claim and boost times are reset to 0.
     */
    public void clearAccount() {
        account = null;
        NotificationPrefs.setAccountEmail(context.get(),null);
        NotificationPrefs.setLastClaimTime(context.get(),0L);
        NotificationPrefs.setBoostStartTime(context.get(),0L);
    }

    public void setNickname(String nickname) {
        account.nickname = nickname;
        saveAccount();
    }

    public long getSatoshi() {
        return account != null ? account.satoshi : 0;
    }

    public String getName() {
        return account != null ? account.name : "";
    }

    public String getEmail() {
        return account != null ? account.email : "";
    }


    public String getAccountId() {
        return account != null ? account.accountId : "";
    }

    public String getPhoto() {
        return account != null ? account.photo : "";
    }

    public String getWallet() {
        return account != null ? account.wallet : "";
    }

    public String getNickname() {
        return account != null ? account.nickname : "";
    }

    public static class AccountInfo {
        public String name;
        public String email;
        public String accountId;
        public String photo;
        public long satoshi;
        public String wallet;
        public String nickname;
    }

}
