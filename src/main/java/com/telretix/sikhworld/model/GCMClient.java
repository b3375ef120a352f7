package com.telretix.sikhworld.model;

public class GCMClient {
    public String RegistrationId;
    public String GCMClientAppVersion;
}
