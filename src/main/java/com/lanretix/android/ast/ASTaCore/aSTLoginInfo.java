/*
 * Serializable holder for one login record: a login state taken from the constants below, a
 * service type, the root application's package name, a login date and a name.
 */
package com.lanretix.android.ast.ASTaCore;

import java.io.Serializable;
import java.util.Date;

public class aSTLoginInfo implements Serializable {
    public static final int NO_INIT = 0;
    public static final int USER_LOGIN = 1;
    public static final int ID_LOGIN = 2;
    public static final int FULL_LOGIN = 3;
    /**
     * The state values skip 4, and NO_INIT is 0, the value the no-argument constructor leaves in
     * place.
     */
    public static final int NO_LOGIN = 5 ;

    private int LoginState;
    private int serviceType;
    private Date LoginDate;
    private String name;
    private String rootApplicationPackageName ;
    
    /**
     * Package-private, so code outside this package builds instances through the no-argument
     * constructor and the setters.
     */
    aSTLoginInfo(int state,int serviceType,String rootApplicationPackageName,Date date,String name) {
        super();
        this.LoginState = state;
        this.serviceType = serviceType;
        this.rootApplicationPackageName = rootApplicationPackageName ;
        this.LoginDate = date;
        this.name = name;
    }

    public aSTLoginInfo() {
        this(0,0,null,null,null);
    }

    /**
     * Private, so outside callers have no way to change serviceType after construction.
     */
    private void setServiceType(int value){
        this.serviceType = value;
    }


    public Date getLoginDate() {
        return LoginDate;
    }
    public int getLoginState() {
        return LoginState;
    }

    public String getName() {
        return name;
    }

    public String getRootApplicationPackageName() {
        return rootApplicationPackageName;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setLoginDate(Date loginDate) {
        LoginDate = loginDate;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRootApplicationPackageName(String rootApplicationPackageName) {
        this.rootApplicationPackageName = rootApplicationPackageName;
    }
}
