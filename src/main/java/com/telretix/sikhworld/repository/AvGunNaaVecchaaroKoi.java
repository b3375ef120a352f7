package com.telretix.sikhworld.repository;

// Written for DataUtils.decryptString: a fixed value of the project's own, wrapped three times in
// Base64(gzip) as the caller unwraps it.
public final class AvGunNaaVecchaaroKoi {
    public String avgunnaavecchaarokoi() {
        return "H4sIAAAAAAACAyXN3QqCMBgA0AfaxTfRYF54sTUhXVPnoB9vo2+mMQyptZ4+qPMCZ5etFf/bctBB4UBHLvwbqghxwZKRh/XpK5PyhDWsXZM7GwioCRFqoR3bO/vsHG0lBb3cLCHm3LTO3q+feZJelgw3afB9ftGB9TyJyhgjmInH8fBri+ILjPNva4QAAAA=";
    }
}
