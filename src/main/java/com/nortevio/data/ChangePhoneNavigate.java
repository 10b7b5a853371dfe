package com.nortevio.data;

public class ChangePhoneNavigate {
    /**
     * The new phone number.
     */
    public String phone;
}
