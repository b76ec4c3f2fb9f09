package com.torrotia.apps.vaultage;

import android.app.Application;

import app.vault.handler.IdleLockThread;

//This is basically so other activities can attach to this
//and interact w/ state, etc. re: logged in, logged out, etc.
public class Globals extends Application {

    /**
     * Created in onCreate, so setUnlocked and refreshLockTimer must not run before the application
     * itself is created.
     */
    private IdleLockThread lockTimer;

    /**
     * Template vault holding a single entry whose value, name and description are all "default".
     * It carries no DOCTYPE, since VaultXmlHandler.parseXml refuses one.
     */
    private String defaultXml = "<?xml version=\"1.0\"?>" +
            "<passwords id=\"root\"><password pwdvalue=\"default\" name=\"default\" " +
            "desc=\"default\" /></passwords> ";

    private boolean unlocked=false;    
    private boolean closing=false;  
    private String masterPassword;
    private String salt;

    public String getDefaultXml(){
    	return this.defaultXml;
    }
    
    public String getMasterPassword(){
    	return this.masterPassword;
    }
    
    public String getSalt(){
    	return this.salt;
    }
    
    public boolean isUnlocked(){
    	return this.unlocked;
    }

    public boolean isClosing(){
        return closing;
    }

    public void setUnlocked(boolean unlocked)
    {
        // The timer is updated before the flag is stored.
        this.lockTimer.setVaultUnlocked(unlocked);
    	this.unlocked = unlocked;
    }

    public void setClosing(boolean closing)
    {
        this.closing = closing;
    }

    public boolean setMasterPassword(String masterPassword)
    {
    	// Always returns true. Null is accepted, and Close uses it to clear the session.
    	this.masterPassword = masterPassword;
    	return true;
    }
    
    public boolean setSalt(String salt)
    {
    	this.salt = salt;
    	return true;
    }

    /**
     * Reset the activity time, so that the IdleLockThread
     * will not kick in and lock the application.
     */
    public void refreshLockTimer()
    {
        // Only an unlocked session resets the idle time. While locked, this call does nothing.
        if(unlocked)
        {
            lockTimer.resetActivityTime();
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // 300000 ms = 5 minutes
        this.lockTimer = new IdleLockThread(300000L, this);
        // Started once per process, together with the application.
        this.lockTimer.start();
    }

}
