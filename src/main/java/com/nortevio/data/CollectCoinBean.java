package com.nortevio.data;

/**
 * The coin collecting state. The home page does not read its content yet.
 */
public class CollectCoinBean {
}
