/*
 * Base type holding a service's display name and ID, both set once by the package-private
 * constructor.
 */
package com.brivalor.kklinx;

public class KKLinxService {
    protected String name;
    protected String serviceID;

    KKLinxService(String name, String serviceID) {
        this.name = name;
        this.serviceID = serviceID;
    }

    public String getName() {
        return name;
    }

    public String getServiceID() {
        return serviceID;
    }
}
