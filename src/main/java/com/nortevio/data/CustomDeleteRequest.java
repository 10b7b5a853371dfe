/*
 * Request body that carries a username and a list of stock codes.
 */
package com.nortevio.data;

import java.util.List;

public class CustomDeleteRequest {
    public String username;
    public List<String> stockCodes;
}
