/*
 * Holds a function name, a permission int and a group; toString prints func and permission but
 * leaves out group.
 */
package com.nortevio.data;

public class UserPermission {
    public String func;
    public int permission;
    public String group;

    @Override
    public String toString() {
        return "UserPermission{" +
                "func='" + func + '\'' +
                ", permission=" + permission +
                '}';
    }
}
