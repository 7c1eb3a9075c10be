package com.syronix.router;

/**
 * One web module package on disk: the module, the folder of its current version, the package it
 * replaced, and the hash of the version.
 */
public class ModuleRecord {
    public String moduleName;
    public String folderName;
    public String previousName;
    public String hash;
    /** 1 when pages of the module are to be reloaded as soon as this version is in. */
    public int force;

    public boolean isForce() {
        return force == 1;
    }

    @Override
    public String toString() {
        return "ModuleRecord{" + moduleName + ", " + folderName + ", " + previousName + ", " + hash + "}";
    }
}
