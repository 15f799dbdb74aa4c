/*
 * Holds a list of Address entries, each with one address string.
 */
package cn.evravex.app.bean;

import java.util.List;

public class UserAddressBean {

    public List<Address> address;

    public class Address {
        public String address;
    }
}
