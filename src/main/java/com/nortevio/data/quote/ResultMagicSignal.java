/*
 * Wraps the Data list of MagicSignalData rows; the list is null until something fills it.
 */
package com.nortevio.data.quote;

import java.util.List;

public class ResultMagicSignal {
    public List<MagicSignalData> Data;
}
