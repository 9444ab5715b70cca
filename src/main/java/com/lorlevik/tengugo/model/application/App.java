/*
 * Immutable record of five strings: the application name, two database versions, the target client
 * and the current package GUID. They are set once in the constructor and read back through
 * getters.
 */
package com.lorlevik.tengugo.model.application;

public class App
{
    private String applicationName;
    private String coreDBVersion;
    private String applicationDBVersion;
    private String targetClient;
    private String currentPackageGUID;

    /**
     * Values are stored as given, with no null or format checks; because all five are strings,
     * swapped arguments go unnoticed.
     */
    public App(String applicationName, String coreDBVersion, String applicationDBVersion, String targetClient, String currentPackageGUID)
    {
        this.applicationName = applicationName;
        this.coreDBVersion = coreDBVersion;
        this.applicationDBVersion = applicationDBVersion;
        this.targetClient = targetClient;
        this.currentPackageGUID = currentPackageGUID;
    }

    public String getApplicationName() { return applicationName; }
    public String getCoreDBVersion() { return coreDBVersion; }
    public String getApplicationDBVersion() { return applicationDBVersion; }
    public String getTargetClient() { return targetClient; }
    public String getCurrentPackageGUID() { return currentPackageGUID; }
}
