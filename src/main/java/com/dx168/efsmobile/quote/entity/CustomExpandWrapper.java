/*
 * Plain mutable holder that wraps a single Quote in a public field.
 */
package com.dx168.efsmobile.quote.entity;

import com.nortevio.data.quote.Quote;

public class CustomExpandWrapper  {
    public Quote quote;
}
